/*
 * Completes the first button's navigation: when the interstitial shown from HomeActivity closes,
 * FullImage is started, so the user reaches the calendar after dismissing the ad.
 */
package com.nt.malcalendar;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener {

    final HomeActivity homeActivity;

    HomeAdListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;

    }

    @Override
    public void onAdClosed() {
        // The interstitial that openFullImage showed has closed: FullImage opens now.
        Intent intent = new Intent(homeActivity.getApplicationContext(), FullImage.class);
        homeActivity.startActivity(intent);
    }
}
