/*
 * Implements its contract's Model with no members, so it makes no calls.
 */
package com.rallavik.qishou.mvp.model;

import com.rallavik.qishou.mvp.contract.OpenViewContract;

public class OpenViewModel implements OpenViewContract.Model {
}
