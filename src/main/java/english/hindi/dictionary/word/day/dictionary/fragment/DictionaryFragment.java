/*
 * Runs the English–Hindi dictionary screen: the user types a word, matching entries are read from
 * a local database and listed, and tapping one fills the search field and shows its first
 * translation. The direction is a stored value, "en_hi" or "hi_en", read again on every search,
 * label refresh, lookup and action, so the switch button takes effect at once. onCreateView loads
 * localized resources, opens the databases, wires the views, search watcher and speech engine,
 * then asks for a native ad when the network is up. Copy, speak, share and favourite all go
 * through CallActionNeedFromUser, which reads the search field and result text as they currently
 * are. contList is cleared and refilled in place before each adapter refresh, so the adapter must
 * keep showing the list it was given.
 */
package english.hindi.dictionary.word.day.dictionary.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import english.hindi.dictionary.word.day.dictionary.R;
import english.hindi.dictionary.word.day.dictionary.activity.DashboardActivity;
import english.hindi.dictionary.word.day.dictionary.adapter.WordListAdapter;
import english.hindi.dictionary.word.day.dictionary.common.Constant;
import english.hindi.dictionary.word.day.dictionary.common.Log.CommonLog;
import english.hindi.dictionary.word.day.dictionary.common.SettingComponents;
import english.hindi.dictionary.word.day.dictionary.common.Uttils;
import english.hindi.dictionary.word.day.dictionary.common.WholeAppKey;
import english.hindi.dictionary.word.day.dictionary.common.dailyword.DailyWordLogic;
import english.hindi.dictionary.word.day.dictionary.common.lng.HindiEnglish;
import english.hindi.dictionary.word.day.dictionary.db.SqlLiteDbHelper;
import english.hindi.dictionary.word.day.dictionary.db.SqlLiteDbHistoryHelper;
import english.hindi.dictionary.word.day.dictionary.db.StoreValue;
import english.hindi.dictionary.word.day.dictionary.getStarted.TemplateView;
import english.hindi.dictionary.word.day.dictionary.getStarted.TestInfo;
import english.hindi.dictionary.word.day.dictionary.model.Contact;
import english.hindi.dictionary.word.day.dictionary.model.HistoryModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as the click handler for its own buttons and as the adapter's item-tap callback
 * (ClickValue), so both kinds of input update the same search field, result text and list.
 */
public class DictionaryFragment extends Fragment implements View.OnClickListener, WordListAdapter.ClickListenDay {

    private Activity activity = null;
    private View InflateView = null;
    private Resources resources = null;
    private EditText edtSearch;
    private ImageView ivClose, ivFavourit, ivSwitch;
    private CardView cvSearch;
    private TextView tvResult, tvToLng, tvFromLng;
    /**
     * Current search matches, shared with wordListAdapter; emptied on every keystroke and after a
     * match is picked.
     */
    private ArrayList<Contact> contList;
    private WordListAdapter wordListAdapter;
    private RecyclerView rvResult;
    private LinearLayout llCopyOption, llSpeekOption, llShareOption, llFavouritOption, llDetails;
    private SqlLiteDbHelper dbHelper;
    private SqlLiteDbHistoryHelper sqlLiteDbHistoryHelper;
    private TextToSpeech textToSpeech;
    private TextView tvTitleBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching because the fragment returns the view and the framework adds
        // it to the container.
        InflateView = inflater.inflate(R.layout.frg_dictionary, container, false);
        activity = getActivity();

