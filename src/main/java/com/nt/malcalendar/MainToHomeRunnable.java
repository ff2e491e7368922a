/*
 * Starts HomeActivity and then finishes the given MainActivity, so pressing back on the home
 * screen does not return to it.
 */
package com.nt.malcalendar;

import android.content.Intent;

class MainToHomeRunnable implements Runnable {
    final MainActivity mainActivity;

    MainToHomeRunnable(MainActivity mainActivity)  {
       this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(mainActivity.getApplicationContext(), HomeActivity.class);
        mainActivity.startActivity(intent);
        mainActivity.finish();
    }
}
