/*
 * Drives the dashboard activity's bottom navigation and its back handling. Each tab id in TABS
 * pairs by index with a label in LABELS and an underline in LINES. assertMarked uses that pairing
 * to check that one tab has the select colour and a visible line, while every other tab has the
 * deselect colour and an INVISIBLE line. The back test follows the activity's order: a back press
 * first hides the Hindi keyboard when it is shown, and only after that opens the exit dialog.
 */
package english.hindi.dictionary.word.day.dictionary;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import english.hindi.dictionary.word.day.dictionary.fragment.DashboardFragment;
import english.hindi.dictionary.word.day.dictionary.fragment.DictionaryFragment;
import english.hindi.dictionary.word.day.dictionary.fragment.FavoriteFragment;
import english.hindi.dictionary.word.day.dictionary.fragment.HistoryFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DashboardActivityTest extends RunsApp {
    /**
     * The three arrays and the fragments array below must keep the same order: index 0 home, 1
     * dictionary, 2 history, 3 favourite.
     */
    private static final int[] TABS = {R.id.llHome, R.id.llDictionary, R.id.llHistory, R.id.llFavourit};
    private static final int[] LABELS = {R.id.tvHome, R.id.tvDictionary, R.id.tvHistory, R.id.tvFavourit};
    private static final int[] LINES = {R.id.tvLineDash, R.id.tvLineDic, R.id.tvLineHis, R.id.tvLineFav};

    @Test
    public void eachTabShowsItsFragmentAndMarksOnlyItself() {
        launch();
        assertMarked(0);
        assertTrue(current() instanceof DashboardFragment);

        Class<?>[] fragments = {DashboardFragment.class, DictionaryFragment.class, HistoryFragment.class, FavoriteFragment.class};
        // The order 1, 2, 3, 0 ends on home, so the step after the loop taps home while home is
        // already showing.
        for (int tab : new int[]{1, 2, 3, 0}) {
            Fragment shown = openTab(TABS[tab]);
            assertTrue(fragments[tab].isInstance(shown));
            assertMarked(tab);
        }

        Fragment home = current();
        // Tapping the tab that is already shown keeps the same fragment instance, and assertSame
        // fails if it is replaced.
        openTab(R.id.llHome);
        assertSame(home, current());
        assertMarked(0);
    }

    @Test
    public void backClosesTheHindiKeyboardFirstThenAsksBeforeExiting() {
        launch();
        openTab(R.id.llDictionary);
        tap(dashboard.findViewById(R.id.ivSwitch));
        View keyboard = dashboard.findViewById(R.id.keyboardView);
        assertEquals(View.VISIBLE, keyboard.getVisibility());

        // The first back press only hides the keyboard; no dialog has been made yet, so
        // getLatestDialog returns null.
        dashboard.onBackPressed();
        assertEquals(View.GONE, keyboard.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        dashboard.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Exit this application", text(exit.findViewById(R.id.tvMoreOptionTitle)));
        // No thanks dismisses the dialog and leaves the activity running.
        tap(exit.findViewById(R.id.llNoThanks));
        assertFalse(exit.isShowing());
        assertFalse(dashboard.isFinishing());

        // A third back press builds a fresh dialog, which is read again through getLatestDialog;
        // Yeah sure then finishes the activity.
        dashboard.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("Yeah sure", text(again.findViewById(R.id.tvYeahSure)));
        tap(again.findViewById(R.id.llYeahSure));
        assertTrue(dashboard.isFinishing());
    }

    private Fragment current() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.flDash);
    }

    private void assertMarked(int selected) {
        int select = ContextCompat.getColor(dashboard, R.color.bottom_menu_select);
        int deselect = ContextCompat.getColor(dashboard, R.color.bottom_menu_deselect);
        for (int tab = 0; tab < TABS.length; tab++) {
            boolean marked = tab == selected;
            assertEquals(marked ? select : deselect, ((TextView) dashboard.findViewById(LABELS[tab])).getCurrentTextColor());
            // Unselected lines must be INVISIBLE, not GONE, so the check compares exact visibility
            // values.
            assertEquals(marked ? View.VISIBLE : View.INVISIBLE, dashboard.findViewById(LINES[tab]).getVisibility());
        }
    }
}
