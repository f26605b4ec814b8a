/*
 * Exercises the file, asset and bitmap helpers of Commons: reading the saved progress, the level
 * list of assets/LevelData.xml, and a view drawn to a PNG. The group count is taken straight from
 * LevelSAXParserHandler.
 */
package com.tortafen.wasla.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

@RunWith(RobolectricTestRunner.class)
public class CommonsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void readDataGivesTheSavedProgressOrNothing() throws Exception {
        // With no progress file yet, readData gives an empty string, not null.
        assertEquals("", Commons.readData(app));

        OutputStream out = app.openFileOutput("thewords.dat", Context.MODE_PRIVATE);
        // The line break is dropped on reading, so the stored "4|\n25" comes back as "4|25".
        out.write("4|\n25".getBytes("UTF-8"));
        out.close();

        assertEquals("4|25", Commons.readData(app));
    }

    @Test
    public void levelListHoldsTheTwentyLevelsInFileOrder() throws Exception {
        ArrayList<Level> levels = Commons.getLevelList(app);

        assertEquals(20, levels.size());
        assertEquals("باريس", levels.get(0).getAnswer());
        assertEquals("ما هي عاصمة فرنسا؟", levels.get(0).getText());
        assertEquals("عواصم", levels.get(0).getRibbon());
        assertEquals("الرياض", levels.get(19).getAnswer());
        int images = 0;
        for (Level level : levels) {
            // TheGame gives each letter of the answer one of its 12 buttons.
            assertTrue(level.getAnswer(), level.getAnswer().matches("\\S{1,12}"));
            assertFalse(level.getText().isEmpty());
            assertFalse(level.getRibbon().isEmpty());
            if (level.getImage() != null) {
                images++;
                // open throws if the named image is not under assets/image/, which fails the test.
                app.getAssets().open("image/" + level.getImage()).close();
            }
        }
        // Only one level has a picture, the fourth; every other level's image stays null.
        assertEquals(1, images);
        assertEquals("camel.png", levels.get(3).getImage());
    }

    @Test
    public void groupListHasOneGroupPerGroupOfTheFile() throws Exception {
        LevelSAXParserHandler handler = new LevelSAXParserHandler();
        InputStream in = app.getAssets().open("LevelData.xml");
        // Parsing with a bare handler exposes the file's group tags, which getLevelList does not
        // return.
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(in), handler);
        in.close();

        assertEquals(2, handler.getGroupList().size());
        assertEquals(20, handler.getLevelList().size());
    }

    @Test
    public void scoreUriIsAPngOfTheDrawnView() {
        View view = new View(app);
        view.setBackgroundColor(0xFFFF0000);
        // Laying the view out at 30 by 20 gives it the size of the bitmap checked below.
        view.layout(0, 0, 30, 20);
        view.setDrawingCacheEnabled(true);

        Uri uri = Commons.getScoreUri(app, view);

        assertEquals("file", uri.getScheme());
        assertTrue(uri.getPath().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(uri.getPath());
        assertNotNull(png);
        assertEquals(30, png.getWidth());
        // A point inside the view must carry the red background, fully opaque.
        assertEquals(0xFFFF0000, png.getPixel(5, 5));
    }
}
