/*
 * Drives the app through Robolectric as a user would, checking how push messages are taken in,
 * shown on the notifications screen and deleted, and how the feedback form validates its fields
 * and sends them with an image. Each test starts from the home screen returned by downloadContent.
 * It acts through the private step helpers (push, tap, swipeLeft, openSettings, openNotifications)
 * and reads the screen through current, rows and messages. Every step that posts work idles the
 * main looper before returning, so the next assertion sees its effect. Pushed messages are kept
 * between visits, as the first test reads back through KPAPreferences.getMainNotification. The
 * feedback test registers the Gallery content provider so the image picker has a real file to
 * return.
 */
package com.sylario.keysightpartnerapps;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.feature.notifications.NotificationsFragment;
import com.sylario.keysightpartnerapps.feature.settings.FeedbackFragment;
import com.sylario.keysightpartnerapps.feature.settings.SettingsFragment;
import com.sylario.keysightpartnerapps.global.KPAPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push intake, the notifications screen, feedback. */
public class NotificationFeedbackJobsTest extends AppTestBase {

    @Test
    public void pushOpensNotificationsAtOnceInForegroundAndIsNotifiedInBackground() throws Exception {
        // Registered before any screen starts, so leaveApp later knows every activity that is
        // still started; an activity started before this call would never enter the set.
        Set<Activity> started = trackStartedActivities();
        HomeActivity home = downloadContent();

        // While the app runs: the notifications screen opens at once, keeps the message and closes.
        push("Spring promotion is live");
        // In the foreground a push shows this toast and also starts MainActivity on its own; the
        // exact toast wording is part of the check.
        assertEquals("You have a new message. Check it out on the Notifications page.", ShadowToast.getTextOfLatestToast());
        MainActivity main = next(MainActivity.class);
        // The notifications screen that the push opened finishes by itself, and waitFor polls
        // until isFinishing turns true.
        waitFor("notifications screen to close", main::isFinishing);
        // The stored value is passed as the failure message, so a mismatch prints what was
        // actually kept.
        assertTrue(KPAPreferences.getMainNotification(), KPAPreferences.getMainNotification().contains("Spring promotion is live"));
        // After a foreground push the notification item in the home toolbar becomes visible,
        // marking an unread message.
        assertTrue(notificationMarkShown(home));

        // While the app is in the background: a system notification that opens the screen.
        leaveApp(started);
        push("New SX-1200 datasheet");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one system notification is expected, with the message as its content text, and
        // no activity may have been started directly.
        assertEquals(1, posted.size());
        assertEquals("New SX-1200 datasheet", shadowOf(posted.get(0)).getContentText().toString());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);

        // Firing the notification's content intent acts as the user's tap on it.
        posted.get(0).contentIntent.send();
        MainActivity opened = next(MainActivity.class);
        // Both messages must be listed, the one kept from the foreground push and the background
        // one, oldest first.
        waitFor("notifications screen", () -> current(opened) instanceof NotificationsFragment && rows(opened).size() == 2);
        assertEquals(List.of("Spring promotion is live", "New SX-1200 datasheet"), messages(opened));
        // Opening the screen from the notification clears the posted notification.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void pushTurnedOffInPreferencesIsIgnored() throws Exception {
        HomeActivity home = downloadContent();
        MainActivity main = openSettings(home);
        current(main).getView().findViewById(R.id.btn_preferences).performClick();
        waitFor("preferences", () -> current(main).getView().findViewById(R.id.switch_preference3) != null);
        // tap sends a real down and up touch to the switch instead of performClick; the assertion
        // below proves it turned push off.
        tap(current(main).getView().findViewById(R.id.switch_preference3));
        assertFalse(KPAPreferences.isPushNotificationEnabled());

