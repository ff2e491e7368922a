/*
 * Advances FullImage one page; an interstitial is tried on every click while showAdFlag is 1, and
 * afterwards on every third click. The index is clamped to 12, e.g. 12 becomes 13 and then 12
 * again.
 */
package com.nt.malcalendar;

import android.view.View;

class ImageNextListener implements View.OnClickListener {
    final FullImage fullImage;

    ImageNextListener(FullImage fullImage)  {
        this.fullImage = fullImage;
    }

    @Override
    public void onClick(View v) {
        FullImage.currentIndex++;
        FullImage.clickCount++;
        if(FullImage.clickCount == 3 || fullImage.showAdFlag == 1) {
            FullImage.clickCount = 0;

            fullImage.showInterstitialAd();
        }

        if(FullImage.currentIndex > 12)
            FullImage.currentIndex = 12;
        fullImage.loadImage();
    }
}
