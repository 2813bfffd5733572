/*
 * Runs the registration screen. The user picks a registration type (partner or customer), a
 * country and, for partners, a company from a locally stored list, and the email is then checked
 * with REST calls. onCreateView prepares every picker's data, and onClick sends each button tap
 * on. A successful check fills the cache fields, then showAuthenticationMethodChoiceDialog sets up
 * fingerprint or a four-character PIN, finalizeRegistration saves the cached values, and
 * downloadContents fetches content and opens HomeActivity on success. The three pickers share one
 * item-click listener that finds the tapped list by which dialog field is non-null, so each opener
 * clears the other two fields; download progress arrives through the event bus subscription held
 * between onCreateView and onDestroyView.
 */
package com.sylario.keysightpartnerapps.feature.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.CompanyNameListAdapter;
import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.global.BaseActivity;
import com.sylario.keysightpartnerapps.global.BaseKPAStyleFragment;
import com.sylario.keysightpartnerapps.global.DownloaderDialogFragment;
import com.sylario.keysightpartnerapps.global.KPAPreferences;
import com.sylario.keysightpartnerapps.global.MaterialDialogFragment;
import com.sylario.keysightpartnerapps.model.BaseEvent;
import com.sylario.keysightpartnerapps.model.BaseResponse;
import com.sylario.keysightpartnerapps.model.DownloadResponse;
import com.sylario.keysightpartnerapps.model.other.NewPartner;
import com.sylario.keysightpartnerapps.model.other.response.PartnerAuthorizationResponse;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.service.database.dao.other.NewPartnerDao;
import com.sylario.keysightpartnerapps.service.rest.RestService;
import com.sylario.keysightpartnerapps.util.EventManager;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.MaterialDialogHelper;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.util.download.DownloadEventListener;
import com.sylario.keysightpartnerapps.util.download.DownloadManager;
import com.sylario.keysightpartnerapps.util.fingerprint.FingerprintAuthenticationDialogFragment;
import com.sylario.keysightpartnerapps.widget.KPAButton;
import com.sylario.keysightpartnerapps.widget.KPADisclosureButton;
import com.sylario.keysightpartnerapps.widget.KPAEditText;
import com.sylario.keysightpartnerapps.widget.KPATextView;
import com.sylario.keysightpartnerapps.widget.fingerprint.KPAFingerprintManager;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for its own type, country, company and verify buttons.
 * parentActivity and rootView are used throughout but are not declared here, so they come from
 * BaseKPAStyleFragment.
 */
public class PartnerRegistrationFragment extends BaseKPAStyleFragment implements View.OnClickListener {

    /**
     * Tag under which onSelectedFingerprint shows the fingerprint dialog fragment.
     */
    private final static String DIALOG_FRAGMENT_TAG = "FingerprintDialogFragment";
    KPADisclosureButton btnCountryName;
    KPADisclosureButton btnPartnerName;
    KPAEditText editEmail;
    KPAButton btnVerify;

    /**
     * Every partner row read from the database in ascending name order; OnCompanyItemClickListener
     * searches it by name to turn a picked name back into its NewPartner object.
     */
    ArrayList<NewPartner> companyList = new ArrayList<>();
    /**
     * Names in the same index order as companyList; this is the list shown in the company picker.
     */
    ArrayList<String> companyNameList;
    KPADisclosureButton btnRegType;
    /**
     * Localized country names, sorted in onCreateView and shown in the country picker.
     */
    ArrayList<String> countries = null;
    /**
     * Holds the partner label at index 0 and the customer label at index 1, so indexOf on a picked
     * label yields the regType value.
     */
    ArrayList<String> regTypeList;
    CompanyNameListAdapter regTypeListAdapter;
    CompanyNameListAdapter companyNameListAdapter;
    CompanyNameListAdapter countryNameListAdapter;
    /**
     * At most one of these three dialog fields is non-null at a time; each picker opener sets its
     * own and nulls the others, and the shared item listener uses that to tell which list was
     * tapped.
     */
    MaterialDialogFragment dlgPartnerName = null;
    MaterialDialogFragment dlgRegType = null;
    MaterialDialogFragment dlgCountryName = null;
    /**
     * Static, so the download listener and onEventMainThread reach the same progress dialog across
     * fragment instances.
     */
    static DownloaderDialogFragment downloadDialogFragment;

    /**
     * Set only in OnCompanyItemClickListener by indexOf, which gives -1 if the tapped item is not
     * in regTypeList.
     */
    int regType = -1; // 0 for partner type, 1 for customer type, -1 for none selected
    /**
     * Translated type labels kept in fields, because regTypeList and showEntryFieldsForRegType
     * must compare against exactly the same strings.
     */
    String regTypePartner = "";
    String regTypeCustomer = "";

