/*
 * Empty IronSource mediation SDK log listener; the class declares no members.
 */
package app.sdk.listeners;

import com.ironsource.mediationsdk.logger.LogListener;

public final class SdkLogListener implements LogListener {
}
