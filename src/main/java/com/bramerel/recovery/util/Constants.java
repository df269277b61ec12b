/*
 * Shared string values: a log tag and a storage folder path name.
 */
package com.bramerel.recovery.util;

import com.bramerel.recovery.RecoApplication;

public class Constants {


    public static String tag = RecoApplication.class.getSimpleName();


    public static String folderPath = "/DeletedPhotoRecovery/";


}
