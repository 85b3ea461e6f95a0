/*
 * Lists help categories as read-only id and name string pairs. With no setters, the values come
 * only from deserialization, and ids are never parsed to numbers here.
 */
package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;
import java.util.List;

/**
 * The help categories.
 */
public class HelpIndexBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
