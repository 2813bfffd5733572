package com.sylario.keysightpartnerapps.util.download;

import com.sylario.keysightpartnerapps.model.DownloadResponse;

/**
 * Told on the main thread before a DownloadManager run starts and after it ends.
 */
public interface DownloadEventListener {
    void onPreDownload();

    void onPostDownload(DownloadResponse response);
}
