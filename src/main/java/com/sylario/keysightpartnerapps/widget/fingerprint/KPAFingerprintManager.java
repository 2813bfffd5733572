package com.sylario.keysightpartnerapps.widget.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.sylario.keysightpartnerapps.KPAApplication;

/**
 * Tells whether fingerprint authentication can be offered. Only API 23 to 28 counts, the range in
 * which the splash screen creates its fingerprint dialog.
 */
public class KPAFingerprintManager {
    private static final KPAFingerprintManager ourInstance = new KPAFingerprintManager();

    public static KPAFingerprintManager getInstance() {
        return ourInstance;
    }

    private KPAFingerprintManager() {
    }

    public boolean hasFingerprintSensor() {
        Context context = KPAApplication.getAppContext();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return false;
        }
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }
}
