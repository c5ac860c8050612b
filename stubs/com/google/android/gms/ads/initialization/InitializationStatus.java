// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.InitializationStatus):
// handed to the listener when MobileAds.initialize completes.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
