// Stand-in for Google Mobile Ads (com.google.android.gms.ads.FullScreenContentCallback): the
// callbacks of a full-screen ad. The stand-in never loads one, so they are never called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