        // Must run before the view setup, since the toolbar and labels read their strings from
        // resources.
        InitResourcesLanguage();
        InitInflateViewCreate();
        return InflateView;
    }

    @Override
    public void onDestroyView() {
        // The speech engine made with the view is released with it.
        textToSpeech.shutdown();
        super.onDestroyView();
    }


    private void InitResourcesLanguage() {
        // Every label except the spoken text is read from these resources; the speak action reads
        // from activity instead.
        resources = HindiEnglish.InitResourceConfigration(activity);
    }


    private void InitInflateViewCreate() {
        // Database helpers are created before the components so the search watcher and lookups
        // have them ready.
        InitDbSearch();
        InitToolbar();
        InitComponants();

        // The ad request is skipped entirely when no network is reported, leaving the ad template
        // as the layout defines it.
        if (Uttils.isNetworkAvailable(activity, false, false))
            initNativeSmallAds();
    }

    private void InitDbSearch() {
        dbHelper = new SqlLiteDbHelper(activity);
        sqlLiteDbHistoryHelper = new SqlLiteDbHistoryHelper(activity);
        // Opened once per view creation, copying the file from assets when missing, then closed;
        // every search and translation lookup below depends on that file.
        dbHelper.openDataBase().close();
    }

    // Setup toolbar
    private void InitToolbar() {
        tvTitleBar = InflateView.findViewById(R.id.tvTitleBar);
        tvTitleBar.setText(resources.getString(R.string.english_hindi_dictionary));
        tvTitleBar.setOnClickListener(this);
    }

    // Find all view here
    private void InitComponants() {
        rvResult = InflateView.findViewById(R.id.rvResult);
        edtSearch = InflateView.findViewById(R.id.edtSearch);
        tvResult = InflateView.findViewById(R.id.tvResult);
        ivClose = InflateView.findViewById(R.id.ivClose);
        cvSearch = InflateView.findViewById(R.id.cvSearch);
        llDetails = InflateView.findViewById(R.id.llDetails);
        ivFavourit = InflateView.findViewById(R.id.ivFavourit);
        // The results card and the details row stay hidden until there are matches or a chosen
        // word, respectively.
        cvSearch.setVisibility(View.GONE);
        llDetails.setVisibility(View.GONE);
        tvFromLng = InflateView.findViewById(R.id.tvFromLng);
        ivSwitch = InflateView.findViewById(R.id.ivSwitch);
        tvToLng = InflateView.findViewById(R.id.tvToLng);
        llCopyOption = InflateView.findViewById(R.id.llCopyOption);
        llSpeekOption = InflateView.findViewById(R.id.llSpeekOption);
        llShareOption = InflateView.findViewById(R.id.llShareOption);
        llFavouritOption = InflateView.findViewById(R.id.llFavouritOption);

        llCopyOption.setOnClickListener(this);
        llSpeekOption.setOnClickListener(this);
        llShareOption.setOnClickListener(this);
        llFavouritOption.setOnClickListener(this);

        // The favourite icon starts at ic_home_favourit each time the view is built, whatever the
        // word's stored state; only the favourite action changes it.
        ivFavourit.setImageResource(R.drawable.ic_home_favourit);


        ((DashboardActivity) getActivity()).KeyboardTouchListener(edtSearch);
        Constant.RecycleViewLinearLayoutManager(activity, rvResult);

        contList = new ArrayList<>();
        contList.clear();

        // Click Listeners
        ivClose.setOnClickListener(this);
        ivSwitch.setOnClickListener(this);

        //Setup adapter here
        wordListAdapter = new WordListAdapter(activity, contList);
        // Registering this fragment routes item taps in the list to ClickValue.
        wordListAdapter.RegisterInterface(this);
        rvResult.setAdapter(wordListAdapter);

        // Wired after contList and the adapter exist, since each text change uses both.
        InitSearch();

        ChangedLanguageFromTo();

        // The engine starts asynchronously; UK English is set only once onInit reports anything
        // other than ERROR.
        textToSpeech = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });

        Uttils.isNetworkAvailable(activity, false, false);
    }

    // search edittext here
    private void InitSearch() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing first means the list only ever holds matches for the current text;
                // empty or whitespace-only input leaves it empty and hides the card.
                contList.clear();
                // Trimmed before searching, so typing " ap " queries the database with "ap".
                String value = charSequence.toString().trim();

                if (!TextUtils.isEmpty(value)) {
                    // english or hin here
                    // en_hi
                    // hi_en
                    if (TextUtils.equals(StoreValue.GetDictionaryLanguage(WholeAppKey.DIC_LNG), "en_hi")) {
                        contList.addAll(dbHelper.getSearchFilterEng(value));
                    } else {
                        contList.addAll(dbHelper.getSearchFilterHindi(value));
                    }
                }
                CallNotifyAdapter();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Returning false lets the EditText still handle the touch normally (focus, cursor) after
        // the keyboard is chosen.
        edtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                ((DashboardActivity) getActivity()).selectKeyboard(edtSearch);
                return false;
            }
        });

    }

    private void CallNotifyAdapter() {
        // The results card is shown only when at least one match exists.
        if (contList.size() > 0)
            cvSearch.setVisibility(View.VISIBLE);
        else
            cvSearch.setVisibility(View.GONE);

        if (wordListAdapter != null)
            wordListAdapter.notifyDataSetChanged();
    }

    // Change this language here
    private void ChangedLanguageFromTo() {

        edtSearch.setHint(resources.getString(R.string.search));


        // Labels follow the stored direction: "en_hi" shows English then Hindi, anything else
        // shows Hindi then English.
        if (TextUtils.equals(StoreValue.GetDictionaryLanguage(WholeAppKey.DIC_LNG), "en_hi")) {
            tvFromLng.setText(resources.getString(R.string.english));
            tvToLng.setText(resources.getString(R.string.hindi));
        } else {
            tvFromLng.setText(resources.getString(R.string.hindi));
            tvToLng.setText(resources.getString(R.string.english));
        }

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.llCopyOption:
                CallActionNeedFromUser("llCopy");
                break;
            case R.id.ivClose:
                // Setting empty text fires the watcher, which empties the list and hides the card;
                // CallSearchValue also hides the details row.
                CallSearchValue("");
                tvResult.setText("");
                ((DashboardActivity) getActivity()).hideHindiKeyboard();
                break;
            case R.id.ivSwitch:
                // Toggles the stored direction, then refreshes labels and keyboard before
                // clearing, so the next search uses the new direction.
                if (TextUtils.equals(StoreValue.GetDictionaryLanguage(WholeAppKey.DIC_LNG), "en_hi")) {
                    StoreValue.SetDictionaryLanguage(WholeAppKey.DIC_LNG, "hi_en");
                } else {
                    StoreValue.SetDictionaryLanguage(WholeAppKey.DIC_LNG, "en_hi");
                }
                ChangedLanguageFromTo();
                ((DashboardActivity) getActivity()).selectKeyboard(edtSearch);
                CallSearchValue("");
                tvResult.setText("");
                break;
            case R.id.llSpeekOption:
                CallActionNeedFromUser("llSpeek");
                break;
            case R.id.llShareOption:
                CallActionNeedFromUser("llShare");
                break;
            case R.id.llFavouritOption:
                CallActionNeedFromUser("llFavourit");
                break;
            default:
                break;
        }

    }


    /**
     * Every action works from the field and result text as they stand, not from the picked
     * Contact.
     */
    private void CallActionNeedFromUser(String ActionNeed) {
        String Date = DailyWordLogic.getCurrentDate();
        String GetDicLng = StoreValue.GetDictionaryLanguage(WholeAppKey.DIC_LNG);
        String searchWord = edtSearch.getText().toString().trim();
        String Result = tvResult.getText().toString().trim();
        // The lookup result is turned into a string; "0" is treated as no stored record and any
        // other value is used as the record id.
        String checkExists = String.valueOf(sqlLiteDbHistoryHelper.checkRecordIsExistsOrNot(searchWord));

        Log.e("ActionNeed", "Date=>" + Date + "GetDicLng=> " + GetDicLng + "searchWord=> "
                + searchWord + "Result=> " + Result + "ActionNeed=> "
                + ActionNeed + "checkExists=> " + checkExists);


        // Copy, speak and share build the same text, e.g. "English\n     apple\n\nHindi\n     "
        // followed by the result when the direction is "en_hi".
        if (TextUtils.equals(ActionNeed, "llCopy")) {
            String Text = "", from = "", to = "";

            if (TextUtils.equals(GetDicLng, "en_hi")) {
                from = resources.getString(R.string.english);
                to = resources.getString(R.string.hindi);
            } else {
                from = resources.getString(R.string.hindi);
                to = resources.getString(R.string.english);
            }
            Text = from + "\n     " + searchWord + "\n\n" + to + "\n     " + Result;
            CommonLog.InfoLog("ShareText", Text);
            Constant.CopyText(activity, Text);
        } else if (TextUtils.equals(ActionNeed, "llSpeek")) {
            String Text = "", from = "", to = "";
            if (TextUtils.equals(GetDicLng, "en_hi")) {
                from = activity.getString(R.string.english);
                to = activity.getString(R.string.hindi);
            } else {
                from = activity.getString(R.string.hindi);
                to = activity.getString(R.string.english);
            }
            Text = from + "\n     " + searchWord + "\n\n" + to + "\n     " + Result;
            // QUEUE_FLUSH drops anything still being spoken so only the latest text is read.
            textToSpeech.speak(Text, TextToSpeech.QUEUE_FLUSH, null);
        } else if (TextUtils.equals(ActionNeed, "llShare")) {
            String Text = "", from = "", to = "";
            if (TextUtils.equals(GetDicLng, "en_hi")) {
                from = resources.getString(R.string.english);
                to = resources.getString(R.string.hindi);
            } else {
                from = resources.getString(R.string.hindi);
                to = resources.getString(R.string.english);
            }
            Text = from + "\n     " + searchWord + "\n\n" + to + "\n     " + Result;
            CommonLog.InfoLog("ShareText", Text);
            SettingComponents.ShareText(activity, Text);
        } else if (TextUtils.equals(ActionNeed, "llFavourit")) {
            // An existing record flips its favourite flag between "1" and "0", updating icon and
            // toast; a word with no record is inserted already flagged "1", with no icon change or
            // toast.
            if (!TextUtils.equals(checkExists, "0")) {
                HistoryModel obj = sqlLiteDbHistoryHelper.IdToReturnObj(checkExists);
                if (obj != null) {
                    if (TextUtils.equals(obj.getFavorite_history(), "1")) {
                        sqlLiteDbHistoryHelper.updateFavourit(checkExists, "0");
                        Constant.ShowCustomToast(activity, resources.getString(R.string.fav_remove_message));
                        ivFavourit.setImageResource(R.drawable.ic_home_favourit);
                    } else {
                        ivFavourit.setImageResource(R.drawable.ic_home_fav_dict);
                        sqlLiteDbHistoryHelper.updateFavourit(checkExists, "1");
                        Constant.ShowCustomToast(activity, resources.getString(R.string.fav_add_message));
                    }
                }
            } else {
                sqlLiteDbHistoryHelper.insertHistoryOrFav(Date, GetDicLng, searchWord, Result, "1");
            }
            Log.e("ActionNeedActionNeed", "" + sqlLiteDbHistoryHelper.getAllHistory("1").size());
        } else if (TextUtils.equals(ActionNeed, "History")) {
            sqlLiteDbHistoryHelper.insertHistoryOrFav(Date, GetDicLng, searchWord, Result, "0");
            Log.e("ActionNeedActionNeed", "" + sqlLiteDbHistoryHelper.getAllHistory("0").size());
        }

    }


    @Override
    public void ClickValue(int Position, Contact cont) {
        // Setting the field fires the search watcher, which refills contList with matches for the
        // chosen word; the clear below must come after it or those matches would stay listed.
        CallSearchValue(Constant.getStringToFirstLetterCapitalize(cont.getWord()));
        String language = StoreValue.GetDictionaryLanguage(WholeAppKey.DIC_LNG);

        ArrayList<String> translations = new ArrayList<>();
        // The translation is fetched by the picked entry's id, in the table matching the current
        // direction.
        if (TextUtils.equals(language, "en_hi")) {
            translations = new ArrayList<>(dbHelper.getSearchFilterEngToHindi(cont.getId()));
        } else {
            translations = new ArrayList<>(dbHelper.getSearchFilterHindiToEng(cont.getId()));
        }

        // Only the first translation is shown; when none exists, tvResult keeps its previous text,
        // and that text is what the history entry records.
        if (translations.size() > 0) {
            tvResult.setText(translations.get(0));
        }
        contList.clear();
        ((DashboardActivity) getActivity()).hideHindiKeyboard();
        CallNotifyAdapter();
        // Runs last because it reads the search field and result text, which must already hold the
        // chosen word and its translation.
        CallActionNeedFromUser("History");

    }


    private void CallSearchValue(String value) {
        // Also fires the text watcher, so the list and card update to match the new value.
        edtSearch.setText(value);
        // Moves the cursor after the new text.
        edtSearch.setSelection(edtSearch.getText().length());
        Uttils.hideKeyBoard(edtSearch, activity);
        // Empty text hides the details row; any other value shows it.
        if (TextUtils.isEmpty(value))
            llDetails.setVisibility(View.GONE);
        else
            llDetails.setVisibility(View.VISIBLE);
    }

    private void initNativeSmallAds() {
        // Initializes the ads SDK with an empty completion callback; the load below does not wait
        // for it.
        MobileAds.initialize(activity,
                initializationStatus -> {
                });
        // Marks the listed test devices so requests from them are served test ads.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(TestInfo.testDeviceId).build();
        MobileAds.setRequestConfiguration(configuration);
        // The ad unit id comes from the native_option_medium string resource.
        AdLoader adLoader = new AdLoader.Builder(activity, getString(R.string.native_option_medium))
                .forNativeAd(nativeAd -> {
                    // The template becomes visible only when an ad actually arrives; a failure is
                    // just logged and leaves it as laid out.
                    TemplateView template = InflateView.findViewById(R.id.my_template);
                    template.setVisibility(View.VISIBLE);
                    template.setNativeAd(nativeAd);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        CommonLog.InfoLog("NativeBanner", adError.getMessage());
                    }
                })
                .build();
        // Sends a default request with no targeting; the result arrives through the callbacks
        // above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }


}
