// Stand-in for BubbleShowCase (com.elconfidencial.bubbleshowcase), which no registry serves: a
// bubble with an optional image, a title and a description, shown in a popup above the target
// view (below it when the arrow points up). As in the library, a tap on the dimmed background or
// on the target tells the listener and closes the bubble; a tap on the bubble only tells the
// listener.
package com.elconfidencial.bubbleshowcase;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class BubbleShowCase {

    public enum ArrowPosition { TOP, BOTTOM, LEFT, RIGHT }

    private final BubbleShowCaseBuilder builder;
    private PopupWindow popup;

    BubbleShowCase(BubbleShowCaseBuilder builder) {
        this.builder = builder;
    }

    /**
     * This stub shows a plain popup with no arrow, no close image and no dimmed backdrop, all of
     * which the library draws, so onCloseActionImageClick is never called here.
     */
    void show() {
        final View target = builder.targetView;
        if (target == null || builder.activity.isFinishing()) return;
        int padding = (int) (12 * builder.activity.getResources().getDisplayMetrics().density);
        LinearLayout bubble = new LinearLayout(builder.activity);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setGravity(Gravity.CENTER_HORIZONTAL);
        bubble.setPadding(padding, padding, padding, padding);
        bubble.setBackgroundColor(builder.backgroundColor != null ? builder.backgroundColor : Color.DKGRAY);
        if (builder.imageResourceId != null) {
            ImageView image = new ImageView(builder.activity);
            image.setImageResource(builder.imageResourceId);
            bubble.addView(image);
        }
        int textColor = builder.textColor != null ? builder.textColor : Color.WHITE;
        addText(bubble, builder.title, textColor, 16);
        addText(bubble, builder.description, textColor, 14);
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builder.listener != null) builder.listener.onBubbleClick(BubbleShowCase.this);
            }
        });

        popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, android.view.MotionEvent event) {
                if (event.getAction() != android.view.MotionEvent.ACTION_OUTSIDE) return false;
                int[] location = new int[2];
                target.getLocationOnScreen(location);
                boolean onTarget = event.getRawX() >= location[0] && event.getRawX() <= location[0] + target.getWidth()
                        && event.getRawY() >= location[1] && event.getRawY() <= location[1] + target.getHeight();
                if (builder.listener != null) {
                    if (onTarget) builder.listener.onTargetClick(BubbleShowCase.this);
                    else builder.listener.onBackgroundDimClick(BubbleShowCase.this);
                }
                dismiss();
                return true;
            }
        });
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Only TOP puts the bubble below the target. LEFT, RIGHT, BOTTOM and an unset side all
        // lift it above the target, whereas the library places LEFT and RIGHT bubbles beside the
        // target.
        int yOffset = builder.arrowPosition == ArrowPosition.TOP ? 0 : -(target.getHeight() + bubble.getMeasuredHeight());
        popup.showAsDropDown(target, 0, yOffset);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) popup.dismiss();
    }

    private static void addText(LinearLayout parent, String text, int color, int sizeSp) {
        if (text == null) return;
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        parent.addView(view);
    }
}
