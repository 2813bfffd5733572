/*
 * Robolectric tests that drive the Home screen and MainActivity the way a user would: each test
 * downloads content first, then clicks Home buttons, menu items or drawer rows and checks which
 * fragment, title, dialog or stored preference results. The user type saved through KPAUserService
 * decides which Home buttons and drawer items appear, so a test saves the type before it builds or
 * reopens the activity that should reflect it. The helpers at the end find views by type, idle the
 * main looper so fragment transactions and posted work run, draw frames so animations advance, and
 * read switches, titles and web view content.
 */
package com.sylario.keysightpartnerapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.feature.SignUpActivity;
import com.sylario.keysightpartnerapps.feature.SplashActivity;
import com.sylario.keysightpartnerapps.feature.competitive.CompetitiveAlternativesListFragment;
import com.sylario.keysightpartnerapps.feature.industry.IndustryTechnologyListFragment;
import com.sylario.keysightpartnerapps.feature.notifications.NotificationsFragment;
import com.sylario.keysightpartnerapps.feature.product.ProductListFragment;
import com.sylario.keysightpartnerapps.feature.promotion.PromotionListFragment;
import com.sylario.keysightpartnerapps.feature.search.SearchFragment;
import com.sylario.keysightpartnerapps.feature.settings.PartnerRegistrationFragment;
import com.sylario.keysightpartnerapps.feature.settings.PreferencesFragment;
import com.sylario.keysightpartnerapps.feature.settings.SettingsFragment;
import com.sylario.keysightpartnerapps.feature.toolbox.FeaturedToolboxesMainFragment;
import com.sylario.keysightpartnerapps.global.KPAPreferences;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.widget.KPAIconTextButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, the main navigation, preferences and info. */
public class HomeNavigationTest extends AppTestBase {

    @Test
    public void homeShowsCmsTextsAndEachButtonOpensItsScreen() {
        // Content is downloaded with Japanese picked in the language list, so the app name, header
        // and menu labels asserted next must come out in that language.
        HomeActivity home = downloadContentIn("Japanese");

        assertEquals("パートナー販売カタログ", text(home, R.id.txt_app_name));
        assertEquals("認定テクノロジー・パートナー向けの販売資料。", text(home, R.id.tv_header));
        assertEquals(Arrays.asList("製品", "注目のツールボックス", "業界・技術", "プロモーション", "検索"),
                texts(home.findViewById(R.id.menuLayout)));

        // Each row holds a Home button id, the int MainActivity must receive as
        // extra_initial_screen, and the fragment it must show. For example, btn_products must
        // start MainActivity with 1 and show ProductListFragment.
        Object[][] screens = {
                {R.id.btn_products, 1, ProductListFragment.class},
                {R.id.btn_industries_technologies, 2, IndustryTechnologyListFragment.class},
                {R.id.btn_featured_toolboxes_1, 4, FeaturedToolboxesMainFragment.class},
                {R.id.btn_promotions_2, 5, PromotionListFragment.class},
                {R.id.btn_search_2, 6, SearchFragment.class}};
        // The same HomeActivity is clicked in every pass, and each click starts another
        // MainActivity, which next() hands back for that row's checks.
        for (Object[] s : screens) {
            home.findViewById((Integer) s[0]).performClick();
            MainActivity main = next(MainActivity.class);
            // The boxed Integer from the row is compared with the autoboxed extra; the default -1
            // would mean the extra was never put on the intent.
            assertEquals(s[1], main.getIntent().getIntExtra("extra_initial_screen", -1));
            assertEquals(s[2], screen(main).getClass());
        }
    }

