package com.bs.doostino.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bs.doostino.app.activity.SplashActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of a run: starts the server stand-in, points the app's server setting at it,
 * launches an activity, lets the app's own flow run (the main looper and the network) until it
 * settles, and follows the screens the app starts.
 */
public final class AppRun {
    public final StandInServer server;
    public Activity current;
    /** The screens this run opened, closed when it stops (the app's static lists keep live ones). */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    public AppRun() throws IOException {
        // On the device the VM is Dalvik, and Retrofit then hands its answers to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        server = new StandInServer().start();
        DeviceKeyStore.install();
        // A fresh process: the app's clients are made again for this server.
        app.network2.ApiClient.INSTANCE.setApiCalls(null);
        app.network2.RefreshApiClient.apiCalls = null;
        myApplication.Companion.setSettings(null);
        // The address the server bootstrap starts from.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("servers_url", server.url() + "servers.json")
                .apply();
    }

    public void stop() throws IOException {
        // What the app left queued or in flight runs before the run ends (ButterKnife's click
        // listeners turn clicks back on through the main looper, in a flag that the next run
        // shares; a late answer would come back to the next run's looper).
        drain();
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).close();
        drain();
        server.shutdown();
        drain();
    }

    /** Runs the main looper until the app's calls in flight have all come back to it. */
    private static void drain() {
        okhttp3.OkHttpClient client = app.network2.ApiClient.INSTANCE.getHttpClient();
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (client == null || client.dispatcher().runningCallsCount() == 0) break;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public <T extends Activity> T launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        current = controller.get();
        settle();
        return controller.get();
    }

    /**
     * Runs the main looper until nothing is left and no answer is in flight for a while: requests
     * go out on OkHttp's threads and their callbacks come back through the main looper.
     */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 15000;
        while (System.currentTimeMillis() < deadline) {
            okhttp3.OkHttpClient client = app.network2.ApiClient.INSTANCE.getHttpClient();
            // An answer still on its way is the app's work too, however long a busy machine takes.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle()
                    || !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()
                    || client != null && client.dispatcher().runningCallsCount() > 0;
            // The app's clock moves on as it would on the device, so delayed steps run too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (busy) quietSince = System.currentTimeMillis();
            if (System.currentTimeMillis() - quietSince > 700) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The intent of the next screen the current one started, or null. */
    public Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screens started since the last look, in the order they were started. */
    public List<String> startedScreens() {
        List<String> out = new ArrayList<>();
        for (Intent next : startedIntents()) out.add(next.getComponent().getClassName());
        return out;
    }

    /** Those screens, each opened as the system would, so that a crash in its creation fails. */
    public List<String> openStarted() throws ClassNotFoundException {
        List<String> out = new ArrayList<>();
        for (Intent next : startedIntents()) {
            follow(next);
            out.add(next.getComponent().getClassName());
        }
        return out;
    }

    /** The intents of those screens, in the order they were started. */
    public List<Intent> startedIntents() {
        List<Intent> out = new ArrayList<>();
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null) out.add(0, next);
        }
        return out;
    }

    /** Opens the screen that the app started, as the system would, and lets it settle. */
    @SuppressWarnings("unchecked")
    public Activity follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        current = controller.get();
        settle();
        return current;
    }

    /** The home screen, as the splash opens it for a stored number. */
    public MainActivity openHome() throws ClassNotFoundException {
        launch(SplashActivity.class);
        return (MainActivity) follow(startedIntents().get(0));
    }

    /** The screen an admin bar's button starts from the home screen. */
    public Activity adminBar(int button) throws ClassNotFoundException {
        MainActivity home = openHome();
        startedScreens();
        home.findViewById(button).performClick();
        settle();
        return follow(startedIntents().get(0));
    }

    /** A registered user held by the server, whose number the app has stored, as after a sign-up. */
    public java.util.Map<String, Object> registeredUser(String mobile) {
        java.util.Map<String, Object> user = server.state.addUser(mobile, "Sara", "female", 24);
        user.put("city", "تهران\tتهران");
        user.put("country", "ایران");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("mobile", mobile)
                .putBoolean("RegisterCompleted", true)
                .apply();
        return user;
    }

    /** Taps the visible view that shows this text, as a user does, and lets the app settle. */
    public void tap(View root, String text) {
        find(root, text).performClick();
        settle();
    }

    /** The visible view that shows this text. */
    public static View find(View root, String text) {
        View view = search(root, text);
        if (view == null) throw new AssertionError("nothing shows \"" + text + "\" in " + texts(root));
        return view;
    }

    private static View search(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = search(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible views of a screen, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws a screen into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
