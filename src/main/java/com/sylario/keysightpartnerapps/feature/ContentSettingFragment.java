/*
 * Lets the user pick a content region and language, then downloads all content for that pair. Both
 * values start from the saved user settings, or from the first entry of each list when nothing is
 * saved. The buttons show translated text while the fields keep the raw values. Pressing download
 * saves the choice, records it with analytics and calls downloadAll, whose listener opens a
 * progress dialog and, when done, either goes to HomeActivity or shows an error. Progress arrives
 * as bus events, so the fragment registers in onCreateView and unregisters in onDestroyView.
 */
package com.sylario.keysightpartnerapps.feature;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.global.BaseKPAStyleFragment;
import com.sylario.keysightpartnerapps.global.DownloaderDialogFragment;
import com.sylario.keysightpartnerapps.model.BaseEvent;
import com.sylario.keysightpartnerapps.model.DownloadResponse;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.util.EventManager;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.MaterialDialogHelper;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.download.DownloadEventListener;
import com.sylario.keysightpartnerapps.util.download.DownloadManager;
import com.sylario.keysightpartnerapps.widget.KPADisclosureButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ContentSettingFragment serves as downloading page.
 */
public class ContentSettingFragment extends BaseKPAStyleFragment implements View.OnClickListener {

    /**
     * Raw region and language values as used by GenericHelper's lists, never the translated text
     * shown on the buttons.
     */
    private String region = "";
    private String language = "";
    /**
     * Static divisor for progress percentages, captured just before a download starts.
     */
    private static int downloadItemCount;

    KPADisclosureButton btnRegion, btnLanguage;
    /**
     * Static so the download listener and the event handler reach the same dialog.
     */
    static DownloaderDialogFragment downloadDialogFragment;

    @Override
    public int getInnerContentLayoutID() {
        return R.layout.layout_set_content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        // Must happen before any download so onEventMainThread receives progress events.
        EventManager.getInstance().register(this);

        btnRegion = rootView.findViewById(R.id.btn_region);
        btnLanguage = rootView.findViewById(R.id.btn_language);
        btnRegion.setOnClickListener(this);
        btnLanguage.setOnClickListener(this);
        rootView.findViewById(R.id.btn_download).setOnClickListener(this);

        region = KPAUserService.getInstance().getUserRegion();
        // An empty saved region means none was chosen yet, so the first entry becomes the default.
        if (region.isEmpty())
            region = GenericHelper.getInstance().getAllRegions()[0];
        // Only the button gets the translation; the field keeps the raw value that gets saved and
        // sent.
        String displayText = Translate.getInstance().translate(region);
        btnRegion.setText(displayText);

        language = KPAUserService.getInstance().getUserLanguage();
        if (language.isEmpty())
            language = GenericHelper.getInstance().getAllLanguages()[0];
        String translatedLanguage = GenericHelper.getInstance().getTranslatedLanguage(language);
        btnLanguage.setText(translatedLanguage);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.getInstance().unregister(this);
    }

    @Override
    public String getHeaderText() {
        return parentActivity.getString(R.string.select_your_region_and_language_below_for_download);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_region:
                onClickedRegionButton();
                break;
            case R.id.btn_language:
                onClickedLanguageButton();
                break;
            case R.id.btn_download:
                onClickedDownloadButton();
                break;
        }
    }

    private void onClickedRegionButton() {
        MaterialDialogHelper.getInstance().showListDialog(parentActivity, R.string.choose_region,
                GenericHelper.getInstance().getAllRegionsTranslated(), R.string.done, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // The selected text is translated, so it is mapped back to an index first.
                        // That index is then used in the raw region array, so both lists must
                        // share the same order.
                        int pos = GenericHelper.getInstance().getTranslatedRegionIndex((String) text);
                        region = GenericHelper.getInstance().getAllRegions()[pos];
                        btnRegion.setText((String) text);
                        return false;
                    }
                }, GenericHelper.getInstance().getRegionIndex(region));
    }

    private void onClickedLanguageButton() {
        MaterialDialogHelper.getInstance().showListDialog(
                parentActivity, R.string.choose_language, GenericHelper.getInstance().getAllLanguagesTranslated(),
                R.string.done, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Same reverse mapping as for regions: the translated list and the raw
                        // language array must share the same order.
                        int pos = GenericHelper.getInstance().getTranslatedLanguageIndex((String) text);
                        language = GenericHelper.getInstance().getAllLanguages()[pos];
                        btnLanguage.setText((String) text);
                        return false;
                    }
                }, GenericHelper.getInstance().getLanguageIndex(language));
    }

    private void onClickedDownloadButton() {
        // On download all files
        KPAUserService.getInstance().saveUserRegion(region);
        KPAUserService.getInstance().saveUserLanguage(language);
        // Only MainActivity has a menu to refresh; other hosts, such as SignUpActivity, skip this
        // step.
        if(parentActivity instanceof MainActivity)
            ((MainActivity)parentActivity).refreshMenu();
        // Read before downloadAll so the divisor is ready when the first progress event arrives.
        downloadItemCount = DownloadManager.getInstance().getDownloadItemCount();
        KPAAnalyticsService.getInstance().createProfile(parentActivity.getApplicationContext(), region, language);
        KPAAnalyticsService.getInstance().trackSetRegionLanguage(parentActivity.getApplicationContext(), region, language);
        DownloadManager.getInstance().downloadAll(region, language, new DownloadEventListener() {
            @Override
            public void onPreDownload() {
                // The dialog is only created here, so it can be null until the download begins.
                downloadDialogFragment = new DownloaderDialogFragment();
                parentActivity.showDialogFragment(downloadDialogFragment);
            }

            @Override
            public void onPostDownload(DownloadResponse response) {
                // Dismissing while allowing state loss avoids failing if the activity's state was
                // already saved.
                downloadDialogFragment.dismissAllowingStateLoss();

                if(response.isSucceeded()) {
                    KPAUserService.getInstance().setContentDownloaded(true);
                    // On success, opens HomeActivity and then removes the current activity from
                    // the stack.
                    parentActivity.pushNewActivityAnimated(HomeActivity.class, 2);
                    parentActivity.popOverCurActivityAnimated();
                }else {
                    MaterialDialogHelper.getInstance().showErrorDialog(
                            parentActivity, response.getErrorType(), response.getErrorMessage(), null);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Only progress events are handled; their object is the count of items done so far.
        if (EventManager.isEvent(event, "EVENT_DOWNLOAD_PROGRESS_INCREASED")) {
            int progress = (Integer) event.object;
            // Events can arrive while the dialog or its inner dialog does not exist, so both are
            // checked.
            if (downloadDialogFragment != null && downloadDialogFragment.getDialog() != null) {
                // Converts the count to a percentage with integer division; for example, 3 done of
                // 12 items gives 3*100/12 = 25.
                downloadDialogFragment.getDialog().setProgress(progress * 100 / downloadItemCount);
            }
        }
    }
}
