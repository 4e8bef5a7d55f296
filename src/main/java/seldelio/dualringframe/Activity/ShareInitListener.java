package seldelio.dualringframe.Activity;

import unnamed.InitCompleteListener;

/**
 * Passed to AdsInitializer.initialize from Share_Activity. It takes no action when initialization
 * completes.
 */
public final class ShareInitListener implements InitCompleteListener {
    @Override
    public final void onInitComplete() {

    }
}
