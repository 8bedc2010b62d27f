/*
 * Holds integer identifiers for string resources used by the wizard, including the geo status
 * messages.
 */
package com.tech.freak.wizardpager;

public final class R$string {
    public static final int back = 2131951672;
    public static final int force_language = 2131951823;
    public static final int geo_status_found = 2131951832;
    public static final int geo_status_location = 2131951833;
    public static final int geo_status_searching = 2131951834;
    public static final int review;

    static {
        // The temporary only carries the value into review.
        int i = 2131952050;
        review = i;
    }

    private R$string() {
    }
}
