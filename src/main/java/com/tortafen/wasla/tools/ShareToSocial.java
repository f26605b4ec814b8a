package com.tortafen.wasla.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a captured image, and a text, to one social app with ACTION_SEND.
 */
public class ShareToSocial {

    public static final String FACEBOOK_PKG = "com.facebook.katana";

    private Context mContext;

    public ShareToSocial(Context context) {
        mContext = context;
    }

    public void shareOnFacebook(Activity activity, Uri image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(FACEBOOK_PKG);
        intent.setType(ShowSharePopup.MIME_TYPE_IMAGE);
        intent.putExtra(Intent.EXTRA_STREAM, image);
        activity.startActivity(intent);
    }

    // One ACTION_SEND carries one type: the image's, with the text as its extra.
    public void shareByIntent(Uri image, String appPackage, String imageMime, String text, String textMime) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(appPackage);
        intent.setType(imageMime);
        intent.putExtra(Intent.EXTRA_STREAM, image);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
