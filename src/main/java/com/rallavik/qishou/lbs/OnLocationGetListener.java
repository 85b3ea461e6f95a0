/*
 * Callback that receives each PositionEntity produced by LocationTask.
 */
package com.rallavik.qishou.lbs;

public interface OnLocationGetListener {

    void onLocationGet(PositionEntity entity);

}
