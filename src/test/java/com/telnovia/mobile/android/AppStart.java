/*
 * Walks the app screen by screen. Starting from the launch intent, it builds each activity, runs
 * the main looper, records the screen, and waits for the activity to start the next one; when
 * nothing starts, it tries the guide pager. show draws the decor view to a PNG and passes the root
 * to printTexts, which recurses through the visible views. The walk ends after ten screens or when
 * no next intent appears.
 */
package com.telnovia.mobile.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn test -Pstart): starts the stand-in server when it is on the class path, launches the
 * manifest's launcher activity, follows each activity it starts, writes a PNG per screen under target/start/ and
 * prints the texts each screen shows. Surefire's default run skips it (the name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Found by reflection, so the test compiles and runs whether or not that class is present;
        // every outcome is only printed.
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent; it is null when the package has no launcher, and then
        // the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most ten screens, so an app that keeps starting activities cannot loop forever.
        for (int n = 1; intent != null && n <= 10; n++) {
            // The class named by the intent's component; asSubclass throws if that class is not an
            // Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume and makes the window visible; passing the intent
            // lets its extras reach the activity.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs whatever start-up posted to the main looper before the screen is recorded.
            shadowOf(Looper.getMainLooper()).idle();
            show(activity, n + "-" + cls.getSimpleName());
            // Let background work (AsyncTasks, threads) and delayed starts (the splash delay) run.
            Intent next = null;
            // Up to 100 rounds, each advancing the looper clock 100 ms and sleeping 20 ms of real
            // time: about 10 s of simulated time and 2 s of real time for background threads,
            // stopping at the first started activity.
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // Only a screen that has a content view is tried as the guide.
            if (next == null && activity.findViewById(android.R.id.content) != null) {
                next = walkGuide(activity);
            }
            intent = next;
        }
    }

    /** The quick start guide waits for the user: page through it and tap what the last page offers. */
    private Intent walkGuide(Activity activity) throws Exception {
        // The id is looked up by name, so the walk does not depend on the app's R class; a missing
        // id or a view of another type leaves pager null.
        View guide = activity.findViewById(activity.getResources().getIdentifier("guidePager", "id", activity.getPackageName()));
        ViewPager pager = guide instanceof ViewPager ? (ViewPager) guide : null;
        if (pager == null || pager.getAdapter() == null) {
            return null;
        }
        int count = pager.getAdapter().getCount();
        // Page 0 is already recorded, so paging starts at 1 and the files are named guide-page-2
        // up to the page count.
        for (int page = 1; page < count; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            show(activity, "guide-page-" + (page + 1));
        }
        // On the last page the top image turns into the "done" button.
        View done = activity.findViewById(activity.getResources().getIdentifier("guideImage2", "id", activity.getPackageName()));
        // Without a click listener there is nothing to tap, so back is pressed instead.
        if (done != null && done.hasOnClickListeners()) {
            done.performClick();
        } else {
            activity.onBackPressed();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Returns whatever the guide started, or null, which ends the walk.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void startServer() {
        try {
            Class.forName("com.telnovia.stub.server.StubServer").getMethod("start").invoke(null);
            System.out.println("stand-in server started");
        } catch (ClassNotFoundException e) {
            System.out.println("no stand-in server on the class path");
        } catch (Exception e) {
            System.out.println("stand-in server did not start: " + e);
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== screen " + name);
        View root = activity.getWindow().getDecorView();
        // A window that has not been laid out has zero size, which createBitmap refuses, so the
        // PNG is skipped but the texts are still printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File file = new File("target/start/" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   png: " + file.getPath());
        }
        printTexts(root, "   ");
    }

    private static void printTexts(View view, String indent) {
        // An invisible or gone view hides its whole subtree, so none of its texts are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The indent is never deepened, so the output is a flat list in child order.
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
