package com.sylario.keysightpartnerapps.global;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.widget.KPATextView;

/**
 * Screen in the common KPA frame (fragment_kpa_style): a header text, the screen's own layout
 * (getInnerContentLayoutID) in layoutContent, and an optional footer text. Header and footer may
 * hold HTML; an empty one is hidden.
 */
public abstract class BaseKPAStyleFragment extends BaseFragment {
    /**
     * Holds innerContent. It sits in a RelativeLayout, so its LayoutParams are
     * RelativeLayout.LayoutParams.
     */
    protected ViewGroup layoutContent;
    protected View innerContent;

    @Override
    public int contentLayout() {
        return R.layout.fragment_kpa_style;
    }

    public abstract int getInnerContentLayoutID();

    public String getHeaderText() {
        return "";
    }

    public String getFooterText() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        layoutContent = (ViewGroup) rootView.findViewById(R.id.layout_kpa_content);
        innerContent = inflater.inflate(getInnerContentLayoutID(), layoutContent, false);
        layoutContent.addView(innerContent);
        showText((KPATextView) rootView.findViewById(R.id.txt_kpa_header), getHeaderText());
        showText((KPATextView) rootView.findViewById(R.id.txt_kpa_footer), getFooterText());
        return rootView;
    }

    private void showText(KPATextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(Html.fromHtml(text));
            textView.setVisibility(View.VISIBLE);
        }
    }
}
