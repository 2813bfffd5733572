/*
 * Wraps a MaterialDialog built elsewhere in a DialogFragment so the fragment lifecycle shows and
 * keeps it. setDialog must be called before the fragment creates its dialog, because
 * onCreateDialog returns that field instead of building one; dismissal runs the base handling and
 * is then passed to an optional listener.
 */
package com.sylario.keysightpartnerapps.global;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * MaterialDialogFragment a dialog based material design alert dialog.
 */
public class MaterialDialogFragment extends DialogFragment {
    MaterialDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Retain the instance while the orientation is changed.
        setRetainInstance(true);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message of a retained dialog stops the view teardown during a
        // configuration change from dismissing it.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    DialogInterface.OnDismissListener onDismissListener;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }

    /**
     * Returns the typed field so callers get MaterialDialog methods without casting.
     */
    @Override
    public MaterialDialog getDialog() {
        return dialog;
    }

    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
