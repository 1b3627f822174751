/*
 * Checks the home screen's word of the day and its actions. DailyWordLogic keeps a counter under
 * DAY_WORD and an expiry date in StoreValue. On first start the counter is set to 8 and the date
 * to tomorrow. A stored date in the past moves the counter on by one and shows that word, and a
 * counter past the last word goes back to 8. The action test copies, speaks and shares the same
 * labelled pair, and checks that rating hides its own button on later launches too.
 */
package english.hindi.dictionary.word.day.dictionary;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import english.hindi.dictionary.word.day.dictionary.activity.SettingActivity;
import english.hindi.dictionary.word.day.dictionary.common.dailyword.DailyWordLogic;
import english.hindi.dictionary.word.day.dictionary.db.StoreValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardFragmentTest extends RunsApp {
    /**
     * Each block is a label, then a five-space indent and the word, with a blank line between the
     * blocks; copy and speak must produce exactly this text.
     */
    private static final String PAIR = "English\n     Apple\n\nHindi\n     सेब";

    @Test
    public void firstStartShowsWordEightAndKeepsTheCounterUntilTomorrow() {
        launch();
        assertEquals("Apple", text(R.id.tvEnglishWord));
        assertEquals("सेब", text(R.id.tvHindiWord));
        assertEquals(8, StoreValue.GetDayCount("DAY_WORD"));
        // Tomorrow is now plus 24 hours in milliseconds, formatted with DailyWordLogic's own
        // pattern and an English locale so that it matches the stored string.
        String tomorrow = new SimpleDateFormat(DailyWordLogic.DATE_FORMAT, Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
        assertEquals(tomorrow, StoreValue.GetExpiryDate());
        // Right after the first start the stored date lies in the future, so the daily check
        // returns false.
        assertFalse(DailyWordLogic.DailyCheckAndAddRewardPoint());
    }

    @Test
    public void counterMovesOnOnceTheStoredDateHasPassed() {
        StoreValue.SetExpiryDate("01 Jan 2020");
        // With 10 stored and a past date, launching moves the counter to 11 and shows that day's
        // word, Book.
        StoreValue.SetDayCount("DAY_WORD", 10);
        launch();
        assertEquals("Book", text(R.id.tvEnglishWord));
        assertEquals("पुस्तक", text(R.id.tvHindiWord));
        assertEquals(11, StoreValue.GetDayCount("DAY_WORD"));
    }

    @Test
    public void pastTheLastWordItStartsAgainAtEight() {
        // A stored 34 is past the last word, so launching resets the counter to 8 and shows Apple.
        StoreValue.SetDayCount("DAY_WORD", 34);
        launch();
        assertEquals("Apple", text(R.id.tvEnglishWord));
        assertEquals(8, StoreValue.GetDayCount("DAY_WORD"));
    }

    @Test
    public void aStoredDateThatCannotBeReadNeverMovesTheCounter() {
        // A date string that cannot be parsed gives false, while a readable past date gives true.
        StoreValue.SetExpiryDate("tomorrow");
        assertFalse(DailyWordLogic.DailyCheckAndAddRewardPoint());
        StoreValue.SetExpiryDate("01 Jan 2020");
        assertTrue(DailyWordLogic.DailyCheckAndAddRewardPoint());
    }

    @Test
    public void homeActionsCopySpeakShareRateAndOpenSettings() {
        launch();
        tap(dashboard.findViewById(R.id.llCopy));
        assertEquals(PAIR, clipboard());
        assertEquals("Copied successfully", toast());

        tap(dashboard.findViewById(R.id.llSpeek));
        assertEquals(PAIR, spoken());

        tap(dashboard.findViewById(R.id.llShare));
        assertTrue(sharedText().endsWith(
                "\n\nhttps://play.google.com/store/apps/details?id=english.hindi.dictionary.word.day.dictionary"));

        tap(dashboard.findViewById(R.id.llRate));
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(View.GONE, dashboard.findViewById(R.id.llRate).getVisibility());
        // After a relaunch the rate button is still gone, so the hidden state is stored and not
        // kept only on the view.
        launch();
        assertEquals(View.GONE, dashboard.findViewById(R.id.llRate).getVisibility());

        tap(dashboard.findViewById(R.id.llSetting));
        assertTrue(open(dashboard) instanceof SettingActivity);
    }
}
