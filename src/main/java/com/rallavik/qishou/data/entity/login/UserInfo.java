package com.rallavik.qishou.data.entity.login;

import java.io.Serializable;

/**
 * The logged-in rider as returned by both login calls; stored whole by UserPrefManager, so it and
 * its rider_info must stay Serializable.
 */
public class UserInfo implements Serializable {

    /**
     * id : 1
     * token : 5f2c...
     * username : 13800000001
     * rider_info : {"plat_service_tel":"4000000000","new_mg_shock":"1","grab_confirm":"0","slide_confirm":"0","slip_confirm":"0","refresh_model":"1"}
     */

    private static final long serialVersionUID = 2381657490261532871L;
    private String id;
    /**
     * Read directly as fields by several callers.
     */
    public String token;
    public String username;
    private RiderInfoBean rider_info;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Null when the response carries no rider settings.
     */
    public RiderInfoBean getRider_info() {
        return rider_info;
    }

    /**
     * Switches are "0"/"1" strings; refresh_model is the wait list poll mode (0 manual, 1/2/3 = 1/3/5 min).
     */
    public static class RiderInfoBean implements Serializable {

        private static final long serialVersionUID = -4418215640785398310L;
        public String plat_service_tel;
        private String new_mg_shock;
        private String grab_confirm;
        private String slide_confirm;
        private String slip_confirm;
        private String refresh_model;

        public String getNew_mg_shock() {
            return new_mg_shock;
        }

        public void setNew_mg_shock(String new_mg_shock) {
            this.new_mg_shock = new_mg_shock;
        }

        public String getGrab_confirm() {
            return grab_confirm;
        }

        public void setGrab_confirm(String grab_confirm) {
            this.grab_confirm = grab_confirm;
        }

        public String getSlide_confirm() {
            return slide_confirm;
        }

        public void setSlide_confirm(String slide_confirm) {
            this.slide_confirm = slide_confirm;
        }

        public String getSlip_confirm() {
            return slip_confirm;
        }

        public void setSlip_confirm(String slip_confirm) {
            this.slip_confirm = slip_confirm;
        }

        public String getRefresh_model() {
            return refresh_model;
        }

        public void setRefresh_model(String refresh_model) {
            this.refresh_model = refresh_model;
        }
    }
}
