package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;

/**
 * Seconds left before the rider may report the customer unreachable; 0 means now.
 */
public class NoConnectionBean implements Serializable {

    private int time;

    public int getTime() {
        return time;
    }
}
