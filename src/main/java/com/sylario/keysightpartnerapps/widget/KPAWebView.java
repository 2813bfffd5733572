package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.sylario.keysightpartnerapps.R;

/**
 * WebView for the HTML texts of the content server. setHtmlContent shows them in the app's font.
 */
public class KPAWebView extends WebView {

    public KPAWebView(Context context) {
        super(context);
    }

    public KPAWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KPAWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the HTML fragment (null shows an empty page). Fonts are resolved against the assets
     * folder, so "fonts/..." names the app's font files.
     */
    public void setHtmlContent(String html) {
        String font = getContext().getString(R.string.font_sylario_sans);
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>"
                + "@font-face{font-family:'KPA';src:url('fonts/" + font + "');}"
                + "body{font-family:'KPA';margin:0;word-wrap:break-word;}"
                + "</style></head><body>" + (html == null ? "" : html) + "</body></html>";
        loadDataWithBaseURL("file:///android_asset/", page, "text/html", "utf-8", null);
    }
}
