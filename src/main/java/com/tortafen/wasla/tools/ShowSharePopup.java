/*
 * Shows a dialog that displays a level string and offers buttons to share a snapshot of the
 * dialog's own layout to Facebook, Twitter, Instagram or WhatsApp, plus a close button. One click
 * listener serves all five buttons. When online, it resets the share icons, saves the layout's
 * drawing cache as a PNG through Commons.getScoreUri, passes that Uri to ShareToSocial for the
 * chosen target and closes the dialog. When offline, it shows the network alert and closes the
 * dialog.
 */
package com.tortafen.wasla.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortafen.wasla.R;

public class ShowSharePopup {
    /**
     * These MIME types and app package names are handed to shareByIntent for the Twitter,
     * Instagram and WhatsApp targets.
     */
    public static final String MIME_TYPE_TEXT = "text/plain";
    public static final String MIME_TYPE_IMAGE = "image/*";
    public static final String INSTAGRAM_PKG = "com.instagram.android";
    public static final String WHATSAPP_PKG = "com.whatsapp";
    public static final String TWITTER_PKG = "com.twitter.android";
    private Context mContext;
    private Activity mActivity;

    /**
     * The context builds the dialog, inflates the layout and loads assets; the activity supplies
     * the alert strings and is passed to shareOnFacebook.
     */
    public ShowSharePopup(Activity activity, Context context) {
        mContext = context;
        mActivity = activity;

    }

    public void showPopup(String lvl) {
        final Dialog alertDialog = new Dialog(mContext, R.style.dialogStyle);
        alertDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Back presses and outside taps can't close the dialog, so the five buttons are the only
        // way out.
        alertDialog.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layoutView = inflater.inflate(R.layout.share_popup, null);

        // This must happen before any click, because every online click snapshots this view.
        layoutView.setDrawingCacheEnabled(true);
        layoutView.buildDrawingCache();

        TextView tv_earning = (TextView) layoutView.findViewById(R.id.tv_earning);
        ImageView btnFB = (ImageView) layoutView.findViewById(R.id.btnFB);
        ImageView btnTwitter = (ImageView) layoutView.findViewById(R.id.btnTwitter);
        ImageView btnInsta = (ImageView) layoutView.findViewById(R.id.btnInsta);
        ImageView btnWhatsapp = (ImageView) layoutView.findViewById(R.id.btnWhatsapp);
        ImageView btnClose = (ImageView) layoutView.findViewById(R.id.btnClose);
        TextView tv_title = (TextView) layoutView.findViewById(R.id.tv_title);
        TextView tv_msg1 = (TextView) layoutView.findViewById(R.id.textView_msg1);

        //load custom font
        Typeface titleFont = Typeface.createFromAsset(mContext.getAssets(), "font/hacen.otf");
        tv_title.setTypeface(titleFont);
        tv_msg1.setTypeface(titleFont);

        /**
         * Click handler for the share buttons and the close button
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                int id = v.getId();

                // Connectivity is checked on every click, the close button included, so when
                // offline even Close shows the network alert.
                if (Commons.isNetworkAvailable(mContext)) {
                    //Share to social media
                    ShareToSocial socialMedia = new ShareToSocial(mContext);
                    String msg = "جمعت في " + mContext.getString(R.string.app_name);
                    btnFB.setImageResource(R.drawable.facebook_icon_0);
                    btnTwitter.setImageResource(R.drawable.twitter_icon_0);
                    btnInsta.setImageResource(R.drawable.instagram_icon_0);
                    btnWhatsapp.setImageResource(R.drawable.whatsapp_icon_0);
                    // The snapshot runs before the switch, so an online Close click also writes a
                    // temp PNG; scoreUri is null if that file couldn't be made.
                    Uri scoreUri = Commons.getScoreUri(mContext, layoutView);
                    switch (id) {
                        case R.id.btnFB://Share to facebook
                            socialMedia.shareOnFacebook(mActivity, scoreUri);
                            alertDialog.dismiss();
                            break;
                        case R.id.btnTwitter://Share to twitter
                            // The arguments go in this order: image Uri, target package, image
                            // MIME type, message text and text MIME type.
                            socialMedia.shareByIntent(scoreUri, TWITTER_PKG, MIME_TYPE_IMAGE, msg, MIME_TYPE_TEXT);
                            alertDialog.dismiss();
                            break;
                        case R.id.btnInsta://Share to instagram
                            socialMedia.shareByIntent(scoreUri, INSTAGRAM_PKG, MIME_TYPE_IMAGE, msg, MIME_TYPE_TEXT);
                            alertDialog.dismiss();
                            break;
                        case R.id.btnWhatsapp://Share to whatsapp
                            socialMedia.shareByIntent(scoreUri, WHATSAPP_PKG, MIME_TYPE_IMAGE, msg, MIME_TYPE_TEXT);
                            alertDialog.dismiss();
                            break;
                        case R.id.btnClose: //close the dialog
                            alertDialog.dismiss();
                            break;
                    }

                } else {
                    //when there is no internet
                    Commons.showNetAlert(mContext, mActivity.getString(R.string.alert), mActivity.getString(R.string.alert_net_msg));
                    // The alert is a separate dialog built on mContext, so it stays up after this
                    // one is dismissed.
                    alertDialog.dismiss();
                }
            }
        };
        btnFB.setOnClickListener(onClickListener);
        btnTwitter.setOnClickListener(onClickListener);
        btnInsta.setOnClickListener(onClickListener);
        btnWhatsapp.setOnClickListener(onClickListener);
        btnClose.setOnClickListener(onClickListener);

        tv_earning.setText(lvl);
        alertDialog.setContentView(layoutView);
        // Together with the transparent decor view set earlier, this leaves only the inflated
        // layout drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }//end show popup
}
