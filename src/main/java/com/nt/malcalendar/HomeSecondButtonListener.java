/*
 * A click handler that holds its HomeActivity and starts FullImageF through it with an explicit
 * intent.
 */
package com.nt.malcalendar;

import android.content.Intent;
import android.view.View;

class HomeSecondButtonListener implements View.OnClickListener {
    final HomeActivity homeActivity;
    HomeSecondButtonListener(HomeActivity homeActivity){
        this.homeActivity = homeActivity;
    }
    @Override
    public void onClick(View v)
    {
        // Opens FullImageF, the 2020 viewer.
        Intent intent = new Intent(homeActivity.getApplicationContext(), FullImageF.class);
        // Starting through the activity, not the application context, needs no new-task flag.
        homeActivity.startActivity(intent);
    }
}
