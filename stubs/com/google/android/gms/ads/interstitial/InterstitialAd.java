// Stand-in for the ad SDK's interstitial (an ad service is not rebuilt here): every load succeeds
// at once, and showing the ad shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
    }
}
