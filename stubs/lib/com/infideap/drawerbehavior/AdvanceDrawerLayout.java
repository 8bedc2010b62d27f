// Stand-in for AdvanceDrawerLayout (com.infideap.drawerbehavior:drawer-behavior), which no
// registry serves. A DrawerLayout that, for a drawer side set to the custom behaviour, shrinks the
// content to the set scale, moves it aside with the drawer, rounds its corners to the set radius
// and lifts it to the set elevation, each in step with the slide.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

public class AdvanceDrawerLayout extends DrawerLayout {

    private static class Setting {
        float scale = 1f;
        float radius;
        float elevation;
        boolean custom;
    }

    private final SparseArray<Setting> settings = new SparseArray<>();
    private float cornerRadius;
    private final ViewOutlineProvider roundCorners = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
        }
    };

    public AdvanceDrawerLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                slide(drawerView, slideOffset);
            }
        });
    }

    private Setting setting(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        Setting setting = settings.get(side);
        if (setting == null) {
            setting = new Setting();
            settings.put(side, setting);
        }
        return setting;
    }

    public void setViewScale(int gravity, float percentage) {
        setting(gravity).scale = percentage;
    }

    public void setRadius(int gravity, float radius) {
        setting(gravity).radius = radius;
    }

    public void setViewElevation(int gravity, float elevation) {
        setting(gravity).elevation = elevation;
    }

    public void useCustomBehavior(int gravity) {
        setting(gravity).custom = true;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY) {
                return child;
            }
        }
        return null;
    }

    private void slide(View drawerView, float offset) {
        int drawerGravity = ((LayoutParams) drawerView.getLayoutParams()).gravity;
        Setting setting = setting(drawerGravity);
        View content = content();
        if (!setting.custom || content == null) {
            return;
        }
        boolean fromRight = (Gravity.getAbsoluteGravity(drawerGravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
        float scale = 1f - (1f - setting.scale) * offset;
        content.setScaleX(scale);
        content.setScaleY(scale);
        // The scaled content's edge follows the drawer's edge.
        float shift = drawerView.getWidth() * offset - content.getWidth() * (1f - scale) / 2f;
        content.setTranslationX(fromRight ? -shift : shift);
        content.setElevation(setting.elevation * offset);
        cornerRadius = setting.radius * offset;
        content.setOutlineProvider(roundCorners);
        content.setClipToOutline(cornerRadius > 0f);
        content.invalidateOutline();
    }
}
