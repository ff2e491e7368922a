/*
 * A single Robolectric test that drives the app like a user, keeping started activities on a stack
 * of controllers. open pauses the top and pushes a new controller. follow opens each intent aimed
 * at this package, prints the others, and removes finishing activities, resuming the new top if it
 * changed. show calls follow first, so every printout describes the activity actually in front.
 */
package com.nt.malcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's start: Robolectric is its host here, as a phone would be. It starts the launcher
 * activity, follows each activity that is started, takes the taps of -Dtaps (view or menu item id
 * names, or back), prints what each screen shows, and saves target/screen.png. Run it with
 * mvn -B test -Dtest=Launch -Dtaps=button2,leftButton,back
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The stack of live activity controllers, top first, since push and peek work on the head.
     */
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        System.out.println("== start");
        // -DnoApps=true: a phone with no store or browser, where intents that leave the app fail.
        shadowOf(app).checkActivities(Boolean.getBoolean("noApps"));
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Two seconds of main-looper time lets the splash's delayed runnable fire, so the first
        // show already follows it to HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        show();
        // An empty property splits into one empty string, which is skipped. For example,
        // button2,leftButton,back yields three taps.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("== tap " + tap);
            Dialog dialog = showingDialog();
            if (tap.equals("back")) {
                // A showing dialog takes back before the activity does.
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    current().onBackPressed();
                }
            } else {
                // Tap names are resource id names looked up in this package, and getIdentifier
                // returns 0 for an unknown name.
                int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
                // The dialog is searched before the activity, so the dialog's view wins when both
                // have the id.
                View view = dialog != null ? dialog.findViewById(id) : null;
                if (view == null && current() != null) {
                    view = current().findViewById(id);
                }
                if (view != null) {
                    view.performClick();
                } else {
                    selectMenuItem(id, tap);
                }
            }
            // A click may post work, so the looper runs it before the screen is printed.
            shadowOf(Looper.getMainLooper()).idle();
            show();
        }
        saveScreen();
    }

    private Activity current() {
        return activities.isEmpty() ? null : activities.peek().get();
    }

    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Chooses the item of that id in the current activity's options menu, as a phone's menu would. */
    private void selectMenuItem(int id, String tap) {
        RoboMenu menu = new RoboMenu(current());
        // The activity fills a fresh menu on each menu tap, so the item reflects its current
        // options.
        current().onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(id);
        if (item == null) {
            throw new IllegalArgumentException("No view or menu item " + tap + " on this screen");
        }
        System.out.println("  menu item " + item.getTitle() + " handled: " + current().onOptionsItemSelected(item));
    }

    private void open(Intent intent) throws ClassNotFoundException {
        if (!activities.isEmpty()) {
            // The old top is only paused, never finished here, so it stays on the stack for back
            // to return to.
            activities.peek().pause();
        }
        System.out.println("  starts " + intent.getComponent().getShortClassName());
        // The activity is built with the same intent that started it, so it sees the intent's
        // action, data and extras.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activities.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Starts each activity the app started, reports intents that leave the app, drops finished activities. */
    private void follow() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            ComponentName component = intent.getComponent();
            // Only intents with a component in this package are opened. Implicit view intents,
            // such as a store link, have no component and are printed instead.
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                open(intent);
            } else {
                System.out.println("  leaves the app: " + intent.getAction() + " " + intent.getData());
            }
        }
        // The top is remembered so that a resume is sent only when the front changes. After back
        // finishes a viewer, HomeActivity becomes top and is resumed, but when the splash below
        // home finishes, nothing is resumed.
        ActivityController<? extends Activity> top = activities.peek();
        activities.removeIf(controller -> controller.get().isFinishing());
        if (!activities.isEmpty() && activities.peek() != top) {
            activities.peek().resume();
        }
    }

    private void show() throws Exception {
        follow();
        Activity activity = current();
        if (activity == null) {
            System.out.println("  no activity: the app has closed");
            return;
        }
        System.out.println("  activity: " + activity.getClass().getSimpleName());
        Dialog dialog = showingDialog();
        if (dialog != null) {
            printTexts("dialog", dialog.getWindow().getDecorView());
        }
        printTexts("screen", activity.getWindow().getDecorView());
        WebView webView = activity.findViewById(R.id.myWebView);
        if (webView != null) {
            // The first asset URL in the last loaded HTML is taken as the shown image and checked
            // against the names in the asset root.
            Matcher image = Pattern.compile("android_asset/([^\"]+)")
                    .matcher(shadowOf(webView).getLastLoadDataWithBaseURL().data);
            image.find();
            boolean inAssets = Arrays.asList(activity.getAssets().list("")).contains(image.group(1));
            System.out.println("  image: " + image.group(1) + (inAssets ? " (in the assets)" : " (NOT in the assets)"));
        }
        // Nothing here clears the latest toast, so it is printed again after every later step of
        // the run.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  latest toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void printTexts(String where, View view) {
        // The walk is depth first and prints only shown, non-empty text views. Buttons extend
        // TextView, so their labels appear too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + where + " " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(where, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void saveScreen() throws Exception {
        if (current() == null) {
            return;
        }
        View screen = current().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // The dialog window is drawn over the screen, moved down by half the height difference
            // to centre it. For example, a 1920 px screen and a 600 px dialog give an offset of
            // 660.
            canvas.translate(0, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
