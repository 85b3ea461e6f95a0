/*
 * Holds a position with coordinates, address parts and city and area ids, all preset to fixed
 * defaults so that a fresh instance already describes a place. encodeUserInfo writes the
 * coordinates, place names and ids as JSON, passes that through SecureUtils.encryptDES with
 * SECUREKEY and Base64-encodes the result. decodeUserInfo reverses those steps. address and
 * poiName are not part of that encoding.
 */
package com.rallavik.qishou.lbs;

import android.util.Base64;

import com.galsatra.baselibs.utils.SecureUtils;
import com.rallavik.qishou.utils.Utils;

import org.json.JSONObject;

public class PositionEntity {

    @Override
    public String toString() {
        // Leaves out poiName, city_id and area_id.
        return "PositionEntity{" +
                "latitue=" + latitue +
                ", longitude=" + longitude +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", province='" + province + '\'' +
                '}';
    }

    public double latitue = 30.257806;
    public double longitude = 120.141375;

    public String address = "浙江省杭州市";
    public String province = "浙江省";
    public String city = "杭州市";
    public String area = "江干区";
    public int city_id = 176;
    public int area_id = 2146;
    public String poiName;

    public PositionEntity() {

    }

    /**
     * province, area and the two ids are not set here and keep their defaults.
     */
    public PositionEntity(double latitude, double longtitude, String address,
                          String city, String poiName) {
        this.latitue = latitude;
        this.longitude = longtitude;
        this.address = address;
        this.city = city;
        this.poiName = poiName;
    }

    public String getAddress() {
        // An empty address is replaced by the default and stored back, so later reads of the field
        // see it too.
        if (Utils.isEmpty(address)) {
            address = "浙江省杭州市";
        }
        return address;
    }

    /**
     * 将用户信息编码成字节流
     */
    public byte[] encodeUserInfo() {
        JSONObject json = new JSONObject();
        byte[] bretStream = null;
        try {
            json.put("city", city);
            json.put("lat", latitue);
            json.put("lon", longitude);
            json.put("city_id", city_id);
            json.put("area", area);
            json.put("area_id", area_id);
            json.put("province", province);
            String content = json.toString();
            // Any exception from building the JSON, encrypting or encoding is printed, and the
            // method returns null.
            bretStream = Base64.encode(
                    SecureUtils.encryptDES(content.getBytes(), SECUREKEY),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bretStream;
    }

    public static final String SECUREKEY = "#@zooer@#$%123";

    public static PositionEntity decodeUserInfo(byte[] strArray) {
        PositionEntity info = null;
        // Null or empty input returns null without decoding, and a decrypt or parse failure also
        // returns null. Missing keys fall back to the org.json defaults: NaN for lat and lon, 0
        // for the ids and an empty string for the names. address and poiName keep the
        // constructor's values.
        if (strArray != null && strArray.length > 0) {
            try {
                byte[] content = SecureUtils.decryptDES(
                        Base64.decode(strArray, Base64.NO_WRAP), SECUREKEY);
                JSONObject json = new JSONObject(new String(content));
                info = new PositionEntity();
                info.city = json.optString("city");
                info.latitue = json.optDouble("lat");
                info.longitude = json.optDouble("lon");
                info.city_id = json.optInt("city_id");
                info.area = json.optString("area");
                info.area_id = json.optInt("area_id");
                info.province = json.optString("province");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }
}
