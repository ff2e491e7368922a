/*
 * Moves FullImageF back one page, tries an interstitial on every third paging click counted across
 * both listeners, then clamps the index at 0 and reloads, so pressing previous on the first page
 * reloads it.
 */
package com.nt.malcalendar;

import android.view.View;

class ImageFPrevListener implements View.OnClickListener {
    final FullImageF fullImageF;

    ImageFPrevListener(FullImageF fullImageF) {
        this.fullImageF = fullImageF;
    }

    @Override
    public void onClick(View v) {
        FullImageF.currentIndex--;
        FullImageF.clickCount ++;

        if(FullImageF.clickCount == 3) {
            FullImageF.clickCount = 0;
            fullImageF.showInterstitialAd();
        }

        if (FullImageF.currentIndex < 0)
            FullImageF.currentIndex = 0;
        fullImageF.loadImage();
    }
}
