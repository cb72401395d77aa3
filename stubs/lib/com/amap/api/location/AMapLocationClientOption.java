// Stand-in for the AMap location SDK (com.amap.api.location): options of an AMapLocationClient.
package com.amap.api.location;

public class AMapLocationClientOption {

    /** High accuracy: any provider (the client reads every enabled one). */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
        return this;
    }
}
