/*
 * Holds fixed string constants, one for a custom permission and one for a platform permission
 * group, in nested classes so code can reference them statically.
 */
package com.evdelor.computerlauncher;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.evdelor.computerlauncher.permission.C2D_MESSAGE";
    }
    public static final class permission_group {
        public static final String STORAGE="android.permission-group.STORAGE";
    }
}
