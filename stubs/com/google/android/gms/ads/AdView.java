// Stand-in for the ad SDK's banner view (an ad service is not rebuilt here): an empty view that
// takes the banner's place in the layouts and accepts a load request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request. The stand-in has no ads to show. */
    public void loadAd(AdRequest request) {
    }
}
