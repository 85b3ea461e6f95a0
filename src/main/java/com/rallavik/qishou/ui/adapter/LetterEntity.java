package com.rallavik.qishou.ui.adapter;

import android.support.annotation.NonNull;

import com.rallavik.qishou.call.PyEntity;

/**
 * The header row put before the first entity of each letter.
 */
public class LetterEntity implements PyEntity {

    public final String letter;

    public LetterEntity(String letter) {
        this.letter = letter;
    }

    @NonNull
    @Override
    public String getPinyin() {
        return letter;
    }
}
