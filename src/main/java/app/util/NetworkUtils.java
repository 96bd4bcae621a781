/*
 * Static helpers that report connection state, check the top activity, open the system settings
 * and build a device-info JSON string. The network checks take ConnectivityManager from the
 * application instance rather than from a passed context. getDeviceInfo also caches the stored
 * device id on the app session.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solravo.app.base.App;

import java.util.HashMap;
import java.util.List;

import cn.droidlover.xdroidmvp.cache.SharedPref;

public class NetworkUtils {

    /** 未知网络 */
    public static final int TYPE_UNKNOWN = 0;
    /** wifi网络 */
    public static final int TYPE_WIFI = 1;
    /** 其他移动网络 */
    public static final int TYPE_OTHER_MOBILE = 2;
    /** 中国移动无线网络 */
    public static final int TYPE_CMNET = 3;

    /**
     * True when there is no active network or its type is neither wifi nor mobile, such as
     * ethernet.
     */
    public static boolean isUnsupportedNetwork(Context context){
        ConnectivityManager conn = (ConnectivityManager) App.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //检查网络连接
        NetworkInfo info = conn.getActiveNetworkInfo();
        return info==null || (info.getType() != ConnectivityManager.TYPE_WIFI && info.getType() != ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * 获取当前的上网方式
     *
     * @return 网络类型：TYPE_UNKNOWN、TYPE_WIFI、TYPE_OTHER_MOBILE 或 TYPE_CMNET
     */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Stays TYPE_UNKNOWN for a mobile network whose extra info is empty.
        int netType = TYPE_UNKNOWN;
        // A missing or unavailable network both report TYPE_UNKNOWN.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            netType=TYPE_UNKNOWN;
        } else {
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                String extraInfo = networkInfo.getExtraInfo();
                if(!TextUtils.isEmpty(extraInfo)){
                    // The comparison ignores case, so "CMNET" and "cmnet" both map to TYPE_CMNET;
                    // any other non-empty extra info gives TYPE_OTHER_MOBILE.
                    if (extraInfo.toLowerCase().equals("cmnet")) {
                        netType = TYPE_CMNET;
                    } else {
                        netType = TYPE_OTHER_MOBILE;
                    }
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = TYPE_WIFI;
            } else {
                netType=TYPE_UNKNOWN;
            }
        }
        return netType;
    }

    /**
     * 当前网络是否连接
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) App.getInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected.
        return mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * 当前页面顶端是否此页面
     *
     * @param context
     *            context
     * @param className
     *            Activity类名
     */
    public static boolean isTopActivity(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Requests only the front task; on newer Android versions this call returns only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
            // Substring match on the short class name, so "Main" matches ".MainActivity".
            if (taskInfo.topActivity.getShortClassName().contains(className)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 打开系统设置界面
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);

    }

    public static String getDeviceInfo() {
        // Loads the device id from preferences once and caches it on the session; an empty stored
        // id stays empty and is read again on the next call.
        if(TextUtils.isEmpty(App.session.deviceId)){
            String deviceId = SharedPref.getInstance(App.getContext()).getString("device_id","");
            App.session.deviceId = deviceId;
        }
        HashMap<String,String> map = new HashMap<>();
        // Produces a flat JSON object with platform "1", brand plus model, OS release and device
        // id.
        map.put("platform","1");
        map.put("device_model", Build.BRAND+" "+Build.MODEL);
        map.put("device_system",Build.VERSION.RELEASE);
        map.put("device_id",App.session.deviceId);
        return JSON.toJSONString(map);
    }

}
