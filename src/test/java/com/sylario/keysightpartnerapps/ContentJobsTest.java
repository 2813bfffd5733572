package com.sylario.keysightpartnerapps;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.feature.SignUpActivity;
import com.sylario.keysightpartnerapps.feature.SplashActivity;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.service.database.DaoSession;
import com.sylario.keysightpartnerapps.widget.KPADisclosureButton;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the first-run download, updating content. */
public class ContentJobsTest extends AppTestBase {
    /** Undoes this test's changes to the stand-in's data (shared by every test of the JVM). */
    private final List<Runnable> undo = new ArrayList<>();

    @After
    public void restoreServerData() {
        // Runs the undo steps newest first, so if one file was edited twice, the snapshot taken
        // before the first edit is written last and the file ends as it began.
        for (int i = undo.size() - 1; i >= 0; i--) undo.get(i).run();
    }

    @Test
    public void startOpensHomeForANewUser() throws Exception {
        long start = SystemClock.uptimeMillis();
        // The translation singleton is read right after setup, so the splash screen must have
        // loaded and parsed it by then.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Object translations = get(Translate.class, "ourInstance");
        assertNotNull("the translation table is not loaded", translations);
        assertEquals(true, get(translations, "translationParsed"));

        HomeActivity home = next(HomeActivity.class);
        // uptimeMillis moves forward as waitFor idles the main looper, so this asserts that the
        // splash stays up for at least 1000 ms of the app's clock before Home opens.
        assertTrue(SystemClock.uptimeMillis() - start >= 1000);
        assertFalse(KPAUserService.getInstance().isPartnerRegistered());
        assertEquals("Download Content", title(dialogAfter(null)));
        assertTrue(texts(home.getWindow().getDecorView()).contains("Partner Apps"));
    }

    @Test
    public void firstStartOpensHomeThenDownloadsContent() {
        HomeActivity home = downloadContent();

        assertTrue(KPAUserService.getInstance().isContentDownloaded());
        assertEquals("Americas", KPAUserService.getInstance().getUserRegion());
        assertEquals("English", KPAUserService.getInstance().getUserLanguage());
        DaoSession db = DatabaseManager.getInstance().getDaoSession();
        assertEquals(4, db.getProductParentFamilyDao().count());
        assertEquals(6 * 34, db.getTimestampDao().count());
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Partner Sales Catalog"));
        assertTrue(shown.toString(), shown.contains("Sales content for authorized technology partners."));
        assertTrue(shown.toString(), shown.contains("Products"));
    }

