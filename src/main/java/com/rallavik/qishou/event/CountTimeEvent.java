/*
 * Plain holder of one public int, miao, set by its constructor.
 */
package com.rallavik.qishou.event;

public class  CountTimeEvent {

    public int miao;

    public CountTimeEvent(int miao) {
        this.miao = miao;
    }

}
