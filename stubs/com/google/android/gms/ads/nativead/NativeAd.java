// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAd): a native ad. The
// stand-in never loads one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
