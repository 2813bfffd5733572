/*
 * Walks the product screens in Robolectric on a tall phone, and in one test on a tablet, from home
 * through the product tree into a product's details. It then covers each details section,
 * registration-gated content, videos, the default section, and a document opened as a PDF to
 * download and print. Server data is adjusted per test with serverRow and serverTable before
 * home() is opened, and the user's registration is set through KPAUserService. Navigation goes
 * through the inherited open, tap, see and seen helpers plus the local details and option steps.
 * The Printing shadow replaces the system PrintManager so the test can capture the job name and
 * adapter and have the adapter write a file.
 */
package com.sylario.keysightpartnerapps;

import android.Manifest;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.feature.industry.IndustryTechnologyDetailsFragment;
import com.sylario.keysightpartnerapps.global.ImageViewerFragment;
import com.sylario.keysightpartnerapps.global.WebViewLoadDataActivity;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.service.KPAUserService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product tree, product details, documents and PDF, videos. On a phone tall enough to
 * show every section of the options popup at once.
 */
@Config(qualifiers = "w360dp-h800dp")
public class ProductJobsTest extends ProductScreens {

    @Test
    public void productTreeOnPhone() throws Exception {
        // a child family without products, hidden by the product counts Home makes after the download
        serverRow("Child_Products", "{\"childcategoryID\": \"15\", \"childcategoryName\": \"Bench Oscilloscopes###Legacy Models\", "
                + "\"selectionQuestions\": \"0\", \"partnerType\": \"All\", \"region\": \"americas\", \"activeDate\": \"2020-01-01\", "
                + "\"thumbnailImageUrl\": \"{server}/files/family.png\", \"lang\": \"en\"}");
        // Links the added child family 15 to parent category 2; because it has no products it must
        // stay hidden even though it is mapped.
        serverRow("Parent_Child_Products_Map", "{\"parentchildID\": \"5\", \"parentcategoryID\": \"2\", \"childcategoryID\": \"15\"}");
        KPAUserService.getInstance().saveUserType("Specialist");
        MainActivity main = open(home(), R.id.btn_products);

        see("Oscilloscopes");
        List<String> tree = seen();
        // The tree keeps its order: New Additions, then Network Analyzers, then Oscilloscopes.
        assertTrue(tree.toString(), tree.indexOf("New Additions") < tree.indexOf("Network Analyzers"));
        assertTrue(tree.toString(), tree.indexOf("Network Analyzers") < tree.indexOf("Oscilloscopes"));
        assertFalse(tree.toString(), tree.contains("Power Supplies"));   // active from 2099

        tap("Oscilloscopes");
        tap("Bench Oscilloscopes");
        see("Digital Storage");
        see("Mixed Signal");
        // Legacy Models comes from the row added above and has no products, so it must not be
        // listed.
        assertFalse(seen().contains("Legacy Models"));
        tap("Mixed Signal");
        // The first tap on Mixed Signal opens it; the next two close and reopen it, and reopening
        // must not add SX-1000 a second time.
        see("SX-1200 Mixed Signal Oscilloscope");
        tap("Mixed Signal");
        tap("Mixed Signal");
        see("SX-1000 Mixed Signal Oscilloscope");
        assertEquals(1, seen().stream().filter("SX-1000 Mixed Signal Oscilloscope"::equals).count());

        tap("New Additions");   // only one family stays open
        see("Latest Models");
        // Closing the other family may not happen at once, so waitFor polls until Bench
        // Oscilloscopes is gone.
        waitFor("Oscilloscopes to close", () -> !seen().contains("Bench Oscilloscopes"));
    }

    /** Home's product counts when the first family (New Additions) has no child family yet. */
    @Test
    public void productTreeWithAnEmptyFirstFamily() throws Exception {
        // Removes the only mapping of child 11 under parent 1, so New Additions has no child
        // family and is left out of the tree while the other families still open.
        serverTable("Parent_Child_Products_Map", "{\"parentchildID\": \"1\", \"parentcategoryID\": \"1\", \"childcategoryID\": \"11\"},\n", "");
        open(home(), R.id.btn_products);
        see("Oscilloscopes");
        assertFalse(seen().contains("New Additions"));
        tap("Oscilloscopes");
        see("Bench Oscilloscopes");
    }

