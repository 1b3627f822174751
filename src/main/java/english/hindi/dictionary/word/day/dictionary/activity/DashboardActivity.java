/*
 * Hosts the main screen: a four-tab bottom bar swaps Dashboard, Dictionary, History and Favorite
 * fragments into one container, and a custom on-screen Hindi keyboard serves search fields.
 * onCreate prepares the database helper and the language-specific resources, wires the tabs, then
 * opens the dashboard tab. The tab path records the current tab in LastOpen, so tapping the tab
 * already open does nothing. Callers hand a search EditText to KeyboardTouchListener and
 * selectKeyboard. The stored dictionary language then picks the system keyboard or the custom one,
 * whose listener edits the text and runs a Hindi search through the shared helper. Back hides the
 * custom keyboard first, then asks before exiting.
 */
package english.hindi.dictionary.word.day.dictionary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import english.hindi.dictionary.word.day.dictionary.R;
import english.hindi.dictionary.word.day.dictionary.common.Constant;
import english.hindi.dictionary.word.day.dictionary.common.WholeAppKey;
import english.hindi.dictionary.word.day.dictionary.common.lng.HindiEnglish;
import english.hindi.dictionary.word.day.dictionary.customkeyboard.CustomKeyboardView;
import english.hindi.dictionary.word.day.dictionary.db.SqlLiteDbHelper;
import english.hindi.dictionary.word.day.dictionary.db.StoreValue;
import english.hindi.dictionary.word.day.dictionary.fragment.DashboardFragment;
import english.hindi.dictionary.word.day.dictionary.fragment.DictionaryFragment;
import english.hindi.dictionary.word.day.dictionary.fragment.FavoriteFragment;
import english.hindi.dictionary.word.day.dictionary.fragment.HistoryFragment;
import english.hindi.dictionary.word.day.dictionary.model.Contact;

import java.util.ArrayList;

