/*
 * Persists user settings and notification data as key-value pairs in the application's shared
 * preferences, and every static method fetches that store from KPAApplication on each call.
 * Setters write through an editor with apply(), so the next getter sees the new value at once
 * while the disk write finishes in the background. Some settings are derived rather than stored:
 * Wi-Fi-only auto-update is the inverse of the as-available flag, PIN is the inverse of Touch ID,
 * and Touch ID also needs a fingerprint sensor. Notification lists are stored as Gson JSON strings
 * and handed back unparsed.
 */
package com.sylario.keysightpartnerapps.global;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.model.NotificationItemModel;
import com.sylario.keysightpartnerapps.model.other.PushNotification;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.widget.fingerprint.KPAFingerprintManager;

import java.util.List;

/**
 * KPAPreferences holds the application's preference settings that user has configured.
 */
public class KPAPreferences {
      private static final String PREF_PIN_ID = "PREF_PIN_ID";

    //Temp preference for push notification count

    private static final String PREF_UNIQUE_REGISTERID = "uique_registerid";
    /**
     * The key strings, not the constant names, are what is stored, so changing a string leaves any
     * value saved under the old one unreachable.
     */
    private static final String PREF_NEW_NOTI = "NEW_NOTI";
    /**
     * Holds the raw string given to setPushData; getPushData returns an empty string when it was
     * never written.
     */
    private static final String PREF_PUSH_DATA = "pushdata";
    /**
     * Total notification count as an int, read back as 0 when never set.
     */
    private static final String PREF_NOTI_TOTAL = "notitotal";
    /**
     * JSON array of PushNotification objects written by setPushNOtidata.
     */
    private static final String PREF_JSONDATA = "json";
    /**
     * JSON array of NotificationItemModel objects written by setMainNOtification.
     */
    private static final String PREF_MAIN = "mainjson";

    /**
     * The preference key for the setting to enable or disable auto-update.
     */
    private static final String PREF_AUTO_UPDATE = "PREF_AUTO_UPDATE";
    /**
     * The preference key for the setting to enable the application to always auto-update when network is available.
     */
    private static final String PREF_AUTO_UPDATE_DAILY_AS_AVAILABLE = "PREF_AUTO_UPDATE_DAILY_AS_AVAILABLE";

    /**
     * Push notifications count as enabled until explicitly turned off.
     */
    private static final String PREF_ENABLE_PUSH_NOTIFICATIONS = "PREF_ENABLE_PUSH_NOTIFICATIONS";

    /**
     * Defaults to false, and a stored true only counts on a device with a fingerprint sensor.
     */
    private static final String PREF_TOUCH_ID = "PREF_TOUCH_ID";
    private static final String PREF_PATTERN_LOCK = "PREF_PATTERN_LOCK";
    private static final String PREF_MAKE_DEVICE_DISCOVERABLE = "PREF_MAKE_DEVICE_DISCOVERABLE";
    private static final String PREF_SHARE_SCREEN = "PREF_SHARE_SCREEN";
    /**
     * Only setAppEverOpened writes this key, always with true, so it reads false only until that
     * first call.
     */
    private static final String APP_EVER_OPENED = "APP_EVER_OPENED";

