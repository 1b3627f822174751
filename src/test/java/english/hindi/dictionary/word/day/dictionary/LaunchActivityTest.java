/*
 * Checks the splash screen's timing. Right after create, the app name and an alpha fade on the
 * logo are already in place. Nothing is started up to 2.9 s, and at 3 s the splash finishes and
 * the dashboard it opens shows the word of the day.
 */
package english.hindi.dictionary.word.day.dictionary;

import android.os.SystemClock;
import android.view.animation.AlphaAnimation;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import english.hindi.dictionary.word.day.dictionary.activity.DashboardActivity;
import english.hindi.dictionary.word.day.dictionary.activity.LaunchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchActivityTest extends RunsApp {

    @Test
    public void splashFadesInTheLogoThenOpensTheDashboardAfterThreeSeconds() {
        ActivityController<LaunchActivity> controller = splash().create();
        LaunchActivity splash = controller.get();
        // The deadlines below are counted from here, so time spent in start and resume is not
        // added on top. If those take no clock time, the first idle advances 2900 ms and the
        // second 100 ms more.
        long created = SystemClock.uptimeMillis();
        assertEquals("English Hindi Dictionary", text(splash.findViewById(R.id.tvAppName)));
        // The fade is read before start, so it is set up during create.
        assertTrue(splash.findViewById(R.id.llLaunchLogo).getAnimation() instanceof AlphaAnimation);
        controller.start().resume().visible();

        ShadowLooper.idleMainLooper(created + 2900 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(created + 3000 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        // Stored in the dashboard field so that text(id) reads the dashboard's views.
        dashboard = (DashboardActivity) open(splash);
        assertEquals("Apple", text(R.id.tvEnglishWord));
        assertEquals("सेब", text(R.id.tvHindiWord));
    }
}
