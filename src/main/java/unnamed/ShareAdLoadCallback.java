package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import seldelio.dualringframe.Activity.Share_Activity;

/**
 * Keeps the share screen's loaded interstitial; a failed load leaves it null.
 */
public final class ShareAdLoadCallback extends InterstitialAdLoadCallback {
    private final Share_Activity activity;

    public ShareAdLoadCallback(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }
}
