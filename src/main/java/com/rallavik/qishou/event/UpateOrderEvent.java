/*
 * Plain holder of one public int, type, set by its constructor.
 */
package com.rallavik.qishou.event;

public class UpateOrderEvent {

    public int type;

    public UpateOrderEvent(int type) {
        this.type = type;
    }

}
