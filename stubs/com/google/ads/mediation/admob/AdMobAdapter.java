/*
 * Stand-in for the AdMob mediation adapter of the Google Mobile Ads SDK, which this build does not
 * have. Ad requests name this class only as the key of their network extras.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
