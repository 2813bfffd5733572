/*
 * Builds the settings screen: switches for auto-update, the two daily-update modes, push
 * notifications, fingerprint unlock, pattern lock and PIN unlock, plus a button to set or change
 * the PIN. onCreateView binds the views and gives each switch a listener that writes its change
 * into KPAPreferences. It then loads the stored values into the switches and sets the visibility
 * of the daily-update group and the PIN button. Turning PIN on with no stored PIN, or pressing the
 * button, opens onClickedSetPINButton's dialog, which checks and saves the PIN and then re-syncs
 * the switches from the stored preferences.
 */
package com.sylario.keysightpartnerapps.feature.settings;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.global.BaseFragment;
import com.sylario.keysightpartnerapps.global.KPAPreferences;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.util.MaterialDialogHelper;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.widget.KPAButton;
import com.sylario.keysightpartnerapps.widget.KPATextView;
import com.sylario.keysightpartnerapps.widget.fingerprint.KPAFingerprintManager;
import com.rey.material.widget.Switch;

public class PreferencesFragment extends BaseFragment {

    Switch prefAutoUpdate;
    /**
     * These two switches are opposite sides of one choice; their listeners keep them from sharing
     * a state, and both write the same daily-as-available preference.
     */
    Switch prefDailyUpdateAsAvailable;
    Switch prefDailyUpdateOnlyWhenWiFiAvailable;
    Switch prefEnablePushNotifications;
    Switch prefTouchID;
    Switch prefPatternLock;
    Switch prefPINID;
    String str1;
    String str2;
    LinearLayout layoutAutoUpdateDetails;
    KPAButton btnSetPIN;
    RelativeLayout rlTouchlayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the layout resource for this screen to the base class.
     */
    @Override
    public int contentLayout() {
        return R.layout.fragment_preferences;
    }


