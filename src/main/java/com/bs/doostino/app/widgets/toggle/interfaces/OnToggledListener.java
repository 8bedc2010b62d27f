package com.bs.doostino.app.widgets.toggle.interfaces;

import com.bs.doostino.app.widgets.toggle.model.ToggleableView;

/**
 * Hears a toggle switched by the user.
 */
public interface OnToggledListener {
    void onSwitched(ToggleableView toggleableView, boolean isOn);
}
