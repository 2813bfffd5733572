/*
 * Builds and shows the app's MaterialDialogs-based popups (progress, error, list, PIN,
 * verification-code and confirmation prompts) and hosts each one in a MaterialDialogFragment.
 * Every show method follows the same path. It first calls dismiss() to close whatever the helper
 * showed last, then creates a new fragment and builds and shows the dialog from getDialogBuilder
 * or getListDialogBuilder. It then attaches that dialog with setDialog and hands the fragment to
 * BaseActivity.showDialogFragment. The single sharedDialogFragment field is the only state, so the
 * helper tracks one dialog at a time and each new dialog replaces the previous one. Most visible
 * strings are resolved from resources and passed through Translate, and button actions reach
 * callers through the callbacks they supply.
 */
package com.sylario.keysightpartnerapps.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.global.BaseActivity;
import com.sylario.keysightpartnerapps.global.MaterialDialogFragment;

import java.io.IOException;

/**
 * Used as a singleton through getInstance(), so every screen works on the same
 * sharedDialogFragment and a dialog opened from one place closes one opened from another.
 */
public class MaterialDialogHelper {

    /**
     * Holds the fragment of the most recently shown dialog. It is reassigned by each show method
     * right after dismiss() and is never set back to null, so dismiss() can run again on a
     * fragment that is already closed.
     */
    private MaterialDialogFragment sharedDialogFragment;

    /**
     * Created eagerly when the class loads, so getInstance() needs no lazy check.
     */
    private static MaterialDialogHelper ourInstance = new MaterialDialogHelper();

    public static MaterialDialogHelper getInstance() {
        return ourInstance;
    }

    /**
     * Base style for every dialog here: red widgets, blue positive and dark grey negative buttons,
     * and cancelable(false), so back press and outside touches do nothing unless a caller
     * overrides it, as showRegistrationRequiredDialog does. A fresh builder is returned per call,
     * so chained settings never carry over between dialogs.
     */
    public MaterialDialog.Builder getDialogBuilder(Context context) {
        return new MaterialDialog.Builder(context).title("")
                .widgetColorRes(R.color.sylario_red)
                .positiveColorRes(R.color.sylario_blue)
                .negativeColorRes(R.color.sylario_dark_grey)
                .cancelable(false);
    }

