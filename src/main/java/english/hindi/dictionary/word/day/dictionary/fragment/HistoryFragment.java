/*
 * Shows the saved search history as a list and gives each entry a bottom-sheet menu to delete,
 * favourite, share or copy it, plus a confirm sheet that clears the whole history. onCreateView
 * registers for interstitial ad callbacks and loads an ad, then opens the history helper and loads
 * localized resources, and only then builds the views, because view setup reads both. historyList
 * is the one list the adapter draws from, so every action changes the database, then that list,
 * then notifies the adapter and calls CallEmptyManaged to switch between the list and the empty
 * layout. Ads are requested only when the network check passes, and are requested again after one
 * is dismissed or fails to load.
 */
package english.hindi.dictionary.word.day.dictionary.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import english.hindi.dictionary.word.day.dictionary.R;
import english.hindi.dictionary.word.day.dictionary.adapter.HistoryAdapter;
import english.hindi.dictionary.word.day.dictionary.common.Constant;
import english.hindi.dictionary.word.day.dictionary.common.Log.CommonLog;
import english.hindi.dictionary.word.day.dictionary.common.SettingComponents;
import english.hindi.dictionary.word.day.dictionary.common.Uttils;
import english.hindi.dictionary.word.day.dictionary.common.lng.HindiEnglish;
import english.hindi.dictionary.word.day.dictionary.db.SqlLiteDbHistoryHelper;
import english.hindi.dictionary.word.day.dictionary.getStarted.InitAdsHistory;
import english.hindi.dictionary.word.day.dictionary.model.HistoryModel;

import java.util.ArrayList;

/**
 * Implements three callback roles: view clicks for the delete-all icon, row taps from
 * HistoryAdapter, and ad lifecycle events from InitAdsHistory.
 */
public class HistoryFragment extends Fragment implements View.OnClickListener, HistoryAdapter.ClickHistory, InitAdsHistory.InitAdsCallBack {

    /**
     * Root view set in onCreateView; every findViewById in the init helpers goes through it, so
     * those helpers must run after inflation.
     */
    private View InflateView = null;
    private Activity activity = null;
    /**
     * Every label in this class is read from these resources rather than from the activity, so
     * this must be set before any text is assigned.
     */
    private Resources resources = null;
    private SqlLiteDbHistoryHelper sqlLiteDbHistoryHelper = null;
    /**
     * The same list instance is handed to the adapter, so changes must be made in place and
     * followed by notifyDataSetChanged.
     */
    private ArrayList<HistoryModel> historyList = null;
    private HistoryAdapter historyAdapter = null;
    private RecyclerView rvHistory = null;
    private LinearLayout llEmpty = null;
    private TextView tvEmptyHistoryMsg = null, tvMessageHistory = null, tvTitleBar = null;
    private ImageView ivDeleteHistory = null;
    /**
     * Each field is null whenever its sheet is not showing; the hide methods reset them so the
     * builders can tell.
     */
    private BottomSheetDialog bottomSheetDialog = null, bottomSheetDialogDeleteAllData = null;


    /**
     * Requests a fresh interstitial once the shown one has been closed.
     */
    @Override
    public void AdsDismissed() {
        LoadAdMethod();
    }

    /**
     * Left empty, so this callback triggers no reload, unlike onAdFailedToLoad.
     */
    @Override
    public void AdsOnError() {

    }

    /**
     * Retries loading; each retry still passes through the network check in LoadAdMethod.
     */
    @Override
    public void onAdFailedToLoad() {
        LoadAdMethod();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        InflateView = inflater.inflate(R.layout.frg_history, container, false);
        activity = getActivity();

        // The helper must exist before InitInflateViewCreate, which reads history rows, and
        // resources must be loaded before it sets any text.
        initInterstitialAds();
        initDatabased();
        InitResourcesLanguage();
        InitInflateViewCreate();
        return InflateView;
    }

