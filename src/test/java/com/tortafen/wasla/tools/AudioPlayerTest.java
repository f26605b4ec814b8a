/*
 * Plays two clips in a row on one AudioPlayer and follows each MediaPlayer, in creation order,
 * through the shadow's create listener.
 */
package com.tortafen.wasla.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.tortafen.wasla.Launcher;
import com.tortafen.wasla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @Test
    public void eachSoundPlaysAloneAndIsReleasedWhenDone() {
        // Every clip is 150 ms long and ready at once, so it can start and later complete.
        Launcher.giveMediaInfo();
        final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        AudioPlayer audioPlayer = new AudioPlayer();

        audioPlayer.play(RuntimeEnvironment.getApplication(), R.raw.a1);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        audioPlayer.play(RuntimeEnvironment.getApplication(), R.raw.a2);
        // Starting the second sound must end the first player, not just pause it.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());

        // One second of main-looper time passes the 150 ms clip, so its completion runs and the
        // player reaches END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }
}
