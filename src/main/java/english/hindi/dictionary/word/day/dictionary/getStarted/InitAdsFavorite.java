/*
 * Loads an interstitial ad into static state and shows it on request, reporting each outcome to
 * one registered listener. LoadInitAds starts the ads SDK and requests an ad. A loaded ad is
 * stored in mInterstitialAd with a content callback that clears the field and notifies the
 * listener when the ad closes or cannot be shown. A failed load clears the field and, a minute
 * later, calls onAdFailedToLoad if no ad has arrived since. ShowAds shows the stored ad, or
 * reports AdsOnError when there is none.
 */
package english.hindi.dictionary.word.day.dictionary.getStarted;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import english.hindi.dictionary.word.day.dictionary.common.Log.CommonLog;

import java.util.Timer;
import java.util.TimerTask;

public class InitAdsFavorite {
    /**
     * Null until a load succeeds, and null again after a load fails or the ad is dismissed or
     * fails to show; ShowAds branches on it.
     */
    public static InterstitialAd mInterstitialAd;
    public final static String TAG = "InterstitialAd";
    /**
     * Read when each event fires, not at load time, so a listener registered after LoadInitAds
     * still hears later events; registering null silences them all.
     */
    public static InitAdsCallBack initAdsCallBack;

    public static void RegisterInterface(InitAdsCallBack initAdsCallBack) {
        InitAdsFavorite.initAdsCallBack = initAdsCallBack;
    }

    public static void LoadInitAds(Activity activity, String adid) {
        // The completion callback is empty, so the load below is requested without waiting for
        // initialization to finish.
        MobileAds.initialize(activity, initializationStatus -> {
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, adid, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                CommonLog.InfoLog(TAG, "Interstitial ad displayed.");

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Each loaded ad is shown at most once; LoadInitAds must run again before
                        // ShowAds can show another.
                        mInterstitialAd = null;
                        if (initAdsCallBack != null) {
                            initAdsCallBack.AdsDismissed();
                        }
                        CommonLog.InfoLog(TAG, "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The listener gets AdsOnError, as ShowAds gives it without an ad.
                        mInterstitialAd = null;
                        if (initAdsCallBack != null) {
                            initAdsCallBack.AdsOnError();
                        }
                        CommonLog.InfoLog(TAG, "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        CommonLog.InfoLog(TAG, "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
                CommonLog.InfoLog(TAG, "onAdFailedToLoad");
                // The no-argument Handler binds to the looper of the thread running this callback,
                // so the listener is called there and not on the timer's thread.
                final Handler handler = new Handler();
                Timer timer = new Timer();
                // Notifies the listener on the handler's thread once, a minute after this failure,
                // unless a later load has brought an ad by then; the timer's thread then ends.
                TimerTask retryTask = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (initAdsCallBack != null && mInterstitialAd == null) {
                                    initAdsCallBack.onAdFailedToLoad();
                                }
                            }
                        });
                    }
                };
                // A delay of 60000 ms and no period: one retry for this failure, so while no ad
                // is served one retry a minute is pending.
                timer.schedule(retryTask, 60000);
            }
        });
    }

    public interface InitAdsCallBack {
        void AdsDismissed();

        void AdsOnError();

        void onAdFailedToLoad();

    }

    public static void ShowAds(Activity activity) {
        if (mInterstitialAd != null) {
            try {
                // A throw from show is swallowed: the listener hears nothing and the field keeps
                // the ad.
                mInterstitialAd.show(activity);
            } catch (Throwable e) {
            }
        } else if (initAdsCallBack != null) {
            initAdsCallBack.AdsOnError();
        }
    }
}
