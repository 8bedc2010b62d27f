/*
 * Entry extending a_2 whose type string is "startSession", with no fields.
 */
package app.analytics;

import U8.a_2;

public final class SessionStartEvent extends a_2 {
    public final String getType() {
        return "startSession";
    }
}
