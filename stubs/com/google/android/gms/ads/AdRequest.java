// Stand-in for the ad SDK (no ad network here): an ad request, built and handed to a load.
package com.google.android.gms.ads;

public class AdRequest {

    /** The error that a load reports: there is no ad network to reach. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
