package app.searchlist;

import android.media.metrics.PlaybackMetrics;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.View;
import android.webkit.WebView;

import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.model.Users;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.BP;
import com.google.android.gms.internal.ads.CR;
import com.google.android.gms.internal.ads.H7_2;
import com.google.android.gms.internal.ads.Ho;
import com.google.android.gms.internal.ads.IR;
import com.google.android.gms.internal.ads.MY;
import com.google.android.gms.internal.ads.OY;
import com.google.android.gms.internal.ads.bk;
import com.google.android.gms.internal.ads.eR;
import com.google.android.gms.internal.ads.iS;
import com.google.android.gms.internal.ads.of;
import com.google.android.gms.internal.ads.qh0;
import com.google.android.gms.internal.ads.tR;
import com.google.android.gms.internal.ads.uY;
import com.google.android.gms.internal.ads.vY;
import com.google.android.gms.internal.ads.wY;
import com.google.android.gms.internal.ads.xP;

import app.tasks.Task;
import app.tasks.TaskCompletionDispatcher;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several unrelated actions chosen by kind. Each kind casts target and argument to
 * fixed types, so a mismatched pair fails with ClassCastException only when run.
 */
public final class DispatchTask implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(int kind, Object target, Object argument, boolean ignored) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kinds 0 to 6 return from their case; any other kind falls through to the task completion
        // path after the switch.
        switch (this.kind) {
            case 0: {
                // Passes the size of the loaded user list, so an empty result reports 0.
                SearchListActivity.onUsersLoaded((SearchListActivity) this.argument, ((Users) this.target).getUsers().size());
                return;
            }
            case 1: {
                // Both conditions must hold; otherwise the view is left unmarked.
                if ((Boolean) zzba.zzc().a(of.x6) && Ho.b.a) {
                    final CR cr = (CR) this.target;
                    final View view = (View) this.argument;
                    cr.c(view, IR.NOT_VISIBLE);
                    return;
                }
                return;
            }
            case 2: {
                final BP source = (BP) this.target;
                final xP payload = (xP) this.argument;
                source.f.c.c0(new H7_2(payload, 6));
                return;
            }
            case 3: {
                final tR manager = (tR) this.target;
                final AtomicBoolean enabled = (AtomicBoolean) this.argument;
                // The flag is read when this runs, so a flag cleared after posting starts no
                // thread.
                if (enabled.get()) {
                    final eR lockHolder = manager.a;
                    new Thread(new bk(lockHolder, 1, enabled), "ExoPlayer:WakeLockManager").start();
                    return;
                }
                return;
            }
            case 4: {
                iS.b((WebView) this.target, (String) this.argument);
                return;
            }
            case 5: {
                final IBinder binder = (IBinder) this.argument;
                int i = vY.a;
                wY service;
                // A null binder leaves the service null.
                if (binder == null) {
                    service = null;
                }
                else {
                    // A local object of the expected type is used directly; any other binder is
                    // wrapped for remote calls under the same descriptor.
                    final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.lmd.protocol.ILmdOverlayService");
                    if (queryLocalInterface instanceof wY) {
                        service = (wY) queryLocalInterface;
                    }
                    else {
                        service = new uY(binder, "com.google.android.play.core.lmd.protocol.ILmdOverlayService");
                    }
                }
                final MY connection = (MY) this.target;
                final OY client = connection.a;
                // The service is stored before linking so the death link attaches to this binder.
                client.j = service;
                client.c.a("linkToDeath");
                try {
                    final IInterface attached = client.j;
                    if (attached == null) {
                        throw null;
                    }
                    attached.asBinder().linkToDeath(client.h, 0);
                }
                catch (final RemoteException ex) {
                    connection.a.c.d(ex, "linkToDeath failed", new Object[0]);
                }
                connection.a.f = false;
                // Queued runnables run in order while the queue's lock is held, then the queue is
                // emptied so none runs twice.
                synchronized (connection.a.e) {
                    for (final Runnable runnable : (ArrayList<Runnable>) connection.a.e) {
                        runnable.run();
                    }
                    connection.a.e.clear();
                }
                return;
            }
            case 6: {
                ((qh0) this.target).d.reportPlaybackMetrics((PlaybackMetrics) this.argument);
                return;
            }
        }
        // Argument must be a TaskCompletionDispatcher and target the Task; the listener is called
        // while the dispatcher lock is held.
        final TaskCompletionDispatcher dispatcher = (TaskCompletionDispatcher) this.argument;
        synchronized (dispatcher.lock) {
            dispatcher.listener.onComplete((Task) this.target);
        }
    }

    /**
     * Argument comes first here, then kind, then target; swapping them compiles but breaks the
     * casts in run.
     */
    public DispatchTask(Object argument, int kind, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Always builds a kind 4 task; owner is not stored.
     */
    public DispatchTask(iS owner, WebView webView, String script) {
        this.kind = 4;
        this.target = webView;
        this.argument = script;
    }
}
