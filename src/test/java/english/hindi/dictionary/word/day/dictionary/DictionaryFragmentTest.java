/*
 * Exercises the dictionary tab: English prefix search with its suggestion list, the
 * Hindi-to-English mode with its own on-screen keyboard, the result actions and the close button.
 * openDictionary launches the app, switches to the tab and keeps the search box and the suggestion
 * list for the other helpers. type sets the text and then idles the main looper so that the search
 * can post its results. Each lookup writes a row through SqlLiteDbHistoryHelper, which the tests
 * read back to check the direction, the words and the favourite flag. The Hindi keyboard is driven
 * through its action listener, which is read from the view by reflection.
 */
package english.hindi.dictionary.word.day.dictionary;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import english.hindi.dictionary.word.day.dictionary.customkeyboard.CustomKeyboardView;
import english.hindi.dictionary.word.day.dictionary.db.SqlLiteDbHistoryHelper;
import english.hindi.dictionary.word.day.dictionary.db.StoreValue;
import english.hindi.dictionary.word.day.dictionary.common.WholeAppKey;
import english.hindi.dictionary.word.day.dictionary.model.HistoryModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DictionaryFragmentTest extends RunsApp {
    /**
     * Copy and speak must produce this exact text, and share must begin with it followed by a
     * blank line.
     */
    private static final String PAIR = "English\n     Apple\n\nHindi\n     सेब";
    private EditText search;
    private RecyclerView suggestions;

    private void openDictionary() {
        launch();
        openTab(R.id.llDictionary);
        search = dashboard.findViewById(R.id.edtSearch);
        suggestions = dashboard.findViewById(R.id.rvResult);
    }

    private void type(String text) {
        search.setText(text);
        // Idling lets search work posted to the main looper finish before the list is read.
        idle();
    }

    private int visibility(int id) {
        return dashboard.findViewById(id).getVisibility();
    }

    @Test
    public void englishPrefixListsWordsAndTappingOneShowsItsFirstHindiMeaning() {
        openDictionary();
        type("ap");
        assertEquals(View.VISIBLE, visibility(R.id.cvSearch));
        // The prefix "ap" gives one suggestion, shown as the stored word Apple rather than as
        // typed.
        assertEquals(1, suggestions.getAdapter().getItemCount());
        assertEquals("Apple", text(row(suggestions, 0)));

        // Tapping a suggestion fills the box with it, shows its first Hindi meaning and hides the
        // list. It also writes one history row with direction en_hi and favourite flag "0".
        tap(row(suggestions, 0));
        assertEquals("Apple", search.getText().toString());
        assertEquals("सेब", text(R.id.tvResult));
        assertEquals(View.VISIBLE, visibility(R.id.llDetails));
        assertEquals(View.GONE, visibility(R.id.cvSearch));
        List<HistoryModel> history = new SqlLiteDbHistoryHelper(dashboard).getAllHistory("0");
        assertEquals(1, history.size());
        assertEquals("en_hi", history.get(0).getLng_trn());
        assertEquals("Apple", history.get(0).getSearch_word());
        assertEquals("सेब", history.get(0).getResult_word());
        assertEquals("0", history.get(0).getFavorite_history());
    }

    @Test
    public void searchMatchesPrefixesOnlyDropsSpecialCharactersAndHidesOnBlank() {
        openDictionary();
        // Special characters are dropped before the search, so "a-b!" still matches three words.
        type("a-b!");
        assertEquals(3, suggestions.getAdapter().getItemCount());
        // "pple" occurs inside Apple but not at its start, so nothing matches and the list hides.
        type("pple");
        assertEquals(View.GONE, visibility(R.id.cvSearch));
        type("b");
        assertEquals(View.VISIBLE, visibility(R.id.cvSearch));
        // Blank input hides the list and empties the adapter instead of matching every word.
        type("   ");
        assertEquals(View.GONE, visibility(R.id.cvSearch));
        assertEquals(0, suggestions.getAdapter().getItemCount());
    }

    @Test
    public void hindiToEnglishUsesTheHindiKeyboard() {
        openDictionary();
        // The switch stores hi_en, swaps the language labels and shows the Hindi keyboard, whose
        // first key on the first page is अ.
        tap(dashboard.findViewById(R.id.ivSwitch));
        assertEquals("hi_en", StoreValue.GetDictionaryLanguage(WholeAppKey.DIC_LNG));
        assertEquals("Hindi", text(R.id.tvFromLng));
        assertEquals("English", text(R.id.tvToLng));
        CustomKeyboardView keyboard = dashboard.findViewById(R.id.keyboardView);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        assertEquals("अ", keyboard.getKeyboard().getKeys().get(0).label.toString());

        // The listener is a private field of KeyboardView, so reflection reads it in order to
        // press keys without touch events.
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.getField(keyboard, "mKeyboardActionListener");
        keys.onText("स");
        keys.onText("ा");
        // The count is read without idling, so text typed on this keyboard updates the list at
        // once; two words start with सा.
        assertEquals("सा", search.getText().toString());
        assertEquals(2, suggestions.getAdapter().getItemCount());
        // The delete key code removes the character before the cursor, leaving स.
        keys.onKey(KeyEvent.KEYCODE_DEL, null);
        assertEquals("स", search.getText().toString());

        idle();
        // Row 0 for स is सक्षम, whose meaning is able; choosing it also hides the keyboard.
        tap(row(suggestions, 0));
        assertEquals("सक्षम", search.getText().toString());
        assertEquals("able", text(R.id.tvResult));
        assertEquals(View.GONE, keyboard.getVisibility());

        // Switching back stores en_hi, restores the labels and leaves the keyboard hidden.
        tap(dashboard.findViewById(R.id.ivSwitch));
        assertEquals("en_hi", StoreValue.GetDictionaryLanguage(WholeAppKey.DIC_LNG));
        assertEquals("English", text(R.id.tvFromLng));
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    @Test
    public void hindiKeysSwitchPagesInsertAtTheCursorAndDeleteNothingAtTheStart() {
        openDictionary();
        tap(dashboard.findViewById(R.id.ivSwitch));
        CustomKeyboardView keyboard = dashboard.findViewById(R.id.keyboardView);
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.getField(keyboard, "mKeyboardActionListener");

        // These two key codes move between keyboard pages, and the first key's label shows which
        // page is active.
        keys.onKey(-106, null);
        Keyboard second = keyboard.getKeyboard();
        assertEquals("ा", second.getKeys().get(0).label.toString());
        keys.onKey(-107, null);
        assertEquals("अ", keyboard.getKeyboard().getKeys().get(0).label.toString());

        // A key whose text has several code points, such as क्ष, is inserted whole.
        keys.onText("क्ष");
        keys.onText("ा");
        assertEquals("क्षा", search.getText().toString());
        // With the cursor at 0, the new letter goes in front of the text and the cursor moves to
        // just after it.
        search.setSelection(0);
        keys.onText("स");
        assertEquals("सक्षा", search.getText().toString());
        assertEquals(1, search.getSelectionStart());
        search.setSelection(0);
        // Delete at position 0 has nothing before the cursor and changes nothing, and Enter
        // inserts nothing.
        keys.onKey(KeyEvent.KEYCODE_DEL, null);
        assertEquals("सक्षा", search.getText().toString());
        search.setSelection(1);
        keys.onKey(KeyEvent.KEYCODE_ENTER, null);
        assertEquals("सक्षा", search.getText().toString());
    }

    @Test
    public void resultActionsCopySpeakShareAndFlipTheFavourite() {
        openDictionary();
        type("apple");
        tap(row(suggestions, 0));

        tap(dashboard.findViewById(R.id.llCopyOption));
        assertEquals(PAIR, clipboard());
        assertEquals("Copied successfully", toast());

        tap(dashboard.findViewById(R.id.llSpeekOption));
        assertEquals(PAIR, spoken());

        tap(dashboard.findViewById(R.id.llShareOption));
        assertTrue(sharedText().startsWith(PAIR + "\n\n"));

        SqlLiteDbHistoryHelper history = new SqlLiteDbHistoryHelper(dashboard);
        ImageView icon = dashboard.findViewById(R.id.ivFavourit);
        // The first tap sets the history row's flag to "1", swaps the icon and shows a toast; the
        // second tap undoes all three.
        tap(dashboard.findViewById(R.id.llFavouritOption));
        assertEquals("1", history.getAllHistory("0").get(0).getFavorite_history());
        assertEquals(R.drawable.ic_home_fav_dict, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Added to favourites", toast());

        tap(dashboard.findViewById(R.id.llFavouritOption));
        assertEquals("0", history.getAllHistory("0").get(0).getFavorite_history());
        assertEquals(R.drawable.ic_home_favourit, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Removed from favourites", toast());

        // The fragment's TextToSpeech is shut down once another tab takes its place.
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        openTab(R.id.llHome);
        assertTrue(shadowOf(speech).isShutdown());
    }

    @Test
    public void favouriteOfAWordWithoutAHistoryRowStoresItAsAFavourite() {
        openDictionary();
        type("apple");
        tap(row(suggestions, 0));
        // The typed word has no history row, yet favourite still stores one, pairing the typed
        // word with the result still on screen.
        type("Apples");
        tap(dashboard.findViewById(R.id.llFavouritOption));
        List<HistoryModel> favourites = new SqlLiteDbHistoryHelper(dashboard).getAllFavourite("1");
        assertEquals(1, favourites.size());
        assertEquals("Apples", favourites.get(0).getSearch_word());
        assertEquals("सेब", favourites.get(0).getResult_word());
    }

    @Test
    public void closeClearsTheSearchTheResultAndTheHindiKeyboard() {
        openDictionary();
        tap(dashboard.findViewById(R.id.ivSwitch));
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.getField(dashboard.findViewById(R.id.keyboardView), "mKeyboardActionListener");
        keys.onText("स");
        idle();
        tap(row(suggestions, 0));
        assertEquals(View.GONE, visibility(R.id.keyboardView));
        // A down touch followed by an up touch on the search box in Hindi mode brings the keyboard
        // back.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            search.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        idle();
        assertEquals(View.VISIBLE, visibility(R.id.keyboardView));

        // Close empties the box and the result, and hides the list, the details and the keyboard.
        tap(dashboard.findViewById(R.id.ivClose));
        assertEquals("", search.getText().toString());
        assertEquals("", text(R.id.tvResult));
        assertEquals(View.GONE, visibility(R.id.cvSearch));
        assertEquals(View.GONE, visibility(R.id.llDetails));
        assertEquals(View.GONE, visibility(R.id.keyboardView));
    }
}
