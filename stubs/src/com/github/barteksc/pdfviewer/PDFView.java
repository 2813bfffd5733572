// Stand-in for com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer, not served by any
// registry). It renders nothing: it opens the given file, counts its pages ("/Type /Page"
// objects), shows the file name and page count, and reports to the configured listeners; a file
// that is no PDF goes to onPageError.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the file name and a page count found by a text scan instead of rendering pages as the
 * library does. It also loads on the calling thread rather than in the background.
 */
public class PDFView extends RelativeLayout {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final TextView txtInfo;
    private DefaultScrollHandle scrollHandle;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        txtInfo = new TextView(context);
        txtInfo.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(txtInfo, params);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public PdfDocument.Meta getDocumentMeta() {
        // Returns a fresh Meta here, where the library reads the document's metadata.
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        // Empty here; the library returns the document's bookmarks.
        return new ArrayList<>();
    }

    /**
     * Forgets the loaded document.
     */
    public void recycle() {
        pageCount = 0;
        currentPage = 0;
        txtInfo.setText("");
        if (scrollHandle != null) {
            removeView(scrollHandle);
            scrollHandle = null;
        }
    }

    private static int countPages(File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        String text = bytes.toString("ISO-8859-1");
        if (!text.startsWith("%PDF")) {
            throw new IOException("Not a PDF file: " + file);
        }
        int count = 0;
        Matcher matcher = PAGE.matcher(text);
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    public class Configurator {

        private final File file;
        private int defaultPage;
        private int spacing;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageErrorListener onPageErrorListener;
        private DefaultScrollHandle handle;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            // The flag is ignored in this stub.
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            handle = scrollHandle;
            return this;
        }

        /**
         * Gap between pages in dp.
         */
        public Configurator spacing(int spacing) {
            // Used here only as pixel padding above and below the text, not as a dp gap between
            // rendered pages.
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageErrorListener = listener;
            return this;
        }

        public void load() {
            recycle();
            try {
                pageCount = countPages(file);
            } catch (IOException e) {
                if (onPageErrorListener != null) {
                    // Load failures go to onPageError with page 0 here; the library reports them
                    // through its separate onError listener.
                    onPageErrorListener.onPageError(0, e);
                }
                return;
            }
            currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
            txtInfo.setText(file.getName() + "\n" + pageCount + (pageCount == 1 ? " page" : " pages"));
            txtInfo.setPadding(0, spacing, 0, spacing);
            if (handle != null) {
                scrollHandle = handle;
                scrollHandle.setPageNum(currentPage + 1, pageCount);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(ALIGN_PARENT_RIGHT);
                params.addRule(CENTER_VERTICAL);
                addView(scrollHandle, params);
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(currentPage, pageCount);
            }
        }
    }
}
