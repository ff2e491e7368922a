/*
 * Click handler for the home screen's first button; it hands off to openFullImage, which decides
 * whether an interstitial plays first.
 */
package com.nt.malcalendar;

import android.view.View;

class HomeOpenListener implements View.OnClickListener {
    final HomeActivity homeActivity;
    HomeOpenListener(HomeActivity homeActivity){
        this.homeActivity = homeActivity;
    }
    @Override
    public void onClick(View v)
    {
        homeActivity.openFullImage();
    }
}
