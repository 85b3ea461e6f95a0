/*
 * Holds a single custom permission name as a string constant.
 */
package com.rallavik.qishou;

public final class Manifest {
  public static final class permission {
    /**
     * 极光推送相关配置
     */
    public static final String JPUSH_MESSAGE = "com.tianmeiyi.waimai.qishou.permission.JPUSH_MESSAGE";
  }
}
