/*
 * Downloads a URL into a file at a given path on an RxJava io thread and then passes the written
 * file to a callback on the Android main thread. Before the request starts, an existing file at
 * the path is deleted; if there is none, its parent directories are created. The body is copied in
 * 2048-byte chunks, and the finally block closes the body and the output stream even when the copy
 * throws.
 */
package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.api.ApiClient;
import app.callback.DownloadCallback;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

public class FileDownloader {
    /**
     * Returns at once; the download runs asynchronously and the subscription is not kept, so it
     * cannot be cancelled from here.
     */
    public static void downloadFile(String filePath,String url,DownloadCallback callback){
        File file=new File(filePath);
        // When no file exists, getParentFile() must be non-null, so filePath needs a directory
        // part; a bare name such as "a.apk" would throw here.
        if (file.exists()) {
            file.delete();
        } else {
            file.getParentFile().mkdirs();
        }
        ApiClient.getDownloadService().downloadFile(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            byte[] buffer = new byte[2048];
                            int i = 0;
                            InputStream is = responseBody.byteStream();
                            // read returns -1 at end of stream, and each pass writes only the i
                            // bytes actually read, so a short last read does not repeat stale
                            // buffer bytes.
                            while ((i = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, i);
                            }
                            is.close();
                            fos.close();
                        } finally {
                            // fos may already be closed by the try block; closing it again is
                            // harmless, and any IOException from that close is ignored.
                            responseBody.close();
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                        return file;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // A null callback is allowed; the file is still written.
                        if (callback != null)
                            callback.onDownloaded(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed download is not passed to the callback.
                    }
                });

    }
}
