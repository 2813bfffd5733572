package com.sylario.keysightpartnerapps.feature.settings;

import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.global.BaseFragment;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.ResolutionSet;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.widget.KPAResizableImageView;
import com.sylario.keysightpartnerapps.widget.KPATextView;
import com.sylario.keysightpartnerapps.widget.KPAWebView;

import java.util.Calendar;

public class InfoFragment extends BaseFragment {

    LinearLayout layoutHeader;

    KPAResizableImageView ivHeader;
    LinearLayout layoutAppInfo;
    KPATextView txtAppVersionNumber;
    KPATextView txt_sylario_partner_app;
    KPATextView txt_header;

    /**
     * Stays null when no CMS record is stored; the title text and the web view then keep their
     * layout defaults.
     */
    PartnerCMS partnerCMS = null;

    KPAWebView wvInfo;

    /**
     * Builds the info view: copyright, app title, version and the role-specific description.
     *
     * @param inflater           The object that inflates the layout XML file of the fragment
     * @param container          View to which the fragment view belongs
     * @param savedInstanceState data from saveInstanceState() if it is necessary to recreate a fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Only allow portrait orientation while this fragment is shown
        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        parentActivity.setTitle(Translate.getInstance().translate(getString(R.string.info)));
        ((MainActivity) parentActivity).hideSearchBar();

        // Find reference to UI elements
        layoutHeader = (LinearLayout) rootView.findViewById(R.id.layout_header);
        layoutAppInfo = (LinearLayout) rootView.findViewById(R.id.layout_app_info);
        ivHeader = (KPAResizableImageView) rootView.findViewById(R.id.iv_header);
        txtAppVersionNumber = (KPATextView) rootView.findViewById(R.id.txt_app_version);
        txt_sylario_partner_app = (KPATextView) rootView.findViewById(R.id.txt_sylario_partner_app);
        txt_header = (KPATextView) rootView.findViewById(R.id.txt_header);

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // The year comes from the device clock each time the view is built.
        txt_header.setText(getResources().getString(R.string.sylario_company_copyright) + " " + year);

        // Only the first stored record is used; a null or empty result leaves partnerCMS null.
        if (DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll() == null ||
                DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().isEmpty())
            partnerCMS = null;
        else
            partnerCMS = DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0);

        if (partnerCMS != null)
            txt_sylario_partner_app.setText("" + partnerCMS.getHomeTabTitle());

        String versionName = Translate.getInstance().translate(getString(R.string.app_version_label)) + " " +
                GenericHelper.getInstance().getAppVersionName();
        txtAppVersionNumber.setText(versionName);

        PartnerCMS cms = partnerCMS;
        wvInfo = (KPAWebView) rootView.findViewById(R.id.wv_info);

        // role 1 is the distribution user role
        if (cms != null) {
            // Any role value other than 1 gets the specialist description.
            if (KPAUserService.getInstance().getUserRole() == 1)
                wvInfo.setHtmlContent(cms.getDistributionAppDescription());
            else
                wvInfo.setHtmlContent(cms.getSpecialistApplicationDescription());
        }

        // Measure the header image and pad the header layout in proportion to its height
        Point picSize = ResolutionSet.getScreenSize(parentActivity, false);
        int imageWidth = picSize.x;
        // The height is 33/53 of the screen width, in integer arithmetic. For example, a width of
        // 1080 gives 1080*33 = 35640, and 35640/53 = 672.
        int imageHeight = (int) (imageWidth * 33 / 53);
        ivHeader.measure(View.MeasureSpec.makeMeasureSpec(imageWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(imageHeight, View.MeasureSpec.EXACTLY));
        // Both measure specs are EXACTLY, so this height comes from the derived size, not from the
        // loaded image.
        int headerHeight = ivHeader.getMeasuredHeight();

        // Top and bottom padding are each 40/97 of the header height. For example, 672*40/97 = 277
        // px.
        layoutHeader.setPadding(0, (int) (headerHeight * 40 / 97), 0, (int) (headerHeight * 40 / 97));
        // 5 is applied as raw pixels, not dp.
        layoutAppInfo.setPadding(0, 5, 0, 0);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releases the portrait lock set in onCreateView, so later screens can rotate again.
        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onDestroy();
    }

    @Override
    public int contentLayout() {
        return R.layout.fragment_info;
    }
}
