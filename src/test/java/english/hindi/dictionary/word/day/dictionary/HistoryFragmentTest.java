/*
 * Checks the history tab after a series of lookups. openHistoryAfterLookingUp looks the words up,
 * opens the tab and keeps its list. stored reads the history rows back through
 * SqlLiteDbHistoryHelper, and sheetOf taps a row's more button and returns the sheet it opens. The
 * tests cover row order and labels, the empty view with the delete-all icon hidden, deleting one
 * row by its id, flipping the favourite, and copying and sharing the labelled pair. They also
 * cover the delete-all confirmation, which Yeah sure carries out while No thanks and Cancel do
 * not.
 */
package english.hindi.dictionary.word.day.dictionary;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import english.hindi.dictionary.word.day.dictionary.common.dailyword.DailyWordLogic;
import english.hindi.dictionary.word.day.dictionary.db.SqlLiteDbHistoryHelper;
import english.hindi.dictionary.word.day.dictionary.getStarted.InitAdsHistory;
import english.hindi.dictionary.word.day.dictionary.model.HistoryModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryFragmentTest extends RunsApp {
    private RecyclerView list;

    private void openHistoryAfterLookingUp(String... words) {
        lookUp(words);
        openTab(R.id.llHistory);
        list = dashboard.findViewById(R.id.rvHistory);
    }

    /** Taps a row's more button: the app asks for an interstitial, then opens the options sheet. */
    private Dialog sheetOf(int position) {
        tap(row(list, position).findViewById(R.id.ivMoreDialog));
        return ShadowDialog.getLatestDialog();
    }

    private List<HistoryModel> stored() {
        // Rows with either favourite flag come back under "0", as the favourite test shows by
        // reading a row whose flag is "1".
        return new SqlLiteDbHistoryHelper(dashboard).getAllHistory("0");
    }

    @Test
    public void rowsAreNewestFirstWithTheirLabelsAndDate() {
        openHistoryAfterLookingUp("apple", "book");
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = row(list, 0);
        // Row 0 is the latest lookup, its labels show the English-to-Hindi direction, and its date
        // is today's from DailyWordLogic.getCurrentDate.
        assertEquals("Book", text(newest.findViewById(R.id.tvEnglishWord)));
        assertEquals("पुस्तक", text(newest.findViewById(R.id.tvHindiWord)));
        assertEquals("English", text(newest.findViewById(R.id.tvFromLng)));
        assertEquals("Hindi", text(newest.findViewById(R.id.tvToLang)));
        assertEquals(DailyWordLogic.getCurrentDate(), text(newest.findViewById(R.id.tvDate)));
        assertEquals("Apple", text(row(list, 1).findViewById(R.id.tvEnglishWord)));
        assertEquals(View.GONE, dashboard.findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void withNoHistoryTheEmptyViewShowsWithoutTheDeleteAllIcon() {
        openHistoryAfterLookingUp();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.llEmpty).getVisibility());
        assertEquals("No history", text(R.id.tvEmptyHistoryMsg));
        assertEquals("Your search history will appear here", text(R.id.tvMessageHistory));
        assertEquals(View.GONE, dashboard.findViewById(R.id.ivDeleteHistory).getVisibility());
    }

    @Test
    public void sheetDeletesTheTappedRowByIdAndShowsTheEmptyViewAfterTheLast() {
        openHistoryAfterLookingUp("apple", "book", "water");
        // Book is the middle lookup, so it sits at index 1 both in the stored rows and in the
        // list; its id is kept to check that exactly this row was removed.
        int bookId = stored().get(1).getId();
        Dialog sheet = sheetOf(1);
        // No interstitial loads, so the ad field is still null while the sheet is showing.
        assertNull(InitAdsHistory.mInterstitialAd);
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(R.id.llDelete));
        assertFalse(sheet.isShowing());
        assertEquals("History deleted", toast());
        assertEquals(2, stored().size());
        for (HistoryModel model : stored()) {
            assertFalse(model.getId() == bookId);
        }
        assertEquals("Water", text(row(list, 0).findViewById(R.id.tvEnglishWord)));
        assertEquals("Apple", text(row(list, 1).findViewById(R.id.tvEnglishWord)));

        // Deleting row 0 twice removes the rest; after the last delete, the empty view shows and
        // the delete-all icon hides again.
        tap(sheetOf(0).findViewById(R.id.llDelete));
        tap(sheetOf(0).findViewById(R.id.llDelete));
        assertEquals(0, stored().size());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.ivDeleteHistory).getVisibility());
    }

    @Test
    public void sheetNamesTheRowStateAndFlipsTheFavourite() {
        openHistoryAfterLookingUp("apple");
        Dialog sheet = sheetOf(0);
        // For a row that is not a favourite, the label names the action, Favourite, while the icon
        // shows the current state; after the flip both change.
        assertEquals("Favourite", text(sheet.findViewById(R.id.tvFavUnFav)));
        ImageView icon = sheet.findViewById(R.id.ivFavourite);
        assertEquals(R.drawable.ic_dialog_unfavourite, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(sheet.findViewById(R.id.llFavourite));
        assertFalse(sheet.isShowing());
        assertEquals("Added to favourites", toast());
        assertEquals("1", stored().get(0).getFavorite_history());

        sheet = sheetOf(0);
        assertEquals("Unfavourite", text(sheet.findViewById(R.id.tvFavUnFav)));
        icon = sheet.findViewById(R.id.ivFavourite);
        assertEquals(R.drawable.ic_dialog_favourite, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(sheet.findViewById(R.id.llFavourite));
        assertEquals("Removed from favourites", toast());
        assertEquals("0", stored().get(0).getFavorite_history());
    }

    @Test
    public void sheetSharesAndCopiesTheLabelledPairAndCancelCloses() {
        openHistoryAfterLookingUp("apple");
        String pair = "English\n     Apple\n\nHindi\n     सेब";
        tap(sheetOf(0).findViewById(R.id.llShare));
        assertTrue(sharedText().startsWith(pair));
        tap(sheetOf(0).findViewById(R.id.llCopy));
        assertEquals(pair, clipboard());
        Dialog sheet = sheetOf(0);
        // Cancel only closes the sheet, and the row count stays at one.
        tap(sheet.findViewById(R.id.tvCancel));
        assertFalse(sheet.isShowing());
        assertEquals(1, stored().size());
    }

    @Test
    public void deleteAllAsksFirstAndOnlyYeahSureEmptiesTheHistory() {
        openHistoryAfterLookingUp("apple", "book");
        tap(dashboard.findViewById(R.id.ivDeleteHistory));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete all history?", text(confirm.findViewById(R.id.tvDeleteMessage)));
        // No thanks and Cancel both close the confirmation without deleting anything; only Yeah
        // sure empties the table and the list and shows the empty view.
        tap(confirm.findViewById(R.id.llNoThanks));
        assertFalse(confirm.isShowing());
        tap(dashboard.findViewById(R.id.ivDeleteHistory));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));
        assertEquals(2, stored().size());
        assertEquals(2, list.getAdapter().getItemCount());

        tap(dashboard.findViewById(R.id.ivDeleteHistory));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llYeahSure));
        assertEquals(0, stored().size());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.llEmpty).getVisibility());
    }
}
