/*
 * Converts latitude/longitude between WGS-84, GCJ-02 and BD-09. wgs84ToGcj02 is the core forward
 * transform: it evaluates the polynomial-and-sine offsets of transformLat and transformLon around
 * latitude 35 and longitude 105, then turns them into degrees using earthRadius and
 * eccentricitySquared. gcj02ToWgs84 inverts it approximately with one reflection step. The BD-09
 * methods add or remove a fixed offset plus a small polar perturbation on top of GCJ-02, and
 * bd09ToWgs84 chains both steps. Points outside the isOutOfChina box pass through unchanged,
 * except in wgs84ToGcj02Checked, which returns null.
 */
package app.util;

import com.solravo.app.model.LatLng;

/**
 * 各地图坐标的相互转换
 */
public class CoordinateConverter {

    public static double pi = 3.1415926535897932384626;
    /**
     * Ellipsoid radius in metres. wgs84ToGcj02 combines it with eccentricitySquared to turn
     * offsets into degrees.
     */
    public static double earthRadius = 6378245.0;
    public static double eccentricitySquared = 0.00669342162296594323;

    public static final String coordSystem = "bd09ll";

    /**
     * 百度坐标系 (BD-09) 与 国测局坐标系 (GCJ-02)的转换
     * 即 百度转 搜狗、谷歌、高德
     */
    public static LatLng bd09ToGcj02(double b_lat, double b_lng) {
        double x = b_lng - 0.0065, y = b_lat - 0.006;
        // The correction terms are evaluated at the shifted BD-09 point, so gcj02ToBd09 followed
        // by this returns a point close to the start, not exactly the same one.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * pi * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * pi * 3000.0 / 180.0);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat, gg_lng);
    }


    /**
     * 百度坐标系(BD-09) 转 GPS 坐标系(WGS-84)
     */
    public static LatLng bd09ToWgs84(double b_lat, double b_lng) {
        LatLng jp = bd09ToGcj02(b_lat, b_lng);
        return gcj02ToWgs84(jp.getLat(), jp.getLng());
    }

    /**
     * 国测局坐标系（GCJ-02）与百度坐标系（bd-09）的转换
     * 即 谷歌、高德 转 百度
     */
    public static LatLng gcj02ToBd09(double g_lat, double g_lng) {
        double z = Math.sqrt(g_lng * g_lng + g_lat * g_lat) + 0.00002 * Math.sin(g_lat * pi * 3000.0 / 180.0);
        double theta = Math.atan2(g_lat, g_lng) + 0.000003 * Math.cos(g_lng * pi * 3000.0 / 180.0);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lng);
    }

    /**
     * 谷歌、高德、sogo 转 gps （84坐标系）
     */
    public static LatLng gcj02ToWgs84(double lat, double lng) {
        LatLng coordinate = wgs84ToGcj02(lat, lng);
        // One-step inverse: if the forward transform moves a point by +d, the result is gcj − d.
        // Outside the box the forward step returns the input, so 2·lng − lng leaves it unchanged.
        double lontitude = lng * 2 - coordinate.getLng();
        double latitude = lat * 2 - coordinate.getLat();
        return new LatLng(latitude, lontitude);
    }


    /**
     * GPS 与 国测局加密坐标的 转换
     *
     * @param wgLat gps 纬度
     * @param wgLon gps 经度
     */
    public static LatLng wgs84ToGcj02(double wgLat, double wgLon) {

        if (isOutOfChina(wgLat, wgLon)) {
            return new LatLng(wgLat, wgLon);
        }
        // Offsets are measured from longitude 105 and latitude 35. At exactly that point
        // transformLat gives −100 and transformLon gives 300.
        double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
        double dLon = transformLon(wgLon - 105.0, wgLat - 35.0);
        double radLat = wgLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((earthRadius * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (earthRadius / sqrtMagic * Math.cos(radLat) * pi);
        // Worked example: WGS (35, 105) gives offsets of about −0.0009° and +0.0033°, so the
        // result is about (34.9991, 105.0033).
        double mgLat = wgLat + dLat;
        double mgLon = wgLon + dLon;

        return new LatLng(mgLat, mgLon);
    }

    /**
     * GPS 与 国测局加密坐标的 转换，境外坐标返回 null
     *
     * @param wgLat gps 纬度
     * @param wgLon gps 经度
     */
    public static LatLng wgs84ToGcj02Checked(double wgLat, double wgLon) {

        // Same math as wgs84ToGcj02, but callers must null-check the result for points outside the
        // box.
        if (isOutOfChina(wgLat, wgLon)) {
            return null;
        }
        double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
        double dLon = transformLon(wgLon - 105.0, wgLat - 35.0);
        double radLat = wgLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((earthRadius * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (earthRadius / sqrtMagic * Math.cos(radLat) * pi);
        double mgLat = wgLat + dLat;
        double mgLon = wgLon + dLon;

        return new LatLng(mgLat, mgLon);
    }


    public static double transformLat(double x, double y) {
        // Sum of a low-order polynomial in the offsets and sine terms. At x = y = 0 every sine is
        // 0, leaving −100.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLon(double x, double y) {
        // At x = y = 0 this evaluates to 300.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    public static boolean isOutOfChina(double lat, double lng) {
        // Box test with inclusive bounds. For example, (39.9, 116.4) is inside, while (51.5,
        // −0.12) fails the longitude check and is outside.
        if (lng < 72.004 || lng > 137.8347)
            return true;
        if (lat < 0.8293 || lat > 55.8271)
            return true;
        return false;
    }
}
