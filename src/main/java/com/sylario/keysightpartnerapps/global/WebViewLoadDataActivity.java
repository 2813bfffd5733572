package com.sylario.keysightpartnerapps.global;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.widget.KPAWebView;

/**
 * Shows the web page EXTRA_KEY_URL in a KPAWebView. With EXTRA_KEY_USER_AGENT_STRING_ENABLED the
 * app's name is added to the user agent, so partner sites can tell the app's requests apart.
 */
public class WebViewLoadDataActivity extends BaseActivity {
    public static final String EXTRA_KEY_URL = "EXTRA_KEY_URL";
    public static final String EXTRA_KEY_USER_AGENT_STRING_ENABLED = "EXTRA_KEY_USER_AGENT_STRING_ENABLED";

    KPAWebView wvLoadData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_load_data);
        wvLoadData = (KPAWebView) findViewById(R.id.wv_load_data);

        // links open inside this view instead of an external browser
        wvLoadData.setWebViewClient(new WebViewClient());
        WebSettings settings = wvLoadData.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        if (getIntent().getBooleanExtra(EXTRA_KEY_USER_AGENT_STRING_ENABLED, false))
            settings.setUserAgentString(settings.getUserAgentString() + " " + getString(R.string.app_name));

        String url = getIntent().getStringExtra(EXTRA_KEY_URL);
        if (url != null)
            wvLoadData.loadUrl(url);
    }

    @Override
    public void onBackClicked() {
        if (wvLoadData.canGoBack())
            wvLoadData.goBack();
        else
            super.onBackClicked();
    }
}
