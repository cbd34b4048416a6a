package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's (AdMob's) ad request. It carries nothing here.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        /**
         * Builds an empty request; this Builder has no setters, unlike the Mobile Ads SDK's.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
