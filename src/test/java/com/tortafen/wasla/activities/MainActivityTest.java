/*
 * Starts MainActivity under Robolectric and checks what its start-up does before it ends: the
 * saved progress, the music, the anonymous sign-in and the FCM token entry for the signed-in user.
 * Each start is expected to end in a NullPointerException about "status". A worker thread writes
 * the token entry, so the tests wait for its log line and, when a token is stored, for its last
 * field.
 */
package com.tortafen.wasla.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.tortafen.wasla.Launcher;
import com.tortafen.wasla.data.Constant;
import com.tortafen.wasla.tools.Commons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each clip needs media info before the created MediaPlayer can load and start it in the
        // host.
        Launcher.giveMediaInfo();
        // Signing out first means each test begins with no user, so the user found afterwards
        // comes from MainActivity's own sign-in.
        FirebaseAuth.getInstance().signOut();
    }

    /** Starts MainActivity as the launcher does; its start-up ends at the package check. */
    private String startStopsAtPackageCheck() {
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            fail("MainActivity passed its package check");
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("\"status\" is null"));
        }
        // After the failed start a user is signed in, and its uid names the entry under
        // tbl_fcm_token.
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private static boolean workerLogged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wasla_log")) {
            if (item.msg.startsWith("UIDMY: ")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the sign-in callback, then waits, for 5 s at most, for what getUniqueId's worker leaves
     * behind: its "UIDMY:" line and, with a token stored, the last value it writes.
     */
    private DatabaseReference tokenEntryAfterSignIn(String uid, boolean tokenStored) throws InterruptedException {
        // Idling the main looper runs the queued sign-in callback, which starts the worker.
        shadowOf(Looper.getMainLooper()).idle();
        DatabaseReference entry = FirebaseDatabase.getInstance().getReference("tbl_fcm_token").child(uid);
        long deadline = System.currentTimeMillis() + 5000;
        // Polls every 10 ms until the worker's line is logged and, when a token is expected,
        // user_unique_id is written, or until 5 s have passed.
        while (!(workerLogged() && (!tokenStored || entry.child("user_unique_id").getValue() != null))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // Only the log line is asserted here; the callers check the entry's fields.
        assertTrue("getUniqueId's worker did not finish", workerLogged());
        return entry;
    }

    @Test
    public void firstLaunchPlaysMusicWritesProgressAndSignsInBeforeThePackageCheck() {
        final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });

        startStopsAtPackageCheck();

        // A fresh install leaves the progress file holding "1|10".
        assertEquals("1|10", Commons.readData(app));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }

    @Test
    public void signInSendsTheStoredTokenWithTheAdvertisingId() throws InterruptedException {
        // The token is stored before start-up so that the worker finds it.
        app.getSharedPreferences(Constant.PREF_NAME, 0).edit().putString(Constant.DEVICE_TOKEN, "token-1").apply();

        String uid = startStopsAtPackageCheck();
        DatabaseReference entry = tokenEntryAfterSignIn(uid, true);

        assertEquals(uid, entry.child("uid").getValue());
        assertEquals("token-1", entry.child("user_android_token").getValue());
        assertEquals(MainActivity.mAdvertisingId, entry.child("user_unique_id").getValue());
    }

    @Test
    public void signInWithoutStoredTokenWritesNothing() throws InterruptedException {
        String uid = startStopsAtPackageCheck();

        // Without a token the worker still logs its line, yet nothing is written under the uid.
        assertNull(tokenEntryAfterSignIn(uid, false).getValue());
    }
}
