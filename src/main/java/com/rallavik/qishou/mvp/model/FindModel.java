/*
 * Implements its contract's Model with no members, so it makes no calls.
 */
package com.rallavik.qishou.mvp.model;

import com.rallavik.qishou.mvp.contract.FindContract;

public class FindModel implements FindContract.Model {
}
