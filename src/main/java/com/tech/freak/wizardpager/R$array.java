/*
 * Holds the integer identifier of a single string-array resource as a public constant.
 */
package com.tech.freak.wizardpager;

public final class R$array {
    public static final int image_photo_sources = 2130903048;

    private R$array() {
    }
}
