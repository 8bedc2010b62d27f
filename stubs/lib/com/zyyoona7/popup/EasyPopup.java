// Stand-in for EasyPopup (com.zyyoona7:EasyPopup), which no registry serves: a PopupWindow that
// inflates a layout and shows it next to an anchor view. showAtAnchorView's gravities are the
// library's: vertical 0 centre, 1 above, 2 below, 3 align top, 4 align bottom; horizontal 0
// centre, 1 left of, 2 right of, 3 align left, 4 align right.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    private Context context;
    private int layoutId;
    private View contentView;
    private int animationStyle;
    private boolean focusAndOutsideEnable = true;
    private PopupWindow popupWindow;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup() {
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.contentView = null;
        return this;
    }

    /** Shows a view the caller has already inflated. */
    public EasyPopup setContentView(View contentView) {
        this.contentView = contentView;
        this.context = contentView == null ? null : contentView.getContext();
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /** Whether the popup takes focus and closes on a touch outside it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    /** Inflates the content and builds the window; call after the setters and before the lookups. */
    public EasyPopup apply() {
        if (contentView == null) {
            if (layoutId == 0 || context == null) {
                throw new IllegalArgumentException("The content view is null, the layoutId=" + layoutId
                        + ", context=" + context);
            }
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        if (popupWindow == null) {
            apply();
        }
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int x = 0;
        switch (horizGravity) {
            case 0:
                x = anchor.getWidth() / 2 - width / 2;
                break;
            case 1:
                x = -width;
                break;
            case 2:
                x = anchor.getWidth();
                break;
            case 4:
                x = anchor.getWidth() - width;
                break;
            default:
                break;
        }
        int y = 0;
        switch (vertGravity) {
            case 0:
                y = -(anchor.getHeight() / 2 + height / 2);
                break;
            case 1:
                y = -(height + anchor.getHeight());
                break;
            case 3:
                y = -anchor.getHeight();
                break;
            case 4:
                y = -height;
                break;
            default:
                break;
        }
        popupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
