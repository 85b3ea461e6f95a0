/*
 * Serializable holder for one integer, abnormal_time, read and written through a plain getter and
 * setter; left unset it reads as 0.
 */
package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;

public class AbnormalTimeBean implements Serializable {

    /**
     * abnormal_time : 0
     */

    private static final long serialVersionUID = 3824140653039552008L;
    private int abnormal_time;

    public int getAbnormal_time() {
        return abnormal_time;
    }

    public void setAbnormal_time(int abnormal_time) {
        this.abnormal_time = abnormal_time;
    }
}
