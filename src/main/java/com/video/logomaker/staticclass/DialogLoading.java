/*
 * Keeps two process-wide ProgressDialog slots, one for the downloading dialog and one for a
 * general dialog, each holding at most one instance. Each getNew method dismisses and clears its
 * slot before it creates and shows a fresh dialog on the given activity. Each dismiss method
 * clears its slot even if dismissing throws, so a later call always starts from null.
 */
package com.video.logomaker.staticclass;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogLoading {
    public static ProgressDialog progressStatus_have_percent;
    public static ProgressDialog progressStatus;

    public static void setMessageProcess_have_percent(String mes) {
        // Does nothing when no downloading dialog exists.
        if (progressStatus_have_percent != null)
            progressStatus_have_percent.setMessage(mes);
    }

    public static ProgressDialog getNewProcess_Have_percent(Activity context, String mes,
                                                            boolean iscancle) {
        try {
            if (progressStatus_have_percent != null && progressStatus_have_percent.isShowing()) {
                progressStatus_have_percent.dismiss();
            }
        } catch (Exception ex) {
        } finally {
            progressStatus_have_percent = null;
        }

        try {
            // ProgressDialog.show already displays an indeterminate dialog, so the check below
            // calls show only if it is not showing and the activity is still alive.
            progressStatus_have_percent = ProgressDialog.show(context, mes, "Downloading in process\nPlease wait..",
                    true, iscancle);
            if (!progressStatus_have_percent.isShowing() && !context.isFinishing()) {
                progressStatus_have_percent.show();
                progressStatus_have_percent.setCancelable(iscancle);
            }

        } catch (Exception ex) {
        }
        return progressStatus_have_percent;
    }

    public static void dimissedDialog_have_perent() {
        try {
            if (progressStatus_have_percent != null) {
                if (progressStatus_have_percent.isShowing()) {
                    progressStatus_have_percent.dismiss();
                }
            }
        } catch (Exception ex) {
        } finally {
            progressStatus_have_percent = null;
        }
    }

    public static ProgressDialog getNewIntast(Activity context, String mes, boolean iscancle) {
        try {
            if (progressStatus != null && progressStatus.isShowing()) {

                progressStatus.dismiss();
            }
        } catch (Exception ex) {

        } finally {
            progressStatus = null;
        }

        try {
            // Always true here, because the finally block above has just set progressStatus to
            // null, so every call builds a new dialog.
            if (progressStatus == null)
                progressStatus = new ProgressDialog(context);

            progressStatus.setMessage(mes);
            progressStatus.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            // Overrides the previous call, so the dialog ends up with the horizontal style.
            progressStatus.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            // A finishing activity gets no dialog shown, though the new instance is still stored
            // and returned.
            if (!progressStatus.isShowing() && !context.isFinishing()) {
                progressStatus.show();

                progressStatus.setCancelable(iscancle);
            }
        } catch (Exception ex) {
        }
        return progressStatus;
    }

    public static void dimissedDialog() {
        try {
            if (progressStatus != null) {
                if (progressStatus.isShowing()) {
                    progressStatus.dismiss();
                }
            }
        } catch (Exception ex) {
        } finally {
            progressStatus = null;
        }
    }
}
