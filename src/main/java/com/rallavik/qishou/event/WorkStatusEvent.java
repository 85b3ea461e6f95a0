/*
 * Plain holder of one public int, type, set by its constructor.
 */
package com.rallavik.qishou.event;

public class WorkStatusEvent {

    public int type;

    public WorkStatusEvent(int type) {
        this.type = type;
    }

}
