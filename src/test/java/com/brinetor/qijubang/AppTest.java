package com.brinetor.qijubang;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: each runs in a fresh Application against the one stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void freshPushTimer() throws Exception {
        AppDriver.freshPushTimer();
    }
}
