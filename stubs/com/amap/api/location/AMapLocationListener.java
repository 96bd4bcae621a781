// Stand-in for the AMap location SDK (the served jar needs its location service and AMap's network,
// neither of which is here): the listener of AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
