/*
 * Drives the main screen under Robolectric against a shared test server. Each test builds
 * MainActivity, uses TestServer.waitFor to wait for the screen's asynchronous work, then checks
 * tabs, dialogs and the intents the activity starts. Tests that need special server data change
 * the store's seed before building the activity. They put the old values back in a finally block
 * because the same store serves every later test. startServer obtains the server before each test,
 * and settle runs after each one.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.solravo.app.ui.account.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen: its five tabs, and the tabs that need a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void settle() {
        // Runs after every test, whether it passed or failed, and leaves it to TestServer to
        // settle whatever the test started.
        TestServer.settle();
    }

    @Before
    public void startServer() {
        // Called only so the shared server exists before any test body runs; the returned instance
        // is not kept.
        TestServer.get();
    }

    @Test
    public void meTabAsksAVisitorToLogIn() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigationView);
        // The bottom bar must hold exactly five items, so adding or removing a tab breaks this
        // assertion.
        assertEquals(5, nav.getMenu().size());
        // Waits on a condition that already holds, using waitFor only for the work it runs before
        // returning; the layout check below relies on that having happened.
        TestServer.waitFor(() -> true);
        assertTrue("the tab bar lies below the pages", nav.getTop() >= main.findViewById(R.id.vp).getBottom());
        // With no logged-in user, choosing the Me tab is expected to start the login activity,
        // which the next recorded start intent must show.
        nav.setSelectedItemId(R.id.navigation_person);
        TestServer.waitFor(() -> true);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // sent to the Me page by an intent, a visitor stays on the home page
        controller.newIntent(new Intent().putExtra("toFm", 4));
        assertEquals(0, main.vp.getCurrentItem());
    }

    @Test
    public void copiedTextIsOfferedForSearch() throws Exception {
        android.content.ClipboardManager clipboard = androidx.test.core.app.ApplicationProvider.getApplicationContext()
                .getSystemService(android.content.ClipboardManager.class);
        // The clip is set before MainActivity is built, so it is already there when the screen
        // creates its search dialog.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", "保温杯"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> main.searchDialog != null);
        // The dialog field can be set before the dialog is showing; showing it here keeps the
        // content check and the tap independent of that timing.
        if (!main.searchDialog.isShowing()) main.searchDialog.show();
        assertEquals("保温杯", main.searchDialog.contentView.getText().toString());
        // Confirming must start SearchResultActivity, carrying the copied text as its "key" extra.
        TestServer.tap(main.searchDialog.confirmView);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(com.solravo.app.ui.search.SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("保温杯", started.getStringExtra("key"));
    }

    @Test
    public void zeroYuanPopupLeadsALoggedInUserToTheFreeOrderActivity() throws Exception {
        server.Store store = TestServer.get().store();
        // The two prefs written below are the ones a log-in leaves: the isLogin flag and a token
        // the server issued for a fresh user.
        cn.droidlover.xdroidmvp.cache.SharedPref prefs = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(
                androidx.test.core.app.ApplicationProvider.getApplicationContext());
        prefs.putBoolean("isLogin", true);
        prefs.putString("token", store.login(store.newUser("13800000301")));
        JsonObject activity = new JsonObject();
        activity.addProperty("id", "7");
        // Adds a free_index entry with id "7" to the home seed so the feed gets an activity for
        // its popup; the finally block removes it so other tests see the seed unchanged.
        store.seed().getAsJsonObject("home").add("free_index", activity);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waits until the home page has created its three child fragments; index 0 is cast to
            // the recommend feed, so a change in fragment order breaks this cast.
            TestServer.waitFor(() -> main.homeFragment.fragments.size() == 3);
            com.solravo.app.ui.fragment.HomeRecommendFragment feed =
                    (com.solravo.app.ui.fragment.HomeRecommendFragment) main.homeFragment.fragments.get(0);
            TestServer.waitFor(() -> feed.lorreTecDialog != null && feed.lorreTecDialog.isShowing());
            // The popup's go button must open NewLorreTecActivity with the seeded id "7" as its
            // "id" extra.
            TestServer.tap(feed.lorreTecDialog.findViewById(R.id.btnGo));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(com.solravo.app.act.NewLorreTecActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("7", started.getStringExtra("id"));
            // Once the first popup has been handled, the feed's banner dialog is expected to show
            // as well.
            TestServer.waitFor(() -> feed.bannerDialog != null && feed.bannerDialog.isShowing());
        } finally {
            store.seed().getAsJsonObject("home").remove("free_index");
        }
    }

    @Test
    public void forcedUpdateHidesTheCancelButton() throws Exception {
        // is_force 1 marks a forced update, so the cancel button must be GONE; the next test
        // checks that 0 keeps it VISIBLE.
        assertEquals(View.GONE, updateDialogCancelVisibility(1));
    }

    @Test
    public void optionalUpdateKeepsTheCancelButton() throws Exception {
        assertEquals(View.VISIBLE, updateDialogCancelVisibility(0));
    }

    @Test
    public void updateIsDownloadedThroughTheAppServiceAndInstalled() throws Exception {
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // Storage permissions and the package-install permission are granted up front, so neither
        // a permission prompt nor the install check stops the download-and-install flow.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        JsonObject version = TestServer.get().store().seed().getAsJsonObject("version_info");
        // The server reports version code 2, newer than the app's 1, which makes the update dialog
        // appear; the finally block sets it back to 1.
        version.addProperty("app_code", 2);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestServer.waitFor(() -> main.updateDialog != null);
            if (!main.updateDialog.isShowing()) main.updateDialog.show();
            TestServer.tap(main.updateDialog.findViewById(R.id.item_sure));
            Intent download;
            // Other services may have been started by the screen; intents are taken in order until
            // the first whose class name ends with AppService.
            do download = shadowOf(app).getNextStartedService();
            while (!download.getComponent().getClassName().endsWith("AppService"));
            // Robolectric only records started services, so the test builds AppService itself and
            // calls onHandleIntent with the same intent, running the download on this thread.
            Robolectric.buildIntentService(com.solravo.app.service.AppService.class, download).create().get()
                    .onHandleIntent(download);
            TestServer.waitFor(() -> main.apkFile != null);
            // The file the activity records must contain exactly the text the test server returns
            // for the download path.
            assertEquals("stand-in apk download/app.apk",
                    new String(java.nio.file.Files.readAllBytes(main.apkFile.toPath()), "UTF-8"));
            // The progress dialog must read 100 once the download has finished.
            assertEquals(100, main.progressDialog.progressBar.getProgress());
            Intent install = shadowOf(main).getNextStartedActivity();
            // Installing starts an activity typed with the Android package-archive MIME type.
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            version.addProperty("app_code", 1);
        }
    }

    /** Publishes version code 2 (the app is 1) on the server, opens the main screen and shows its update dialog. */
    private static int updateDialogCancelVisibility(int isForce) throws Exception {
        // Returns the cancel button's visibility instead of asserting, so two tests share this
        // set-up and differ only in is_force.
        JsonObject version = TestServer.get().store().seed().getAsJsonObject("version_info");
        version.addProperty("app_code", 2);
        version.addProperty("is_force", isForce);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestServer.waitFor(() -> main.updateDialog != null);
            // The dialog field may be set before the dialog shows, so it is shown here if needed
            // before its button is read.
            if (!main.updateDialog.isShowing()) main.updateDialog.show();
            return main.updateDialog.cancelButton.getVisibility();
        } finally {
            // The finally block restores app_code 1 and is_force 0 even when building or waiting
            // throws, so the shared seed is back to what other tests expect.
            version.addProperty("app_code", 1);
            version.addProperty("is_force", 0);
        }
    }
}
