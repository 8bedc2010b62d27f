/*
 * Empty IronSource mediation SDK initialization listener; the class declares no members.
 */
package app.sdk.listeners;

import com.ironsource.mediationsdk.sdk.InitializationListener;

public final class SdkInitializationListener implements InitializationListener {
}
