// Stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this app: no ad is
// ever served.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        /**
         * Ignores the device id, unlike Google Mobile Ads, which registers it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
