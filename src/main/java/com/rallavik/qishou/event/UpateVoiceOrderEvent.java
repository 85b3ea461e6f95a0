/*
 * Plain holder of one public int, type, set by its constructor.
 */
package com.rallavik.qishou.event;

public class UpateVoiceOrderEvent {

    public int type;

    public UpateVoiceOrderEvent(int type) {
        this.type = type;
    }

}
