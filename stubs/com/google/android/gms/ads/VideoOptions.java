// Stand-in for Google Mobile Ads (com.google.android.gms.ads.VideoOptions): video settings of a
// native ad request; the stand-in serves no ads, so they change nothing.
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
