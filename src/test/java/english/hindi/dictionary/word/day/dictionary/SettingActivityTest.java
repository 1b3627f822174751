/*
 * Drives the settings screen from a launched dashboard, reached by the same taps a user makes. It
 * covers the language sheet and the language it stores, the delayed restart into the splash with
 * translated labels, the privacy policy page online and offline, and the about page. openSettings
 * must run before the other helpers because it fills the settings field they read. Tests reach
 * later app state only through the stored language, which each new launch reads.
 */
package english.hindi.dictionary.word.day.dictionary;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import english.hindi.dictionary.word.day.dictionary.activity.LaunchActivity;
import english.hindi.dictionary.word.day.dictionary.activity.SettingActivity;
import english.hindi.dictionary.word.day.dictionary.activity.setting.AboutActivity;
import english.hindi.dictionary.word.day.dictionary.activity.setting.PrivacyPolicyActivity;
import english.hindi.dictionary.word.day.dictionary.common.IntentPassKey;
import english.hindi.dictionary.word.day.dictionary.common.WholeAppKey;
import english.hindi.dictionary.word.day.dictionary.db.StoreValue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends RunsApp {
    /**
     * Null until openSettings runs; languageSheet and the assertions read it.
     */
    private SettingActivity settings;

    private void openSettings() {
        launch();
        tap(dashboard.findViewById(R.id.llSetting));
        settings = (SettingActivity) open(dashboard);
    }

    private Dialog languageSheet() {
        tap(settings.findViewById(R.id.llChangedLng));
        // getLatestDialog returns whichever dialog was shown last, so the tap just before must be
        // the one that opened the sheet.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void choosingHindiStoresItAndRestartsWithHindiLabels() {
        openSettings();
        assertEquals("English", text(settings.findViewById(R.id.tvLngName)));
        Dialog sheet = languageSheet();
        // While English is stored, only the first option's marker shows.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ivFirst).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.ivSecond).getVisibility());

        tap(sheet.findViewById(R.id.llSelectSecondLng));
        assertFalse(sheet.isShowing());
        assertEquals("hi", StoreValue.GetAppLanguage(WholeAppKey.APP_LNG));
        assertEquals("Language changed successfully", toast());
        // The restart is not immediate. After 500 ms of idling, settings is finishing and has
        // started the splash.
        assertNull(shadowOf(settings).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(settings.isFinishing());
        // The splash is built from the restart intent and already shows the Hindi app name.
        LaunchActivity splash = (LaunchActivity) open(settings);
        assertEquals("अंग्रेज़ी हिंदी शब्दकोश", text(splash.findViewById(R.id.tvAppName)));

        // A fresh launch builds a new splash and dashboard, whose tab labels follow the stored
        // "hi".
        launch();
        assertEquals("होम", text(R.id.tvHome));
        assertEquals("शब्दकोश", text(R.id.tvDictionary));
        assertEquals("सेटिंग", text(R.id.tvSetting));
        tap(dashboard.findViewById(R.id.llSetting));
        settings = (SettingActivity) open(dashboard);
        assertEquals("हिंदी", text(settings.findViewById(R.id.tvLngName)));
        sheet = languageSheet();
        // The sheet now marks the second option, matching the stored language.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ivSecond).getVisibility());
    }

    @Test
    public void choosingTheCurrentLanguageOrCancelOnlyClosesTheSheet() {
        openSettings();
        Dialog sheet = languageSheet();
        tap(sheet.findViewById(R.id.llSelectFirstLng));
        assertFalse(sheet.isShowing());
        sheet = languageSheet();
        tap(sheet.findViewById(R.id.tvCancel));
        assertFalse(sheet.isShowing());
        // Idles for 1 s, twice the delay the first test waits for a restart, so a pending restart
        // would have started by now.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(settings).peekNextStartedActivity());
        assertFalse(settings.isFinishing());
        assertEquals("en", StoreValue.GetAppLanguage(WholeAppKey.APP_LNG));
    }

    @Test
    public void anyStoredLanguageOtherThanEnglishIsNamedHindi() {
        // Stored before launch so that settings reads it when created. Any value other than "en"
        // is treated as Hindi.
        StoreValue.SetAppLanguage(WholeAppKey.APP_LNG, "fr");
        openSettings();
        assertEquals("Hindi", text(settings.findViewById(R.id.tvLngName)));
        assertEquals(View.VISIBLE, languageSheet().findViewById(R.id.ivSecond).getVisibility());
    }

    @Test
    public void privacyPolicyLoadsThePageOnlineAndShowsItWhenFinished() {
        openSettings();
        tap(settings.findViewById(R.id.llPrivacyPolicy));
        PrivacyPolicyActivity policy = (PrivacyPolicyActivity) open(settings);
        WebView page = policy.findViewById(R.id.webview);
        assertEquals(IntentPassKey.PRIVACY_POLICY_URL, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, page.getVisibility());
        assertEquals(View.VISIBLE, policy.findViewById(R.id.pbLoading).getVisibility());
        // The WebView loads nothing here, so the page-finished callback of the client the activity
        // set is called by hand to swap the spinner for the page.
        shadowOf(page).getWebViewClient().onPageFinished(page, IntentPassKey.PRIVACY_POLICY_URL);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, policy.findViewById(R.id.pbLoading).getVisibility());
        tap(policy.findViewById(R.id.ivBack));
        assertTrue(policy.isFinishing());
    }

    @Test
    public void privacyPolicyOfflineShowsTheNetworkToast() {
        openSettings();
        // Marks both mobile and Wi-Fi as disconnected after settings is open, so only the policy
        // screen sees no network.
        networkOff();
        tap(settings.findViewById(R.id.llPrivacyPolicy));
        PrivacyPolicyActivity policy = (PrivacyPolicyActivity) open(settings);
        WebView page = policy.findViewById(R.id.webview);
        // Offline, no URL is loaded and the spinner stays hidden, leaving only the toast.
        assertNull(shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, policy.findViewById(R.id.pbLoading).getVisibility());
        assertEquals("No internet connection. Please check your network.", toast());
    }

    @Test
    public void aboutShowsTitleDeveloperAndVersion() {
        openSettings();
        tap(settings.findViewById(R.id.llAbout));
        AboutActivity about = (AboutActivity) open(settings);
        assertEquals("About", text(about.findViewById(R.id.tvTitleBar)));
        // The expected texts come from the app's resources.
        assertEquals("Developed by Example Studio", text(about.findViewById(R.id.tvDevelopBy)));
        assertEquals("Version 2.0.0 (2)", text(about.findViewById(R.id.tvVersionName)));
        tap(about.findViewById(R.id.ivBack));
        assertTrue(about.isFinishing());
    }
}