    public static void setAutoUpdateEnabled(boolean enabled) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putBoolean(PREF_AUTO_UPDATE, enabled);
        editor.apply();
    }

    /**
     * Defaults to true, so auto-update is on for a fresh install.
     */
    public static boolean isAutoUpdateEnabled() {
        SharedPreferences sharedPreferences = KPAApplication.getAppSharedPreference();
        return sharedPreferences.getBoolean(PREF_AUTO_UPDATE, true);
    }

    /**
     * True only when auto-update is on and either the as-available flag is set or Wi-Fi is
     * present; for example, enabled with as-available false gives true on Wi-Fi and false on
     * mobile data, and disabled gives false on any network.
     */
    public static boolean shouldAutoUpdate() {
        if (isAutoUpdateEnabled()) {
            if (isAutoUpdateDailyAsAvailableEnabled()) {
                return true;
            } else if (isAutoUpdateDailyOnlyWhenWifiAvailableEnabled() && GenericHelper.getInstance().isWiFiAvailable()) {
                return true;
            }
        }
        return false;
    }

    public static void setAutoUpdateDailyAsAvailableEnabled(boolean enabled) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putBoolean(PREF_AUTO_UPDATE_DAILY_AS_AVAILABLE, enabled);
        editor.apply();
    }

    /**
     * Defaults to true, so updates run on any network until the user picks Wi-Fi only.
     */
    public static boolean isAutoUpdateDailyAsAvailableEnabled() {
        SharedPreferences sharedPreferences = KPAApplication.getAppSharedPreference();
        return sharedPreferences.getBoolean(PREF_AUTO_UPDATE_DAILY_AS_AVAILABLE, true);
    }

    /**
     * Not stored under its own key: it is the inverse of the as-available flag, so the two modes
     * are never both on or both off and are changed through setAutoUpdateDailyAsAvailableEnabled.
     */
    public static boolean isAutoUpdateDailyOnlyWhenWifiAvailableEnabled() {
        return !isAutoUpdateDailyAsAvailableEnabled();
    }

    public static void setPushNotificationsEnabled(boolean enabled) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putBoolean(PREF_ENABLE_PUSH_NOTIFICATIONS, enabled);
        editor.apply();
    }

    public static boolean isPushNotificationEnabled() {
        SharedPreferences sharedPreferences = KPAApplication.getAppSharedPreference();
        return sharedPreferences.getBoolean(PREF_ENABLE_PUSH_NOTIFICATIONS, true);
    }

    /**
     * Writes the flag and also switches the user service's default authentication method, keeping
     * the two in step; the flag is stored even on devices without a sensor.
     */
    public static void setTouchIDEnabled(boolean enabled) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putBoolean(PREF_TOUCH_ID, enabled);
        editor.apply();
        // 0 selects fingerprint authentication, 1 selects PIN authentication
        if (enabled) {
            KPAUserService.getInstance().setDefaultAuthenticationMethod(0);
        } else {
            KPAUserService.getInstance().setDefaultAuthenticationMethod(1);
        }
    }

    public static boolean isTouchIDEnabled() {
        // Both must hold: a stored true on a device without a fingerprint sensor still reads as
        // false.
        return KPAFingerprintManager.getInstance().hasFingerprintSensor() && KPAApplication.getAppSharedPreference().getBoolean(PREF_TOUCH_ID, false);
    }

    /**
     * Stores the opposite into the Touch ID flag, so setPINIDEnabled(true) stores false and
     * selects method 1.
     */
    public static void setPINIDEnabled(boolean enabled) {
        setTouchIDEnabled(!enabled);
    }

    /**
     * Derived from isTouchIDEnabled, so on a device with no sensor PIN always reads as enabled.
     */
    public static boolean isPINIDEnabled() {
        return !isTouchIDEnabled();
    }

    public static void setPatternLockEnabled(boolean enabled) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putBoolean(PREF_PATTERN_LOCK, enabled);
        editor.apply();
    }

    public static boolean isPatternLockEnabled() {
        SharedPreferences sharedPreferences = KPAApplication.getAppSharedPreference();
        return sharedPreferences.getBoolean(PREF_PATTERN_LOCK, false);
    }

    public static void setMakeDeviceDiscoverableEnabled(boolean enabled) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putBoolean(PREF_MAKE_DEVICE_DISCOVERABLE, enabled);
        editor.apply();
    }

    public static boolean isDeviceDiscoverable() {
        return KPAApplication.getAppSharedPreference().getBoolean(PREF_MAKE_DEVICE_DISCOVERABLE, false);
    }

    public static void setShareScreenEnabled(boolean enabled) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putBoolean(PREF_SHARE_SCREEN, enabled);
        editor.apply();
    }

    public static boolean isShareScreenEnabled() {
        return KPAApplication.getAppSharedPreference().getBoolean(PREF_SHARE_SCREEN, false);
    }

    public static void setAppEverOpened() {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putBoolean(APP_EVER_OPENED, true);
        editor.apply();
    }

    public static boolean isAppEverOpened() {
        return KPAApplication.getAppSharedPreference().getBoolean(APP_EVER_OPENED, false);
    }

    public static void setUniqueIdentifyID(String registerid) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putString(PREF_UNIQUE_REGISTERID, registerid);
        editor.apply();
    }

    public static String getUniqueIdentifyID() {
        // Returns an empty string, not null, when no id was saved.
        return KPAApplication.getAppSharedPreference().getString(PREF_UNIQUE_REGISTERID, "");
    }

    public static void setNewPUshNotification(int noti) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putInt(PREF_NEW_NOTI, noti);
        editor.apply();
    }

    public static int getNewNotification() {
        return KPAApplication.getAppSharedPreference().getInt(PREF_NEW_NOTI, 0);
    }

    public static void setPushData(String pushData) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putString(PREF_PUSH_DATA, pushData);
        editor.apply();
    }

    public static String getPushData() {
        return KPAApplication.getAppSharedPreference().getString(PREF_PUSH_DATA, "");
    }

    public static void setNotificationnumber(int number) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putInt(PREF_NOTI_TOTAL, number);
        editor.apply();
    }

    public static int getNotificationnumber() {
        return KPAApplication.getAppSharedPreference().getInt(PREF_NOTI_TOTAL, 0);
    }

    /**
     * Serializes the whole list with a new Gson instance and replaces any earlier JSON under this
     * key; a null list is stored as the JSON text null.
     */
    public static void setPushNOtidata(List<PushNotification> notificationList) {
        Gson gson = new Gson();
        String json = gson.toJson(notificationList);
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putString(PREF_JSONDATA, json);
        editor.apply();
    }

    public static String getPushnotidata() {
        // Returns null, not an empty string, when nothing was saved, so callers must check before
        // parsing.
        return KPAApplication.getAppSharedPreference().getString(PREF_JSONDATA, null);

    }

    /**
     * Same scheme as setPushNOtidata but under its own key, so the two lists are stored
     * separately.
     */
    public static void setMainNOtification(List<NotificationItemModel> notificationList) {
        Gson gson = new Gson();
        String json = gson.toJson(notificationList);
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putString(PREF_MAIN, json);
        editor.apply();
    }

    public static String getMainNotification() {
        // Null when never set.
        return KPAApplication.getAppSharedPreference().getString(PREF_MAIN, null);
    }
}
