/*
 * Plain holder of one public int, type, set by its constructor.
 */
package com.rallavik.qishou.event;

public class WorkStatusMainEvent {

    public int type;

    public WorkStatusMainEvent(int type) {
        this.type = type;
    }

}
