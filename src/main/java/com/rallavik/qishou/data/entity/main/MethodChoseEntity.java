/*
 * Holds a label and a selected flag. The name has no setter, while choose is flipped by whoever
 * enforces the single choice.
 */
package com.rallavik.qishou.data.entity.main;

/**
 * One choosable row of a single-choice list.
 */
public class MethodChoseEntity {

    private String name;
    private boolean choose;

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