        push("Spring promotion is live");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With push off nothing observable may happen: no notification, no started screen, nothing
        // stored and no toolbar mark.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
        assertEquals(null, KPAPreferences.getMainNotification());
        assertFalse(notificationMarkShown(home));
    }

    @Test
    public void notificationsScreenListsMessagesWithTimeKeepsThemAndDeletesASwipedOne() throws Exception {
        HomeActivity home = downloadContent();
        push("Spring promotion is live");
        // Each foreground push starts a MainActivity of its own; next picks it up before the
        // following step.
        next(MainActivity.class);
        push("New SX-1200 datasheet");
        next(MainActivity.class);

        MainActivity main = openNotifications(home);
        assertEquals(List.of("Spring promotion is live", "New SX-1200 datasheet"), messages(main));
        for (View row : rows(main)) {
            String time = ((TextView) row.findViewById(R.id.txt_time)).getText().toString();
            // Expected time shape: three-letter month, space, two-digit day, a comma followed
            // directly by a four-digit year, then hh:mm and AM or PM.
            assertTrue(time, time.matches("[A-Za-z]{3} \\d\\d,\\d{4} \\d\\d:\\d\\d [AP]M"));
        }
        // Once the screen has been opened from home, the unread mark is hidden again.
        assertFalse(notificationMarkShown(home));

        // Swipe the first row to the left and tap Delete.
        View swipe = rows(main).get(0).findViewById(R.id.swipe);
        // The drag starts near the row's right edge and ends 400 pixels further left, far enough
        // to reveal the Delete action under the row.
        swipeLeft(swipe);
        View delete = swipe.findViewById(R.id.delete);
        assertTrue(delete.isShown());
        delete.performClick();
        // The row may not leave the list at once, so waitFor polls the laid-out rows until one is
        // left.
        waitFor("the row to go", () -> rows(main).size() == 1);
        assertEquals(List.of("New SX-1200 datasheet"), messages(main));

        // The next visit, for a newer message, shows what was kept and the newest.
        push("Radar toolbox updated");
        next(MainActivity.class);
        MainActivity again = openNotifications(home);
        // The deleted message stays gone on the next visit while the newer one is appended,
        // keeping oldest-first order.
        assertEquals(List.of("New SX-1200 datasheet", "Radar toolbox updated"), messages(again));
    }

    @Test
    public void feedbackNeedsNameAndMessageAndSendsTheFormWithAnImage() throws Exception {
        HomeActivity home = downloadContent();
        MainActivity main = openSettings(home);
        current(main).getView().findViewById(R.id.btn_feedback).performClick();
        waitFor("feedback", () -> current(main) instanceof FeedbackFragment && current(main).getView() != null);
        View form = current(main).getView();

        form.findViewById(R.id.btn_send).performClick();
        // Validation runs in a fixed order: the name is checked first, and the message only once a
        // name is present.
        assertEquals("Name is required", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_name)).setText("Pat Lee");
        form.findViewById(R.id.btn_send).performClick();
        assertEquals("Message is required", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_message)).setText("Please add the SX-1200 datasheet.");
        // The contact box is ticked before the email is typed, and that email is expected back in
        // the sent form.
        form.findViewById(R.id.cb_contact).performClick();
        ((EditText) form.findViewById(R.id.edit_email)).setText("pat@example.com");

        // The image: storage access asked and granted, then the gallery.
        form.findViewById(R.id.btn_add_attachment).performClick();
        // Adding an attachment first asks for a permission; the test grants every requested
        // permission both in the shadow application and through the activity's result callback, as
        // the system would.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // The chooser dialog appears after the grant; choosing index 1 and confirming leads to the
        // ACTION_PICK intent checked below.
        MaterialDialog chooser = dialogAfter(null);
        chooser.setSelectedIndex(1);
        press(chooser, DialogAction.POSITIVE);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick result carries the content URI that Gallery resolves to a real PNG, after which
        // the attachment preview must be visible.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(galleryImage()));
        assertTrue(form.findViewById(R.id.iv_attachment_screenshot).isShown());

        form.findViewById(R.id.btn_send).performClick();
        // Sending returns to the settings screen, and the stub server must have recorded exactly
        // one submission.
        waitFor("the form to close", () -> current(main) instanceof SettingsFragment);
        assertEquals(1, server.feedback().size());
        Map<String, String> sent = server.feedback().get(0);
        assertEquals("Pat Lee", sent.get("name"));
        assertEquals("Please add the SX-1200 datasheet.", sent.get("message"));
        assertEquals("pat@example.com", sent.get("email"));
        // The attachment entry names a file that must not be empty, which shows the image bytes
        // were sent along with the form fields.
        assertTrue(sent.toString(), new File(sent.get("attachment")).length() > 0);
    }

    // --- the user's steps

    /** A push message as the system delivers it to the app's receiver. */
    private static void push(String message) {
        // The text travels in the mp_message extra; the action and category have to match the
        // receiver's intent filter or the broadcast would not reach it.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.agilent.atp");
        intent.putExtra("mp_message", message);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper runs the receiver and whatever it posts before the caller
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static MainActivity openSettings(HomeActivity home) {
        home.findViewById(R.id.menu_settings).performClick();
        MainActivity main = next(MainActivity.class);
        waitFor("settings", () -> current(main) instanceof SettingsFragment && current(main).getView() != null);
        return main;
    }

    private static MainActivity openNotifications(HomeActivity home) {
        home.findViewById(R.id.menu_notification).performClick();
        MainActivity main = next(MainActivity.class);
        // Returns only once at least one row is laid out, so a message must have been stored
        // before calling this.
        waitFor("notifications", () -> current(main) instanceof NotificationsFragment && !rows(main).isEmpty());
        return main;
    }

    private static boolean notificationMarkShown(HomeActivity home) {
        // The unread mark is the visibility of the notification item in the home toolbar's menu.
        return ((Toolbar) home.findViewById(R.id.home_toolbar)).getMenu().findItem(R.id.menu_notification).isVisible();
    }

    /** The user leaves the app: every screen it started is paused and stopped. */
    private static void leaveApp(Set<Activity> started) {
        // Iterates over a copy because onActivityStopped removes each activity from the set during
        // this loop, which would otherwise throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(started)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        }
        // The app's own count of running activities must reach zero here, otherwise the next push
        // would still take the foreground path.
        assertEquals(0, KPAApplication.runningActivities);
    }

    private static Set<Activity> trackStartedActivities() {
        Set<Activity> started = new LinkedHashSet<>();
        // Only start and stop are tracked, so the set holds exactly the activities between onStart
        // and onStop, in start order; the other callbacks do nothing.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity a) { started.add(a); }
            public void onActivityStopped(Activity a) { started.remove(a); }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        return started;
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // A down and an up at the view's centre, 50 ms apart, make a plain tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void swipeLeft(View swipe) {
        long t = SystemClock.uptimeMillis();
        // Starts 10 px inside the right edge; for a row 1080 px wide the finger goes from x=1070
        // in ten moves of 40 px every 10 ms to x=670, then lifts at x=670 after 120 ms.
        float y = swipe.getHeight() / 2f, x = swipe.getWidth() - 10;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // --- what the user sees

    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static List<View> rows(MainActivity main) {
        List<View> out = new ArrayList<>();
        // An empty list while no fragment or view exists yet, so waitFor conditions can call this
        // before the screen is built.
        if (current(main) == null || current(main).getView() == null) return out;
        RecyclerView list = current(main).getView().findViewById(R.id.list_notifications);
        if (list == null) return out;
        // Only the RecyclerView's attached children are read, meaning the rows currently laid out
        // rather than every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** The message each row shows (its web view's page body). */
    private static List<String> messages(MainActivity main) {
        List<String> out = new ArrayList<>();
        for (View row : rows(main)) {
            WebView web = row.findViewById(R.id.web_notification_message);
            // Reads the HTML last loaded into each row's web view and keeps what lies between
            // <body> and </body>; the +6 skips the six characters of the opening tag.
            String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
            out.add(page.substring(page.indexOf("<body>") + 6, page.indexOf("</body>")));
        }
        return out;
    }

    /** An image in the device's gallery, as the gallery app hands it back. */
    private static Uri galleryImage() throws IOException {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Copies the sample PNG from the stub server's data into the app's cache, so the
            // picked image is a real, non-empty file.
            out.write(java.nio.file.Files.readAllBytes(new File("stubs/server/data/files/family.png").toPath()));
        }
        Robolectric.setupContentProvider(Gallery.class, "media.gallery");
        // Set after the provider is registered but before any query, so the provider's single row
        // points at the copied file.
        Gallery.path = image.getPath();
        return Uri.parse("content://media.gallery/images/1");
    }

    /** The gallery's content provider: one image, with its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; galleryImage fills it
         * in before the app queries.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns one row whose DATA column holds path, whatever the URI, projection,
            // selection or order asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are not supported: insert returns null and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