    private void InitResourcesLanguage() {
        resources = HindiEnglish.InitResourceConfigration(activity);
    }

    private void initDatabased() {
        sqlLiteDbHistoryHelper = new SqlLiteDbHistoryHelper(activity);

    }

    private void InitInflateViewCreate() {
        InitToolbar();
        InitComponants();
    }

    private void InitToolbar() {
        tvTitleBar = InflateView.findViewById(R.id.tvTitleBar);
        tvTitleBar.setText(resources.getString(R.string.search_history));
        // This click reaches onClick, but onClick only acts on ivDeleteHistory, so tapping the
        // title does nothing.
        tvTitleBar.setOnClickListener(this);

    }

    private void InitComponants() {
        rvHistory = InflateView.findViewById(R.id.rvHistory);
        llEmpty = InflateView.findViewById(R.id.llEmpty);
        tvEmptyHistoryMsg = InflateView.findViewById(R.id.tvEmptyHistoryMsg);
        tvMessageHistory = InflateView.findViewById(R.id.tvMessageHistory);
        ivDeleteHistory = InflateView.findViewById(R.id.ivDeleteHistory);
        // The layout manager is set before the adapter so the RecyclerView can lay out rows as
        // soon as it has data.
        Constant.RecycleViewLinearLayoutManager(activity, rvHistory);
        historyList = new ArrayList<>();
        // Rows from the helper are copied into this fragment's own list, which the delete and
        // favourite actions then edit directly.
        historyList.addAll(sqlLiteDbHistoryHelper.getAllHistory("0"));
        // Runs on the freshly loaded list, so an empty history opens straight into the empty
        // layout with the delete icon hidden.
        CallEmptyManaged();
        historyAdapter = new HistoryAdapter(activity, historyList);
        // Registering this fragment routes row taps to ClickValue.
        historyAdapter.RegisterInterface(this);
        rvHistory.setAdapter(historyAdapter);

        tvEmptyHistoryMsg.setText(resources.getString(R.string.no_history));
        tvMessageHistory.setText(resources.getString(R.string.your_search_history_will_be_appeared_here));

        ivDeleteHistory.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivDeleteHistory) {
            // The ad is shown and the confirm sheet is built on the same tap; the deletion itself
            // waits for the sheet's confirm button.
            InitAdsHistory.ShowAds(activity);
            CallDeleteAllHistory();
        }
    }

    @Override
    public void ClickValue(int position, HistoryModel historyModel) {
        InitAdsHistory.ShowAds(activity);
        CallMoreInfoView(historyModel, position);
    }

    private void CallMoreInfoView(HistoryModel historyModel, int position) {
        // Any menu sheet still open is cancelled first, so at most one menu sheet exists at a
        // time.
        hideDialogMoreAction();
        // Inflated with no parent because the BottomSheetDialog supplies the container through
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.dialog_more_option, null);
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        bottomSheetDialog.setContentView(view);


        TextView tvCancel = view.findViewById(R.id.tvCancel);

        ImageView ivFavourite = view.findViewById(R.id.ivFavourite);

        TextView tvMoreOptionTitle = view.findViewById(R.id.tvMoreOptionTitle);

        LinearLayout llDelete = view.findViewById(R.id.llDelete);

        LinearLayout llFavourite = view.findViewById(R.id.llFavourite);
        LinearLayout llShare = view.findViewById(R.id.llShare);
        LinearLayout llCopy = view.findViewById(R.id.llCopy);

        TextView tvShare = view.findViewById(R.id.tvShare);
        TextView tvCopy = view.findViewById(R.id.tvCopy);

        TextView tvFavUnFav = view.findViewById(R.id.tvFavUnFav);
        TextView tvDelete = view.findViewById(R.id.tvDelete);

        tvShare.setText(resources.getString(R.string.share));
        tvCopy.setText(resources.getString(R.string.copy));
        tvDelete.setText(resources.getString(R.string.delete));
        tvMoreOptionTitle.setText(resources.getString(R.string.choose_your_preferred));

        tvCancel.setText(resources.getString(R.string.cancel));


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialogMoreAction();
            }
        });

        // The favourite flag is a string; only "1" counts as favourite, and any other value, null
        // included, shows the favourite option instead.
        if (TextUtils.equals(historyModel.getFavorite_history(), "1")) {
            ivFavourite.setImageResource(R.drawable.ic_dialog_favourite);
            tvFavUnFav.setText(resources.getString(R.string.unfavourite));
        } else {
            ivFavourite.setImageResource(R.drawable.ic_dialog_unfavourite);
            tvFavUnFav.setText(resources.getString(R.string.favorite));

        }

        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the row by id from the database and by captured position from the list;
                // for example, deleting row 2 of 5 leaves 4 entries, and deleting the last one
                // lets CallEmptyManaged show the empty layout.
                sqlLiteDbHistoryHelper.RemovedFromHistory(historyModel.getId()); // DELETE HISTORY FORM DATABASE
                historyList.remove(position);
                if (historyAdapter != null)
                    historyAdapter.notifyDataSetChanged();

                Constant.ShowCustomToast(activity, resources.getString(R.string.delete_history));
                hideDialogMoreAction();
                CallEmptyManaged();
            }
        });

        llFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles "1" to "0" and anything else to "1", updating the in-memory model as
                // well as the database so the adapter redraws the new state without reloading.
                String favourite = historyModel.getFavorite_history();
                int historyId = historyModel.getId();
                if (TextUtils.equals(favourite, "1")) {
                    // MAKE UN FAVOURITE..
                    historyModel.setFavorite_history("0");
                    ivFavourite.setImageResource(R.drawable.ic_dialog_unfavourite);
                    sqlLiteDbHistoryHelper.updateFavourit(String.valueOf(historyId), "0");
                    Constant.ShowCustomToast(activity, resources.getString(R.string.fav_remove_message));

                } else {
                    // ADDD INTO FAVOURITE...
                    ivFavourite.setImageResource(R.drawable.ic_dialog_favourite);
                    sqlLiteDbHistoryHelper.updateFavourit(String.valueOf(historyId), "1");
                    historyModel.setFavorite_history("1");
                    Constant.ShowCustomToast(activity, resources.getString(R.string.fav_add_message));

                }

                if (historyAdapter != null)
                    historyAdapter.notifyDataSetChanged();

                hideDialogMoreAction();
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "", message = "";
                // "en_hi" labels the search word English and the result Hindi; any other value
                // swaps the two labels.
                if (TextUtils.equals(historyModel.getLng_trn(), "en_hi")) {
                    title = resources.getString(R.string.english);
                    message = resources.getString(R.string.hindi);
                } else {
                    title = resources.getString(R.string.hindi);
                    message = resources.getString(R.string.english);
                }
                // Builds label, newline, five spaces, search word, a blank line, then the second
                // label and the result indented the same way.
                String sendValue = title + "\n     " + historyModel.getSearch_word() + "\n\n" + message + "\n     " + historyModel.getResult_word();
                CommonLog.InfoLog("ShareText", sendValue);
                SettingComponents.ShareText(activity, sendValue);
                hideDialogMoreAction();
            }
        });


        // Builds exactly the same text as share but passes it to Constant.CopyText; it is logged
        // under the same "ShareText" tag.
        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "", message = "";
                if (TextUtils.equals(historyModel.getLng_trn(), "en_hi")) {
                    title = resources.getString(R.string.english);
                    message = resources.getString(R.string.hindi);
                } else {
                    title = resources.getString(R.string.hindi);
                    message = resources.getString(R.string.english);
                }
                String sendValue = title + "\n     " + historyModel.getSearch_word() + "\n\n" + message + "\n     " + historyModel.getResult_word();
                CommonLog.InfoLog("ShareText", sendValue);
                Constant.CopyText(activity, sendValue);
                hideDialogMoreAction();
            }
        });

        // Shown only after every listener is attached, so no tap can reach an unwired row.
        bottomSheetDialog.show();

    }

    /**
     * Cancelling and then nulling means a second call finds nothing to close and does nothing.
     */
    private void hideDialogMoreAction() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.cancel();
            bottomSheetDialog = null;
        }
    }

    /**
     * With one or more entries the list and delete icon show; with none the icon is hidden too, so
     * the clear-all sheet cannot be opened on an empty history.
     */
    private void CallEmptyManaged() {
        if (historyList.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            rvHistory.setVisibility(View.VISIBLE);
            ivDeleteHistory.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.GONE);
            ivDeleteHistory.setVisibility(View.GONE);

        }
    }


    private void CallDeleteAllHistory() {

        // Same single-instance rule as the menu sheet: any open confirm sheet is cancelled before
        // a new one is built.
        hideDeleteActionDialog();
        View view = getLayoutInflater().inflate(R.layout.dialog_delete_history, null);
        bottomSheetDialogDeleteAllData = new BottomSheetDialog(activity, R.style.SheetDialog);
        bottomSheetDialogDeleteAllData.setContentView(view);

        TextView tvCancel = view.findViewById(R.id.tvCancel);

        TextView tvMoreOptionTitle = view.findViewById(R.id.tvMoreOptionTitle);
        TextView tvYeahSure = view.findViewById(R.id.tvYeahSure);
        TextView tvNoThanks = view.findViewById(R.id.tvNoThanks);

        TextView tvDeleteMessage = view.findViewById(R.id.tvDeleteMessage);

        LinearLayout llYeahSure = view.findViewById(R.id.llYeahSure);
        LinearLayout llNoThanks = view.findViewById(R.id.llNoThanks);


        tvMoreOptionTitle.setText(resources.getString(R.string.delete_all_history));
        tvCancel.setText(resources.getString(R.string.cancel));
        tvYeahSure.setText(resources.getString(R.string.yeah_sure));
        tvNoThanks.setText(resources.getString(R.string.no_thanks));
        tvDeleteMessage.setText(resources.getString(R.string.are_you_sure_you_want_to_delete_all_history));


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDeleteActionDialog();

            }
        });

        // Clears the database first, then empties the shared list in place so the adapter's
        // reference stays valid and one notify redraws it.
        llYeahSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sqlLiteDbHistoryHelper.DeleteAllHistory(); //DELETE ALL HISTORY FROM DATABASE..
                historyList.clear();
                if (historyAdapter != null)
                    historyAdapter.notifyDataSetChanged();
                Constant.ShowCustomToast(activity, resources.getString(R.string.delete_history));
                hideDeleteActionDialog();
                CallEmptyManaged();
            }
        });

        // No Thanks and Cancel both only close the sheet; nothing is deleted.
        llNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDeleteActionDialog();

            }
        });

        bottomSheetDialogDeleteAllData.show();

    }

    private void hideDeleteActionDialog() {
        if (bottomSheetDialogDeleteAllData != null) {
            bottomSheetDialogDeleteAllData.cancel();
            bottomSheetDialogDeleteAllData = null;
        }
    }


    /**
     * The fragment registers before loading, so load callbacks have a receiver from the first
     * request.
     */
    private void initInterstitialAds() {
        InitAdsHistory.RegisterInterface(this);
         LoadAdMethod();
    }

    private void LoadAdMethod() {
        // When the check fails no request is made and nothing is queued to retry later.
        if(Uttils.isNetworkAvailable(activity,false,false)){
            // The ad unit string comes from the activity's own resources, not the localized
            // resources field.
            InitAdsHistory.LoadInitAds(activity,activity.getString(R.string.init_ads));
        }

    }


}
