package com.rallavik.qishou.mvp.model;

import com.rallavik.qishou.mvp.contract.TestPhotoPicContract;

public class TestPhotoPicModel implements TestPhotoPicContract.Model {
}
