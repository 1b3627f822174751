/*
 * Checks the favourites tab, which is built from lookups made beforehand. The counts here show
 * that a word given to lookUp with a trailing * becomes a favourite, while other words stay plain
 * history. Rows come newest first, and the empty message shows when no row is a favourite. Each
 * row's more button opens a sheet whose actions change SqlLiteDbHistoryHelper's table. Unfavourite
 * clears the flag but keeps the history row, while delete removes the row entirely.
 */
package english.hindi.dictionary.word.day.dictionary;

import android.app.Dialog;
import android.widget.FrameLayout;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import english.hindi.dictionary.word.day.dictionary.db.SqlLiteDbHistoryHelper;
import english.hindi.dictionary.word.day.dictionary.getStarted.InitAdsFavorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FavoriteFragmentTest extends RunsApp {
    private RecyclerView list;

    private void openFavouritesAfterLookingUp(String... words) {
        lookUp(words);
        openTab(R.id.llFavourit);
        list = dashboard.findViewById(R.id.rvFavList);
    }

    @Test
    public void listsOnlyFavouritesNewestFirst() {
        // book has no star, so only Water and Apple are listed, with the later lookup first.
        openFavouritesAfterLookingUp("apple*", "book", "water*");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Water", text(row(list, 0).findViewById(R.id.tvEnglishWord)));
        assertEquals("Apple", text(row(list, 1).findViewById(R.id.tvEnglishWord)));
        assertEquals(View.GONE, dashboard.findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void withNoFavouritesTheEmptyMessageShowsAndTheBannerStaysEmpty() {
        openFavouritesAfterLookingUp("apple");
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.llEmpty).getVisibility());
        assertEquals("No favourites yet", text(R.id.tvFavEmptyMsg));
        FrameLayout banner = dashboard.findViewById(R.id.ad_view_container);
        // The banner container's first child is the AdView; with no ad served it has no children.
        AdView adView = (AdView) banner.getChildAt(0);
        assertEquals(0, adView.getChildCount());
    }

    @Test
    public void unfavouriteTakesTheRowOffTheListAndDeleteRemovesIt() {
        openFavouritesAfterLookingUp("apple*", "water*");
        SqlLiteDbHistoryHelper history = new SqlLiteDbHistoryHelper(dashboard);

        tap(row(list, 0).findViewById(R.id.ivMoreDialog));
        // The more button first asks for an interstitial; none loads here, so the field is still
        // null when the sheet is read.
        assertNull(InitAdsFavorite.mInterstitialAd);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Unfavourite", text(sheet.findViewById(R.id.tvFavUnFav)));
        tap(sheet.findViewById(R.id.llFavourite));
        assertEquals("Removed from favourites", toast());
        // Unfavouriting takes Water off the list, but both history rows remain.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Apple", text(row(list, 0).findViewById(R.id.tvEnglishWord)));
        assertEquals(1, history.getAllFavourite("1").size());
        assertEquals(2, history.getAllHistory("0").size());

        String pair = "English\n     Apple\n\nHindi\n     सेब";
        tap(row(list, 0).findViewById(R.id.ivMoreDialog));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llCopy));
        assertEquals(pair, clipboard());
        tap(row(list, 0).findViewById(R.id.ivMoreDialog));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llShare));
        assertTrue(sharedText().startsWith(pair));

        tap(row(list, 0).findViewById(R.id.ivMoreDialog));
        // Delete removes Apple's row from history as well, leaving one row and no favourites, so
        // the empty view shows.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llDelete));
        assertEquals(1, history.getAllHistory("0").size());
        assertTrue(history.getAllFavourite("1").isEmpty());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.llEmpty).getVisibility());
    }
}
