/*
 * Shows one calendar page image at a time in a WebView, with an adaptive banner in a bottom
 * container and an interstitial that can play while paging. onCreate picks the starting index from
 * the current month, builds both ads, loads the first page and wires the previous and next
 * listeners. Those listeners change the static currentIndex and call loadImage again. After each
 * page finishes loading, FullImageWebViewClient deletes a file with the same name from the
 * app-private imageDir. showAdFlag and clickCount are shared with the listeners to decide when an
 * interstitial is tried, and FullImageAdListener requests a fresh interstitial whenever one
 * closes.
 */
package com.nt.malcalendar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.Calendar;

public class FullImage extends Activity {

    private FrameLayout adContainer;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private ImageView imageView;
    private ImageButton nextButton, prevButton;
    /**
     * Static, so the paging listeners read and write them directly; currentIndex indexes
     * imageFileNames (0 to 12) and clickCount counts paging clicks toward the next interstitial
     * attempt.
     */
    static int currentIndex, clickCount;
    private WebView webView;
    private int screenWidth, screenHeight;
    /**
     * Starts at 1 so the paging listeners try an interstitial on every click; showInterstitialAd
     * sets it to 0 once one is actually shown, after which only every third click tries.
     */
    int showAdFlag = 1;
    // Loads the 'native-lib' library when this class is initialized.
      static {
        System.loadLibrary("native-lib");
    }

    String[] encryptedFileNames = {"december_2020.jpg.enc", "january.jpg.enc", "february.jpg.enc", "march.jpg.enc", "april.jpg.enc", "may.jpg.enc", "june.jpg.enc",
            "july.jpg.enc", "august.jpg.enc", "september.jpg.enc", "october.jpg.enc", "november.jpg.enc", "december.jpg.enc"};

    /**
     * Thirteen names indexed by currentIndex: entry 0 is an extra page ahead of the twelve months,
     * so 0-based month m maps to index m + 1.
     */
    String[] imageFileNames = {"december_2020.jpg", "january.jpg", "february.jpg", "march.jpg", "april.jpg", "may.jpg", "june.jpg",
            "july.jpg", "august.jpg", "september.jpg", "october.jpg", "november.jpg", "december.jpg"};

    /**
     * getDir creates imageDir if it does not exist; the result of delete is ignored, so a missing
     * file is not treated as an error.
     */
    final void deleteCachedImage(String imageName)
    {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File imgPath = new File(directory,imageName);
        imgPath.delete();
    }

    final void loadImage()
    {
        String summary = "<html><head><style>img{display: inline;height: auto;max-width: 100%;}</style><meta name=\"viewport\" content=\"width=device-width, initial-scale=-5, maximum-scale=8\"></head><body><center><img src=\"file:///android_asset/" + imageFileNames[currentIndex] + "\"/></center></body></html>";
        // Settings are reapplied on every page change; they enable pinch and built-in zoom
        // controls, and wide viewport with overview mode makes the page first appear fitted to the
        // screen.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setPadding(0, 0, 0, 0);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // The WebViewClient set in onCreate is called when this inline page finishes, which
        // triggers the cached-file deletion.
        webView.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", "");
    }
    /**
     * Converts the display width to density-independent pixels, e.g. 1080 px at density 3.0 gives
     * 360 dp, and requests an anchored adaptive banner of that width for the current orientation.
     */
    private AdSize getAdSize()
    {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd()
    {

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Call loadAd on the ad view with the newly created ad request.
        AdSize adSize = getAdSize();
        // The AdView is created in code with no size, so the size has to be set before loadAd is
        // called.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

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
        if(interstitialAd.isLoaded())
        {
            // Cleared only when an ad was ready, so a click with nothing loaded keeps the
            // every-click attempts of the paging listeners going.
            showAdFlag = 0;
            interstitialAd.show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays; it is set
        // before the content view is inflated.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_full_image);

        imageView = findViewById(R.id.imageView1);
        nextButton = findViewById(R.id.rightButton);
        prevButton = findViewById(R.id.leftButton);

        webView = findViewById(R.id.myWebView);

        // Ads are requested right after this call; nothing waits for the completion callback.
        MobileAds.initialize(this, new FullImageAdInitListener(this));
        adContainer = findViewById(R.id.adView_container);


        // Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // The banner goes into the container taken from the layout.
        adContainer.addView(adView);

        loadBannerAd();

        //Interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Closing the interstitial triggers a new request, so another one can be ready for later
        // paging clicks.
        interstitialAd.setAdListener(new FullImageAdListener(this));

        loadInterstitialAd();

        int month =  Calendar.getInstance().get(Calendar.MONTH);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Log.d("cy",""+year);
        Log.d("cm",""+month);
        // Calendar.MONTH is 0-based. The single year and month pair tested here selects entry 0;
        // otherwise month + 1 is used, e.g. May gives MONTH 4, index 5 and "may.jpg".
        if( year == 2020 && month == 11)
            currentIndex = 0;
        else
            currentIndex = month + 1;

        // Keeps the index within the 13 entries; any out-of-range value lands on the last one.
        if(currentIndex>12 || currentIndex < 0)
            currentIndex = 12;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;

        // Must come after the index is chosen, since loadImage reads currentIndex.
        loadImage();

        prevButton.setOnClickListener(new ImagePrevListener(this));

        nextButton.setOnClickListener(new ImageNextListener(this));

        Log.d("DEBUG:",""+getDefaultValue());

        webView.setWebViewClient(new FullImageWebViewClient(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.full_image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The settings item is consumed without any action; every other item goes to the default
        // handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Always returns 0; onCreate only logs the value.
     */
    public static int getDefaultValue() {
        return 0;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

}
