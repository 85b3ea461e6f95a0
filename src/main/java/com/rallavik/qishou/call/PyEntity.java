/*
 * Lets an entity supply a non-null pinyin string to callers.
 */
package com.rallavik.qishou.call;

import android.support.annotation.NonNull;

public interface PyEntity {

    @NonNull
    String getPinyin();
}
