/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that can't be had here. Ads always load;
 * callbacks come on the main thread after the call returns, as a network's would.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
