/*
 * Builds the settings screen, which links to the privacy policy and about screens and lets the
 * user switch the app between English and Hindi. Every label is read from the Resources object
 * that HindiEnglish returns, so InitResourcesLanguage must run before the toolbar and views are
 * filled. Choosing a new language in the bottom sheet does four things in order: it saves the
 * choice through StoreValue, applies it with LocaleHelper, shows a toast and closes the sheet.
 * Half a second later it relaunches LaunchActivity and finishes the task's activities. A native ad
 * is requested only when a network is available.
 */
package english.hindi.dictionary.word.day.dictionary.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import english.hindi.dictionary.word.day.dictionary.R;
import english.hindi.dictionary.word.day.dictionary.activity.setting.AboutActivity;
import english.hindi.dictionary.word.day.dictionary.activity.setting.PrivacyPolicyActivity;
import english.hindi.dictionary.word.day.dictionary.common.Constant;
import english.hindi.dictionary.word.day.dictionary.common.Log.CommonLog;
import english.hindi.dictionary.word.day.dictionary.common.Uttils;
import english.hindi.dictionary.word.day.dictionary.common.WholeAppKey;
import english.hindi.dictionary.word.day.dictionary.common.language.LocaleHelper;
import english.hindi.dictionary.word.day.dictionary.common.lng.HindiEnglish;
import english.hindi.dictionary.word.day.dictionary.db.StoreValue;
import english.hindi.dictionary.word.day.dictionary.getStarted.TemplateView;
import english.hindi.dictionary.word.day.dictionary.getStarted.TestInfo;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private Activity activity;
    private Resources resources = null;
    /**
     * Holds the language sheet while it is open. CallChangedLanguage creates it and
     * hideLanguageDialog clears it.
     */
    private BottomSheetDialog bottomSheetDialog;
    private ImageView ivBack;
    private LinearLayout llChangedLng,llPrivacyPolicy,llAbout;
    private TextView tvTitleBar,tvPrivacyPolicy,tvAbout,tvChangedLngTitle,tvLngName;
    /**
     * Caches the stored language value. It is read again from StoreValue before each comparison,
     * so it matches the saved setting rather than the value from screen creation.
     */
    private String CheckAppLng="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        activity = SettingActivity.this;
        // This must run before InitToolbar and InitComponants, because both call
        // resources.getString and would fail on the initial null.
        InitResourcesLanguage();
        InitToolbar();
        InitComponants();

        // When offline, no ad request is made and the template view is left as the layout defines
        // it.
        if (Uttils.isNetworkAvailable(activity, false, false)) {
            initNativeAds();
        }
    }

    private void InitResourcesLanguage() {
        resources = HindiEnglish.InitResourceConfigration(activity);
    }

    private void InitToolbar() {
        tvTitleBar =findViewById(R.id.tvTitleBar);
        ivBack =findViewById(R.id.ivBack);

        tvTitleBar.setText(resources.getString(R.string.setting));

        ivBack.setOnClickListener(this);
    }

    private void InitComponants() {
        tvPrivacyPolicy=findViewById(R.id.tvPrivacyPolicy);
        tvAbout=findViewById(R.id.tvAbout);
        llChangedLng=findViewById(R.id.llChangedLng);
        llPrivacyPolicy=findViewById(R.id.llPrivacyPolicy);
        llAbout=findViewById(R.id.llAbout);
        tvChangedLngTitle=findViewById(R.id.tvChangedLngTitle);
        tvLngName=findViewById(R.id.tvLngName);

        tvPrivacyPolicy.setText(resources.getString(R.string.privacy_policy));
        tvAbout.setText(resources.getString(R.string.about));
        tvChangedLngTitle.setText(resources.getString(R.string.application_language));

        llChangedLng.setOnClickListener(this);
        llPrivacyPolicy.setOnClickListener(this);
        llAbout.setOnClickListener(this);

        callSelectedLanguageUpdate();
    }

    /**
     * Any stored value other than exactly "en" shows the Hindi label. TextUtils.equals treats null
     * as unequal, so an unset or empty preference also shows Hindi.
     */
    private void callSelectedLanguageUpdate() {
        CheckAppLng=StoreValue.GetAppLanguage(WholeAppKey.APP_LNG);
        if(TextUtils.equals(CheckAppLng,"en")){
            tvLngName.setText(resources.getString(R.string.english));
        }else {
            tvLngName.setText(resources.getString(R.string.hindi));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id. Ids not listed fall to default and are ignored.
        switch (v.getId()){
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.llChangedLng:
                CallChangedLanguage();
                break;
            case R.id.llPrivacyPolicy:
                startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                break;
            case R.id.llAbout:
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            default:break;
        }
    }

    private void CallChangedLanguage() {
        // The view is inflated with no parent because the BottomSheetDialog supplies its container
        // when setContentView is called.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_changed_language, null);
        bottomSheetDialog = new BottomSheetDialog(activity,R.style.SheetDialog);
        bottomSheetDialog.setContentView(dialogView);

        TextView tvCancel=dialogView.findViewById(R.id.tvCancel);
        TextView tvEnglishSelect=dialogView.findViewById(R.id.tvEnglishSelect);
        TextView tvHindiSelect=dialogView.findViewById(R.id.tvHindiSelect);
        LinearLayout llSelectFirstLng=dialogView.findViewById(R.id.llSelectFirstLng);
        LinearLayout llSelectSecondLng=dialogView.findViewById(R.id.llSelectSecondLng);
        ImageView ivFirst=dialogView.findViewById(R.id.ivFirst);
        ImageView ivSecond=dialogView.findViewById(R.id.ivSecond);

        tvEnglishSelect.setText(resources.getString(R.string.english));
        tvHindiSelect.setText(resources.getString(R.string.hindi));
        tvCancel.setText(resources.getString(R.string.cancel));

        // The value is read again so the check mark shows the current saved language. For example,
        // a stored "en" shows ivFirst and hides ivSecond, and anything else shows ivSecond.
        CheckAppLng=StoreValue.GetAppLanguage(WholeAppKey.APP_LNG);
        if(TextUtils.equals(CheckAppLng,"en")){
            ivFirst.setVisibility(View.VISIBLE);
            ivSecond.setVisibility(View.GONE);
        }else {
            ivFirst.setVisibility(View.GONE);
            ivSecond.setVisibility(View.VISIBLE);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLanguageDialog();
            }
        });
        llSelectFirstLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This compares against the literal "en". If that is already the cached value, the
                // tap only closes the sheet and nothing is saved or restarted.
                if (!TextUtils.equals(CheckAppLng, "en")) {
                    StoreValue.SetAppLanguage(WholeAppKey.APP_LNG, WholeAppKey.ENG_LNG);
                    // The value is read back after saving, so setLocale receives exactly what
                    // StoreValue holds and later checks see the new value.
                    CheckAppLng=StoreValue.GetAppLanguage(WholeAppKey.APP_LNG);
                    LocaleHelper.setLocale(activity,CheckAppLng);
                    Constant.ShowCustomToast(activity, resources.getString(R.string.language_changed_suc));
                    hideLanguageDialog();
                    // The relaunch runs 500 ms after the sheet is closed and the toast is shown,
                    // on a Handler tied to the current thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CallLngUpdate();
                        }
                    }, 500);
                } else {
                    hideLanguageDialog();
                }
            }
        });
        llSelectSecondLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the English branch but compares against "hi" and saves
                // WholeAppKey.HI_LNG.
                if (!TextUtils.equals(CheckAppLng, "hi")) {
                    StoreValue.SetAppLanguage(WholeAppKey.APP_LNG, WholeAppKey.HI_LNG);
                    CheckAppLng=StoreValue.GetAppLanguage(WholeAppKey.APP_LNG);
                    LocaleHelper.setLocale(activity,CheckAppLng);
                    Constant.ShowCustomToast(activity, resources.getString(R.string.language_changed_suc));
                    hideLanguageDialog();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CallLngUpdate();
                        }
                    }, 500);
                } else {
                    hideLanguageDialog();
                }
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Starting LaunchActivity and then calling finishAffinity removes this activity and those
     * below it in the task. The app then starts over and rebuilds its screens under the newly
     * applied locale.
     */
    private void CallLngUpdate() {
        startActivity(new Intent(activity, LaunchActivity.class));
        finishAffinity();
    }

    /**
     * The caller must have an open sheet, because the field is dereferenced before it is cleared.
     * Setting it to null drops the reference to the closed dialog.
     */
    private void hideLanguageDialog() {
        bottomSheetDialog.cancel();
        bottomSheetDialog = null;
    }

    private void initNativeAds() {
        // The initialization callback is empty, so loading continues without waiting for
        // initialization to finish.
        MobileAds.initialize(activity, initializationStatus -> {
        });
        // The device ids from TestInfo.testDeviceId are registered as test devices before any
        // request is built, so the configuration applies to the load below.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(TestInfo.testDeviceId).build();
        MobileAds.setRequestConfiguration(configuration);


        // The ad unit id comes from a string resource, read through the activity's own getString
        // rather than the language-specific resources.
        com.google.android.gms.ads.AdLoader adLoader = new com.google.android.gms.ads.AdLoader.Builder(activity, getString(R.string.native_option_medium))
                .forNativeAd(nativeAd -> {
                    // The template is looked up and made visible only when an ad is delivered,
                    // then bound to that ad.
                    TemplateView template = findViewById(R.id.my_template);
                    template.setVisibility(View.VISIBLE);
                    template.setNativeAd(nativeAd);

                }).withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        // A failed load is only logged under the "NativeBanner" tag, and the
                        // template is not changed.
                        CommonLog.InfoLog("NativeBanner",loadAdError.getMessage());
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