public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout llHome, llDictionary, llHistory, llFavourit;
    private TextView tvHome, tvHistory, tvFavourit, tvDictionary, tvLineFav, tvLineHis, tvLineDic, tvLineDash;
    private ImageView ivHome, ivDictionary, ivHistory, ivFavourit;
    private Activity activity;
    private Resources resources = null;
    private Fragment ActiveFragment = null;
    /**
     * Starts as the home tag so it matches the tab that InitComponants opens first.
     */
    private String LastOpen = "llHome";
    /**
     * Stays GONE until selectKeyboard switches to the custom layout; back handling and
     * hideHindiKeyboard test its visibility.
     */
    private CustomKeyboardView mKeyboardView;
    private Keyboard mKeyboard;
    private AlertDialog alertDialog = null;
    private SqlLiteDbHelper dbHelper;
    /**
     * Refilled by the keyboard listener's onText with the Hindi search matches for the current
     * text.
     */
    private ArrayList<Contact> contList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        activity = this;

        // The order matters: resources must be loaded before InitComponants, because every tab
        // label and the exit dialog read strings from it, and it is still null before
        // InitResourcesLanguage runs.
        InitDbSearch();
        Constant.setApplicationsMode(true);
        InitResourcesLanguage();
        InitToolbar();
        InitComponants();
    }


    private void InitDbSearch() {
        // The helper is kept for the whole activity, because onText queries it on every key press.
        dbHelper = new SqlLiteDbHelper(activity);
        // Opens the database once and closes the returned handle straight away rather than holding
        // it open.
        dbHelper.openDataBase().close();
    }


    private void InitResourcesLanguage() {
        // Holds the resources the HindiEnglish helper configures, so labels follow its chosen
        // language rather than the default resources.
        resources = HindiEnglish.InitResourceConfigration(getApplicationContext());
    }

    private void InitComponants() {
        tvHome = findViewById(R.id.tvHome);
        tvDictionary = findViewById(R.id.tvDictionary);
        tvHistory = findViewById(R.id.tvHistory);
        tvFavourit = findViewById(R.id.tvFavourit);

        tvLineFav = findViewById(R.id.tvLineFav);
        tvLineHis = findViewById(R.id.tvLineHis);
        tvLineDic = findViewById(R.id.tvLineDic);
        tvLineDash = findViewById(R.id.tvLineDash);


        llHome = findViewById(R.id.llHome);
        llDictionary = findViewById(R.id.llDictionary);
        llHistory = findViewById(R.id.llHistory);
        llFavourit = findViewById(R.id.llFavourit);

        ivHome = findViewById(R.id.ivHome);
        ivDictionary = findViewById(R.id.ivDictionary);
        ivHistory = findViewById(R.id.ivHistory);
        ivFavourit = findViewById(R.id.ivFavourit);


        tvHome.setText(resources.getString(R.string.dashboard));
        tvDictionary.setText(resources.getString(R.string.english_hindi_dictionary));
        tvHistory.setText(resources.getString(R.string.search_history));
        tvFavourit.setText(resources.getString(R.string.favorite));


        llHome.setOnClickListener(this);
        llDictionary.setOnClickListener(this);
        llHistory.setOnClickListener(this);
        llFavourit.setOnClickListener(this);
        // Opens the dashboard before the keyboard view is looked up; this works because
        // CallOpenFragment touches only the tab views and the fragment manager.
        CallOpenFragment("llHome");


        mKeyboardView = findViewById(R.id.keyboardView);

    }


    @Override
    public void onClick(View v) {
        // Each case compares against LastOpen, so tapping the tab already shown does not rebuild
        // and re-transact its fragment.
        switch (v.getId()) {
            case R.id.llHome:
                if (!LastOpen.equals("llHome")) {
                    CallOpenFragment("llHome");
                }
                break;
            case R.id.llDictionary:
                if (!LastOpen.equals("llDictionary")) {
                    CallOpenFragment("llDictionary");
                }
                break;
            case R.id.llHistory:
                if (!LastOpen.equals("llHistory")) {
                    CallOpenFragment("llHistory");
                }
                break;
            case R.id.llFavourit:
                if (!LastOpen.equals("llFavourit")) {
                    CallOpenFragment("llFavourit");
                }
                break;

        }
    }

    /**
     * The tag must be one of the four tab strings. It resets all four tabs to the deselected
     * colour and hidden underline, then highlights only the chosen one, so exactly one tab looks
     * active afterwards.
     */
    private void CallOpenFragment(String tag) {
        LastOpen = tag;
        tvLineFav.setVisibility(View.INVISIBLE);
        tvLineHis.setVisibility(View.INVISIBLE);
        tvLineDic.setVisibility(View.INVISIBLE);
        tvLineDash.setVisibility(View.INVISIBLE);

        tvHome.setTextColor(ContextCompat.getColor(activity, R.color.bottom_menu_deselect));
        tvDictionary.setTextColor(ContextCompat.getColor(activity, R.color.bottom_menu_deselect));
        tvHistory.setTextColor(ContextCompat.getColor(activity, R.color.bottom_menu_deselect));
        tvFavourit.setTextColor(ContextCompat.getColor(activity, R.color.bottom_menu_deselect));

        // MULTIPLY tints the icon pixels by the colour, keeping the icon's transparency.
        ivHome.setColorFilter(ContextCompat.getColor(activity, R.color.bottom_menu_deselect), android.graphics.PorterDuff.Mode.MULTIPLY);
        ivDictionary.setColorFilter(ContextCompat.getColor(activity, R.color.bottom_menu_deselect), android.graphics.PorterDuff.Mode.MULTIPLY);
        ivHistory.setColorFilter(ContextCompat.getColor(activity, R.color.bottom_menu_deselect), android.graphics.PorterDuff.Mode.MULTIPLY);
        ivFavourit.setColorFilter(ContextCompat.getColor(activity, R.color.bottom_menu_deselect), android.graphics.PorterDuff.Mode.MULTIPLY);

        if (TextUtils.equals(tag, "llHome")) {
            tvHome.setTextColor(ContextCompat.getColor(activity, R.color.bottom_menu_select));
            tvLineDash.setVisibility(View.VISIBLE);
            ivHome.setColorFilter(ContextCompat.getColor(activity, R.color.bottom_menu_select), android.graphics.PorterDuff.Mode.MULTIPLY);
            // A new fragment instance is created on every switch, so a tab's fragment starts fresh
            // each time it is opened.
            ActiveFragment = new DashboardFragment();
        } else if (TextUtils.equals(tag, "llDictionary")) {
            tvDictionary.setTextColor(ContextCompat.getColor(activity, R.color.bottom_menu_select));
            tvLineDic.setVisibility(View.VISIBLE);
            ivDictionary.setColorFilter(ContextCompat.getColor(activity, R.color.bottom_menu_select), android.graphics.PorterDuff.Mode.MULTIPLY);
            ActiveFragment = new DictionaryFragment();
        } else if (TextUtils.equals(tag, "llHistory")) {
            tvHistory.setTextColor(ContextCompat.getColor(activity, R.color.bottom_menu_select));
            tvLineHis.setVisibility(View.VISIBLE);
            ivHistory.setColorFilter(ContextCompat.getColor(activity, R.color.bottom_menu_select), android.graphics.PorterDuff.Mode.MULTIPLY);
            ActiveFragment = new HistoryFragment();
        } else if (TextUtils.equals(tag, "llFavourit")) {
            tvFavourit.setTextColor(ContextCompat.getColor(activity, R.color.bottom_menu_select));
            tvLineFav.setVisibility(View.VISIBLE);
            ivFavourit.setColorFilter(ContextCompat.getColor(activity, R.color.bottom_menu_select), android.graphics.PorterDuff.Mode.MULTIPLY);
            ActiveFragment = new FavoriteFragment();
        }

        if (ActiveFragment.isAdded()) {
            // if the fragment is already in container
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(ActiveFragment);
            transaction.commit();
        } else {
            // fragment needs to be added to frame container
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
            // replace removes whatever fragment is in flDash before adding the new one, so only
            // one tab's fragment lives in the container; the fade animators play during the swap.
            transaction.replace(R.id.flDash, ActiveFragment);
            transaction.commit();
        }
    }


    /**
     * Stops parent views from stealing the touch gesture while the finger is down on the search
     * field, and lets them intercept again on release.
     */
    public void KeyboardTouchListener(final EditText edtSearch) {
        edtSearch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (v.getId() == R.id.edtSearch) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles
                // focus, cursor and selection normally.
                return false;
            }
        });
    }


    public void selectKeyboard(final EditText edtSearch) {

        mKeyboardView.setPreviewEnabled(false); // NOTE Do not show the preview balloons


        // Only the "en_hi" setting uses the system keyboard; any other value, including one never
        // saved, falls through to the custom Hindi keyboard.
        if (TextUtils.equals(StoreValue.GetDictionaryLanguage(WholeAppKey.DIC_LNG), "en_hi")) {


            mKeyboardView.setVisibility(View.GONE);
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edtSearch, 0);
            // Removes any custom-keyboard touch listener left from an earlier call, so touches
            // reach the EditText normally again.
            edtSearch.setOnTouchListener(null);

        } else {
            // The system keyboard is hidden first so it does not cover or compete with the custom
            // one.
            hideSoftKeyboard(activity, edtSearch);

            // Each call starts from the first Hindi layout, even if the user had switched to the
            // second one.
            mKeyboard = new Keyboard(activity, R.xml.kbd_hin1);
            // Must run before the view is made VISIBLE, because the slide-in only plays while the
            // view is still GONE.
            showKeyboardWithAnimation();
            // NOTE Enable the KeyboardView
            mKeyboardView.setVisibility(View.VISIBLE);
            mKeyboardView.setKeyboard(mKeyboard);
            // A fresh listener is bound to this EditText each time, so edits and searches go to
            // the field passed in most recently.
            mKeyboardView.setOnKeyboardActionListener(new BasicOnKeyboardActionListener(activity, edtSearch, mKeyboardView));
            // NOTE Do not show the standard keyboard


            edtSearch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every touch re-runs the keyboard setup, which re-shows the custom keyboard
                    // after back has hidden it and resets it to the first layout.
                    selectKeyboard(edtSearch);

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Layout layout = ((EditText) v).getLayout();
                        float x = event.getX() + edtSearch.getScrollX();
                        // Maps the touch point, adjusted for scrolling, to a character offset in
                        // the text, so the cursor can follow taps even though this listener
                        // consumes the event.
                        int offset = layout.getOffsetForHorizontal(
                                layout.getLineForVertical((int) (event.getY() + edtSearch.getScrollY())), x);

                        // Places the cursor by hand. A tap beyond the width of the first line puts
                        // it at the offset, for example 3 at the end of "abc"; any other tap puts
                        // it one earlier, for example offset 3 gives 2. An offset of 0 leaves the
                        // selection as it was.
                        if (offset > 0)
                            if (x > layout.getLineMax(0))
                                edtSearch.setSelection(offset);     // touch was at end of text
                            else
                                edtSearch.setSelection(offset - 1);
                        edtSearch.setCursorVisible(true);

                    }
                    // Consuming the event keeps the EditText from running its own touch handling,
                    // which would bring up the system keyboard.
                    return true;
                }
            });


        }


    }

    public void hideSoftKeyboard(Activity activity, EditText editText) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so it needs the EditText to be attached to a window.
        inputMethodManager.hideSoftInputFromWindow(
                editText.getWindowToken(), 0);
    }

    /**
     * Load the animation resource for the keyboard in from the bottom of the screen
     */
    private void showKeyboardWithAnimation() {
        // Check if the keyboard is already shown
        if (mKeyboardView.getVisibility() == View.GONE) {
            // The keyboard is currently hidden
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_from_bottom);
            // Makes the view show the supplied slide-in animation; it is only reached while the
            // view is hidden, so repeated calls do not replay it.
            mKeyboardView.showWithAnimation(animation);
        }

    }


    /**
     * Turns custom keyboard key events into edits on one EditText: delete and layout switches in
     * onKey, inserted text in onText.
     */
    public class BasicOnKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {

        private Activity mTargetActivity;

        /**
         * The keyboard view whose layout the two page-switch codes replace.
         */
        CustomKeyboardView displayKeyboardView;

        // Constructor takes Activity and EditText as target fields
        public BasicOnKeyboardActionListener(Activity targetActivity, EditText edt, CustomKeyboardView displayKeyboardView) {
            mTargetActivity = targetActivity;
            editText = edt;
            this.displayKeyboardView = displayKeyboardView;
        }

        // Given Edittext can handle all operation for Keyboard

        EditText editText;

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            switch (primaryCode) {
                // DEL and ENTER both dispatch a key-down event to the activity; DEL then deletes the
                // character before the cursor.
                case KeyEvent.KEYCODE_DEL:
                case KeyEvent.KEYCODE_ENTER:
                    long eventTime = System.currentTimeMillis();

                    KeyEvent event = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    // The synthetic key-down is sent through the activity's dispatch, not straight
                    // to the EditText.
                    mTargetActivity.dispatchKeyEvent(event);

                    // Deletes the character before the cursor. In "abcd" with the cursor at 3, "c"
                    // is removed, leaving "abd" with the cursor at 2. At position 0 nothing
                    // changes.
                    if (editText != null && primaryCode == KeyEvent.KEYCODE_DEL) {
                        int start = editText.getSelectionStart();
                        if (start > 0) {
                            // setText replaces the content, so the cursor has to be put back
                            // explicitly on the next line.
                            editText.setText(editText.getText().delete(start - 1, start));
                            editText.setSelection(start - 1);
                        }
                    }

                    break;


                // These two custom codes swap the keyboard between the kbd_hin2 and kbd_hin1
                // layouts; any other code is ignored in onKey.
                case -106:
                    displayKeyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_hin2));
                    break;
                case -107:
                    displayKeyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_hin1));
                    break;
                default:
                    break;
            }
        }


        @Override
        public void onPress(int arg0) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        //Called, when given key are pressed
        @Override
        public void onText(CharSequence text) {
            // Get Current Cursor Position
            int selectionPosition = editText.getSelectionEnd();

            // Splits the text at the cursor and inserts between the halves. For "abc" with the
            // cursor at 1, typing "x" gives "a" + "x" + "bc" = "axbc". With the cursor at the end,
            // length 3, no split happens, so the result is "abcx".
            String firstString = editText.getText().toString();
            String endString = "";
            if (selectionPosition < firstString.length()) {
                firstString = firstString.substring(0, selectionPosition);
                endString = editText.getText().toString().substring(selectionPosition, editText.getText().toString().length());
            }
            String finalString = firstString + text + endString;


            editText.setText(finalString);
            contList.clear();
            // Each keystroke reruns the Hindi filter query on the whole new text, and the previous
            // results are discarded.
            contList.addAll(dbHelper.getSearchFilterHindi(finalString));
            Log.e("contList", "" + contList.size());

            // The cursor moves past the inserted text, however many characters it has.
            editText.setSelection(selectionPosition + text.length());
        }


        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {
        }

    }


    @Override
    public void onBackPressed() {
        // The first back press only closes the custom keyboard; the exit dialog comes only when it
        // is already hidden.
        if (mKeyboardView.getVisibility() == View.VISIBLE) {
            mKeyboardView.setVisibility(View.GONE);
        } else {
            ExitAppDialog();
        }

    }

    /**
     * Does nothing when the custom keyboard is already hidden.
     */
    public void hideHindiKeyboard() {
        if (mKeyboardView.getVisibility() == View.VISIBLE) {
            mKeyboardView.setVisibility(View.GONE);
        }
    }

    private void ExitAppDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_exit_app, null);

        builder.setView(dialogLayout);

        alertDialog = builder.create();

        // Neither the back key nor an outside tap closes the dialog, so only the two buttons can
        // dismiss it.
        alertDialog.setCancelable(false);

        alertDialog.setCanceledOnTouchOutside(false);
        TextView tvMoreOptionTitle = dialogLayout.findViewById(R.id.tvMoreOptionTitle);
        TextView tvYeahSure = dialogLayout.findViewById(R.id.tvYeahSure);
        TextView tvNoThanks = dialogLayout.findViewById(R.id.tvNoThanks);
        TextView tvDeleteMessage = dialogLayout.findViewById(R.id.tvDeleteMessage);
        LinearLayout llYeahSure = dialogLayout.findViewById(R.id.llYeahSure);
        LinearLayout llNoThanks = dialogLayout.findViewById(R.id.llNoThanks);
        tvMoreOptionTitle.setText(resources.getString(R.string.exit_this_application));
        tvYeahSure.setText(resources.getString(R.string.yeah_sure));
        tvNoThanks.setText(resources.getString(R.string.no_thanks));
        tvDeleteMessage.setText(resources.getString(R.string.exit_message));


        llYeahSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                alertDialog = null;
                // finish closes only this activity.
                finish();
            }
        });
        llNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                alertDialog = null;
            }
        });
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    private void InitToolbar() {


    }

}