    /**
     * Builds all picker data up front so the dialogs only bind adapters later. The crypto objects
     * are fetched only when a fingerprint sensor exists, and the fingerprint option is offered on
     * the same check, so mCipher and the other crypto fields are only used when they were set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Lets the screen follow the user's rotation setting; the cast on the line after the title
        // assumes the host is a MainActivity.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        parentActivity.setTitle(Translate.getInstance().translate(getString(R.string.partner_registration)));
        ((MainActivity) parentActivity).hideSearchBar();

        // The key store, key generator and cipher come from the application component; without a
        // sensor these fields and mFragment stay null.
        if (KPAFingerprintManager.getInstance().hasFingerprintSensor()) {
            mKeyStore = KPAApplication.getComponent().providesKeystore();
            mKeyGenerator = KPAApplication.getComponent().providesKeyGenerator();
            mCipher = KPAApplication.getComponent().providesCipher();
            mFragment = new FingerprintAuthenticationDialogFragment();
        }

        // Pairs with the unregister in onDestroyView; without it onEventMainThread never receives
        // download progress.
        EventManager.getInstance().register(this);

        btnCountryName = (KPADisclosureButton) rootView.findViewById(R.id.btn_country);
        btnCountryName.setText(Translate.getInstance().translate(parentActivity.getString(R.string.select_country)));
        btnCountryName.setOnClickListener(this);

        btnPartnerName = (KPADisclosureButton) rootView.findViewById(R.id.btn_partner_name);
        editEmail = (KPAEditText) rootView.findViewById(R.id.edit_email);
        btnVerify = (KPAButton) rootView.findViewById(R.id.btn_verify);
        // The verify label is taken from the layout text and translated in place.
        btnVerify.setText(Translate.getInstance().translate(btnVerify.getText().toString()));

        btnPartnerName.setText(Translate.getInstance().translate(parentActivity.getString(R.string.select_company)));
        btnPartnerName.setOnClickListener(this);
        btnVerify.setOnClickListener(this);

        // Sorted by partner name in the query, so the picker list is alphabetical without sorting
        // here.
        List<NewPartner> tmpList =
                DatabaseManager.getInstance().getDaoSession().getNewPartnerDao().queryBuilder().
                        orderAsc(NewPartnerDao.Properties.VPartnerName).list();
        companyList = new ArrayList<>(tmpList);
        companyNameList = new ArrayList<>();
        // Copies names in the same order as companyList, so a name at index i belongs to the
        // partner at index i.
        for (int i=0;i<companyList.size();i++) {
            NewPartner np = companyList.get(i);
            String companyName = np.getvPartnerName();
            companyNameList.add(companyName);
        }

        // When the domain flag is already set, the email is fixed to the stored address and cannot
        // be edited, and the button reads as a download action; onClick takes a separate branch
        // for this case.
        if (!KPAUserService.getInstance().isSylarioDomain()) {
            editEmail.setEnabled(true);
        } else {
            btnVerify.setText(getResources().getText(R.string.download_content));
            editEmail.setEnabled(false);
            editEmail.setText(KPAUserService.getInstance().getEmail());
        }

        regTypePartner = Translate.getInstance().translate(getString(R.string.reg_type_partner));
        regTypeCustomer= Translate.getInstance().translate(getString(R.string.reg_type_customer));

        String regTypeTitle = Translate.getInstance().translate(getString(R.string.reg_type_title));
        btnRegType = (KPADisclosureButton) rootView.findViewById(R.id.btn_reg_type);
        btnRegType.setText(regTypeTitle);
        btnRegType.setOnClickListener(this);
        regTypeList = new ArrayList<>();
        regTypeList.add(regTypePartner);
        regTypeList.add(regTypeCustomer);

        // Country names are shown in the user's preferred language.
        countries = new ArrayList();
        String pref_lang = KPAUserService.getInstance().getUserLanguage();
        // The language index selects a Locale from the helper's list. getISOCountries gives
        // two-letter codes, and Locale("", code) makes a country-only locale whose display name is
        // localized. For example, code "DE" shown in a French locale gives "Allemagne".
        int currentlyPreferredLanguage = GenericHelper.getInstance().getLanguageIndex(pref_lang);
        Locale locales[] = GenericHelper.getInstance().getAllLocales();

        Locale preferedLocales = locales[currentlyPreferredLanguage];

        String[] allCountries = Locale.getISOCountries();

        for (String country: allCountries) {
            Locale loc = new Locale("", country);
            String countryName = loc.getDisplayCountry(preferedLocales);
            countries.add(countryName);
        }

        // Sorts by String natural order (character codes), not locale-aware collation, so accented
        // names may sort after plain ones.
        Collections.sort(countries);

        // At this point btnRegType shows the title text, which normally matches neither type
        // label, so the else branch hides all entry fields until a type is picked.
        showEntryFieldsForRegType();

        // Each hint is translated from the text the layout provides.
        TextView first_name = (TextView) rootView.findViewById(R.id.first_name);
        first_name.setHint(Translate.getInstance().translate(first_name.getHint().toString()));

        TextView last_name = (TextView) rootView.findViewById(R.id.last_name);
        last_name.setHint(Translate.getInstance().translate(last_name.getHint().toString()));

        TextView company_name = (TextView) rootView.findViewById(R.id.company_name);
        company_name.setHint(Translate.getInstance().translate(company_name.getHint().toString()));

        TextView job_title = (TextView) rootView.findViewById(R.id.job_title);
        job_title.setHint(Translate.getInstance().translate(job_title.getHint().toString()));


        return rootView;
    }

    /**
     * Hides the country and company pickers and every text field including the email, leaving the
     * type picker and verify button.
     */
    void hideEntryFields() {
        btnCountryName.setVisibility(View.GONE);
        btnPartnerName.setVisibility(View.GONE);

        rootView.findViewById(R.id.first_name).setVisibility(View.GONE);
        rootView.findViewById(R.id.last_name).setVisibility(View.GONE);
        rootView.findViewById(R.id.company_name).setVisibility(View.GONE);
        rootView.findViewById(R.id.job_title).setVisibility(View.GONE);
        rootView.findViewById(R.id.org_dept).setVisibility(View.GONE);
        rootView.findViewById(R.id.btn_country).setVisibility(View.GONE);
        rootView.findViewById(R.id.edit_email).setVisibility(View.GONE);

    }
    /**
     * Chooses which fields to show by comparing the type button's text, lowercased, against the
     * two translated labels. Partners see company, country and email, and customers see names,
     * company name, country and email. Any other text falls through to hideEntryFields. It runs
     * again after each type or company pick, so the form follows the latest choice.
     */
    void showEntryFieldsForRegType() {
        String regTypeText = btnRegType.getText().toLowerCase();
        if (regTypeText.equals(regTypePartner.toLowerCase())) {
            btnPartnerName.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.btn_country).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.edit_email).setVisibility(View.VISIBLE);
            String companyName = btnPartnerName.getText().toLowerCase();
            // When the chosen company, lowercased, equals this fixed name, the
            // organization/department field replaces first name, last name and job title; any
            // other company shows the personal fields and hides it.
            if (companyName.equals("sylario technologies")) {
                rootView.findViewById(R.id.first_name).setVisibility(View.GONE);
                rootView.findViewById(R.id.last_name).setVisibility(View.GONE);
                rootView.findViewById(R.id.job_title).setVisibility(View.GONE);
                rootView.findViewById(R.id.org_dept).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.first_name).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.last_name).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.job_title).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.org_dept).setVisibility(View.GONE);
            }

        } else if (regTypeText.equals(regTypeCustomer.toLowerCase())) {
            btnPartnerName.setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_country).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.first_name).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.last_name).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.company_name).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.edit_email).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.job_title).setVisibility(View.GONE);
            rootView.findViewById(R.id.org_dept).setVisibility(View.GONE);

        } else {
            hideEntryFields();
        }
    }

    /**
     * Checks the country first, then the four text fields in order. Only visible fields count, so
     * fields hidden by showEntryFieldsForRegType never block. It stops at the first empty field,
     * shows one error dialog, focuses that field and returns false.
     */
    Boolean validateInputFields() {
        Boolean isValid = true;
        int[] eTextIds = {R.id.first_name, R.id.last_name, R.id.org_dept, R.id.job_title};
        // Labels are indexed in parallel with eTextIds, so index 2 names the
        // organization/department field.
        String[] eTextLabels = {Translate.getInstance().translate("First Name"),
                Translate.getInstance().translate("Last Name")
              , Translate.getInstance().translate("Organization / Department"),
                Translate.getInstance().translate("Job Title")};

        // A country button still showing the translated "select country" prompt means no country
        // was picked; the case-insensitive compare matches the text set in onCreateView.
        String countryName = btnCountryName.getText().toLowerCase();
        if (countryName.equals(Translate.getInstance().translate(parentActivity.getString(R.string.select_country)).toLowerCase())) {
            String need_info_str = parentActivity.getString(R.string.need_more_info_error);
            String countryNameErrStr = Translate.getInstance().translate("Country") + " " +
                    Translate.getInstance().translate(need_info_str);
            MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, R.string.verification_error,
                    countryNameErrStr, null);

            return false;
        }

        for (int i = 0; i< eTextIds.length; i++) {
            // The cast assumes each of these ids is a KPAEditText in the layout.
            KPAEditText kpaEditText = (KPAEditText) rootView.findViewById(eTextIds[i]);
            if ((kpaEditText.getVisibility() == View.VISIBLE) && (kpaEditText.getText().length() == 0)) {
                isValid = false;
                String need_info_str = parentActivity.getString(R.string.need_more_info_error);
                String eTxtErrorStr= Translate.getInstance().translate(eTextLabels[i]) + " " +
                        Translate.getInstance().translate(need_info_str);
                MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, R.string.verification_error,
                        eTxtErrorStr, null);
                kpaEditText.requestFocus();
                break;
            }
        }

        return isValid;
    }
    /**
     * Unregistering here stops the event bus from delivering progress to a fragment whose view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.getInstance().unregister(this);
    }

    /**
     * Supplies the registration layout id to BaseKPAStyleFragment.
     */
    @Override
    public int getInnerContentLayoutID() {
        return R.layout.layout_partner_registration;
    }

    @Override
    public String getHeaderText() {
        return Translate.getInstance().translate(parentActivity.getString(R.string.partner_registration_header));
    }

    /**
     * Sends each tap on by view id; only the verify button has two branches, chosen by the domain
     * flag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_partner_name:
                onClickedPartnerNameButton();
                break;
            case R.id.btn_reg_type:
                onClickedRegTypeButton();
                break;
            case R.id.btn_country:
                onClickCountryNameButton();
                break;
            case R.id.btn_verify:
                // With the domain flag set there is no server call. It only needs a company and
                // valid fields, then caches the values with an empty auth id and goes straight to
                // the download question.
                if (KPAUserService.getInstance().isSylarioDomain()) {
                    // Verify login info
                    NewPartner tagCompanyName = (NewPartner) btnPartnerName.getTag();
                    String email = editEmail.getText().toString();
                    if (tagCompanyName == null) {
                        MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, R.string.verification_error,
                                parentActivity.getString(R.string.error_partner_company_required), null);
                        return;
                    } else if (!validateInputFields()) {
                        return;
                    }
                    
                    // These caches are the values finalizeRegistration later reads; the auth id is
                    // empty because no server authorization happened on this path.
                    emailCache = email;
                    partnerNameCache = tagCompanyName.getvPartnerName();
                    partnerTypeStringCache = tagCompanyName.getvRole();
                    partnerAuthIdCache = "";



                    String domain = email.split("@")[1];
                    KPAUserService.getInstance().setSylarioDomainFlag(KPAUserService.LIST_OF_KEYSIGHTDOMAINS.contains(domain));
                    ((MainActivity) parentActivity).refreshMenu();

                    // The first callback starts the download; the second leaves the screen through
                    // the activity's back handling.
                    MaterialDialogHelper.getInstance().showDownloadQuestionDialog(parentActivity, new MaterialDialog.SingleButtonCallback(){
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            downloadContents();
                        }
                    }, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            parentActivity.onBackClicked();
                        }
                    });
                } else {
                    // Without the domain flag, the full verification with server authorization
                    // runs.
                    onClickedVerifyButton();
                }
                break;
        }
    }

    /**
     * Opens the type picker over the two labels. The dialog, search view and list ids are the same
     * ones the company and country pickers use.
     */
    private void onClickedRegTypeButton() {
        regTypeListAdapter = new CompanyNameListAdapter(parentActivity, regTypeList);

        // Clearing the other dialog fields makes OnCompanyItemClickListener treat the next tap as
        // a type selection.
        dlgPartnerName = null;
        dlgCountryName = null;
        dlgRegType = MaterialDialogHelper.getInstance().showCompanySelectionDialog(parentActivity, R.string.select_reg_type);

        SearchView companyNameSV = (SearchView) dlgRegType.getDialog().getCustomView().findViewById(R.id.sv_company_name);
        ListView companyNameLV = (ListView) dlgRegType.getDialog().getCustomView().findViewById(R.id.lv_company_names);

        companyNameLV.setAdapter(regTypeListAdapter);
        companyNameLV.setOnItemClickListener(new OnCompanyItemClickListener());

        // Filters on every keystroke as well as on submit; returning false leaves the SearchView's
        // default handling in place.
        companyNameSV.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                regTypeListAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                regTypeListAdapter.getFilter().filter(newText);
                return false;
            }
        });

        // Hides the soft keyboard once the search field loses focus, so it does not cover the
        // list.
        companyNameSV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if ((v.getId() == R.id.sv_company_name) && (!hasFocus)) {
                    // Dismiss keyboard when the SearchView loses focus
                    InputMethodManager imm = (InputMethodManager) parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Opens the country picker. Unlike the type picker, it sets usePrefixFilter to false on its
     * adapter.
     */
    private void onClickCountryNameButton() {
        countryNameListAdapter = new CompanyNameListAdapter(parentActivity, countries);
        countryNameListAdapter.usePrefixFilter = false;

        // Marks the country picker as the open one for the shared item listener.
        dlgPartnerName = null;
        dlgRegType = null;
        dlgCountryName = MaterialDialogHelper.getInstance().showCompanySelectionDialog(parentActivity, R.string.select_country);

        SearchView companyNameSV = (SearchView) dlgCountryName.getDialog().getCustomView().findViewById(R.id.sv_company_name);
        ListView companyNameLV = (ListView) dlgCountryName.getDialog().getCustomView().findViewById(R.id.lv_company_names);

        companyNameLV.setAdapter(countryNameListAdapter);
        companyNameLV.setOnItemClickListener(new OnCompanyItemClickListener());

        companyNameSV.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                countryNameListAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                countryNameListAdapter.getFilter().filter(newText);
                return false;
            }
        });

        companyNameSV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if ((v.getId() == R.id.sv_company_name) && (!hasFocus)) {
                    // Dismiss keyboard when the SearchView loses focus
                    InputMethodManager imm = (InputMethodManager) parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Opens the company picker over companyNameList, with usePrefixFilter set to false like the
     * country picker.
     */
    private void onClickedPartnerNameButton() {
        companyNameListAdapter = new CompanyNameListAdapter(parentActivity, companyNameList);
        companyNameListAdapter.usePrefixFilter = false;

        // Marks the company picker as the open one for the shared item listener.
        dlgRegType = null;
        dlgCountryName = null;
        dlgPartnerName = MaterialDialogHelper.getInstance().showCompanySelectionDialog(parentActivity, R.string.select_company);

        SearchView companyNameSV = (SearchView) dlgPartnerName.getDialog().getCustomView().findViewById(R.id.sv_company_name);
        ListView companyNameLV = (ListView) dlgPartnerName.getDialog().getCustomView().findViewById(R.id.lv_company_names);

        companyNameLV.setAdapter(companyNameListAdapter);
        companyNameLV.setOnItemClickListener(new OnCompanyItemClickListener());

        companyNameSV.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                companyNameListAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                companyNameListAdapter.getFilter().filter(newText);
                return false;
            }
        });

        companyNameSV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if ((v.getId() == R.id.sv_company_name) && (!hasFocus)) {
                    // Dismiss keyboard when the SearchView loses focus
                    InputMethodManager imm = (InputMethodManager) parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Shown for customer status "2". The message quotes the email. The positive button still
     * completes registration with the given type and auth id, and the negative one does nothing,
     * leaving the form open for changes.
     */
    private void emailNotValidatedAlert(final String emailCache, final String partnerTypeStringCase,
                                        final String partnerAuthIdCache) {
        String the_email_address = getString(R.string.the_email_address);

        String message = Translate.getInstance().translate(the_email_address)
                + " \"" + emailCache + "\" " + Translate.getInstance().translate("could not be validated. Please verify your email is correct and try again");
        String title = Translate.getInstance().translate(getString(R.string.email_validated));
        MaterialDialogHelper.getInstance().showReegistrationWarning(parentActivity, title, message,
                new MaterialDialog.SingleButtonCallback(){
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        successfulCustomerRegistration(emailCache, partnerTypeStringCase, partnerAuthIdCache);
                    }
                }, new MaterialDialog.SingleButtonCallback(){
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                });
    }

    /**
     * Shown for any customer status other than "1" or "2". It only reports the failure and offers
     * no way to continue.
     */
    private void emailValidationFailedAlert(String emailCache) {
        String translated_validation_alert = Translate.getInstance().translate("The email address QQQ%@QQQ could not be validated. If it is correctCCC tap QQQContinueQQQ. If notCCC tap QQQBackQQQ to change it");
        // Restore quotes, commas and the format placeholder after translation
        translated_validation_alert = translated_validation_alert.replace("QQQ", "\"");
        translated_validation_alert = translated_validation_alert.replace("CCC", ",");
        translated_validation_alert = translated_validation_alert.replace("%@", "%s");
        String message = String.format(translated_validation_alert,emailCache);
        String title = Translate.getInstance().translate(getString(R.string.email_validated));
        MaterialDialogHelper.getInstance().showErrorDialog(parentActivity,title,message,null);
    }

    /**
     * Checks run in a fixed order: type chosen, company chosen (partners only), email present,
     * email format, then validateInputFields. The first failure shows a dialog and returns before
     * any network call.
     */
    private void onClickedVerifyButton() {
        String email = editEmail.getText().toString();
        NewPartner tagCompanyName = (NewPartner) btnPartnerName.getTag();
        String companyNameCache = "";

        Log.d ("Javni", "onClick verify: " + KPAUserService.getInstance().getUserType());

        if (regType == -1) {
            MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, R.string.verification_error,
                    parentActivity.getString(R.string.error_reg_type_required), null);
            return;
        } else if (regType == 0 ) {
            if (tagCompanyName == null) {
                MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, R.string.verification_error,
                        parentActivity.getString(R.string.error_partner_company_required), null);
                return;
            }
            companyNameCache = tagCompanyName.getvPartnerName();
        }

        if (TextUtils.isEmpty(email)) {
            MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, R.string.verification_error,
                    parentActivity.getString(R.string.error_partner_email_required), null);
            editEmail.requestFocus();
            return;
        } else if (!GenericHelper.getInstance().isEmailValid(email)) { // Check validity of the email
            MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, R.string.verification_error,
                    parentActivity.getString(R.string.error_email_invalid), null);
            editEmail.requestFocus();
            return;
        } else if (!validateInputFields()) {
            return;
        }

        // User type names, indexed by user role
        ArrayList userTypes = new ArrayList();
        userTypes.add("All");
        userTypes.add("Distributor");
        userTypes.add("Guest");
        userTypes.add("ATP");
        userTypes.add("Specialist");

        // Authorize Partner
        int userRole = KPAUserService.getInstance().getUserRole();
        // The user role indexes the list above; for example, role 3 yields "ATP". The role must
        // lie between 0 and 4 for the lookup to succeed.
        String userType = userTypes.toArray()[userRole].toString();
        new NewPartner("","Potential Sylario Customer", userType);

        // Partners send email, user type and company name; customers send the email with fixed
        // values for the other three arguments.
        Call<PartnerAuthorizationResponse> call = (regType == 0)?
                RestService.getGeneralAPIService().authorizePartner(email, userType, companyNameCache) :
                RestService.getGeneralAPIService().authorizeCustomer(email, "nonPartner", "Potential Sylario Customer", "true");

        String message = Translate.getInstance().translate(getString(R.string.verifying_partner_info));
        // The progress dialog is dismissed first in both onResponse and onFailure.
        parentActivity.showProgressDialog(message);

        // Captured by the anonymous callback, together with tagCompanyName.
        final String finalEmail =  email;
        call.enqueue(new Callback<PartnerAuthorizationResponse>() {
            @Override
            public void onResponse(Call<PartnerAuthorizationResponse> call, final Response<PartnerAuthorizationResponse> response) {
                parentActivity.dismissProgressDialog();

                // Retrofit leaves the body null for responses it cannot read as success (for
                // example non-2xx status codes), so only the HTTP status message can be shown.
                if (response.body() == null) {
                    MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, R.string.verification_error,
                            response.message(), null);
                    return;
                }
                // The branch reads regType when the response arrives, not when the request was
                // sent.
                if (response.body().isSucceeded()) {
                    if (regType == 0) {
                        // Partners outside the known domains must enter a code. The entered text
                        // and the server's auth id go to verifyCode, together with the chosen
                        // partner and the email.
                        if (!KPAUserService.getInstance().isSylarioDomain()) {
                            MaterialDialogHelper.getInstance().showPartnerVerificationCodeCheckDialog(parentActivity,  new MaterialDialog.SingleButtonCallback(){
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();

                                    // Guards against a dialog without an input field, in which
                                    // case there is no code to check.
                                    if (dialog.getInputEditText() == null) {
                                        return;
                                    }

                                    verifyCode(tagCompanyName, response.body().getPartnerAuthId(), dialog.getInputEditText().getText().toString(), finalEmail);
                                }
                            }, new MaterialDialog.SingleButtonCallback(){
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                        // Verify login info
                        emailCache = finalEmail;
                        // Partners in the known domains skip the code check. The server's auth id
                        // is cached with the partner values before the domain flag and menu are
                        // updated.
                        partnerNameCache = tagCompanyName.getvPartnerName();
                        partnerTypeStringCache = tagCompanyName.getvRole();
                        partnerAuthIdCache = response.body().getPartnerAuthId();

                        String domain = emailCache.split("@")[1];
                        KPAUserService.getInstance().setSylarioDomainFlag(KPAUserService.LIST_OF_KEYSIGHTDOMAINS.contains(domain));
                        ((MainActivity) parentActivity).refreshMenu();

                        MaterialDialogHelper.getInstance().showDownloadQuestionDialog(parentActivity, new MaterialDialog.SingleButtonCallback(){
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    downloadContents();
                                }
                                }, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    parentActivity.onBackClicked();
                               }
                        });

                    }
                    } else {
                        // Customer status "1" registers directly as "Guest", "2" warns but allows
                        // continuing, and any other value only reports failure.
                        String status = response.body().getStatus();
                        if (status.equals("1")) {
                            successfulCustomerRegistration(finalEmail, "Guest", response.body().getPartnerAuthId());
                        } else if (status.equals("2")) {
                            emailNotValidatedAlert(finalEmail, "Guest", response.body().getPartnerAuthId());
                        } else {
                            emailValidationFailedAlert(finalEmail);
                        }
                    }

                } else {
                    // The server answered but reported failure, so its own message is shown.
                    MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, R.string.verification_error,
                            response.body().getMessage(), null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<PartnerAuthorizationResponse> call, @NonNull Throwable t) {
                // Transport failure, such as no network; the throwable's text becomes the dialog
                // message.
                parentActivity.dismissProgressDialog();
                MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, R.string.verification_error,
                        t.toString(), null);
            }
        });
    }

    /**
     * Filled by each verification path and read by finalizeRegistration, so a path must set them
     * before it is called; they start as empty strings.
     */
    String emailCache = "";
    String partnerNameCache = "";
    String partnerTypeStringCache = "";
    String partnerAuthIdCache = "";

    /**
     * Sends the registration and profile to analytics, saves name, email and user type, and marks
     * content for update. It sets the partner flag when the partner name equals the resource name,
     * ignoring case, then refreshes the menu. It is called when fingerprint is chosen and when a
     * PIN is accepted.
     */
    private void finalizeRegistration() {
        // Register profile with analytics
        KPAAnalyticsService.getInstance().trackPartnerRegistered(parentActivity.getApplicationContext(), emailCache, partnerNameCache, partnerTypeStringCache, partnerAuthIdCache);
        // The current time and the "REGI" code go into the analytics profile together with the
        // stored region and language.
        KPAAnalyticsService.getInstance().setProfile(parentActivity.getApplicationContext(), emailCache, partnerNameCache, partnerTypeStringCache, KPAUserService.getInstance().getUserRegion(), KPAUserService.getInstance().getUserLanguage(), partnerAuthIdCache, new Date(), "REGI");

        // Save the email, user type and partner name
        KPAUserService.getInstance().savePartnerName(partnerNameCache);
        KPAUserService.getInstance().saveEmail(emailCache);
        KPAUserService.getInstance().saveUserType(partnerTypeStringCache);

        // Set true here; downloadContents sets it back to false after a successful download.
        KPAUserService.getInstance().setShouldUpdateContent(true);
        KPAUserService.getInstance().setSylarioPartnerFlag(partnerNameCache.equalsIgnoreCase(parentActivity.getString(R.string.sylario_technologies)));

        ((MainActivity) parentActivity).refreshMenu();
    }

    /**
     * Completes the customer path. It fixes the partner name to a constant, stores the given
     * email, type and auth id in the caches, then asks for an authentication method.
     */
    private void successfulCustomerRegistration(final String emailCache3,
                                                final String partnerTypeStringCache3,
                                                final String partnerAuthIdCache1) {
            this.partnerNameCache = "Potential Sylario Customer";
            this.emailCache =  emailCache3;
            this.partnerTypeStringCache = partnerTypeStringCache3;
            this.partnerAuthIdCache = partnerAuthIdCache1;
            showAuthenticationMethodChoiceDialog();
    }

    /**
     * Sends the auth id and entered code to the server. On success it caches the partner's values
     * and the auth id, updates the domain flag and goes on to the method chooser. Null bodies and
     * failures are handled as in onClickedVerifyButton.
     */
    private void verifyCode(NewPartner partner, String partnerAuthId, String code, String email) {
        parentActivity.showProgressDialog(R.string.verifying_code);
        RestService.getGeneralAPIService().checkPartnerCode(partnerAuthId, code).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                parentActivity.dismissProgressDialog();
                if (response.body() == null) {
                    MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, R.string.verification_error, response.message(), null);
                    return;
                }
                if (response.body().isSucceeded()) {
               {
                    // Verify login info
                   emailCache = email;
                   partnerNameCache = partner.getvPartnerName();
                   partnerTypeStringCache = partner.getvRole();
                   partnerAuthIdCache = partnerAuthId;

                    // Same domain parse as in onClick: the text after the first "@" is checked
                    // against the known domain list.
                    String domain = emailCache.split("@")[1];
                    KPAUserService.getInstance().setSylarioDomainFlag(KPAUserService.LIST_OF_KEYSIGHTDOMAINS.contains(domain));
                    ((MainActivity) parentActivity).refreshMenu();

                    showAuthenticationMethodChoiceDialog();
                }
                } else {
                    MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, R.string.verification_error, response.body().getMessage(), null);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                parentActivity.dismissProgressDialog();
                MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, R.string.verification_error, t.toString(), null);
            }
        });
    }

    /**
     * Created in onCreateView only when a fingerprint sensor exists.
     */
    FingerprintAuthenticationDialogFragment mFragment;

    /**
     * Alias of the key in the Android Keystore; createKey and initCipher must use the same alias
     * to reach the same key.
     */
    private static final String KEY_NAME = "Sylario Partner Apps";
    Cipher mCipher;
    KeyStore mKeyStore;
    KeyGenerator mKeyGenerator;


    /**
     * Offers fingerprint first when a sensor exists, so list index 0 means fingerprint on such
     * devices and PIN otherwise.
     */
    private void showAuthenticationMethodChoiceDialog() {
        String[] listOfAuthMethods;

        boolean hasScanner = KPAFingerprintManager.getInstance().hasFingerprintSensor();
        final String fingerprint = Translate.getInstance().translate(getString(R.string.fingerprint));
        final String pin = Translate.getInstance().translate(getString(R.string.pin));
        if (hasScanner) {
            listOfAuthMethods = new String[]{fingerprint, pin};
        } else {
            listOfAuthMethods = new String[]{pin};
        }

        MaterialDialogHelper.getInstance().showListDialog(parentActivity, R.string.authentication_method, listOfAuthMethods, R.string.choose, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                switch (which) {
                    // Index 0 alone cannot tell the methods apart, so the item text is compared;
                    // with no sensor the list is just {pin} and index 0 leads to onSelectedPIN.
                    case 0:
                        if (text.equals(fingerprint)) {
                            // The flag is set before onSelectedFingerprint, which checks it and
                            // would otherwise reopen this chooser.
                            KPAPreferences.setTouchIDEnabled(true);
                            onSelectedFingerprint();
                            // Method 0 means fingerprint and 1 means PIN (see onSelectedPIN).
                            // Registration is finalized right after the dialog is shown, not after
                            // the fingerprint is read.
                            KPAUserService.getInstance().setDefaultAuthenticationMethod(0);
                            finalizeRegistration();
                        } else {
                            onSelectedPIN();
                        }
                        break;

                    case 1:
                        onSelectedPIN();
                        break;
                }
                return false;
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) { }
        });
    }

    /**
     * Receives the fingerprint result from outside this fragment. The activity argument fills
     * parentActivity only when the fragment's own is null. Success offers the download, with "no"
     * returning to the method chooser, and failure goes straight back to the chooser.
     */
    public void onFingerprintAuthenticated(boolean authenticated, BaseActivity parentActivity) {
        if (this.parentActivity == null) {
            this.parentActivity = parentActivity;
        }

        if (authenticated) {
            MaterialDialogHelper.getInstance().showDownloadQuestionDialog(this.parentActivity, new MaterialDialog.SingleButtonCallback(){
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    downloadContents();
                }
            }, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    showAuthenticationMethodChoiceDialog();
                }
            });
        } else {

            showAuthenticationMethodChoiceDialog();

        }
    }

    /**
     * Creates the key, initializes the cipher with it and wraps the cipher in a CryptoObject for
     * the dialog. When initCipher returns false, no dialog is shown.
     */
    @SuppressLint("NewApi")
    private void onSelectedFingerprint() {
        // Returns to the chooser unless the fingerprint flag is already set.
        if (!KPAPreferences.isTouchIDEnabled()) {
            showAuthenticationMethodChoiceDialog();
            return;
        }
        // A key is generated under the same alias on each call.
        createKey();
        if (initCipher()) {
            try {
                // Set up the crypto object for later. The object will be authenticated by use
                // of the fingerprint.
                mFragment.setCryptoObject(new FingerprintManager.CryptoObject(mCipher));

                // Show the fingerprint dialog
                mFragment.show(parentActivity.getFragmentManager(), DIALOG_FRAGMENT_TAG);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                showAuthenticationMethodChoiceDialog();
            }
        }
    }

    /**
     * Initialize the {@link Cipher} instance with the created key in the {@link #createKey()}
     * method.
     *
     * @return {@code true} if initialization is successful, {@code false} otherwise.
     */
    private boolean initCipher() {
        // load(null) must run before the keystore can be read. The key is fetched by alias and
        // used for encryption; any exception, including a missing key, leads to false.
        try {
            mKeyStore.load(null);
            SecretKey key = (SecretKey) mKeyStore.getKey(KEY_NAME, null);
            mCipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates a symmetric key in the Android Key Store which can only be used after the user has
     * authenticated.
     */
    @SuppressLint("NewApi")
    public void createKey() {
        // Builds an AES-style symmetric key spec for encrypt and decrypt with CBC and PKCS7
        // padding. Because user authentication is required, the key only works after a fingerprint
        // match. Checked exceptions are rethrown as RuntimeException.
        try {
            mKeyStore.load(null);
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).
                    setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

            // The generator is initialized with the spec before generateKey; the new key is stored
            // under KEY_NAME.
            mKeyGenerator.init(builder.build());
            mKeyGenerator.generateKey();


        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * Accepts the PIN only when it has exactly four characters and equals its confirmation; for
     * example "123" shows the length error, and "1234" with "1243" shows the mismatch error.
     * Errors are shown inside the dialog, and dismiss is called only on success. Cancel reopens
     * the method chooser.
     */
    private void onSelectedPIN() {
        MaterialDialogHelper.getInstance().showPINSetupDialog(parentActivity, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        View view = dialog.getCustomView();

                        String pin = ((EditText) view.findViewById(R.id.edit_pin)).getText().toString();
                        String pinConfirmation = ((EditText) view.findViewById(R.id.edit_pin_confirmation)).getText().toString();

                        KPATextView txtPINError = (KPATextView) view.findViewById(R.id.txt_pin_error);

                        // Only the length is checked here, not whether each character is a digit.
                        if (pin.length() != 4) {
                            txtPINError.setText(R.string.pin_setup_error_not_4_digit);
                            txtPINError.setVisibility(View.VISIBLE);
                        } else if (!pin.equals(pinConfirmation)) {
                            txtPINError.setText(R.string.pin_setup_error_not_match);
                            txtPINError.setVisibility(View.VISIBLE);
                        } else {
                            dialog.dismiss();

                            // On success the method is recorded as 1, registration is finalized,
                            // and the PIN flag and PIN are saved before the download question is
                            // shown.
                            KPAUserService.getInstance().setDefaultAuthenticationMethod(1);
                            finalizeRegistration();
                            KPAPreferences.setPINIDEnabled(true);
                            KPAUserService.getInstance().saveUserPIN(pin);

                            MaterialDialogHelper.getInstance().showDownloadQuestionDialog(parentActivity, new MaterialDialog.SingleButtonCallback(){
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    downloadContents();
                                }
                            }, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    parentActivity.onBackClicked();
                                }
                            });
                        }
                    }
                }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                showAuthenticationMethodChoiceDialog();
            }
        });
    }



    /**
     * Total number of items captured before downloading starts; onEventMainThread divides by it to
     * get a percentage.
     */
    private static int downloadItemCount;
    /**
     * Downloads all content for the user's region and language. onPreDownload closes the current
     * dialog and shows the progress dialog. On success it clears the update flag, marks content
     * downloaded, opens HomeActivity with initial screen 7 and closes the current activity;
     * failures show the error type and message.
     */
    private void downloadContents() {
        downloadItemCount = DownloadManager.getInstance().getDownloadItemCount();
        DownloadManager.getInstance().downloadAll(KPAUserService.getInstance().getUserRegion(), KPAUserService.getInstance().getUserLanguage(), new DownloadEventListener() {
            @Override
            public void onPreDownload() {
                MaterialDialogHelper.getInstance().dismiss();
                downloadDialogFragment = new DownloaderDialogFragment();
                parentActivity.showDialogFragment(downloadDialogFragment);
            }

            @Override
            public void onPostDownload(DownloadResponse response) {
                if (downloadDialogFragment != null) {
                    // dismissAllowingStateLoss lets the dialog close even if the activity has
                    // already saved its state.
                    downloadDialogFragment.dismissAllowingStateLoss();
                }

                if (response.isSucceeded()) {
                    KPAUserService.getInstance().setShouldUpdateContent(false);
                    KPAUserService.getInstance().setContentDownloaded(true);
                    KPAUserService.getInstance().setInstallFirst(false);

                    Bundle extras = new Bundle();
                    extras.putInt("extra_initial_screen", 7);
                    parentActivity.pushNewActivityAnimated(HomeActivity.class, extras);
                    parentActivity.popOverCurActivityAnimated();
                } else {
                    MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, response.getErrorType(), response.getErrorMessage(), null);
                }
            }
        });

    }

    /**
     * Shared by the three pickers; the non-null dialog field decides which branch runs, and each
     * branch nulls its field after handling the tap.
     */
    private class OnCompanyItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (dlgPartnerName != null) {
                dlgPartnerName.dismissAllowingStateLoss();
                NewPartner tagCompanyName = null;
                for (int i=0;i<companyList.size();i++){
                    NewPartner np = companyList.get(i);
                    String companyName = np.getvPartnerName();
                    // The name is read from the adapter at the tapped position rather than from
                    // companyNameList, because the search view filters through that adapter. With
                    // duplicate names the first match in companyList wins.
                    String selectedName = (String)companyNameListAdapter.getItem(position);
                    if (companyName.equals(selectedName)) {
                        tagCompanyName = np;
                        break;
                    }
                }

                // The button keeps the whole NewPartner as its tag, which the verify paths read
                // back as the chosen company.
                if (tagCompanyName != null) {
                    btnPartnerName.setText(tagCompanyName.getvPartnerName());
                    btnPartnerName.setTag(tagCompanyName);
                }

                showEntryFieldsForRegType();
                dlgPartnerName = null;
            }

            if (dlgRegType != null) {
                dlgRegType.dismissAllowingStateLoss();
                Object tagRegType = regTypeListAdapter.getItem(position);
                if (tagRegType != null) {
                    btnRegType.setText(tagRegType.toString());
                    btnRegType.setTag(tagRegType);
                }

                // indexOf maps the picked label to 0 for partner and 1 for customer.
                regType = regTypeList.indexOf(tagRegType);
                showEntryFieldsForRegType();
                dlgRegType = null;
            }

            if (dlgCountryName != null) {
                dlgCountryName.dismissAllowingStateLoss();
                Object countryNameTag = countryNameListAdapter.getItem(position);
                if (countryNameTag != null) {
                    // The text and tag hold the country's display name; validateInputFields only
                    // checks that the text no longer equals the prompt.
                    btnCountryName.setText((String)countryNameTag);
                    btnCountryName.setTag(countryNameTag);
                }

                dlgCountryName = null;
            }
        }
    }

    /**
     * Updates the progress bar as percent equals 100 times count divided by downloadItemCount,
     * multiplying first so integer division does not round down to zero; for example, 3 of 12
     * items gives 300 / 12 = 25. Progress is only shown while the download dialog and its Dialog
     * exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (EventManager.isEvent(event, "EVENT_DOWNLOAD_PROGRESS_INCREASED")) {
            int count = (int) event.object;
            if (downloadDialogFragment != null && downloadDialogFragment.getDialog() != null) {
                downloadDialogFragment.getDialog().setProgress(100 * count / downloadItemCount);
            }
        }
    }
}
