/*
 * Holds one page of position rows, each an address string and its createtime string, with no
 * setters. The page carries no total count, unlike the order history and task pages.
 */
package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the rider's stored positions, newest first.
 */
public class MyLocationBean implements Serializable {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {

        private String address;
        private String createtime;

        public String getAddress() {
            return address;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
