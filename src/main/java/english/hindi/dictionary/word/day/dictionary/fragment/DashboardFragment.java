/*
 * Shows the dashboard of the dictionary: a daily English word with its first Hindi translation,
 * buttons to rate, share, copy, speak and open settings, and a small native ad. onCreateView
 * inflates the layout, loads the language-specific resources, opens the database and then wires up
 * the views. The word shown is picked by a stored day counter used as a row index, and the counter
 * moves on only when the daily reward check passes. Copy and speak build the same labelled text
 * from the two word views. A TextToSpeech engine is created along with the view and shut down in
 * onDestroyView.
 */
package english.hindi.dictionary.word.day.dictionary.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;

import english.hindi.dictionary.word.day.dictionary.R;
import english.hindi.dictionary.word.day.dictionary.activity.SettingActivity;
import english.hindi.dictionary.word.day.dictionary.common.Constant;
import english.hindi.dictionary.word.day.dictionary.common.Log.CommonLog;
import english.hindi.dictionary.word.day.dictionary.common.SettingComponents;
import english.hindi.dictionary.word.day.dictionary.common.Uttils;
import english.hindi.dictionary.word.day.dictionary.common.WholeAppKey;
import english.hindi.dictionary.word.day.dictionary.common.dailyword.DailyWordLogic;
import english.hindi.dictionary.word.day.dictionary.common.lng.HindiEnglish;
import english.hindi.dictionary.word.day.dictionary.db.SqlLiteDbHelper;
import english.hindi.dictionary.word.day.dictionary.db.StoreValue;
import english.hindi.dictionary.word.day.dictionary.getStarted.TemplateView;
import english.hindi.dictionary.word.day.dictionary.getStarted.TestInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DashboardFragment extends Fragment implements View.OnClickListener
{
    /**
     * Set in onCreateView and used as the Context for the database, speech engine, ads and the
     * copy and speak labels.
     */
    private Activity activity = null;
    private View InflateView = null;
    /**
     * Localized resources from HindiEnglish, used for the toolbar title and the button labels set
     * in code; onClick reads its labels from activity instead.
     */
    private Resources resources = null;
    private SqlLiteDbHelper dbHelper;
    private TextView tvTitleBar, tvShare,
            tvRate, tvSetting, tvEnglishWord, tvHindiWord, tvEngDash, tvHindiDash;
    private LinearLayout llSetting, llSpeek, llShare, llCopy, llRate, llEnglish, llHindi;
    /**
     * Created in InitComponants and released in onDestroyView; speak uses QUEUE_FLUSH, so a new
     * tap cuts off any text still being spoken.
     */
    private TextToSpeech textToSpeech;

    public DashboardFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        InflateView = inflater.inflate(R.layout.frg_dashboard, container, false);
        activity = getActivity();
        // Must run before InitInflateViewCreate, since the toolbar and labels read from resources.
        InitResourcesLanguage();
        InitInflateViewCreate();
        return InflateView;
    }

    @Override
    public void onDestroyView()
    {
        // The speech engine made with the view is released with it.
        textToSpeech.shutdown();
        super.onDestroyView();
    }


    private void InitResourcesLanguage()
    {
        resources = HindiEnglish.InitResourceConfigration(activity);
    }

    private void InitInflateViewCreate()
    {
        // The database must be opened before the components are set up, because CallDailyWord
        // reads from dbHelper.
        InitDbSearch();
        InitToolbar();
        InitComponants();
    }

    private void InitToolbar()
    {
        tvTitleBar = InflateView.findViewById(R.id.tvTitleBar);
        tvTitleBar.setText(resources.getString(R.string.choose_your_preferred));
    }

    private void InitComponants()
    {
        tvShare = InflateView.findViewById(R.id.tvShare);
        tvRate = InflateView.findViewById(R.id.tvRate);
        tvSetting = InflateView.findViewById(R.id.tvSetting);
        llSetting = InflateView.findViewById(R.id.llSetting);
        llCopy = InflateView.findViewById(R.id.llCopy);
        llSpeek = InflateView.findViewById(R.id.llSpeek);
        llRate = InflateView.findViewById(R.id.llRate);
        llShare = InflateView.findViewById(R.id.llShare);
        tvEnglishWord = InflateView.findViewById(R.id.tvEnglishWord);
        tvHindiWord = InflateView.findViewById(R.id.tvHindiWord);
        llHindi = InflateView.findViewById(R.id.llHindi);
        llEnglish = InflateView.findViewById(R.id.llEnglish);
        tvEngDash = InflateView.findViewById(R.id.tvEngDash);
        tvHindiDash = InflateView.findViewById(R.id.tvHindiDash);
        tvShare.setText(resources.getString(R.string.share));
        tvRate.setText(resources.getString(R.string.rate));
        tvSetting.setText(resources.getString(R.string.setting));
        tvEngDash.setText(resources.getString(R.string.english));
        tvHindiDash.setText(resources.getString(R.string.hindi));
        llSetting.setOnClickListener(this);
        llCopy.setOnClickListener(this);
        llSpeek.setOnClickListener(this);
        llRate.setOnClickListener(this);
        llShare.setOnClickListener(this);
        hideShowRatingWhileUserRated();
        CallDailyWord();
        // onInit is called asynchronously; the UK locale is set only when initialisation did not
        // report ERROR.
        textToSpeech = new TextToSpeech(activity, new TextToSpeech.OnInitListener()
        {

            @Override
            public void onInit(int status)
            {
                if (status != TextToSpeech.ERROR)
                {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });

        // Ads are requested only when Uttils reports a network connection; otherwise TemplateSmall
        // keeps the visibility the layout gives it.
        if (Uttils.isNetworkAvailable(activity, false, false))
        {
            initNativeSmallAds();
        }
    }


    private void hideShowRatingWhileUserRated()
    {
        // An empty stored value means the user has not tapped Rate yet, so the rate row stays
        // visible; once "YesRate" is stored it is hidden.
        final String rateYes = StoreValue.GetUserRateOrNot();
        llRate.setVisibility(TextUtils.isEmpty(rateYes) ? View.VISIBLE : View.GONE);
    }

    private void CallDailyWord()
    {

        // The word count is the upper bound for the day counter, which is used directly as the row
        // index for both queries below.
        int wordcount = dbHelper.getEnglishWordCount();
        int dayCount = StoreValue.GetDayCount("DAY_WORD");

        // Example: with 500 words and a stored count of 12, word 12 and its translations are
        // shown; a count of 501 falls to the reset branch.
        if (dayCount <= wordcount)
        {
            final String EngWord = dbHelper.getDailyEnglishWord(dayCount);
            // The list is copied so the size checks and get(0) below work on a local list.
            final List<String> hindiWords = new ArrayList<String>(dbHelper.getSearchFilterEngToHindi(dayCount));

            // Both rows depend on the Hindi list, so an English word with no translation is hidden
            // along with the empty Hindi row.
            if (hindiWords.size() > 0)
            {
                llEnglish.setVisibility(View.VISIBLE);
                tvEnglishWord.setText(Constant.getStringToFirstLetterCapitalize(EngWord));

            }
            else
            {
                llEnglish.setVisibility(View.GONE);
            }

            if (hindiWords.size() > 0)
            {
                llHindi.setVisibility(View.VISIBLE);
                tvHindiWord.setText(hindiWords.get(0));
            }
            else
            {
                llHindi.setVisibility(View.GONE);
            }
            // The counter moves on only when the daily check returns true, so word 12 stays on
            // screen and 13 is stored for the next showing.
            if (DailyWordLogic.DailyCheckAndAddRewardPoint())
            {
                Log.e("DISPLAYRE", "YED");
                dayCount++;
                StoreValue.SetDayCount("DAY_WORD", dayCount);
            }
        }
        else
        {
            // Ran past the last word: restart the daily counter and reload
            StoreValue.SetDayCount("DAY_WORD", 8);
            CallDailyWord();
            Log.e("Day", "Expired");
        }
    }

    private void InitDbSearch()
    {
        dbHelper = new SqlLiteDbHelper(activity);
        // The database is opened once and the returned handle closed straight away; the later
        // queries go through dbHelper's own methods.
        dbHelper.openDataBase().close();
    }

    @Override
    public void onClick(View v)
    {
        // Read on each click, so a language change made in settings affects the labels without
        // rebuilding the view.
        final String dictionaryLanguage = StoreValue.GetDictionaryLanguage(WholeAppKey.DIC_LNG);
        switch (v.getId())
        {
            case R.id.llRate:
                // The flag is stored before redirecting so that hideShowRatingWhileUserRated hides
                // the rate row at once.
                StoreValue.SetUserRateOrNot("YesRate");
                SettingComponents.RateApplicationRedirectPlayStore(activity);
                hideShowRatingWhileUserRated();
                break;
            case R.id.llShare:
                SettingComponents.ShareApplication(activity);
                break;
            case R.id.llCopy:
                String engStr = null;
                String hindiStr = null;

                // For "en_hi" the first label is the English string; for any other value,
                // including none stored, the labels are swapped so the first reads Hindi.
                if (TextUtils.equals(dictionaryLanguage, "en_hi"))
                {
                    engStr = activity.getString(R.string.english);
                    hindiStr = activity.getString(R.string.hindi);
                }
                else
                {
                    engStr = activity.getString(R.string.hindi);
                    hindiStr = activity.getString(R.string.english);
                }

                // Example result: the first label, a newline, five spaces and the English word, a
                // blank line, then the second label and five spaces before the Hindi word.
                final String englishShareText = tvEnglishWord.getText().toString().trim();
                final String hindiShareText = tvHindiWord.getText().toString().trim();
                StringBuilder stb = new StringBuilder();
                stb.append(engStr);
                stb.append("\n");
                stb.append("     " + englishShareText);
                stb.append("\n\n");
                stb.append(hindiStr);
                stb.append("\n");
                stb.append("     " + hindiShareText);
                CommonLog.InfoLog("ShareText", stb.toString());
                Constant.CopyText(activity, stb.toString());
                break;
            case R.id.llSpeek:
                String engStrS = null;
                String hindiStrS = null;

                if (TextUtils.equals(dictionaryLanguage, "en_hi"))
                {
                    engStrS = activity.getString(R.string.english);
                    hindiStrS = activity.getString(R.string.hindi);
                }
                else
                {
                    engStrS = activity.getString(R.string.hindi);
                    hindiStrS = activity.getString(R.string.english);
                }
                // Same labelled text as the copy action, built again here and handed to the speech
                // engine instead of the clipboard.
                final String englishShareTextS = tvEnglishWord.getText().toString().trim();
                final String hindiShareTextS = tvHindiWord.getText().toString().trim();
                StringBuilder stbS = new StringBuilder();
                stbS.append(engStrS);
                stbS.append("\n");
                stbS.append("     " + englishShareTextS);
                stbS.append("\n\n");
                stbS.append(hindiStrS);
                stbS.append("\n");
                stbS.append("     " + hindiShareTextS);
                textToSpeech.speak(stbS.toString(), TextToSpeech.QUEUE_FLUSH, null);
                break;
            case R.id.llSetting:
                // Settings opens as a separate activity; this fragment is not told of changes made
                // there.
                startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }

    private void initNativeSmallAds()
    {


        // The completion callback is empty; the ad load below is started without waiting for it.
        MobileAds.initialize(activity, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
            }
        });
        // Device ids from TestInfo are registered so those devices receive test ads.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(TestInfo.testDeviceId)
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // The ad unit id comes from the native_option_small string resource.
        AdLoader adLoader = new AdLoader.Builder(activity, getString(R.string.native_option_small))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener()
                {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd)
                    {
                        // Show the ad.

                        TemplateView template = InflateView.findViewById(R.id.TemplateSmall);
                        // The template becomes visible only once an ad has loaded.
                        template.setVisibility(View.VISIBLE);
                        template.setNativeAd(nativeAd);

                    }
                })
                .withAdListener(new AdListener()
                {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError)
                    {
                        super.onAdFailedToLoad(adError);
                        // Failure is only logged; the template is left as it was and no retry is
                        // made.
                        CommonLog.InfoLog("NativeBanner", adError.getMessage());
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
