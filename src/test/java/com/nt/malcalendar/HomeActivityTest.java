/*
 * Robolectric tests of HomeActivity covering the date line, the three buttons, and the exit dialog
 * raised by back with its More apps, Rate and Exit actions. They also cover the settings menu
 * check shared by the other screens' tests. Activity checking is on, so a start that leaves the
 * app fails unless a test registers a viewer for its exact URI with installViewerOf. The tests
 * then read the started intent and the preferences the activity writes only on success.
 */
package com.nt.malcalendar;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * These must equal the URIs the activity builds, since a viewer is registered for one exact
     * URI.
     */
    private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    /**
     * Rate tries this market URI first and falls back to the web page only when nothing takes it.
     */
    private static final String MARKET_PAGE = "market://details?id=com.nt.malcalendar";
    private static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=com.nt.malcalendar";

    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void setUp() {
        // As on a phone with no store or browser, until a test installs a viewer.
        shadowOf(app).checkActivities(true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private void installViewerOf(String uri) {
        // A resolve entry with a package and class name is enough for the package manager to
        // report that something handles the intent.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "viewer.Viewer";
        // The registration matches on both action and data, so only a view intent for this exact
        // URI resolves.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), viewer);
    }

    private String startedPage() {
        // Each call takes the next started intent off the queue, so a second call reads a later
        // start.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private String recorded(String key) {
        // These are HomeActivity's own activity-level preferences, where it records moreApps and
        // ratedalready as yes after a successful start.
        return home.getPreferences(MODE_PRIVATE).getString(key, null);
    }

    private Dialog pressBackAndClick(int id) {
        // On the home screen, back raises the exit dialog, and the latest dialog is taken to be
        // that one.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        return dialog;
    }

    @Test
    public void showsTodaysDate() {
        TextView date = home.findViewById(R.id.date);
        // The format has a trailing space and uses the default locale, and the label must match it
        // exactly.
        assertEquals("Today : " + new SimpleDateFormat("MMM d, yyyy ").format(new Date()), date.getText().toString());
    }

    @Test
    public void calendar2021OpensFullImageOnceWhenTheInterstitialClosesOrAtOnceWithoutOne() throws Exception {
        InterstitialCounter interstitial = new InterstitialCounter(home);
        // The first click shows the interstitial, which closes at once, and FullImage starts from
        // that close. The second click finds no loaded ad, so the close count stays 1 and
        // FullImage starts at once. The null check proves each click queues exactly one start.
        for (int click = 1; click <= 2; click++) {
            home.findViewById(R.id.button1).performClick();
            assertEquals(1, interstitial.closes);
            assertEquals(FullImage.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void calendar2020OpensFullImageF() {
        home.findViewById(R.id.button2).performClick();
        assertEquals(FullImageF.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageOrToastsWhenNoAppTakesIt() {
        // With no viewer installed the start fails, so only the toast appears and nothing is
        // recorded.
        home.findViewById(R.id.button3).performClick();
        assertEquals("Currently More apps not available.Visit again", ShadowToast.getTextOfLatestToast());
        assertNull(recorded("moreApps"));

        installViewerOf(DEVELOPER_PAGE);
        home.findViewById(R.id.button3).performClick();
        assertEquals(DEVELOPER_PAGE, startedPage());
        assertEquals("yes", recorded("moreApps"));
    }

    @Test
    public void backShowsTheExitDialogWhoseExitFinishes() {
        Dialog dialog = pressBackAndClick(R.id.exit);
        // The other two actions must carry visible labels.
        assertTrue(((TextView) dialog.findViewById(R.id.moreApps)).getText().length() > 0);
        assertTrue(((TextView) dialog.findViewById(R.id.rateApp)).getText().length() > 0);
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void dialogMoreAppsOpensTheDeveloperPageAndStaysOpenOrToasts() {
        pressBackAndClick(R.id.moreApps);
        assertEquals("Currently More apps not available.Visit again", ShadowToast.getTextOfLatestToast());
        assertNull(recorded("moreApps"));

        installViewerOf(DEVELOPER_PAGE);
        Dialog dialog = pressBackAndClick(R.id.moreApps);
        assertEquals(DEVELOPER_PAGE, startedPage());
        assertEquals("yes", recorded("moreApps"));
        // Unlike Exit, More apps leaves the dialog open and the activity running.
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void rateAppOpensTheMarketThenBackFinishesAtOnce() {
        installViewerOf(MARKET_PAGE);
        // The dialog is dismissed by hand so that the final check sees no dialog. Once
        // ratedalready is recorded, back finishes at once instead of raising a new dialog.
        pressBackAndClick(R.id.rateApp).dismiss();
        assertEquals(MARKET_PAGE, startedPage());
        assertEquals("yes", recorded("ratedalready"));

        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateAppFallsBackToTheWebPageThenToasts() {
        // At first neither URI resolves, so both attempts fail and the market error toast shows.
        // With only the web page installed, the market attempt fails and the web page starts.
        pressBackAndClick(R.id.rateApp);
        assertEquals("Could not open Android market, please install the app from playstore.", ShadowToast.getTextOfLatestToast());
        assertNull(recorded("ratedalready"));

        installViewerOf(WEB_PAGE);
        pressBackAndClick(R.id.rateApp);
        assertEquals(WEB_PAGE, startedPage());
        assertEquals("yes", recorded("ratedalready"));
    }

    /** The options menu of a screen holds Settings, and choosing it is handled. */
    static void assertSettingsMenu(Activity activity) {
        // The activity inflates its own menu into a fresh RoboMenu. True from both calls means the
        // menu is shown and the Settings item is consumed.
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void optionsMenuHoldsSettingsAndHandlesIt() {
        assertSettingsMenu(home);
    }
}
