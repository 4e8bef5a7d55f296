package seldelio.dualringframe.Activity;

import unnamed.InitCompleteListener;

/**
 * Passed to AdsInitializer.initialize from MainActivity. It takes no action when initialization
 * completes.
 */
public final class MainInitListener implements InitCompleteListener {
    @Override
    public final void onInitComplete() {

    }
}
