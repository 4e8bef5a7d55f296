package seldelio.dualringframe.Activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Passed to MobileAds.initialize from MainActivity. It takes no action when initialization
 * completes.
 */
public final class MainInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {

    }
}
