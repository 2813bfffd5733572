package com.sylario.keysightpartnerapps.global;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.util.EventManager;
import com.sylario.keysightpartnerapps.util.MaterialDialogHelper;

/**
 * Base of every activity. Fragments are shown in the FrameLayout R.id.fragment_container of the
 * activity's layout: "present" makes a fragment the new root (the back stack is cleared), "push"
 * puts it on the back stack. While an activity of the app is started, it is counted in
 * KPAApplication.runningActivities, which tells the push receiver the app is in the foreground.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Transition kind of pushNewActivityAnimated(Class, int) that replaces the current screen: an
     * instance of the target already in the task is brought back instead of stacking a new one.
     */
    public static final int TRANSITION_REPLACE = 2;

    /**
     * Request code GenericHelper.isStoragePermissionGranted asks storage and camera access with.
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 1;

    @Override
    protected void onStart() {
        super.onStart();
        KPAApplication.runningActivities++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        KPAApplication.runningActivities--;
    }

    //region Fragments
    public void presentNewFragment(BaseFragment fragment) {
        presentNewFragment(fragment, android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out, FragmentTransaction.TRANSIT_NONE);
    }

    /**
     * Shows the fragment as the root of the container. The commit runs asynchronously, so the
     * fragment's views are created after this method returns.
     */
    public void presentNewFragment(BaseFragment fragment, int inEnterAnim, int inExitAnim,
                                   int outEnterAnim, int outExitAnim, int transitionType) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0)
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .setCustomAnimations(inEnterAnim, inExitAnim, outEnterAnim, outExitAnim)
                .setTransition(transitionType)
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    public void pushNewFragment(BaseFragment fragment) {
        pushNewFragment(fragment, 0);
    }

    /**
     * Puts the fragment on top of the current one; back returns to the current one. The request
     * code becomes the name of the back stack entry.
     */
    public void pushNewFragment(BaseFragment fragment, int requestCode) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(String.valueOf(requestCode))
                .commitAllowingStateLoss();
    }

    public void showDialogFragment(DialogFragment dialogFragment) {
        getFragmentManager().beginTransaction().add(dialogFragment, dialogFragment.getClass().getName())
                .commitAllowingStateLoss();
    }
    //endregion

    //region Activities
    /**
     * Starts the activity. With TRANSITION_REPLACE it fades in and an existing instance in the
     * task is reused (the activities above it are closed); otherwise it slides in from the right.
     */
    public void pushNewActivityAnimated(Class<?> activityClass, int transition) {
        Intent intent = new Intent(this, activityClass);
        if (transition == TRANSITION_REPLACE) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    public void pushNewActivityAnimated(Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        if (extras != null)
            intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void popOverCurActivityAnimated() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    //endregion

    //region Back navigation
    /**
     * The current fragment may consume back (BaseFragment.onBackClicked). Otherwise the back stack
     * is popped, and with an empty back stack the activity closes.
     */
    public void onBackClicked() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current instanceof BaseFragment && ((BaseFragment) current).onBackClicked())
            return;
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            popOverCurActivityAnimated();
    }

    @Override
    public void onBackPressed() {
        onBackClicked();
    }
    //endregion

    public void hideKeyboard() {
        View focused = getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    //region Dialogs
    public MaterialDialogFragment showProgressDialog(int title) {
        return MaterialDialogHelper.getInstance().showProgressDialog(this, title);
    }

    public MaterialDialogFragment showProgressDialog(String title) {
        return MaterialDialogHelper.getInstance().showProgressDialog(this, title);
    }

    public void dismissProgressDialog() {
        MaterialDialogHelper.getInstance().dismiss();
    }

    public MaterialDialogFragment showErrorDialog(String message) {
        return MaterialDialogHelper.getInstance().showErrorDialog(this, message, null);
    }

    public MaterialDialogFragment showErrorDialog(String title, String message) {
        return MaterialDialogHelper.getInstance().showErrorDialog(this, title, message, null);
    }
    //endregion

    /**
     * When storage and camera access are granted, EVENT_WRITE_EXTERNAL_STORAGE_PERMISSION_GRANTED
     * is posted, so the screen that asked can go on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_STORAGE_PERMISSION || grantResults.length == 0)
            return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return;
        }
        EventManager.getInstance().post("EVENT_WRITE_EXTERNAL_STORAGE_PERMISSION_GRANTED");
    }
}
