/*
 * The least a view offers: a way to show an error message.
 */
package com.galsatra.baselibs.mvp;

public interface IView {
    void showError(String msg);
}
