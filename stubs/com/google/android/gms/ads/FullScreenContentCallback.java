/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that can't be had here. Ads always load;
 * callbacks come on the main thread after the call returns, as a network's would.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
