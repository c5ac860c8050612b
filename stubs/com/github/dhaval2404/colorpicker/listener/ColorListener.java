// Stand-in for the colour picker library (com.github.dhaval2404.colorpicker.listener.ColorListener):
// told the colour chosen in ColorPickerDialog.
package com.github.dhaval2404.colorpicker.listener;

public interface ColorListener {

    void onColorSelected(int color, String colorHex);
}
