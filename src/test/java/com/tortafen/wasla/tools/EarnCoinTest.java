/*
 * Checks that the sound setting and the earn-button flags of EarnCoin persist in preferences.
 */
package com.tortafen.wasla.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EarnCoinTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void soundIsOnUntilTurnedOffAndStaysAsSet() {
        // A new EarnCoin for each call shows that the value comes from preferences, not from the
        // object.
        assertTrue(new EarnCoin(app).isSoundEnabled());

        new EarnCoin(app).setStateSound(false);
        assertFalse(new EarnCoin(app).isSoundEnabled());

        new EarnCoin(app).setStateSound(true);
        assertTrue(new EarnCoin(app).isSoundEnabled());
    }

    @Test
    public void earnButtonFlagIsFalseUntilSetThenKeptForThatNameAlone() {
        assertFalse(EarnCoin.getIfEarnButtonClicked(app, "Facebook"));

        EarnCoin.setIfEarnButtonClicked(app, "Facebook", true);

        assertTrue(EarnCoin.getIfEarnButtonClicked(app, "Facebook"));
        // The button name is appended to the key, so setting one name leaves any other name at
        // false.
        assertFalse(EarnCoin.getIfEarnButtonClicked(app, "twitter"));
    }
}
