/*
 * Named entry whose type string is "page"; it adds no fields.
 */
package app.analytics;

public final class PageEntry extends NamedEntry {

    @Override
    public final String getType() {
        return "page";
    }
}
