/*
 * Runs the splash screen that starts the app's translations and analytics, optionally checks the
 * server for newer content, and then sends the user to HomeActivity. onCreate fetches timestamps
 * when auto-update is on, and every outcome posts message 0 to activityTransitionHandle after
 * SPLASH_TIMEOUT. The handler makes a registered partner pass fingerprint, PIN or a choice between
 * them. Updated content is offered after a successful fingerprint or PIN check, or at once for
 * users who are not registered. Downloads report back through the DownloadEventListener callbacks
 * and EventBus progress events, and a successful download also rewrites the stored timestamp
 * table.
 */
package com.sylario.keysightpartnerapps.feature;

import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.global.BaseActivity;
import com.sylario.keysightpartnerapps.global.DownloaderDialogFragment;
import com.sylario.keysightpartnerapps.global.KPAPreferences;
import com.sylario.keysightpartnerapps.model.BaseEvent;
import com.sylario.keysightpartnerapps.model.DownloadResponse;
import com.sylario.keysightpartnerapps.model.other.Timestamp;
import com.sylario.keysightpartnerapps.model.other.response.TimestampResponse;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.service.database.dao.other.TimestampDao;
import com.sylario.keysightpartnerapps.service.rest.TimeStampRestService;
import com.sylario.keysightpartnerapps.util.EventManager;
import com.sylario.keysightpartnerapps.util.MaterialDialogHelper;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.util.download.DownloadEventListener;
import com.sylario.keysightpartnerapps.util.download.DownloadManager;
import com.sylario.keysightpartnerapps.util.fingerprint.FingerprintAuthenticationDialogFragment;
import com.sylario.keysightpartnerapps.widget.KPATextView;
import com.sylario.keysightpartnerapps.widget.fingerprint.KPAFingerprintManager;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity implements DownloadEventListener {

    /**
     * Delay in milliseconds before message 0 is handled, used on every path out of onCreate.
     */
    private static final int SPLASH_TIMEOUT = 1000;

    /**
     * Created in onCreate only on API 23 to 28 with a fingerprint sensor, and shown by
     * onSelectedFingerprint.
     */
    FingerprintAuthenticationDialogFragment mFragment;
    private static final String DIALOG_FRAGMENT_TAG = "FingerprintDialogFragment";
    /**
     * Alias of the secret key that createKey generates and initCipher reads back from the key
     * store.
     */
    private static final String KEY_NAME = "Sylario Partner Apps";
    Cipher                                    mCipher;
    KeyStore                                  mKeyStore;
    KeyGenerator                              mKeyGenerator;
    /**
     * Static so onEventMainThread can reach the progress dialog that onPreDownload created.
     */
    static DownloaderDialogFragment downloaderFragment;

    /**
     * Count of wrong PIN entries in moveToPINAuthentication. It is static, so it outlives one
     * activity instance and is reset to 0 only when it reaches 5.
     */
    private static int erroDialog = 0;

    /**
     * Total number of items in the running update, set just before updateContent and used as the
     * divisor for progress percentages.
     */
    static private int downloadItemCount;
    /**
     * Only the server timestamps that DownloadManager reports as needing an update. A non-empty
     * list is what makes the update question appear.
     */
    private List<Timestamp> updateAvailableTimestamps;
    /**
     * Full timestamp list from the server. After a successful download it replaces the contents of
     * the timestamp table.
     */
    private List<Timestamp> result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Splash", "ATP");

        setContentView(R.layout.activity_splash);

        // Translate needs the context and assets before getInstance is first called, so these
        // assignments come first.
        Translate.appContext = getApplicationContext();
        Translate.appAssets = getAssets();
        Translate.getInstance();

        // Both lists start empty so size checks work when the timestamp request is skipped or
        // fails.
        updateAvailableTimestamps = new ArrayList<>();
        result = new ArrayList<>();

        // The fingerprint dialog fragment exists only on API 23 through 28 and only when a sensor
        // is present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
        {
            if (KPAFingerprintManager.getInstance().hasFingerprintSensor()) {
                mFragment = new FingerprintAuthenticationDialogFragment();
            }
        }

        KPAAnalyticsService.getInstance().trackOpenUpApp(getApplicationContext());
        // Registration lets onEventMainThread receive download progress events until onDestroy
        // unregisters.
        EventManager.getInstance().register(this);
        // Without auto-update, no timestamps are fetched, so the lists stay empty and no update
        // question is shown.
        if (KPAPreferences.shouldAutoUpdate())
        {
            TimeStampRestService.getGeneralAPIService().getTimestamp()
                    .enqueue(new Callback<TimestampResponse>() {
                        @Override
                        public void onResponse(Call<TimestampResponse> call, Response<TimestampResponse> response) {
                            // an error response carries no body; continue as without an update
                            if (response.body() == null) {
                                activityTransitionHandle.sendEmptyMessageDelayed(0, SPLASH_TIMEOUT);
                                return;
                            }
                            // Keeps the whole server list for onPostDownload, which writes it to
                            // the database.
                            result = response.body().getResponse();
                            // DownloadManager filters the full list down to the entries that need
                            // an update.
                            updateAvailableTimestamps = DownloadManager.getInstance().getUpdateAvailableTimestamps(result);

                            if (updateAvailableTimestamps.size() > 0) {
                                activityTransitionHandle.sendEmptyMessageDelayed(0, SPLASH_TIMEOUT);
                            } else {
                                activityTransitionHandle.sendEmptyMessageDelayed(0, SPLASH_TIMEOUT);
                            }
                        }

                        @Override
                        public void onFailure(Call<TimestampResponse> call, Throwable t) {
                            // A network failure leaves both lists empty, so the flow goes on with
                            // no update.
                            activityTransitionHandle.sendEmptyMessageDelayed(0, SPLASH_TIMEOUT);
                        }
                    });
        }else{
            activityTransitionHandle.sendEmptyMessageDelayed(0, SPLASH_TIMEOUT);
        }
    }

    /**
     * Handles only what == 0 and runs on the thread that created it, here the main thread.
     */
    Handler activityTransitionHandle = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void handleMessage(Message msg) {

            if (msg.what == 0) {
                // The key store, key generator and cipher come from the application component.
                // createKey and initCipher need them, so they must be set before
                // onSelectedFingerprint runs.
                if (KPAFingerprintManager.getInstance().hasFingerprintSensor()) {
                    // check if the device has a fingerprint sensor
                    mKeyStore = KPAApplication.getComponent().providesKeystore();
                    mKeyGenerator = KPAApplication.getComponent().providesKeyGenerator();
                    mCipher = KPAApplication.getComponent().providesCipher();
                }
                if (KPAUserService.getInstance().isPartnerRegistered())
                {
                    // Stored method 0 means fingerprint and 1 means PIN. Any other value, such as
                    // one that was never set, opens the choice dialog.
                    switch (KPAUserService.getInstance().getDefaultAuthenticationMethod()) {
                        case 0:
                            onSelectedFingerprint();
                            break;
                        case 1:
                            moveToPINAuthentication();
                            break;
                        default:
                            showAuthenticationMethodChoiceDialog();
                            break;
                    }
                } else {
                    // Users who are not registered skip authentication, so they go straight to the
                    // update question or the next screen.
                    if (updateAvailableTimestamps.size() > 0) {
                        MaterialDialogHelper.getInstance().showUpdateContentQuestionDialog(SplashActivity.this, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Set before updateContent so progress events that arrive during
                                // the download divide by this batch size.
                                downloadItemCount = updateAvailableTimestamps.size();

                                // A copy of the list is passed, so the field is not shared with
                                // the download manager.
                                DownloadManager.getInstance().updateContent(new ArrayList<Timestamp>(updateAvailableTimestamps),
                                        KPAUserService.getInstance().getUserRegion(),
                                        KPAUserService.getInstance().getUserLanguage(), SplashActivity.this);
                            }
                        }, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                gotoNextScreen();
                            }
                        });
                    } else {
                        gotoNextScreen();
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending transition messages must not run on a destroyed activity.
        activityTransitionHandle.removeCallbacksAndMessages(null);
        // Matches the register call in onCreate.
        EventManager.getInstance().unregister(this);
    }

    private void gotoNextScreen() {
        // Starts HomeActivity with animation argument 2, then removes this activity so that back
        // does not return to the splash screen.
        pushNewActivityAnimated(HomeActivity.class, 2);
        popOverCurActivityAnimated();
    }

    private void showAuthenticationMethodChoiceDialog() {
        boolean hasTouchID = KPAFingerprintManager.getInstance().hasFingerprintSensor();
        String fingerPrint = Translate.getInstance().translate(getString(R.string.fingerprint));
        String pin = Translate.getInstance().translate(getString(R.string.pin));
        // Without a sensor the list holds only the PIN item, so index 0 can mean either method.
        String[] items = hasTouchID ? new String[]{fingerPrint, pin} : new String[]{pin};

        MaterialDialogHelper.getInstance().showListDialog(this, R.string.authentication_method, items, R.string.choose,
                new MaterialDialog.ListCallbackSingleChoice() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Index 0 is checked against the fingerprint label because it is PIN when
                        // there is no sensor. For example, with no sensor, items = {pin}, and
                        // choosing index 0 calls onSelectedPIN.
                        switch (which) {
                            case 0:
                                // Touch ID is enabled before onSelectedFingerprint is called,
                                // because that method reopens this dialog when Touch ID is off.
                                if (text.equals(fingerPrint)) {
                                    KPAPreferences.setTouchIDEnabled(true);
                                    onSelectedFingerprint();
                                    KPAUserService.getInstance().setDefaultAuthenticationMethod(0);
                                } else {
                                    onSelectedPIN();
                                }
                                break;
                            case 1:
                                onSelectedPIN();
                                break;
                        }
                        // The returned value tells the list dialog that no item stays selected.
                        return false;
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void onSelectedFingerprint() {
        // If Touch ID is off, the user is sent back to the method choice instead of a fingerprint
        // prompt.
        if (!KPAPreferences.isTouchIDEnabled()) {
            showAuthenticationMethodChoiceDialog();
            return;
        }

        // Without a sensor this returns without showing anything.
        if (!KPAFingerprintManager.getInstance().hasFingerprintSensor()) {
            return;
        }

        // The key is generated on each call before the cipher is initialised with it.
        createKey();

        //
        // create cryptoObject
        //
        if (initCipher()) {
            // creating objects + steps to display the fingerPrint dialog
            try {
                // The cipher is wrapped as the crypto object the fingerprint dialog authenticates
                // with.
                mFragment.setCryptoObject(new FingerprintManager.CryptoObject(mCipher));
                mFragment.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                // If showing the fragment throws IllegalStateException, the user falls back to
                // choosing a method again.
                showAuthenticationMethodChoiceDialog();
            }
        }
    }

    private void onSelectedPIN() {
        MaterialDialogHelper.getInstance().showPINSetupDialog(this,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The PIN fields are read from the custom view in the setup dialog layout.
                        View dialogView = dialog.getCustomView();
                        String txtPIN = ((EditText) dialogView.findViewById(R.id.edit_pin)).getText().toString();
                        String txtPINConfirmation = ((EditText) dialogView.findViewById(R.id.edit_pin_confirmation)).getText().toString();
                        KPATextView txtError = (KPATextView) dialogView.findViewById(R.id.txt_pin_error);

                        // The PIN must be exactly 4 characters. Errors are shown inside the
                        // dialog, and only the success branch dismisses it.
                        if (txtPIN.length() != 4) {
                            txtError.setText(R.string.pin_setup_error_not_4_digit);
                            txtError.setVisibility(View.VISIBLE);
                        } else if (!txtPIN.equals(txtPINConfirmation)) {
                            txtError.setText(R.string.pin_setup_error_not_match);
                            txtError.setVisibility(View.VISIBLE);
                        } else {
                            // Save User PIN and move to Home
                            dialog.dismiss();
                            // PIN becomes the stored default method, matching case 1 in the
                            // handler switch for later launches.
                            KPAUserService.getInstance().setDefaultAuthenticationMethod(1);
                            KPAUserService.getInstance().saveUserPIN(txtPIN);
                            // go to home
                            gotoNextScreen();
                        }
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancelling PIN setup goes back to the method choice.
                        showAuthenticationMethodChoiceDialog();
                    }
                });
    }

    private void moveToPINAuthentication() {
        String ok = getString(R.string.ok);
        String transl_ok = Translate.getInstance().translate(ok);
        // autoDismiss is off, so the dialog stays open on a wrong PIN until the code dismisses it.
        // setCancelable(false) also blocks back and outside taps.
        new MaterialDialog.Builder(this)
                .title(R.string.pin)
                .customView(R.layout.layout_pin_auth, false)
                .autoDismiss(false)
                .positiveText(transl_ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        EditText txtPincode = (EditText) dialog.findViewById(R.id.edit_pin);
                        String pin = txtPincode.getText().toString();

                        // The entry is compared with the PIN saved by saveUserPIN during setup.
                        if (pin.equals(KPAUserService.getInstance().getUserPIN())) {
                            dialog.dismiss();

                            if (updateAvailableTimestamps.size() > 0) {
                                MaterialDialogHelper.getInstance().showUpdateContentQuestionDialog(SplashActivity.this, new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                        downloadItemCount = updateAvailableTimestamps.size();
                                        DownloadManager.getInstance().updateContent(new ArrayList<Timestamp>(updateAvailableTimestamps),
                                                KPAUserService.getInstance().getUserRegion(),
                                                KPAUserService.getInstance().getUserLanguage(), SplashActivity.this);
                                    }
                                }, new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        gotoNextScreen();
                                    }
                                });
                            } else {
                                dialog.dismiss();
                                gotoNextScreen();
                            }
                        } else {
                            KPATextView txtError = (KPATextView) dialog.findViewById(R.id.txt_pin_error);

                            erroDialog++;
                            // On the fifth wrong entry in a row the activity finishes and the
                            // counter restarts at 0. For example, after four earlier failures, the
                            // next wrong PIN makes erroDialog 5 and closes the screen.
                            if(erroDialog == 5)
                            {
                                dialog.dismiss();
                                erroDialog = 0;
                                finish();
                            }
                            else
                            {
                                // A PIN that is not 4 characters shows the inline error and keeps
                                // the dialog open. A wrong 4-character PIN closes it and shows an
                                // error dialog.
                                if (pin.length() != 4) {
                                    txtError.setVisibility(View.VISIBLE);
                                } else {
                                    dialog.dismiss();
                                    MaterialDialogHelper.getInstance().showErrorDialog(SplashActivity.this, R.string.authenticate_error, getString(R.string.pin_setup_error_incorrect),
                                            new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    // Dismissing the error dialog opens a new PIN
                                                    // dialog. The static counter carries over, so the
                                                    // limit of 5 still applies.
                                                    moveToPINAuthentication();
                                                }
                                            });
                                }
                            }
                        }
                    }
                })
                .negativeText(R.string.cancel).negativeColorRes(R.color.sylario_dark_grey)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // Cancelling PIN entry closes the splash activity.
                        finish();
                    }
                })
                .show().setCancelable(false)
        ;
    }

    ////////////////////////////////////////////////////////////////
    //
    // Events
    //
    /////////////////////////////////////////////////////////////////////


    public void onFingerprintAuthenticated(boolean success) {
        // Success also runs the update question or moves on, the same way a correct PIN does.
        if (success) {
            // A successful fingerprint resets the failure counter shared with HomeActivity.
            HomeActivity.erroDialogTouch = 0;
            if (updateAvailableTimestamps.size() > 0) {
                MaterialDialogHelper.getInstance().showUpdateContentQuestionDialog(SplashActivity.this, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        downloadItemCount = updateAvailableTimestamps.size();
                        DownloadManager.getInstance().updateContent(new ArrayList<Timestamp>(updateAvailableTimestamps),
                                KPAUserService.getInstance().getUserRegion(),
                                KPAUserService.getInstance().getUserLanguage(), SplashActivity.this);
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        gotoNextScreen();
                    }
                });
            } else {
                gotoNextScreen();
            }
        }
        else
        {
            Log.e("log","==SplashTouchERROR==" + HomeActivity.erroDialogTouch);
            // A failed check finishes the activity only when the shared counter stands at exactly
            // 5, and resets it first. Otherwise nothing happens here.
            if(HomeActivity.erroDialogTouch == 5)
            {
                HomeActivity.erroDialogTouch = 0;
                finish();
            }
        }
    }

    private boolean initCipher() {
        try {
            // load(null) opens the key store without an input stream, which is how the Android key
            // store is loaded.
            mKeyStore.load(null);
            // The key is read back under the same alias that createKey used.
            SecretKey key = (SecretKey) mKeyStore.getKey(KEY_NAME, null);
            // Encrypt mode is enough for the crypto object. The key requires user authentication,
            // so the cipher can only be used after a successful fingerprint check.
            mCipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void createKey() {
        try {
            // The key store must be loaded before the generator creates the entry under KEY_NAME.
            mKeyStore.load(null);
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder

            mKeyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            // The generated key has encrypt and decrypt purposes, CBC with PKCS7 padding, and
            // needs user authentication before each use.
            mKeyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            // Key store or algorithm errors are rethrown unchecked, so onSelectedFingerprint stops
            // at createKey and never reaches initCipher.
            throw new RuntimeException(exc);
        }

    }

    @Override
    public void onPreDownload() {
        // The fragment is kept in the static field so progress events can find its dialog.
        downloaderFragment = new DownloaderDialogFragment();
        showDialogFragment(downloaderFragment);
    }

    @Override
    public void onPostDownload(DownloadResponse response) {
        if (response.isSucceeded()) {
            // The content flags change only on success. After a failure, dismissing the error
            // dialog goes on to the next screen with the content already stored.
            KPAUserService.getInstance().setContentDownloaded(true);
            KPAUserService.getInstance().setShouldUpdateContent(false);
            // The timestamp table is dropped, recreated and filled with the full server list in
            // result once the update succeeded, so the stored timestamps match what was fetched.
            TimestampDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
            TimestampDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
            // Writes the full list from result in one transaction, not just
            // updateAvailableTimestamps.
            DatabaseManager.getInstance().getDaoSession().getTimestampDao().insertInTx(result);
            gotoNextScreen();
        } else {
            // The error type and message from the download response are shown directly.
            MaterialDialogHelper.getInstance().showErrorDialog(this, response.getErrorType(), response.getErrorMessage(),
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            gotoNextScreen();
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Other events sent through the EventManager bus are ignored.
        if (EventManager.isEvent(event, "EVENT_DOWNLOAD_PROGRESS_INCREASED")) {
            // The event payload is the number of items finished so far.
            Integer val = (Integer) event.object;
            if (downloaderFragment != null && downloaderFragment.getDialog() != null) {
                // Converts the count to a percentage with integer division. For example, 3 of 12
                // items gives 3 * 100 / 12 = 25. The null checks skip events that arrive before
                // the dialog exists.
                downloaderFragment.getDialog().setProgress(val * 100 / downloadItemCount);
            }
        }
    }

}