    @Test
    public void homeShowsTheButtonsOfEachUserTypeInPortraitAndLandscape() {
        // Only the content download is needed here; a new HomeActivity is built for each user type
        // below so its layout is chosen after that type is saved.
        downloadContent();
        // In each row the first element is the user type and the rest are the resource entry names
        // of the visible KPAIconTextButtons, in layout order. Portrait and landscape use
        // differently suffixed ids; a Distributor, for instance, sees four buttons in portrait and
        // a different four in landscape.
        String[][] portrait = {
                {"Guest", "btn_products", "btn_featured_toolboxes_1", "btn_industries_technologies", "btn_promotions_2", "btn_search_2"},
                {"ATP", "btn_products", "btn_featured_toolboxes_1", "btn_industries_technologies", "btn_promotions_2", "btn_search_2"},
                {"Specialist", "btn_products", "btn_featured_toolboxes", "btn_industries_technologies",
                        "btn_competitive_alternatives", "btn_promotions", "btn_search"},
                {"Distributor", "btn_products", "btn_competitive_alternatives_1", "btn_promotions_1", "btn_search_1"}};
        String[][] landscape = {
                {"Guest", "btn_products", "btn_search_land_2", "btn_industries_technologies_land_1",
                        "btn_featured_toolboxes_land_1", "btn_promotions_land_1"},
                {"ATP", "btn_products", "btn_search_land_2", "btn_industries_technologies_land_1",
                        "btn_featured_toolboxes_land_1", "btn_promotions_land_1"},
                {"Specialist", "btn_products", "btn_industries_technologies", "btn_search",
                        "btn_competitive_alternatives", "btn_featured_toolboxes", "btn_promotions"},
                {"Distributor", "btn_products", "btn_search_land_2", "btn_competitive_alternatives", "btn_promotions_land_2"}};
        for (String[][] orientation : new String[][][]{portrait, landscape}) {
            // The qualifiers change only before the landscape pass, so the portrait rows are
            // checked with the default configuration and every activity built afterwards picks up
            // the landscape layouts.
            if (orientation == landscape) RuntimeEnvironment.setQualifiers("+land");
            for (String[] type : orientation) {
                KPAUserService.getInstance().saveUserType(type[0]);
                HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
                // type[0] doubles as the failure message, and subList(1, length) drops it, leaving
                // only the expected button names.
                assertEquals(type[0], Arrays.asList(type).subList(1, type.length), shownButtons(home));
                // The header text depends on one thing only: whether the type is Distributor.
                assertEquals(type[0].equals("Distributor") ? "Sales content for distributors."
                        : "Sales content for authorized technology partners.", text(home, R.id.tv_header));
            }
        }
    }

    @Test
    public void competitiveAlternativesAsksToRegisterAndTheMenuOpensSettingsAndNotifications() {
        HomeActivity home = downloadContent();
        KPAUserService.getInstance().saveUserType("Specialist");
        // The Home returned by downloadContent() was built before Specialist was saved, so a fresh
        // one is built to get the competitive alternatives button.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // With no partner name or email saved, the button raises a registration dialog instead of
        // opening the list, and accepting that dialog leads to PartnerRegistrationFragment.
        home.findViewById(R.id.btn_competitive_alternatives).performClick();
        MaterialDialog ask = dialogAfter(null);
        assertEquals("This content requires registration", ask.getTitleView().getText().toString());
        press(ask, DialogAction.POSITIVE);
        MainActivity main = next(MainActivity.class);
        assertEquals(PartnerRegistrationFragment.class, screen(main).getClass());

        // Once a partner name and an email are stored, the same button opens the competitive
        // alternatives list directly.
        KPAUserService.getInstance().savePartnerName("Acme Test Partners");
        KPAUserService.getInstance().saveEmail("pat@acme.example");
        home.findViewById(R.id.btn_competitive_alternatives).performClick();
        assertEquals(CompetitiveAlternativesListFragment.class, screen(next(MainActivity.class)).getClass());

        shadowOf(home).clickMenuItem(R.id.menu_settings);
        assertEquals(SettingsFragment.class, screen(next(MainActivity.class)).getClass());

        // The notification item starts hidden and becomes visible after an UPDATEKEY broadcast
        // carrying notinum 1 has been delivered.
        android.view.MenuItem bell = shadowOf(home).getOptionsMenu().findItem(R.id.menu_notification);
        assertFalse(bell.isVisible());
        home.sendBroadcast(new Intent("UPDATEKEY").putExtra("notinum", 1));
        // Idling the main looper lets the receiver handle the broadcast before visibility is
        // checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bell.isVisible());
        shadowOf(home).clickMenuItem(R.id.menu_notification);
        assertEquals(NotificationsFragment.class, screen(next(MainActivity.class)).getClass());
        // Opening the notifications screen must reset the stored new-notification count to 0.
        assertEquals(0, KPAPreferences.getNewNotification());
    }

