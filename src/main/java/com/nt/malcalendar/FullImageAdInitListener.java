/*
 * Receives the Mobile Ads initialization callback for FullImage and ignores it, so ad loading
 * there does not wait for initialization to complete.
 */
package com.nt.malcalendar;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class FullImageAdInitListener implements OnInitializationCompleteListener {
    final FullImage fullImage;

    FullImageAdInitListener(FullImage fullImage) {
        this.fullImage = fullImage;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
