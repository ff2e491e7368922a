/*
 * Requests a new interstitial for FullImageF whenever the shown one is closed, keeping one ready
 * for later paging clicks.
 */
package com.nt.malcalendar;

import com.google.android.gms.ads.AdListener;

class FullImageFAdListener extends AdListener {
    final FullImageF fullImageF;


    FullImageFAdListener(FullImageF fullImageF) {
        this.fullImageF = fullImageF;

    }

    @Override
    public void onAdClosed() {
        fullImageF.loadInterstitialAd();
    }
}