    /**
     * The fixed narrow portrait size keeps MainActivity on the DrawerLayout navigation that this
     * test opens and closes through the toolbar.
     */
    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void drawerListsTheUserTypesItemsSwitchesScreensAndBackWalksBack() {
        HomeActivity home = downloadContent();
        home.findViewById(R.id.btn_products).performClick();
        MainActivity main = next(MainActivity.class);
        assertEquals("Products", title(main));

        // These are the drawer items for the user type that downloadContent() leaves, with the
        // header row skipped by openDrawer().
        assertEquals(Arrays.asList("Home", "Products", "Industries & Technologies", "Featured Toolboxes", "Promotions",
                "Help", "Search", "Notifications"), openDrawer(main));
        clickDrawerItem(main, "Promotions");
        assertEquals(PromotionListFragment.class, screen(main).getClass());
        assertEquals("Promotions", title(main));

        // The drawer opens and closes with animations that advance only when the window is drawn,
        // so waitForFrames draws until it is fully open and then until it is gone. Back must close
        // the drawer and leave Promotions in place.
        openDrawer(main);
        androidx.drawerlayout.widget.DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        waitForFrames(main, "the open drawer", () -> drawer.isDrawerOpen(android.view.Gravity.START));
        main.onBackPressed();
        waitForFrames(main, "the closed drawer", () -> !drawer.isDrawerVisible(android.view.Gravity.START));
        assertEquals(PromotionListFragment.class, screen(main).getClass());

        clickDrawerItem(main, "Help");
        assertEquals(SettingsFragment.class, screen(main).getClass());
        assertEquals("Help", title(main));
        // Preferences opens from the Help screen's button inside the same MainActivity, so back
        // returns to SettingsFragment with the Help title restored.
        main.findViewById(R.id.btn_preferences).performClick();
        assertEquals(PreferencesFragment.class, screen(main).getClass());
        assertEquals("Preferences", title(main));
        assertEquals(View.GONE, main.findViewById(R.id.rltouchid).getVisibility());
        main.onBackPressed();
        assertEquals(SettingsFragment.class, screen(main).getClass());
        assertEquals("Help", title(main));
        assertFalse(main.isFinishing());
        // A second back does not return to Promotions; it finishes MainActivity.
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // The type is changed while the Home from the start of the test stays open. Each settings
        // click starts a new MainActivity, whose drawer lists the items of the type saved just
        // before.
        KPAUserService.getInstance().saveUserType("Specialist");
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        assertEquals(Arrays.asList("Home", "Products", "Industries & Technologies", "Competitive Alternatives",
                "Featured Toolboxes", "Promotions", "Help", "Search", "Notifications"), openDrawer(next(MainActivity.class)));
        KPAUserService.getInstance().saveUserType("Distributor");
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        main = next(MainActivity.class);
        assertEquals(Arrays.asList("Home", "Products", "Competitive Alternatives", "Promotions", "Help", "Search",
                "Notifications"), openDrawer(main));
        // Choosing Home in the drawer starts HomeActivity and finishes this MainActivity.
        clickDrawerItem(main, "Home");
        next(HomeActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void inLandscapeTheMiniDrawerShowsAndCrossFadesWithTheFullDrawer() throws Exception {
        HomeActivity home = downloadContent();
        // The qualifiers switch after Home is built, so only the MainActivity started next uses
        // the landscape layout with the mini drawer.
        RuntimeEnvironment.setQualifiers("+land");
        home.findViewById(R.id.btn_products).performClick();
        MainActivity main = next(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // The first child of the SlidingPaneLayout holds two panes: child 0 is the full drawer and
        // child 1 is the mini drawer. Landscape starts with only the mini drawer visible.
        ViewGroup panes = (ViewGroup) find(main.getWindow().getDecorView(),
                androidx.slidingpanelayout.widget.SlidingPaneLayout.class).getChildAt(0);
        View full = panes.getChildAt(0), mini = panes.getChildAt(1);
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals(View.INVISIBLE, full.getVisibility());
        androidx.recyclerview.widget.RecyclerView miniItems = find(mini, androidx.recyclerview.widget.RecyclerView.class);
        // The mini drawer offers eight rows; zero-based row 4 is Promotions, which the click below
        // relies on.
        assertEquals(8, miniItems.getAdapter().getItemCount());

        miniItems.getChildAt(4).performClick();
        assertEquals(PromotionListFragment.class, screen(main).getClass());
        assertEquals("Promotions", title(main));

        // No gesture opens the full drawer here (the crossfader can't slide and the drawer has no
        // account header), so the mini drawer's crossfader is switched as a header click would.
        com.sylario.keysightpartnerapps.widget.drawer.KPAMiniDrawer miniDrawer =
                (com.sylario.keysightpartnerapps.widget.drawer.KPAMiniDrawer) get(main, "miniDrawer");
        // get() reads the activity's private miniDrawer field by reflection, since the crossfader
        // is reached only through that object.
        miniDrawer.getCrossFader().crossfade();
        ViewGroup content = main.findViewById(R.id.drawer_main_content);
        // Crossfading shows the full drawer, hides the mini one and adds an ImageView overlay as
        // the last child of drawer_main_content. All three must hold together before the test goes
        // on.
        waitForFrames(main, "the full drawer", () -> full.getVisibility() == View.VISIBLE && mini.getVisibility() == View.INVISIBLE
                && content.getChildAt(content.getChildCount() - 1) instanceof android.widget.ImageView);
        assertTrue(miniDrawer.getCrossFader().isCrossfaded());
        View overlay = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Clicking the overlay crossfades back: the mini drawer shows again and the overlay
        // becomes GONE.
        overlay.performClick();
        waitForFrames(main, "the mini drawer", () -> mini.getVisibility() == View.VISIBLE
                && full.getVisibility() == View.INVISIBLE && overlay.getVisibility() == View.GONE);
        assertFalse(miniDrawer.getCrossFader().isCrossfaded());
    }

    @Test
    public void preferencesSaveEachSwitchAndThePin() {
        MainActivity main = openPreferences(downloadContent());
        // The list follows the switch ids 0 to 5 in the order switches() reads them.
        assertEquals(Arrays.asList(true, true, false, true, false, true), switches(main));
        assertEquals(View.GONE, main.findViewById(R.id.rltouchid).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lldaily).getVisibility());
        assertEquals("Set PIN", text(main, R.id.btn_set_pin));

        // tap() sends a touch down and up instead of performClick, the way a finger flips the
        // switch.
        tap(main.findViewById(R.id.switch_preference2));
        tap(main.findViewById(R.id.switch_preference0));
        tap(main.findViewById(R.id.switch_preference3));
        // Only switches 2, 0 and 3 were tapped, yet switch 1 is now off as well: turning off
        // switch 0 (auto update) also clears switch 1 and hides the lldaily row.
        assertEquals(Arrays.asList(false, false, true, false, false, true), switches(main));
        assertEquals(View.GONE, main.findViewById(R.id.lldaily).getVisibility());
        assertFalse(KPAPreferences.isAutoUpdateEnabled());
        assertTrue(KPAPreferences.isAutoUpdateDailyOnlyWhenWifiAvailableEnabled());
        assertFalse(KPAPreferences.isPushNotificationEnabled());

        // Leaving Preferences and opening it again builds the fragment anew, so the same six
        // values show they were stored, not just kept in the old views.
        main.onBackPressed();
        screen(main);
        main.findViewById(R.id.btn_preferences).performClick();
        screen(main);
        assertEquals(Arrays.asList(false, false, true, false, false, true), switches(main));

        // setPin() fills the PIN Setup dialog and presses OK. A matching pair stores the PIN and
        // relabels the button to Change PIN.
        main.findViewById(R.id.btn_set_pin).performClick();
        setPin("1234", "1234");
        assertEquals(Arrays.asList(false, false, true, false, false, true), switches(main));
        assertEquals("1234", KPAUserService.getInstance().getUserPIN());
        assertEquals(1, KPAUserService.getInstance().getDefaultAuthenticationMethod());
        assertEquals("Change PIN", text(main, R.id.btn_set_pin));

        main.findViewById(R.id.btn_set_pin).performClick();
        // Mismatched entries keep the same dialog showing with an error, and the next setPin call
        // finds that dialog by its title and fills it again.
        MaterialDialog change = setPin("5678", "8765");
        assertTrue(change.isShowing());
        assertEquals("PINs do not match", ((android.widget.TextView) change.getCustomView().findViewById(R.id.txt_pin_error)).getText().toString());
        setPin("5678", "5678");
        assertEquals("5678", KPAUserService.getInstance().getUserPIN());
    }

    @Test
    public void infoShowsVersionCopyrightAndTheDescriptionForTheUserType() {
        HomeActivity home = downloadContent();
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        MainActivity main = next(MainActivity.class);
        // screen() idles the looper so SettingsFragment is attached before its Info button is
        // looked up.
        screen(main);
        main.findViewById(R.id.btn_info).performClick();
        assertEquals(com.sylario.keysightpartnerapps.feature.settings.InfoFragment.class, screen(main).getClass());
        assertEquals("Info", title(main));
        assertEquals("Version 3.2", text(main, R.id.txt_app_version));
        // The expected year is read from the clock at run time, matching the year the screen
        // shows.
        assertEquals("© Sylario Technologies " + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR),
                text(main, R.id.txt_header));
        assertEquals("Partner Sales Catalog", text(main, R.id.txt_sylario_partner_app));
        // With the user type that downloadContent() leaves, the info page carries the specialist
        // description.
        assertTrue(page(main).contains("Sales content for specialists."));

        KPAUserService.getInstance().saveUserType("Distributor");
        KPAUserService.getInstance().savePartnerName("Northwind Distribution");
        KPAUserService.getInstance().saveEmail("pat@northwind.example");
        // The first back leaves Info and the second finishes MainActivity, so the settings item on
        // Home starts a new MainActivity that reads the Distributor type.
        main.onBackPressed();
        screen(main);
        main.onBackPressed();
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        main = next(MainActivity.class);
        screen(main);
        // For a registered Distributor, the partner registration button opens InfoFragment, and
        // the page shows the distribution-partner text.
        main.findViewById(R.id.btn_partner_registration).performClick();
        assertEquals(com.sylario.keysightpartnerapps.feature.settings.InfoFragment.class, screen(main).getClass());
        assertTrue(page(main).contains("Sales content for distribution partners."));
    }

    // region helpers

    /** downloadContent() with another language chosen in the content settings. */
    static HomeActivity downloadContentIn(String language) {
        // The first run goes from splash to Home, whose first dialog is accepted to reach SignUp.
        // There the language list is opened, the matching row picked and confirmed, and the
        // download started, which ends on a new HomeActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(HomeActivity.class);
        press(dialogAfter(null), DialogAction.POSITIVE);
        SignUpActivity signUp = next(SignUpActivity.class);
        signUp.findViewById(R.id.btn_language).performClick();
        MaterialDialog list = dialogAfter(null);
        // Idling lets the dialog's RecyclerView lay out its rows before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup items = list.getRecyclerView();
        // Every laid-out row whose texts contain the language is clicked, so a language name must
        // match exactly one row for the choice to be clear.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (texts(items.getChildAt(i)).contains(language)) items.getChildAt(i).performClick();
        }
        press(list, DialogAction.POSITIVE);
        assertEquals(language, ((com.sylario.keysightpartnerapps.widget.KPADisclosureButton)
                signUp.findViewById(R.id.btn_language)).getText());
        signUp.findViewById(R.id.btn_download).performClick();
        return next(HomeActivity.class);
    }

