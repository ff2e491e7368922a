/*
 * A test helper that reads an activity's private interstitialAd field by reflection and puts
 * itself in front of the listener already set. Built after setup, it captures the listener that
 * onCreate installed.
 */
package com.nt.malcalendar;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

/** Counts how often an activity's interstitial closes, passing each close on to its own listener. */
final class InterstitialCounter extends AdListener {
    final InterstitialAd ad;
    final AdListener activityListener;
    int closes;

    InterstitialCounter(Activity activity) throws ReflectiveOperationException {
        // getDeclaredField looks only at the activity's own class, so the field must be declared
        // there, not inherited.
        Field field = activity.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        ad = (InterstitialAd) field.get(activity);
        activityListener = ad.getAdListener();
        ad.setAdListener(this);
    }

    @Override
    public void onAdClosed() {
        closes++;
        activityListener.onAdClosed();
    }
}
