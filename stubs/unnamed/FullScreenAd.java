// Stand-in for the ad SDK's interstitial (an ad service is not rebuilt here): every load succeeds
// at once, and showing the ad shows nothing.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class FullScreenAd {

    public static void load(Context context, String adUnitId, AdLoadRequest request,
                            FullScreenAdLoadCallback callback) {
        callback.onAdLoaded(new FullScreenAd());
    }

    public void show(Activity activity) {
    }
}
