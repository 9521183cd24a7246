package com.evdelor.computerlauncher.freeapps_callbacks;

public interface Freeapps_CancellationCallback {
    /**
     * Called when the operation is cancelled.
     */
    void onCancel();
}
