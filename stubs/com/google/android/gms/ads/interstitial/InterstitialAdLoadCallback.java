// Stand-in for the ad SDK's interstitial load callback (an ad service is not rebuilt here).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public abstract void onAdLoaded(InterstitialAd ad);
}
