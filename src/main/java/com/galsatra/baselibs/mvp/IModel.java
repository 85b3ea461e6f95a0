/*
 * Marker type for the model a presenter creates; it has no members.
 */
package com.galsatra.baselibs.mvp;

public interface IModel {
}
