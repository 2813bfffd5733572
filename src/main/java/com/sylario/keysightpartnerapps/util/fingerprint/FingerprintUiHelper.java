/*
 * Wraps FingerprintManager.authenticate for one dialog. startListening opens a scan with a fresh
 * CancellationSignal, and the framework calls back into this class. Each result updates the icon
 * and status text, and a match or a miss then also reaches the Callback. stopListening cancels the
 * scan and marks the cancel as its own, so the error that follows is not shown. Instances come
 * only from FingerprintUiHelperBuilder, which holds the FingerprintManager.
 */
package com.sylario.keysightpartnerapps.util.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.util.Translate;

/**
 * Listens to the fingerprint sensor for one dialog and shows each result in its icon and status
 * text.
 */
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    public interface Callback {
        void onAuthenticated();

        void onFailed();
    }

    private final FingerprintManager mFingerprintManager;
    private final ImageView mIcon;
    private final TextView mStatusTextView;
    private final Callback mCallback;
    private CancellationSignal mCancellationSignal;
    private boolean mSelfCancelled;

    private FingerprintUiHelper(FingerprintManager fingerprintManager, ImageView icon, TextView statusTextView, Callback callback) {
        mFingerprintManager = fingerprintManager;
        mIcon = icon;
        mStatusTextView = statusTextView;
        mCallback = callback;
    }

    public boolean isFingerprintAuthAvailable() {
        return mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints();
    }

    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        // Without detected hardware or an enrolled finger, nothing is started and no callback ever
        // fires.
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        mCancellationSignal = new CancellationSignal();
        // Reset so that errors from this new scan are shown again.
        mSelfCancelled = false;
        mFingerprintManager.authenticate(cryptoObject, mCancellationSignal, 0, this, null);
        mIcon.setImageResource(R.drawable.ic_fingerprint);
    }

    public void stopListening() {
        if (mCancellationSignal != null) {
            // Set before cancel, because cancelling makes the framework report an error that
            // onAuthenticationError must then ignore.
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            // Clearing the signal makes a second stopListening call do nothing.
            mCancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!mSelfCancelled) {
            showError(errString);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help hints are shown with the error icon but are not passed to the Callback.
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        showError(Translate.getInstance().translate(mIcon.getResources().getString(R.string.fingerprint_not_recognized)));
        // A miss does not end the scan, so the user can try again; the dialog counts the miss
        // through onFailed.
        mCallback.onFailed();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        mIcon.setImageResource(R.drawable.ic_fingerprint_success);
        mStatusTextView.setText(Translate.getInstance().translate(mIcon.getResources().getString(R.string.fingerprint_success)));
        mCallback.onAuthenticated();
    }

    private void showError(CharSequence error) {
        mIcon.setImageResource(R.drawable.ic_fingerprint_error);
        mStatusTextView.setText(error);
    }

    public static class FingerprintUiHelperBuilder {
        private final FingerprintManager mFingerprintManager;

        public FingerprintUiHelperBuilder(FingerprintManager fingerprintManager) {
            mFingerprintManager = fingerprintManager;
        }

        /**
         * The constructor is private, so this is the only way to create a helper.
         */
        public FingerprintUiHelper build(ImageView icon, TextView statusTextView, Callback callback) {
            return new FingerprintUiHelper(mFingerprintManager, icon, statusTextView, callback);
        }
    }
}
