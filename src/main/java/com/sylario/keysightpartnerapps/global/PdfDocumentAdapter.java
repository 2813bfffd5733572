/*
 * Feeds an existing file on disk to the Android print framework. The framework first calls
 * onLayout, which reports a document with an unknown page count, and then onWrite, which copies
 * the file at pathName byte for byte into the destination the framework supplies. Cancellation is
 * checked before layout and on every chunk of the copy, and each outcome is reported through
 * exactly one callback.
 */
package com.sylario.keysightpartnerapps.global;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Requires API 19 because the printing classes it extends first appeared there.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class PdfDocumentAdapter extends PrintDocumentAdapter {
    Context context = null;
    String pathName = "";

    public PdfDocumentAdapter(Context context, String pathName){
        this.context = context;
        this.pathName = pathName;
    }
    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {

        // A layout request that is already cancelled is reported as cancelled and builds no
        // document info.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // The page count is not known in advance
        PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder(" file name");
        builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build();
        PrintDocumentInfo info = builder.build();
        // The second argument tells the framework the layout changed only when the new print
        // attributes differ from the old ones, so an unchanged request can reuse earlier output.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));

    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File filePath = new File(pathName);
            in = new FileInputStream(filePath);
            out = new FileOutputStream(destination.getFileDescriptor());

            // The file is copied in 16384-byte chunks; read returns -1 at end of file, which ends
            // the loop.
            byte[] buf = new byte[16384];
            int size;

            // Cancellation is checked before each write, so a cancel stops the copy after at most
            // one more chunk.
            while ((size = in.read(buf)) >= 0 && !cancellationSignal.isCanceled()) {
                out.write(buf, 0, size);
            }

            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                // The whole file is always written, so ALL_PAGES is reported whatever ranges were
                // requested.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (Exception e) {
            // Any failure, such as a missing file at pathName, is reported with the exception's
            // message instead of being thrown.
            callback.onWriteFailed(e.getMessage());
        } finally {
            // Both streams are closed even after a failure; errors while closing are ignored
            // because the result has already been reported.
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
            }
        }
    }
}
