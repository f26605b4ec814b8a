/*
 * Shows the level groups as a grid, unlocking and starring each group according to the player's
 * saved progress. On every resume, onResume reads the private file thewords.dat and derives lvl
 * and group from its first field. parseXML then rebuilds the adapter from the bundled
 * LevelData.xml asset, so each resume redraws the grid with fresh progress. CustomAdapter.getView
 * and the grid's click listener both treat (lvl + 1) / 10 as the highest unlocked group index, so
 * drawing and tapping agree. Tapping an unlocked cell starts TheGame, onPause stops the zoom
 * animation through the adapter, and onDestroy frees the sound pool.
 */
package com.tortafen.wasla.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortafen.wasla.R;
import com.tortafen.wasla.tools.EarnCoin;
import com.tortafen.wasla.tools.LevelGroup;
import com.tortafen.wasla.tools.LevelSAXParserHandler;
import com.tortafen.wasla.tools.ShowSharePopup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class LevelGroupActivity extends Activity {
    
    TextView txtLevel;
    Button btn_back;
    GridView mGridview;
    ArrayList<LevelGroup> mGroupList;
    /**
     * Saved level minus one, kept as a string and parsed again wherever a number is needed. It is
     * set in onResume before any adapter reads it.
     */
    private String  lvl = "0";
    /**
     * Index of the group whose stars are partly colored; every group below it shows all stars
     * colored. It is derived in onResume from lvl.
     */
    private int group = 0;
    Typeface mFontBack;
    EarnCoin coin;
    Typeface custom_font;
    Animation ZoomPlay;

    /**
     * Replaced by parseXML on each resume when the XML yields groups. It stays null until then,
     * which onPause checks.
     */
    private CustomAdapter adapter;

    public ShowSharePopup showSharePopup;
    SoundPool sounds;
    private int mSoundLevel;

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
        setContentView(R.layout.activity_group_level);

        coin = new EarnCoin(getApplicationContext());
        ZoomPlay = AnimationUtils.loadAnimation(this, R.anim.zoom_play);

        showSharePopup = new ShowSharePopup(LevelGroupActivity.this, LevelGroupActivity.this);

        custom_font = Typeface.createFromAsset(getAssets(), "font/hacen.otf");
        mFontBack=Typeface.createFromAsset(getAssets(),"font/gsstwo.ttf");

        txtLevel = (TextView) findViewById(R.id.txtview1);
        txtLevel.setTypeface(mFontBack);

        mGridview = (GridView) findViewById(R.id.gridView1);

        btn_back = (Button) findViewById(R.id.button1);
        btn_back.setTypeface(mFontBack);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Compares the running package name with the name joined from packagePart1 to
        // packagePart6. On any mismatch, status is null and calling getBytes on it throws a
        // NullPointerException, so onCreate stops here.
        String mname = getPackageName();
        boolean mgood = mname.compareTo(packagePart1 + packagePart2 + packagePart3 + packagePart4 + packagePart5 + packagePart6) == 0;
        final String status = mgood ? "Y" : null;
        if (status == null)
            status.getBytes();

        initSounds();


        mGridview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


                // Only groups up to (lvl + 1) / 10 open the game. With lvl 19 that is index 2, so
                // positions 0 to 2 start TheGame and later positions do nothing. No group index is
                // put in the intent.
                if (position <= (Integer.parseInt(lvl) + 1) / 10) {
                    Intent mIntent = new Intent(LevelGroupActivity.this, TheGame.class);
                    startActivity(mIntent);

                }
            }

        });
    }

    private void initSounds() {

        // Makes the volume keys adjust the music stream while this screen is shown. The pool below
        // plays up to four sounds at once on that stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        sounds = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundLevel = sounds.load(this, R.raw.correctf1, 1);

    }

    private void playSound(int si) {
        // Plays at full left and right volume, priority 0, no loop and normal rate. It plays only
        // when the sound setting kept by EarnCoin is on.
        if (coin.isSoundEnabled()) {
            sounds.play(si, 1, 1, 0, 0, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops any zoom left running from before the pause; getView starts it again on the
        // current cell when the grid is rebuilt.
        ZoomPlay.cancel();

        // Only the first '|'-separated field is used. A missing file makes readData return "",
        // which splits into one empty field and falls back to "0".
        String[] levelsData = readData().split("\\|");
        lvl = levelsData[0];
        if (lvl.isEmpty()) lvl = "0";
        // lvl becomes the stored number minus one. The "1|10" seed written by MainActivity gives
        // 0, and the "0" fallback gives -1.
        lvl = String.valueOf(Integer.parseInt(lvl) - 1);
        // group is lvl / 10, lowered by one when lvl is an exact multiple of ten. lvl 25 gives 2,
        // lvl 20 gives 1 and lvl 0 gives -1, so no cell is starred. Java truncates toward zero and
        // -1 % 10 is -1, so lvl -1 stays in group 0.
        group = Integer.parseInt(lvl) / 10;
        if (Integer.parseInt(lvl) % 10 == 0)
            group = group - 1;

        TextView level_count = (TextView) findViewById(R.id.level_count);
        level_count.setText(lvl);

        // The static flag on TheGame is read here; when it is set, the share popup receives the
        // current lvl.
        if (TheGame.isGroupLevelFinished) {
            showSharePopup.showPopup(lvl);
        }

        // Runs after lvl and group are updated, so the new adapter draws with the fresh progress.
        parseXML();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the adapter's clearanim flag and redraws, so no cell keeps zooming while paused.
        // The flag stays set until a later parseXML installs a new adapter.
        if (adapter != null)
            adapter.clearAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sounds.release();
    }

    /**
     * Reads the whole save file and joins its lines with no separator. A missing file raises
     * FileNotFoundException, an IOException, which is swallowed, so the method returns "" on that
     * or any other read failure.
     */
    private String readData() {
        String str = "";
        String s = "";

        try {
            InputStream inputStream = openFileInput("thewords.dat");
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                while ((str = bufferedReader.readLine()) != null) {
                    stringBuilder.append(str);
                }

                inputStream.close();
                s = stringBuilder.toString();
            }
        } catch (IOException e) {
        }
        return s;
    }

    /**
     * Parses the LevelData.xml asset with LevelSAXParserHandler into mGroupList. An empty list
     * leaves the current adapter in place. Any exception is only printed, and the grid stays as it
     * was.
     */
    private void parseXML() {
        AssetManager assetManager = getBaseContext().getAssets();
        InputStream inputStream = null;

        try {
            inputStream = assetManager.open("LevelData.xml");

            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            LevelSAXParserHandler saxParserHandler = new LevelSAXParserHandler();
            xmlReader.setContentHandler(saxParserHandler);
            InputSource inputSource = new InputSource(inputStream);
            xmlReader.parse(inputSource);
            mGroupList = saxParserHandler.getGroupList();
            if (mGroupList.size() > 0) {
                adapter = new CustomAdapter(mGroupList);
                mGridview.setAdapter(adapter);
            }
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Grid adapter with one cell per LevelGroup. Each cell has a number, a background and a row of
     * star ImageViews, all recolored on every bind.
     */
    class CustomAdapter extends BaseAdapter {
        ArrayList<LevelGroup> mGroupList;
        boolean clearanim = false;


        public CustomAdapter(ArrayList<LevelGroup> mGroupList) {
            this.mGroupList = mGroupList;
        }

        @Override
        public int getCount() {
            return mGroupList.size();
        }

        @Override
        public LevelGroup getItem(int i) {
            return mGroupList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public void clearAnimation() {
            clearanim = true;
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {


            final ViewHolder viewHolder;

            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.levelgroup_items, viewGroup, false);

                viewHolder = new ViewHolder();

                viewHolder.group_image = (FrameLayout) view.findViewById(R.id.group_image);
                viewHolder.star_root = (LinearLayout) view.findViewById(R.id.star_root);
                viewHolder.group_number = (TextView) view.findViewById(R.id.group_number);


                view.setTag(viewHolder);

            } else {

                viewHolder = (ViewHolder) view.getTag();
            }

            // A recycled view may still be running the zoom from another position, so the
            // animation is cleared before this position's state is set below.
            view.clearAnimation();


            // Highest unlocked index, using the same formula as the click listener: lvl 0 gives 0
            // and lvl 9 gives 1.
            final int level = (Integer.parseInt(lvl) + 1) / 10;


            if (i <= level) {

                viewHolder.group_number.setText("" + (i + 1));
                viewHolder.group_image.setBackgroundResource(R.drawable.groupl_count_bg);
                viewHolder.star_root.setBackgroundResource(R.drawable.groupl_rating_bg);
            } else {
                viewHolder.group_image.setBackgroundResource(R.drawable.groupl_locked_bg);
                viewHolder.group_number.setText("");
                viewHolder.star_root.setBackgroundResource(R.drawable.groupl_rating_bg);

            }


            if (i == level) {

                view.startAnimation(ZoomPlay);
            } else {
                view.clearAnimation();
            }


            // Every star is reset to gray first, because a recycled view keeps the colors of its
            // last position. Stars are hidden on locked cells.
            for (int j = 0; j < viewHolder.star_root.getChildCount(); j++) {
                ImageView star = (ImageView) viewHolder.star_root.getChildAt(j);
                star.setBackgroundResource(R.drawable.star_gray);
                if (i <= level) {
                    star.setVisibility(View.VISIBLE);
                } else
                    star.setVisibility(View.GONE);
            }


            // In the current group, the colored count is (lvl / 2) % 5. With lvl 19 that is 9 % 5
            // = 4 stars. With lvl 24 it is 12 % 5 = 2. An even lvl that gives 0 colors every star.
            // lvl -1, from a missing save file, is odd and colors none.
            if (i == group) {

                if (Integer.parseInt(lvl) % 2 != 0) {

                    int temp = Integer.parseInt(lvl) / 2;
                    // These loops reach child index 3 at most, so star_root needs at least four
                    // ImageView children.
                    for (int k = 0; k < temp % 5; k++) {
                        ((ImageView) viewHolder.star_root.getChildAt(k)).setBackgroundResource(R.drawable.star_colored);
                    }

                } else {

                    int temp = Integer.parseInt(lvl) / 2;

                    int div = temp % 5;

                    if (div == 0) {

                        for (int k = 0; k < viewHolder.star_root.getChildCount(); k++) {
                            ((ImageView) viewHolder.star_root.getChildAt(k)).setBackgroundResource(R.drawable.star_colored);
                        }
                    } else {

                        for (int k = 0; k < div; k++) {
                            ((ImageView) viewHolder.star_root.getChildAt(k)).setBackgroundResource(R.drawable.star_colored);
                        }
                    }

                }

            } else if (i < group) {

                // Every group below group gets all of its stars colored.
                for (int k = 0; k < viewHolder.star_root.getChildCount(); k++) {
                    ((ImageView) viewHolder.star_root.getChildAt(k)).setBackgroundResource(R.drawable.star_colored);
                }
            }


            // After onPause, clearanim undoes the zoom started above on this bind.
            if (clearanim)
                view.clearAnimation();


            return view;
        }

        class ViewHolder {
            private TextView group_number;
            private LinearLayout star_root;
            private FrameLayout group_image;
        }
    }

}