    public MaterialDialogFragment showProgressDialog(BaseActivity activity, String title) {

        // Closing the previous dialog first keeps only one helper-managed dialog on screen.
        dismiss();

        sharedDialogFragment = new MaterialDialogFragment();
        // progress(true, 0) gives an indeterminate spinner, so the max of 0 is unused. With no
        // buttons and a non-cancelable base, the dialog stays until dismiss() or the returned
        // fragment closes it.
        MaterialDialog materialDialog = getDialogBuilder(activity).title(title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .show();
        // The dialog is already visible from the builder's show(). The fragment is attached
        // afterwards so the activity can manage it through its fragment API.
        sharedDialogFragment.setDialog(materialDialog);
        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Same as the String overload, but the title is a string resource id and is not passed through
     * Translate.
     */
    public MaterialDialogFragment showProgressDialog(BaseActivity activity,int title) {

        dismiss();

        sharedDialogFragment = new MaterialDialogFragment();
        MaterialDialog materialDialog = null;
        // Any exception while building or showing is printed and swallowed instead of reaching the
        // caller. The fragment is still created, registered and returned.
        try{
            materialDialog = getDialogBuilder(activity).title(title)
                    .content(R.string.please_wait)
                    .progress(true, 0)
                    .show();
        }catch(Exception ex){
            ex.printStackTrace();
        }

        sharedDialogFragment.setDialog(materialDialog);
        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * One-button message dialog: the title, the message and the OK label each go through
     * Translate. A non-null onDismissListener is handed to the fragment so the caller can continue
     * once the user closes it; null just skips that step.
     */
    public MaterialDialogFragment showErrorDialog(BaseActivity activity, String title, String message,
                                                  DialogInterface.OnDismissListener onDismissListener) {

        dismiss();

        String title1 = Translate.getInstance().translate(title);
        String content = Translate.getInstance().translate(message);

        sharedDialogFragment = new MaterialDialogFragment();
        MaterialDialog materialDialog = getDialogBuilder(activity).title(title1)
                .content(content)
                .positiveText(Translate.getInstance().translate(activity.getString(R.string.ok)))
                .show();

        if (onDismissListener != null) {
            sharedDialogFragment.setOnDismissListener(onDismissListener);
        }

        sharedDialogFragment.setDialog(materialDialog);
        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Variant without a title. Only the message and the OK label are translated, and the title
     * stays as set by getDialogBuilder.
     */
    public MaterialDialogFragment showErrorDialog(BaseActivity activity, String message,
                                                  DialogInterface.OnDismissListener onDismissListener) {

        dismiss();

        String content = Translate.getInstance().translate(message);

        sharedDialogFragment = new MaterialDialogFragment();
        MaterialDialog materialDialog = getDialogBuilder(activity).content(content)
                .positiveText(Translate.getInstance().translate(activity.getString(R.string.ok)))
                .show();

        if (onDismissListener != null) {
            sharedDialogFragment.setOnDismissListener(onDismissListener);
        }

        sharedDialogFragment.setDialog(materialDialog);
        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Variant that takes the title as a resource id. It is resolved with getString before
     * translation and otherwise behaves like the String overload.
     */
    public MaterialDialogFragment showErrorDialog(BaseActivity activity, int title, String message,
                                                  DialogInterface.OnDismissListener onDismissListener) {

        dismiss();

        String content = Translate.getInstance().translate(message);
        String title1 = activity.getString(title);
        title1= Translate.getInstance().translate(title1);

        sharedDialogFragment = new MaterialDialogFragment();
        MaterialDialog materialDialog = getDialogBuilder(activity).title(title1)
                .content(content)
                .positiveText(Translate.getInstance().translate(activity.getString(R.string.ok)))
                .show();

        if (onDismissListener != null) {
            sharedDialogFragment.setOnDismissListener(onDismissListener);
        }

        sharedDialogFragment.setDialog(materialDialog);
        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Single-choice list with a positive button. The title and button label come from resource ids
     * and are translated, the items are shown as given, the choice callback is wired through
     * getListDialogBuilder, and ok runs on the positive button.
     */
    public MaterialDialogFragment showListDialog(BaseActivity activity, int title, String[] items,
                                                 int positiveText,
                                                 MaterialDialog.ListCallbackSingleChoice callback,MaterialDialog.SingleButtonCallback ok) {

        dismiss();

        String titleValue = activity.getString(title);
        String title1= Translate.getInstance().translate(titleValue);
        String ok1= Translate.getInstance().translate(activity.getString(positiveText));
        sharedDialogFragment = new MaterialDialogFragment();
        MaterialDialog materialDialog = getListDialogBuilder(activity, callback).title(title1)
                .items(items)
                .positiveText(ok1)
                .onPositive(ok).show();
        // Set after show(), this overrides the -1 (nothing selected) from getListDialogBuilder, so
        // the first row starts checked.
        materialDialog.setSelectedIndex(0);
        sharedDialogFragment.setDialog(materialDialog);
        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Same list dialog without a positive callback, preselecting a row the caller chooses. The
     * translated positive label ends up in yes and the translated title in no.
     */
    public MaterialDialogFragment showListDialog(BaseActivity activity, int title, String[] items,
                                                 int positiveText,
                                                 MaterialDialog.ListCallbackSingleChoice callback, int position) {

        dismiss();

        String ok= activity.getString(positiveText);
        String yes= Translate.getInstance().translate(ok);

        String cancel= activity.getString(title);
        String no= Translate.getInstance().translate(cancel);
        sharedDialogFragment = new MaterialDialogFragment();
        MaterialDialog materialDialog = getListDialogBuilder(activity, callback)
                .title(no)
                .items(items)
                .positiveText(yes).show();
        // -1 means no preference and falls back to the first row. For example, position 3 checks
        // the fourth item and position -1 checks item 0; any other value is passed on as is.
        if(position!=-1){
            materialDialog.setSelectedIndex(position);
        }else {
            materialDialog.setSelectedIndex(0);
        }
        sharedDialogFragment.setDialog(materialDialog);
        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }


    /**
     * Shared base for both list dialogs. It starts with no item selected (-1) and routes the
     * single-choice callback to the caller.
     */
    private MaterialDialog.Builder getListDialogBuilder(BaseActivity activity,
                                                        MaterialDialog.ListCallbackSingleChoice callback) {
        return getDialogBuilder(activity).itemsCallbackSingleChoice(-1, callback);
    }

    /**
     * PIN entry with confirmation in an inflated layout. The hints of its two fields are
     * translated in place before the view goes into the dialog. autoDismiss(false) keeps the
     * dialog open on button presses, so the callbacks decide when it closes.
     */
    public MaterialDialogFragment showPINSetupDialog(BaseActivity activity, MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback ) {

        dismiss();

        String title= activity.getString(R.string.pin_setup);
        String titleST= Translate.getInstance().translate(title);
        // Inflated with a null parent because the dialog, not a view group, becomes the view's
        // host.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_pin_setup, null);

        TextView editTextConformPassword = (TextView) view.findViewById(R.id.edit_pin_confirmation);
        // getHint() is dereferenced, so both fields must define a hint in the layout; otherwise
        // this throws before any dialog is built, after dismiss() has already closed the previous
        // one.
        String conformHint = editTextConformPassword.getHint().toString();
        editTextConformPassword.setHint(Translate.getInstance().translate(conformHint));

        TextView editPinPassword = (TextView) view.findViewById(R.id.edit_pin);
        String hintPass = editPinPassword.getHint().toString();
        editPinPassword.setHint(Translate.getInstance().translate(hintPass));

        sharedDialogFragment = new MaterialDialogFragment();
        // customView(view, false) places the view without wrapping it in a scroll container.
        MaterialDialog materialDialog = getDialogBuilder(activity).title(titleST)
                .customView(view, false)
                .positiveText(Translate.getInstance().translate(activity.getString(R.string.ok)))
                .onPositive(positiveCallback)
                .negativeText(Translate.getInstance().translate(activity.getString(R.string.cancel)))
                .onNegative(negativeCallback)
                .autoDismiss(false)
                .show();

        sharedDialogFragment.setDialog(materialDialog);
        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * PIN prompt built from a layout resource rather than an inflated view, so its fields are not
     * translated here and the title resource is used as is. Only the button labels pass through
     * Translate, and buttons do not auto-dismiss.
     */
    public MaterialDialogFragment showPINAuthanticationSetupDialog(BaseActivity activity, MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback ) {

        dismiss();

        sharedDialogFragment = new MaterialDialogFragment();
        MaterialDialog materialDialog = getDialogBuilder(activity).title(R.string.pin)
                .customView(R.layout.layout_pin_auth, false)
                .positiveText(Translate.getInstance().translate(activity.getString(R.string.ok)))
                .onPositive(positiveCallback)
                .negativeText(Translate.getInstance().translate(activity.getString(R.string.cancel)))
                .onNegative(negativeCallback)
                .autoDismiss(false)
                .show();

        sharedDialogFragment.setDialog(materialDialog);
        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Same flow as showPINSetupDialog, differing only in the inflated layout_pin_change view. That
     * layout must also provide the two field ids with hints, and the pin_setup title is kept.
     */
    public MaterialDialogFragment showPINChangeDialog(BaseActivity activity, MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback ) {

        dismiss();

        String title= activity.getString(R.string.pin_setup);
        String titleST= Translate.getInstance().translate(title);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_pin_change, null);

        TextView editTextConformPassword = (TextView) view.findViewById(R.id.edit_pin_confirmation);
        String conformHint = editTextConformPassword.getHint().toString();
        editTextConformPassword.setHint(Translate.getInstance().translate(conformHint));

        TextView editPinPassword = (TextView) view.findViewById(R.id.edit_pin);
        String hintPass = editPinPassword.getHint().toString();
        editPinPassword.setHint(Translate.getInstance().translate(hintPass));

        sharedDialogFragment = new MaterialDialogFragment();
        MaterialDialog materialDialog = getDialogBuilder(activity).title(titleST)
                .customView(view, false)
                .positiveText(Translate.getInstance().translate(activity.getString(R.string.ok)))
                .onPositive(positiveCallback)
                .negativeText(Translate.getInstance().translate(activity.getString(R.string.cancel)))
                .onNegative(negativeCallback)
                .autoDismiss(false)
                .show();

        sharedDialogFragment.setDialog(materialDialog);
        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Numeric PIN prompt that uses the dialog's built-in input field instead of a custom layout.
     * The translated pin_hint string becomes the field hint and the prefill is empty.
     */
    public MaterialDialogFragment showPINAuthenticationDialog(BaseActivity activity, MaterialDialog.SingleButtonCallback
            positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback) {

        dismiss();

        String pin= activity.getString(R.string.pin_hint);
        String hint= Translate.getInstance().translate(pin);
        sharedDialogFragment = new MaterialDialogFragment();
        // Combining the number class with the password variation gives a digit keypad and masks
        // the typed text. inputRange(4, 4, ...) accepts exactly four characters, so 3 or 5 digits
        // fall outside the range and are flagged with the given color. alwaysCallInputCallback
        // makes the callback run on every change, not only on submit.
        MaterialDialog materialDialog = getDialogBuilder(activity).title(R.string.pin).content(R.string.pin_description)
                .inputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .inputRange(4, 4, R.color.md_red_50)
                .alwaysCallInputCallback()
                .input(hint, "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                        if (input.length() == 4) {
                            try {
                                throw new IOException("Enter only 4 digit");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                })
                .onPositive(positiveCallback)
                .negativeText(Translate.getInstance().translate(activity.getString(R.string.cancel)))
                .onNegative(negativeCallback)
                .show();

        // getInputEditText() is checked before use. IME_FLAG_NO_EXTRACT_UI keeps the keyboard from
        // switching to a full-screen editor in landscape, so the dialog stays visible while
        // typing.
        if (materialDialog.getInputEditText() != null) {
            materialDialog.getInputEditText().setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }

        sharedDialogFragment.setDialog(materialDialog);
        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Titled dialog holding the layout_select_company view with only a cancel button. The title
     * and cancel label are translated.
     */
    public MaterialDialogFragment showCompanySelectionDialog(final BaseActivity activity, int titleID) {

        dismiss();

        sharedDialogFragment = new MaterialDialogFragment();
        MaterialDialog mMaterialDialog = getInstance().getDialogBuilder(activity)
                .title(Translate.getInstance().translate(activity.getString(titleID)))
                .customView(R.layout.layout_select_company, false)
                .negativeText(Translate.getInstance().translate(activity.getString(R.string.cancel)))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Needed because autoDismiss(false) stops buttons from closing the dialog
                        // on their own. The dialog is closed directly here, so
                        // sharedDialogFragment still points at its fragment until the next
                        // dismiss().
                        dialog.dismiss();
                    }
                })
                .autoDismiss(false)
                .show();
        sharedDialogFragment.setDialog(mMaterialDialog);

        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Same shape as showCompanySelectionDialog, reusing the layout_select_company view under the
     * reg_type_title heading.
     */
    public MaterialDialogFragment showRegTypeSelectionDialog(final BaseActivity activity) {

        dismiss();

        sharedDialogFragment = new MaterialDialogFragment();
        MaterialDialog mMaterialDialog = getInstance().getDialogBuilder(activity)
                .title(Translate.getInstance().translate(activity.getString(R.string.reg_type_title)))
                .customView(R.layout.layout_select_company, false)
                .negativeText(Translate.getInstance().translate(activity.getString(R.string.cancel)))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .autoDismiss(false)
                .show();
        sharedDialogFragment.setDialog(mMaterialDialog);

        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Free-text code entry whose input callback does nothing, so the typed text is not handled
     * here. With autoDismiss(false), the positive and negative callbacks are responsible for
     * closing the dialog. The title, description and field hint come from resources without
     * Translate; only the cancel label is translated.
     */
    public MaterialDialogFragment showPartnerVerificationCodeCheckDialog(final BaseActivity activity, MaterialDialog.SingleButtonCallback
            positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback) {

        dismiss();

        sharedDialogFragment = new MaterialDialogFragment();
        MaterialDialog materialDialog = getDialogBuilder(activity).title(R.string.verification_code).content(R.string.verification_code_description)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(activity.getString(R.string.verification_code), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                })
                .onPositive(positiveCallback)
                .negativeText(Translate.getInstance().translate(activity.getString(R.string.cancel)))
                .onNegative(negativeCallback)
                .autoDismiss(false)
                .show();

        // Same keyboard setting as the PIN prompt, so typing happens inside the dialog.
        if (materialDialog.getInputEditText() != null) {
            materialDialog.getInputEditText().setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }

        sharedDialogFragment.setDialog(materialDialog);
        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Two-button prompt offering registration. Unlike the other dialogs here it is cancelable, so
     * back press or an outside touch closes it, and the negative button has no callback of its
     * own.
     */
    public MaterialDialogFragment showRegistrationRequiredDialog(final BaseActivity activity) {

        dismiss();

        sharedDialogFragment = new MaterialDialogFragment();
        String title= activity.getString(R.string.this_content_requires_registration);
        String message= Translate.getInstance().translate(title);
        String ok= activity.getString(R.string.register_now);
        String yes= Translate.getInstance().translate(ok);
        String cancel= activity.getString(R.string.register_later);
        String no= Translate.getInstance().translate(cancel);
        // The title and both button labels are resolved from resources and translated. The
        // question text is used as the title, and there is no content line.
        MaterialDialog materialDialog = getDialogBuilder(activity).title(message)
                .positiveText(yes)
                .negativeText(no)
                .cancelable(true)
                .show();
        // The positive handler is attached through the shown dialog's builder after show(), not in
        // the chain above.
        materialDialog.getBuilder()
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Opens the partner registration screen
                        Bundle bundle = new Bundle();
                        // Both extras travel in the bundle handed to pushNewActivityAnimated, with
                        // MainActivity as the target, exactly as written.
                        bundle.putInt("extra_initial_screen", 7);
                        bundle.putString("EXTRA_DATA", "EXTRA_DATA_PARTNER_REGISTRATION");

                        activity.pushNewActivityAnimated(MainActivity.class, bundle);
                    }
                });
        sharedDialogFragment.setDialog(materialDialog);

        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Asks whether to download now or later. Both choices go to the caller's callbacks, the texts
     * come straight from resource ids without Translate, and cancelable(false) restates the base
     * setting, so only the two buttons close it.
     */
    public MaterialDialogFragment showDownloadQuestionDialog(final BaseActivity activity, MaterialDialog.SingleButtonCallback
            downloadNowListener, MaterialDialog.SingleButtonCallback downloadLaterListener) {

        dismiss();
        sharedDialogFragment = new MaterialDialogFragment();
        MaterialDialog materialDialog = getDialogBuilder(activity).title(R.string.success).content(R.string.verification_code_success)
                .positiveText(R.string.download_now)
                .onPositive(downloadNowListener)
                .negativeText(R.string.download_later)
                .onNegative(downloadLaterListener)
                .cancelable(false)
                .show();
        sharedDialogFragment.setDialog(materialDialog);

        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Confirmation that uses the caller's title and message as passed, with literal Continue and
     * Back labels. Continue runs downloadNowListener and Back runs downloadLaterListener.
     */
    public MaterialDialogFragment showReegistrationWarning(final BaseActivity activity,String title,String message, MaterialDialog.SingleButtonCallback
            downloadNowListener, MaterialDialog.SingleButtonCallback downloadLaterListener) {

        dismiss();
        sharedDialogFragment = new MaterialDialogFragment();
        MaterialDialog materialDialog = getDialogBuilder(activity).title(title).content(message)
                .positiveText("Continue")
                .onPositive(downloadNowListener)
                .negativeText("Back")
                .onNegative(downloadLaterListener)
                .cancelable(false)
                .show();
        sharedDialogFragment.setDialog(materialDialog);
        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Same two-choice flow as showDownloadQuestionDialog, but titled for downloading content and
     * with its own description text.
     */
    public MaterialDialogFragment showUpdateContentQuestionDialog(final BaseActivity activity, MaterialDialog.SingleButtonCallback
            downloadNowListener, MaterialDialog.SingleButtonCallback downloadLaterListener) {

        dismiss();
        sharedDialogFragment = new MaterialDialogFragment();
        MaterialDialog materialDialog = getDialogBuilder(activity)
                .title(R.string.download_content)
                .content(R.string.content_download_description)
                .positiveText(R.string.download_now)
                .onPositive(downloadNowListener)
                .negativeText(R.string.download_later)
                .onNegative(downloadLaterListener)
                .cancelable(false)
                .show();
        sharedDialogFragment.setDialog(materialDialog);

        activity.showDialogFragment(sharedDialogFragment);

        return sharedDialogFragment;
    }

    /**
     * Closes the fragment the helper showed last; every show method calls this first.
     * dismissAllowingStateLoss does not throw when the activity has already saved its state, as a
     * plain dismiss would, so it can run while the activity is going away.
     */
    public void dismiss() {
        try {
            if (sharedDialogFragment != null) {
                sharedDialogFragment.dismissAllowingStateLoss();
            }
        } catch (Exception ex) {
            // Any failure is printed and ignored, so the calling show method still goes on to
            // build its new dialog.
            ex.printStackTrace();
        }

    }
}
