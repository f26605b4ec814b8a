/*
 * Stand-in for Google's consent SDK, part of an ad service that can't be had here. The location is
 * unknown, so the form is asked for; it reports loaded, opened, then closed with non-personalized
 * ads. Callbacks come on the main thread after the call returns.
 */
package com.google.ads.consent;

public abstract class ConsentFormListener {

    public void onConsentFormLoaded() {
    }

    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String reason) {
    }
}
