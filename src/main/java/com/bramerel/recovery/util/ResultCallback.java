package com.bramerel.recovery.util;

/**
 * Two outcomes. onFailure carries an error text instead of a flag.
 */
public interface ResultCallback {
    void onSuccess();
    void onFailure(String error);
}
