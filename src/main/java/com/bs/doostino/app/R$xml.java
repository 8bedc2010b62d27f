/*
 * Holds int ids for five XML resources as compile-time constants, which referencing classes
 * inline; the private constructor keeps the class from being instantiated.
 */
package com.bs.doostino.app;

public final class R$xml {
    public static final int changelog = 2132148224;
    public static final int data_extraction_rules = 2132148225;
    public static final int network_security_config = 2132148227;
    public static final int provider_paths = 2132148228;
    public static final int setting = 2132148229;

    private R$xml() {
    }
}
