// Stand-in for the ad SDK's interstitial load callback (an ad service is not rebuilt here).
package unnamed;

public abstract class FullScreenAdLoadCallback {

    public abstract void onAdLoaded(FullScreenAd ad);

    /** A failed load hands on no ad. */
    public void onAdFailedToLoad(String error) {
    }
}
