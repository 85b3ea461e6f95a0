package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;
import java.util.List;

/**
 * The days the history can be filtered by, as "yyyy-MM-dd", newest first.
 */
public class GetDaysBean implements Serializable {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
