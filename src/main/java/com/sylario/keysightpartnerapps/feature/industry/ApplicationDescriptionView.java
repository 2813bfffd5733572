/*
 * Inflates a layout into this LinearLayout and shows an application's introduction as HTML in the
 * web view inside it. Every constructor runs initUI, so the web view reference exists before
 * setApplicationData is called, and that method passes the detail's introduction text straight to
 * setHtmlContent.
 */
package com.sylario.keysightpartnerapps.feature.industry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.widget.KPAWebView;

public class ApplicationDescriptionView extends LinearLayout {

    private static final String TAG = "ApplicationIntroductionView";
    private Context mContext;

    private KPAWebView wvApplicationIntroduction;

    public ApplicationDescriptionView(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    public ApplicationDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public ApplicationDescriptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initUI();
    }

    private void initUI() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing this as the root attaches the inflated layout to this view, so v is this view
        // and findViewById searches the inflated children.
        View v = inflater.inflate(R.layout.layout_application_introduction, this);
        wvApplicationIntroduction = v.findViewById(R.id.wv_application_introduction);
    }

    public void setApplicationData(ApplicationDetails applicationDetails) {
        // Each call replaces the HTML shown before; applicationDetails is dereferenced, so it must
        // not be null.
        wvApplicationIntroduction.setHtmlContent(applicationDetails.getAppDetailIntroduction());
    }
}
