package com.sylario.keysightpartnerapps.global;

import android.app.Dialog;
import android.os.Bundle;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.util.MaterialDialogHelper;
import com.sylario.keysightpartnerapps.util.Translate;

/**
 * Content download progress: a determinate bar from 0 to 100 that the user cannot cancel. The
 * callers move it with getDialog().setProgress(percent).
 */
public class DownloaderDialogFragment extends MaterialDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        setDialog(MaterialDialogHelper.getInstance().getDialogBuilder(getActivity())
                .title(Translate.getInstance().translate(getString(R.string.download_content)))
                .content(Translate.getInstance().translate(getString(R.string.please_wait)))
                .progress(false, 100)
                .build());
        return getDialog();
    }
}
