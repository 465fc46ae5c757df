// Stand-in for the ad SDK (no ad network here): the request that AdView.b loads.
package n1;

public class AdConfig {

    public AdConfig(Builder builder) {
    }

    public static class Builder {
    }
}
