// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest): a request that carries
// nothing, since the stand-in serves no ads.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
