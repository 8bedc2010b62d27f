package app.ui2;

import app.dialog.DialogButtonListener;
import app.domaincheck.LocationBottomSheet;
import app.dialog.ActionEvent;

import android.content.Intent;

import com.adivery.sdk.G0_2$b;
import com.adivery.sdk.W_2;
import com.adivery.sdk.n1_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import x.C_2;

/**
 * Callback whose behaviour depends on kind. target must be the type used on that path, or the cast
 * fails.
 */
public final class MultiCallback implements DialogButtonListener, K.a_2, W_2 {
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(Object value) {
        // Ignores kind and always forwards target and value.
        G0_2$b.b((n1_2)target, value);
    }

    @Override
    public d7.a_2 apply(Object input) throws InterruptedException, ExecutionException {
        switch(this.kind) {
            // Any kind other than 2 comes here. target must be a C_2.h_2, and input is not used.
            default: {
                Void ignored = (Void)input;
                C_2.h_2 holder = (C_2.h_2)target;
                long timeoutNanos = C_2.h_2.g;
                ScheduledExecutorService scheduledExecutor = holder.e;
                x.n_2 client = holder.a;

                I.e_2 future = new I.e_2();
                // The timeout is held in nanoseconds and passed on in milliseconds.
                long timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
                C_2.f_2 cb = new C_2.f_2(future);
                client.p(cb);

                D.a_2 refreshTask = new D.a_2(client, 6, cb);
                J.f_2 recorder = client.c;
                l0.b_2.d_2 d = cb.b;
                d.b.e(refreshTask, recorder);
                return l0.b_2.a(new K.g_2(d, scheduledExecutor, timeoutMillis));
            }
            case 2: {
                // Blocks on future.get() until target completes. Interruption or failure is thrown
                // to the caller.
                Future future = (d7.a_2)target;
                G.j value = (G.j)input;
                return ((G.j)future.get()).a();
            }
        }
    }

    @Override
    public void onButtonClick(ActionEvent actionEvent) {
        LocationBottomSheet bottomSheet  = (LocationBottomSheet) target;
        // Opens the system location settings for every kind. target must be a LocationBottomSheet.
        bottomSheet.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
