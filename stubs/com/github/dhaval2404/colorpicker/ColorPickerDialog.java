// Stand-in for the colour picker library (com.github.dhaval2404.colorpicker.ColorPickerDialog):
// a dialog with a palette of swatches (a row of greys, then rows of hues at several strengths).
// Tapping a swatch hands its colour to the ColorListener as an int and as "#rrggbb" and closes the
// dialog; closing it in any way tells the DismissListener.
package com.github.dhaval2404.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.listener.DismissListener;

public class ColorPickerDialog {

    private static final int COLUMNS = 12;
    // Saturation and value of each row of hues, from pale to dark.
    private static final float[][] HUE_ROWS = {{0.35f, 1f}, {0.7f, 1f}, {1f, 1f}, {1f, 0.6f}};

    public static class Builder {

        private final Activity activity;
        private ColorListener colorListener;
        private DismissListener dismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setColorListener(ColorListener colorListener) {
            this.colorListener = colorListener;
            return this;
        }

        public Builder setDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public void show() {
            LinearLayout palette = new LinearLayout(activity);
            palette.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(16);
            palette.setPadding(pad, pad, pad, pad);

            final AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("Choose a colour")
                    .setView(palette)
                    .setNegativeButton("Cancel", null)
                    .create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            });

            int[] greys = new int[COLUMNS];
            for (int i = 0; i < COLUMNS; i++) {
                int level = 255 - 255 * i / (COLUMNS - 1);
                greys[i] = Color.rgb(level, level, level);
            }
            palette.addView(createRow(dialog, greys));
            for (float[] sv : HUE_ROWS) {
                int[] colors = new int[COLUMNS];
                for (int i = 0; i < COLUMNS; i++) {
                    colors[i] = Color.HSVToColor(new float[]{360f * i / COLUMNS, sv[0], sv[1]});
                }
                palette.addView(createRow(dialog, colors));
            }
            dialog.show();
        }

        private LinearLayout createRow(final AlertDialog dialog, int[] colors) {
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Grey shows in the gaps, so light swatches keep an outline on a light dialog.
            row.setBackgroundColor(Color.GRAY);
            for (final int color : colors) {
                final String hex = String.format("#%06x", color & 0xffffff);
                View swatch = new View(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(32), 1f);
                params.setMargins(dp(1), dp(1), dp(1), dp(1));
                swatch.setLayoutParams(params);
                swatch.setBackgroundColor(color);
                swatch.setContentDescription(hex);
                swatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (colorListener != null) {
                            colorListener.onColorSelected(color, hex);
                        }
                        dialog.dismiss();
                    }
                });
                row.addView(swatch);
            }
            return row;
        }

        private int dp(int value) {
            return Math.round(value * activity.getResources().getDisplayMetrics().density);
        }
    }
}
