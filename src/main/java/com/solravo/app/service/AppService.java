/*
 * Runs background jobs sent by intent. Type 7 sets up the trade SDK and tracking. Type 8 downloads
 * an update package to external storage. The download streams on an RxJava io thread, and each
 * chunk hands one shared VersionInfo to progressHandler, which posts it to RxBusHelper under the
 * "data" tag. When the download finishes, a separate VersionInfo holding the file is posted under
 * that same tag.
 */
package com.solravo.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.VersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.api.ApiClient;
import app.util.LoopLogger;
import app.util.RxBusHelper;
import app.util.TrackUtil;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AppService extends IntentService {
    /**
     * Holds the "type" extra of the intent handled most recently; it is -1 when the extra is
     * missing.
     */
    public int intentType;
    public final String serviceName = "APP_SERVICE";
    /**
     * Running byte count for the current download. It is reset to 0 when each stream starts and is
     * written from the io thread.
     */
    public long downloadedBytes = 0;
    public int unusedCount;
    public long lastUpdateTime;
    /**
     * The Android framework constructs services on the main thread, so this Handler delivers on
     * the main looper. That moves each progress post off the io thread before it reaches
     * RxBusHelper.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            RxBusHelper.postWithTag((VersionInfo) msg.obj, "data");
        }
    };

    public AppService() {
        super("APP_SERVICE");
    }

    private void downloadApk(String url, String version) {
        // The target is <external storage>/update/mallapp_<version>.apk, so each version has one
        // fixed file name.
        final String path = Environment.getExternalStorageDirectory().getPath() + "/update/mallapp_" + version + ".apk";
        final File file = new File(path);
        // An old file with the same name is deleted. Otherwise the parent update directory is
        // created so that FileOutputStream can open the path.
        if (file.exists()) {
            file.delete();
        } else {
            file.getParentFile().mkdirs();
        }
        final VersionInfo info = new VersionInfo();

        ApiClient.getInstance().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> {
                    // The counter is reset inside map, so it restarts whenever the stream is
                    // actually consumed, not when downloadApk is called.
                    downloadedBytes = 0;
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                         InputStream inputStream = responseBody.byteStream()) {
                        byte[] buff = new byte[2048];
                        int len;
                        while ((len = inputStream.read(buff)) != -1) {
                            fileOutputStream.write(buff, 0, len);
                            downloadedBytes += len;
                            // Progress is only set when the server reports a length. For example,
                            // after 2048 of 5000 bytes it is 2048*100/5000 = 40 (204800/5000 =
                            // 40.96, truncated by integer division).
                            if (responseBody.contentLength() > 0) {
                                info.setProgress((int) (downloadedBytes * 100 / responseBody.contentLength()));
                            }
                            // A message goes out after every read, even when the length is
                            // unknown. All messages carry the same info object, so the receiver
                            // sees its latest progress value.
                            Message message = progressHandler.obtainMessage();
                            message.obj = info;
                            progressHandler.sendMessage(message);
                        }
                        inputStream.close();
                        fileOutputStream.close();
                    } catch (IOException e) {
                        // The partial file is removed and the exception is rethrown. The error
                        // then reaches the throwable consumer below and is logged.
                        file.delete();
                        throw e;
                    }
                    return file;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apkFile -> {
                    LoopLogger.info("下载：" + apkFile);
                    // A new VersionInfo that carries only the finished file, unlike the object
                    // reused for progress.
                    VersionInfo info1 = new VersionInfo();
                    info1.setFile(apkFile);
                    RxBusHelper.postWithTag(info1, "data");
                }, throwable -> LoopLogger.info("下载失败：" + throwable));
    }


    //初始化阿里百川SDK
    private void initTradeSdk() {
        // Initialization is asynchronous, and both callbacks only log the result.
        AlibcTradeSDK.asyncInit(App.getInstance(), new AlibcTradeInitCallback() {
            @Override
            public void onFailure(int code, String msg) {
                cn.droidlover.xdroidmvp.log.XLog.e("SYY", "Code:" + code + "   Meg:" + msg, new Object[0]);
                String exceptionMsg = "AlibcTradeSDK 初始化onFailure Code:" + code + "   Meg:" + msg;
            }

            @Override
            public void onSuccess() {
                cn.droidlover.xdroidmvp.log.XLog.d("初始化Success", new Object[0]);
            }
        });
    }


    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // With no "type" extra the value is -1, which falls to the default branch and does
        // nothing.
        intentType = intent.getIntExtra("type", -1);
        switch (intentType) {
            case 7:
                initAll();
                break;
            case 8:
                String url = intent.getStringExtra("data");
                // The URL comes from the "data" extra. downloadApk only starts the subscription,
                // so this branch returns before any bytes are written.
                downloadApk(url, "1.7.0");
                break;
            default:
                break;
        }
    }

    private void initStatistics() {
    }

    private void initPushService() {
    }

    /**
     * Runs the trade SDK setup, statistics, tracker and push steps in that order on the intent's
     * worker thread. The SDK call returns before its async init completes.
     */
    private void initAll() {
        initTradeSdk();
        initStatistics();
        TrackUtil.init();
        initPushService();
    }
}
