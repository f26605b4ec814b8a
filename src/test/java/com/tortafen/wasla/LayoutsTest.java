/*
 * Inflates each listed layout and checks that every id named for it resolves to a view of the
 * named class. Each entry of LAYOUTS is split into words, and a word found in TYPES closes a
 * group: every id since the previous type word is checked against that class. A second test counts
 * the star images in a group cell.
 */
package com.tortafen.wasla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.loopj.android.image.SmartImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Every layout holds each view that the code looks up in it, of the type that the code casts it to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    // layout: ids, each group of ids followed by the type they are cast to
    private static final String[] LAYOUTS = {
        "activity_main: LinBtn linearplay linearearn linearrestart linearmore LinearLayout"
            + " letsPlay resetAppButton earncoin workApp TextView sound img_rateapp ImageView",
        "activity_group_level: txtview1 level_count TextView gridView1 GridView button1 Button",
        "levelgroup_items: group_image FrameLayout star_root LinearLayout group_number TextView",
        "game_layout: root RelativeLayout adView AdView txt_ribon txt_riddle textView1 textView2 TextView"
            + " button1 button4 button5 button12 button8 button10 button11 Button"
            + " button7 image_ribon hintalert1 hintalert2 hintalert3 hintalert4 ImageView"
            + " share_layout linearLayout2 world_layout LinearLayout"
            + " char1 char2 char3 char4 char5 char6 char7 char8 char9 char10 char11 char12 Button",
        "dialog: imageDialog SmartImageView dialogIcon ImageView dialogBtn Button points TextView",
        "dialog2: imageDialog SmartImageView dialogIcon ImageView dialogBtn dialogBtn2 Button dialog_title dialog_msg TextView",
        "dialog3: dialogBtn dialogBtn2 Button dialog_msg TextView",
        "dialog_level: dialogBtn Button dialog_title dialog_text TextView",
        "dialog_final: dialogIcon ImageView dialogBtn dialogBtn2 Button dialog_title dialog_msg TextView",
        "earn_coin: adView AdView content_load2 LottieAnimationView linearPoint linearRewaeding LinearLayout"
            + " button1 button1plus button2 button2plus button4 button4plus button7 button7plus button_back Button"
            + " imgGift imgCoin ImageView textView1 textView2 txtCoins TextView",
        "dialog_gift: dialogimg1 dialogimg2 dialogimg3 SmartImageView dialogBtn Button points TextView",
        "share_popup: tv_earning tv_title textView_msg1 TextView btnFB btnTwitter btnInsta btnWhatsapp btnClose ImageView",
    };

    /**
     * Maps simple class names to classes; a word of LAYOUTS that is a key here is read as a type,
     * and any other word as an id.
     */
    private static final Map<String, Class<?>> TYPES = new HashMap<String, Class<?>>();

    static {
        for (Class<?> type : new Class<?>[] {LinearLayout.class, TextView.class, ImageView.class, GridView.class,
                Button.class, FrameLayout.class, RelativeLayout.class, AdView.class, SmartImageView.class,
                LottieAnimationView.class}) {
            TYPES.put(type.getSimpleName(), type);
        }
    }

    @Test
    public void everyLookedUpViewIsThereWithItsType() {
        // A plain Activity serves only as the context that inflates the app's layouts and looks up
        // their ids.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String layout : LAYOUTS) {
            // Splitting on a space with an optional colon before it turns "dialog3: dialogBtn ..."
            // into the layout name dialog3, followed by one word per id or type.
            String[] words = layout.split(":? ");
            // getIdentifier gives 0 for a name with no layout, and inflating 0 throws, so a
            // misspelled layout name fails the test.
            View root = LayoutInflater.from(activity).inflate(
                    activity.getResources().getIdentifier(words[0], "layout", activity.getPackageName()), null);
            int firstId = 1;
            for (int i = 1; i < words.length; i++) {
                Class<?> type = TYPES.get(words[i]);
                // Id words are passed over here and checked once the type word after them is
                // reached.
                if (type == null) {
                    continue;
                }
                for (int j = firstId; j < i; j++) {
                    View view = root.findViewById(activity.getResources().getIdentifier(words[j], "id", activity.getPackageName()));
                    // A missing id, or a view absent from the layout, makes findViewById return
                    // null; isInstance(null) is false, so the message then ends in "is null".
                    assertTrue(words[0] + "/" + words[j] + " is " + view, type.isInstance(view));
                }
                // For "dialog3: dialogBtn dialogBtn2 Button dialog_msg TextView", Button at index
                // 3 checks indexes 1 and 2, firstId becomes 4, and TextView at index 5 checks
                // index 4; ids after the last type word would go unchecked.
                firstId = i + 1;
            }
        }
    }

    @Test
    public void levelGroupCellHasFiveStars() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflating with a null parent gives the cell's own root, from which star_root is looked
        // up as a ViewGroup.
        ViewGroup stars = LayoutInflater.from(activity).inflate(R.layout.levelgroup_items, null).findViewById(R.id.star_root);

        assertEquals(5, stars.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertTrue(stars.getChildAt(i) instanceof ImageView);
        }
    }
}
