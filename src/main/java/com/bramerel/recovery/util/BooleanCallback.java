/*
 * One-method callback that carries a yes-or-no result back to its caller.
 */
package com.bramerel.recovery.util;

public interface BooleanCallback {
    void onResult(boolean yes);
}
