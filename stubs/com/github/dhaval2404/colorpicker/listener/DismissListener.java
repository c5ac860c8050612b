// Stand-in for the colour picker library
// (com.github.dhaval2404.colorpicker.listener.DismissListener): told when ColorPickerDialog closes.
package com.github.dhaval2404.colorpicker.listener;

public interface DismissListener {

    void onDismiss();
}
