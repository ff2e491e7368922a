/*
 * Requests a new interstitial for FullImage each time the shown one is closed, so a later paging
 * click can show one again.
 */
package com.nt.malcalendar;

import com.google.android.gms.ads.AdListener;

class FullImageAdListener extends AdListener {
    final FullImage fullImage;


    FullImageAdListener(FullImage fullImage) {
        this.fullImage = fullImage;

    }

    @Override
    public void onAdClosed() {
        fullImage.loadInterstitialAd();
    }
}
