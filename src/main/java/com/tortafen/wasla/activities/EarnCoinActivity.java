/*
 * Runs the screen where the player earns coins: a set of one-time buttons (social links and app
 * sharing) that each add a configured number of coins, and a rewarded video ad that adds coins
 * every time it is watched. The level and coin count live in a private file as one "level|coins"
 * record. onCreate reads that record into the lvl and coins strings, and each grant adds to coins,
 * refreshes txtcoin and rewrites the whole record. Flags kept through EarnCoin remember which
 * one-time buttons were used, and onResume hides those buttons. An earned video reward opens a
 * gift dialog whose score counts up after a 4-second delay, driven by a Timer and a worker thread.
 */
package com.tortafen.wasla.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.loopj.android.image.SmartImageView;
import com.tortafen.wasla.R;
import com.tortafen.wasla.data.ThisApplication;
import com.tortafen.wasla.tools.EarnCoin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Timer;
import java.util.TimerTask;

public class EarnCoinActivity extends Activity {
	/**
	 * Each plain button grants coins once and records a flag. Each "plus" twin only opens the same
	 * link or share sheet, with no flag and no coins, so it can be used any number of times.
	 */
	Button btninsta, btninstaplus, btnback, btntwitter, btntwitterplus,
			btnfb, btnfbplus, btnshareapp, btnshareappplus;
	LinearLayout btnrewardvid;
	/**
	 * These mirror the two fields of the save file as text. Every grant parses them with
	 * Integer.parseInt, adds to them and writes them back.
	 */
	private String lvl = "0", coins = "0";
	TextView txttitle, txtcoin;
	TextView mTextCoins;
	private AdView adView;
	 // Parts of the expected package name
	 String packagePart1 = "co"; 
	 String packagePart2 = "m.te"; 
	 String packagePart3 = "chni"; 
	 String packagePart4 = "man."; 
	 String packagePart5 = "wa"; 
	 String packagePart6 = "sla";


	/**
	 * Stays null until a load succeeds and is cleared again after each dismissal.
	 * showRewardedVideo checks it for null before showing.
	 */
	private RewardedAd mRewardedAd;
	boolean isLoading;
	Typeface custom_font;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	Typeface mRiddleFont, mFontBack;
	SmartImageView mDimg1, mDimg2, mDimg3;
	Animation mAnimZoom;
	SoundPool sounds;
	Button dialogBtn;
	/**
	 * One Timer serves each gift dialog. contextInitialized cancels the previous Timer before
	 * making a new one, and onDestroy cancels the current one.
	 */
	Timer timer;
	ImageView smallImageGift, smallImageCoin;
	String points;
	TextView score;
	LottieAnimationView mGiftImage;
	LinearLayout mLinearPoint;
	EarnCoin coin;

