/*
 * Drives registration and PIN sign-in end to end under Robolectric, on top of AppTestBase's local
 * content server and its per-test reset. Each test begins from downloadContent, directly or
 * through openRegistration or signedUpWithPin, fills the registration form with pick and type, and
 * answers dialogs found by their titles, so every step waits for the dialog the previous tap
 * produced. The verification code is read back from the server with lastCode, and outcomes are
 * checked on the values KPAUserService stores and on which activity starts next.
 */
package com.sylario.keysightpartnerapps;

import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.feature.SplashActivity;
import com.sylario.keysightpartnerapps.feature.settings.PartnerRegistrationFragment;
import com.sylario.keysightpartnerapps.service.KPAUserService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Partner and customer registration, the sign-in at start. */
public class RegistrationSignInTest extends AppTestBase {

    @Test
    public void partnerRegistersWithTheMailedCodeAndAPinAndGetsThePartnersHome() {
        // A fingerprint sensor on this SDK (above 28) is not offered: choosePin finds the PIN only.
        ShadowFingerprintManager sensor = org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        // Both a detected sensor and one enrolled print are set, so a PIN-only method list in
        // choosePin cannot come from missing hardware or an empty enrollment.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        MainActivity main = openRegistration();
        // On the Partner path the company comes from btn_partner_name's list; the customer test
        // types company_name instead.
        pick(main, R.id.btn_reg_type, "Partner");
        pick(main, R.id.btn_partner_name, "Northwind Distribution");
        pick(main, R.id.btn_country, "Germany");
        type(main, R.id.first_name, "Pat");
        type(main, R.id.last_name, "Lee");
        type(main, R.id.job_title, "Sales");
        type(main, R.id.edit_email, "pat@northwind.example");
        main.findViewById(R.id.btn_verify).performClick();

        MaterialDialog code = dialogTitled("Verification Code");
        // The code is whatever the server recorded for this address when btn_verify was tapped
        // just before, so the address here must match the one typed above.
        code.getInputEditText().setText(server.lastCode("pat@northwind.example"));
        press(code, DialogAction.POSITIVE);
        choosePin("2468");

        assertEquals("Northwind Distribution", KPAUserService.getInstance().getPartnerName());
        assertEquals("pat@northwind.example", KPAUserService.getInstance().getEmail());
        // The stored user type is "Distributor", not the "Partner" picked as the registration
        // type.
        assertEquals("Distributor", KPAUserService.getInstance().getUserType());
        assertEquals("2468", KPAUserService.getInstance().getUserPIN());
        // 1 is the same method value signedUpWithPin stores next to a PIN, so choosing PIN is
        // expected to save it as the default.
        assertEquals(1, KPAUserService.getInstance().getDefaultAuthenticationMethod());

        press(dialogTitled("Success"), DialogAction.POSITIVE);
        // Home must start only after the Success dialog is accepted; the finishing check on main
        // follows so the switch has already happened.
        HomeActivity home = next(HomeActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(KPAUserService.getInstance().isContentDownloaded());
        assertFalse(KPAUserService.getInstance().getShouldUpdateContent());
        // The ids HomeNavigationTest.shownButtons reports for this Home must be exactly these
        // four, in this order.
        assertEquals(Arrays.asList("btn_products", "btn_competitive_alternatives_1", "btn_promotions_1", "btn_search_1"),
                HomeNavigationTest.shownButtons(home));
        assertEquals("Sales content for distributors.", HomeNavigationTest.text(home, R.id.tv_header));
    }

    @Test
    public void customerRegistrationFollowsTheMailboxCheck() {
        MainActivity main = openRegistration();
        pick(main, R.id.btn_reg_type, "Customer");
        pick(main, R.id.btn_country, "Germany");
        type(main, R.id.first_name, "Sam");
        type(main, R.id.last_name, "Roe");
        type(main, R.id.company_name, "Roe Labs");

        // The first address gets the Continue/Back wording; its positive button is checked to
        // leave the partner name at "Guest", so nothing is registered yet.
        type(main, R.id.edit_email, "nobody@roelabs.example");
        main.findViewById(R.id.btn_verify).performClick();
        MaterialDialog refused = dialogTitled("Email Validated");
        assertEquals("The email address \"nobody@roelabs.example\" could not be validated. If it is correct, tap "
                + "\"Continue\". If not, tap \"Back\" to change it", refused.getContentView().getText().toString());
        press(refused, DialogAction.POSITIVE);
        assertEquals("Guest", KPAUserService.getInstance().getPartnerName());

        // The second address gets the other wording, and its positive button leads on to the
        // sign-in method choice.
        type(main, R.id.edit_email, "sam@roelabs.invalid");
        main.findViewById(R.id.btn_verify).performClick();
        MaterialDialog unchecked = dialogTitled("Email Validated");
        assertEquals("The email address \"sam@roelabs.invalid\" could not be validated. Please verify your email is "
                + "correct and try again", unchecked.getContentView().getText().toString());
        press(unchecked, DialogAction.POSITIVE);
        choosePin("1357");

        // A registered customer gets this fixed partner name while the user type stays "Guest",
        // and isPartnerRegistered is still true.
        assertEquals("Potential Sylario Customer", KPAUserService.getInstance().getPartnerName());
        assertEquals("sam@roelabs.invalid", KPAUserService.getInstance().getEmail());
        assertEquals("Guest", KPAUserService.getInstance().getUserType());
        assertTrue(KPAUserService.getInstance().isPartnerRegistered());
    }

    @Test
    public void registrationStopsAtEachMistake() {
        // Each tap on btn_verify stops at the first failing check, and the form is filled only
        // enough to pass one more check each time, so the order of assertions is the order of the
        // checks: type, company, email, country.
        MainActivity main = openRegistration();
        main.findViewById(R.id.btn_verify).performClick();
        assertError("Please select a registration type.");

        pick(main, R.id.btn_reg_type, "Partner");
        // A valid email is already typed here, so the company error shows the company is checked
        // before the email.
        type(main, R.id.edit_email, "pat@acme.example");
        main.findViewById(R.id.btn_verify).performClick();
        assertError("Please select your company.");

        pick(main, R.id.btn_partner_name, "Acme Test Partners");
        type(main, R.id.edit_email, "pat@acme");
        main.findViewById(R.id.btn_verify).performClick();
        assertError("Please enter a valid email address.");

        type(main, R.id.edit_email, "pat@acme.example");
        main.findViewById(R.id.btn_verify).performClick();
        assertError("Country is required.");

        pick(main, R.id.btn_country, "Japan");
        type(main, R.id.first_name, "Pat");
        type(main, R.id.last_name, "Lee");
        type(main, R.id.job_title, "Sales");
        main.findViewById(R.id.btn_verify).performClick();
        MaterialDialog code = dialogTitled("Verification Code");
        // A wrong code gets its own error and leaves the user unregistered, still typed "Guest".
        code.getInputEditText().setText("wrong");
        press(code, DialogAction.POSITIVE);
        assertError("The verification code is not valid");
        assertFalse(KPAUserService.getInstance().isPartnerRegistered());
        assertEquals("Guest", KPAUserService.getInstance().getUserType());
    }

    @Test
    public void aRegisteredUserSignsInWithThePin() {
        signedUpWithPin("2468");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        MaterialDialog pin = dialogTitled("PIN");
        // Two digits are too short: the dialog stays open and shows txt_pin_error inline, with no
        // error dialog.
        enterPin(pin, "24");
        assertTrue(pin.isShowing());
        assertEquals(View.VISIBLE, pin.getCustomView().findViewById(R.id.txt_pin_error).getVisibility());

        // A full-length wrong PIN closes the PIN dialog and opens Authentication Error instead.
        enterPin(pin, "1111");
        assertFalse(pin.isShowing());
        MaterialDialog wrong = dialogTitled("Authentication Error");
        assertEquals("Incorrect PIN. Please try again.", wrong.getContentView().getText().toString());
        press(wrong, DialogAction.POSITIVE);

        MaterialDialog again = dialogTitled("PIN");
        // After the error is accepted a new PIN dialog object is shown, not the first one
        // reopened.
        assertTrue(again != pin);
        enterPin(again, "2468");
        // Must come before next(HomeActivity), since an open update prompt is answered before Home
        // starts.
        laterIfAsked();
        next(HomeActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theFifthWrongPinClosesTheApp() {
        signedUpWithPin("2468");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four wrong PINs each give an error dialog and keep the splash open.
        for (int i = 1; i <= 4; i++) {
            enterPin(dialogTitled("PIN"), "0000");
            press(dialogTitled("Authentication Error"), DialogAction.POSITIVE);
            assertFalse(splash.isFinishing());
        }
        MaterialDialog fifth = dialogTitled("PIN");
        enterPin(fifth, "0000");
        // The fifth wrong PIN finishes the splash with no error dialog in between.
        assertTrue(splash.isFinishing());
        assertFalse(fifth.isShowing());
        // null means no activity was started, so Home is never reached.
        assertNull(shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // region helpers

    /** A user who downloaded content and registered with a PIN (the registration's own result). */
    static void signedUpWithPin(String pin) {
        // downloadContent ends on Home; the registration's results are then written straight into
        // KPAUserService, so only the next splash sees a registered user.
        downloadContent();
        KPAUserService.getInstance().savePartnerName("Acme Test Partners");
        KPAUserService.getInstance().saveEmail("pat@acme.example");
        KPAUserService.getInstance().saveUserType("ATP");
        KPAUserService.getInstance().saveUserPIN(pin);
        KPAUserService.getInstance().setDefaultAuthenticationMethod(1);
        // Discards any starts still queued from the download, so next(HomeActivity) and the
        // assertNull in theFifthWrongPinClosesTheApp only see starts made after sign-in begins.
        shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static void enterPin(MaterialDialog dialog, String pin) {
        ((EditText) dialog.getCustomView().findViewById(R.id.edit_pin)).setText(pin);
        // press idles the main looper after the click, so the dialog's reaction has run when this
        // returns.
        press(dialog, DialogAction.POSITIVE);
    }

    /**
     * If the splash offers a content update (it does while the first download stores no
     * timestamps), the user takes it later.
     */
    static void laterIfAsked() {
        // Looks only at the latest dialog at this moment and does not wait for one to appear.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof MaterialDialog && d.isShowing()
                && "Download Content".equals(((MaterialDialog) d).getTitleView().getText().toString())) {
            press((MaterialDialog) d, DialogAction.NEGATIVE);
        }
    }

    /** From a first start: Home's menu, Settings, Partner registration. */
    static MainActivity openRegistration() {
        HomeActivity home = downloadContent();
        // Settings is reached through Home's options menu, which starts MainActivity.
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        MainActivity main = next(MainActivity.class);
        // Runs the main thread's pending work before btn_partner_registration is looked up in the
        // new activity.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_partner_registration).performClick();
        assertEquals(PartnerRegistrationFragment.class, HomeNavigationTest.screen(main).getClass());
        return main;
    }

    /** Opens the list of the button, searches for the item and taps it. */
    static void pick(MainActivity main, int button, String item) {
        main.findViewById(button).performClick();
        // The list dialog is taken as the latest dialog right after the click, without waiting.
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((SearchView) list.getCustomView().findViewById(R.id.sv_company_name)).setQuery(item, false);
        ListView items = list.getCustomView().findViewById(R.id.lv_company_names);
        // The filtered first row must equal the item exactly, e.g. "Germany" at row 0, not just
        // contain it.
        waitFor(item + " in the list", () -> items.getAdapter().getCount() > 0 && item.equals(items.getAdapter().getItem(0)));
        // Row 0 is clicked with a freshly built row view and the adapter's own id for it.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, items.getAdapter().getItemId(0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(MainActivity main, int field, String text) {
        ((EditText) main.findViewById(field)).setText(text);
    }

    static void assertError(String message) {
        // Each error is closed by its positive button before the next step, so a later
        // dialogTitled for the same title waits for a new dialog.
        MaterialDialog error = dialogTitled("Verification Error");
        assertEquals(message, error.getContentView().getText().toString());
        press(error, DialogAction.POSITIVE);
    }

    /** Chooses PIN as the sign-in method and sets the PIN. */
    static void choosePin(String pin) {
        MaterialDialog method = dialogTitled("Authentication Method");
        // The method list must hold only PIN; the positive button then accepts it.
        assertEquals("[PIN]", method.getItems().toString());
        press(method, DialogAction.POSITIVE);
        MaterialDialog setup = dialogTitled("PIN Setup");
        ((EditText) setup.getCustomView().findViewById(R.id.edit_pin)).setText(pin);
        ((EditText) setup.getCustomView().findViewById(R.id.edit_pin_confirmation)).setText(pin);
        press(setup, DialogAction.POSITIVE);
    }

    // endregion
}
