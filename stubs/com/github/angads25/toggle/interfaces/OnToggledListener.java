// Stand-in for the labelled switch library (com.github.angads25.toggle.interfaces.OnToggledListener):
// told the new state each time the user toggles a switch.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.model.ToggleableView;

public interface OnToggledListener {

    void onSwitched(ToggleableView toggleableView, boolean isOn);
}
