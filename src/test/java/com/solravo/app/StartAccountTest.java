/*
 * Drives the app's start and account screens under Robolectric against the stub server, then
 * checks shared prefs keys, server store objects and the intents that screens start. Each test
 * builds screens with Robolectric and taps through TestServer.tap, which fails on any view a user
 * couldn't see or read. Server replies arrive on real threads, so tests poll with
 * TestServer.waitFor or waitForStart instead of asserting at once. Tests that change the shared
 * seed or a route restore it in a finally block. askForCode, bindPhone and logInBySmsCode chain
 * the login or binding screen into the code check screen, reading the code the server recorded.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.solravo.app.ui.account.InputCodeCheckActivity;
import com.solravo.app.ui.account.InvitationCodeActivity;
import com.solravo.app.ui.account.LoginActivity;
import com.google.gson.JsonObject;
import com.solravo.app.ui.welcome.SplashPagerActivity;
import com.solravo.app.ui.welcome.SystemInfoActivity;
import com.solravo.app.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import server.Store;

/** Start and account: consent and guide pages, log in by SMS code, bind an inviter, log out. */
@RunWith(RobolectricTestRunner.class)
public class StartAccountTest {
    /**
     * Taken from the one process-wide stub server, so a change to its seed or users stays visible
     * to later tests unless it is undone.
     */
    private Store store;
    /**
     * The same SharedPref the app reads, so writing isLogin and token here is what makes the
     * screens treat the app as logged in.
     */
    private SharedPref prefs;

    /**
     * After each test the main looper is drained, screens left open are destroyed and the app-wide
     * dialog, event and tap state is cleared, so one test's screens can't react during the next.
     */
    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * The first call to get() starts the stub server, so only the first test pays for start-up.
     */
    @Before
    public void setUp() {
        store = TestServer.get().store();
        prefs = SharedPref.getInstance(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void consentIsSavedAndLeadsToTheGuidePages() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // setup() has already shown the consent dialog; tap fails the test if its confirm button
        // is hidden or laid out at 0 px.
        TestServer.tap(welcome.permissionDialog.sureView);
        assertTrue(prefs.getBoolean("show_user_permission_tip", false));
        Intent guide = waitForStart(welcome);
        assertEquals(SplashPagerActivity.class.getName(), guide.getComponent().getClassName());
    }

    @Test
    public void decliningConsentEndsTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestServer.tap(welcome.permissionDialog.cancelView);
        assertTrue(welcome.isFinishing());
        // Reading with a false default passes whether the key is absent or was stored as false.
        assertFalse(prefs.getBoolean("show_user_permission_tip", false));
    }

    @Test
    public void lastGuidePageLeadsToTheAnnouncement() throws Exception {
        // Seeds announcement "1" with a title for the announcement screen to show; the finally
        // block empties it again, since the seed object is shared with later tests.
        JsonObject notice = store.seed().getAsJsonObject("system_info").getAsJsonObject("1");
        notice.addProperty("title", "系统维护公告");
        try {
            SplashPagerActivity guide = Robolectric.buildActivity(SplashPagerActivity.class).setup().get();
            assertEquals(3, guide.bannerView.getAdapter().getCount());
            // Index 2 is the last of the three pages; jumping without a smooth scroll lets btnGo's
            // visibility update before tap idles the looper.
            guide.bannerView.setCurrentItem(2, false);
            assertEquals(View.VISIBLE, guide.btnGo.getVisibility());
            TestServer.tap(guide.btnGo);
            // Robolectric only records the intent the guide starts, so a new SystemInfoActivity is
            // built from it by hand.
            SystemInfoActivity shown = Robolectric.buildActivity(SystemInfoActivity.class, waitForStart(guide)).setup().get();
            assertEquals("系统维护公告", ((TextView) shown.findViewById(R.id.msg_1)).getText().toString());
        } finally {
            notice.addProperty("title", "");
        }
    }