	private static final String TAG = EarnCoinActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws, so this call stays above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.earn_coin);

		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});

		// The load starts at once and the initialization listener does nothing. If the button is
		// tapped before the ad arrives, showRewardedVideo only logs.
		loadRewardedAd();

		// The same zoom animation is used for the small gift icon here and for mDimg2 in the
		// reward dialog.
		mAnimZoom = AnimationUtils.loadAnimation(this, R.anim.zoom_play);
		mGiftImage = findViewById(R.id.content_load2);

		mLinearPoint = findViewById(R.id.linearPoint);
		
		//AdView
		adView = findViewById(R.id.adView);
	    // The banner is made visible once it loads and removed from the layout (GONE) if the
	    // request fails, so a failed ad leaves no empty space.
	    adView.loadAd(new AdRequest.Builder().build());		
	    adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                adView.setVisibility(View.GONE);
            }

        });

		// createFromAsset throws if a font asset is missing, so these three files must exist under
		// assets/font.
		custom_font = Typeface.createFromAsset(getAssets(),
				"font/hacen.otf");
		mFontBack = Typeface.createFromAsset(getAssets(),
				"font/gsstwo.ttf");
		
		mRiddleFont = Typeface.createFromAsset(getAssets(),
				"font/OoredooArabic-Heavy.ttf");

		// Deliberately crash when the app runs under another package name
		if (getPackageName().compareTo(packagePart1 + packagePart2 + packagePart3
				+ packagePart4 + packagePart5 + packagePart6) != 0) {
			((String) null).getBytes();
		}
		btninsta = findViewById(R.id.button4);
		btninstaplus = findViewById(R.id.button4plus);
		btntwitter = findViewById(R.id.button2);
		btntwitterplus = findViewById(R.id.button2plus);
		btnfb = findViewById(R.id.button1);
		btnfbplus = findViewById(R.id.button1plus);
		btnshareapp = findViewById(R.id.button7);
		btnshareappplus = findViewById(R.id.button7plus);
		btnrewardvid = findViewById(R.id.linearRewaeding);

		smallImageGift = findViewById(R.id.imgGift);

		smallImageCoin = findViewById(R.id.imgCoin);
		// Starts the zoom on the small gift icon as soon as the screen is built.
		smallImageGift.startAnimation(mAnimZoom);

		btnback = findViewById(R.id.button_back);
		txtcoin = findViewById(R.id.textView1);
		txttitle = findViewById(R.id.textView2);
		mTextCoins = findViewById(R.id.txtCoins);

		mTextCoins.setTypeface(custom_font);
		btninsta.setTypeface(custom_font);
		btninstaplus.setTypeface(custom_font);
		btntwitter.setTypeface(custom_font);
		btntwitterplus.setTypeface(custom_font);
		btnfb.setTypeface(custom_font);
		btnfbplus.setTypeface(custom_font);
		btnshareapp.setTypeface(custom_font);
		btnshareappplus.setTypeface(custom_font);

		btnrewardvid.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Show the video
				showRewardedVideo();
			}
		});


		txttitle.setTypeface(custom_font);
		btnback.setTypeface(mFontBack);

		// setStatusBarColor exists only from API 21, hence the version check.
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the color to take effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = EarnCoinActivity.this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#ff12a4a7"));
		}

		txttitle.setText("كسب النقاط");
		// if file not exist will create a new one with level 1 and 10 coins
		if (!fileExist()) {
			writeData("1|10");
		}

		// The pipe is escaped because split takes a regular expression. For the first-run record
		// "1|10", lvl becomes "1" and coins becomes "10". An empty field falls back to "0".
		lvl = readData().split("\\|")[0];
		if (lvl.isEmpty()) {
			lvl = "0";
		}
		coins = readData().split("\\|")[1];
		if (coins.isEmpty()) {
			coins = "0";
		}
		// A negative saved count is clamped to 0 only in memory. The file keeps its old value
		// until the next grant rewrites it.
		if (Integer.parseInt(coins) < 0) {
			coins = "0";
		}

		btnback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// The flag is stored first so that onResume hides this button when the player returns from
		// the link. For example, coins "10" plus a resource value of 20 gives "30", and the file
		// becomes "1|30".
		btnfb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// remember the click so these coins are given only once
				EarnCoin.setIfEarnButtonClicked(EarnCoinActivity.this,
						"Facebook", true);

				// Disabling right away stops a second tap from granting the coins twice before the
				// activity leaves the screen.
				btnfb.setEnabled(false);

				coins = "" + (Integer.parseInt(coins)
						+ Integer.parseInt(getString(R.string.how_much_for_facebook_coins)));
				txtcoin.setText(coins);
				writeData(Integer.parseInt(lvl) + "|"
						+ Integer.parseInt(coins));
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(getString(R.string.facebook_link))));
				
				ThisApplication.getInstance().trackEvent("Earn Coin", "Button Facebook", "Button Facebook Clicked");
			}
		});
		// Opens the same link as btnfb, but sets no flag and adds no coins.
		btnfbplus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(getString(R.string.facebook_link))));
			}
		});

		// Follows the same steps as the first social button under the key "twitter". The keys are
		// case-sensitive and must match the ones checked in onResume.
		btntwitter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// remember the click so these coins are given only once
				EarnCoin.setIfEarnButtonClicked(EarnCoinActivity.this,
						"twitter", true);

				btntwitter.setEnabled(false);

				coins = "" + (Integer.parseInt(coins)
						+ Integer.parseInt(getString(R.string.how_much_for_twitter_coins)));
				txtcoin.setText(coins);
				writeData(Integer.parseInt(lvl) + "|"
						+ Integer.parseInt(coins));
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(getString(R.string.twitter_link))));
				
				ThisApplication.getInstance().trackEvent("Earn Coin", "Button Twitter", "Button Twitter Clicked");
			}
		});
		btntwitterplus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(getString(R.string.twitter_link))));
			}
		});

		// Follows the same steps under the key "insta". The coin amount comes from its own string
		// resource.
		btninsta.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// remember the click so these coins are given only once
				EarnCoin.setIfEarnButtonClicked(EarnCoinActivity.this, "insta",
						true);

				btninsta.setEnabled(false);

				coins = "" + (Integer.parseInt(coins)
						+ Integer.parseInt(getString(R.string.how_much_for_insta_coins)));
				txtcoin.setText(coins);
				writeData(Integer.parseInt(lvl) + "|"
						+ Integer.parseInt(coins));
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(getString(R.string.insta_link))));

				ThisApplication.getInstance().trackEvent("Earn Coin", "Button Instagram", "Button Instagram Clicked");
			}
		});
		btninstaplus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(getString(R.string.insta_link))));
			}
		});

		// The coins are added as soon as the share sheet is launched, whether or not anything is
		// actually sent.
		btnshareapp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// remember the click so these coins are given only once
				EarnCoin.setIfEarnButtonClicked(EarnCoinActivity.this,
						"ShareApp", true);

				btnshareapp.setEnabled(false);

				coins = "" + (Integer.parseInt(coins)
						+ Integer.parseInt(getString(R.string.how_much_for_shareapp_coins)));
				txtcoin.setText(coins);
				writeData(Integer.parseInt(lvl) + "|"
						+ Integer.parseInt(coins));
				// Launch Share screen
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);

				// The shared text holds the app name and a store link built from getPackageName,
				// so the link follows the installed package.
				sendIntent.putExtra(
						Intent.EXTRA_TEXT,
						"إنضم إلى #لعبة "
								+ getString(R.string.app_name)
								+ " متوفرة لأجهزة #أندرويد حملها على جوجل بلاي مجانا"
								+ "\n, \n" + " من هنا "
								+ "https://play.google.com/store/apps/details?id="
								+ getPackageName());
				sendIntent.setType("text/plain");
				startActivity(sendIntent);

				ThisApplication.getInstance().trackEvent("Earn Coin", "Button Share App", "Button ShareApp Clicked");
			}
		});
		// Sends the same share text as btnshareapp but grants nothing.
		btnshareappplus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(
						Intent.EXTRA_TEXT,
						"إنضم إلى #لعبة "
								+ getString(R.string.app_name)
								+ " متوفرة لأجهزة #أندرويد حملها على جوجل بلاي مجانا"
								+ "\n, \n" + " من هنا "
								+ "https://play.google.com/store/apps/details?id="
								+ getPackageName());
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate and again on return from a link or the share sheet. It
		// refreshes the coin label from the in-memory field and applies the saved flags.
		txtcoin.setText(coins);
		// here we disable each button if the user clicked for it (OnResume)
		if (!EarnCoin.getIfEarnButtonClicked(EarnCoinActivity.this, "Facebook")) {
			btnfb.setEnabled(true);
		} else {
			btnfb.setEnabled(false);
			btnfb.setVisibility(View.GONE);
		}
		if (!EarnCoin.getIfEarnButtonClicked(EarnCoinActivity.this, "twitter")) {
			btntwitter.setEnabled(true);
		} else {
			btntwitter.setEnabled(false);
			btntwitter.setVisibility(View.GONE);
		}
		if (!EarnCoin.getIfEarnButtonClicked(EarnCoinActivity.this, "insta")) {
			btninsta.setEnabled(true);
		} else {
			btninsta.setEnabled(false);
			btninsta.setVisibility(View.GONE);
		}
		if (!EarnCoin.getIfEarnButtonClicked(EarnCoinActivity.this, "ShareApp")) {
			btnshareapp.setEnabled(true);
		} else {
			btnshareapp.setEnabled(false);
			btnshareapp.setVisibility(View.GONE);
		}

	}

	// checks whether the local save file exists
	public boolean fileExist() {
		// Resolves to the same file that openFileOutput and openFileInput use, because both work
		// inside getFilesDir().
		File file = new File(getFilesDir() + File.separator + "thewords.dat");
		return file.exists();
	}

	/**
	 * MODE_PRIVATE without append replaces the whole file, so every caller must pass the full
	 * "level|coins" record. An IOException is caught and ignored, so a failed write leaves the
	 * file behind the in-memory count.
	 */
	private void writeData(String data) {
		OutputStreamWriter outputStreamWriter = null;
		try {
			outputStreamWriter = new OutputStreamWriter(openFileOutput(
					"thewords.dat", Context.MODE_PRIVATE));

			outputStreamWriter.write(data);
			// Closing flushes the writer's buffer. Without it the record might never reach the
			// file.
			outputStreamWriter.close();
		} catch (IOException e) {
		}
	}

	// reads the local save file, "" when it can't be read
	private String readData() {
		String ret = "";
		try {
			// openFileInput throws FileNotFoundException, an IOException, when the file is
			// missing. The catch below then returns "".
			InputStream inputStream = openFileInput("thewords.dat");
			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();
				// readLine strips line breaks, so a record spread over several lines would be
				// joined into one string.
				while ((receiveString = bufferedReader.readLine()) != null) {
					stringBuilder.append(receiveString);
				}
				ret = stringBuilder.toString();
				
				inputStream.close();
			}
		} catch (IOException e) {
		}
		return ret;
	}

	// Load the rewarded ad shown from the reward button
	private void loadRewardedAd() {

		RewardedAd.load(this, AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.getMessage());
                // After a failed load the field stays null and nothing here retries, so the reward
                // button only logs.
                mRewardedAd = null;
                isLoading = false;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                Log.d(TAG, "Ad was loaded.");
                isLoading = false;
				// The full-screen callback is attached as soon as the ad arrives, so it is in
				// place before show is ever called.
				mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdShowedFullScreenContent() {
						Log.d(TAG, "Ad was shown.");
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						Log.d(TAG, "Ad failed to show.");
					}

					@Override
					public void onAdDismissedFullScreenContent() {
						Log.d(TAG, "Ad was dismissed.");
						// Don't forget to set the ad reference to null so you
						// don't show the ad a second time.
						mRewardedAd = null;
						// Reloading right after dismissal gets the next ad ready for the following
						// tap.
						loadRewardedAd();
					}
				});
            }
        });
	}



	// Reward Video - Shown when the reward video is available
	private void showRewardedVideo() {
		// The reference is null before the first load completes and between a dismissal and the
		// next load.
		if (mRewardedAd != null) {
			mRewardedAd.show(this, new OnUserEarnedRewardListener() {
				@Override
				public void onUserEarnedReward(RewardItem rewardItem) {
					Log.d(TAG, "The user earned the reward.");
					// The amount comes from a string resource, not from rewardItem. For example,
					// coins "30" plus 50 gives "80", and the file becomes "1|80". The dialog opens
					// only after the save.
					coins = "" + (Integer.parseInt(coins)
							+ Integer.parseInt(getString(R.string.how_much_for_rewarded_video_coins)));
					txtcoin.setText(coins);
					writeData(Integer.parseInt(lvl) + "|" + Integer.parseInt(coins));

					showDialog();
				}
			});
		} else {
			Log.d(TAG, "The rewarded ad wasn't ready yet.");
		}
	}

	public void showDialog() {
		// Resetting counter makes each dialog's count start from zero.
		counter = 0;
		// showAlertReward must run first: it sets mDimg2, score and dialogBtn, which the steps
		// below use. The reward itself is added by the caller, onUserEarnedReward.
		final Dialog dialog = showAlertReward();

		contextInitialized();
		
	    // After 4000 ms the second image zooms in and the score appears. This is the same delay
	    // the Timer waits before counting, so the numbers start as the score becomes visible.
	    new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mDimg2.setVisibility(View.VISIBLE);
				mDimg2.startAnimation(mAnimZoom);
				score.setVisibility(View.VISIBLE);
			}
		}, 4000);

		// setCanceledOnTouchOutside(false) means a touch outside the dialog does not close it, so
		// this button is the on-screen way out.
		dialogBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private Dialog showAlertReward() {
		// custom dialog
		final Dialog dialog = new Dialog(this, R.style.dialogStyle);

		// setting custom layout to the dialog
		dialog.setContentView(R.layout.dialog_gift);

		// A transparent decor view lets the dialog_gift layout show without the default dialog
		// background.
		dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
				
		// The views are kept in fields because showDialog's delayed Runnable and the counting
		// thread reach them after this method returns.
		mDimg1 = (SmartImageView) dialog.findViewById(R.id.dialogimg1);
		mDimg1.setImageResource(R.drawable.box);
		mDimg2 = (SmartImageView) dialog.findViewById(R.id.dialogimg2);
		mDimg3 = (SmartImageView) dialog.findViewById(R.id.dialogimg3);

		dialogBtn = (Button) dialog.findViewById(R.id.dialogBtn);
		score = (TextView) dialog.findViewById(R.id.points);

		score.setTypeface(mRiddleFont);
		return dialog;
	}

	private void playSound(final int soundId) {
		// check if sound enabled for this user
		if (coin.isSoundEnabled())
			sounds.play(soundId, 1f, 1f, 0, 0, 1f);
	}

	/**
	 * counter is reset on the UI thread, incremented on the worker thread and read by posted UI
	 * updates. mGiftPoint is the value at which counting stops.
	 */
	private int counter = 0;
	int mGiftPoint = 10;

	// counts the gift score up after a delay
	public void contextInitialized() {
		// Score Animation. The previous dialog's timer has done its one task, so its thread is
		// ended here.
		if (timer != null) timer.cancel();
		// A fresh Timer is needed because a cancelled Timer cannot schedule new tasks.
		timer = new Timer();
		TimerTask doAsyncTask = new TimerTask() {
			@Override
			public void run() {
				// The count loop runs on its own thread, so its sleeps block neither the Timer
				// thread nor the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The loop makes mGiftPoint steps of 150 ms each. With 10 that is about
						// 1.5 s, and the loop ends once counter reaches 10.
						while (counter < mGiftPoint) {

							try {
								Thread.sleep(150);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// View changes must run on the UI thread, so each update is posted
							// through score. It reads counter when it runs, which may already be
							// one higher than when it was posted.
							score.post(new Runnable() {
								@Override
								public void run() {
									score.setText("+" + counter);
								}
							});
							counter++;
						}
					}
				}).start();
			}
		};
		// Waits the same 4000 ms as the Handler in showDialog before the count starts.
		timer.schedule(doAsyncTask, 4000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling removes a count that has not started yet. A counting thread that has already
		// started keeps running until counter reaches mGiftPoint.
		if (timer != null) timer.cancel();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
