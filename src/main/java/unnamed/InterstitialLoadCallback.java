/*
 * Writes a loaded ad into the editor's public interstitialAd field. Only success is handled, so a
 * failed load does not touch the field.
 */
package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import seldelio.dualringframe.Activity.Edit_Activity;

/**
 * Keeps the editor's loaded interstitial; a failed load leaves it null.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * A strong reference, so the editor stays reachable until the load finishes.
     */
    private final Edit_Activity activity;

    public InterstitialLoadCallback(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }
}
