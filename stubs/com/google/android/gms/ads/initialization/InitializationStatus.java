// Stand-in for the ad SDK's initialization status (an ad service is not rebuilt here): it
// reports nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
