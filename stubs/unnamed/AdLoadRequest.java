// Stand-in for the ad SDK's ad request (an ad service is not rebuilt here).
package unnamed;

public class AdLoadRequest {

    public AdLoadRequest(Builder builder) {
    }

    public static class Builder {
    }
}
