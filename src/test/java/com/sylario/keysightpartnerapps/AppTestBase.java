package com.sylario.keysightpartnerapps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.SignUpActivity;
import com.sylario.keysightpartnerapps.feature.SplashActivity;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run: the content server's stand-in on this machine (one per test JVM, on a
 * copy of stubs/server/data), the app pointed at it, and a user's steps through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ContentServer server;
    protected static File serverData;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            serverData = Files.createTempDirectory("server-data").toFile();
            Path from = new File("stubs/server/data").toPath();
            try (Stream<Path> files = Files.walk(from)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    Path to = serverData.toPath().resolve(from.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(to);
                    else Files.copy(p, to, StandardCopyOption.COPY_ATTRIBUTES, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            server = ContentServer.start(0, serverData);
            System.setProperty("kpa.baseUrl", "https://localhost:" + server.port() + "/apiv3a/");
        }
    }

    /** Each test is a new process for the app: its own singletons start empty again. */
    @After
    public void resetProcess() throws Exception {
        DatabaseManager db = DatabaseManager.getInstance();
        set(db, "daoSession", null);
        set(db, "database", null);
        KPAApplication.runningActivities = 0;
        set(Translate.class, "ourInstance", null);
        set(EventBus.class, "defaultInstance", null);
        set(SplashActivity.class, "erroDialog", 0);
    }

    protected static void set(Object target, String field, Object value) throws Exception {
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target instanceof Class ? null : target, value);
    }

    /** Runs the main thread (and its clock) until the condition holds, as the app waits for its server. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start the given activity and brings it up as the system would. */
    protected static <T extends Activity> T next(Class<T> type) {
        KPAApplication app = (KPAApplication) RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Waits for a new dialog (other than the one given) to show. */
    protected static MaterialDialog dialogAfter(Dialog previous) {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog with this title to show. */
    protected static MaterialDialog dialogTitled(String title) {
        waitFor("the dialog " + title, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof MaterialDialog && d.isShowing()
                    && title.equals(((MaterialDialog) d).getTitleView().getText().toString());
        });
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    protected static void press(MaterialDialog dialog, DialogAction action) {
        View button = dialog.getActionButton(action);
        assertNotNull(button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A first start as a user runs it: the splash, Home's download prompt, "Download now", the
     * content settings (default region and language) and Download; returns the Home it ends on.
     */
    protected static HomeActivity downloadContent() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(HomeActivity.class);
        press(dialogAfter(null), DialogAction.POSITIVE);
        SignUpActivity signUp = next(SignUpActivity.class);
        signUp.findViewById(R.id.btn_download).performClick();
        return next(HomeActivity.class);
    }

    /** The texts a person sees on the view tree. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }
}
