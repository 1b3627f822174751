/*
 * Runs the app outside a test suite. main hands the Host test to JUnitCore, which builds the
 * splash from a launcher intent and idles 3 s so the splash starts the dashboard. It then builds
 * that dashboard, prints its tab labels and word of the day, and draws its window into a PNG. Host
 * repeats the launch steps by hand instead of extending RunsApp, so none of that class's cleanup
 * runs here.
 */
package english.hindi.dictionary.word.day.dictionary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import english.hindi.dictionary.word.day.dictionary.activity.DashboardActivity;
import english.hindi.dictionary.word.day.dictionary.activity.LaunchActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a phone's launcher would, with Robolectric as the host: LaunchActivity,
 * its 3 s splash, then the DashboardActivity it opens. Prints what the dashboard shows and saves
 * a screenshot of it to target/dashboard.png. Run with: mvn -q test-compile exec:java
 */
public class Start {

    /**
     * Android classes only work under the Robolectric runner, which is why main runs this class
     * through JUnit instead of calling run directly. Native graphics mode makes drawing write real
     * pixels into the bitmap.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {
        @Test
        public void run() throws Exception {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(BuildConfig.APPLICATION_ID, LaunchActivity.class.getName());
            LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
            System.out.println("Splash: " + text(splash, R.id.tvAppName));
            // The splash's start of the dashboard is delayed 3 s, so the main looper must advance
            // that far first.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

            // This takes the intent off the shadow's queue, so it can be read only once.
            Intent next = shadowOf(splash).getNextStartedActivity();
            DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
            // Runs work the dashboard posted to the main thread during setup before its views are
            // read.
            ShadowLooper.idleMainLooper();
            System.out.println("Tabs: " + text(dashboard, R.id.tvHome) + " | " + text(dashboard, R.id.tvDictionary)
                    + " | " + text(dashboard, R.id.tvHistory) + " | " + text(dashboard, R.id.tvFavourit));
            System.out.println("Word of the day: " + text(dashboard, R.id.tvEnglishWord) + " = " + text(dashboard, R.id.tvHindiWord));

            View screen = dashboard.getWindow().getDecorView();
            // The decor view has its size from setup's layout pass. createBitmap throws if either
            // side is zero.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/dashboard.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }

        private static String text(android.app.Activity activity, int id) {
            return ((TextView) activity.findViewById(id)).getText().toString();
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        // Each failure's stack trace is printed. The exit status is 0 only if the run succeeded.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Robolectric leaves a non-daemon thread running, so the JVM is ended here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
