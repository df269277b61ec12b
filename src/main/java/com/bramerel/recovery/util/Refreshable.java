/*
 * Lets a caller ask an object to refresh through one method.
 */
package com.bramerel.recovery.util;

public interface Refreshable {
    void refresh();
}
