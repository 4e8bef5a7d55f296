package unnamed;

import seldelio.dualringframe.Activity.MainActivity;

/**
 * Keeps the home screen's loaded interstitial; a failed load leaves it null.
 */
public final class MainAdLoadCallback extends FullScreenAdLoadCallback {
    private final MainActivity activity;

    public MainAdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(FullScreenAd ad) {
        activity.interstitialAd = ad;
    }
}