    /**
     * Listeners are attached before the stored values are loaded further down, so any change event
     * the switches raise while loading runs these listeners and writes the loaded values back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The requested orientation applies to the whole host activity, not only to this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        String title = getString(R.string.preferences);
        // The title string is passed through Translate before display; the cast below throws
        // ClassCastException if the host activity is not a MainActivity.
        parentActivity.setTitle(Translate.getInstance().translate(title));
        ((MainActivity) parentActivity).hideSearchBar();

        prefAutoUpdate = (Switch) rootView.findViewById(R.id.switch_preference0);
        prefDailyUpdateAsAvailable = (Switch) rootView.findViewById(R.id.switch_preference1);
        prefDailyUpdateOnlyWhenWiFiAvailable = (Switch) rootView.findViewById(R.id.switch_preference2);
        prefEnablePushNotifications = (Switch) rootView.findViewById(R.id.switch_preference3);
        prefTouchID = (Switch) rootView.findViewById(R.id.switch_preference4);
        prefPatternLock = (Switch) rootView.findViewById(R.id.switch_preference22);
        prefPINID = (Switch) rootView.findViewById(R.id.switch_preference5);
        layoutAutoUpdateDetails = (LinearLayout) rootView.findViewById(R.id.lldaily);
        btnSetPIN = (KPAButton) rootView.findViewById(R.id.btn_set_pin);
        rlTouchlayout=(RelativeLayout)rootView.findViewById(R.id.rltouchid);

        // Each listed label is translated in place; labels not listed here keep their layout text.
        Translate.getInstance().translateText((KPATextView) rootView.findViewById(R.id.txt_name0));
        Translate.getInstance().translateText((KPATextView) rootView.findViewById(R.id.txt_name1));
        Translate.getInstance().translateText((KPATextView) rootView.findViewById(R.id.txt_name2));
        Translate.getInstance().translateText((KPATextView) rootView.findViewById(R.id.txt_name3));
        Translate.getInstance().translateText((KPATextView) rootView.findViewById(R.id.txt_name4));
        Translate.getInstance().translateText((KPATextView) rootView.findViewById(R.id.txt_name5));
        Translate.getInstance().translateText((KPATextView) rootView.findViewById(R.id.txt_authentication_method));

        // Stores the new state and shows the daily-update options only while auto-update is on.
        prefAutoUpdate.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                KPAPreferences.setAutoUpdateEnabled(checked);
                if (checked) {
                    showAutoUpdateDetailedPreferencesVisibility(View.VISIBLE);
                } else {
                    showAutoUpdateDetailedPreferencesVisibility(View.GONE);
                }
            }
        });

        prefDailyUpdateAsAvailable.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                // Keeps the two daily switches opposite: checking this one while the Wi-Fi switch
                // is also checked unchecks the Wi-Fi switch. The stored value is this switch's own
                // state.
                if (prefDailyUpdateOnlyWhenWiFiAvailable.isChecked() == checked) {
                    prefDailyUpdateOnlyWhenWiFiAvailable.setChecked(!checked);
                }
                KPAPreferences.setAutoUpdateDailyAsAvailableEnabled(checked);
            }
        });

        prefDailyUpdateOnlyWhenWiFiAvailable.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (prefDailyUpdateAsAvailable.isChecked() == checked) {
                    prefDailyUpdateAsAvailable.setChecked(!checked);
                }
                // Stores the inverse because this switch is the opposite of daily-as-available:
                // checking Wi-Fi-only (true) saves false, and unchecking it saves true.
                KPAPreferences.setAutoUpdateDailyAsAvailableEnabled(!checked);
            }
        });

        prefEnablePushNotifications.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                KPAPreferences.setPushNotificationsEnabled(checked);
                // Reloads the switch from storage so it shows the value the setter kept rather
                // than the tap itself.
                prefEnablePushNotifications.setChecked(KPAPreferences.isPushNotificationEnabled());
            }
        });

        // Without a fingerprint sensor the Touch ID row is hidden and gets no listener, so that
        // preference is never written from this switch.
        if (!KPAFingerprintManager.getInstance().hasFingerprintSensor()) {
            rlTouchlayout.setVisibility(View.GONE);
        } else {
            prefTouchID.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(Switch view, boolean checked) {
                    KPAPreferences.setTouchIDEnabled(checked);
                    // Both the Touch ID and PIN switches are reloaded after the write, so the
                    // screen shows the stored state of each, whatever the setter changed.
                    prefTouchID.setChecked(KPAPreferences.isTouchIDEnabled());
                    prefPINID.setChecked(KPAPreferences.isPINIDEnabled());
                }
            });
        }

        prefPINID.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                // Turning PIN on with no saved PIN opens the setup dialog instead of storing the
                // choice; the switch stays on until one of the dialog's callbacks sets it from the
                // stored flag.
                if (checked && TextUtils.isEmpty(KPAUserService.getInstance().getUserPIN())) {
                    onClickedSetPINButton();
                } else {
                    KPAPreferences.setPINIDEnabled(checked);
                    // On devices without a sensor, every change attaches a click handler that
                    // shows an error and re-checks the switch when that dialog closes; each new
                    // handler replaces the one set before.
                    if (!KPAFingerprintManager.getInstance().hasFingerprintSensor()) {
                        prefPINID.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MaterialDialogHelper.getInstance().showErrorDialog(parentActivity,
                                        R.string.authenticate_warning, getString(R.string.pin_setup_disable), new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                prefPINID.setChecked(true);
                                            }
                                        });
                            }
                        });
                    }
                    if (KPAFingerprintManager.getInstance().hasFingerprintSensor()) {
                        prefTouchID.setChecked(KPAPreferences.isTouchIDEnabled());
                    }
                    // Reads the switch rather than the argument; the button is shown only when PIN
                    // is on and there is no fingerprint sensor.
                    if (prefPINID.isChecked() && !KPAFingerprintManager.getInstance().hasFingerprintSensor()) {
                        btnSetPIN.setVisibility(View.VISIBLE);
                    } else {
                        btnSetPIN.setVisibility(View.GONE);
                    }
                }
            }
        });

        prefPatternLock.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                KPAPreferences.setPatternLockEnabled(checked);
            }
        });

        // Stored values are applied after all listeners exist; the Wi-Fi switch is read from its
        // own getter, while its listener writes the daily-as-available preference.
        prefAutoUpdate.setChecked(KPAPreferences.isAutoUpdateEnabled());
        prefDailyUpdateAsAvailable.setChecked(KPAPreferences.isAutoUpdateDailyAsAvailableEnabled());
        prefDailyUpdateOnlyWhenWiFiAvailable.setChecked(KPAPreferences.isAutoUpdateDailyOnlyWhenWifiAvailableEnabled());
        prefEnablePushNotifications.setChecked(KPAPreferences.isPushNotificationEnabled());

        if (KPAFingerprintManager.getInstance().hasFingerprintSensor()) {
            prefTouchID.setChecked(KPAPreferences.isTouchIDEnabled());
        }

        prefPINID.setChecked(KPAPreferences.isPINIDEnabled());
        prefPatternLock.setChecked(KPAPreferences.isPatternLockEnabled());

        if (KPAPreferences.isAutoUpdateEnabled()) {
            showAutoUpdateDetailedPreferencesVisibility(View.VISIBLE);
        } else {
            showAutoUpdateDetailedPreferencesVisibility(View.GONE);
        }

        // At startup the button follows only the stored PIN flag, whereas the PIN listener also
        // requires that no fingerprint sensor is present.
        if (KPAPreferences.isPINIDEnabled()) {
            btnSetPIN.setVisibility(View.VISIBLE);

        } else {
            btnSetPIN.setVisibility(View.GONE);
        }

        // The button reads Set PIN while no PIN is saved and Change PIN once one is, translated
        // like the other texts.
        if (TextUtils.isEmpty(KPAUserService.getInstance().getUserPIN())) {
            String label = getString(R.string.set_pin);
            String buttonText = Translate.getInstance().translate(label);
            btnSetPIN.setText(buttonText);
        } else {
            String label = getString(R.string.change_pin);
            String buttonText = Translate.getInstance().translate(label);
            btnSetPIN.setText(buttonText);
        }

        btnSetPIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickedSetPINButton();
            }
        });

        return rootView;
    }

    /**
     * Shows or hides the group of daily-update options; takes a View visibility constant such as
     * View.VISIBLE or View.GONE.
     */
    protected void showAutoUpdateDetailedPreferencesVisibility(int visibility) {
        layoutAutoUpdateDetails.setVisibility(visibility);
    }

