/*
 * Gathers static helpers used across the app: a connectivity check, a one-button alert, a PNG
 * snapshot of a view written to a temp file, a reader for the saved words file and a parser for
 * the bundled level list. None of them keep state between calls. The snapshot and the two readers
 * turn failures into a null or empty result instead of throwing, so callers must test the result,
 * as the messaging service does with the level list.
 */
package com.tortafen.wasla.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Commons {

    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivity = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, which counts as offline;
        // otherwise the result is whether that network is connected.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            return info.isConnected();
        }
        return false;
    }

    public static void showNetAlert(Context mContext, String title, String Msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Add the buttons
        builder.setTitle(title).
                setMessage(Msg).setPositiveButton("حسنا", new DialogInterface.OnClickListener() {
            // The single button only dismisses the dialog.
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });


        // Create and show the AlertDialog
        builder.show();

    }

    /**
     * Writes the view's drawing cache as a PNG temp file in the external cache dir and returns its
     * file Uri, or null when the file can't be made. The drawing cache must be enabled on the
     * view, or getDrawingCache() returns null.
     */
    public static Uri getScoreUri(Context mContext, View subRoot) {
        Bitmap bitmapScore = subRoot.getDrawingCache();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmapScore.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        //write the bytes in a temp file
        File fImage = null;
        try {
            // createTempFile puts a generated part between the score prefix and the .png suffix,
            // so each call writes a new file rather than reusing one.
            fImage = File.createTempFile("score", ".png", mContext.getExternalCacheDir());
            try (FileOutputStream fo = new FileOutputStream(fImage)) {
                fo.write(bytes.toByteArray());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // fImage is null only when creating the file failed; if the write fails after that, the
        // Uri of the created file is still returned.
        return fImage == null ? null : Uri.fromFile(fImage);
    }

    public static String readData(Context context) {

        String ret = "";
        try {
            // The file is read from the app's private files directory; a missing file raises
            // FileNotFoundException, which is an IOException, so the method returns the empty
            // string.
            InputStream inputStream = context.openFileInput("thewords.dat");
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                // readLine drops the line breaks, so lines are joined with no separator: a file
                // holding 3|a on one line and b on the next yields 3|ab.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (IOException e) {
        }
        return ret;
    }

    /**
     * Returns null, not an empty list, when the asset is missing or parsing throws, because
     * lvlList keeps its initial value.
     */
    public static ArrayList<Level> getLevelList(Context context) {
        ArrayList<Level> lvlList = null;
        AssetManager assetMgr = context.getAssets();
        InputStream is;
        try {
            is = assetMgr.open("LevelData.xml");

            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            LevelSAXParserHandler dataHandler = new LevelSAXParserHandler();
            reader.setContentHandler(dataHandler);
            InputSource src = new InputSource(is);

            reader.parse(src);
            is.close();

            // The handler fills its list while parse runs, so the list is read only after parse
            // has returned.
            lvlList = dataHandler.getLevelList();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return lvlList;
    }
}
