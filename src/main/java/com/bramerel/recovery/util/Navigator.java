/*
 * Starts the app's screens. Each method builds an explicit Intent for one activity, adds any
 * extras, and starts it from the given context. Extras use the keys "info", "main" and "back", and
 * the target activities have to read them with the same names and types. Under "info",
 * RecoveryInfo goes to one screen as a Serializable and a String goes to another. openResult also
 * starts loading the third block interstitial before switching screens, so an ad can be ready by
 * the time the result screen is shown.
 */
package com.bramerel.recovery.util;

import android.content.Context;
import android.content.Intent;

import com.bramerel.recovery.FolderActivity;
import com.bramerel.recovery.HomeActivity;
import com.bramerel.recovery.IntroActivity;
import com.bramerel.recovery.LanguageActivity;
import com.bramerel.recovery.PrivacyActivity;
import com.bramerel.recovery.RecoveryResultActivity;
import com.bramerel.recovery.RestoredPhotosActivity;
import com.bramerel.recovery.ResultActivity;
import com.bramerel.recovery.ScanDetailActivity;
import com.bramerel.recovery.ScanningActivity;

public class Navigator {



    public static void openLanguage(Context context) {
        Intent intent = new Intent(context, LanguageActivity.class);
        context.startActivity(intent);
    }


    public static void openRecoveryResult(Context context, RecoveryInfo recoveryInfo) {
        Intent intent = new Intent(context, RecoveryResultActivity.class);
        // RecoveryInfo is Serializable, so it is stored as a Serializable extra, and each File in
        // its list is serialized along with it.
        intent.putExtra("info", recoveryInfo);
        context.startActivity(intent);
    }


    public static void openResult(Context context, String info) {
        // Starts at most one request, because load returns early when an ad is ready or already
        // loading.
        InterstitialBlockAdManagerThird.getInstance().load();
        Intent intent = new Intent(context, ResultActivity.class);
        // The same "info" key as openRecoveryResult, but here it carries a String.
        intent.putExtra("info", info);
        context.startActivity(intent);
    }


    public static void openScanDetail(Context context, boolean main) {
        Intent intent = new Intent(context, ScanDetailActivity.class);
        intent.putExtra("main", main);
        context.startActivity(intent);
    }


    public static void openHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }


    public static void openIntro(Context context, boolean main) {
        Intent intent = new Intent(context, IntroActivity.class);
        // The flag travels under the key "back", not under "main" as it does in openScanDetail.
        intent.putExtra("back",  main);
        context.startActivity(intent);
    }


    public static void openScanning(Context context) {
        Intent intent = new Intent(context, ScanningActivity.class);
        context.startActivity(intent);
    }


    public static void openPrivacy(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }


    public static void openFolder(Context context) {
        Intent intent = new Intent(context, FolderActivity.class);
        context.startActivity(intent);
    }


    public static void openRestoredPhotos(Context context) {
        Intent intent = new Intent(context, RestoredPhotosActivity.class);
        context.startActivity(intent);
    }


}
