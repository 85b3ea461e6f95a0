/*
 * Plain holder of one public int, type, set by its constructor.
 */
package com.rallavik.qishou.event;

public class RefreshWaitOrderEvent {

    public int type;

    public RefreshWaitOrderEvent(int type) {
        this.type = type;
    }

}
