/*
 * Checks the intents that ShareToSocial sends and the path through ShowSharePopup. The popup shows
 * the level, and a share button either captures the popup to an image and sends it to one app or,
 * when offline, shows the network alert. Each getNextStartedActivity call reads one started
 * activity from the activity's shadow.
 */
package com.tortafen.wasla.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.tortafen.wasla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** ShareToSocial, and ShowSharePopup, which hands it the popup's captured image. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * A plain Activity, set up, serves as both the context and the activity that the popup is
     * shown on.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * This URI only travels inside intents, so no file has to exist at that path.
     */
    private final Uri image = Uri.parse("file:///cache/score.png");

    private Dialog showPopup(String level) {
        new ShowSharePopup(activity, activity).showPopup(level);
        // Idling the main looper lets the dialog's show run before it is fetched as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void shareByIntentSendsImageAndTextToTheNamedApp() {
        new ShareToSocial(activity).shareByIntent(image, "com.twitter.android", "image/*", "level 3", "text/plain");

        // shareByIntent starts the activity through the context given to ShareToSocial, so the
        // intent is recorded on that activity.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.twitter.android", sent.getPackage());
        assertEquals("image/*", sent.getType());
        assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("level 3", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareOnFacebookSendsTheImageToFacebook() {
        new ShareToSocial(activity).shareOnFacebook(activity, image);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void popupShowsTheLevelAndSendsItsCapturedImageOnline() {
        Dialog popup = showPopup("7");
        // tv_earning shows the level string exactly as it was passed in.
        assertEquals("7", ((TextView) popup.findViewById(R.id.tv_earning)).getText().toString());

        popup.findViewById(R.id.btnWhatsapp).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        Uri captured = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The captured URI must point at a real file that decodes as a bitmap.
        assertNotNull(BitmapFactory.decodeFile(captured.getPath()));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));
        // Sharing also closes the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void popupOfflineShowsTheNetworkAlertAndCloses() {
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Dialog popup = showPopup("7");

        popup.findViewById(R.id.btnFB).performClick();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.alert_net_msg), shadowOf(alert).getMessage().toString());
        assertFalse(popup.isShowing());
        // When offline, nothing is started, so the next started activity is null.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
