/*
 * Lets a mixed list tell character section headers from app rows.
 */
package com.evdelor.computerlauncher.freeapps_interfaces;

public interface Freeapps_Item {
    public boolean isSection();
}
