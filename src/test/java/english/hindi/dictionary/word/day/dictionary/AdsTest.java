package english.hindi.dictionary.word.day.dictionary;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import english.hindi.dictionary.word.day.dictionary.getStarted.InitAdsHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class AdsTest extends RunsApp {

    @Test
    public void withNoAdServedTheAppsOwnNoAdPathsRunAndAdViewsStayHidden() {
        launch();
        assertEquals(View.GONE, dashboard.findViewById(R.id.TemplateSmall).getVisibility());
        assertFalse(ShadowLog.getLogsForTag("NativeBanner").isEmpty());
        tap(dashboard.findViewById(R.id.llSetting));
        assertEquals(View.GONE, open(dashboard).findViewById(R.id.my_template).getVisibility());
        openTab(R.id.llDictionary);
        assertEquals(View.GONE, dashboard.findViewById(R.id.my_template).getVisibility());

        openTab(R.id.llHistory);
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
        InitAdsHistory.ShowAds(dashboard);
        assertEquals(List.of("AdsOnError"), calls);
    }
}
