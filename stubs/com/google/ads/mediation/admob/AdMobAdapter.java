/*
 * Stand-in for the AdMob mediation adapter, part of an ad service that can't be had here: only
 * named as the key of a request's network extras.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
