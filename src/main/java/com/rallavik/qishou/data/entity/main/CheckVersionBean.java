/*
 * Read-only holder for a version-check answer. Every field is a String without a setter or
 * constructor, so values arrive only through deserialization. Callers compare update_type as text
 * and parse createtime themselves.
 */
package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;

/**
 * A newer app version; update_type "1" optional, "2" forced; createtime is unix seconds.
 */
public class CheckVersionBean implements Serializable {

    private String version_name;
    private String title;
    private String createtime;
    private String desc;
    /**
     * Kept as text, so "1" and "2" have to be compared as strings rather than as numbers.
     */
    private String update_type;
    private String down_url;

    public String getVersion_name() {
        return version_name;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDesc() {
        return desc;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public String getDown_url() {
        return down_url;
    }
}
