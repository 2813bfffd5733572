/*
 * Robolectric tests that walk the industries and technologies tree and an application's detail
 * sections, finding views by their visible text and tapping them as a user would. Each test starts
 * from openIndustriesTechnologies(), which downloads content, opens the screen from Home and waits
 * for the first parent row. find() matches a visible TextView by its exact full text, and tap()
 * climbs from it to its list row or nearest clickable ancestor, idling the main looper before and
 * after. Detail sections are reached through the options popup that btn_application_option opens.
 */
package com.sylario.keysightpartnerapps;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.feature.product.ProductDetailsFragment;
import com.sylario.keysightpartnerapps.global.PDFNewViewerFragment;
import com.sylario.keysightpartnerapps.global.WebViewLoadDataActivity;
import com.sylario.keysightpartnerapps.service.KPAApplicationService;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.widget.KPAWebView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Industries and technologies, application details. */
public class IndustryJobsTest extends AppTestBase {

    /**
     * The wait ends once the Aerospace & Defense parent row is on screen, so callers can tap tree
     * rows right away.
     */
    private static MainActivity openIndustriesTechnologies() {
        HomeActivity home = downloadContent();
        home.findViewById(R.id.btn_industries_technologies).performClick();
        MainActivity main = next(MainActivity.class);
        waitFor("the tree", () -> seen(main).contains("Aerospace & Defense"));
        return main;
    }

    @Test
    public void treeLeadsFromParentsThroughChildrenToApplications() {
        MainActivity main = openIndustriesTechnologies();
        List<String> shown = seen(main);
        assertTrue(shown.toString(), shown.contains("Industries & Technologies"));
        assertTrue(shown.toString(), shown.contains("Automotive & Energy"));
        // A parent's children are not shown until that parent is tapped.
        assertFalse(shown.toString(), shown.contains("Radar"));

        tap(main, "Aerospace & Defense");
        assertTrue(seen(main).toString(), seen(main).contains("Radar"));
        // Expanding one parent must not reveal the children of another.
        assertFalse(seen(main).toString(), seen(main).contains("Electric Vehicles"));
        tap(main, "Radar");
        tap(main, "Pulse Analysis");

        waitFor("the application", () -> seen(main).contains("Radar Pulse Characterization"));
        assertTrue(seen(main).toString(), seen(main).contains("Radar"));

        // Back from the application returns to the tree with the expanded rows kept, so the leaf
        // that was tapped is visible again.
        back(main);
        waitFor("the tree as it was left", () -> seen(main).contains("Pulse Analysis"));
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp-port")
    public void tabletTreeLeadsToApplicationsWithOptionButtons() {
        MainActivity main = openIndustriesTechnologies();
        tap(main, "Automotive & Energy");
        tap(main, "Electric Vehicles");
        waitFor("the application", () -> seen(main).contains("EV Battery Test"));

        // The sections are buttons beside the application; only those with content are offered.
        assertTrue(seen(main).toString(), seen(main).containsAll(List.of("Description", "Featured\nToolboxes")));
        assertFalse(seen(main).toString(), seen(main).contains("Videos"));
        // Labels that contain a newline must be given with it, because find() compares the whole
        // text.
        tap(main, "Quick Access\nTools");
        tap(main, "Quick Reference");
        assertTrue(seen(main).toString(), seen(main).contains("EV battery test checklist"));
        tap(main, "Featured\nToolboxes");
        assertTrue(seen(main).toString(), seen(main).contains("EV Test Toolbox"));

        back(main);
        assertTrue(seen(main).toString(), seen(main).contains("Electric Vehicles"));
    }

    @Test
    public void applicationDetailsShowEachSectionThroughTheOptionsPopup() {
        MainActivity main = openIndustriesTechnologies();
        tap(main, "Aerospace & Defense");
        tap(main, "Radar");
        tap(main, "Pulse Analysis");
        waitFor("the application", () -> seen(main).contains("Radar Pulse Characterization"));
        KPAWebView intro = main.findViewById(R.id.wv_application_introduction);
        // The introduction is read from the data last passed to loadDataWithBaseURL on that web
        // view.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("Measure pulse width"));

        // Quick access tools: application notes are for registered partners; a document opens the
        // PDF viewer, a video the YouTube app.
        option(main, "Quick Access Tools");
        assertEquals("Quick Access Tools", ((TextView) main.findViewById(R.id.txt_header)).getText().toString());
        tap(main, "Application Note");
        tap(main, "Pulse measurements with the SX-1000");
        // Before registration, the note raises a dialog, which is dismissed here. After a partner
        // name and email are saved, the same tap opens the PDF viewer.
        press(dialogAfter(null), DialogAction.NEGATIVE);
        KPAUserService.getInstance().savePartnerName("Acme Test & Measurement");
        KPAUserService.getInstance().saveEmail("buyer@acme.example");
        tap(main, "Pulse measurements with the SX-1000");
        assertTrue(current(main) instanceof PDFNewViewerFragment);
        back(main);
        tap(main, "How-to Video");
        tap(main, "Setting up a pulse measurement");
        // The video tap starts an activity for the video's URL, which getNextStartedActivity
        // returns as an intent.
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=RadarHowTo1", video.getDataString());

        option(main, "Featured Toolboxes");
        tap(main, "Radar Test Toolbox");
        assertTrue(seen(main).toString(), seen(main).contains("Radar Brochure"));
        back(main);

        option(main, "Seminar & Marketing Material");
        tap(main, "Seminar");
        tap(main, "Modern radar test challenges");
        // Each seminar link starts a WebViewLoadDataActivity whose web view last loaded the
        // expected URL.
        assertEquals("https://events.sylario.example/radar", loadedUrl(next(WebViewLoadDataActivity.class)));
        tap(main, "View All Seminars");
        assertEquals("https://events.sylario.example/", loadedUrl(next(WebViewLoadDataActivity.class)));

        option(main, "Videos");
        assertTrue(seen(main).toString(), seen(main).containsAll(List.of("Radar Pulse Demo", "Playing video RadarDemo01")));

        option(main, "All Supporting Products");
        assertTrue(seen(main).toString(), seen(main).contains("SX-2000 Digital Storage Oscilloscope"));
        tap(main, "SX-1000 Mixed Signal Oscilloscope");
        assertTrue(current(main) instanceof ProductDetailsFragment);
        back(main);

        option(main, "Website Resources");
        assertEquals("https://www.sylario.example/radar", loadedUrl(next(WebViewLoadDataActivity.class)));

        // Swiping a row of the popup offers "Set default view", which stores that section.
        main.findViewById(R.id.btn_application_option).performClick();
        // The swipe on the Videos row reveals its Set default view action, which the next tap
        // selects from the same popup.
        swipeLeft(popup(), "Videos");
        tap(popup(), "Set default view");
        assertEquals(KPAApplicationService.APPLICATION_VIEW_VIDEOS,
                KPAApplicationService.getInstance().getDefaultApplicationDetailView());
    }

    static Fragment current(MainActivity main) {
        // No idle happens here, unlike in back(), so pending transactions must already have run.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void back(MainActivity main) {
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String loadedUrl(WebViewLoadDataActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.wv_load_data)).getLastLoadedUrl();
    }

