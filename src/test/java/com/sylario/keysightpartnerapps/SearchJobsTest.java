/*
 * Drives search from MainActivity's search bar and from the search screen, after downloadContent.
 * Each test waits for main.searchItemListFetched before typing, reads the top hits by building
 * every adapter row and collecting its visible texts, and picks categories from a popup list found
 * among all window views. Results are checked by the fragment in fragment_container and the texts
 * it shows; one test also reads the analytics events from the Mixpanel database on disk.
 */
package com.sylario.keysightpartnerapps;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;

import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.feature.product.ProductDetailsFragment;
import com.sylario.keysightpartnerapps.feature.promotion.PromotionDetailsFragment;
import com.sylario.keysightpartnerapps.feature.search.SearchFragment;
import com.sylario.keysightpartnerapps.feature.toolbox.FeaturedToolboxDetailsFragment;
import com.sylario.keysightpartnerapps.service.KPAUserService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search from the bottom bar and on the search screen. */
public class SearchJobsTest extends AppTestBase {

    @Test
    public void bottomBarSearchShowsTopHitsNarrowsByCategoryAndOpensThem() {
        // A registered specialist (registration itself has its own test).
        KPAUserService.getInstance().saveUserType("Specialist");
        // The user type is saved before the download, the partner name and email after it, so Home
        // and its screens start for a registered specialist.
        HomeActivity home = downloadContent();
        KPAUserService.getInstance().savePartnerName("Sylario Technologies");
        KPAUserService.getInstance().saveEmail("pat@sylario.example");
        home.findViewById(R.id.btn_products).performClick();
        MainActivity main = next(MainActivity.class);
        waitFor("the search lists", () -> main.searchItemListFetched);
        View bar = main.findViewById(R.id.layout_search_bar);
        ListView topHits = main.findViewById(R.id.lv_top_hits);

        // A single "e" matches items of every kind, so all five kinds are expected among the hits.
        type(bar, "e");
        waitFor("top hits", () -> main.findViewById(R.id.layout_search_top_hits).isShown());
        String all = hits(topHits).toString();
        for (String kind : new String[]{"SX-1000 Mixed Signal Oscilloscope", "Radar Pulse Characterization",
                "Meridian Instruments MI-7000", "Radar Test Toolbox", "Spring Oscilloscope Promotion"}) {
            assertTrue(kind + " in " + all, all.contains(kind));
        }

        bar.findViewById(R.id.btn_search_category).performClick();
        pick(popupCategories(), "Featured Toolboxes");
        // The list refills after the category change, so the test waits until the promotion is
        // gone rather than reading it at once.
        waitFor("toolbox hits only", () -> !hits(topHits).toString().contains("Spring"));
        click(topHits, "Radar Test Toolbox");
        waitFor("toolbox details", () -> current(main) instanceof FeaturedToolboxDetailsFragment);
        assertTrue(texts(main.findViewById(R.id.fragment_container)).toString(),
                texts(main.findViewById(R.id.fragment_container)).toString().contains("Radar Test Toolbox"));

        // An obsolete product's name finds its replacement.
        type(bar, "SX-900");
        // Typing an obsolete product's name must list it, and opening it shows details that
        // include its replacement.
        waitFor("the replaced product", () -> hits(topHits).toString().contains("SX-900 Oscilloscope"));
        click(topHits, "SX-900 Oscilloscope");
        waitFor("product details", () -> current(main) instanceof ProductDetailsFragment);
        assertTrue(texts(main.findViewById(R.id.fragment_container)).toString(),
                texts(main.findViewById(R.id.fragment_container)).toString().contains("SX-1000 Mixed Signal Oscilloscope"));
        // Opening a hit leaves the keyword field empty.
        assertEquals("", ((EditText) bar.findViewById(R.id.edit_search_keyword)).getText().toString());
        // The search is logged with the term the user typed.
        waitFor("the logged search", () -> loggedEvents().stream().anyMatch(e -> e.contains("\"Search Term\":\"SX-900\"")));
    }

    @Test
    public void searchScreenOffersTheUserTypesCategoriesAndOpensHits() {
        // No user type is saved here, so the user is a guest.
        HomeActivity home = downloadContent();
        home.findViewById(R.id.btn_search_2).performClick();
        MainActivity main = next(MainActivity.class);
        waitFor("search screen", () -> current(main) instanceof SearchFragment && main.searchItemListFetched);
        View bar = main.findViewById(R.id.search_bar);
        // The hits list is taken from the search fragment's own view, not from the activity's bar.
        ListView topHits = current(main).getView().findViewById(R.id.lv_top_hits);

        // A guest is offered no competitive alternatives, neither as hits nor as a category.
        type(bar, "e");
        waitFor("hits", () -> hits(topHits).toString().contains("Spring Oscilloscope Promotion"));
        assertTrue(hits(topHits).toString(), hits(topHits).toString().contains("Radar Pulse Characterization"));
        assertTrue(hits(topHits).toString(), !hits(topHits).toString().contains("Meridian"));

        bar.findViewById(R.id.btn_search_category).performClick();
        ListView categories = popupCategories();
        // The exact category list for a guest, with no competitive alternatives entry.
        assertEquals(List.of("All", "Products", "Industries & Technologies", "Featured Toolboxes", "Promotions"),
                rows(categories));
        pick(categories, "Promotions");
        waitFor("promotion hits only", () -> !hits(topHits).toString().contains("Radar"));
        click(topHits, "Spring Oscilloscope Promotion");
        waitFor("promotion details", () -> current(main) instanceof PromotionDetailsFragment);

        assertTrue(texts(main.findViewById(R.id.fragment_container)).toString(),
                texts(main.findViewById(R.id.fragment_container)).toString().contains("Spring Oscilloscope Promotion"));
    }

    private static void type(View bar, String text) {
        ((EditText) bar.findViewById(R.id.edit_search_keyword)).setText(text);
    }

    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The rows of a list as they are drawn, one text per row. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view builds a fresh row for each position, so rows off
            // screen are read too; texts skips hidden views and empty texts, and the rest are
            // joined with spaces.
            out.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
        }
        return out;
    }

    private static List<String> hits(ListView topHits) {
        return rows(topHits);
    }

    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    private static void pick(ListView list, String row) {
        // pick needs a row equal to the text, while click by text accepts the first row that
        // merely contains it.
        int position = rows(list).indexOf(row);
        assertTrue(row + " in " + rows(list), position >= 0);
        click(list, position);
    }

    /** Taps the first row that shows the given text. */
    private static void click(ListView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                click(list, i);
                return;
            }
        }
        throw new AssertionError(text + " not in " + rows);
    }

    /** The category list of the popup window the search bar opens. */
    private static ListView popupCategories() {
        ListView[] found = new ListView[1];
        waitFor("the category popup", () -> {
            // The popup has a window of its own, so every window view is searched; if several show
            // the list, the last one found is kept.
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                View list = window.findViewById(R.id.lv_search_categories);
                if (list != null && list.isShown()) found[0] = (ListView) list;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The analytics events the app has queued for sending (Mixpanel's own store). */
    private static List<String> loggedEvents() {
        List<String> out = new ArrayList<>();
        File file = RuntimeEnvironment.getApplication().getDatabasePath("mixpanel");
        // No file means nothing logged yet; a failed query also yields an empty list, so waitFor
        // simply polls again.
        if (!file.exists()) return out;
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT data FROM events", null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        } catch (RuntimeException e) {
            // not written yet
        }
        return out;
    }
}
