// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener (android-pdf-viewer,
// not served by any registry).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
