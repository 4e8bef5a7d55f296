package unnamed;

import seldelio.dualringframe.Activity.Share_Activity;

/**
 * Keeps the share screen's loaded interstitial; a failed load leaves it null.
 */
public final class ShareAdLoadCallback extends FullScreenAdLoadCallback {
    private final Share_Activity activity;

    public ShareAdLoadCallback(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(FullScreenAd ad) {
        activity.interstitialAd = ad;
    }
}
