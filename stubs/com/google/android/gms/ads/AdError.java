// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdError): the error of an ad that
// cannot be shown.
package com.google.android.gms.ads;

public class AdError {
}
