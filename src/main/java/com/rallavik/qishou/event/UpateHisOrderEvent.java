/*
 * Plain holder of one public String, date, set by its constructor.
 */
package com.rallavik.qishou.event;

public class UpateHisOrderEvent {

    public String date;

    public UpateHisOrderEvent(String date) {
        this.date = date;
    }

}
