/*
 * Drives MyFirebaseMessagingService directly. A new token is always stored in preferences, and it
 * goes under the user's entry of tbl_fcm_token only when a user is signed in. A data message posts
 * the riddle of the saved level as notification 29. The progress file is written by hand before a
 * message arrives.
 */
package com.tortafen.wasla.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.tortafen.wasla.activities.MainActivity;
import com.tortafen.wasla.data.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * setupService creates the service and runs its onCreate, as the system would.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final SharedPreferences preferences = app.getSharedPreferences(Constant.PREF_NAME, 0);
    private final DatabaseReference tokens = FirebaseDatabase.getInstance().getReference("tbl_fcm_token");

    /** A data message as FCM hands it in: the extras of its intent. */
    private static RemoteMessage dataMessage() {
        Bundle extras = new Bundle();
        extras.putString("from", "123456");
        // Without this "message" entry nothing is posted, as the last test shows.
        extras.putString("message", "{\"title\":\"new\"}");
        return new RemoteMessage(extras);
    }

    private Notification posted() {
        // The service posts under id 29, and null means no notification was posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(29);
    }

    private void writeProgress(String progress) throws IOException {
        OutputStream out = app.openFileOutput("thewords.dat", Context.MODE_PRIVATE);
        out.write(progress.getBytes("UTF-8"));
        out.close();
    }

    @Test
    public void newTokenIsKeptAndSentForTheSignedInUser() {
        // The anonymous sign-in task is read at once with getResult, so the user exists before the
        // token arrives.
        String uid = FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().getUid();

        service.onNewToken("token-2");

        assertEquals("token-2", preferences.getString(Constant.DEVICE_TOKEN, null));
        assertEquals(uid, tokens.child(uid).child(Constant.USER_UID).getValue());
        assertEquals("token-2", tokens.child(uid).child(Constant.DEVICE_TOKEN).getValue());
        // The entry holds the uid, the token and the advertising id that MainActivity keeps in a
        // static field.
        assertEquals(MainActivity.mAdvertisingId, tokens.child(uid).child(Constant.USER_UNIQUE_ID).getValue());
    }

    @Test
    public void newTokenWithoutUserStaysInPreferences() {
        FirebaseAuth.getInstance().signOut();

        service.onNewToken("token-3");

        assertEquals("token-3", preferences.getString(Constant.DEVICE_TOKEN, null));
        // String.valueOf turns an empty table into "null", so the check also holds when nothing
        // was written.
        assertFalse(String.valueOf(tokens.getValue()).contains("token-3"));
    }

    @Test
    public void dataMessagePostsTheCurrentLevelsRiddle() throws IOException {
        // The progress "3|10" selects the riddle that the notification must show.
        writeProgress("3|10");

        service.onMessageReceived(dataMessage());

        Notification notification = posted();
        assertEquals("ما هو حل هذا اللغز", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("ما هو أطول نهر في العالم؟", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("com.tortafen.wasla.NOTIFICATION", notification.getChannelId());
        // The saved intent is the one wrapped in the PendingIntent, so a tap opens MainActivity
        // with the pushnotification extra.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.hasExtra("pushnotification"));
        assertEquals(1, preferences.getInt(Constant.GAME_INDEX, 0));
    }

    @Test
    public void withoutProgressTheFirstRiddleIsSent() {
        service.onMessageReceived(dataMessage());

        // With no progress file, the service falls back to the first riddle, the same text that
        // CommonsTest reads as level 0's.
        assertEquals("ما هي عاصمة فرنسا؟", posted().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void messageWithoutDataPostsNothing() {
        Bundle extras = new Bundle();
        // Only the sender is set, so the message carries no data.
        extras.putString("from", "123456");

        service.onMessageReceived(new RemoteMessage(extras));

        assertEquals(null, posted());
    }
}
