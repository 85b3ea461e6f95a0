/*
 * Plain holder of two public ints, type and status, set by its constructor.
 */
package com.rallavik.qishou.event;

public class SettingOrderEvent {

    public int type;
    public int status;

    public SettingOrderEvent(int type, int status) {
        this.type = type;
        this.status = status;
    }

}
