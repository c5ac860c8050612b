// Stand-in for Google Mobile Ads (com.google.android.gms.ads.formats.NativeAdOptions): options of
// a native ad request; the stand-in serves no ads, so they change nothing.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {

    public static class Builder {

        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
