package unnamed;

import seldelio.dualringframe.Activity.Edit_Activity;

/**
 * Keeps the editor's loaded interstitial; a failed load leaves it null.
 */
public final class InterstitialLoadCallback extends FullScreenAdLoadCallback {
    private final Edit_Activity activity;

    public InterstitialLoadCallback(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(FullScreenAd ad) {
        activity.interstitialAd = ad;
    }
}
