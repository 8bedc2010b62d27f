package com.bs.doostino.app;

import org.junit.After;
import org.junit.Before;

/**
 * A test of the app against the server stand-in: each test gets a fresh run, stopped after it.
 */
public abstract class AppTest {
    protected AppRun run;

    @Before
    public void startRun() throws Exception {
        run = new AppRun();
    }

    @After
    public void stopRun() throws Exception {
        run.stop();
    }
}
