package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bs.doostino.app.R;

/**
 * The app's own message dialog: an icon, a title, a message, an optional sub-message and footer, a
 * progress bar that appears on the first setProgress, and up to three buttons (positive, negative
 * and neutral, the neutral one being actionButton). Each button calls its DialogButtonListener
 * with this dialog. btnCancel, a close mark hidden until a caller shows it, just dismisses. It is
 * not cancelable until a caller sets dialog.setCancelable(true). The message and the negative
 * button carry the ids R.id.message and R.id.cancel_button, which callers look up.
 */
public class ActionEvent {
    public final Dialog dialog;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView messageView;
    public final Button actionButton;
    public final ImageView btnCancel;
    private final TextView subMessageView;
    private final TextView footerView;
    private final ProgressBar progressBar;
    private final Button positiveButton;
    private final Button negativeButton;

    public ActionEvent(Context context, CharSequence title, CharSequence message, CharSequence subMessage, CharSequence footerText, int iconRes) {
        int padding = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        btnCancel = new ImageView(context);
        btnCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        btnCancel.setVisibility(View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.gravity = Gravity.END;
        root.addView(btnCancel, cancelParams);

        imageView = new ImageView(context);
        if (iconRes != 0) {
            imageView.setImageResource(iconRes);
        }
        root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = addText(root, title, 18);
        messageView = addText(root, message, 15);
        messageView.setId(R.id.message);
        subMessageView = addText(root, subMessage, 13);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        positiveButton = addButton(buttons);
        negativeButton = addButton(buttons);
        negativeButton.setId(R.id.cancel_button);
        actionButton = addButton(buttons);
        footerView = addText(root, footerText, 12);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * which is DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. A null text
     * leaves the button hidden. Returns the button, so the caller can style it.
     */
    public Button setButton(int which, CharSequence text, final DialogButtonListener listener) {
        Button button = which == DialogInterface.BUTTON_POSITIVE ? positiveButton
                : which == DialogInterface.BUTTON_NEGATIVE ? negativeButton : actionButton;
        button.setText(text);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onButtonClick(ActionEvent.this);
                }
            }
        });
        return button;
    }

    public void show() {
        dialog.show();
    }

    /** The positive button, so the caller can style it once the dialog is built. */
    public Button getPositiveButton() {
        return positiveButton;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Shows the progress bar at progress out of max. An upload reports its progress from the
     * network's thread, so the bar changes on the main thread.
     */
    public void setProgress(int max, int progress) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> setProgress(max, progress));
            return;
        }
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
    }

    private static TextView addText(LinearLayout parent, CharSequence text, int sizeSp) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static Button addButton(LinearLayout parent) {
        Button button = new Button(parent.getContext());
        button.setVisibility(View.GONE);
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
