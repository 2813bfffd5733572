package com.sylario.keysightpartnerapps;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.service.KPAUserService;

import org.junit.After;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the product tests: Home's buttons, taps on what a person sees, and extra server rows. */
abstract class ProductScreens extends AppTestBase {
    private final Map<File, byte[]> changedData = new LinkedHashMap<>();
    private final Map<File, FileTime> changedTimes = new LinkedHashMap<>();

    /** Home with content, once it has counted the products of each family (its "Loading..." step). */
    protected static HomeActivity home() {
        HomeActivity home = downloadContent();
        waitFor("the product counts", () -> KPAUserService.getInstance().isInstallFirst());
        return home;
    }

    /** Home's button (by id) that opens MainActivity on one of its screens. */
    protected static MainActivity open(HomeActivity home, int buttonId) {
        home.findViewById(buttonId).performClick();
        return next(MainActivity.class);
    }

    /** The app's windows (activities, dialogs, popups), the topmost first. */
    @SuppressWarnings("unchecked")
    protected static List<View> windows() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> out = new ArrayList<>((List<View>) views.get(global));
            Collections.reverse(out);
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What a person sees: the texts of every window, the topmost first. */
    protected static List<String> seen() {
        List<String> out = new ArrayList<>();
        for (View w : windows()) for (String t : texts(w)) out.add(plain(t));
        return out;
    }

    /** Waits until the text shows on the screen. */
    protected static void see(String text) {
        waitFor("\"" + text + "\" on screen", () -> seen().contains(text));
    }

    /** Taps the row or button that shows the text (in the topmost window showing it), as a finger would. */
    protected static void tap(String text) {
        see(text);
        View view = null;
        for (View w : windows()) if ((view = find(w, text)) != null) break;
        for (View v = view; ; ) {
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (v.hasOnClickListeners() || !(parent instanceof View)) {
                v.performClick();
                break;
            }
            v = (View) parent;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes the list row that shows the text to the left, as a finger would. */
    protected static void swipe(String text) {
        see(text);
        View view = null;
        for (View w : windows()) if ((view = find(w, text)) != null) break;
        View row = view;
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A text as read: no-break spaces as spaces, without the spaces around it. */
    private static String plain(String text) {
        return text.replace('\u00a0', ' ').trim();
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && plain(((TextView) view).getText().toString()).equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Changes a table of the content server for this test (the file is put back afterwards). */
    protected void serverTable(String table, String from, String to) throws Exception {
        File file = new File(serverData, table + ".json");
        if (!changedData.containsKey(file)) {
            changedData.put(file, Files.readAllBytes(file.toPath()));
            changedTimes.put(file, Files.getLastModifiedTime(file.toPath()));
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(table + " has " + from, text.contains(from));
        Files.write(file.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    /** Adds a row to a table of the content server for this test. */
    protected void serverRow(String table, String row) throws Exception {
        File file = new File(serverData, table + ".json");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        serverTable(table, text.substring(text.lastIndexOf(']')), ",\n" + row + "\n]");
    }

    @After
    public void restoreServerData() throws Exception {
        for (Map.Entry<File, byte[]> e : changedData.entrySet()) {
            Files.write(e.getKey().toPath(), e.getValue());
            Files.setLastModifiedTime(e.getKey().toPath(), changedTimes.get(e.getKey()));
        }
    }
}
