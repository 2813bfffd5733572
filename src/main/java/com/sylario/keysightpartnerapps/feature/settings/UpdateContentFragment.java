/*
 * Lets the user pick a region, a language and, for Sylario-domain users, a partner company, then
 * refreshes the app's content. onCreateView loads the saved choices from KPAUserService and the
 * partner list from the NewPartner table, and the click handlers change the region, language and
 * partnerName fields through list dialogs. The download button compares those fields with the
 * saved ones: if nothing changed and content exists, it fetches server timestamps and updates only
 * the stale items; otherwise it saves region and language and downloads everything. Both paths
 * report through UpdateContentDownloadEventListener, whose progress dialog is updated from events
 * via the static downloadDialogFragment and downloadItemCount.
 */
package com.sylario.keysightpartnerapps.feature.settings;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.CompanyNameListAdapter;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.global.BaseKPAStyleFragment;
import com.sylario.keysightpartnerapps.global.DownloaderDialogFragment;
import com.sylario.keysightpartnerapps.global.MaterialDialogFragment;
import com.sylario.keysightpartnerapps.model.BaseEvent;
import com.sylario.keysightpartnerapps.model.DownloadResponse;
import com.sylario.keysightpartnerapps.model.other.NewPartner;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.model.other.Timestamp;
import com.sylario.keysightpartnerapps.model.other.response.TimestampResponse;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.service.database.dao.other.NewPartnerDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.TimestampDao;
import com.sylario.keysightpartnerapps.service.rest.TimeStampRestService;
import com.sylario.keysightpartnerapps.util.EventManager;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.MaterialDialogHelper;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.util.download.DownloadEventListener;
import com.sylario.keysightpartnerapps.util.download.DownloadManager;
import com.sylario.keysightpartnerapps.widget.KPADisclosureButton;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateContentFragment extends BaseKPAStyleFragment implements View.OnClickListener {
    /**
     * Shows the chosen partner name and carries the chosen NewPartner in its tag, which the
     * download listener reads when it is built.
     */
    KPADisclosureButton btnPartnerName;
    /**
     * Display only: it is disabled in onCreateView and shows the user's email, or "Guest" when the
     * email is empty.
     */
    KPADisclosureButton btnpartnernameselection;

    KPADisclosureButton btnRegion;
    KPADisclosureButton btnLanguage;
    /**
     * Every NewPartner row sorted by name, filled in onCreateView; both the partner dialog and the
     * download path search it by exact name.
     */
    ArrayList<NewPartner> companyList = new ArrayList<>();
    /**
     * Compared case-insensitively with the saved partner name to choose between an incremental
     * update and a full download.
     */
    String partnerName = "";
    String partneremail = "";
    String region = "";
    String language = "";
    CompanyNameListAdapter companyNameListAdapter;
    MaterialDialogFragment dlgPartnerName;
    /**
     * Partner names in the same order as companyList; the partner dialog's adapter filters this
     * list.
     */
    ArrayList<String> companyNameList;
    /**
     * Set when the partner button is clicked, even if the dialog is closed without a choice, and
     * cleared in onPreDownload after the role is saved.
     */
    boolean partnerClick = false;

    /**
     * Throws a RuntimeException every time it is called.
     */
    public void forceCrash() {
        throw new RuntimeException("Crashalytics Test Crash");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView and parentActivity are read below only after the base call, which must
        // therefore run first.
        super.onCreateView(inflater, container, savedInstanceState);


        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        parentActivity.setTitle(Translate.getInstance().translate(getString(R.string.update_content)));
        ((MainActivity)parentActivity).hideSearchBar();

        // Needed for onEventMainThread to receive download progress events; onDestroyView undoes
        // it.
        EventManager.getInstance().register(this);


        btnPartnerName = rootView.findViewById(R.id.btn_partner_name);
        btnpartnernameselection = rootView.findViewById(R.id.btn_partner_name_selection);
        btnRegion = rootView.findViewById(R.id.btn_region);
        btnLanguage = rootView.findViewById(R.id.btn_language);

        btnRegion.setOnClickListener(this);
        btnLanguage.setOnClickListener(this);
        btnpartnernameselection.setEnabled(false);


        Translate.getInstance().translateButtonText((Button) rootView.findViewById(R.id.btn_download));
        rootView.findViewById(R.id.btn_download).setOnClickListener(this);
        // The partner button starts with the saved name; an empty name hides the button further
        // down.
        String partnerNamefromKPA = KPAUserService.getInstance().getPartnerName();
        partnerName = partnerNamefromKPA;
        btnPartnerName.setText(partnerName);
        partneremail = KPAUserService.getInstance().getEmail();
        if (partneremail.equalsIgnoreCase("")) {
            btnpartnernameselection.setText("Guest");
        } else {
            btnpartnernameselection.setText(partneremail);
        }

        btnPartnerName.setEnabled(true);
        btnPartnerName.setOnClickListener(this);
        // Sorted ascending by partner name, so the company dialog lists names alphabetically.
        QueryBuilder qb = DatabaseManager.getInstance().getDaoSession().getNewPartnerDao().queryBuilder();
        List<NewPartner> lcompanyList = qb.orderAsc(NewPartnerDao.Properties.VPartnerName).list();
        companyList = new ArrayList<>(lcompanyList);

        companyNameList = new ArrayList<>();
        for (int i = 0; i < companyList.size(); i++) {
            NewPartner company = companyList.get(i);
            companyNameList.add(company.getvPartnerName());
        }

        if (TextUtils.isEmpty(partnerName)) {
            btnPartnerName.setVisibility(View.GONE);
        }



        // With no saved region, the first entry of getAllRegions is used, and that value is also
        // preselected in the region dialog.
        region = KPAUserService.getInstance().getUserRegion();
        if (region.isEmpty()) {
            region = GenericHelper.getInstance().getAllRegions()[0];
        }

        // The field keeps the untranslated region value, which is what gets saved; only the button
        // text is translated.
        String translated = Translate.getInstance().translate(region);
        btnRegion.setText(translated);
        language = KPAUserService.getInstance().getUserLanguage();
        if (language.isEmpty()) {
            language = GenericHelper.getInstance().getAllLanguages()[0];
        }
        // Languages go through getTranslatedLanguage, not Translate, to get the text shown on the
        // button.
        translated = GenericHelper.getInstance().getTranslatedLanguage(language);
        btnLanguage.setText(translated);

        // Users outside the Sylario domain never see the partner button, even when a partner name
        // is saved.
        if (!KPAUserService.getInstance().isSylarioDomain()) {
            btnPartnerName.setEnabled(false);
            btnPartnerName.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a destroyed view gets no more progress
        // events.
        EventManager.getInstance().unregister(this);
    }

    @Override
    public String getHeaderText() {
        String headerText = parentActivity.getString(R.string.select_your_region_and_language_below_for_update);
        headerText = Translate.getInstance().translate(headerText);
        return headerText;
    }

    @Override
    public int getInnerContentLayoutID() {
        return R.layout.layout_update_content;
    }

    @Override
    public void onClick(View v) {
        // Each button registered with this listener in onCreateView routes to its handler; the
        // partner case sets partnerClick before opening its dialog.
        switch (v.getId()) {
            case R.id.btn_download:
                onClickedDownloadButton();
                break;
            case R.id.btn_language:
                onClickedLanguageButton();
                break;
            case R.id.btn_partner_name:
                partnerClick = true;
                onClickedPartnerNameButton();
                break;
            case R.id.btn_region:
                onClickedRegionButton();
                break;
        }
    }

    private void onClickedRegionButton() {
        // The dialog lists translated region names with the current region preselected; the chosen
        // text is mapped back through getTranslatedRegionIndex so that region holds the
        // untranslated value from getAllRegions.
        MaterialDialogHelper.getInstance().showListDialog(parentActivity, R.string.choose_region, GenericHelper.getInstance().getAllRegionsTranslated(), R.string.done, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                final int regionIndex = GenericHelper.getInstance().getTranslatedRegionIndex((String) text);
                region = GenericHelper.getInstance().getAllRegions()[regionIndex];
                btnRegion.setText((String) text);
                return false;


            }
        }, GenericHelper.getInstance().getRegionIndex(region));
    }

    private void onClickedLanguageButton() {
        // Mirrors the region dialog: the translated choice is mapped back through
        // getTranslatedLanguageIndex into getAllLanguages, so language keeps the untranslated
        // value.
        MaterialDialogHelper.getInstance().showListDialog(parentActivity, R.string.choose_language, GenericHelper.getInstance().getAllLanguagesTranslated(), R.string.done, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                final int languageIndex = GenericHelper.getInstance().getTranslatedLanguageIndex((String) text);
                language = GenericHelper.getInstance().getAllLanguages()[languageIndex];
                btnLanguage.setText((String) text);

                return false;


            }
        }, GenericHelper.getInstance().getLanguageIndex(language));
    }

    private void onClickedDownloadButton() {
        KPAUserService.getInstance().setInstallFirst(false);
        // All four checks must hold for the incremental path: content already downloaded and
        // region, language and partner name each equal to the saved value, ignoring case. Changing
        // only the language, for example, fails the third check and leads to a full download.
        if (KPAUserService.getInstance().isContentDownloaded() &&
                KPAUserService.getInstance().getUserRegion().equalsIgnoreCase(region) &&
                KPAUserService.getInstance().getUserLanguage().equalsIgnoreCase(language) &&
                KPAUserService.getInstance().getPartnerName().equalsIgnoreCase(partnerName)) {
            parentActivity.showProgressDialog(R.string.loading);
            TimeStampRestService.getGeneralAPIService()
                    .getTimestamp()
                    .enqueue(new Callback<TimestampResponse>() {
                        @Override
                        public void onResponse(Call<TimestampResponse> call,
                                               Response<TimestampResponse> response) {
                            parentActivity.dismissProgressDialog();
                            // An unsuccessful response or a missing body shows the same generic
                            // error as a network failure.
                            if (!response.isSuccessful() || response.body() == null) {
                                parentActivity.showErrorDialog(Translate.getInstance().translate(parentActivity.getString(R.string.download_error)),
                                        Translate.getInstance().translate(parentActivity.getString(R.string.unidentified_error_occured)));
                                return;
                            }
                            List<Timestamp> serverTimestamps = response.body().getResponse();
                            // Only the server entries that DownloadManager reports as needing an
                            // update are downloaded; an empty result shows the no-updates dialog.
                            List<Timestamp> toBeChecked =
                                    DownloadManager.getInstance().getUpdateAvailableTimestamps(serverTimestamps);
                            if (toBeChecked.size() > 0) {
                                downloadItemCount = toBeChecked.size();
                                // The server timestamps are stored once the update succeeds.
                                updateContents(toBeChecked, serverTimestamps);

                            } else {
                                parentActivity.showErrorDialog(
                                        Translate.getInstance().translate(parentActivity.getString(R.string.no_updates_available_title)),
                                        Translate.getInstance().translate(parentActivity.getString(R.string.no_updates_available)));
                            }
                        }

                        @Override
                        public void onFailure(Call<TimestampResponse> call, Throwable t) {
                            parentActivity.dismissProgressDialog();
                            parentActivity.showErrorDialog(Translate.getInstance().translate(parentActivity.getString(R.string.download_error)),
                                    Translate.getInstance().translate(parentActivity.getString(R.string.unidentified_error_occured)));

                        }
                    });
        } else {

            // Region and language are stored before the download starts, and refreshMenu runs
            // right after.
            KPAUserService.getInstance().saveUserRegion(region);
            KPAUserService.getInstance().saveUserLanguage(language);
            ((MainActivity) parentActivity).refreshMenu();

            NewPartner company=null;
            // Finds the first partner whose name equals the button text; a match stores the
            // NewPartner in the button tag, where the listener built below picks it up.
            for (int i = 0; i < companyList.size(); i++) {
                NewPartner candidate = companyList.get(i);

                if( candidate.getvPartnerName().equals(btnPartnerName.getText()))
                {
                    company = candidate;
                    break;
                }
            }

            if(company !=null)
            {
                btnPartnerName.setText(company.getvPartnerName());
                partnerName = company.getvPartnerName();
                btnPartnerName.setTag(company);
            }


            KPAAnalyticsService.getInstance().trackUpdateRegionLanguage(parentActivity.getApplicationContext(), region, language);
            // For a full download the progress percentage is measured against DownloadManager's
            // total item count.
            downloadItemCount = DownloadManager.getInstance().getDownloadItemCount();
            // A null timestamp list tells the listener not to rewrite the timestamp table after a
            // full download.
            DownloadManager.getInstance().downloadAll(region, language, new UpdateContentDownloadEventListener(null));
        }
    }

    @Override
    public String getFooterText() {
        // The footer is built from the app version and the last-update time, then "Last Updated"
        // is replaced with its translation.
        String footerText = parentActivity.getString(R.string.sylario_partner_app_content_update_info,
                GenericHelper.getInstance().getAppVersionName(),
                KPAUserService.getInstance().getLastUpdatedDateTimeAsString());
        footerText = footerText.replace("Last Updated", Translate.getInstance().translate("Last Updated"));
        // When at least one PartnerCMS row exists, the first row's home tab title replaces
        // "Sylario Sales Catalog" in the footer.
        if(DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll()!= null && !DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().isEmpty()) { 
            footerText = footerText.replace("Sylario Sales Catalog", ((PartnerCMS) DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0)).getHomeTabTitle());
        }
        return footerText;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (EventManager.isEvent(event, "EVENT_DOWNLOAD_PROGRESS_INCREASED")) {
            // The event carries the number of items finished so far.
            int downloadCount = (int) event.object;
            // The dialog exists only after onPreDownload, so events arriving before it are
            // ignored.
            if (downloadDialogFragment != null  && downloadDialogFragment.getDialog() != null) {
                // Integer percentage: 5 of 12 items gives 500 / 12 = 41.
                downloadDialogFragment.getDialog().setProgress(downloadCount * 100 / downloadItemCount);
            }
        }
    }

    /**
     * Static so the progress handler reaches the dialog created in onPreDownload; it is replaced
     * on each download.
     */
    static DownloaderDialogFragment downloadDialogFragment;
    private static int downloadItemCount = 0;
    private void updateContents(List<Timestamp> toBeChecked, List<Timestamp> serverTimestamps) {
        // The saved region and language are passed, and they equal the fields here because the
        // incremental path is chosen only when they match.
        downloadItemCount = toBeChecked.size();

        DownloadManager.getInstance().updateContent(new ArrayList<>(toBeChecked), KPAUserService.getInstance().getUserRegion(),
                KPAUserService.getInstance().getUserLanguage(), new UpdateContentDownloadEventListener(serverTimestamps));
    }

    /**
     * This class represents a Download listener for Update content task.
     */
    private class UpdateContentDownloadEventListener implements DownloadEventListener {
        NewPartner company;
        /**
         * Null for a full download; on an incremental update it holds the full server list to
         * store once the update succeeds.
         */
        List<Timestamp> serverTimestamps;
        public UpdateContentDownloadEventListener(List<Timestamp> serverTimestamps){
            this.serverTimestamps = serverTimestamps;
            company = (NewPartner)btnPartnerName.getTag();
        }
        @Override
        public void onPreDownload() {
            // When the partner button reads "Guest", nothing is saved and the message is only
            // logged.
            if (btnPartnerName.getText().toString().equals("Guest")) {
                Log.d("UpdateContent", "preDownload: Guest");
            } else {

                // Saves the role before the download starts, at most once per partner-button
                // click, since the flag is cleared here.
                if(partnerClick){
                    partnerClick = false;
                    if (company != null) {
                        KPAUserService.getInstance().saveUserType(company.getvRole());
                    }
                }
            }
            // A fresh dialog is shown for each download and kept in the static field so progress
            // events can update it.
            downloadDialogFragment = new DownloaderDialogFragment();
            parentActivity.showDialogFragment(downloadDialogFragment);
        }

        @Override
        public void onPostDownload(DownloadResponse downloadResponse) {
            // The progress dialog is closed before the result is checked, on both success and
            // failure.
            downloadDialogFragment.dismiss();
            if (downloadResponse.isSucceeded()) {
                KPAUserService.getInstance().setShouldUpdateContent(false);
                KPAUserService.getInstance().setContentDownloaded(true);
                if (serverTimestamps != null) {
                    // insert the newest timestamp to db

                    TimestampDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
                    // Dropping and recreating the table before the bulk insert leaves it holding
                    // exactly the latest server timestamps, with no rows from earlier updates.
                    TimestampDao.createTable(DatabaseManager.getInstance().getDatabase(), true);

                    DatabaseManager.getInstance().getDaoSession().getTimestampDao()
                            .insertInTx(serverTimestamps);
                }
                KPAUserService.getInstance().setInstallFirst(false);
                // The role is saved only for Sylario partners, while the partner name is saved
                // whenever a company was chosen.
                if (KPAUserService.getInstance().isSylarioPartner() && company != null) {
                    KPAUserService.getInstance().saveUserType(company.getvRole());
                }
                // The partner name is saved whenever a company was captured, whatever the user's
                // partner status.
                if(company!=null) {
                    KPAUserService.getInstance().savePartnerName(company.getvPartnerName());
                }

                Log.d("UpdateContent", "onPostDownload: " + KPAUserService.getInstance().getUserType());

                // The new MainActivity receives 7 under "extra_initial_screen", and the current
                // activity is popped after it is pushed.
                Bundle args = new Bundle();
                args.putInt("extra_initial_screen", 7);
                parentActivity.pushNewActivityAnimated(MainActivity.class, args);
                parentActivity.popOverCurActivityAnimated();

            } else {
                // On failure the user stays on this screen and sees the error type and message
                // from the download response.
                MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, downloadResponse.getErrorType(),
                        downloadResponse.getErrorMessage(), null);
            }
        }
    }

    private void onClickedPartnerNameButton() {
        // A new adapter is built over the full name list on each open, so no earlier search filter
        // carries over.
        companyNameListAdapter = new CompanyNameListAdapter(parentActivity, companyNameList);

        dlgPartnerName = MaterialDialogHelper.getInstance().showCompanySelectionDialog(parentActivity, R.string.select_company);
        // The search box and the list both live in the company dialog's custom view.
        SearchView searchView = (SearchView) dlgPartnerName.getDialog().getCustomView().findViewById(R.id.sv_company_name);
        ListView listView = (ListView) dlgPartnerName.getDialog().getCustomView().findViewById(R.id.lv_company_names);
        listView.setAdapter(companyNameListAdapter);
        listView.setOnItemClickListener(new OnCompanyItemClickListener());
        // Filtering on both submit and each text change narrows the list as the user types.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                companyNameListAdapter.getFilter().filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                companyNameListAdapter.getFilter().filter(s);
                return false;
            }
        });

        // Hides the soft keyboard when the search box loses focus, as long as the input service is
        // available.
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.getId() == R.id.sv_company_name && !hasFocus) {
                    InputMethodManager imm =  (InputMethodManager) parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    private class OnCompanyItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The dialog is closed first, allowing state loss, and the tapped name is then
            // resolved.
            if (dlgPartnerName != null) {
                dlgPartnerName.dismissAllowingStateLoss();
            }
            NewPartner company = null;
            for (int i = 0; i < companyList.size(); i++) {
                NewPartner candidate = companyList.get(i);

                // The adapter position refers to the filtered list, so the name is fetched from
                // the adapter and matched against companyList; with duplicate names the first
                // match wins.
                if( candidate.getvPartnerName().equals(companyNameListAdapter.getItem(position)))
                {
                    company = candidate;
                    break;
                }
            }
            // When no name matches, the button, partnerName and tag keep their earlier values.
            if(company !=null) {
                btnPartnerName.setText(company.getvPartnerName());
                partnerName = company.getvPartnerName();
                btnPartnerName.setTag(company);
            }


        }
    }

}