    /**
     * Opens the PIN setup dialog with two callbacks: the first checks the two fields and saves the
     * PIN, and the second cancels. Both end by setting the PIN switch from storage, which resets
     * it after an abandoned attempt to turn PIN on.
     */
    protected void onClickedSetPINButton() {
        MaterialDialogHelper.getInstance().showPINSetupDialog(parentActivity, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                View customView = dialog.getCustomView();
                String pin = ((EditText) customView.findViewById(R.id.edit_pin)).getText().toString();
                String pinConfirmation = ((EditText) customView.findViewById(R.id.edit_pin_confirmation)).getText().toString();
                KPATextView txtPINError = (KPATextView) customView.findViewById(R.id.txt_pin_error);

                // Only the length is checked, so exactly four characters are required: for
                // example, '123' or '12345' shows the four-digit error. On either error this
                // callback does not dismiss the dialog, so the user can correct the input.
                if (pin.length() != 4) {
                    txtPINError.setText(R.string.pin_setup_error_not_4_digit);
                    txtPINError.setVisibility(View.VISIBLE);
                } else if (!pin.equals(pinConfirmation)) {
                    txtPINError.setText(R.string.pin_setup_error_not_match);
                    txtPINError.setVisibility(View.VISIBLE);
                } else {
                    // On success the dialog is dismissed, PIN becomes the default method, the PIN
                    // is stored, the button is relabelled, the flag is enabled, and then the
                    // switches are synced from storage.
                    dialog.dismiss();
                    // 1 selects PIN as the default authentication method
                    KPAUserService.getInstance().setDefaultAuthenticationMethod(1);
                    KPAUserService.getInstance().saveUserPIN(pin);

                    String label = getString(R.string.change_pin);
                    String buttonText = Translate.getInstance().translate(label);
                    btnSetPIN.setText(buttonText);
                    KPAPreferences.setPINIDEnabled(true);
                    if (KPAFingerprintManager.getInstance().hasFingerprintSensor()) {
                        prefTouchID.setChecked(KPAPreferences.isTouchIDEnabled());
                    }
                    prefPINID.setChecked(KPAPreferences.isPINIDEnabled());
                    btnSetPIN.setVisibility(View.VISIBLE);
                }
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                // Restores the switch to the stored flag, for example false when the user turned
                // PIN on without a saved PIN and then cancelled.
                prefPINID.setChecked(KPAPreferences.isPINIDEnabled());
            }
        });
    }

}
