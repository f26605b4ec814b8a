/*
 * Runs the start menu. It starts background music, seeds the save file thewords.dat with "1|10" on
 * first run, and routes taps to the level grid, the earn screen, the store page, a reset dialog
 * and a sound toggle. Anonymous Firebase sign-in starts first. On success, and again on each
 * resume, getUniqueId looks up the advertising ID on a worker thread, and saveTokenToServer writes
 * it with the device token stored in preferences. The sound setting lives in EarnCoin; playSound,
 * onStart and onResume read it to sync the icon and the music. Confirmation dialogs are built by
 * showAlertDialog, and each caller attaches the button listeners and shows the dialog.
 */
package com.tortafen.wasla.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.loopj.android.image.SmartImageView;
import com.tortafen.wasla.R;
import com.tortafen.wasla.data.Constant;
import com.tortafen.wasla.data.ThisApplication;
import com.tortafen.wasla.tools.EarnCoin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends Activity {

    /**
     * Static, so saveTokenToServer reads the value stored by the worker thread in getUniqueId. It
     * is null until a lookup returns an ID.
     */
    public static String mAdvertisingId;

    LinearLayout linBtn;
    LinearLayout linearPlay;
    LinearLayout linearRestart;
    LinearLayout linearEarn;
    LinearLayout linearMore;

    TextView LetsPlay;
    TextView resButton;
    ImageView Sound;
    TextView earnButton;
    TextView WorkApp;
    Typeface custom_font;
    Animation move_to_top;

    MediaPlayer mMediaPlayer;
    EarnCoin coin;
    Context context;
    SoundPool sounds;
    int shortSound;
    int menuSound;
    ImageView mRate;

    /**
     * Preferences file Constant.PREF_NAME. getUniqueId reads the device token from it, and a
     * notification launch writes the game index into it.
     */
    private SharedPreferences sharedPreferences;

    String packagePart1 = "co";
    String packagePart2 = "m.te";
    String packagePart3 = "chni";
    String packagePart4 = "man.";
    String packagePart5 = "wa";
    String packagePart6 = "sla";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        sharedPreferences = getSharedPreferences(Constant.PREF_NAME, Context.MODE_PRIVATE);

        // Sign-in completes asynchronously. Only a successful result calls getUniqueId here; a
        // failure is just logged with its exception.
        FirebaseAuth.getInstance().signInAnonymously()
                .addOnCompleteListener(MainActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(MainActivity.class.getName(), "signInAnonymously:success");
                            getUniqueId();
                        } else {
                            Log.w(MainActivity.class.getName(), "signInAnonymously:failure", task.getException());
                        }
                    }
                });

        coin = new EarnCoin(getApplicationContext());

        // Created and started once here. onStart, onResume and onPause then start or pause this
        // same player, and onDestroy releases it.
        mMediaPlayer = MediaPlayer.create(this, R.raw.correcta1);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();

        // Runs only when the file is absent, so progress survives later launches.
        // LevelGroupActivity turns the first field 1 into lvl 0, which unlocks group 0 only.
        if (!fileExist()) {
            writeData("1|10");
        }

        linBtn = (LinearLayout) findViewById(R.id.LinBtn);
        linearPlay = (LinearLayout) findViewById(R.id.linearplay);
        linearEarn = (LinearLayout) findViewById(R.id.linearearn);
        linearRestart = (LinearLayout) findViewById(R.id.linearrestart);
        linearMore = (LinearLayout) findViewById(R.id.linearmore);

        // Compares the running package name with the name joined from packagePart1 to
        // packagePart6. On a mismatch, status is null and getBytes throws a NullPointerException,
        // ending onCreate here.
        String mname = getPackageName();
        boolean mgood = mname.compareTo(packagePart1 + packagePart2 + packagePart3 + packagePart4 + packagePart5 + packagePart6) == 0;
        final String status = mgood ? "Y" : null;
        if (status == null)
            status.getBytes();

        LetsPlay = (TextView) findViewById(R.id.letsPlay);
        resButton = (TextView) findViewById(R.id.resetAppButton);
        earnButton = (TextView) findViewById(R.id.earncoin);
        WorkApp = (TextView) findViewById(R.id.workApp);
        Sound = (ImageView) findViewById(R.id.sound);
        mRate = (ImageView) findViewById(R.id.img_rateapp);

        move_to_top = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);

        linBtn.setVisibility(View.VISIBLE);
        // The button block is made visible before its slide-in starts; onStart replays the same
        // animation.
        linBtn.startAnimation(move_to_top);

        custom_font = Typeface.createFromAsset(getAssets(), "font/hacen.otf");

        LetsPlay.setTypeface(custom_font);
        resButton.setTypeface(custom_font);
        earnButton.setTypeface(custom_font);
        WorkApp.setTypeface(custom_font);

        context = this;

        initSounds();

        // Sets the icon from the stored setting before any tap, so it matches what playSound will
        // do.
        if (coin.isSoundEnabled()) {
            Sound.setImageResource(R.drawable.sound);
        } else {
            Sound.setImageResource(R.drawable.mute);
        }

        linearPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ThisApplication.getInstance().trackEvent("Main Activities", "linearPlay", "linearPlay Clicked");
                Intent mIntent = new Intent(MainActivity.this, LevelGroupActivity.class);
                startActivity(mIntent);
                playSound(shortSound);
            }
        });

        linearRestart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(shortSound);
                ThisApplication.getInstance().trackEvent("Main Activities", "linearRestart", "linearRestart Clicked");

                // The dialog is only built here; the listeners below are attached to its two
                // buttons before show() is called.
                final Dialog dialog = showAlertDialog(getString(R.string.reset_title),
                        getString(R.string.reset_msg), R.drawable.gresit,
                        getString(R.string.reset_yes), getString(R.string.reset_no));
                Button okBtn = (Button) dialog.findViewById(R.id.dialogBtn);
                Button cancelBtn = (Button) dialog.findViewById(R.id.dialogBtn2);
                okBtn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        playSound(shortSound);
                        // Overwrites the whole save file with the point_give string resource. That
                        // string therefore needs the same '|'-separated layout that
                        // LevelGroupActivity reads, with the level as its first field.
                        writeData(getString(R.string.point_give));
                        dialog.dismiss();

                    }
                });

                cancelBtn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        playSound(shortSound);
                    }
                });
                dialog.show();
            }
        });

        linearEarn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(shortSound);
                Intent mIntent = new Intent(MainActivity.this, EarnCoinActivity.class);
                startActivity(mIntent);
                ThisApplication.getInstance().trackEvent("Main Activities", "linearEarn", "linearEarn Clicked");
            }
        });

        linearMore.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                playSound(shortSound);
                final String appPackageName = context.getPackageName();
                // Opens this app's own store page, using the running package name.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(browserIntent);
                ThisApplication.getInstance().trackEvent("Main Activities", "linearRate", "linearRate Clicked");
            }
        });

        Sound.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Flips the stored sound flag and the icon. The music player itself is started or
                // paused only in onStart and onResume.
                if (coin.isSoundEnabled()) {
                    Sound.setImageResource(R.drawable.mute);
                    coin.setStateSound(false);

                } else {
                    Sound.setImageResource(R.drawable.sound);
                    coin.setStateSound(true);

                }
            }
        });

        mRate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                playSound(shortSound);
                final String appPackageName = context.getPackageName();
                // Same store link as the More button; only the tracked event label differs.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(browserIntent);
                ThisApplication.getInstance().trackEvent("Main Activities", "Button Rate App", "Button RateApp Clicked");
            }
        });

        // A launch carrying the pushnotification extra sets GAME_INDEX to -1 and starts TheGame in
        // a cleared task. The menu is then finished, but only after all of the setup above,
        // including the music, has already run.
        if (getIntent().hasExtra("pushnotification")) {
            sharedPreferences.edit().putInt(Constant.GAME_INDEX, -1).apply();
            Intent mIntent = new Intent(getApplicationContext(), TheGame.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
            finish();
        }
    }

    /**
     * Writes three values under tbl_fcm_token/<uid>: the uid, the given device token and the
     * static advertising ID. Calling again rewrites the same keys.
     */
    private void saveTokenToServer(String userToken){

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("tbl_fcm_token");

        // getCurrentUser() is null while no user is signed in. Because this runs inside
        // getUniqueId's try block, the resulting exception is caught and logged there.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        databaseReference.child(uid).child(Constant.USER_UID).setValue(uid);
        databaseReference.child(uid).child(Constant.DEVICE_TOKEN).setValue(userToken);
        databaseReference.child(uid).child(Constant.USER_UNIQUE_ID).setValue(mAdvertisingId);
    }

    /**
     * Starts a new single-thread executor on every call, from sign-in success and from each
     * onResume. The token is sent only when both the advertising ID and a stored device token are
     * non-empty.
     */
    public void getUniqueId() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A blocking call, so it runs on the worker thread rather than the main
                    // thread. Any failure, including an unavailable ID service, falls to the catch
                    // below and is logged.
                    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(MainActivity.this);
                    mAdvertisingId = idInfo != null ? idInfo.getId() : null;
                    Log.i(Constant.LOG_TAG, "UIDMY: "+mAdvertisingId);
                    if (!TextUtils.isEmpty(mAdvertisingId)) {
                        SharedPreferences sharedPref = getSharedPreferences(Constant.PREF_NAME, MODE_PRIVATE);
                        String userToken = sharedPref.getString(Constant.DEVICE_TOKEN,null);
                        // The device token comes from preferences; if no token is stored yet,
                        // nothing is sent on this pass.
                        if(!TextUtils.isEmpty(userToken)){
                            saveTokenToServer(userToken);
                        }
                    }
                } catch (Exception e) {
                    Log.e(MainActivity.class.getName(),"error occurred ");
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }
        });
        // The queued lookup still runs; the worker thread ends once it is done.
        executor.shutdown();

    }


    private void initSounds() {

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Up to four streams on the music channel. shortSound is the click used by playSound
        // across the menu and dialogs.
        sounds = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        shortSound = sounds.load(this, R.raw.correcte1, 1);
        menuSound = sounds.load(this, R.raw.sound_image, 1);

    }

    private void playSound(int si) {
        // Plays at full volume on both channels with no loop and normal rate. It plays only when
        // EarnCoin reports sound enabled.
        if (coin.isSoundEnabled()) {
            sounds.play(si, 1, 1, 0, 0, 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Checks the same internal files path that openFileOutput writes to in writeData.
     */
    public boolean fileExist() {
        File file = new File(getFilesDir() + File.separator + "thewords.dat");
        return file.exists();
    }

    /**
     * MODE_PRIVATE replaces the file's contents instead of appending. An IOException is ignored,
     * so a failed write leaves the old file or none.
     */
    private void writeData(String info) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("thewords.dat", Context.MODE_PRIVATE));
            outputStreamWriter.write(info);
            outputStreamWriter.close();
        } catch (IOException e) {
        }
    }

    SmartImageView smart_Image;

    /**
     * Builds the dialog2 layout. An imgRsc of 0 hides the image, and a null button label hides
     * that button. Every call reassigns smart_Image to the new dialog's image view.
     */
    private Dialog showAlertDialog(String title, String msg, int imgRsc,
                                   String str1, String str2) {
        Dialog dialog = new Dialog(this, R.style.dialogStyle);
        dialog.setContentView(R.layout.dialog2);

        // To make Dialog Background Transparent.
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        // Touching outside does not close the dialog; it closes through its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        smart_Image = (SmartImageView) dialog.findViewById(R.id.imageDialog);
        Button b1 = (Button) dialog.findViewById(R.id.dialogBtn);
        Button b2 = (Button) dialog.findViewById(R.id.dialogBtn2);
        TextView title1 = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView txtmsg = (TextView) dialog.findViewById(R.id.dialog_msg);


        if (imgRsc != 0)
            smart_Image.setImageResource(imgRsc);
        else
            smart_Image.setVisibility(View.GONE);

        if (str1 == null)
            b1.setVisibility(View.GONE);
        else
            b1.setText(str1);

        if (str2 == null)
            b2.setVisibility(View.GONE);
        else
            b2.setText(str2);

        title1.setText(title);
        txtmsg.setText(msg);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "font/hacen.otf");

        title1.setTypeface(custom_font);
        txtmsg.setTypeface(custom_font);
        b1.setTypeface(custom_font);
        b2.setTypeface(custom_font);

        return dialog;
    }

    @Override
    public void onBackPressed() {
        playSound(shortSound);
        final Dialog dialog = showAlertDialog(getString(R.string.exit_title),
                getString(R.string.exit_msg), R.drawable.need_score,
                getString(R.string.reset_yes), getString(R.string.reset_no));

        Button okBtn = (Button) dialog.findViewById(R.id.dialogBtn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.dialogBtn2);

        okBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                playSound(shortSound);
                finish();
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                playSound(shortSound);
            }
        });
        dialog.show();
    }

    @Override
    public void onStart() {

        super.onStart();

        // Replays the slide-in each time the activity becomes visible again.
        linBtn.startAnimation(move_to_top);

        // Starts or pauses the music by the stored setting; onResume repeats this check after each
        // pause.
        if (coin.isSoundEnabled()) {
            Sound.setImageResource(R.drawable.sound);
            mMediaPlayer.start();
        } else {
            Sound.setImageResource(R.drawable.mute);
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, possibly before sign-in has completed; saveTokenToServer's
        // null-user case is then caught inside getUniqueId.
        getUniqueId();

        if (coin.isSoundEnabled()) {
            Sound.setImageResource(R.drawable.sound);
            mMediaPlayer.start();
        } else {
            Sound.setImageResource(R.drawable.mute);
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music always pauses when the menu leaves the foreground; onResume decides whether to
        // restart it.
        mMediaPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMediaPlayer.pause();
        // Releases the player and the sound pool created in onCreate; neither may be used after
        // this.
        mMediaPlayer.release();
        sounds.release();
    }
}
