package com.sylario.keysightpartnerapps;

import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 4: the start, the first-run download, updating content. */
public class ContentJobsTest extends AppTestBase {

    @Test
    public void firstStartOpensHomeThenDownloadsContent() {
        HomeActivity home = downloadContent();

        assertTrue(KPAUserService.getInstance().isContentDownloaded());
        assertEquals(4, DatabaseManager.getInstance().getDaoSession().getProductParentFamilyDao().count());
        assertTrue(texts(home.getWindow().getDecorView()).toString(),
                texts(home.getWindow().getDecorView()).contains("Products"));
    }
}
