// Stand-in for material-dialogs 0.9.x (com.afollestad.material-dialogs:core, MaterialDialog and
// its Builder). The pom's 3.3.0 has another API, and 0.9.x is pre-AndroidX. The dialog shows its
// title, a multi-choice list, a custom view and the positive and negative buttons, and calls back
// as 0.9 does: positive calls ButtonCallback.onPositive, then the multi-choice callback, then
// dismisses; negative calls onNegative and cancels (so the cancel listener runs). With
// autoDismiss(false) the buttons leave the dialog open.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the whole dialog in code from plain views: a title, one CheckBox per item in a scroll
 * view, a frame for the custom view, and a right-aligned row with the negative and positive
 * buttons. The real 0.9.x dialog inflates its own themed layouts instead. This Builder has none of
 * 0.9's content text, neutral button, input field, progress bar or alwaysCallMultiChoiceCallback.
 * As a result, checked items reach the multi-choice callback only through a positive click, and
 * the value that onSelection returns is never read. The Builder stores contentGravity, but nothing
 * in the dialog uses it.
 */
public class MaterialDialog extends Dialog implements View.OnClickListener {

    /**
     * The id of the frame that holds the custom view. The app looks the frame up by this number
     * (AppUiUtils.showBlockUserDialog adds its own fields to it).
     */
    static final int CUSTOM_VIEW_FRAME_ID = 0x7f0a0154;

    protected final Builder builder;
    private final LinearLayout view;
    private final List<CheckBox> itemViews = new ArrayList<>();
    private Button positiveButton;
    private Button negativeButton;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        boolean dark = builder.theme == Theme.DARK;
        int textColor = dark ? Color.WHITE : Color.argb(222, 0, 0, 0);
        int pad = dp(context, 24);

        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(pad, pad, pad, dp(context, 8));
        view.setBackgroundColor(dark ? Color.rgb(66, 66, 66) : Color.WHITE);

        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextColor(textColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setGravity(gravityOf(builder.titleGravity));
            if (builder.mediumFont != null) {
                title.setTypeface(builder.mediumFont);
            }
            title.setPadding(0, 0, 0, dp(context, 16));
            view.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (builder.items != null) {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < builder.items.length; i++) {
                CheckBox item = new CheckBox(context);
                item.setText(builder.items[i]);
                item.setTextColor(textColor);
                item.setGravity(gravityOf(builder.itemsGravity));
                if (builder.regularFont != null) {
                    item.setTypeface(builder.regularFont);
                }
                item.setChecked(builder.selectedIndices.contains(i));
                itemViews.add(item);
                list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(list);
            view.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        FrameLayout frame = new FrameLayout(context);
        frame.setId(CUSTOM_VIEW_FRAME_ID);
        if (builder.customView != null) {
            if (builder.wrapCustomViewInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(builder.customView);
                frame.addView(scroll);
            } else {
                frame.addView(builder.customView);
            }
        }
        view.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(context, 8), 0, 0);
        // Both buttons always exist, as in 0.9; one without text is hidden.
        negativeButton = button(context, builder.negativeText, textColor, DialogAction.NEGATIVE);
        buttons.addView(negativeButton);
        positiveButton = button(context, builder.positiveText, textColor, DialogAction.POSITIVE);
        if (builder.positiveColor != null) {
            positiveButton.setTextColor(builder.positiveColor);
        }
        buttons.addView(positiveButton);
        if (builder.negativeText == null && builder.positiveText == null) {
            buttons.setVisibility(View.GONE);
        }
        view.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.cancelListener != null) {
            setOnCancelListener(builder.cancelListener);
        }
    }

    private Button button(Context context, CharSequence text, int textColor, DialogAction action) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(textColor);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setAllCaps(false);
        if (builder.mediumFont != null) {
            button.setTypeface(builder.mediumFont);
        }
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setTag(action);
        button.setOnClickListener(this);
        return button;
    }

    /** The dialog's whole view: title, list, custom view frame and buttons. */
    public final View getView() {
        return view;
    }

    /** The button of the given action (hidden when it has no text). */
    public final View getActionButton(DialogAction which) {
        return which == DialogAction.POSITIVE ? positiveButton : negativeButton;
    }

    /** Indices of the checked list items in list order, or null for a dialog without a multi-choice list. */
    public Integer[] getSelectedIndices() {
        if (builder.multiChoiceCallback == null) {
            return null;
        }
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < itemViews.size(); i++) {
            if (itemViews.get(i).isChecked()) {
                selected.add(i);
            }
        }
        return selected.toArray(new Integer[0]);
    }

    @Override
    public void onClick(View v) {
        DialogAction action = (DialogAction) v.getTag();
        if (action == DialogAction.POSITIVE) {
            if (builder.callback != null) {
                builder.callback.onPositive(this);
            }
            if (builder.multiChoiceCallback != null) {
                Integer[] which = getSelectedIndices();
                CharSequence[] texts = new CharSequence[which.length];
                for (int i = 0; i < which.length; i++) {
                    texts[i] = builder.items[which[i]];
                }
                builder.multiChoiceCallback.onSelection(this, which, texts);
            }
            if (builder.autoDismiss) {
                dismiss();
            }
        } else {
            if (builder.callback != null) {
                builder.callback.onNegative(this);
            }
            if (builder.autoDismiss) {
                cancel();
            }
        }
    }

    private static int gravityOf(GravityEnum gravity) {
        if (gravity == GravityEnum.CENTER) {
            return Gravity.CENTER;
        }
        return (gravity == GravityEnum.END ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Receives the button clicks. */
    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    /** Receives the checked items when the positive button is pressed. */
    public interface ListCallbackMultiChoice {
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected GravityEnum titleGravity = GravityEnum.START;
        protected GravityEnum contentGravity = GravityEnum.START;
        protected GravityEnum itemsGravity = GravityEnum.START;
        protected Typeface mediumFont;
        protected Typeface regularFont;
        protected CharSequence[] items;
        protected final List<Integer> selectedIndices = new ArrayList<>();
        protected ListCallbackMultiChoice multiChoiceCallback;
        protected View customView;
        protected boolean wrapCustomViewInScroll;
        protected ButtonCallback callback;
        protected DialogInterface.OnCancelListener cancelListener;
        protected boolean canceledOnTouchOutside = true;
        protected boolean autoDismiss = true;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected ColorStateList positiveColor;
        protected Theme theme = Theme.LIGHT;

        public Builder(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            this.titleGravity = gravity;
            return this;
        }

        /** Kept for the content text; the app's dialogs have none. */
        public Builder contentGravity(GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder itemsGravity(GravityEnum gravity) {
            this.itemsGravity = gravity;
            return this;
        }

        /** medium is used for the title and buttons, regular for the list items; either may be null. */
        public Builder typeface(Typeface medium, Typeface regular) {
            this.mediumFont = medium;
            this.regularFont = regular;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallbackMultiChoice(Integer[] selectedIndices, ListCallbackMultiChoice callback) {
            this.selectedIndices.clear();
            if (selectedIndices != null) {
                for (Integer index : selectedIndices) {
                    this.selectedIndices.add(index);
                }
            }
            this.multiChoiceCallback = callback;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder autoDismiss(boolean dismiss) {
            this.autoDismiss = dismiss;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColor(ColorStateList colors) {
            this.positiveColor = colors;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
