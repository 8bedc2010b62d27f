package com.bs.doostino.app;

import android.app.Activity;
import android.content.Intent;

import com.bs.doostino.app.activity.SplashActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (README): starts the server stand-in, launches the launcher activity and lets
 * the app run its own flow, following each screen it opens, until it settles; then prints the
 * screen and saves a picture of it as target/start.png. With -Dstart.registered=true the
 * stand-in holds a registered user whose number the app has stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppRun run = new AppRun();
        try {
            if (Boolean.getBoolean("start.registered")) {
                run.registeredUser("09120000001");
            }
            Activity screen = run.launch(SplashActivity.class);
            for (int i = 0; i < 5; i++) {
                List<Intent> started = run.startedIntents();
                if (started.isEmpty()) break;
                screen = run.follow(started.get(0));
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : AppRun.texts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            AppRun.screenshot(screen, new File("target/start.png"));
        } finally {
            run.stop();
        }
    }
}
