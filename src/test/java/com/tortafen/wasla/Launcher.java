package com.tortafen.wasla;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: does the launcher's part on a fresh install in the host, Robolectric. Android makes
 * the manifest's Application; this starts its MAIN/LAUNCHER activity, with the media info that the
 * device would give, logs to the console and, where the app stops, prints what Android shows.
 * Run with: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** What the device tells MediaPlayer of every sound in res/raw: a short clip, ready at once. */
    public static void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(150, 0);
            }
        });
    }

    @Test
    public void start() throws ClassNotFoundException {
        ShadowLog.stream = System.out;
        giveMediaInfo();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = launch.getComponent().getClassName();
        System.out.println("Application: " + context.getClass().getName());
        System.out.println("Starting " + name);
        try {
            Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup();
            System.out.println(name + " is running");
        } catch (RuntimeException e) {
            System.out.println(context.getString(R.string.app_name) + " has stopped");
            e.printStackTrace(System.out);
        }
    }
}
