/*
 * Robolectric tests of the FullImageF screen. Each test builds the activity fresh after resetting
 * its static index and click count, then clicks the left and right buttons. The tests check the
 * caption, the asset page loaded into the WebView, the interstitial rhythm, the banner's lifecycle
 * and the settings menu. The static fields outlive each activity, so setUp must reset them before
 * buildActivity.
 */
package com.nt.malcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FullImageFTest {
    private ActivityController<FullImageF> controller;
    private FullImageF fullImageF;

    @Before
    public void setUp() {
        // A non-zero start lets the first test show that creating the activity sets the index back
        // to 0.
        FullImageF.currentIndex = 5;
        FullImageF.clickCount = 0;
        controller = Robolectric.buildActivity(FullImageF.class).setup();
        fullImageF = controller.get();
    }

    private void assertShows(String caption, String image) {
        assertEquals(caption, ((TextView) fullImageF.findViewById(R.id.monthText)).getText().toString());
        WebView webView = fullImageF.findViewById(R.id.myWebView);
        // Only the asset URL inside the src attribute of the last loaded HTML is matched, not the
        // whole page.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("src=\"file:///android_asset/" + image + "\""));
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            fullImageF.findViewById(id).performClick();
        }
    }

    @Test
    public void opensOnJanuary2020WithItsCaption() throws Exception {
        assertEquals(0, FullImageF.currentIndex);
        assertShows("\u0d1c\u0d28\u0d41\u0d35\u0d30\u0d3f 2020", "januaryf.jpg");
        // Every name in imageFileNames must be present in the asset root, so a renamed or missing
        // asset fails here.
        assertTrue(Arrays.asList(fullImageF.getAssets().list("")).containsAll(Arrays.asList(fullImageF.imageFileNames)));
    }

    @Test
    public void nextAndPrevMoveImageAndCaptionTogetherWithinTheTwelve() {
        click(R.id.rightButton, 1);
        assertShows(fullImageF.monthNames[1], "februaryf.jpg");
        // From index 1, two left clicks go 1 to 0 and then stay at 0, so 0 is a hard lower bound.
        click(R.id.leftButton, 2);
        assertEquals(0, FullImageF.currentIndex);

        FullImageF.currentIndex = 10;
        // From 10, two right clicks go to 11 and then stay there, so the caption and image stop at
        // the last month.
        click(R.id.rightButton, 2);
        assertEquals(11, FullImageF.currentIndex);
        assertShows(fullImageF.monthNames[11], "decemberf.jpg");
    }

    @Test
    public void interstitialShowsOnEveryThirdClickAndTheNextIsLoaded() throws Exception {
        InterstitialCounter interstitial = new InterstitialCounter(fullImageF);
        assertTrue(interstitial.activityListener instanceof FullImageFAdListener);
        // Both buttons count toward the click count. Clicks 1 and 2 show nothing, the third click
        // shows the ad, which closes at once, and clicks 4 to 6 bring the second close on the
        // sixth.
        click(R.id.rightButton, 2);
        assertEquals(0, interstitial.closes);
        click(R.id.leftButton, 1);
        assertEquals(1, interstitial.closes);
        // Showing clears the loaded flag, so true here means the activity's listener loaded a new
        // ad when the last one closed.
        assertTrue(interstitial.ad.isLoaded());
        click(R.id.rightButton, 3);
        assertEquals(2, interstitial.closes);
    }

    @Test
    public void bannerIsLoadedPausedAndResumedWithTheActivity() {
        AdView banner = fullImageF.findViewById(R.id.adViewTop);
        assertTrue(banner.isLoaded());
        // The banner only changes state if the activity forwards its own pause and resume to it.
        controller.pause();
        assertTrue(banner.isPaused());
        controller.resume();
        assertFalse(banner.isPaused());
    }

    @Test
    public void optionsMenuHoldsSettingsAndHandlesIt() {
        HomeActivityTest.assertSettingsMenu(fullImageF);
    }
}
