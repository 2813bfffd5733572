/*
 * Settings screen that shows a help header and a row of menu buttons, each opening its own
 * sub-screen. The header HTML comes from the first stored PartnerCMS row, and the button labels
 * pass through Translate. Which of the partner-registration or info buttons appears, and where,
 * depends on orientation and on whether the user is an unregistered type-2 user. On resume, until
 * the install-first flag is set, a background task counts product details per child family for
 * every parent family and stores the comma-joined counts in the child-count table. The task's
 * progress dialog is a shared field, so onDestroy can close it.
 */
package com.sylario.keysightpartnerapps.feature.settings;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.global.BaseFragment;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.model.other.response.ChildCount;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.service.database.dao.other.ProductChildCountDao;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.widget.KPAIconTextButton;
import com.sylario.keysightpartnerapps.widget.KPAWebView;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    public static final String EXTRA_DATA_PARTNER_REGISTRATION = "EXTRA_DATA_PARTNER_REGISTRATION";

    KPAIconTextButton btnUpdateContent;

    KPAIconTextButton btnPreferences;

    KPAIconTextButton btnFeedback;

    KPAIconTextButton btnPartnerRegistration;

    KPAIconTextButton btnInfo;

    KPAIconTextButton btnInfo_1;

    LinearLayout menuBottomLayout;

    KPAWebView wvSettingHeader;

    UpdateContentFragment fragUpdateContent;
    PreferencesFragment fragPreferences;
    FeedbackFragment fragFeedback;
    PartnerRegistrationFragment fragPartnerRegistration;
    InfoFragment fragInfo;

    /**
     * When true, a click on the partner-registration button opens the info screen instead; set in
     * onCreateView for both orientations.
     */
    private boolean isInfo = false;

    /**
     * The first list holds the families fetched from the service and loses its "new additions"
     * entries; the second holds the reordered list, with those entries first.
     */
    List<ProductParentFamily> parentFamilyList_Temp,parentFamilyListdata;
    /**
     * Holds one ChildCount per parent family, in the same order as parentFamilyListdata.
     */
    private ArrayList<ChildCount> alData;

    /**
     * Created in the task's onPreExecute and dismissed in onPostExecute, or in onDestroy if the
     * task is cancelled.
     */
    ProgressDialog progressDialog;

    /**
     * Holds the most recently started task, so onDestroy can cancel it.
     */
    GetChildCount childCountTask;

    @Override
    public boolean onBackClicked() {
        return super.onBackClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        PartnerCMS pcms = Translate.getInstance().getPartnerCMS();
        // Falls back to an empty title when no PartnerCMS is loaded.
        String title = (pcms != null) ? pcms.getHelpTabTitle() : "";
        parentActivity.setTitle(title);
        ((MainActivity) parentActivity).hideSearchBar();
        wvSettingHeader = (KPAWebView) rootView.findViewById(R.id.wv_setting_header);
        menuBottomLayout = (LinearLayout) rootView.findViewById(R.id.menuBottomLayout);
        // Uses the help description of the first PartnerCMS row; no rows, or a null list, gives an
        // empty header.
        if ((DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll() == null)||(DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().isEmpty())) {
            wvSettingHeader.setHtmlContent("");
        } else {
            wvSettingHeader.setHtmlContent(((PartnerCMS) DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0)).getHelpDescription());
        }
        // Text zoom is a percentage of the default size: 170 on tablets, 115 otherwise.
        if (GenericHelper.getInstance().isTablet(getActivity())) {
            wvSettingHeader.getSettings().setTextZoom(170);
        } else {
            wvSettingHeader.getSettings().setTextZoom(115);
        }


        btnUpdateContent = (KPAIconTextButton) rootView.findViewById(R.id.btn_update_content);
        btnPreferences = (KPAIconTextButton) rootView.findViewById(R.id.btn_preferences);
        btnFeedback = (KPAIconTextButton) rootView.findViewById(R.id.btn_feedback);
        btnPartnerRegistration = (KPAIconTextButton) rootView.findViewById(R.id.btn_partner_registration);
        btnInfo = (KPAIconTextButton) rootView.findViewById(R.id.btn_info);
        btnInfo_1 = (KPAIconTextButton) rootView.findViewById(R.id.btn_info_land_1);

        // Labels are translated only for buttons the current layout has. The listeners below are
        // set without checks, so those four buttons must exist in every layout.
        if(btnUpdateContent!=null)
            btnUpdateContent.setText(Translate.getInstance().translate(btnUpdateContent.customLabel));
        if(btnPreferences!=null)
            btnPreferences.setText(Translate.getInstance().translate(btnPreferences.customLabel));
        if(btnFeedback!=null)
            btnFeedback.setText(Translate.getInstance().translate(btnFeedback.customLabel));
        if(btnPartnerRegistration!=null)
            btnPartnerRegistration.setText(Translate.getInstance().translate(btnPartnerRegistration.customLabel));
        if(btnInfo!=null)
            btnInfo.setText(Translate.getInstance().translate(btnInfo.customLabel));
        if(btnInfo_1!=null)
            btnInfo_1.setText(Translate.getInstance().translate(btnInfo_1.customLabel));

        btnUpdateContent.setOnClickListener(this);
        btnPreferences.setOnClickListener(this);
        btnFeedback.setOnClickListener(this);
        btnInfo.setOnClickListener(this);

        // In landscape an unregistered type-2 user gets a visible registration button, and the
        // bottom row sums to weight 3. Anyone else gets the separate info button instead, with
        // weight 2.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if ((KPAUserService.getInstance().isUserType(2)) && !(KPAUserService.getInstance().isPartnerRegistered())) {
                btnPartnerRegistration.setVisibility(View.VISIBLE);
                isInfo = false;
                btnPartnerRegistration.setText(Translate.getInstance().translate(getString(R.string.partner_registration)));
                btnPartnerRegistration.setCustomIcon(R.drawable.button_registration);
                btnPartnerRegistration.setOnClickListener(this);
                menuBottomLayout.setWeightSum(3.0f);
                btnInfo_1.setVisibility(View.GONE);
            } else {
                btnPartnerRegistration.setVisibility(View.GONE);
                btnInfo_1.setText(Translate.getInstance().translate(getString(R.string.info)));
                btnInfo_1.setCustomIcon(R.drawable.ic_info_red);
                btnInfo_1.setVisibility(View.VISIBLE);
                btnInfo_1.setOnClickListener(this);
                isInfo = true;
                menuBottomLayout.setWeightSum(2.0f);
            }
        } else {
            // In portrait the registration button is reused. It opens registration for an
            // unregistered type-2 user; otherwise it is relabelled as info and the plain info
            // button is hidden.
            if ((KPAUserService.getInstance().isUserType(2)) && !(KPAUserService.getInstance().isPartnerRegistered())) {
                isInfo = false;
                btnInfo.setVisibility(View.VISIBLE);
                btnPartnerRegistration.setText(Translate.getInstance().translate(getString(R.string.partner_registration)));
                btnPartnerRegistration.setCustomIcon(R.drawable.button_registration);
                btnPartnerRegistration.setOnClickListener(this);
            } else {
                btnPartnerRegistration.setText(Translate.getInstance().translate(getString(R.string.info)));
                btnPartnerRegistration.setCustomIcon(R.drawable.ic_info_red);
                btnInfo.setVisibility(View.GONE);
                btnPartnerRegistration.setOnClickListener(this);
                isInfo = true;
            }
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_content:
                onClickedUpdateContentButton();
                break;
            case R.id.btn_preferences:
                onClickedPreferencesButton();
                break;
            case R.id.btn_feedback:
                onClickedFeedbackButton();
                break;
            case R.id.btn_partner_registration:
                // The same button id leads to two screens, chosen by the isInfo value set in
                // onCreateView.
                if (isInfo)
                    onClickedInfoButton();
                else
                    onClickedPartnerRegistrationButton();
                break;
            case R.id.btn_info:
                onClickedInfoButton();
                break;
            // This info button is the one set up only for landscape.
            case R.id.btn_info_land_1:
                onClickedInfoButton();
                break;
        }
    }

    /**
     * Each click builds a new sub-fragment and overwrites the stored reference before pushing it.
     */
    private void onClickedUpdateContentButton() {
        fragUpdateContent = new UpdateContentFragment();
        parentActivity.pushNewFragment(fragUpdateContent);
    }

    private void onClickedPreferencesButton() {
        fragPreferences = new PreferencesFragment();
        parentActivity.pushNewFragment(fragPreferences);
    }

    private void onClickedFeedbackButton() {
        fragFeedback = new FeedbackFragment();
        parentActivity.pushNewFragment(fragFeedback);
    }

    private void onClickedPartnerRegistrationButton() {
        fragPartnerRegistration = new PartnerRegistrationFragment();
        parentActivity.pushNewFragment(fragPartnerRegistration);
    }

    private void onClickedInfoButton() {
        fragInfo = new InfoFragment();
        parentActivity.pushNewFragment(fragInfo);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The counts are rebuilt on every resume until one run succeeds. Each such resume starts a
        // new task and a new dialog.
        if(!KPAUserService.getInstance().isInstallFirst()) {
            childCountTask = new GetChildCount();
            childCountTask.execute("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(false) lets doInBackground run on, but AsyncTask then skips onPostExecute, so the
        // dialog is dismissed here instead.
        if (childCountTask != null)
            childCountTask.cancel(false);
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public int contentLayout() {
        return R.layout.fragment_settings;
    }

    // Get child Count
    class GetChildCount extends AsyncTask<String,String,String>
    {
        /**
         * Set when doInBackground throws, so onPostExecute leaves the table and the install flag
         * unchanged.
         */
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            String sLoading = Translate.getInstance().translate("Loading...");
            String sPleaseWait = Translate.getInstance().translate("Please wait");

            // The dialog cannot be cancelled, so it blocks the screen until onPostExecute
            // dismisses it.
            progressDialog = new ProgressDialog(parentActivity);
            progressDialog.setTitle(sLoading);
            progressDialog.setMessage(sPleaseWait);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            if(alData!=null && alData.size() > 0)
                alData.clear();

            alData = new ArrayList<>();
            try
            {
                List<ProductChildFamily> childFamily_Temp;

                parentFamilyListdata = new ArrayList<>();

                // The service's list is changed in place by the loop below.
                parentFamilyList_Temp = KPAProductService.getInstance().getAllProductParentFamilies();

                // Moves "new additions" parents to the front, comparing case-insensitively with
                // the string resource. For [A, New, B], the match at index 1 is moved and removed,
                // and l is stepped back so B, now at index 1, is still checked. The result is
                // [New, A, B].
                for(int l=0;l<parentFamilyList_Temp.size();l++){
                    ProductParentFamily parent  = parentFamilyList_Temp.get(l);

                    if(parent.getParentCategoryName().equalsIgnoreCase(parentActivity.getResources().getString(R.string.new_additions))){
                        parentFamilyListdata.add(parent);
                        parentFamilyList_Temp.remove(l);
                        l--;
                    }
                }

                for(int p=0;p<parentFamilyList_Temp.size();p++){
                    ProductParentFamily tempParent  = parentFamilyList_Temp.get(p);
                    parentFamilyListdata.add(tempParent);
                }

                // childCount is reset for each parent, so a parent with no child families stores a
                // ChildCount with an empty string.
                String strdata=null;
                ChildCount childCount = null;

                for(int i=0; i<parentFamilyListdata.size();i++){

                    final ArrayList<Integer> childName = new ArrayList<Integer>();

                    ProductParentFamily parentFamily = parentFamilyListdata.get(i);
                    childFamily_Temp = KPAProductService.getInstance().getProductChildFamiliesFromParentFamily(parentFamily);
                    childCount = new ChildCount("");

                    // Each child adds its detail count and rebuilds the joined string, so only the
                    // last ChildCount survives. For children with 3, 0 and 5 details the parent's
                    // value is "3,0,5".
                    for(int j=0;j<childFamily_Temp.size();j++){
                        ProductChildFamily childFamily = childFamily_Temp.get(j);

                        childName.add(KPAProductService.getInstance().getProductDetailsWithinChildFamily(childFamily).size());
                        strdata = TextUtils.join(",", childName);
                        Log.e("strdata==: ", "====" + strdata);

                        childCount = new ChildCount(strdata);
                    }
                    // One entry is added per parent, keeping the order of parentFamilyListdata.
                    alData.add(childCount);
                }
            }
            catch (Exception e){
                // On an error, onPostExecute keeps the stored counts and the flag as they were.
                failed = true;
                // The exception message is logged, and the partial alData is not stored.
                Log.e("Error: ","" + e.getMessage());
            }
            // The return value is unused; onPostExecute reads the failed flag and alData.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if (!failed) {
                // Dropping and recreating the table replaces all earlier counts rather than
                // merging with them.
                ProductChildCountDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
                ProductChildCountDao.createTable(DatabaseManager.getInstance().getDatabase(), true);

                // All rows go in through a single transaction.
                DatabaseManager.getInstance().getDaoSession().getProductChildCountDao().insertInTx(alData);

                // The flag is set only after a successful store, so later resumes skip the task.
                KPAUserService.getInstance().setInstallFirst(true);
            }

            // The dialog is dismissed whether or not the run failed.
            progressDialog.dismiss();
        }
    }
}