    @Test
    @Config(qualifiers = "sw720dp-w720dp-h1280dp-port")
    public void productTreeAndDetailsOnTablet() throws Exception {
        MainActivity main = open(home(), R.id.btn_products);
        tap("New Additions");
        assertNotNull(main.findViewById(R.id.txt_button_title));   // the tablet's cells
        tap("Latest Models");
        tap("SX-1000 Mixed Signal Oscilloscope");
        see("SX-1000 Mixed Signal Oscilloscope 1 GHz bandwidth with 4 analog and 16 digital channels");

        main.findViewById(R.id.iv_main_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The image viewer is a platform DialogFragment found by its class name as tag; its dialog
        // must be showing before the close button is pressed.
        DialogFragment viewer = (DialogFragment) main.getFragmentManager().findFragmentByTag(ImageViewerFragment.class.getName());
        assertTrue(viewer.getDialog().isShowing());
        viewer.getDialog().findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The tablet's button label contains a line break, so the tap text has to match it
        // exactly, while the header shows the name on one line.
        tap("Options &\nAccessories");
        tap("Probes");
        see("SXP-10 passive probe for 500 MHz");
        assertEquals("Options & Accessories", text(main, R.id.txt_header));
    }

    @Test
    public void productDetailsSectionsOnPhone() throws Exception {
        MainActivity main = details("SX-1000 Mixed Signal Oscilloscope");
        see("1 GHz bandwidth with 4 analog and 16 digital channels");
        assertEquals("Mixed Signal", text(main, R.id.txt_title));

        // On the phone the image caption opens the same image viewer as the main image does on the
        // tablet.
        tap("SX-1000 rear");
        DialogFragment viewer = (DialogFragment) main.getFragmentManager().findFragmentByTag(ImageViewerFragment.class.getName());
        assertTrue(viewer.getDialog().isShowing());
        viewer.getDialog().findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        option(main, "Sales Tips");
        assertEquals("Sales Tips", text(main, R.id.txt_header));
        // Sales tips are shown as HTML in a web view, and html reads the data last loaded into it.
        assertTrue(html(main, R.id.wv_product_sales_tips).contains("Lead with the 16 digital channels."));

        option(main, "Options & Accessories");
        tap("Software");
        see("SXS-DEC serial decode license");

        option(main, "Website Resources");
        see("Sylario.com");
        tap("Sylario Partner Gateway");
        // A partner link asks for confirmation first; accepting opens the URL inside
        // WebViewLoadDataActivity.
        press(dialogAfter(null), DialogAction.POSITIVE);
        WebViewLoadDataActivity web = next(WebViewLoadDataActivity.class);
        assertEquals("https://partners.sylario.example/sx1000", shadowOf((WebView) web.findViewById(R.id.wv_load_data)).getLastLoadedUrl());
        web.finish();

        option(main, "Related Applications");
        tap("Radar Pulse Characterization");
        // The application's details replace the product details in the fragment container, and
        // back returns to the product.
        waitFor("the application's details", () -> current(main) instanceof IndustryTechnologyDetailsFragment);
        assertEquals("Radar Pulse Characterization", text(main, R.id.txt_application_name));
        back(main);

        option(main, "Related Products");
        tap("SX-2000 Digital Storage Oscilloscope");
        see("2 GHz bandwidth with deep memory");
    }

    @Test
    public void competitiveReferenceForRegisteredPartnersOnly() throws Exception {
        MainActivity main = details("SX-1000 Mixed Signal Oscilloscope");
        option(main, "Competitive Reference");
        // Without a saved partner name and email the section is replaced by a registration prompt,
        // which the negative button dismisses.
        see("This content requires registration");
        press(dialogAfter(null), DialogAction.NEGATIVE);

        KPAUserService.getInstance().savePartnerName("Acme Test Partners");
        KPAUserService.getInstance().saveEmail("sales@acme.example");
        // With both saved, the same section shows the competitor entries and their comparison
        // text.
        option(main, "Competitive Reference");
        see("Meridian Instruments MI-7000");
        see("Twice the bandwidth of the MI-7000 at the same price.");
        see("Vantor Labs VL-300");
        assertEquals("Competitive Reference", text(main, R.id.txt_header));
    }

    @Test
    public void videosPlayTheFirstThenTheTappedOne() throws Exception {
        serverRow("Product_Icon_YouTube", "{\"producticonID\": \"303\", \"productdetailID\": \"101\", \"producticonTitle\": \"SX-1000 Serial Decode\", "
                + "\"producticonDescription\": \"Decoding I2C and SPI\", \"producticonURL\": \"https://www.youtube.com/watch?v=SX1000decode\", \"lang\": [\"en\"]}");
        // Appends video 303 to the product's list of videos, so the first video plays on open and
        // the tapped related one replaces it.
        serverTable("Product_Detail", "\"youtube\": \"301\"", "\"youtube\": \"301,303\"");
        MainActivity main = details("SX-1000 Mixed Signal Oscilloscope");
        option(main, "Videos");
        see("Playing video SX1000tour1");
        see("Related Videos");
        tap("SX-1000 Serial Decode");
        see("Playing video SX1000decode");
    }

    @Test
    public void compareWithinFamilyOpensTheSibling() throws Exception {
        MainActivity main = details("SX-1000 Mixed Signal Oscilloscope");
        tap("Compare within family");
        tap("SX-1200 Mixed Signal Oscilloscope");
        see("1.2 GHz bandwidth with 4 analog and 16 digital channels");
        // The sibling's details replace the first product's rather than stacking on them.
        assertFalse(seen().contains("1 GHz bandwidth with 4 analog and 16 digital channels"));
    }

    @Test
    public void swipeSetsTheDefaultViewOfTheNextDetails() throws Exception {
        MainActivity main = details("SX-1000 Mixed Signal Oscilloscope");
        main.findViewById(R.id.btn_product_option).performClick();
        swipe("Competitive Reference");
        tap("Set default view");
        // Making a gated section the default is refused for an unregistered user with the same
        // prompt.
        see("This content requires registration");   // not for unregistered partners
        press(dialogAfter(null), DialogAction.NEGATIVE);
        swipe("Options & Accessories");
        tap("Set default view");
        // Options & Accessories is accepted and stored in KPAProductService as the default view.
        assertEquals(KPAProductService.PRODUCT_VIEW_OPTIONS_ACCESSORIES, KPAProductService.getInstance().getDefaultProductDetailView());

        windows().get(0).findViewById(R.id.btn_close).performClick();   // closes the options
        back(main);
        tap("Digital Storage");
        tap("SX-2000 Digital Storage Oscilloscope");
        see("2 GHz bandwidth with deep memory");
        see("Probes");
        // The next product opened starts on the stored default section instead of the overview.
        assertEquals("Options & Accessories", text(main, R.id.txt_header));
    }

    @Test
    @Config(shadows = Printing.class)
    public void documentOpensAsPdfToDownloadAndPrint() throws Exception {
        MainActivity main = details("SX-1000 Mixed Signal Oscilloscope");
        option(main, "Document Library");
        tap("Application Note");
        tap("Measuring jitter with the SX-1000");
        // The application note is gated by registration, unlike the data sheet opened next.
        see("This content requires registration");
        press(dialogAfter(null), DialogAction.NEGATIVE);

        tap("Data Sheet");
        tap("SX-1000 data sheet");
        // Opening a data sheet first asks for write access to external storage; granting it
        // through both the shadow and the result callback lets the PDF load.
        ShadowActivity.PermissionsRequest asked = waitForPermissionRequest(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The loaded PDF shows a label ending in the file name's .pdf extension followed by a line
        // with its page count, here one page.
        waitFor("the PDF", () -> seen().stream().anyMatch(t -> t.endsWith(".pdf\n1 page")));

        tap("Download");
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Exactly one download request is queued, pointing at the sample PDF on the stub server's
        // port, and the user gets a Downloading toast.
        assertEquals("https://localhost:" + server.port() + "/files/sample.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals("Downloading", ShadowToast.getTextOfLatestToast());

        tap("Print");
        assertEquals("Document", Printing.jobName);
        File printed = File.createTempFile("printed", ".pdf");
        // the print service has the adapter write the document (the adapter closes the file)
        Printing.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_WRITE_ONLY),
                new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() { });
        // The printed file must equal the server's sample PDF byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(serverData, "files/sample.pdf").toPath()), Files.readAllBytes(printed.toPath()));
    }

    @Test
    public void pdfWithStoragePermissionDenied() throws Exception {
        MainActivity main = details("SX-1000 Mixed Signal Oscilloscope");
        option(main, "Document Library");
        tap("Data Sheet");
        tap("SX-1000 data sheet");
        ShadowActivity.PermissionsRequest asked = waitForPermissionRequest(main);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // Denying the permission shows this toast and sends the user to this app's details page in
        // the system settings.
        assertEquals("Please Enable permission", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    /** The system's print service: takes the print job a screen hands it. */
    @Implements(PrintManager.class)
    public static class Printing {
        /**
         * Static so the test can read the captured job after the screen hands it over; each later
         * print overwrites both fields.
         */
        static String jobName;
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = name;
            adapter = documentAdapter;
            // The test only uses the captured adapter, so no PrintJob is returned.
            return null;
        }
    }

    // ---- steps

    private static void back(MainActivity main) {
        main.onBackPressed();
        // Idling lets the fragment transaction that back triggers finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home → Products → Oscilloscopes → Bench Oscilloscopes → Mixed Signal → the product. */
    private MainActivity details(String product) {
        MainActivity main = open(home(), R.id.btn_products);
        tap("Oscilloscopes");
        tap("Bench Oscilloscopes");
        tap("Mixed Signal");
        tap(product);
        // The details count as shown once the options button exists in the activity.
        waitFor("the product's details", () -> main.findViewById(R.id.btn_product_option) != null);
        return main;
    }

    /** Chooses a section of the product details in the options popup (phone). */
    private static void option(MainActivity main, String name) {
        // Opens the popup, idles so it is laid out, then taps the section by name; the tall phone
        // configuration keeps every section on screen for tap to find.
        main.findViewById(R.id.btn_product_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(name);
    }

    private static String text(MainActivity main, int id) {
        return ((android.widget.TextView) main.findViewById(id)).getText().toString();
    }

    private static String html(MainActivity main, int id) {
        // Returns the HTML passed to loadDataWithBaseURL most recently, not what the web view
        // would render.
        return shadowOf((WebView) main.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    private static androidx.fragment.app.Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static ShadowActivity.PermissionsRequest waitForPermissionRequest(MainActivity main) {
        // Polls until the activity has recorded a permission request, then returns that request
        // for the caller to answer.
        waitFor("the storage permission request", () -> shadowOf(main).getLastRequestedPermission() != null);
        return shadowOf(main).getLastRequestedPermission();
    }
}
