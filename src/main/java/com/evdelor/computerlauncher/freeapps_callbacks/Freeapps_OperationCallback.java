package com.evdelor.computerlauncher.freeapps_callbacks;

public interface Freeapps_OperationCallback<T> {
    /**
     * Called when the operation is done and we need to return the result of the operation.
     * Could also be NULL (if the operation didn't return any result)
     *
     * @return The result.
     */
    T onSuccess();

    /**
     * Called if the operation failed for any reason.
     *
     * @param t The reason why the operation failed.
     */
    void onFailure(Throwable t);
}
