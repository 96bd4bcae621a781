/*
 * Static helpers used across the app: decimal arithmetic on numeric strings through BigDecimal
 * with half-up rounding to two places, clipboard and permission wrappers, clearing login state, a
 * click-throttling check, reading and storing a device id, QR bitmap creation and reflective field
 * reads. Several helpers reach the app through App.getContext() or App.getInstance() instead of a
 * passed context, and the login keys and the device id live in the SharedPref store. The only
 * shared mutable state is lastClickTime and clickIntervalMillis, used by isDoubleClick. On Android
 * M and above, saveDeviceId goes through requestPermissionsGranted and then getDeviceId2.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.WriterException;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.ui.account.LoginActivity;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class AppUtils {

    /**
     * Time of the previous isDoubleClick call in epoch milliseconds. One value is shared by every
     * caller, so taps on two different views within the interval also count as a double click.
     */
    public static long lastClickTime;
    /**
     * Threshold for isDoubleClick. A gap of exactly this many milliseconds still counts as a
     * double click, because the test is strictly greater-than.
     */
    public static int clickIntervalMillis = 1000;

    public static String multiplyScaled(String x, int y) {
        // Non-numeric x throws NumberFormatException, and y is exact as an int. Example: "1.005" ×
        // 3 = 3.015, which rounds half up to "3.02".
        BigDecimal x_bid = new BigDecimal(x);
        BigDecimal y_bid = new BigDecimal(y);
        BigDecimal result_bid = x_bid.multiply(y_bid);
        return result_bid.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String multiply(String x, int y) {
        // No rounding is applied, and the result's scale is the sum of the operand scales, so
        // "1.5" × 2 gives "3.0".
        return new BigDecimal(x).multiply(new BigDecimal(y)).toString();
    }

    public static String subtractScaled(String x, String y) {
        // Example: "10" − "3.333" = 6.667, which rounds half up to "6.67".
        BigDecimal x_bid = new BigDecimal(x);
        BigDecimal y_bid = new BigDecimal(y);
        BigDecimal result_bid = x_bid.subtract(y_bid);
        return result_bid.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String subtract(String x, String y) {
        // Keeps the larger operand scale without rounding, so "5.25" − "1" gives "4.25".
        return new BigDecimal(x).subtract(new BigDecimal(y)).toString();
    }

    public static String addScaled(String x, String y) {
        // Example: "0.125" + "0" = 0.125, which rounds half up to "0.13".
        BigDecimal x_bid = new BigDecimal(x);
        BigDecimal y_bid = new BigDecimal(y);
        BigDecimal result_bid = x_bid.add(y_bid);
        return result_bid.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String divideScaled(String x, String y) {
        BigDecimal x_bid = new BigDecimal(x);
        BigDecimal y_bid = new BigDecimal(y);
        // Rounding happens inside the division, so a non-terminating quotient does not throw: "2"
        // ÷ "3" gives "0.67". A zero y still throws ArithmeticException.
        BigDecimal result_bid = x_bid.divide(y_bid, 2, BigDecimal.ROUND_HALF_UP);
        return result_bid.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }


    //保留两位小数
    public static String roundToTwoDecimals(String x) {
        BigDecimal x_bid = new BigDecimal(x);
        // Pads as well as rounds: "2.5" becomes "2.50" and "2.345" becomes "2.35".
        return x_bid.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static boolean isGreaterOrEqual(String x, String y) {
        BigDecimal x_bid = new BigDecimal(x);
        BigDecimal y_bid = new BigDecimal(y);
        // compareTo ignores scale, so "2.0" against "2.00" counts as equal and returns true.
        int result = x_bid.compareTo(y_bid);
        if (result >= 0) {
            return true;
        }
        return false;
    }

    public static Typeface getDinTypeface() {
        // Builds a new Typeface from the app assets on every call; nothing is cached here.
        return Typeface.createFromAsset(App.getInstance().getAssets(), "font/DIN Condensed Bold.woff.ttf");
    }

    public static void copyToClipboard(Context context, String text) {
        // Null or empty text leaves the current clipboard contents untouched.
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(data);
        }
    }

    /**
     * 退出登录
     */
    public static void logout(Activity context, String type) {

        // The login flag, the token and the three stored identifiers are removed before
        // navigating, so the login screen starts with none of these keys present.
        SharedPref.getInstance(App.getContext()).remove("isLogin");
        SharedPref.getInstance(App.getContext()).remove("token");

        SharedPref.getInstance(App.getContext()).remove("role_id");
        SharedPref.getInstance(App.getContext()).remove("company_id");
        SharedPref.getInstance(App.getContext()).remove("code");

        // type reaches the login screen as the "type" string extra.
        Router.newIntent(context)
                .putString("type", type)
                .to(LoginActivity.class)
                .launch();
    }

    public static io.reactivex.Observable<Permission> requestPermissions(AppCompatActivity activity, String... permissions) {
        RxPermissions rxPermission = new RxPermissions(activity);
        // Emits one combined Permission for the whole set, which counts as granted only when every
        // name is granted.
        return rxPermission.requestEachCombined(permissions);
    }

    public static io.reactivex.Observable<Permission> requestPermissionsEach(AppCompatActivity activity, String... permissions) {
        RxPermissions rxPermission = new RxPermissions(activity);
        // Emits a separate Permission for each requested name.
        return rxPermission.requestEach(permissions);
    }

    public static io.reactivex.Observable<Boolean> requestPermissionsGranted(AppCompatActivity activity, String... permissions) {
        RxPermissions rxPermission = new RxPermissions(activity);
        // Emits true only when every requested permission is granted.
        return rxPermission.request(permissions);
    }

    /**
     * 是否拥有安装第三方APP的权限
     */
    public static boolean canInstallApps() {
        PackageManager packageManager = App.getContext().getPackageManager();
        // Before Android O there is no per-app install permission to check, so the method reports
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return packageManager.canRequestPackageInstalls();
        } else {
            return true;
        }
    }

    /**
     * 判断是否多次快速点击
     */
    public static boolean isDoubleClick() {
        boolean flag;
        long curClickTime = 0;
        curClickTime = System.currentTimeMillis();
        // 两次点击间隔不超过规定毫秒即视为快速点击
        LoopLogger.info("点击1 " + curClickTime + "  " + lastClickTime);
        // Worked example: the first call compares against 0 and returns false. Calls at t=5000 and
        // t=5900 differ by 900, which is not above 1000, so the second call returns true.
        if ((curClickTime - lastClickTime) > clickIntervalMillis) {
            LoopLogger.info("点击2");
            flag = false;
        } else {
            LoopLogger.info("点击3");
            flag = true;
        }
        // Updated even when a double click is reported, so a steady run of taps less than the
        // interval apart keeps returning true.
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 隐藏手机号中间四位
     * xxx****xxxx
     *
     * @param phone 手机号
     * @return xxx****xxxx
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Keeps characters 0–2 and 7–10 and hides 3–6, so "13812345678" becomes "138****5678".
        // Input shorter than 11 characters throws StringIndexOutOfBoundsException, and anything
        // past the 11th character is dropped.
        return phone.substring(0, 3) + "****" + phone.substring(7, 11);
    }

    public static PackageInfo getAppPackageInfo() {
        PackageManager packageManager = App.getContext().getPackageManager();
        try {
            // Looks up the app's own package with flags 0, so no extra package data is requested.
            // Null is returned if the lookup fails.
            return packageManager.getPackageInfo(App.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getClipboardText() {
        String text = "";
        ClipboardManager cmb = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cmb.getPrimaryClip();
        if (clipData == null) return text;
        // Only the first clip item is read. An item whose text is null yields "" as well.
        ClipData.Item item = clipData.getItemAt(0);
        if (item == null) return text;
        if (item.getText() == null) return text;
        return item.getText().toString();
    }


    /**
     * 判断app是否在后台
     */
    public static boolean isAppInBackground(Context context) {
        // A null context reports false, the same answer as foreground.
        if (context == null) return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Matches the process whose name equals the package name. Any importance other than
            // IMPORTANCE_FOREGROUND counts as background, and false is returned when no process
            // matches.
            if (appProcess.processName.equals(context.getPackageName())) {
                String str = "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName();
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    str = "处于后台" + appProcess.processName;
                    return true;
                } else {
                    str = "处于前台" + appProcess.processName;
                    return false;
                }

            }
        }
        return false;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static void saveDeviceId(Context context) {
        String deviceId = null;
        try {
            // Below Android M, reads ANDROID_ID and falls back to the telephony device id only
            // when that is empty. The result is stored under "device_id" synchronously.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                }
                SharedPref.getInstance(App.getInstance()).putString("device_id", deviceId);
            } else {
                // From M on, the id is stored only after all three permissions are granted, and
                // then asynchronously via getDeviceId2; a denial stores nothing. A context that is
                // not an AppCompatActivity throws ClassCastException, which the catch below
                // prints.
                requestPermissionsGranted((AppCompatActivity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                getDeviceId2((Activity) context);
                            }
                        }, Throwable::printStackTrace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId2(Activity context) {
        String deviceId = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // From Android O this uses getMeid, on older releases getDeviceId. Whatever value results
        // is written to "device_id" and returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceId = tm.getMeid();
        } else {
            deviceId = tm.getDeviceId();
        }
        SharedPref.getInstance(App.getInstance()).putString("device_id", deviceId);
        return deviceId;
    }

    /**
     * 生成二维码
     */
    public static Bitmap createQrCodeBitmap(Resources res, int color, String url) {
        // The launcher icon becomes the centre logo. color is a color resource id resolved through
        // res.getColor, not an ARGB value.
        Bitmap logo = BitmapFactory.decodeResource(res, R.drawable.app_launcher, null);
        try {
            return QrCodeUtils.createQrBitmap(url, logo, res.getColor(color));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws WriterException, so callers must handle null.
        return null;
    }

    /**
     * 取类中某些字段的值 key=field value=values
     */
    public static <T> Map<String, String> toFieldMap(T t, String[] fields) {
        // A null object gives null, not an empty map.
        if (t == null) return null;
        Map<String, String> map = new HashMap<>();

        // Only fields declared by the runtime class are searched, not inherited ones.
        Field[] fds = t.getClass().getDeclaredFields();
        for (String field : fields) {
            for (Field fd : fds) {
                fd.setAccessible(true);
                if (field.equals(fd.getName())) {
                    try {
                        // String concatenation turns a null value into "null" and a primitive into
                        // its text, and requested names with no matching field are left out of the
                        // map. Example: id=5, name=null and fields {"id","name","x"} give {id="5",
                        // name="null"}.
                        map.put(field, "" + fd.get(t));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Stops at the first declared field with that name and moves on to the next
                    // requested name.
                    break;
                }
            }
        }
        return map;
    }

    public static <T> String getFieldValue(T t, String field) {

        Field[] fds = t.getClass().getDeclaredFields();

        for (Field fd : fds) {
            fd.setAccessible(true);
            if (field.equals(fd.getName())) {
                try {
                    return "" + fd.get(t);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returned when no declared field has the name, or when reading it threw
        // IllegalAccessException.
        return "";
    }

}
