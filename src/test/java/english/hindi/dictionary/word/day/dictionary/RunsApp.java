package english.hindi.dictionary.word.day.dictionary;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.concurrent.TimeUnit;

import english.hindi.dictionary.word.day.dictionary.activity.DashboardActivity;
import english.hindi.dictionary.word.day.dictionary.activity.LaunchActivity;
import english.hindi.dictionary.word.day.dictionary.common.Constant;
import english.hindi.dictionary.word.day.dictionary.getStarted.InitAdsFavorite;
import english.hindi.dictionary.word.day.dictionary.getStarted.InitAdsHistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its user does: from the launcher activity, through the 3 s splash, to the
 * dashboard, then by taps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunsApp {
    protected DashboardActivity dashboard;

    protected static ActivityController<LaunchActivity> splash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(BuildConfig.APPLICATION_ID, LaunchActivity.class.getName());
        return Robolectric.buildActivity(LaunchActivity.class, launcher);
    }

    /** Starts the app and returns the dashboard that the splash opens after 3 s. */
    protected DashboardActivity launch() {
        LaunchActivity splash = splash().setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        dashboard = (DashboardActivity) open(splash);
        return dashboard;
    }

    /** Builds and shows the activity that the given one started last. */
    protected static Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected Fragment openTab(int tabId) {
        tap(dashboard.findViewById(tabId));
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.flDash);
    }

    /** Launches the app and looks each word up in the Dictionary tab, which stores a history row; a word ending in * is made a favourite too. */
    protected void lookUp(String... words) {
        launch();
        openTab(R.id.llDictionary);
        EditText search = dashboard.findViewById(R.id.edtSearch);
        for (String word : words) {
            search.setText(word.replace("*", ""));
            idle();
            tap(row(dashboard.findViewById(R.id.rvResult), 0));
            if (word.endsWith("*")) {
                tap(dashboard.findViewById(R.id.llFavouritOption));
            }
        }
    }

    /** The text of the share chooser that the dashboard started last. */
    protected String sharedText() {
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    protected static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected String text(int id) {
        return text(dashboard.findViewById(id));
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The message of the app's own custom toast shown last. */
    protected static String toast() {
        return text(Constant.toast.getView().findViewById(R.id.tvToastMessage));
    }

    protected static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void networkOff() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, false));
        }
    }

    /** The app keeps its toast and interstitial listeners in static fields, which outlive a test. */
    @After
    public void forgetStaticListeners() {
        InitAdsHistory.RegisterInterface(null);
        InitAdsFavorite.RegisterInterface(null);
        Constant.toast = null;
    }
}
