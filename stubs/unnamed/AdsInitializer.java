// Stand-in for the ad SDK's initializer (an ad service is not rebuilt here): there is nothing to
// set up, so initialization completes at once.
package unnamed;

import android.content.Context;

public final class AdsInitializer {

    private AdsInitializer() {
    }

    public static void initialize(Context context, InitCompleteListener listener) {
        listener.onInitComplete();
    }
}
