package com.sylario.keysightpartnerapps;

import android.app.Dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.SignUpActivity;
import com.sylario.keysightpartnerapps.feature.SplashActivity;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 4: the start, the first-run download, updating content. */
public class ContentJobsTest extends AppTestBase {

    @Test
    public void firstStartOpensHomeThenDownloadsContent() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeActivity home = next(HomeActivity.class);
        MaterialDialog prompt = dialogAfter(null);
        press(prompt, DialogAction.POSITIVE);

        SignUpActivity signUp = next(SignUpActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        signUp.findViewById(R.id.btn_download).performClick();
        HomeActivity downloaded = next(HomeActivity.class);

        assertTrue(KPAUserService.getInstance().isContentDownloaded());
        assertEquals(4, DatabaseManager.getInstance().getDaoSession().getProductParentFamilyDao().count());
        assertTrue(texts(downloaded.getWindow().getDecorView()).toString(),
                texts(downloaded.getWindow().getDecorView()).contains("Products"));
    }
}
