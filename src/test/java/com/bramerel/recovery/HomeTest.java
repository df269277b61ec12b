/*
 * Drives the home screen under Robolectric with storage granted and external storage emulated. It
 * checks the storage figures, the device details screen behind the scan button, the menu's pages
 * and intents, and the rating prompt counted in Prefs under user_times. Store apps are faked by
 * registering a resolver for the market intent, since none is installed by default.
 */
package com.bramerel.recovery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bramerel.recovery.util.Prefs;
import com.lazn.videoimagesmoazem.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        Screens.grantStorage();
        ShadowEnvironment.setIsExternalStorageEmulated(true);
    }

    /** Home shows used/total storage and the used percent. */
    @Test
    public void homeShowsStorageUse() {
        // With StatFs's default block size of 4096 bytes, 1000000 blocks give 4096000000 bytes
        // total and 250000 free blocks give 1024000000, so the 3072000000 bytes used are 75%.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250000, 250000);
        HomeActivity home = Screens.open(HomeActivity.class);
        assertEquals(Formatter.formatShortFileSize(home, 3072000000L) + "/" + Formatter.formatShortFileSize(home, 4096000000L),
                ((TextView) home.findViewById(R.id.tv_storage_size)).getText().toString().replaceAll("[\u2066-\u2069\u200e\u200f\u202a-\u202e]", ""));
        assertEquals("75", ((TextView) home.findViewById(R.id.tv_percent)).getText().toString());
    }

    /** Home's scan button opens device details with the battery broadcast's figures. */
    @Test
    public void deviceDetailsShowBatteryMemoryAndStorage() throws Exception {
        // Battery temperature is given in tenths of a degree, so 315 shows as 31°C.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 42).putExtra("temperature", 315));
        HomeActivity home = Screens.open(HomeActivity.class);
        home.findViewById(R.id.fab_scan).performClick();
        Activity details = Screens.next(home);
        assertEquals("42%", text(details, R.id.battery_level_text));
        assertEquals("31\u00b0C", text(details, R.id.temperature_text));
        assertEquals(Build.MODEL, text(details, R.id.model_text));
        assertTrue(text(details, R.id.memory_percent_text).endsWith("%"));
        assertTrue(text(details, R.id.storage_percent_text).endsWith("%"));
        // The card is revealed later; after 4000 ms of looper time it is visible.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.device_card).getVisibility());
        Screens.idle(4000);
        assertEquals(View.VISIBLE, details.findViewById(R.id.device_card).getVisibility());
        details.findViewById(R.id.btn_done).performClick();
        // btn_done closes the details screen.
        assertTrue(details.isFinishing());
    }

    /** The menu opens the privacy page, the store, a share text and the developer page. */
    @Test
    public void menuItemsOpenTheirPagesAndIntents() throws Exception {
        HomeActivity home = Screens.open(HomeActivity.class);
        String store = "https://play.google.com/store/apps/details?id=" + home.getPackageName();

        shadowOf(home).clickMenuItem(R.id.menu_privacy_police);
        Activity privacy = Screens.next(home);
        assertEquals("file:////android_asset/privacy_policy.html",
                shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(privacy.getAssets().open("privacy_policy.html").available() > 0);

        shadowOf(home).clickMenuItem(R.id.menu_rate_us);
        // No app resolves market: yet, so nothing starts and the not-found toast appears instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.google_play_not_found), ShadowToast.getTextOfLatestToast());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + home.getPackageName()));
        // Once a resolver is registered, the same menu item starts the store intent.
        addStoreApp(market);
        shadowOf(home).clickMenuItem(R.id.menu_rate_us);
        assertEquals(market.getData(), shadowOf(home).getNextStartedActivity().getData());

        shadowOf(home).clickMenuItem(R.id.menu_share_us);
        // The started intent is a chooser, and the share intent itself sits in its EXTRA_INTENT
        // extra.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

        shadowOf(home).clickMenuItem(R.id.menu_more_tools);
        // Only the prefix is checked, so the developer id may differ.
        assertTrue(shadowOf(home).getNextStartedActivity().getData().toString().startsWith("https://play.google.com/store/apps/dev?id="));
    }

    /** After a result screen, back on home asks for a rating until two refusals or a yes. */
    @Test
    public void ratePromptCountsRefusalsAndStopsAfterYes() throws Exception {
        Prefs.getInstance().putDefaultInt("user_times", 0);
        HomeActivity home = Screens.open(HomeActivity.class);
        home.onBackPressed();
        assertTrue("no prompt before a result screen", home.isFinishing());

        // Opening a result screen is what arms the prompt for later home screens.
        Screens.open(ResultActivity.class);
        for (int refusal = 1; refusal <= 2; refusal++) {
            home = Screens.open(HomeActivity.class);
            home.onBackPressed();
            assertFalse(home.isFinishing());
            // Each tv_no click closes the app and raises user_times by one, as the loop checks.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
            assertTrue(home.isFinishing());
            assertEquals(refusal, Prefs.getInstance().getInt("user_times", 0));
        }
        // After two refusals, back finishes at once with no dialog.
        home = Screens.open(HomeActivity.class);
        home.onBackPressed();
        assertTrue(home.isFinishing());

        Prefs.getInstance().putDefaultInt("user_times", 0);
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.recoveryapp"));
        // This time the store resolver is registered for an intent limited to the
        // com.android.vending package.
        addStoreApp(market.setPackage("com.android.vending"));
        home = Screens.open(HomeActivity.class);
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tv_sure closes the dialog, opens the store and stores 100 in user_times, which stops any
        // further prompts.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(market.getData(), shadowOf(home).getNextStartedActivity().getData());
        assertEquals(100, Prefs.getInstance().getInt("user_times", 0));
        home.onBackPressed();
        // With 100 stored, back finishes without a dialog.
        assertTrue(home.isFinishing());
    }

    private static void addStoreApp(Intent intent) {
        // A ResolveInfo with activityInfo and its applicationInfo filled in is enough for
        // resolveActivity to find a match.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, store);
    }

    private static String text(Activity activity, int id) {
        // Reads a TextView's current text by id, for the equality checks above.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
