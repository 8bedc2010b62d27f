/*
 * Contract the host activity must meet for OtpFragment: getPage resolves the fragment's key
 * argument to its Page.
 */
package app.ui2;

import wizard.Page;

public interface PageFragmentCallbacks {
    Page getPage(String key);

    void onPageChanged();
}
