package com.bs.doostino.app.widgets.toggle.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bs.doostino.app.widgets.toggle.interfaces.OnToggledListener;

/**
 * A view with an on/off state that a tap flips; the listener hears each flip made by the user,
 * not those made by setOn.
 */
public abstract class ToggleableView extends View {
    protected boolean isOn;
    protected OnToggledListener onToggledListener;

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOn(!isOn);
                if (onToggledListener != null) onToggledListener.onSwitched(ToggleableView.this, isOn);
            }
        });
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
        invalidate();
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }
}
