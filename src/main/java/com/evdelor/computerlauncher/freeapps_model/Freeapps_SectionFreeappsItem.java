/*
 * Header entry for a list grouped by character: holds one char that cannot change and answers
 * isSection true, while freeapps_AppDetail rows answer false.
 */
package com.evdelor.computerlauncher.freeapps_model;

import com.evdelor.computerlauncher.freeapps_interfaces.Freeapps_Item;

public class Freeapps_SectionFreeappsItem implements Freeapps_Item {
    private final char alphabet;

    public Freeapps_SectionFreeappsItem(char alphabet) {
        this.alphabet = alphabet;
    }

    public char getAlphabet() {
        return alphabet;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
