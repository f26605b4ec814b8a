package com.tortafen.wasla.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortafen.wasla.data.Constant;

/**
 * The sound setting and the one-time earn button flags, kept in the app's preferences so that
 * they last between launches.
 */
public class EarnCoin {

    private static final String SOUND_ENABLED = "sound_enabled";
    private static final String EARN_BUTTON_CLICKED = "earn_button_clicked_";

    private SharedPreferences sharedPreferences;

    public EarnCoin(Context context) {
        sharedPreferences = context.getSharedPreferences(Constant.PREF_NAME, Context.MODE_PRIVATE);
    }

    // Sound is on until the player turns it off.
    public boolean isSoundEnabled() {
        return sharedPreferences.getBoolean(SOUND_ENABLED, true);
    }

    public void setStateSound(boolean enabled) {
        sharedPreferences.edit().putBoolean(SOUND_ENABLED, enabled).apply();
    }

    public static void setIfEarnButtonClicked(Context context, String button, boolean clicked) {
        context.getSharedPreferences(Constant.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(EARN_BUTTON_CLICKED + button, clicked).apply();
    }

    // False until that button's award has been given.
    public static boolean getIfEarnButtonClicked(Context context, String button) {
        return context.getSharedPreferences(Constant.PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(EARN_BUTTON_CLICKED + button, false);
    }
}
