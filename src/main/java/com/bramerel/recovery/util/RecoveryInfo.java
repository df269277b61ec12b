/*
 * Serializable holder that pairs a name with a list of files, passed between screens as an Intent
 * extra.
 */
package com.bramerel.recovery.util;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class RecoveryInfo implements Serializable {

    private String name;
    /**
     * ArrayList and File are both Serializable, so the whole list travels with the object.
     */
    private ArrayList<File> files;
    private boolean checked = false;

    public RecoveryInfo(String name, ArrayList<File> files) {
        this.name = name;
        this.files = files;
    }

    public String getName() {
        return name;
    }

    public ArrayList<File> getFiles() {
        return files;
    }
}
