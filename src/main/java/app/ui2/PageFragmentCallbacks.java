package app.ui2;

import app.model.Page;

/**
 * Implemented by the host activity. OtpFragment looks up its page by key through getPage.
 */
public interface PageFragmentCallbacks {
    Page getPage(String key);

    void onPageChanged();
}
