/*
 * Handles Firebase Cloud Messaging callbacks for a refreshed device token and for incoming
 * messages. A new token is saved in the app's shared preferences and, when a user is signed in, is
 * also written to the realtime database under tbl_fcm_token, keyed by that user's uid. A message
 * with a data payload becomes a local notification whose text is the level the player reached,
 * looked up through Commons.readData and Commons.getLevelList. Both callbacks reopen the same
 * preferences file into the sharedPreferences field before using it.
 */
package com.tortafen.wasla.tools;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tortafen.wasla.R;
import com.tortafen.wasla.activities.MainActivity;
import com.tortafen.wasla.data.Constant;

import java.util.ArrayList;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final int NOTIFICATION_ID = 29;
    private static final String CHANNEL_ID = "com.tortafen.wasla.NOTIFICATION";
    private SharedPreferences sharedPreferences;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("Refreshed token:", "new token received");
        // The token is always stored locally, even when no user is signed in.
        sharedPreferences = getSharedPreferences(Constant.PREF_NAME, MODE_PRIVATE);
        sharedPreferences.edit().putString(Constant.DEVICE_TOKEN, token).apply();

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("tbl_fcm_token");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Without a signed-in user, only the local copy is kept here. Each write goes under the
        // user's uid node, so a new token replaces the earlier one for that user.
        if (user != null) {
            String uid = user.getUid();
            reference.child(uid).child(Constant.USER_UID).setValue(uid);
            reference.child(uid).child(Constant.DEVICE_TOKEN).setValue(token);
            reference.child(uid).child(Constant.USER_UNIQUE_ID).setValue(MainActivity.mAdvertisingId);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(Constant.LOG_TAG, "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(Constant.LOG_TAG, "Message data payload: " + remoteMessage.getData());

            handleNow(remoteMessage);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(Constant.LOG_TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    private void handleNow(RemoteMessage remoteMessage) {

        String msgJson = remoteMessage.getData().get("message");
        Log.d(Constant.LOG_TAG, "MsgJson: " + msgJson);

        // The first field before a | in the saved data picks the level; with no file, readData
        // gives an empty string, and splitting it yields one empty field.
        String lvlIndex = Commons.readData(this).split("\\|")[0];
        ArrayList<Level> lvlList;
        String lvlText = "";
        // A one-based saved value becomes a zero-based index clamped at zero: 5 gives 4, both 1
        // and 0 give 0, and an empty field gives 0. The field must be a decimal integer for
        // parseInt.
        lvlIndex = lvlIndex.isEmpty() ? "0" : String.valueOf(Math.max((Integer.parseInt(lvlIndex) - 1), 0));
        lvlList = Commons.getLevelList(this);
        if (lvlList != null) {
            // The index must be below the list size; when there is no level list, the text stays
            // empty.
            lvlText = lvlList.get(Integer.parseInt(lvlIndex)).getText();
        }
        // An empty level text falls back to the fixed Arabic prompt.
        lvlText = TextUtils.isEmpty(lvlText) ? "حل لغز هذه الصورة ؟" : lvlText;

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("pushnotification", "yes");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        sharedPreferences = getSharedPreferences(Constant.PREF_NAME, MODE_PRIVATE);
        sharedPreferences.edit().putInt(Constant.GAME_INDEX, 1).apply();
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every message and
        // updates its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("ما هو حل هذا اللغز")
                .setContentText(lvlText)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(getApplicationContext());
        /**Now create Notification channel if API version is Oreo */
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "New Game Update", NotificationManager.IMPORTANCE_HIGH);
            managerCompat.createNotificationChannel(channel);
            /**Now set channel id of builder equal to above created channel id */
            builder.setChannelId(CHANNEL_ID);
        }
        /**Now displaying notification finally */
        managerCompat.notify(NOTIFICATION_ID, builder.build());

    }
}
