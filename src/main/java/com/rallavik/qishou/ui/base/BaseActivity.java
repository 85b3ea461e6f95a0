package com.rallavik.qishou.ui.base;

/**
 * The plain screen base: BasePhotoActivity already holds the whole start-up sequence, toolbar
 * and helpers that every screen uses, so a screen without a presenter extends it through here.
 */
public abstract class BaseActivity extends BasePhotoActivity {
}
