/*
 * Binder proxy that passes the service binder and interface descriptor straight to BaseProxy.
 */
package app.telemetry;

import android.os.IBinder;

import app.gms.base.BaseProxy;

public final class TelemetryServiceProxy extends BaseProxy {
    public TelemetryServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
