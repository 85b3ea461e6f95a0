/*
 * Empty serializable base type carrying only a fixed serialVersionUID.
 */
package com.rallavik.qishou.data.entity;

import java.io.Serializable;

/**
 * @description: 实体基类
 */

public class BaseEmptyEntity implements Serializable {

    private static final long serialVersionUID = 3707602254351879424L;
}
