package com.brinetor.qijubang;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: each runs in a fresh Application against the one stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Before any app code runs, so that no request is built on the formal address. */
    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @After
    public void freshPushTimer() throws Exception {
        AppDriver.freshPushTimer();
    }
}
