/*
 * Shows a fixed set of twelve calendar page images in a WebView, always starting from the first
 * page whatever the date, with a matching label in a TextView. The paging listeners change the
 * static currentIndex and call loadImage, which updates the label and the page together. The
 * banner comes from the layout, while the interstitial is built in code and requested again by
 * FullImageFAdListener whenever it closes. The banner is paused and resumed along with the
 * activity.
 */
package com.nt.malcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class FullImageF extends Activity {

    private ImageButton nextButton, prevButton;
    /**
     * Static and shared with ImageFNextListener and ImageFPrevListener; currentIndex stays within
     * 0 to 11, and clickCount is not reset in onCreate, so the count toward the next interstitial
     * carries over between openings.
     */
    static int currentIndex, clickCount;
    private WebView webView;
    AdView adView;
    private InterstitialAd interstitialAd;
    private int screenWidth, screenHeight, showAdFlag = 1;

    String[] imageFileNames = {"januaryf.jpg", "februaryf.jpg", "marchf.jpg", "aprilf.jpg", "mayf.jpg", "junef.jpg",
            "julyf.jpg", "augustf.jpg", "septemberf.jpg", "octoberf.jpg", "novemberf.jpg", "decemberf.jpg"};

    /**
     * Index-aligned with imageFileNames, twelve entries each, so one currentIndex selects both the
     * label and the image.
     */
    String[] monthNames = {"\u0d1c\u0d28\u0d41\u0d35\u0d30\u0d3f 2020", "\u0d2b\u0d2c\u0d4d\u0d30\u0d41\u0d35\u0d30\u0d3f 2020",
            "\u0d2e\u0d3e\u0d7c\u0d1a\u0d4d\u0d1a\u0d4d 2020", "\u0d0f\u0d2a\u0d4d\u0d30\u0d3f\u0d7d 2020",
            "\u0d2e\u0d46\u0d2f\u0d4d 2020", "\u0d1c\u0d42\u0d7a 2020", "\u0d1c\u0d42\u0d32\u0d2f\u0d3f 2020",
            "\u0d13\u0d17\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d 2020",
            "\u0d38\u0d46\u0d2a\u0d4d\u0d31\u0d4d\u0d31\u0d02\u0d2c\u0d7c 2020",
            "\u0d12\u0d15\u0d4d\u0d31\u0d4d\u0d31\u0d4b\u0d2c\u0d7c 2020", "\u0d28\u0d35\u0d02\u0d2c\u0d30\u0d4d 2020",
            "\u0d21\u0d3f\u0d38\u0d02\u0d2c\u0d7c 2020" };

    private TextView monthText;
    final void loadImage()
    {
        // An index outside 0 to 11 throws here before any page loads; the listeners clamp the
        // index before they call this.
        monthText.setText(monthNames[currentIndex]);
       // Same page markup as FullImage apart from a lower maximum zoom scale in the viewport.
       String summary = "<html><head><style>img{display: inline;height: auto;max-width: 100%;}</style><meta name=\"viewport\" content=\"width=device-width, initial-scale=-5, maximum-scale=3\"></head><body><center><img src=\"file:///android_asset/" + imageFileNames[currentIndex] + "\"/></center></body></html>";

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setPadding(0, 0, 0, 0);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // No WebViewClient is set in this activity, so nothing is deleted after a page loads.
        webView.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", "");
    }

    final void loadInterstitialAd()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        //Interstitial
        interstitialAd.loadAd(adRequest);

    }

    public void showInterstitialAd()
    {
        if(interstitialAd.isLoaded()) {
            // Cleared only when an ad was ready to show.
            showAdFlag = 0;
            interstitialAd.show();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays; it is set
        // before the content view is inflated.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_full_imagef);


        adView = findViewById(R.id.adViewTop);
        monthText = findViewById(R.id.monthText);
        nextButton = findViewById(R.id.rightButton);
        prevButton = findViewById(R.id.leftButton);

        webView = findViewById(R.id.myWebView);

        //Banner
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // The banner is taken from the layout, so its size and unit come from there; it is loaded
        // once here.
        adView.loadAd(adRequest);

        //Interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Closing the interstitial triggers a new request, keeping one ready for later paging
        // clicks.
        interstitialAd.setAdListener(new FullImageFAdListener(this));

        loadInterstitialAd();

        int month =  Calendar.getInstance().get(Calendar.MONTH);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Log.d("cy",""+year);
        Log.d("cm",""+month);
        // Always starts at the first page; the month and year read above are only logged.
        currentIndex = 0;
        monthText.setText(monthNames[currentIndex]);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;


        loadImage();

        prevButton.setOnClickListener(new ImageFPrevListener(this));

        nextButton.setOnClickListener(new ImageFNextListener(this));


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.full_imagef, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity pauses and resumed only after it has resumed.
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }
}
