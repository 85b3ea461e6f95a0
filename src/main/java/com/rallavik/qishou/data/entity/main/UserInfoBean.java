/*
 * Serializable user profile held as strings: portrait, nickname, username, rider_status,
 * area_name, the three figures praise_rate, ontime_rate and deli_mileage, and a nested
 * WeatherInfoBean with weather and temperature text. Only the three figures fall back to "0" when
 * null, and the getter writes that default into the field on first read. The other getters return
 * whatever was set, null included.
 */
package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * rider_status : 30
     * area_name : 站点一
     * praise_rate : 0
     * ontime_rate : 98.99
     * deli_mileage : 4.50
     * weather_info : {"weather":"小雨","temperature":"13ºC~15ºC"}
     */

    private static final long serialVersionUID = -7930202647378880412L;
    private String portrait;
    private String nickname;
    private String username;
    private String rider_status;
    private String area_name;
    private String praise_rate;
    private String ontime_rate;
    private String deli_mileage;
    private WeatherInfoBean weather_info;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * No fallback here: rider_status stays null if it was never set, so any caller that compares
     * it must handle null.
     */
    public String getRider_status() {
        return rider_status;
    }

    public void setRider_status(String rider_status) {
        this.rider_status = rider_status;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /**
     * Follows the same pattern as getOntime_rate and getDeli_mileage: a null value becomes "0" and
     * is stored, so the getter never returns null and a read can change the bean.
     */
    public String getPraise_rate() {
        if(praise_rate == null){
            praise_rate = "0";
        }
        return praise_rate;
    }

    public void setPraise_rate(String praise_rate) {
        this.praise_rate = praise_rate;
    }

    public String getOntime_rate() {
        if(ontime_rate == null){
            ontime_rate = "0";
        }
        return ontime_rate;
    }

    public void setOntime_rate(String ontime_rate) {
        this.ontime_rate = ontime_rate;
    }

    public String getDeli_mileage() {
        if(deli_mileage == null){
            deli_mileage = "0";
        }
        return deli_mileage;
    }

    public void setDeli_mileage(String deli_mileage) {
        this.deli_mileage = deli_mileage;
    }

    /**
     * Returns null when no weather_info was set; the nested bean is not created on demand.
     */
    public WeatherInfoBean getWeather_info() {
        return weather_info;
    }

    public void setWeather_info(WeatherInfoBean weather_info) {
        this.weather_info = weather_info;
    }

    /**
     * Also Serializable, because serializing the enclosing UserInfoBean with a non-serializable
     * nested object would throw NotSerializableException.
     */
    public static class WeatherInfoBean implements Serializable {
        /**
         * weather : 小雨
         * temperature : 13ºC~15ºC
         */


        private String weather;
        private String temperature;

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }
    }
}
