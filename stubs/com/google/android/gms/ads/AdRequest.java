/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that can't be had here. Ads always load;
 * callbacks come on the main thread after the call returns, as a network's would.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
