/*
 * Hosts a WebView that shows a remote PDF by loading a small HTML page whose iframe points at the
 * Google Docs viewer with the PDF address as a query parameter. Callers must call setURL before
 * the view is created, because initView runs from onViewCreated and reads pdfURL only once. The
 * WebViewClient keeps every link inside this WebView and ties a cancellable progress dialog on the
 * host activity to page start, finish and error.
 */
package com.sylario.keysightpartnerapps.global;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylario.keysightpartnerapps.R;

/**
 * The fragment's title stays empty unless changed, so onCreateView reuses the activity's current
 * title and sets it back on the activity.
 */
public class PDFViewerFragment extends BaseFragment {
    WebView wvPDFViewer;
    String title = "";
    private String pdfURL;

    public PDFViewerFragment() {
        // Required empty public constructor
    }

    @Override
    public int contentLayout() {
        return R.layout.layout_pdf_viewer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // rootView is expected to be filled by the base class's onCreateView, which is why the
        // super call comes first.
        wvPDFViewer = (WebView) rootView.findViewById(R.id.wv_pdf_viewer);
        if (TextUtils.isEmpty(title))
            title = parentActivity.getTitle().toString();
        parentActivity.setTitle(title);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup waits until onViewCreated so the WebView found in onCreateView already exists.
        initView();
    }

    private void initView() {
        // JavaScript is enabled because the embedded viewer page runs inside the iframe.
        wvPDFViewer.getSettings().setJavaScriptEnabled(true);
        wvPDFViewer.getSettings().setDefaultTextEncodingName("utf-8");

        // API 19 and later draw the WebView with a hardware layer; older releases fall back to a
        // software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            wvPDFViewer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            wvPDFViewer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        wvPDFViewer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so one back press moves at most one step through the
                // WebView history.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                // Returning true consumes the back key while the WebView has
                                // history; at the first page it falls through to false and the
                                // host handles back as usual.
                                return true;
                            }
                            break;
                    }
                }

                return false;
            }
        });

        wvPDFViewer.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView and reported as handled, so
                // links never leave the app for an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The dialog can be dismissed by tapping outside or pressing back, so the user can
                // drop it while a slow page keeps loading.
                MaterialDialogFragment materialDialogFragment = parentActivity.showProgressDialog(R.string.loading);
                materialDialogFragment.setCancelable(true);
                materialDialogFragment.getDialog().setCanceledOnTouchOutside(true);
                materialDialogFragment.getDialog().setCancelable(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                parentActivity.dismissProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // The dialog is dismissed for every error, but only a host lookup failure shows a
                // message; other errors just stop the spinner.
                parentActivity.dismissProgressDialog();
                switch (errorCode) {
                    case ERROR_HOST_LOOKUP:
                        parentActivity.showErrorDialog(getString(R.string.network_error_connection_unavailable));
                        break;
                }
            }
        });

        // With no URL set the WebView stays blank and no dialog is shown.
        if(pdfURL!=null) {
            Log.i("log", "pdfURL== " + pdfURL);
            String data = "<iframe src=\"https://docs.google.com/viewer?url="
                    + Uri.encode(pdfURL) + "&amp;embedded=true&overridemobile=true\" style=\"width:100%; height:100%;\" frameborder=\"0\"></iframe>";
            Log.i("log", "data== " + data);
            wvPDFViewer.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }

    /**
     * Must be called before onViewCreated to have any effect.
     */
    public void setURL(String pdfURL){
        this.pdfURL= pdfURL;

    }
}