    @Test
    public void updateContentFetchesOnlyChangedTablesAndAllForANewLanguage() throws Exception {
        HomeActivity home = downloadContent();
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        MainActivity main = openUpdateContent(next(MainActivity.class));
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("Partner Sales Catalog 3.2 Last Updated")));

        main.findViewById(R.id.btn_download).performClick();
        // Nothing on the server has changed since the download, so the asserts expect the "No
        // Updates Available" dialog here.
        press(dialogTitled("No Updates Available"), DialogAction.POSITIVE);

        // Both tables get new text, but only Parent_Products gets a file time 120 s later; the
        // asserts below expect the parent rename to arrive and the child rename to be skipped.
        edit("Parent_Products.json", "Oscilloscopes", "Scopes", 120_000);
        edit("Child_Products.json", "Latest Models", "Newest Models", 0);
        main.findViewById(R.id.btn_download).performClick();
        main = openUpdateContent(next(MainActivity.class));
        // Index 1 relies on the order in which loadAll returns the parent families.
        assertEquals("Scopes", parentFamilies().get(1));
        assertEquals("Latest Models", childFamilies().get(0));

        main.findViewById(R.id.btn_language).performClick();
        MaterialDialog languages = dialogAfter(null);
        // Lets the list dialog lay out its rows first; without it,
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the row at adapter position 3, which the asserts below expect to be Japanese.
        languages.getRecyclerView().findViewHolderForAdapterPosition(3).itemView.performClick();
        press(languages, DialogAction.POSITIVE);
        main.findViewById(R.id.btn_download).performClick();
        main = openUpdateContent(next(MainActivity.class));
        assertEquals("Japanese", KPAUserService.getInstance().getUserLanguage());
        assertEquals("日本語", ((KPADisclosureButton) main.findViewById(R.id.btn_language)).getText());
        assertEquals("最新モデル", childFamilies().get(0));
        assertEquals("製品", Translate.getInstance().getPartnerCMS().getProductButtonTitle());
    }

    @Test
    public void startOffersNewerContentAndUpdatesBeforeHome() throws Exception {
        downloadContent();
        // A file time 120 s later makes the server's content newer than what was downloaded, so
        // the next start should ask before opening Home.
        edit("partner_cms.json", "\"product_btn_title\": \"Products\"", "\"product_btn_title\": \"Product Families\"", 120_000);

        // Recording the dialog shown so far makes dialogAfter wait for a dialog the new splash
        // opens, not one left from the download.
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(SplashActivity.class).setup();
        MaterialDialog ask = dialogAfter(before);
        assertEquals("Download Content", title(ask));
        press(ask, DialogAction.POSITIVE);
        HomeActivity home = next(HomeActivity.class);
        assertTrue(texts(home.getWindow().getDecorView()).contains("Product Families"));
    }

    /** The server drops the connection while one table is fetched: an error, and Download works again. */
    @Test
    public void downloadErrorShowsADialogAndTheUserCanRetry() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(HomeActivity.class);
        press(dialogAfter(null), DialogAction.POSITIVE);
        SignUpActivity signUp = next(SignUpActivity.class);

        // The port is kept so the restarted server answers at the same address that kpa.baseUrl
        // already points to.
        int port = server.port();
        server.stop();
        try {
            signUp.findViewById(R.id.btn_download).performClick();
            press(dialogTitled("Download Error"), DialogAction.POSITIVE);
            assertFalse(KPAUserService.getInstance().isContentDownloaded());
        } finally {
            // Runs in finally so the shared server is back for the other tests of this JVM even if
            // an assert above fails.
            server = ContentServer.start(port, serverData);
        }
        signUp.findViewById(R.id.btn_download).performClick();
        HomeActivity home = next(HomeActivity.class);
        assertTrue(KPAUserService.getInstance().isContentDownloaded());
        assertTrue(texts(home.getWindow().getDecorView()).contains("Partner Sales Catalog"));
    }

    /** A table answered with an HTTP error: the download error shows, and the next start offers the update again. */
    @Test
    public void updateAnsweredWithAnHttpErrorIsOfferedAgain() throws Exception {
        HomeActivity home = downloadContent();
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        MainActivity main = openUpdateContent(next(MainActivity.class));
        edit("Promotions.json", "Spring Oscilloscope Promotion", "Summer Oscilloscope Promotion", 120_000);
        // Promotions now looks newer, while its map table's file is moved out of the server data;
        // per the method's doc, the server answers that table with an HTTP error.
        File map = new File(serverData, "Product_Promotions_Map.json"), aside = new File(serverData, "aside");
        assertTrue(map.renameTo(aside));
        try {
            main.findViewById(R.id.btn_download).performClick();
            press(dialogTitled("Download Error"), DialogAction.POSITIVE);
        } finally {
            // Moved back in finally so the shared data is whole again even if the download does
            // not fail as expected.
            assertTrue(aside.renameTo(map));
        }

        // Clears the singletons as if the app process had ended, so the splash below starts cold;
        // the @After run of resetProcess repeats the same reset, which does no harm.
        resetProcess();
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(SplashActivity.class).setup();
        MaterialDialog ask = dialogAfter(before);
        assertEquals("Download Content", title(ask));
        press(ask, DialogAction.POSITIVE);
        next(HomeActivity.class);
        // Only the second download can have stored the edited title, so this shows the failed
        // update was offered again and completed.
        assertEquals("Summer Oscilloscope Promotion",
                DatabaseManager.getInstance().getDaoSession().getPromotionDao().loadAll().get(0).getPromotionsTitle());
    }

    /** The server's text row lacks one field: the download still completes, with that text empty. */
    @Test
    public void contentWithAMissingTextFieldDownloads() throws Exception {
        // The trailing ", " is removed together with the field, so the row keeps its other fields
        // and separators; the file time stays unchanged, and the edit happens before the first
        // download.
        edit("partner_cms.json", "\"option_accessories_intro_text\": \"Options and accessories for this product.\", ", "", 0);
        downloadContent();
        assertTrue(KPAUserService.getInstance().isContentDownloaded());
        assertNull(Translate.getInstance().getPartnerCMS().getOptionAccessoriesIntroText());
    }

    /** The update offered at the start fails: dismissing the error goes on to Home. */
    @Test
    public void failedUpdateAtTheStartGoesOnToHome() throws Exception {
        downloadContent();
        edit("Promotions.json", "Spring Oscilloscope Promotion", "Summer Oscilloscope Promotion", 120_000);
        File map = new File(serverData, "Product_Promotions_Map.json"), aside = new File(serverData, "aside");
        assertTrue(map.renameTo(aside));
        try {
            Dialog before = ShadowDialog.getLatestDialog();
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Accepts the update offer; the download then fails because the map table is missing.
            press(dialogAfter(before), DialogAction.POSITIVE);
            press(dialogTitled("Download Error"), DialogAction.POSITIVE);
        } finally {
            assertTrue(aside.renameTo(map));
        }
        // After the error is dismissed, the asserts expect Home to open with the earlier download
        // still counted as done.
        next(HomeActivity.class);
        assertTrue(KPAUserService.getInstance().isContentDownloaded());
    }

    /**
     * Reads a field the same way AppTestBase.set writes one: a Class target means a static field,
     * read with a null receiver.
     */
    private static Object get(Object target, String field) throws Exception {
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(target instanceof Class ? null : target);
    }

    private static MainActivity openUpdateContent(MainActivity main) {
        main.findViewById(R.id.btn_update_content).performClick();
        // The update screen appears inside the same MainActivity, so the test waits until one of
        // its views, btn_region, exists.
        waitFor("the update content screen", () -> main.findViewById(R.id.btn_region) != null);
        return main;
    }

    private static String title(MaterialDialog dialog) {
        return dialog.getTitleView().getText().toString();
    }

    /**
     * Names in the order loadAll returns the rows, which the index-based asserts depend on.
     */
    private static List<String> parentFamilies() {
        List<String> names = new ArrayList<>();
        for (ProductParentFamily f : DatabaseManager.getInstance().getDaoSession().getProductParentFamilyDao().loadAll()) {
            names.add(f.getParentCategoryName());
        }
        return names;
    }

    private static List<String> childFamilies() {
        List<String> names = new ArrayList<>();
        for (ProductChildFamily f : DatabaseManager.getInstance().getDaoSession().getProductChildFamilyDao().loadAll()) {
            names.add(f.getChildCategoryName());
        }
        return names;
    }

    /** Replaces text in a table of the stand-in and sets its file time that many ms later (0: as it was). */
    private void edit(String table, String from, String to, long later) throws Exception {
        Path file = new File(serverData, table).toPath();
        // The bytes and the file time are saved before any change, because the undo step has to
        // restore both.
        byte[] old = Files.readAllBytes(file);
        long time = file.toFile().lastModified();
        // The undo step is added before the file is changed, so it runs even if an assert below
        // fails; restoring a file that was never changed does no harm.
        undo.add(() -> {
            try {
                Files.write(file, old);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            file.toFile().setLastModified(time);
        });
        String text = new String(old, StandardCharsets.UTF_8);
        // Without this check, a from string not in the file would make replace change nothing and
        // the test would go on with stale data.
        assertTrue(from, text.contains(from));
        Files.write(file, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
        // Writing the file sets its time to now, so the time is set after the write: later 120_000
        // puts it two minutes after the saved time, and 0 gives back exactly the saved time.
        assertTrue(file.toFile().setLastModified(time + later));
    }
}
