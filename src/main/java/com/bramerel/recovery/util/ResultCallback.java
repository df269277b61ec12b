package com.bramerel.recovery.util;

/**
 * onFound reports each item found with its path; onSuccess reports the end.
 */
public interface ResultCallback {
    void onSuccess();
    void onFound(String path);
}
