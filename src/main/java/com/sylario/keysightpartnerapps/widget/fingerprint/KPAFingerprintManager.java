package com.sylario.keysightpartnerapps.widget.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.sylario.keysightpartnerapps.KPAApplication;

/**
 * Tells whether fingerprint authentication can be offered: the device has a fingerprint sensor.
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
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }
}