    @Test
    public void anAnnouncementReplyWithoutABodyStillLeadsToTheMainScreen() throws Exception {
        prefs.putBoolean("isLogin", true);
        prefs.putString("token", store.login(store.newUser("13800000118")));
        // The original handler is kept so the finally block can put it back; for this test
        // get_system_info answers with JSON null.
        server.StubServer.Handler info = TestServer.get().handler("get_system_info");
        TestServer.get().route("get_system_info", c -> com.google.gson.JsonNull.INSTANCE);
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), waitForStart(welcome).getComponent().getClassName());
        } finally {
            TestServer.get().route("get_system_info", info);
        }
    }

    @Test
    public void splashAdCountsDownToTheMainScreen() throws Exception {
        prefs.putBoolean("isLogin", true);
        prefs.putString("token", store.login(store.newUser("13800000117")));
        JsonObject ad = store.seed().getAsJsonObject("advert_banner");
        // The image is served by the stub server itself; a show_time of 1 keeps the countdown well
        // inside waitFor's 10 s limit.
        ad.addProperty("image_url", TestServer.get().baseUrl() + "img/splash.png");
        ad.addProperty("show_time", 1);
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // The ad must be visible with its skip label ("跳过") before the countdown hands over to
            // MainActivity.
            TestServer.waitFor(() -> welcome.mAdIv.getVisibility() == View.VISIBLE
                    && welcome.mToMainTv.getText().toString().startsWith("跳过"));
            assertEquals(MainActivity.class.getName(), waitForStart(welcome).getComponent().getClassName());
        } finally {
            // Both keys are removed so that later tests see the banner seed without an image or
            // time.
            ad.remove("image_url");
            ad.remove("show_time");
        }
    }

    @Test
    public void logInByPhoneAndSmsCodeStoresTheSession() throws Exception {
        logInBySmsCode(store.newUser("13800000111"));
    }

    /** Logs the user (who has an inviter) in with the SMS code the server sent; the session is stored. */
    private void logInBySmsCode(Store.User user) throws Exception {
        // Sets the inviter the method's contract requires before logging in; SEED01 is the same
        // code the other tests bind.
        user.parent_invitation_code = "SEED01";
        InputCodeCheckActivity check = askForCode(user.mobile);
        ((EditText) check.findViewById(R.id.et_check_code)).setText(TestServer.get().lastSmsCode(user.mobile));
        TestServer.tap(check.findViewById(R.id.login));
        // The log-in counts as done once isLogin flips; the stored token must then lead back to
        // this very user on the server.
        TestServer.waitFor(() -> prefs.getBoolean("isLogin", false));
        assertEquals(user, store.userByToken(prefs.getString("token", "")));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        InputCodeCheckActivity check = askForCode("13800000112");
        String right = TestServer.get().lastSmsCode("13800000112");
        ((EditText) check.findViewById(R.id.et_check_code)).setText("0".equals(right.substring(0, 1)) ? "111111" : "000000");
        TestServer.tap(check.findViewById(R.id.login));
        // The refusal shows as a toast; once any toast appears, no log-in may have been stored.
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(prefs.getBoolean("isLogin", false));
    }

    @Test
    public void emptyPhoneNumberIsRefusedAndWeChatLoginHidden() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, login.tvWeichat.getVisibility());
        TestServer.tap(login.findViewById(R.id.send_code));
        assertEquals(login.getString(R.string.input_phone_num), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingAnInviterByCode() throws Exception {
        Store.User user = store.newUser("13800000113");
        prefs.putBoolean("isLogin", true);
        prefs.putString("token", store.login(user));
        InvitationCodeActivity screen = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_invite_code)).setText("SEED01");
        TestServer.tap(screen.findViewById(R.id.binding));
        // Binding first asks for confirmation in a dialog that appears only after the screen
        // reacts, so the test waits until it exists and is showing.
        TestServer.waitFor(() -> screen.confirmDialog != null && screen.confirmDialog.isShowing());
        TestServer.tap(screen.confirmDialog.findViewById(R.id.confirm));
        TestServer.waitFor(screen::isFinishing);
        // The assertion reads the same User object the server holds, so a successful bind shows up
        // on it directly.
        assertEquals("SEED01", user.parent_invitation_code);
    }

    @Test
    public void bindingAPhoneToAWeChatAccount() throws Exception {
        // A user with an empty mobile and only an open_id; the app finds it through the open_id
        // written to prefs below.
        Store.User wx = store.newUser("");
        wx.open_id = "wx-open-114";
        prefs.putString("open_id", "wx-open-114");
        InputCodeCheckActivity check = bindPhone(null, "13800000114");
        assertEquals(2, check.getIntent().getIntExtra("type", -1));
        // Waits until the server has given the phone to that same user and the app has stored a
        // token.
        TestServer.waitFor(() -> "13800000114".equals(wx.mobile) && !prefs.getString("token", "").isEmpty());
        assertEquals(wx, store.userByToken(prefs.getString("token", "")));
        assertEquals(InvitationCodeActivity.class.getName(), waitForStart(check).getComponent().getClassName());
    }

    @Test
    public void activatingWithAnActivationCode() throws Exception {
        com.solravo.app.ui.account.GuiMIHuiLoginActivity card =
                Robolectric.buildActivity(com.solravo.app.ui.account.GuiMIHuiLoginActivity.class).setup().get();
        ((EditText) card.findViewById(R.id.act_guimihui_id_tv)).setText("GM100001");
        TestServer.tap(card.findViewById(R.id.act_gmh_bind));
        TestServer.waitFor(() -> card.confirmDialog != null && card.confirmDialog.isShowing());
        TestServer.tap(card.confirmDialog.findViewById(R.id.confirm));
        // Confirming starts phone binding with the activation code in extra "data"; that intent is
        // what bindPhone builds its screen from.
        Intent toBind = shadowOf(card).getNextStartedActivity();
        assertEquals("GM100001", toBind.getStringExtra("data"));

        bindPhone(toBind, "13800000115");
        // The first check keeps the later calls from dereferencing null; the new user made for the
        // phone must carry SEED01 as its inviter.
        TestServer.waitFor(() -> store.userByMobile("13800000115") != null
                && "SEED01".equals(store.userByMobile("13800000115").parent_invitation_code)
                && prefs.getBoolean("isLogin", false));
    }

    @Test
    public void loggingOutEndsTheSession() throws Exception {
        Store.User user = store.newUser("13800000116");
        String token = store.login(user);
        prefs.putBoolean("isLogin", true);
        prefs.putString("token", token);
        com.solravo.app.ui.my.SetActivity set =
                Robolectric.buildActivity(com.solravo.app.ui.my.SetActivity.class).setup().get();
        TestServer.tap(set.findViewById(R.id.act_set_logout));
        TestServer.waitFor(set::isFinishing);
        assertFalse(prefs.getBoolean("isLogin", true));
        assertEquals("", prefs.getString("token", ""));
        // After log-out the server no longer maps the old token to any user.
        assertEquals(null, store.userByToken(token));

        // Logging in again shows the log-out left the user able to start a fresh session.
        logInBySmsCode(user);
    }

    @Test
    public void pushAliasIsUploadedAndTheNotificationTipShown() throws Exception {
        Store.User user = store.newUser("13800000118");
        prefs.putBoolean("isLogin", true);
        prefs.putString("token", store.login(user));
        // user_info holds only the id; the alias upload is done once the server stores that id as
        // the user's umeng_alias.
        prefs.putString("user_info", "{\"id\":" + user.id + "}");
        android.app.NotificationManager notifications = ApplicationProvider.getApplicationContext()
                .getSystemService(android.app.NotificationManager.class);
        // With notifications turned off, MainActivity must show its permission dialog at once,
        // which the next lines check.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.permissionDialog.isShowing());
        TestServer.waitFor(() -> String.valueOf(user.id).equals(user.umeng_alias));
    }

    @Test
    public void notificationClicksOpenWhatTheMessageNames() throws Exception {
        app.push.UMManager.INSTANCE.initUm();
        android.app.Application context = ApplicationProvider.getApplicationContext();
        // A custom payload of type 1 carrying a URL; the click handler must open it in
        // WebViewActivity.
        String custom = "{\"type\":1,\"value\":\"https://m.mallapp.example/app/notice\",\"title\":\"活动\"}";
        String message = new org.json.JSONObject().put("body", new org.json.JSONObject()
                .put("after_open", "go_custom").put("custom", custom)).toString();
        com.umeng.message.PushAgent.getInstance(context).getNotificationClickHandler()
                .handleMessage(context, new com.umeng.message.entity.UMessage(new org.json.JSONObject(message)));
        Intent web = shadowOf(context).getNextStartedActivity();
        assertEquals(com.solravo.app.base.WebViewActivity.class.getName(), web.getComponent().getClassName());

        // Second path: a click delivered through UMPushActivity with the raw message in "body"
        // must relaunch the welcome screen, passing the custom JSON in push_message.
        Intent vendorClick = new Intent().putExtra("body", message);
        Robolectric.buildActivity(com.solravo.app.ui.push.UMPushActivity.class, vendorClick).setup();
        Intent launch = shadowOf(context).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(custom, launch.getStringExtra("push_message"));

        // A stored session lets the welcome screen go on to MainActivity, which must pass the URL
        // on in "data" to the page it opens.
        TestServer.putSession(store.newUser("13800000119"));
        Intent main = waitForStart(Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get());
        Intent page = waitForStart(Robolectric.buildActivity(MainActivity.class, main).setup().get());
        assertEquals("https://m.mallapp.example/app/notice", page.getStringExtra("data"));
    }

    /** Opens the phone binding screen with the intent, agrees, asks for the SMS code and enters it. */
    private InputCodeCheckActivity bindPhone(Intent intent, String phone) throws Exception {
        com.solravo.app.ui.account.BindingPhoneActivity bind =
                Robolectric.buildActivity(com.solravo.app.ui.account.BindingPhoneActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.tv_phone)).setText(phone);
        // checkView must be ticked before sending the code; the send tap is expected to start the
        // code check screen.
        TestServer.tap(bind.findViewById(R.id.checkView));
        TestServer.tap(bind.findViewById(R.id.act_bind_phone_send_code));
        InputCodeCheckActivity check = Robolectric.buildActivity(InputCodeCheckActivity.class, waitForStart(bind)).setup().get();
        ((EditText) check.findViewById(R.id.et_check_code)).setText(TestServer.get().lastSmsCode(phone));
        TestServer.tap(check.findViewById(R.id.login));
        // Returns straight after the login tap; each caller waits for its own outcome.
        return check;
    }

    /** Logs out of any session, types the phone on the login screen, agrees and asks for the SMS code. */
    private InputCodeCheckActivity askForCode(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phoneField = login.findViewById(R.id.tv_phone);
        // typed a digit at a time, as "138 0000 0111": the whole number enables the send button
        for (char digit : phone.toCharArray()) phoneField.append(String.valueOf(digit));
        // The send button is asserted enabled only after the last digit, when the number is
        // complete.
        assertTrue(login.findViewById(R.id.send_code).isEnabled());
        TestServer.tap(login.findViewById(R.id.checkView));
        TestServer.tap(login.findViewById(R.id.send_code));
        Intent next = waitForStart(login);
        assertEquals(InputCodeCheckActivity.class.getName(), next.getComponent().getClassName());
        // The server must have recorded a code for this phone, which callers then read back with
        // lastSmsCode.
        assertNotNull(TestServer.get().lastSmsCode(phone));
        return Robolectric.buildActivity(InputCodeCheckActivity.class, next).setup().get();
    }

    /**
     * getNextStartedActivity consumes each recorded intent, so every call returns a given start
     * once; the one-element array carries it out of the lambda, which can only capture effectively
     * final locals.
     */
    private static Intent waitForStart(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        TestServer.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }
}
