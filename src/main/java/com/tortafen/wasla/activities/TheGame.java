/*
 * Runs one level of a word-guessing game. It reads the saved "level|coins" record, loads that
 * level's riddle and answer from an XML asset, builds one box per answer letter, and fills twelve
 * letter buttons with the answer's letters mixed with random ones. Taps on letter buttons fill
 * boxes from the last index down, taps on boxes empty them, and createResult checks the boxes
 * after each change. Hints, skips and wins rewrite the saved record and then mostly finish and
 * relaunch this activity, so the next onCreate picks up the new level. Banner and interstitial
 * ads, consent handling and sharing wrap around this loop.
 */
package com.tortafen.wasla.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.loopj.android.image.SmartImageView;
import com.tortafen.wasla.R;
import com.tortafen.wasla.data.ThisApplication;
import com.tortafen.wasla.tools.AudioPlayer;
import com.tortafen.wasla.tools.Commons;
import com.tortafen.wasla.tools.EarnCoin;
import com.tortafen.wasla.tools.Level;
import com.tortafen.wasla.tools.LevelSAXParserHandler;
import com.tortafen.wasla.tools.ShareToSocial;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class TheGame extends Activity {

	/**
	 * Answer boxes, one per letter of the answer, built by createWord. Index length-1 holds the
	 * first letter because boxes are filled from the end.
	 */
	private Button[] word_btn;
	
	/**
	 * Click sounds played in turn by randCharClick. index walks through them and wraps to 0 after
	 * the tenth.
	 */
	private int[] char_sounds={R.raw.a1,R.raw.a2,R.raw.a3,R.raw.a4,R.raw.a5,R.raw.a6,R.raw.a7,R.raw.a8,R.raw.a9,R.raw.a10};
	private int index=0;
	/**
	 * The answer for the current level, set by parseXML. It keeps this initial value if parsing
	 * does not reach a level.
	 */
	private String theWord = "999";
	/**
	 * Letters currently placed in the boxes, rebuilt by createResult from the last box to the
	 * first.
	 */
	private String resultWord = "";
	private String[] word_array;
	Button btn_back,btn_first,nagBtn,posBtn,btn_bomb,btn_next;
	ImageView btn_coin;
	TextView txtRbn,txt_riddle,dialog_title,dialog_msg,dialog_text;
	RelativeLayout root;
	Animation mAnimZoom,mAnimTran,mAnimShowing,mAnimFlash,mAnimFlash2,mAnimZooming,mAnimHeading,mAnimTop;
	ImageView imageRbn,coinIcn,hintAlert1,hintAlert2,hintAlert3,hintAlert4;
	SmartImageView smart_Image;
	public Button[] randBtn;
	Button dialogBtn,button8,button10,button11;
	Typeface mFontBack,mhacen;
	Context mContext;
	
	LinearLayout share_layout,Chart_layout;
	String Ribbon_Image;
	String Ribbon;
	String RiddleText;
	InterstitialAd mInterstitialAd;
	private ConsentForm form;
	/**
	 * Set to true once the player accepts the group-finished dialog. The interstitial dismiss
	 * callback and showInterstitialAd read it to choose between finishing and relaunching.
	 */
	public static boolean isGroupLevelFinished=false;
	/**
	 * Kept as decimal strings read from and written back to the saved record. Every calculation
	 * parses them with Integer.parseInt.
	 */
	private String lvl="0";
	private String coins="0";
	/**
	 * Letter pool for the decoy letter buttons. randomChars draws indices 0 to 24 from it.
	 */
	private String[] chars={"\u0627","\u0628","\u062a","\u062b","\u062c","\u062d","\u062e","\u062f","\u0630",
			"\u0631","\u0632","\u0633","\u0634","\u0635","\u0636","\u0637","\u0638","\u0639","\u063a",
			"\u0641","\u0642","\u0643","\u0644","\u0645","\u0646","\u0647","\u0648","\u064a"};
	StringBuilder sb;
	String packagePart1 = "co", packagePart2 = "m.te",packagePart3 = "chni",packagePart4 = "man.",packagePart5 = "wa",packagePart6 = "sla";
	EarnCoin coin;
	SoundPool sounds;
	int sound_image,sound_text,shortSound,clickSound,failureSound,winSound,levelSound,hintSound;
	AudioPlayer audioPlayer;
	/**
	 * Set by parseXML when the saved level lies past the end of the level list. onCreate then
	 * shows the final dialog instead of a board.
	 */
	boolean isLast=false;
	 private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Permitting all thread-policy checks lets network work, such as the DNS lookup in
		// isInternetAvailable, run on the main thread.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			try{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
			}catch(Exception e){}
		}
		// Reset on each launch so that a group completed in an earlier instance does not end this
		// one after its next ad.
		TheGame.isGroupLevelFinished=false;
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game_layout);
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        AdRequest adRequest = new AdRequest.Builder().build();
       
        // Loads one interstitial per activity instance. mInterstitialAd stays null until it
        // arrives, and showInterstitialAd falls back to finishing or relaunching while it is still
        // null.
        InterstitialAd.load(this,getString(R.string.admob_intertestial_id), adRequest, new InterstitialAdLoadCallback() {
 			@Override
 			public void onAdLoaded(InterstitialAd interstitialAd) {
 				// The mInterstitialAd reference will be null until
 				// an ad is loaded
 				mInterstitialAd = interstitialAd;				
 				Log.i(TheGame.class.getName(),"onAdLoaded");		
 			  if (mInterstitialAd != null) {
 				  mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
	                  @Override
	                  public void onAdDismissedFullScreenContent() {
	                    // Called when fullscreen content is dismissed.
	                    Log.d("TAG", "The ad was dismissed.");
	                    // After the ad closes, the game moves on: a finished group ends the
	                    // activity, otherwise the activity relaunches with the same intent and
	                    // reads the advanced level from the saved record.
	                    if(isGroupLevelFinished){
							finish();
							  
						}else{
							finish();
							startActivity(getIntent());
						}
	                  }

	                  @Override
	                  public void onAdFailedToShowFullScreenContent(AdError adError) {
	                    // Called when fullscreen content failed to show.
	                    Log.d("TAG", "The ad failed to show.");
	                  }

	                  @Override
	                  public void onAdShowedFullScreenContent() {
	                    // Called when fullscreen content is shown.
	                    // Make sure to set your reference to null so you don't
	                    // show it a second time.
	                    mInterstitialAd = null;
	                    Log.d("TAG", "The ad was shown.");
	                  }
	                });
 			  }
 						}

 			@Override
 			public void onAdFailedToLoad(LoadAdError loadAdError) {
 				Log.i(TheGame.class.getName(), loadAdError.getMessage());
 				// Handle the error
 				mInterstitialAd = null;				
 			}
 		});
        
        adView = (AdView) findViewById(R.id.adView);
 		AdRequest adRequest1 = new AdRequest.Builder().build();
 		adView.loadAd(adRequest1);
 		// The banner is shown only once an ad loads, and is removed from the layout when loading
 		// fails.
 		adView.setAdListener(new AdListener(){
 			@Override
 			public void onAdLoaded() {				
 				adView.setVisibility(View.VISIBLE);
 			}
 			
 			@Override
 			public void onAdFailedToLoad(LoadAdError adError) {				
 				adView.setVisibility(View.GONE);
 			}
 		});
 		 // EarnCoin supplies the sound on/off setting checked by playSound and by the ribbon and
 		 // letter sounds.
 		 coin=new EarnCoin(this.getApplicationContext());
 		 initSounds();
        mContext = TheGame.this;
        sb = new StringBuilder()
        .append(Environment.getExternalStorageDirectory().toString())
        .append(File.separator)
        .append(
        		getString(R.string.app_name));
        String packagee=packagePart1+packagePart2+packagePart3+packagePart4+packagePart5+packagePart6;
        // Deliberately crash when running under a different package name
		 if(!getPackageName().equals(packagee)){
			  	URL url = null;
				url.getFile();
			  }
	    	txtRbn = (TextView) findViewById(R.id.txt_ribon);
	    	txt_riddle = (TextView) findViewById(R.id.txt_riddle);
	        btn_first = (Button) findViewById(R.id.button5);
	        btn_bomb = (Button) findViewById(R.id.button4);
	        btn_back = (Button) findViewById(R.id.button1);
	        btn_next = (Button) findViewById(R.id.button12);
	        btn_coin = (ImageView) findViewById(R.id.button7);
	        imageRbn = (ImageView) findViewById(R.id.image_ribon);
	        hintAlert1=(ImageView)findViewById(R.id.hintalert1);
	        hintAlert2=(ImageView)findViewById(R.id.hintalert2);
	        hintAlert3=(ImageView)findViewById(R.id.hintalert3);
	        hintAlert4=(ImageView)findViewById(R.id.hintalert4);
	        
	        share_layout = (LinearLayout) findViewById(R.id.share_layout);
	        Chart_layout = (LinearLayout) findViewById(R.id.linearLayout2);
	        root = (RelativeLayout) findViewById(R.id.root);
			// Drawing cache is enabled on root, the view that the share buttons later pass to
			// Commons.getScoreUri.
			root.setDrawingCacheEnabled(true);
			root.buildDrawingCache();      
	        mFontBack = Typeface.createFromAsset(getAssets(), "font/gsstwo.ttf");
	        mhacen = Typeface.createFromAsset(getAssets(),
					"font/hacen.otf");
	        txtRbn.setTypeface(mhacen);
	    	txt_riddle.setTypeface(mhacen);
			btn_first.setTypeface(mhacen);
			btn_bomb.setTypeface(mhacen);
			btn_back.setTypeface(mFontBack);
	        mAnimTran = AnimationUtils.loadAnimation(this, R.anim.translate);
	        mAnimTop = AnimationUtils.loadAnimation(this, R.anim.slide_in_top2);
	        mAnimZoom = AnimationUtils.loadAnimation(this, R.anim.zoom_play);
	        mAnimShowing = AnimationUtils.loadAnimation(this, R.anim.showing);
	        mAnimHeading = AnimationUtils.loadAnimation(this, R.anim.heading);
	        mAnimZooming = AnimationUtils.loadAnimation(this, R.anim.zooming);
	        mAnimFlash = AnimationUtils.loadAnimation(this, R.anim.alpha_flash);
	        mAnimFlash2 = AnimationUtils.loadAnimation(this, R.anim.alpha_flash2);	 
	        // Runs after the wrong-answer flash on the boxes. It resets every box from the marked
	        // background to the filled one, so the player can edit the letters again.
	        mAnimFlash2.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					
					for(int t=0;t<word_btn.length;t++){
					word_btn[t].setBackgroundResource(R.drawable.matchbox2);					
					}
					
				}
	        });
				Chart_layout.setVisibility(View.VISIBLE);
				Chart_layout.startAnimation(mAnimTop);
				randBtn = new Button[] { (Button) findViewById(R.id.char1),
						(Button) findViewById(R.id.char2),
						(Button) findViewById(R.id.char3),
						(Button) findViewById(R.id.char4),
						(Button) findViewById(R.id.char5),
						(Button) findViewById(R.id.char6),
						(Button) findViewById(R.id.char7),
						(Button) findViewById(R.id.char8),
						(Button) findViewById(R.id.char9),
						(Button) findViewById(R.id.char10),
						(Button) findViewById(R.id.char11),
						(Button) findViewById(R.id.char12)};
			
		// The saved record format is "level|coins"; for example, "12|40" gives lvl "12" and coins
		// "40". An empty level becomes "0", and a record without the second part, or with a
		// negative coin count, leaves coins at "0".
		lvl=readData().split("\\|")[0];
		if (lvl.isEmpty())
			lvl = "0";
		
		if(readData().split("\\|").length==2)
		coins=readData().split("\\|")[1];
		else 
			coins="0";
		
		if (coins.isEmpty())
			coins = "0";
		if (Integer.parseInt(coins)<0)
			coins = "0";
		// Levels are stored counting from 1 but the XML list is indexed from 0, so level 12 loads
		// list entry 11.
		parseXML(Integer.parseInt(lvl)-1);
		 audioPlayer= new AudioPlayer();
		if(!isLast){
		txt_riddle.setText(RiddleText); 
		txtRbn.setText(Ribbon); // set text
		// A level with an image plays the image sound and shows the picture from the image asset
		// folder. A text-only level hides the image view and plays the text sound instead. Either
		// way the share bar slides in.
		if(Ribbon_Image!=null){
			 Bitmap bitmap ;
			try {
				if(coin.isSoundEnabled())	
				{audioPlayer.play(this, R.raw.sound_image);}
							InputStream stream;
						stream = getAssets().open("image/"+Ribbon_Image);
						bitmap = BitmapFactory.decodeStream(stream);	
						stream.close();
						 imageRbn.setVisibility(View.VISIBLE);	
						 imageRbn.setImageBitmap(bitmap);
						 imageRbn.startAnimation(mAnimZooming);	
						 share_layout.setVisibility(View.VISIBLE);
						 share_layout.startAnimation(mAnimTran);
			} catch (IOException e) {	
				e.printStackTrace();
			} 
			
			}else{
				if(coin.isSoundEnabled())	
					{audioPlayer.play(this, R.raw.sound_text);}
				 imageRbn.setVisibility(View.GONE);
				 share_layout.setVisibility(View.VISIBLE);
				 share_layout.startAnimation(mAnimTran);
			}
		
		// Order matters: word_array must exist before createWord sizes the boxes and before
		// randomChars places the answer letters.
		word_array=getWord(theWord);
		createWord(word_array.length);
		randomChars();
		TextView textView2=(TextView)findViewById(R.id.textView2);
		textView2.setText(" "+lvl+" ");
		TextView textView1=(TextView)findViewById(R.id.textView1);
		textView1.setText(coins);
		}else{
			// Past the last level no board is built. The dialog offers to close itself or to open
			// the app's store page.
			final Dialog dialog = showAlertDialogFinal(
					getString(R.string.reset_msg_1),
					getString(R.string.reset_msg_2), R.drawable.ic_winner,
					getString(R.string.later),
					getString(R.string.appstory)
					);
				Button posBtn = (Button) dialog.findViewById(R.id.dialogBtn);
				Button nagBtn = (Button) dialog.findViewById(R.id.dialogBtn2);	
				posBtn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				nagBtn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						  Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
							startActivity(intent);
					}
				});
				dialog.show();
		}
		ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        
        // Inside the EEA or an unknown region, an UNKNOWN status loads the consent form, a
        // NON_PERSONALIZED status reloads the banner with the non-personalized flag, and a
        // PERSONALIZED status is only recorded. Everywhere else the banner is reloaded with a
        // default request.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
            	if(ConsentInformation.getInstance(getApplicationContext()).isRequestLocationInEeaOrUnknown()){
            		if(consentStatus==ConsentStatus.UNKNOWN){
                		 // form is the ConsentForm assigned further down in onCreate. Its
                		 // onConsentFormLoaded callback then shows it.
                		 form.load();
                	 }else{
                		 if(consentStatus==ConsentStatus.PERSONALIZED ){
           	        		ConsentInformation.getInstance(getApplicationContext()).setConsentStatus(ConsentStatus.PERSONALIZED);
           	        	}else{
           	        		if(consentStatus==ConsentStatus.NON_PERSONALIZED){
           	        			ConsentInformation.getInstance(getApplicationContext()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
           		        		loadAdsNonPersonalize();
           	        		}
           	        	}
                	 }
            	}else{
            		loadAdsPersonalize();
            	}
            	
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://policy.example/privacy-policy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                    	
                    	showForm();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                    	
                    	
                    	// The choice made on the form is stored and the banner is reloaded to
                    	// match it. Other outcomes leave the banner as already loaded.
                    	if(consentStatus==ConsentStatus.PERSONALIZED ){
           	        		ConsentInformation.getInstance(getApplicationContext()).setConsentStatus(ConsentStatus.PERSONALIZED);
           	        			loadAdsPersonalize();
           	        	}else{ 
           	        		if(consentStatus==ConsentStatus.NON_PERSONALIZED){
           	        			ConsentInformation.getInstance(getApplicationContext()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
               	        		loadAdsNonPersonalize();
           	        		}
           	        	}   	
                    	
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    	
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

	        btn_first.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ThisApplication.getInstance().trackEvent("TheGame", "BtnFirst", "BtnFirst Clicked");
				// Buying the first letter needs at least the how_much_for_first_letter price,
				// parsed from a string resource on each tap. For example, 40 coins and a price of
				// 10 leave 30, which is saved together with the unchanged level.
				if (Integer.parseInt(coins) >= Integer.parseInt(getString(R.string.how_much_for_first_letter))) {
					btn_first.setVisibility(View.INVISIBLE);
					coins = (Integer.parseInt(coins) - Integer
							.parseInt(getString(R.string.how_much_for_first_letter))) + "";
					TextView textView1 = (TextView) findViewById(R.id.textView1);
					textView1.setText(coins);
					playSound(hintSound);
					writeData(Integer.parseInt(lvl) + "|"
							+ Integer.parseInt(coins));
					// The first letter goes into the last box, which the fill order treats as the
					// first letter. Removing its listener stops the player from clearing it. A letter
					// the player already put there is taken out first, as a tap on the box would, so
					// its letter button shows again.
					if (word_btn[(word_btn.length-1)].getText() != "")
						word_btn[(word_btn.length-1)].callOnClick();
					word_btn[(word_btn.length-1)].setText(word_array[0].toUpperCase());
					word_btn[(word_btn.length-1)].setBackgroundResource(R.drawable.matchbox2);
					word_btn[(word_btn.length-1)].setOnClickListener(null);
					word_btn[(word_btn.length-1)].startAnimation(mAnimShowing);
					

					// Hides the first letter button that shows the first letter, so that letter
					// cannot be placed a second time. Setting i to 12 ends the loop after one
					// match.
					for (int i = 0; i < 12; i++) {
						if (randBtn[i].getText().equals(
								word_array[0].toUpperCase())) {
							randBtn[i].setVisibility(View.INVISIBLE);
							i = 12;
						}

					}
					// Rechecks the boxes, since the hint may complete the word.
					createResult();

				} else {
					// Too few coins: the first button opens the coin-earning screen and finishes
					// this activity, and the second relaunches this level.
					final Dialog dialog = showAlertDialog(
							getString(R.string.first_letter_msg_2),
							getString(R.string.earncoin),
							getString(R.string.ok));
					Button posBtn = (Button) dialog.findViewById(R.id.dialogBtn);
					Button nagBtn = (Button) dialog.findViewById(R.id.dialogBtn2);
					posBtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent in= new Intent(TheGame.this, EarnCoinActivity.class);
							startActivity(in);
							playSound(shortSound);
							finish();
							
							dialog.dismiss();

						}
					});
					nagBtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
							startActivity(getIntent());
							finish();
						}
					});
					dialog.show();
				}

			}
			});
	    btn_bomb.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ThisApplication.getInstance().trackEvent("TheGame", "BtnBomb", "BtnBomb Clicked");
				// Works like the first-letter hint: it checks the how_much_for_bomb price, saves
				// the reduced balance, then removes up to three decoy letters.
				if (Integer.parseInt(coins) >= Integer
						.parseInt(getString(R.string.how_much_for_bomb))) {
					btn_bomb.setVisibility(View.INVISIBLE);
					coins = (Integer.parseInt(coins) - Integer
							.parseInt(getString(R.string.how_much_for_bomb))) + "";
					TextView textView1 = (TextView) findViewById(R.id.textView1);
					textView1.setText(coins);
					writeData(Integer.parseInt(lvl) + "|"
							+ Integer.parseInt(coins));
					remove3Chars();

				} else {
					final Dialog dialog = showAlertDialog(
							getString(R.string.bomb_msg_2),
							getString(R.string.earncoin),
							getString(R.string.ok));
					Button posBtn = (Button) dialog.findViewById(R.id.dialogBtn);
					Button nagBtn = (Button) dialog.findViewById(R.id.dialogBtn2);
					posBtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent in= new Intent(TheGame.this, EarnCoinActivity.class);
							startActivity(in);
							playSound(shortSound);
							finish();
							dialog.dismiss();

						}
					});
					nagBtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
							startActivity(getIntent());
							finish();
						}
					});
					dialog.show();
				}

			}
		});
	    btn_next.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ThisApplication.getInstance().trackEvent("TheGame", "BtnSkip", "BtnSkip Clicked");
				if (Integer.parseInt(coins) >= Integer
						.parseInt(getString(R.string.how_much_for_skip))) {
					// Skipping first asks for confirmation. The confirm button checks the price
					// again before spending it.
					final Dialog dialog = showAlertDialogSkip(
							getString(R.string.skip_msg_3),
							getString(R.string.skip_msg_1),
							R.drawable.help,
							getString(R.string.yes),
							getString(R.string.no)
							);
					Button posBtn = (Button) dialog.findViewById(R.id.dialogBtn);
					Button nagBtn = (Button) dialog.findViewById(R.id.dialogBtn2);
					posBtn.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							if (Integer.parseInt(coins) >= Integer
									.parseInt(getString(R.string.how_much_for_skip))) {
								coins = (Integer.parseInt(coins) - Integer
										.parseInt(getString(R.string.how_much_for_skip))) + "";
								TextView textView1 = (TextView) findViewById(R.id.textView1);
								textView1.setText(coins);
								// Saves level+1 with the reduced coins, then relaunches so
								// onCreate loads the next level. For example, "12|40" with a skip
								// price of 30 becomes "13|10".
								writeData((Integer.parseInt(lvl) +1) + "|"
										+ Integer.parseInt(coins));
													
								finish();
								startActivity(getIntent());
								}
							dialog.dismiss();
						}
					});
					nagBtn.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
							}
					});
					dialog.show();
					
				} else {
					final Dialog dialog = showAlertDialog(
							getString(R.string.skip_msg_2),
							getString(R.string.earncoin),
							getString(R.string.ok));
					Button posBtn = (Button) dialog.findViewById(R.id.dialogBtn);
					Button nagBtn = (Button) dialog.findViewById(R.id.dialogBtn2);
					posBtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent in= new Intent(TheGame.this, EarnCoinActivity.class);
							startActivity(in);
							playSound(shortSound);
							   dialog.dismiss();
							   finish();
						}
					});
					nagBtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
							startActivity(getIntent());
							finish();
						}
						});
					dialog.show();
				}

			}
			});
	    btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
				playSound(shortSound);
				
			}
	    	
	    });   
		 // The coin icon leaves the game for the coin-earning screen and finishes this activity.
		 btn_coin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent in= new Intent(TheGame.this,
						EarnCoinActivity.class);
				startActivity(in);
				playSound(shortSound);
			    finish();
				}
			});

			// One listener serves the three share buttons and tells them apart by view id. Each
			// share uses a Uri that Commons.getScoreUri builds from the root view. Without a
			// network it only shows an alert.
			OnClickListener listener = new OnClickListener() {
		    	
		    	@Override
				public void onClick(View v) {
					if (Commons.isNetworkAvailable(mContext)) {
						final ShareToSocial mShareFunction = new ShareToSocial(mContext);
						Uri uri = Commons.getScoreUri(mContext, findViewById(R.id.root));
						String text="\u0633\u0627\u0639\u062f\u0648\u0646\u064a \u0641\u064a \u062d\u0644 \u0647\u0630\u0647 \u0627\u0644\u0645\u0631\u062d\u0644\u0629 \u0641\u064a #\u0644\u0639\u0628\u0629 #\u0648\u0635\u0644\u0629 #\u0645\u0639\u0644\u0648\u0645\u0627\u062a_\u0639\u0627\u0645\u0629 ";
						switch (v.getId()) {
						case R.id.button8:
							mShareFunction.shareOnFacebook(TheGame.this, uri);
							break;
						
						case R.id.button10:
							mShareFunction.shareByIntent(uri,"com.instagram.android",
									"image/*",text,"text/plain");
							break;
						case R.id.button11:
							mShareFunction.shareByIntent(uri,"com.whatsapp",
									"image/*",text,"text/plain");
							break;							
						default:
							break;
						}
					} else {
						Commons.showNetAlert(mContext,
								mContext.getString(R.string.alert),
								mContext.getString(R.string.alert_net_msg));
					}
				}
			};
			button8=(Button)findViewById(R.id.button8);
			button8.setOnClickListener(listener);
			button10=(Button)findViewById(R.id.button10);
			button10.setOnClickListener(listener);
			button11=(Button)findViewById(R.id.button11);
			button11.setOnClickListener(listener);
		}
	/**
	 * Builds the SoundPool (AudioAttributes from Lollipop up, the older constructor below that)
	 * and loads each effect once. The returned ids are what playSound passes to SoundPool.play.
	 * Volume keys are bound to the music stream.
	 */
	private void initSounds()
		{
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		       AudioAttributes audioAttributes = new AudioAttributes.Builder()
		           .setUsage(AudioAttributes.USAGE_GAME)
		           .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
		           .build();
		       sounds = new SoundPool.Builder()
		           .setAudioAttributes(audioAttributes)
		           .build();
		   } else {
		       sounds = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		   }
		winSound=sounds.load(this, R.raw.win, 1);
		failureSound=sounds.load(this, R.raw.failure, 1);
		clickSound=sounds.load(this, R.raw.a5, 1);
		sound_image=sounds.load(this, R.raw.sound_image, 1);
		sound_text=sounds.load(this, R.raw.sound_text, 1);
		shortSound=sounds.load(this, R.raw.correctd1, 1);
		hintSound=sounds.load(this, R.raw.show_letter, 1);
		levelSound=sounds.load(this, R.raw.correctf1, 1);
		}

	@Override
	protected void onStart() {
		super.onStart();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	@Override
    public void onDestroy()
    {
        super.onDestroy();
        // Frees the loaded effects. playSound must not run after this.
        sounds.release();
       
    }
	
	/**
	 * Plays a loaded effect at full volume, once and at normal rate, only when
	 * coin.isSoundEnabled() is true.
	 */
	private void playSound(int sound)
	{
		if(coin.isSoundEnabled())
		sounds.play(sound, 1, 1, 0, 0, 1);
	}
	
	/**
	 * Creates size answer boxes in world_layout. Above 8 letters, each box gets weight 1 and 14sp
	 * text so the row shares the width; up to 8 letters, boxes use the fixed size and 16sp. Each
	 * box's id is its index, and each gets the charOnClick listener.
	 */
	private void createWord(int size) {
		
		LinearLayout ll=(LinearLayout)findViewById(R.id.world_layout);
		
		LayoutParams params = new LayoutParams((int)getResources().getDimension(R.dimen.chart_width2),(int)getResources().getDimension(R.dimen.chart_height2));
		LayoutParams params2 = new LayoutParams((int)getResources().getDimension(R.dimen.chart_width2),(int)getResources().getDimension(R.dimen.chart_height2),1);

		word_btn = new Button[size];

		for (int i = 0; i < size; i++) {

			final Button box_btn = new Button(getApplicationContext());
			box_btn.setText("");
			box_btn.setId(i);
			box_btn.setTextColor(Color.parseColor("#ffffff"));
			if(8<size){
		
				box_btn.setLayoutParams(params2);
				box_btn.setTextSize(14);
			}else{
			
				box_btn.setLayoutParams(params);
				box_btn.setTextSize(16);
			}
			box_btn.setBackgroundResource(R.drawable.matchbox);
		    ll.addView(box_btn);
			word_btn[i] = box_btn;
			word_btn[i].setOnClickListener(charOnClick(word_btn[i]));
		    mhacen = Typeface.createFromAsset(getAssets(),
					"font/hacen.otf");
			word_btn[i].setTypeface(mhacen);

		}
	}
	/**
	 * Gives each of the 12 letter buttons its click listener and a random decoy letter. It then
	 * writes the answer letters over the first word_array.length entries of a shuffled index list.
	 * An answer longer than 12 letters would empty the list and make remove(0) throw.
	 */
	private void randomChars() {

		// Fill the letter boxes with random letters, then put the word's letters into shuffled boxes
        List<Object> numList = new LinkedList<Object>();
        Random randCharObj = new Random();
        for(int i=0;i<12;i++)
        {   
        	randBtn[i].setOnClickListener(randCharClick(randBtn[i],i));
        	int n = randCharObj.nextInt(25);
			randBtn[i].setText(chars[n]);
			mhacen = Typeface.createFromAsset(getAssets(),
					"font/hacen.otf");
			randBtn[i].setTypeface(mhacen);
            numList.add(i);
        }
        
        Collections.shuffle(numList);
        
        for(int i=0;i<word_array.length;i++)
          {
              int n = (Integer)numList.remove(0);
              randBtn[n].setText( word_array[i].toUpperCase());
          }
       
	}
	
	/**
	 * Returns the listener for one answer box. It shows again any hidden letter button whose
	 * getText() is == the box's text, then empties the box, restores its empty background and
	 * rechecks the word.
	 */
	private OnClickListener charOnClick(final Button button) {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				playSound(clickSound);
				for(int u=0;u<12;u++){
					if(randBtn[u].getVisibility()==View.INVISIBLE){
						if(randBtn[u].getText()==button.getText()){
							randBtn[u].setVisibility(View.VISIBLE);							
						}
					}
				}
				 button.setText("");
				 button.setBackgroundResource(R.drawable.matchbox);
				 createResult();
			}
		};
	}
	
	/**
	 * Returns the listener for one letter button. While the boxes are not full, it plays the next
	 * click sound, hides the tapped button and writes its letter into the highest-index empty box.
	 * For example, with 4 boxes the first tap fills box 3 and the next fills box 2. createResult
	 * runs after every tap.
	 */
	private OnClickListener randCharClick(final Button btn, int pos) {
		
		
		return new OnClickListener() {
        	@Override
            public void onClick(View v) {
        		try {
                
                if(resultWord.length() != word_array.length)
                {
                	// Wraps the sound counter back to 0 once it reaches the ten entries of
                	// char_sounds.
                	if (index==char_sounds.length||index<0){
                	index=0;
                	}
                	if(coin.isSoundEnabled()){
                	audioPlayer.play(TheGame.this, char_sounds[index]);
                	}
                	index++;
                	v.setVisibility(View.INVISIBLE);
                    // Now start filling from the last to the first
                    for(int i = word_array.length - 1; i >= 0; i--)
                    {
                        if(word_btn[i].getText() == "" )
                        {
                            // set text to its place
                        	word_btn[i].setBackgroundResource(R.drawable.matchbox2);
                            word_btn[i].setText(btn.getText());
                            
                            break;
                        }
                    }
                }
                createResult();
        		} catch (Exception e) {
                    e.printStackTrace();  // Log error to console for debugging
                }
              
            }
           
        };
       
    }
	/**
	 * Rebuilds resultWord from box length-1 down to 0, so the letter in the last box comes first,
	 * matching the fill order. The word is judged only when its length equals the answer's. A
	 * case-insensitive match shows the win dialog. A mismatch plays the failure sound, flashes the
	 * hint arrows and marks every box until mAnimFlash2 ends.
	 */
	private void createResult()
    {
        // Collect the placed letters from the last box to the first
        resultWord = "";
        
            for(int i = word_array.length - 1; i >= 0; i--)
            {
            	
                if(word_btn[i].getText() != "" )
                {
                    
                        resultWord += word_btn[i].getText();
                      
                    
                }
            }
       
        // When the word is filled
        if(resultWord.length() == word_array.length)
        {
             if (resultWord.equalsIgnoreCase(theWord)){            	
             showMyDialog(1,null);
            }else{
            	playSound(failureSound);
            	hintAlert1.startAnimation(mAnimFlash);
            	hintAlert2.startAnimation(mAnimFlash);
            	hintAlert3.startAnimation(mAnimFlash);
            	hintAlert4.startAnimation(mAnimFlash);
            	
            for (int p=0; p< word_btn.length;p++){
            	word_btn[p].setBackgroundResource(R.drawable.matchbox4);
            	word_btn[p].startAnimation(mAnimFlash2);
            	}
            }
        }
    }
	/**
	 * Splits the answer into one-letter strings. split("") may yield a leading empty entry, and
	 * list.remove("") drops only the first empty entry; for example, "abc" gives {"a","b","c"}.
	 */
	private String[] getWord(String str) {
		String[] letters;
		letters = str.split("");
		List<String> list = new ArrayList<String>();
		for(int i=0; i< letters.length; i++) {
		    list.add(letters[i]);
		   
		}
		list.remove("");
		return list.toArray(new String[list.size()]);
	
	}
	/**
	 * msg 1 is a win: it shows the correct image, adds a reward equal to the answer length and
	 * saves level+1 at once, so "12|40" with a 5-letter answer becomes "13|45". msg 2 only plays
	 * the failure sound. Any other value shows the image at the icon URL, hides the button and
	 * points, and closes on an image tap.
	 */
	private void showMyDialog(final int msg,String icon) {
		final Dialog dialog = new Dialog(TheGame.this, R.style.dialogStyle);
		dialog.setContentView(R.layout.dialog);
		dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		String reward = word_array.length + "";
		smart_Image = (SmartImageView) dialog.findViewById(R.id.imageDialog);
		dialogBtn = (Button) dialog.findViewById(R.id.dialogBtn);

		TextView pointsTv = (TextView) dialog.findViewById(R.id.points);
		mhacen = Typeface.createFromAsset(getAssets(),
				"font/gsstwo.ttf");
		dialogBtn.setTypeface(mhacen);
		if (msg == 1) {
			playSound(winSound);
			smart_Image.setImageResource(R.drawable.corect);
			smart_Image.startAnimation(mAnimZoom);
			dialogBtn.setText(" \u0645\u062a\u0627\u0628\u0639\u0629 ");
			pointsTv.setText("+" + reward);
			writeData(Integer.parseInt(lvl) + 1 + "|"
					+ (Integer.parseInt(coins) + Integer.parseInt(reward)));
			
		} else {
			if(msg==2){
			playSound(failureSound);
			}else{
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			pointsTv.setVisibility(View.GONE);
            dialogBtn.setVisibility(View.GONE);
            coinIcn=(ImageView)dialog.findViewById(R.id.dialogIcon);
         	coinIcn.setVisibility(View.GONE);
         	 smart_Image.setImageUrl(icon);
         	smart_Image.setOnClickListener(new OnClickListener() {
    			
    			@Override
    			public void onClick(View arg0) {
    				dialog.dismiss();
    				
    			}
    		});
			}
			
		}

		dialog.show();

		dialogBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(msg>0){
					// Solving level 10 gives 11, which leaves remainder 1, so a group of ten ends.
					// The group dialog then sets isGroupLevelFinished and shows the interstitial,
					// whose dismissal finishes the activity.
					if((Integer.parseInt(lvl)+1)%10==1){
						 final Dialog dialog = showAlertDialogLevel(
									getString(R.string.level_title),
									getString(R.string.level_msg),
									R.drawable.ic_launcher,
									getString(R.string.level_yes),
									null
									);
				 posBtn = (Button) dialog.findViewById(R.id.dialogBtn);
				 posBtn.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								dialog.dismiss();
								TheGame.isGroupLevelFinished=true;
								showInterstitialAd(isGroupLevelFinished);
								
							}
						});
				 dialog.show();
						
					}else{
						// Otherwise an interstitial is offered every number_of_stage_ad levels
						// when the host lookup succeeds. In all other cases the activity simply
						// relaunches to load the next level.
						if (Integer.parseInt(lvl) % Integer
								.parseInt(getString(R.string.number_of_stage_ad)) == 0){
							
					if (isInternetAvailable()) {
						showInterstitialAd(isGroupLevelFinished);
					} else {
						finish();
						startActivity(getIntent());

					}}else{
						finish();
						startActivity(getIntent());
								}
					}

				}
				dialog.dismiss();

			}
		});

	}
	 /**
	  * Returns true whenever the host name resolves, since an InetAddress never equals a String.
	  * Any lookup exception gives false. The lookup blocks the calling thread.
	  */
	 public boolean isInternetAvailable() {
			try {
				InetAddress ipAddr = InetAddress.getByName("google.com");
				return !ipAddr.equals("");

			} catch (Exception e) {
				return false;
			}

		}
		 /**
		  * Shows the loaded interstitial and leaves the next step to its dismiss callback. With no
		  * ad loaded, it finishes the activity and relaunches it unless a group was completed.
		  */
		 private void showInterstitialAd(boolean isGroupLevelFinished) {
	            if (mInterstitialAd != null) {
	                mInterstitialAd.show(this);
	            } else {
	                	if(isGroupLevelFinished){
		    			finish();
		    			
		    		}else{
		    			finish();
		    			startActivity(getIntent());
		    		} 
	            	
	            	  
	            	}
	        }
	 /**
	  * Overwrites the private file thewords.dat with the whole record. IO errors are dropped, so a
	  * failed write leaves the previous record in place.
	  */
	 private void writeData(String data) {
			try {
				OutputStreamWriter writer = new OutputStreamWriter(openFileOutput(
						"thewords.dat", MODE_PRIVATE));
				writer.write(data);
				writer.close();
			} catch (IOException e) {

			}

		}
		/**
		 * Reads the record back, joining all lines without separators. A missing or unreadable
		 * file yields an empty string, which onCreate treats as level 0 and 0 coins.
		 */
		private String readData() {
			String ret = "";
			try {
				InputStream inputStream = this.openFileInput("thewords.dat");
				if (inputStream != null) {
					InputStreamReader in = new InputStreamReader(inputStream);
					BufferedReader reader = new BufferedReader(in);
					StringBuilder sb = new StringBuilder();
					String receive = "";
					while ((receive = reader.readLine()) != null) {
						sb.append(receive);
					}
					inputStream.close();
					ret = sb.toString();
				}
			} catch (IOException e) {

			}
			return ret;
		}
		public void remove3Chars() {

			// Looks up the 12 letter buttons again by id. They are then visited in shuffled order,
			// so the hidden decoys vary between uses.
			Button[] letterButtons = new Button[12];
			letterButtons[0] = (Button) findViewById(R.id.char1);
			letterButtons[1] = (Button) findViewById(R.id.char2);
			letterButtons[2] = (Button) findViewById(R.id.char3);
			letterButtons[3] = (Button) findViewById(R.id.char4);
			letterButtons[4] = (Button) findViewById(R.id.char5);
			letterButtons[5] = (Button) findViewById(R.id.char6);
			letterButtons[6] = (Button) findViewById(R.id.char7);
			letterButtons[7] = (Button) findViewById(R.id.char8);
			letterButtons[8] = (Button) findViewById(R.id.char9);
			letterButtons[9] = (Button) findViewById(R.id.char10);
			letterButtons[10] = (Button) findViewById(R.id.char11);
			letterButtons[11] = (Button) findViewById(R.id.char12);

			List<Object> numList = new LinkedList<Object>();
			int n;

			for (int i = 0; i < 12; i++) {
				numList.add(i);
			}
			Collections.shuffle(numList);
			int d = 0;

			// Hides up to three shown letter buttons whose text is not in the answer. The loop
			// stops after three are hidden or once all 12 positions have been tried.
			while (d != 3 && !numList.isEmpty()) {
				n = (Integer) numList.remove(0);
				// A button qualifies only while it is still visible and its upper-cased text is
				// not one of the answer letters. Answer letters and already removed decoys are
				// therefore never hidden.
				if (letterButtons[n].getVisibility() == View.VISIBLE && !Arrays.asList(word_array).contains(
						letterButtons[n].getText().toString().toUpperCase())) {
					letterButtons[n].setVisibility(View.INVISIBLE);
					d = d + 1;
					playSound(hintSound);
					letterButtons[n].startAnimation(mAnimHeading);
				}

			}

		}
		/**
		 * Parses the whole LevelData.xml asset on every call. It copies the answer, riddle text,
		 * ribbon and image name of the entry at the given 0-based index. An index at or past the
		 * list size sets isLast instead; an exception is printed and ends parsing.
		 */
		private void parseXML(int level) {
			Level lv=null;
			AssetManager assetManager = getBaseContext().getAssets(); 
			try {
				InputStream inputStream = assetManager.open("LevelData.xml");
				SAXParserFactory saxPF =  SAXParserFactory.newInstance();
				SAXParser saxP = saxPF.newSAXParser();
				XMLReader xmlR = saxP.getXMLReader();
				LevelSAXParserHandler saxHandler = new LevelSAXParserHandler();
				xmlR.setContentHandler(saxHandler);
				xmlR.parse(new InputSource(inputStream));
				ArrayList<Level> levelList = saxHandler.getLevelList();	
				if(level>=levelList.size()){
					isLast=true;
				}else{
				// Get the requested level
				 lv = levelList.get(level);
				 theWord = lv.getAnswer();
				 RiddleText = lv.getText();
				 Ribbon = lv.getRibbon();
				 Ribbon_Image = lv.getImage();
				
				}
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace(); 
			}
		
		}
		
		/**
		 * Builds, but does not show, the one-message dialog; the caller attaches listeners and
		 * shows it. A null button name hides that button. The posBtn, nagBtn and dialog_msg fields
		 * are overwritten with this dialog's views.
		 */
		private Dialog showAlertDialog(String msg, String posBtnName,String nagBtnName) {

			final Dialog dialog = new Dialog(TheGame.this, R.style.dialogStyle);
			dialog.setContentView(R.layout.dialog3);
			dialog.getWindow().getDecorView()
					.setBackgroundColor(Color.TRANSPARENT);
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			
			posBtn = (Button) dialog.findViewById(R.id.dialogBtn);
			nagBtn = (Button) dialog.findViewById(R.id.dialogBtn2);
			
			
			dialog_msg = (TextView) dialog.findViewById(R.id.dialog_msg);
			
			if(posBtnName==null){
				posBtn.setVisibility(View.GONE);
			}else posBtn.setText(posBtnName);
			
			if(nagBtnName==null){
				nagBtn.setVisibility(View.GONE);
			}else nagBtn.setText(nagBtnName);
			
			
			dialog_msg.setText(msg);
			
			mhacen = Typeface.createFromAsset(getAssets(),"font/hacen.otf");
			
			dialog_msg.setTypeface(mhacen);
			posBtn.setTypeface(mhacen);
			nagBtn.setTypeface(mhacen);
			return dialog;
			


		}
        /**
         * Same pattern as showAlertDialog, adding a title and an icon, on the dialog2 layout.
         */
        private Dialog showAlertDialogSkip(String title, String msg,int icon, String posBtnName,String nagBtnName) {

			
			
			final Dialog dialog = new Dialog(TheGame.this, R.style.dialogStyle);
			dialog.setContentView(R.layout.dialog2);
			dialog.getWindow().getDecorView()
					.setBackgroundColor(Color.TRANSPARENT);
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			ImageView img=(ImageView)dialog.findViewById(R.id.dialogIcon);
			posBtn = (Button) dialog.findViewById(R.id.dialogBtn);
			nagBtn = (Button) dialog.findViewById(R.id.dialogBtn2);	
			dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
			dialog_msg = (TextView) dialog.findViewById(R.id.dialog_msg);
			
			img.setImageResource(icon);
			if(posBtnName==null){
				posBtn.setVisibility(View.GONE);
			}else posBtn.setText(posBtnName);
			
			if(nagBtnName==null){
				nagBtn.setVisibility(View.GONE);
			}else nagBtn.setText(nagBtnName);
			
			
			dialog_title.setText(title);
			dialog_msg.setText(msg);
			
			mhacen = Typeface.createFromAsset(getAssets(),"font/hacen.otf");
			
			dialog_title.setTypeface(mhacen);
			dialog_msg.setTypeface(mhacen);
			posBtn.setTypeface(mhacen);
			nagBtn.setTypeface(mhacen);
			return dialog;
			


		}
        /**
         * Single-button dialog for a finished group. It plays levelSound while being built, before
         * the caller shows it.
         */
        private Dialog showAlertDialogLevel(String title, String msg,int icon, String posBtnName,String nagBtnName) {

			final Dialog dialog = new Dialog(TheGame.this, R.style.dialogStyle);
			dialog.setContentView(R.layout.dialog_level);
			dialog.getWindow().getDecorView()
					.setBackgroundColor(Color.TRANSPARENT);
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			posBtn = (Button) dialog.findViewById(R.id.dialogBtn);
			dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
			dialog_text = (TextView) dialog.findViewById(R.id.dialog_text);
			if(posBtnName==null){
				posBtn.setVisibility(View.GONE);
			}else posBtn.setText(posBtnName);
			
			dialog_title.setText(title);
			dialog_text.setText(msg);
			playSound(levelSound);
			mhacen = Typeface.createFromAsset(getAssets(),"font/hacen.otf");
			
			dialog_title.setTypeface(mhacen);
			dialog_text.setTypeface(mhacen);
			posBtn.setTypeface(mhacen);
		
			return dialog;
			


		}
        
		/**
		 * Title, icon and two buttons on the dialog_final layout, used when no levels remain.
		 */
		private Dialog showAlertDialogFinal(String title, String msg,int icon, String posBtnName,String nagBtnName) {

			final Dialog dialog = new Dialog(TheGame.this, R.style.dialogStyle);
			dialog.setContentView(R.layout.dialog_final);
			dialog.getWindow().getDecorView()
					.setBackgroundColor(Color.TRANSPARENT);
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			
			
			ImageView img=(ImageView)dialog.findViewById(R.id.dialogIcon);		
			posBtn = (Button) dialog.findViewById(R.id.dialogBtn);
			nagBtn = (Button) dialog.findViewById(R.id.dialogBtn2);
			dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
			dialog_msg = (TextView) dialog.findViewById(R.id.dialog_msg);
			
			img.setImageResource(icon);
			if(posBtnName==null){
				posBtn.setVisibility(View.GONE);
			}else posBtn.setText(posBtnName);
			
			if(nagBtnName==null){
				nagBtn.setVisibility(View.GONE);
			}else nagBtn.setText(nagBtnName);
			
			
			dialog_title.setText(title);
			dialog_msg.setText(msg);
			
			mhacen = Typeface.createFromAsset(getAssets(),"font/hacen.otf");
			
			dialog_title.setTypeface(mhacen);
			dialog_msg.setTypeface(mhacen);
			posBtn.setTypeface(mhacen);
			nagBtn.setTypeface(mhacen);
			return dialog;
			

		}
private void showForm() {
        
        form.show();
    }
    /**
     * Reloads the banner with the npa=1 network extra, which asks AdMob for non-personalized ads.
     */
    private void loadAdsNonPersonalize() {
    	Bundle extras = new Bundle();
        extras.putString("npa", "1");
    	adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
		adView.loadAd(adRequest1);
		
    	 
    }
    /**
     * Reloads the banner with a default request.
     */
    private void loadAdsPersonalize(){
    	adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		adView.loadAd(adRequest1);
    	
    }
}
