package app.callback;

import java.io.File;

/** Told when a download has been written to its file. */
public interface DownloadCallback {
    void onDownloaded(File file);
}
