// Stand-in for the ad SDK's initialization listener (an ad service is not rebuilt here).
package unnamed;

public interface InitCompleteListener {
    void onInitComplete();
}
