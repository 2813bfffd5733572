package com.sylario.keysightpartnerapps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sylario.keysightpartnerapps.feature.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, {@code mvn -B -q test -Dtest=AppLaunch} (not a test: plain
 * `mvn test` leaves it out). Starts the content server's stand-in on a free port (AppTestBase),
 * launches the launcher activity, lets the app run its start sequence until no further screen
 * opens, then prints the screen it ends on with its visible texts (and those of a dialog on top)
 * and saves what a person sees as target/screen.png (NATIVE graphics: the default mode does not
 * really draw).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch extends AppTestBase {

    @Test
    public void launch() throws Exception {
        System.out.println("Content server stand-in: https://localhost:" + server.port() + "/apiv3a/ (data " + serverData + ")");
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (Activity next = screen; next != null; next = nextScreen()) screen = next;

        View decor = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " " + visible(decor));
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        if (dialogShown) System.out.println("Dialog on top: " + visible(dialog.getWindow().getDecorView()));

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialogShown) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000); // the dim behind a dialog
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight()
                + ", graphics " + ConfigurationRegistry.get(GraphicsMode.Mode.class) + ")");
    }

    /** The next activity the app starts within 5 s of its clock, brought up; null if none. */
    private static Activity nextScreen() throws Exception {
        KPAApplication app = (KPAApplication) RuntimeEnvironment.getApplication();
        for (int i = 0; i < 50; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(type, started).setup().get();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return null;
    }

    private static List<String> visible(View view) {
        return texts(view).stream().filter(t -> !t.replaceAll("[\\s\\u200B]", "").isEmpty()).collect(Collectors.toList());
    }
}
