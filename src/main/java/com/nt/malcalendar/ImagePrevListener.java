/*
 * Moves FullImage back one page using the same interstitial rule as ImageNextListener: every click
 * while showAdFlag is 1, then every third. The index is clamped at 0, so pressing previous on the
 * first page reloads it.
 */
package com.nt.malcalendar;

import android.view.View;

class ImagePrevListener implements View.OnClickListener {
    final FullImage fullImage;

    ImagePrevListener(FullImage fullImage){
        this.fullImage = fullImage;
    }

    @Override
    public void onClick(View v) {
        FullImage.currentIndex--;
        FullImage.clickCount ++;

        if(FullImage.clickCount == 3 || fullImage.showAdFlag == 1) {
            FullImage.clickCount = 0;

            fullImage.showInterstitialAd();
        }

        if (FullImage.currentIndex < 0)
            FullImage.currentIndex = 0;
        fullImage.loadImage();
    }
}
