package com.rallavik.qishou.mvp.model;

import com.rallavik.qishou.mvp.contract.LearnContract;

public class LearnModel implements LearnContract.Model {
}
