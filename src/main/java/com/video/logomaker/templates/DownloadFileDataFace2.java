/*
 * Background download of an archive, saved in the effect source folder as name plus ".ip", then
 * unzipped there and the archive removed. Progress goes out as percent strings, plus a special
 * "unzip..99" marker when extraction begins; onProgressUpdate feeds both a ProgressBar and a
 * TextView. finishdownload is true only when the whole stream was copied without cancel and the
 * unzip step ended without an exception. onPostExecute then reports success to the activity;
 * otherwise it removes the partial folder and reports cancellation.
 */
package com.video.logomaker.templates;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileDataFace2 extends AsyncTask<Void, String, Void> {
    ProgressBar dialog;
    String urlString;
    PreviewVideoActivity mContext;
    boolean finishdownload;
    String name;
    boolean flag_cancel = false;
    TextView percentTextView;

    public DownloadFileDataFace2(PreviewVideoActivity context, ProgressBar dialog,
                                 TextView percentTextView, String urlString, String name) {
        this.dialog = dialog;
        this.urlString = urlString;
        mContext = context;
        this.name = name;
        this.percentTextView = percentTextView;
        AppUtil.createAllFolderIfNotExit();
        finishdownload = false;
    }

    public boolean isFinish() {
        return finishdownload;
    }

    /**
     * Sets flag_cancel, which the copy loop checks on every chunk, and asks AsyncTask to
     * interrupt; a cancelled AsyncTask gets onCancelled instead of onPostExecute.
     */
    public void cancelDow() {
        finishdownload = false;
        flag_cancel = true;
        cancel(true);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        finishdownload = false;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Only spaces are escaped; every other character of the URL passes through as it is.
            urlString = urlString.replace(" ", "%20");
            URL url = new URL(urlString);
            URLConnection connection = url.openConnection();
            connection.connect();

            // this will be useful so that you can show a typical 0-100%
            // progress bar
            int fileLength = connection.getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(url.openStream(), 32 * 1024);

            Util.createDirIfNotExistsFullPaht(AppUtil.getPath_source_effect());

            String zipPath = AppUtil.getPath_source_effect() + "/" + name + ".ip";
            OutputStream output = new FileOutputStream(zipPath);

            byte data[] = new byte[1024];
            long total = 0;
            int count = 0;
            while ((count = input.read(data)) != -1 && !finishdownload && !flag_cancel) {
                total += count;

                // publishing the progress....
                long p = fileLength > 0 ? 100 * total / fileLength : 0;
                // Percent is 100 * bytes so far / content length, e.g. 250,000 of 1,000,000 bytes
                // gives 25; with an unknown length (-1) it stays 0.
                publishProgress("" + (int) p);

                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
            // A normal end of stream, not a cancel, marks the download as finished.
            if (flag_cancel == false)
                finishdownload = true;

            // Cancelled: remove the extracted folder for name and the partial archive.
            if (!finishdownload) {
                String link = AppUtil.getPath_source_effect(name);

                File file_delte = new File(link);
                Util.deleteDir(file_delte);

                File file_delte2 = new File(zipPath);
                Util.deleteDir(file_delte2);

                return null;
            } else {
                publishProgress("unzip..99");

                String pathLocatile = AppUtil.getPath_source_effect() + "/" + name + ".ip";
                String pathZip = AppUtil.getPath_source_effect();
                // Extracts into the effect folder next to the archive; an exception here resets
                // finishdownload to false through the catch.
                Util.unzip(pathLocatile, pathZip);

                File file_delte = new File(pathLocatile);
                Util.deleteDir(file_delte);
            }
        } catch (Exception e) {
            finishdownload = false;
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        try {
            // The unzip marker is not a number, so the bar is left as it is, while the text still
            // shows the marker followed by "%".
            if (!progress[0].equals("unzip..99"))
                dialog.setProgress(Integer.parseInt(progress[0]));
        } catch (NumberFormatException e) {
            // Any other non-numeric text fills the bar.
            dialog.setProgress(100);
        } catch (Exception ex) {
            dialog.setProgress(100);
        }
        percentTextView.setText(progress[0] + "%");
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            if (finishdownload) {
                // Success reports the download count for name, then tells the activity the files
                // are ready.
                new UpdateDownloadCount(name).execute();
                mContext.finishDownloadVideo();
            } else {
                Toast.makeText(mContext, "Can't connect, Check your connect internet", Toast.LENGTH_SHORT).show();
                final String link = AppUtil.getPath_source_effect(name);

                File file_delte = new File(link);
                Util.deleteDir(file_delte);

                new Thread() {
                    public void run() {
                        File file_delte = new File(link);
                        Util.deleteDir(file_delte);
                    }

                    ;
                }.start();

                mContext.cancelDownloadVideo();
            }
        } catch (Exception ex) {
            Log.e("xx", "" + ex.getMessage());
        }
    }
}
