/*
 * Shows the saved favourite entries from the SQLite history helper in a RecyclerView and opens a
 * bottom sheet per tapped row to delete, unfavourite, share or copy it. onCreateView must assign
 * activity, the database helper and the localized Resources before building views, because the
 * toolbar, list setup and dialogs all read them. One list instance is shared with the adapter, so
 * each action edits it in place and then notifies the adapter and refreshes the empty state.
 * Interstitials go through InitAdsFavorite callbacks that reload after each dismissal or failure,
 * and an adaptive banner is sized from the laid-out container width.
 */
package english.hindi.dictionary.word.day.dictionary.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import english.hindi.dictionary.word.day.dictionary.R;
import english.hindi.dictionary.word.day.dictionary.adapter.HistoryAdapter;
import english.hindi.dictionary.word.day.dictionary.common.Constant;
import english.hindi.dictionary.word.day.dictionary.common.Log.CommonLog;
import english.hindi.dictionary.word.day.dictionary.common.SettingComponents;
import english.hindi.dictionary.word.day.dictionary.common.Uttils;
import english.hindi.dictionary.word.day.dictionary.common.lng.HindiEnglish;
import english.hindi.dictionary.word.day.dictionary.db.SqlLiteDbHistoryHelper;
import english.hindi.dictionary.word.day.dictionary.getStarted.InitAdsFavorite;
import english.hindi.dictionary.word.day.dictionary.getStarted.TestInfo;
import english.hindi.dictionary.word.day.dictionary.model.HistoryModel;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment implements View.OnClickListener, HistoryAdapter.ClickHistory , InitAdsFavorite.InitAdsCallBack {

    private AdView adView;
    private FrameLayout adContainerView;
    private Activity activity = null;
    /**
     * Root of the inflated layout; every findViewById in this class, including the banner
     * container lookup, goes through it, so it must be set before any init step runs.
     */
    private View InflateView = null;
    /**
     * Localized resources from HindiEnglish; all visible UI strings are read from here, while the
     * ad unit ids are read through the activity or fragment instead.
     */
    private Resources resources = null;
    private TextView tvTitleBar,tvFavEmptyMsg;
    /**
     * At most one sheet is referenced at a time; null means no sheet is open.
     */
    private BottomSheetDialog bottomSheetDialog = null;
    private RecyclerView rvFavList;
    private LinearLayout llEmpty;
    /**
     * The same instance is handed to the adapter, so positions passed to ClickValue index into
     * this list.
     */
    private ArrayList<HistoryModel> favouriteList;
    private HistoryAdapter historyAdapter;
    private SqlLiteDbHistoryHelper sqlLiteDbHistoryHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: activity is used by the ad loader and database helper, and both the
        // helper and resources must exist before InitInflateViewCreate reads them.
        InflateView = inflater.inflate(R.layout.frg_favorite, container, false);
        activity = getActivity();
        initInterstitialAds();
        initDatabased();
        InitResourcesLanguage();
        InitInflateViewCreate();
        return InflateView;
    }

    private void initDatabased(){
        sqlLiteDbHistoryHelper = new SqlLiteDbHistoryHelper(activity);
    }

    private void InitResourcesLanguage() {
        resources = HindiEnglish.InitResourceConfigration(activity);
    }

    private void InitInflateViewCreate() {
        InitToolbar();
        InitComponants();
        // The banner is requested only if the network is available when the view is created;
        // nothing in this class retries it later.
        if (Uttils.isNetworkAvailable(activity,false,false)){
            callAdaptiveBanner();
        }
    }

    private void InitToolbar() {
        tvTitleBar = InflateView.findViewById(R.id.tvTitleBar);
        tvTitleBar.setText(resources.getString(R.string.favorite));
        tvTitleBar.setOnClickListener(FavoriteFragment.this);
    }

    private void InitComponants() {
        rvFavList = InflateView.findViewById(R.id.rvFavList);
        llEmpty = InflateView.findViewById(R.id.llEmpty);
        tvFavEmptyMsg = InflateView.findViewById(R.id.tvFavEmptyMsg);
        Constant.RecycleViewLinearLayoutManager(activity,rvFavList);
        favouriteList = new ArrayList<>();
        // Rows are filtered by the flag value "1", the same value the sheet compares against and
        // writes through updateFavourit.
        favouriteList.addAll(sqlLiteDbHistoryHelper.getAllFavourite("1"));
        // Only toggles visibility from the list size, so it can run before the adapter is
        // attached.
        CallEmptyManaged();
        historyAdapter = new HistoryAdapter(activity, favouriteList);
        historyAdapter.RegisterInterface(FavoriteFragment.this);
        rvFavList.setAdapter(historyAdapter);
        tvFavEmptyMsg.setText(resources.getString(R.string.no_favorite_yet));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void ClickValue(int position, HistoryModel historyModel) {
        // The interstitial attempt comes first, and the sheet is then opened regardless of whether
        // an ad was shown.
        InitAdsFavorite.ShowAds(activity);
        CallMoreInfoView(historyModel,position);
    }

    private void CallMoreInfoView(HistoryModel historyModel,int position) {
            // Closes any sheet still open so a second tap cannot leave two sheets referencing
            // different positions.
            hideDialogMoreAction();
            // Inflated without a parent because the BottomSheetDialog supplies the container
            // through setContentView.
            View layoutView = getLayoutInflater().inflate(R.layout.dialog_more_option, null);
            bottomSheetDialog = new BottomSheetDialog(activity,R.style.SheetDialog);
            bottomSheetDialog.setContentView(layoutView);

            TextView tvCancel = layoutView.findViewById(R.id.tvCancel);
            ImageView ivFavourite = layoutView.findViewById(R.id.ivFavourite);
            TextView tvMoreOptionTitle = layoutView.findViewById(R.id.tvMoreOptionTitle);
            LinearLayout llDelete = layoutView.findViewById(R.id.llDelete);
            LinearLayout llFavourite = layoutView.findViewById(R.id.llFavourite);
            LinearLayout llShare = layoutView.findViewById(R.id.llShare);
            LinearLayout llCopy = layoutView.findViewById(R.id.llCopy);
            TextView tvShare = layoutView.findViewById(R.id.tvShare);
            TextView tvCopy = layoutView.findViewById(R.id.tvCopy);
            TextView tvFavUnFav = layoutView.findViewById(R.id.tvFavUnFav);
            TextView tvDelete = layoutView.findViewById(R.id.tvDelete);

            tvShare.setText(resources.getString(R.string.share));
            tvCopy.setText(resources.getString(R.string.copy));
            tvDelete.setText(resources.getString(R.string.delete));
            tvFavUnFav.setText(resources.getString(R.string.unfavourite));
            tvMoreOptionTitle.setText(resources.getString(R.string.choose_your_preferred));
            tvCancel.setText(resources.getString(R.string.cancel));

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideDialogMoreAction();
                }
            });

            // Icon reflects the model's current flag; since this list is loaded with flag "1",
            // rows normally open with the favourite icon.
            if (TextUtils.equals(historyModel.getFavorite_history(), "1")) {
                ivFavourite.setImageResource(R.drawable.ic_dialog_favourite);
            } else {
                ivFavourite.setImageResource(R.drawable.ic_dialog_unfavourite);
            }
            llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes the database row by id, then removes the list entry by the position
                    // captured when the sheet opened; that position stays valid because every
                    // action closes the sheet and each tap builds a new one.
                    sqlLiteDbHistoryHelper.RemovedFromHistory(historyModel.getId());
                    favouriteList.remove(position);
                    if(historyAdapter != null){
                        historyAdapter.notifyDataSetChanged();
                    }
                    Constant.ShowCustomToast(activity,resources.getString(R.string.delete_history));
                    hideDialogMoreAction();
                    CallEmptyManaged();
                }
            });

            llFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the flag in both the model and the database, and after either branch
                    // the entry at the captured position is removed from the displayed list.
                    String fav = historyModel.getFavorite_history();
                    int id = historyModel.getId();
                    if (TextUtils.equals(fav, "1")) {
                        historyModel.setFavorite_history("0");
                        ivFavourite.setImageResource(R.drawable.ic_dialog_unfavourite);
                        sqlLiteDbHistoryHelper.updateFavourit(String.valueOf(id), "0");
                    } else {
                        ivFavourite.setImageResource(R.drawable.ic_dialog_favourite);
                        sqlLiteDbHistoryHelper.updateFavourit(String.valueOf(id), "1");
                        historyModel.setFavorite_history("1");
                    }
                    // Unlike delete, the database row is kept; only its flag changes, so the entry
                    // would reappear in any list not filtered on "1".
                    favouriteList.remove(position);
                    if(historyAdapter != null){
                        historyAdapter.notifyDataSetChanged();
                    }
                    Constant.ShowCustomToast(activity,resources.getString(R.string.fav_remove_message));
                    if(historyAdapter != null){
                        historyAdapter.notifyDataSetChanged();
                    }
                    hideDialogMoreAction();
                    CallEmptyManaged();
                }
            });


            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String mLan1 , mLan2;
                    // The "en_hi" direction puts the English label before the searched word; any
                    // other value, a null one included since TextUtils.equals accepts nulls, gives
                    // the Hindi-first order.
                    if(TextUtils.equals(historyModel.getLng_trn(), "en_hi")){
                        mLan1 = resources.getString(R.string.english);
                        mLan2 = resources.getString(R.string.hindi);
                    }else{
                        mLan1 = resources.getString(R.string.hindi);
                        mLan2 = resources.getString(R.string.english);
                    }
                    // For a search word "apple" in en_hi, the text is the English label, a newline
                    // and five spaces, "apple", a blank line, then the Hindi label and the
                    // indented result word.
                    StringBuilder data = new StringBuilder();
                    data.append(mLan1).append("\n     ").append(historyModel.getSearch_word())
                            .append("\n\n").append(mLan2).append("\n     ").append(historyModel.getResult_word());
                    CommonLog.InfoLog("ShareText", data.toString());
                    SettingComponents.ShareText(activity, data.toString());
                    hideDialogMoreAction();
                }
            });

            // Builds exactly the same text as share, then puts it on the clipboard through
            // Constant.CopyText instead of a share intent.
            llCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String mLan1 , mLan2;
                    if(TextUtils.equals(historyModel.getLng_trn(), "en_hi")){
                        mLan1 = resources.getString(R.string.english);
                        mLan2 = resources.getString(R.string.hindi);
                    }else{
                        mLan1 = resources.getString(R.string.hindi);
                        mLan2 = resources.getString(R.string.english);
                    }
                    StringBuilder data = new StringBuilder();
                    data.append(mLan1).append("\n     ").append(historyModel.getSearch_word())
                            .append("\n\n").append(mLan2).append("\n     ").append(historyModel.getResult_word());
                    CommonLog.InfoLog("ShareText", data.toString());
                    Constant.CopyText(activity,data.toString());
                    hideDialogMoreAction();
                }
            });
            bottomSheetDialog.show();
        }

        /**
         * cancel() closes the sheet and clearing the field makes a repeat call a no-op, which lets
         * every action handler call this unconditionally.
         */
        private void hideDialogMoreAction() {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.cancel();
                bottomSheetDialog = null;
            }
        }

    /**
     * Keeps the list and the empty message mutually exclusive; it is rerun after each removal so
     * the message appears once the last entry is gone.
     */
    private void CallEmptyManaged() {
        if(favouriteList.size()>0){
            llEmpty.setVisibility(View.GONE);
            rvFavList.setVisibility(View.VISIBLE);
        }else{
            llEmpty.setVisibility(View.VISIBLE);
            rvFavList.setVisibility(View.GONE);
        }
    }

    /**
     * Registers this fragment as the callback target before the first load so dismissal and
     * failure events reach AdsDismissed and onAdFailedToLoad.
     */
    private void initInterstitialAds(){
        InitAdsFavorite.RegisterInterface(FavoriteFragment.this);
        LoadAdMethod();
    }
    private void LoadAdMethod() {
        if (Uttils.isNetworkAvailable(activity,false,false)){
            InitAdsFavorite.LoadInitAds(activity,activity.getString(R.string.init_ads));
        }
    }

    @Override
    public void AdsOnError() {

    }

    /**
     * Starts loading the next interstitial once one is dismissed, so one can be ready for the next
     * row tap.
     */
    @Override
    public void AdsDismissed() {
        LoadAdMethod();
    }

    /**
     * Each failure triggers another load while the network is available; this method adds no delay
     * or attempt limit of its own.
     */
    @Override
    public void onAdFailedToLoad() {
        LoadAdMethod();
    }

    private void callAdaptiveBanner() {
        // Initialize the Mobile Ads SDK
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The test device ids apply to every ad request made after this configuration is set,
        // interstitials included.
        final RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(TestInfo.testDeviceId).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = InflateView.findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
    }
    /**
     * Creates a fresh AdView, clears any previous child from the container and sizes the new one
     * before requesting; the AdView needs its size set before loadAd is called.
     */
    private void loadBanner() {

        adView = new AdView(activity);
        adView.setAdUnitId(getString(R.string.adaptive_banner));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener only logs events; a failed banner is not retried and leaves the container
        // holding an empty AdView.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                CommonLog.InfoLog("Banner Ads"," onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                CommonLog.InfoLog("Banner Ads"," onAdFailedToLoad "+adError.getMessage());
            }

            @Override
            public void onAdOpened() {
                CommonLog.InfoLog("Banner Ads"," onAdOpened ");
            }

            @Override
            public void onAdClicked() {
                CommonLog.InfoLog("Banner Ads"," onAdClicked ");
            }

            @Override
            public void onAdClosed() {
                CommonLog.InfoLog("Banner Ads"," onAdClosed ");
            }
        });
    }

    /**
     * Converts the container width in pixels to dp; for example 1080 px at density 2.75 gives
     * 392.7, which the int cast truncates to 392 dp for the anchored adaptive size.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    @Override
    public void onPause() {
        // adView stays null when no banner was created, as when the network was unavailable, so
        // each lifecycle forward is guarded.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner's resources before the fragment itself is destroyed.
            adView.destroy();
        }
        super.onDestroy();
    }
}
