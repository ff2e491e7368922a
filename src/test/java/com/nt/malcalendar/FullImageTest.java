/*
 * Robolectric tests of the FullImage screen, which pages through thirteen images and opens on the
 * current month's. They check the image in the WebView, the paging bounds and the adaptive banner
 * width. They also cover the interstitial schedule set by showAdFlag and clickCount, the deletion
 * of a cached file when a page finishes, and the settings menu. The static index and click count
 * persist across activities, so they are reset before each build.
 */
package com.nt.malcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FullImageTest {
    private FullImage fullImage;
    private WebView webView;

    @Before
    public void setUp() {
        FullImage.currentIndex = 0;
        FullImage.clickCount = 0;
        fullImage = Robolectric.buildActivity(FullImage.class).setup().get();
        webView = fullImage.findViewById(R.id.myWebView);
    }

    private String shownImage() {
        String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        return page.substring(page.indexOf("file:///android_asset/") + 22, page.indexOf("\"/>"));
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            fullImage.findViewById(id).performClick();
        }
    }

    @Test
    public void opensOnThisMonthsImageFromTheAssets() throws Exception {
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // The expected name is the lower-case English month name plus .jpg, e.g. March gives
        // march.jpg, independent of the device locale.
        String image = new DateFormatSymbols(Locale.ENGLISH).getMonths()[month].toLowerCase(Locale.ENGLISH) + ".jpg";
        assertEquals(image, shownImage());
        assertTrue(Arrays.asList(fullImage.getAssets().list("")).contains(image));
    }

    @Test
    public void nextAndPrevPageOneImageAndStayWithinTheThirteen() {
        // The pages run from 0 to 12. From 11, one right click reaches 12 (the December image) and
        // a further click stays at 12. From 1, a left click reaches 0, which holds the earlier
        // December image, and another left click stays at 0.
        FullImage.currentIndex = 11;
        click(R.id.rightButton, 1);
        assertEquals(12, FullImage.currentIndex);
        assertEquals("december.jpg", shownImage());
        click(R.id.rightButton, 1);
        assertEquals(12, FullImage.currentIndex);

        FullImage.currentIndex = 1;
        click(R.id.leftButton, 1);
        assertEquals("december_2020.jpg", shownImage());
        click(R.id.leftButton, 1);
        assertEquals(0, FullImage.currentIndex);
    }

    @Test
    public void bannerFitsTheScreenAndTheInterstitialShowsOnEveryClickUntilOneHasShownThenEveryThird() throws Exception {
        FrameLayout container = fullImage.findViewById(R.id.adView_container);
        AdView banner = (AdView) container.getChildAt(0);
        DisplayMetrics metrics = fullImage.getResources().getDisplayMetrics();
        // The banner width in dp is the screen width in pixels divided by the density, cut to an
        // int. For example, 1080 px at density 3 gives 360.
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.getAdSize().getWidth());
        assertTrue(banner.isLoaded());

        InterstitialCounter interstitial = new InterstitialCounter(fullImage);
        assertTrue(interstitial.activityListener instanceof FullImageAdListener);
        assertTrue(interstitial.ad.isLoaded());
        // The first click shows an ad because of showAdFlag and clears the flag to 0. The next two
        // clicks pass without an ad, and the fourth click in all shows the second.
        click(R.id.rightButton, 1);
        assertEquals(1, interstitial.closes);
        assertEquals(0, fullImage.showAdFlag);
        click(R.id.leftButton, 2);
        assertEquals(1, interstitial.closes);
        click(R.id.leftButton, 1);
        assertEquals(2, interstitial.closes);
        assertTrue(interstitial.ad.isLoaded());
    }

    @Test
    public void finishedPageDeletesTheCachedImageOfItsNameAndMissesNoneQuietly() throws Exception {
        // The cached file is named after the current image and sits in the activity's private
        // imageDir directory.
        File cached = new File(fullImage.getDir("imageDir", Context.MODE_PRIVATE), fullImage.imageFileNames[FullImage.currentIndex]);
        assertTrue(cached.createNewFile());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
        assertFalse(cached.exists());
        // A second finished page, with the file already gone, must pass without an exception.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
    }

    @Test
    public void optionsMenuHoldsSettingsAndHandlesIt() {
        HomeActivityTest.assertSettingsMenu(fullImage);
    }
}
