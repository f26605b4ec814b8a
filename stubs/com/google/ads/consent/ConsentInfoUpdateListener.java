/*
 * Stand-in for Google's consent SDK, part of an ad service that can't be had here. The location is
 * unknown, so the form is asked for; it reports loaded, opened, then closed with non-personalized
 * ads. Callbacks come on the main thread after the call returns.
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
