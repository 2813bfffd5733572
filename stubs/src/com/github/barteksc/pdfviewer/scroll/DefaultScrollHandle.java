// Stand-in for com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle (android-pdf-viewer, not
// served by any registry): a small label at the right edge of the PDFView showing "page / count".
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultScrollHandle extends TextView {

    public DefaultScrollHandle(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setPadding(16, 8, 16, 8);
    }

    public void setPageNum(int pageNum, int pageCount) {
        setText(pageNum + " / " + pageCount);
    }
}
