/*
 * Runs the app with no ad ever served and checks that each ad holder takes its own no-ad path. Ad
 * views stay GONE and failures are logged. The history interstitial reports AdsOnError to a
 * registered callback. A failed interstitial load is not reloaded by itself over three idled
 * seconds, yet a direct onAdFailedToLoad call on a holder's callback loads once more. The tests
 * read the static state of InitAdsHistory and InitAdsFavorite after their own launch.
 */
package english.hindi.dictionary.word.day.dictionary;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import english.hindi.dictionary.word.day.dictionary.fragment.DashboardFragment;
import english.hindi.dictionary.word.day.dictionary.getStarted.InitAdsFavorite;
import english.hindi.dictionary.word.day.dictionary.getStarted.InitAdsHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AdsTest extends RunsApp {

    @Test
    public void withNoAdServedTheAppsOwnNoAdPathsRunAndAdViewsStayHidden() {
        launch();
        assertEquals(View.GONE, dashboard.findViewById(R.id.TemplateSmall).getVisibility());
        // A non-empty log list under this tag shows the native banner's load was tried and its
        // failure was handled.
        assertFalse(ShadowLog.getLogsForTag("NativeBanner").isEmpty());
        tap(dashboard.findViewById(R.id.llSetting));
        assertEquals(View.GONE, open(dashboard).findViewById(R.id.my_template).getVisibility());
        openTab(R.id.llDictionary);
        assertEquals(View.GONE, dashboard.findViewById(R.id.my_template).getVisibility());

        openTab(R.id.llHistory);
        // With no interstitial loaded, the holder's field stays null and the failure is logged
        // under its TAG.
        assertNull(InitAdsHistory.mInterstitialAd);
        assertFalse(ShadowLog.getLogsForTag(InitAdsHistory.TAG).isEmpty());
        List<String> calls = new ArrayList<>();
        InitAdsHistory.RegisterInterface(new InitAdsHistory.InitAdsCallBack() {
            @Override
            public void AdsDismissed() {
                calls.add("AdsDismissed");
            }

            @Override
            public void AdsOnError() {
                calls.add("AdsOnError");
            }

            @Override
            public void onAdFailedToLoad() {
            }
        });
        // With mInterstitialAd null, ShowAds takes the error branch, so the registered callback
        // hears AdsOnError alone and never AdsDismissed.
        InitAdsHistory.ShowAds(dashboard);
        assertEquals(List.of("AdsOnError"), calls);
    }

    /** The interstitial holders' failure logs; both log under the same tag. */
    private static long failedLoads() {
        // Counting by message text leaves out any other log lines under the shared tag.
        return ShadowLog.getLogsForTag(InitAdsHistory.TAG).stream().filter(log -> log.msg.equals("onAdFailedToLoad")).count();
    }

    @Test
    public void aFailedInterstitialLoadIsNotRetriedAtOnce() throws InterruptedException {
        launch();
        openTab(R.id.llHistory);
        // Each round sleeps in real time and then idles the main looper by one second, giving any
        // delayed retry the chance to post and run; a total of one failure means none did.
        for (int second = 0; second < 3; second++) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(1, failedLoads());
    }

    @Test
    public void aRetryAfterItsTabWasLeftLoadsAgainAndTheAppGoesOn() {
        launch();
        openTab(R.id.llHistory);
        openTab(R.id.llFavourit);
        long failed = failedLoads();
        // Calling each holder's callback by hand after its tab was left asks for one more load;
        // failed + 2 is one new failure per holder, and the activity must still be running with
        // the home dashboard shown.
        InitAdsHistory.initAdsCallBack.onAdFailedToLoad();
        openTab(R.id.llHome);
        InitAdsFavorite.initAdsCallBack.onAdFailedToLoad();
        idle();
        assertEquals(failed + 2, failedLoads());
        assertFalse(dashboard.isFinishing());
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.flDash) instanceof DashboardFragment);
    }
}
