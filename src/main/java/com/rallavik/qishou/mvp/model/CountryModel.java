/*
 * Implements its contract's Model with no members, so it makes no calls.
 */
package com.rallavik.qishou.mvp.model;

import com.rallavik.qishou.mvp.contract.CountryContract;

public class CountryModel implements CountryContract.Model {
}
