/*
 * Holds one int constant that names a drawable entry for static lookup.
 */
package androidx.appcompat.resources;

public final class R$drawable {
    public static final int abc_vector_test = 2131230870;

    private R$drawable() {
    }
}
