package app.crashlytics;

import calls.BlockingCall;
import calls.TaskHolder;

import deferred.ComponentProvider;
import deferred.DeferredComponent;

import suppliers.SupplierCallback;

import accessibility.TouchExplorationListener;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dispatch.TaskRunnable;

import com.bs.doostino.app.activity.profile.ProfileEditActivity;
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment;
import com.bs.doostino.app.activity.setting.fragment.AccountDeleteCallback;
import com.google.android.material.search.SearchBar;

import app.dialog.DialogButtonListener;

import app.dialog.ActionEvent;

import java.io.IOException;

import futures.CallbackFutures;

import camerasession.SessionConfigStore;

import camerainfo.CharacteristicsProvider;

/**
 * One object serving several callback interfaces. Each method casts target to the type its case
 * expects, so an instance only works for the callback it was built for.
 */
public final class MultiTaskListener implements DeferredComponent.Listener, SwipeRefreshLayout.OnRefreshListener, TouchExplorationListener, BlockingCall.ActionListener, DialogButtonListener, CallbackFutures.SessionConfigListener, SupplierCallback {
    public final int action;
    public final Object target;

    public MultiTaskListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException {
        return ((TaskHolder) this.target).task.get();
    }

    @Override
    public final void onAvailable(ComponentProvider provider) {
        // Publishes the bridge into delegate. From then on, DeferredNativeCrashlytics forwards
        // queries to it instead of returning defaults.
        DeferredNativeCrashlytics crashlytics = (DeferredNativeCrashlytics) this.target;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        crashlytics.delegate.set((NativeCrashlyticsBridge) provider.get());
    }

    @Override
    public final void onButtonClick(ActionEvent actionEvent) {
        switch (this.action) {
            case 4:
                {
                    // Opens the system app-details screen for this package.
                    Context context = (ProfileEditActivity) this.target;
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                    return;
                }
            default:
                {
                    // The fragment must be attached, since getContext returns null otherwise. The
                    // default preferences file (package name + "_preferences") is cleared, then
                    // finishAffinity finishes this activity and those below it with the same
                    // affinity.
                    Fragment fragment = ((AccountDeleteCallback) this.target).fragment;
                    Context context = fragment.getContext();
                    context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit().clear().apply();
                    fragment.requireActivity().finishAffinity();
                    return;
                }
        }
    }

    @Override
    public final Object attach(CallbackFutures.Callback callback) {
        SessionConfigStore store = (SessionConfigStore) this.target;
        // Returns at once; the session config update itself runs later on the store's executor.
        store.executor.execute(new TaskRunnable(store, 5, callback));
        return "updateSessionConfigAsync";
    }

    @Override
    public final void onRefresh() {
        UserPrivateChatFragment fragment = (UserPrivateChatFragment) this.target;
        // Paging is reset to page 1 and the adapter emptied before reloading, so fresh results are
        // not appended to stale rows.
        fragment.page = 1;
        fragment.getAdapter().clear();
        fragment.loadChats();
    }

    @Override
    public final Object get() {
        CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
        return ((CharacteristicsProvider) this.target).get(key);
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        View searchBar = (SearchBar) this.target;
        // Focusable in touch mode only while touch exploration is on.
        searchBar.setFocusableInTouchMode(z);
    }
}
