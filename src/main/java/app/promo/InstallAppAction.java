package app.promo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.dialog.ActionEvent;
import app.dialog.DialogButtonListener;

import android.widget.Toast;

/**
 * The "free install" button of the Doostaneh promo dialog: closes the dialog and opens the full
 * app (the package MainActivity looks for before showing the banner) in Myket, falling back to
 * Myket's web page.
 */
public final class InstallAppAction implements DialogButtonListener {
    public static final String PACKAGE = "com.std.doostino.app";

    public final Context context;

    public InstallAppAction(Context context) {
        this.context = context;
    }

    @Override
    public final void onButtonClick(ActionEvent dialog) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("myket://details?id=" + PACKAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://myket.ir/app/" + PACKAGE));
                web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(web);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(this.context, "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0645\u0627\u06cc\u06a9\u062a \u0628\u0631 \u0631\u0648\u06cc \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u0646\u0635\u0628 \u0646\u06cc\u0633\u062a", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
