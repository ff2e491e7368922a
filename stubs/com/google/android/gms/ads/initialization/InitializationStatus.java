// Stand-in for the Google Mobile Ads SDK, as no ad server can be reached here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
