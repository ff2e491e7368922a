/*
 * Advances FullImageF one page, tries an interstitial on every third paging click counted across
 * both listeners, then clamps the index to 11 and reloads, so pressing next on the last page
 * reloads it.
 */
package com.nt.malcalendar;

import android.view.View;

class ImageFNextListener implements View.OnClickListener {
    final FullImageF fullImageF;

    ImageFNextListener(FullImageF fullImageF) {
        this.fullImageF = fullImageF;
    }

    @Override
    public void onClick(View v) {
        FullImageF.currentIndex++;
        FullImageF.clickCount++;
        if(FullImageF.clickCount == 3) {
            FullImageF.clickCount = 0;
            fullImageF.showInterstitialAd();
        }

        if(FullImageF.currentIndex > 11)
            FullImageF.currentIndex = 11;
        fullImageF.loadImage();
    }
}
