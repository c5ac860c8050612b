// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): told by AdLoader that no
// ad is available.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
