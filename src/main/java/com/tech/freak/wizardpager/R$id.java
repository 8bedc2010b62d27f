/*
 * Holds integer view identifiers used by the wizard page layouts: ten digit buttons with erase and
 * resend buttons, input and error fields, country and city spinners, and several text views.
 */
package com.tech.freak.wizardpager;

public final class R$id {
    /**
     * The ten digit button fields are initialized below rather than inline, so they are read at
     * run time.
     */
    public static final int btn0;
    public static final int btn1;
    public static final int btn2;
    public static final int btn3;
    public static final int btn4;
    public static final int btn5;
    public static final int btn6;
    public static final int btn7;
    public static final int btn8;
    public static final int btn9;
    public static final int btnErase;
    public static final int btnReSend;
    public static final int editTextInput;
    public static final int errorhint;
    public static final int frameLayoutImageContainer = 2131362262;
    public static final int hint;
    public static final int imageView = 2131362307;
    public static final int imageView2 = 2131362311;
    public static final int progressBar = 2131362724;
    public static final int spinnerCity;
    public static final int spinnerCountry;
    public static final int subtitle;
    public static final int textView = 2131362928;
    public static final int textViewLocation = 2131362983;
    public static final int textViewLocationStatus = 2131362984;
    public static final int txtCity;
    public static final int txtRemain;
    public static final int txtTitle;

    static {
        // The digit ids run from 2131361973 for btn0 to 2131361982 for btn9, so the id for digit d
        // equals btn0 + d.
        btn0 = 2131361973;
        btn1 = 2131361974;
        btn2 = 2131361975;
        btn3 = 2131361976;
        btn4 = 2131361977;
        btn5 = 2131361978;
        btn6 = 2131361979;
        btn7 = 2131361980;
        btn8 = 2131361981;
        btn9 = 2131361982;
        btnErase = 2131362007;
        btnReSend = 2131362020;
        editTextInput = 2131362210;
        errorhint = 2131362225;
        hint = 2131362290;
        spinnerCity = 2131362855;
        spinnerCountry = 2131362856;
        subtitle = 2131362893;
        txtCity = 2131363063;
        txtRemain = 2131363119;
        txtTitle = 2131363138;
    }

    /**
     * Private so the class is used only through its static fields.
     */
    private R$id() {
    }
}
