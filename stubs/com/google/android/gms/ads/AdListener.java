// Stand-in for the Google Mobile Ads SDK, as no ad server can be reached here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
