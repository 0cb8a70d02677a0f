package com.brinetor.qijubang;

import android.app.Activity;
import android.content.Intent;

import com.brinetor.qijubang.Activity.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, not a test: `mvn -B test -Dtest=StartApp` starts the stand-in server, creates
 * the manifest's Application, opens the launcher screen, lets the splash run out, then prints the
 * screen that is open and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = AppDriver.launch(FirstActivity.class, launcher);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Activity screen = AppDriver.follow(splash);
        File png = AppDriver.render(screen, "start");
        System.out.println("Open screen: " + screen.getClass().getSimpleName() + " (server "
                + AppDriver.server.baseUrl() + "), saved " + png.getAbsolutePath());
    }
}
