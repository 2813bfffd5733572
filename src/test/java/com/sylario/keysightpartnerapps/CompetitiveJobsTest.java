package com.sylario.keysightpartnerapps;

import android.widget.EditText;
import android.widget.Filter;

import com.afollestad.materialdialogs.DialogAction;
import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.service.KPAUserService;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Competitive alternatives, for registered partners. */
public class CompetitiveJobsTest extends ProductScreens {

    @Test
    public void familiesWithAdvantagesLeadToTheAdvantagesAndTheirProducts() throws Exception {
        // a second child family with advantages under "New Additions"
        serverRow("Parent_Child_Products_Map", "{\"parentchildID\": \"5\", \"parentcategoryID\": \"1\", \"childcategoryID\": \"12\"}");
        KPAUserService.getInstance().saveUserType("Distributor");
        HomeActivity home = home();
        home.findViewById(R.id.btn_competitive_alternatives_1).performClick();
        see("This content requires registration");   // not for unregistered partners
        press(dialogAfter(null), DialogAction.NEGATIVE);
        register();
        MainActivity main = open(home, R.id.btn_competitive_alternatives_1);
        see("Choose a product family to see how our products compare with competitors' models.");
        see("Oscilloscopes");
        assertFalse(seen().contains("Network Analyzers"));   // its family has no advantages

        tap("New Additions");
        see("Latest Models");
        assertEquals(1, seen().stream().filter("Latest Models"::equals).count());
        assertEquals(1, seen().stream().filter("Bench Oscilloscopes"::equals).count());

        tap("Latest Models");
        see("How Sylario products compare.");
        see("Vantor Labs VL-300");
        assertFalse(seen().contains("Meridian Instruments MI-7000"));   // not for this family
        tap("Vantor Labs VL-300");
        tap("SX-1000 Mixed Signal Oscilloscope");
        see("1 GHz bandwidth with 4 analog and 16 digital channels");
    }

    /**
     * The framework's own Filter, which filters on its worker thread as on a device (Robolectric's
     * ShadowFilter filters at once, so the search list empties before the tapped row is read).
     */
    @Implements(Filter.class)
    public static class DeviceFilter {
    }

    @Test
    @Config(shadows = DeviceFilter.class)
    public void searchResultOpensTheProductsOfTheAdvantage() throws Exception {
        MainActivity main = open(registeredDistributor(), R.id.btn_products);
        waitFor("the search lists", () -> main.searchItemListFetched);
        ((EditText) main.findViewById(R.id.edit_search_keyword)).setText("VL-300");
        tap("Vantor Labs VL-300");
        see("Our products that compete with the selected model.");
        tap("SX-1000 Mixed Signal Oscilloscope");
        see("SX-1000 front");
        see("1 GHz bandwidth with 4 analog and 16 digital channels");
    }

    /** Home for a registered distributor. */
    private static HomeActivity registeredDistributor() {
        KPAUserService.getInstance().saveUserType("Distributor");
        HomeActivity home = home();
        register();
        return home;
    }

    /** The partner registers (registration has its own test: set here through the app's service). */
    private static void register() {
        KPAUserService.getInstance().savePartnerName("Acme Test Partners");
        KPAUserService.getInstance().saveEmail("sales@acme.example");
    }
}
