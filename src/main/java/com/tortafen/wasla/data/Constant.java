/*
 * Holds string constants: a log tag, the shared preferences file name and the keys stored in it.
 */
package com.tortafen.wasla.data;

public class Constant {

    public static final String LOG_TAG = "wasla_log";

    //shared preference
    public static final String PREF_NAME = "pref_wasla_game";

    /**
     * These are preference keys, and the first three also name the child nodes under a user's
     * tbl_fcm_token entry.
     */
    public static final String DEVICE_TOKEN = "user_android_token";
    public static final String USER_UID = "uid";
    public static final String USER_UNIQUE_ID = "user_unique_id";
    public static final String GAME_INDEX = "game_index";


}
