package com.sylario.keysightpartnerapps;

import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.feature.promotion.PromotionDetailsFragment;
import com.sylario.keysightpartnerapps.feature.toolbox.FeaturedToolboxDetailsFragment;
import com.sylario.keysightpartnerapps.global.WebViewLoadDataActivity;
import com.sylario.keysightpartnerapps.widget.KPAWebView;

import org.junit.Test;

import java.util.List;

import static com.sylario.keysightpartnerapps.IndustryJobsTest.current;
import static com.sylario.keysightpartnerapps.IndustryJobsTest.loadedUrl;
import static com.sylario.keysightpartnerapps.IndustryJobsTest.seen;
import static com.sylario.keysightpartnerapps.IndustryJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Featured toolboxes and promotions. */
public class ToolboxPromotionJobsTest extends AppTestBase {

    private static MainActivity open(int homeButton) {
        HomeActivity home = downloadContent();
        home.findViewById(homeButton).performClick();
        return next(MainActivity.class);
    }

    @Test
    public void featuredToolboxesListNewAndActiveAndOpenTheirCampaigns() {
        MainActivity main = open(R.id.btn_featured_toolboxes);
        assertTrue(seen(main).toString(), seen(main).containsAll(List.of("Featured Toolboxes", "Radar Test Toolbox")));
        assertFalse(seen(main).toString(), seen(main).contains("EV Test Toolbox"));

        tap(main, "Active");
        assertTrue(seen(main).toString(), seen(main).contains("EV Test Toolbox"));
        assertFalse(seen(main).toString(), seen(main).contains("Radar Test Toolbox"));
        tap(main, "New");
        tap(main, "Radar Test Toolbox");

        assertTrue(current(main) instanceof FeaturedToolboxDetailsFragment);
        assertTrue(seen(main).toString(), seen(main).containsAll(List.of("Radar Brochure", "Radar Video")));
        assertFalse(seen(main).toString(), seen(main).contains("EV Brochure"));
        tap(main, "Radar Brochure");
        assertEquals("https://localhost:" + server.port() + "/files/sample.pdf", loadedUrl(next(WebViewLoadDataActivity.class)));
        tap(main, "View Entire Toolbox");
        assertEquals("https://www.sylario.example/toolbox/radar", loadedUrl(next(WebViewLoadDataActivity.class)));
    }

    @Test
    public void promotionsListThoseOfTheUsersPartnerTypeThatRunToday() {
        MainActivity main = open(R.id.btn_promotions);
        List<String> shown = seen(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("Current promotions in your region.", "Spring Oscilloscope Promotion")));
        assertFalse(shown.toString(), shown.contains("Distributor Stocking Bundle"));
        assertFalse(shown.toString(), shown.contains("Expired Trade-In Offer"));
        tap(main, "View All Promotions");
        assertEquals("https://www.sylario.example/promotions", loadedUrl(next(WebViewLoadDataActivity.class)));

        tap(main, "Spring Oscilloscope Promotion");
        assertTrue(current(main) instanceof PromotionDetailsFragment);
        KPAWebView text = main.findViewById(R.id.wv_promotion_description);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("Save 15% on the SX-1000"));
        tap(main, "View Details");
        assertEquals("https://www.sylario.example/promo/spring", loadedUrl(next(WebViewLoadDataActivity.class)));
    }
}
