/*
 * Each instance pairs a target with a kind, and invoke casts the target to the type that kind
 * expects, so a mismatched pair only fails with ClassCastException when the task runs. Every
 * branch returns Unit.INSTANCE.
 */
package app.dispatch4;

import app.api.ApiClient;

import app.databinding.ActivitySplashBinding;

import app.domaincheck.UiExtensionsKt;

import app.splash.UCropLauncher;

import app.ui.binding.ServerListHandler;

import app.ui.story.StoryLikesFragment;

import android.view.View;

import com.bs.doostino.app.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Returns a value chosen by kind. Kind 1 loads the next likes page, kind 2 starts the splash
 * server fetch, and any other kind invalidates a view.
 */
public final class ColorTask implements Function0<Object> {

    public final int kind;
    public final Object target;

    public ColorTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                StoryLikesFragment fragment = (StoryLikesFragment) this.target;
                // The page counter moves before loadLikes, so that call works on the following
                // page.
                fragment.page++;
                fragment.loadLikes();
                return Unit.INSTANCE;
            case 2:
                SplashActivity activity = (SplashActivity) this.target;

                ActivitySplashBinding binding = activity.binding;
                // A null binding only skips showing the main layout, while the server fetch below
                // still starts.
                if (binding != null) {
                    UiExtensionsKt.show(binding.clMain);
                }

                ServerListHandler handler = new ServerListHandler(activity);
                // The request's callback object receives both the new handler and the activity,
                // and invoke returns Unit without using the callback's outcome.
                ApiClient.service.getJsonServers().enqueue(new UCropLauncher(handler, activity));

                return Unit.INSTANCE;
            default:
                View view2 = (View) this.target;
                view2.invalidate();
                return Unit.INSTANCE;
        }
    }
    
}
