package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;

/**
 * Push payload: types is the numeric message type as a string, e.g. "10015".
 */
public class MessageTypeBean implements Serializable {

    private String types;

    public String getTypes() {
        return types;
    }
}
