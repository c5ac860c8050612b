// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView): an empty banner view; the
// stand-in serves no ads, so it stays empty whatever unit, size or request it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }
}
