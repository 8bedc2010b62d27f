package app;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intents the app starts for outside addresses.
 */
public final class IntentFactory {
    private IntentFactory() {
    }

    /** A view intent for the address, opened by the browser or the store app that claims it. */
    public static Intent fromUrl(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