    static View popup() {
        // The latest popup must exist and be showing; otherwise the assertion fails before its
        // content is used.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window != null && window.isShowing());
        return window.getContentView();
    }

    /** Picks a section in the options popup. */
    static void option(MainActivity main, String name) {
        main.findViewById(R.id.btn_application_option).performClick();
        // Idling lets the popup show before its rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        tap(popup(), name);
    }

    /** Drags the row with this text from its right edge to its left. */
    static void swipeLeft(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = find(root, text);
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        View list = (View) row.getParent();
        // The swipe runs along the row's vertical centre in list coordinates, from 10 px inside
        // the right edge to x = 10, in five moves 20 ms apart. For a list 500 px wide, x goes 490,
        // 394, 298, 202, 106, 10.
        float y = row.getTop() + row.getHeight() / 2f;
        float right = list.getWidth() - 10, left = 10;
        long t = SystemClock.uptimeMillis();
        // The events go to the list rather than the row, so the list's own touch handling sees a
        // horizontal drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, right - (right - left) * i / 5, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, left, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> seen(MainActivity main) {
        // This holds every text in the activity's window, the same tree that tap(main, text)
        // searches.
        return texts(main.getWindow().getDecorView());
    }

    /** Taps the shown view with this text as a person does: its row in a list, or what it sits in. */
    static void tap(MainActivity main, String text) {
        tap(main.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(root, text);
        // The failure message lists every text under the root, which shows what was on screen
        // instead.
        assertTrue("no " + text + " in " + texts(root), view != null);
        while (true) {
            // A view inside an AdapterView is clicked as an item, with its position and id,
            // because rows there respond through the item click listener rather than their own.
            // Otherwise the climb goes on to the nearest ancestor with a click listener or a
            // CompoundButton.
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            if (view.hasOnClickListeners() || view instanceof CompoundButton) {
                view.performClick();
                break;
            }
            // Reaching a parent that is not a View, above the root of the window, means nothing on
            // the path can be tapped.
            assertTrue("nothing to tap at " + text, view.getParent() instanceof View);
            view = (View) view.getParent();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        // An invisible view hides its whole subtree, so text inside a hidden container is never
        // matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The match is exact and case-sensitive on the full text, and the first one found depth
        // first wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