    static String text(Activity a, int id) {
        // A missing id gives a NullPointerException, and a view that is not a TextView gives a
        // ClassCastException.
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** The menu buttons a person sees on Home, by id name, in layout order. */
    static List<String> shownButtons(Activity a) {
        List<String> out = new ArrayList<>();
        collectButtons(a.findViewById(R.id.menuLayout), out);
        return out;
    }

    private static void collectButtons(View v, List<String> out) {
        // A view that is not VISIBLE ends the walk down its branch, so buttons inside hidden or
        // gone containers are left out even if they are visible themselves.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof KPAIconTextButton) {
            // Names are the id's resource entry names, such as btn_products, and a
            // KPAIconTextButton's own children are not searched.
            out.add(v.getResources().getResourceEntryName(v.getId()));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectButtons(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static MainActivity openPreferences(HomeActivity home) {
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        MainActivity main = next(MainActivity.class);
        // This idle-and-find runs before the click so SettingsFragment's views exist when
        // btn_preferences is looked up.
        screen(main);
        main.findViewById(R.id.btn_preferences).performClick();
        assertEquals(PreferencesFragment.class, screen(main).getClass());
        return main;
    }

    /** Auto update, daily as available, Wi-Fi only, push, Touch ID, PIN, as shown. */
    static List<Boolean> switches(MainActivity main) {
        List<Boolean> out = new ArrayList<>();
        for (int id : new int[]{R.id.switch_preference0, R.id.switch_preference1, R.id.switch_preference2,
                R.id.switch_preference3, R.id.switch_preference4, R.id.switch_preference5}) {
            // Each id must be a material Switch; the checked states come out in id order 0 to 5.
            out.add(((com.rey.material.widget.Switch) main.findViewById(id)).isChecked());
        }
        return out;
    }

    /** A finger's tap on the view. */
    static void tap(View v) {
        // The down and up events share one timestamp and land at (1, 1) in the view's own
        // coordinates. Idling afterwards runs whatever the view posts in response.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the PIN setup dialog that shows and presses OK; returns the dialog. */
    static MaterialDialog setPin(String pin, String confirmation) {
        // dialogTitled() must find a showing dialog titled PIN Setup. The same dialog is returned
        // so callers can check it is still open after a rejected entry.
        MaterialDialog setup = dialogTitled("PIN Setup");
        ((android.widget.EditText) setup.getCustomView().findViewById(R.id.edit_pin)).setText(pin);
        ((android.widget.EditText) setup.getCustomView().findViewById(R.id.edit_pin_confirmation)).setText(confirmation);
        press(setup, DialogAction.POSITIVE);
        return setup;
    }

    /** The HTML the info web view shows. */
    static String page(MainActivity main) {
        // Only content loaded through loadDataWithBaseURL is returned; this is the data of the
        // last such call.
        return shadowOf((android.webkit.WebView) main.findViewById(R.id.wv_info)).getLastLoadDataWithBaseURL().data;
    }

    static String title(MainActivity main) {
        return text(main, R.id.txt_title);
    }

    /** Opens the drawer with the toolbar's navigation button; returns the items it lists. */
    static List<String> openDrawer(MainActivity main) {
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The first ImageButton found in the toolbar is taken as the navigation button that opens
        // the drawer.
        find(toolbar, android.widget.ImageButton.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup items = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        List<String> names = new ArrayList<>();
        // Row 0 is the header, so reading starts at 1, and each row adds all the texts it
        // contains.
        for (int i = 1; i < items.getChildCount(); i++) names.addAll(texts(items.getChildAt(i))); // 0: the header
        return names;
    }

    static void clickDrawerItem(MainActivity main, String name) {
        // Only rows the RecyclerView has laid out are searched, starting at row 0, and the first
        // row containing the name is clicked.
        ViewGroup items = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (texts(items.getChildAt(i)).contains(name)) {
                items.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // An AssertionError names the missing item when no laid-out row contains it.
        throw new AssertionError("no drawer item " + name);
    }

    /** waitFor, with the window drawn on each turn as the display would (animations advance in draw). */
    static void waitForFrames(Activity a, String what, java.util.function.BooleanSupplier condition) {
        View window = a.getWindow().getDecorView();
        // The bitmap is sized from the decor view when this is called, so the window must already
        // be laid out with a nonzero size; createBitmap rejects a zero width or height.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        waitFor(what, () -> {
            // Drawing the whole window on every poll advances running animations before the
            // condition is checked.
            window.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    /** The first view of the type under root (root included), depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        // The root itself is checked first, then its children depth first; null means no view of
        // that type exists in the tree.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Object get(Object target, String field) throws Exception {
        // getDeclaredField sees only fields declared on the object's own runtime class, not
        // inherited ones, and throws NoSuchFieldException otherwise.
        java.lang.reflect.Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(target);
    }

    /** The screen MainActivity shows once its fragment transaction ran. */
    static Fragment screen(MainActivity main) {
        // Idling first runs pending fragment transactions, so the fragment returned is the one now
        // in fragment_container, or null if there is none.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    // endregion
}
