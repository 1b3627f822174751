/*
 * Calls helpers directly on the launched dashboard. The loader dialog is shown and hidden through
 * static methods, and the shake helper sets a TranslateAnimation on the view. SettingComponents
 * builds a feedback email chooser and a store intent for a package name, and checks whether a
 * package is installed.
 */
package english.hindi.dictionary.word.day.dictionary;

import android.app.Dialog;
import android.content.Intent;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import english.hindi.dictionary.word.day.dictionary.common.SettingComponents;
import english.hindi.dictionary.word.day.dictionary.common.animation.AnimationMyClass;
import english.hindi.dictionary.word.day.dictionary.common.dialog.DisplayLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers that no screen calls yet still work when called. */
public class HelpersTest extends RunsApp {

    @Test
    public void loaderShowsUntilHiddenAndShakeAnimatesTheView() {
        launch();
        // Both calls are static and HideDialog takes no argument, so the loader dialog is held
        // between the two calls.
        DisplayLoader.DisplayDialog(dashboard);
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        DisplayLoader.HideDialog();
        assertFalse(loader.isShowing());

        TextView label = dashboard.findViewById(R.id.tvHome);
        AnimationMyClass.ShakeAnimation(dashboard, label);
        assertTrue(label.getAnimation() instanceof TranslateAnimation);
    }

    @Test
    public void storeAndFeedbackIntents() {
        launch();
        SettingComponents.FeedBackApplication(dashboard);
        // Feedback starts a chooser, and the email intent travels inside it as EXTRA_INTENT, whose
        // first recipient is checked.
        Intent email = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@examplestudioapp.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // For a package that is not installed, the intent opens the store page built from
        // PlayStoreUrl plus the package name, aimed at the store app's package.
        SettingComponents.OpenOrDownloadApp(dashboard, "example.not.installed");
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SettingComponents.PlayStoreUrl + "example.not.installed", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // The app's own package counts as installed.
        assertTrue(SettingComponents.appInstalledOrNot(BuildConfig.APPLICATION_ID, dashboard));
    }
}
