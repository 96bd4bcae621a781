/*
 * Holds the detail answer for one station as a tree: the station fields at the top, a list of
 * Detail grades, and under each grade a list of GunNo entries. All three classes implement
 * Serializable so the whole tree can be written with Java serialization. None declares a
 * serialVersionUID, so the runtime computes one from each class's shape, and adding or removing a
 * field makes older serialized copies fail to read. Nothing is computed; every getter returns the
 * last value set.
 */
package com.solravo.app.model.oil;

import java.io.Serializable;
import java.util.List;

/** Detail answer of a gas station. */
public class OilStationDetailData implements Serializable {
    private String gasId;
    private String gasName;
    /**
     * gasType is a string while type is an int. The two are set separately, and nothing here keeps
     * them consistent.
     */
    private String gasType;
    private String province;
    private String city;
    private String county;
    private String gasAddress;
    private String lng;
    private String lat;
    private String logo;
    /**
     * Primitive double, so a distance that was never set reads 0.0.
     */
    private double distance;
    private int type;
    private String url;
    /**
     * selectOilNum is a plain int, and nothing here checks it against any oilNo in detail. An
     * instance where it was never set reads 0.
     */
    private int selectOilNum;
    /**
     * Null until set. For serialization to succeed, the list object itself must be a serializable
     * List implementation such as ArrayList, because the declared List type alone does not ensure
     * it.
     */
    private List<Detail> detail;

    public OilStationDetailData() {
    }

    public String getGasId() {
        return gasId;
    }

    public void setGasId(String gasId) {
        this.gasId = gasId;
    }

    public String getGasName() {
        return gasName;
    }

    public void setGasName(String gasName) {
        this.gasName = gasName;
    }

    public String getGasType() {
        return gasType;
    }

    public void setGasType(String gasType) {
        this.gasType = gasType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getGasAddress() {
        return gasAddress;
    }

    public void setGasAddress(String gasAddress) {
        this.gasAddress = gasAddress;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSelectOilNum() {
        return selectOilNum;
    }

    public void setSelectOilNum(int selectOilNum) {
        this.selectOilNum = selectOilNum;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    /** One oil grade of the station. */
    public static class Detail implements Serializable {
        /**
         * oilNo and oilType are primitive ints, so a missing value reads 0 rather than null.
         */
        private int oilNo;
        private String oilName;
        private int oilType;
        /**
         * priceYfq and priceGun are separate, unparsed price strings for the same grade.
         */
        private String priceYfq;
        private String priceGun;
        private String productId;
        /**
         * Null when never set, so iterate only after a null check. Each GunNo must serialize along
         * with the grade.
         */
        private List<GunNo> gunNos;

        public Detail() {
        }

        public int getOilNo() {
            return oilNo;
        }

        public void setOilNo(int oilNo) {
            this.oilNo = oilNo;
        }

        public String getOilName() {
            return oilName;
        }

        public void setOilName(String oilName) {
            this.oilName = oilName;
        }

        public int getOilType() {
            return oilType;
        }

        public void setOilType(int oilType) {
            this.oilType = oilType;
        }

        public String getPriceYfq() {
            return priceYfq;
        }

        public void setPriceYfq(String priceYfq) {
            this.priceYfq = priceYfq;
        }

        public String getPriceGun() {
            return priceGun;
        }

        public void setPriceGun(String priceGun) {
            this.priceGun = priceGun;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public List<GunNo> getGunNos() {
            return gunNos;
        }

        public void setGunNos(List<GunNo> gunNos) {
            this.gunNos = gunNos;
        }
    }

    /** One gun of a grade. */
    public static class GunNo implements Serializable {
        /**
         * Each gun is a one-int wrapper object so that it can sit in the gunNos list and serialize
         * with it. An unset gun reads 0.
         */
        private int gunNo;

        public GunNo() {
        }

        public int getGunNo() {
            return gunNo;
        }

        public void setGunNo(int gunNo) {
            this.gunNo = gunNo;
        }
    }
}
