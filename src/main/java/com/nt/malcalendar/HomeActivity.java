/*
 * Home screen with three buttons, today's date and an interstitial that may play before the full
 * calendar view opens. The first button goes through openFullImage: if an interstitial is ready it
 * is shown and HomeAdListener starts FullImage when it closes, otherwise FullImage starts at once.
 * A back press shows an exit dialog whose buttons route to onClick, until a rate link has opened;
 * from then on back simply finishes. Store links that opened are recorded in this activity's own
 * preferences.
 */
package com.nt.malcalendar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;

public class HomeActivity extends Activity implements View.OnClickListener {

    private Button firstButton, secondButton, thirdButton;
    private Dialog exitDialog;
    private InterstitialAd interstitialAd;
    private static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String code ="9VDCF9CJ9";

    /**
     * Returns false only when no activity can handle the intent; on success it records "moreApps",
     * and commit writes it synchronously.
     */
    final boolean openMoreApps(Intent intent)
    {
        try
        {
            startActivity(intent);
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
            editor.putString("moreApps", "yes");
            editor.commit();

        } catch (ActivityNotFoundException anfe)
        {
            return false;
        }

        return true;
    }

    /**
     * Same pattern as openMoreApps but records "ratedalready", which onBackPressed checks to skip
     * the exit dialog on later back presses.
     */
    final boolean openRateApp(Intent intent)
    {
        try
        {
            startActivity(intent);
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
            editor.putString("ratedalready", "yes");
            editor.commit();

        } catch (ActivityNotFoundException anfe)
        {
            return false;
        }

        return true;
    }

    private void loadInterstitialAd()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        //Interstitial
        interstitialAd.loadAd(adRequest);

    }

    public void openFullImage()
    {
        // With an interstitial loaded, HomeAdListener starts FullImage when the ad closes.
        Intent intent = new Intent(getApplicationContext(), FullImage.class);
        if(interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed()
    {
        // getPreferences is private to this activity, so this reads the same store that
        // openRateApp writes to.
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        String ratedalready = settings.getString("ratedalready", null);
        if (ratedalready == null) {
            exitDialog.setContentView(R.layout.close_window);
            exitDialog.show();
            // All three dialog buttons route to this activity's onClick, which tells them apart by
            // view id.
            int ids[] = {R.id.exit, R.id.moreApps, R.id.rateApp};
            Button btn[] = new Button[ids.length];

            for (int i = 0; i < btn.length; i++) {
                btn[i] = exitDialog.findViewById(ids[i]);
                btn[i].setOnClickListener(this);
            }
            // Stretches the dialog to the full screen width with content height.
            exitDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            exitDialog.show();

        } else {
            // Once a rate link has opened, back leaves the screen directly.
            finish();
            return;
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        Intent screen;
        // One ACTION_VIEW intent is reused; each store branch sets its own URI.
        screen = new Intent(Intent.ACTION_VIEW);
        try {
            if (id == R.id.exit)
            {
                exitDialog.dismiss();
                finish();
            } else if (id == R.id.moreApps)
            {
                // Opens the developer page on the Play Store website; the toast appears only if no
                // app can open it.
                screen.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                if (!openMoreApps(screen))
                {
                    Toast toast = Toast.makeText(getBaseContext(),
                            "Currently More apps not available.Visit again",
                            Toast.LENGTH_SHORT);
                    toast.show();
                } else
                    return;
            } else if (id == R.id.rateApp)
            {
                // The market scheme is tried first to reach the Play Store app; if nothing handles
                // it, the same listing is tried as an https page, and the toast appears only when
                // both fail.
                screen.setData(Uri.parse("market://details?id=com.nt.malcalendar"));
                if (!openRateApp(screen))
                {
                    screen.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.nt.malcalendar"));
                    if (!openRateApp(screen))
                    {
                        Toast toast = Toast
                                .makeText(
                                        getBaseContext(),
                                        "Could not open Android market, please install the app from playstore.",
                                        Toast.LENGTH_SHORT);
                        toast.show();
                    } else
                        return;
                }else
                    return;
            }

        }
        catch (Exception e1)
        {
            // Any other failure while handling a dialog button closes both the dialog and the
            // activity.
            exitDialog.dismiss();
            finish();
        }

    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, which is why this request and
        // the dialog's come before setContentView and before the dialog's own content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        firstButton = findViewById(R.id.button1);
        secondButton = findViewById(R.id.button2);
        thirdButton = findViewById(R.id.button3);

        TextView  t = findViewById(R.id.date);
        // The pattern gives an abbreviated month name, the day without a leading zero and a
        // four-digit year, followed by a space.
        t.setText("Today : " + DateFormat.format("MMM d, yyyy ", new Date().getTime()));

        //Interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_HOME_INTERSTITIAL_AD_UNIT_ID");
        // HomeAdListener opens FullImage when this interstitial closes, completing the navigation
        // that openFullImage began.
        interstitialAd.setAdListener(new HomeAdListener(this));

        // Requested at creation so an ad may be ready by the time the first button is tapped.
        loadInterstitialAd();

        firstButton.setOnClickListener(new HomeOpenListener(this));
        secondButton.setOnClickListener(new HomeSecondButtonListener(this));
        thirdButton.setOnClickListener(new HomeThirdButtonListener(this));




    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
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

}
