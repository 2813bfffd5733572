/*
 * Runs one fingerprint check in a dialog. The host sets a CryptoObject, and from onResume to
 * onPause a FingerprintUiHelper built over the dialog's icon and status views listens to the
 * sensor. The helper calls back onAuthenticated or onFailed, and both pass the outcome to the host
 * through notifyHost. A miss leaves the dialog open for another try; only a match or the cancel
 * button closes it.
 */
package com.sylario.keysightpartnerapps.util.fingerprint;

import android.app.Activity;
import android.app.DialogFragment;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.feature.SplashActivity;
import com.sylario.keysightpartnerapps.util.Translate;

/**
 * Asks for a fingerprint with the given CryptoObject. A match closes the dialog and reports true to
 * the host activity; every miss counts HomeActivity.erroDialogTouch up and reports false.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment implements FingerprintUiHelper.Callback {

    private FingerprintManager.CryptoObject mCryptoObject;
    private FingerprintUiHelper mFingerprintUiHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps mCryptoObject through a configuration change, since it is
        // set by a setter and not saved in a bundle.
        setRetainInstance(true);
        // Back presses and outside taps do not close the dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(Translate.getInstance().translate(getString(R.string.fingerprint)));
        View view = inflater.inflate(R.layout.fingerprint_dialog, container, false);
        ((TextView) view.findViewById(R.id.fingerprint_description)).setText(
                Translate.getInstance().translate(getString(R.string.fingerprint_description)));
        TextView cancelButton = (TextView) view.findViewById(R.id.cancel_button);
        cancelButton.setText(Translate.getInstance().translate(getString(R.string.cancel)));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without telling the host anything.
                dismiss();
            }
        });
        mFingerprintUiHelper = KPAApplication.getComponent().provideFingerprintUiHelperBuilder().build(
                (ImageView) view.findViewById(R.id.fingerprint_icon),
                (TextView) view.findViewById(R.id.fingerprint_status), this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening only while resumed frees the sensor whenever the dialog is paused; onPause
        // stops it again.
        mFingerprintUiHelper.startListening(mCryptoObject);
    }

    @Override
    public void onPause() {
        super.onPause();
        mFingerprintUiHelper.stopListening();
    }

    /**
     * Call this before the dialog resumes, since onResume hands this value to the helper.
     */
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        mCryptoObject = cryptoObject;
    }

    @Override
    public void onAuthenticated() {
        // The host is read before dismiss, so the report goes to the activity that showed the
        // dialog whatever the fragment's state is afterwards.
        Activity host = getActivity();
        dismiss();
        notifyHost(host, true);
    }

    @Override
    public void onFailed() {
        HomeActivity.erroDialogTouch++;
        notifyHost(getActivity(), false);
    }

    private void notifyHost(Activity host, boolean authenticated) {
        // Hosts other than SplashActivity and MainActivity get no report.
        if (host instanceof SplashActivity) {
            ((SplashActivity) host).onFingerprintAuthenticated(authenticated);
        } else if (host instanceof MainActivity) {
            ((MainActivity) host).onFingerprintAuthenticated(authenticated);
        }
    }
}
