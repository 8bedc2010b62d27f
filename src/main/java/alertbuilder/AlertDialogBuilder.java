package alertbuilder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;

import app.dialog.ActionEvent;
import app.dialog.DialogButtonListener;

/**
 * Collects the texts, colours, fonts and button listeners of an app dialog, then builds it with
 * build(). A button is added only when its text is set; the neutral one also needs neutralEnabled.
 * Colours of 0 and null fonts leave the dialog's defaults. build() does not show the dialog.
 */
public final class AlertDialogBuilder {
    public final Context context;
    public String title;
    public String message;
    public String subMessage;
    public String footerText;
    public int titleColor;
    public int messageColor;
    public Typeface titleTypeface;
    public Typeface messageTypeface;
    public boolean neutralEnabled = true;
    public String positiveText;
    public String negativeText;
    public String neutralText;
    public DialogButtonListener positiveListener;
    public DialogButtonListener negativeListener;
    public DialogButtonListener neutralListener;
    public int iconRes;
    /** In dp; 0 lets the positive button share the row with the others. */
    public int positiveButtonWidth;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public ActionEvent build() {
        ActionEvent dialog = new ActionEvent(context, title, message, subMessage, footerText, iconRes);
        if (titleColor != 0) {
            dialog.titleView.setTextColor(titleColor);
        }
        if (messageColor != 0) {
            dialog.messageView.setTextColor(messageColor);
        }
        if (titleTypeface != null) {
            dialog.titleView.setTypeface(titleTypeface);
        }
        if (messageTypeface != null) {
            dialog.messageView.setTypeface(messageTypeface);
        }
        if (positiveText != null) {
            Button positive = dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            if (positiveButtonWidth > 0) {
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, positiveButtonWidth, context.getResources().getDisplayMetrics());
                positive.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        if (neutralEnabled && neutralText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener);
        }
        return dialog;
    }
}
