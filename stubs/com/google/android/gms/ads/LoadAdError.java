// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError): the error every load of
// the stand-in reports, since it has no ad to serve.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
