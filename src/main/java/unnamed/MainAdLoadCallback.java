package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import seldelio.dualringframe.Activity.MainActivity;

/**
 * Keeps the home screen's loaded interstitial; a failed load leaves it null.
 */
public final class MainAdLoadCallback extends InterstitialAdLoadCallback {
    private final MainActivity activity;

    public MainAdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }
}
