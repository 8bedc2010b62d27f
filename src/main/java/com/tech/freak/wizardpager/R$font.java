/*
 * Holds integer identifiers for the iranyekanmobile font resources.
 */
package com.tech.freak.wizardpager;

public final class R$font {
    public static final int iranyekanmobile;
    public static final int iranyekanmobile_bold = 2131296258;
    public static final int iranyekanmobile_light = 2131296259;

    static {
        // SearchableSpinnerView passes this same number directly to ResourcesCompat.getFont.
        int i = 2131296257;
        iranyekanmobile = i;
    }

    private R$font() {
    }
}
