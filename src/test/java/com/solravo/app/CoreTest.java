/*
 * Runs Robolectric tests of app start-up, the web page opened from the welcome screen's consent
 * dialog and its script bridge, a page's file chooser, and how the invitation-code screen reacts
 * to server errors. Each test calls TestServer.get first, so the stub server exists before any
 * activity sends a request, and TestServer.settle after it ends. The tests drive real activities
 * and read results from Robolectric shadows: started intents, loaded and evaluated JavaScript,
 * shown dialogs and toasts. Server answers arrive later than the call that asks for them, so
 * checks on them wait inside TestServer.waitFor conditions.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.solravo.app.base.App;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.ui.account.InvitationCodeActivity;
import com.solravo.app.ui.account.LoginActivity;
import com.solravo.app.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.AgreementLinks;
import app.api.ApiClient;
import app.ui.dialog.TipDialog;
import cn.droidlover.xdroidmvp.cache.SharedPref;

/** The app's core: start, the in-app web pages with their JS bridge (job 55), and how request errors reach the user. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @After
    public void settle() {
        TestServer.settle();
    }

    @Before
    public void startServer() {
        TestServer.get();
    }

    @Test
    public void appStartsFromTheManifestWithItsClientPointedAtTheServer() {
        App app = ApplicationProvider.getApplicationContext();
        // The application object Robolectric created from the manifest must be the same one that
        // App hands out as its singleton.
        assertSame(app, App.getInstance());
        assertNotNull(App.currentUser);
        // currentUser and mAppConfig must be one and the same object, not two copies.
        assertSame(App.currentUser, App.mAppConfig);
        // The client's base URL must equal the api.base.url system property, so app requests go to
        // the address set there.
        assertEquals(System.getProperty("api.base.url"), ApiClient.BASE_URL);
    }

    @Test
    public void agreementLinkOpensTheWebPageWithItsJsBridge() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen shows its consent dialog during setup, and the dialog's content text
        // holds the agreement links as clickable spans.
        TipDialog consent = welcome.permissionDialog;
        assertTrue(consent.isShowing());
        Spanned content = (Spanned) consent.contentView.getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        // Clicking the first span stands in for the user tapping the first agreement link.
        links[0].onClick(consent.contentView);

        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(13, started.getIntExtra("type", -1));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView webView = page.mWebView;
        assertEquals(AgreementLinks.END_USER_SERVICE_AGREEMENT, shadowOf(webView).getLastLoadedUrl());

        // The token is written to the same SharedPref store the app uses, after the page opens and
        // before getToken runs, so the bridge can read it.
        SharedPref.getInstance(page).putString("token", "t-55");
        Object bridge = shadowOf(webView).getJavascriptInterface("appInterface");
        // The bridge is looked up by its JavaScript name and called by reflection, as a page
        // script would call it, with a JSON argument naming the callback.
        bridge.getClass().getMethod("getToken", String.class).invoke(bridge, "{\"callback\":\"onToken\"}");
        // The answer is evaluated on the WebView later than the call, so the test waits until some
        // script has been evaluated.
        TestServer.waitFor(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:window.onToken(") && js.contains("t-55"));
        // a page on another host, reached by a link, gets no token
        webView.loadUrl("https://elsewhere.example/page.html");
        bridge.getClass().getMethod("getToken", String.class).invoke(bridge, "{\"callback\":\"onOther\"}");
        // Waiting for onOther in the latest script makes sure the check reads the second answer
        // and not the first.
        TestServer.waitFor(() -> shadowOf(webView).getLastEvaluatedJavascript().contains("onOther"));
        assertFalse(shadowOf(webView).getLastEvaluatedJavascript().contains("t-55"));
    }

    @Test
    public void aPagesFileChooserOpensOnePhotoDialog() throws Exception {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                WebViewActivity.class).putExtra("data", "https://m.mallapp.example/app/faqs/index.html")).setup().get();
        // Storage and camera are granted first, so the chooser runs with its permissions already
        // in place.
        shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // The chrome client is called the way the WebView calls it when a page's file input is
        // tapped; the callback ignores what is picked, and the params are null.
        shadowOf(page.mWebView).getWebChromeClient().onShowFileChooser(page.mWebView, uris -> { }, null);
        TestServer.waitFor(() -> true);
        long shown = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof app.ui.dialog.CameraDialog).count();
        // Exactly one CameraDialog must be among all the dialogs shown, so a single chooser
        // request does not stack two.
        assertEquals(1, shown);
    }

    @Test
    public void expiredSessionSendsTheUserToLogin() throws Exception {
        // The server has no session for this token, so the bind request fails with a session
        // error.
        InvitationCodeActivity screen = bindInviter("no-such-session", "SEED01");
        // After the error, the screen finishes and starts LoginActivity.
        TestServer.waitFor(screen::isFinishing);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void otherErrorCodeShowsTheServersMessage() throws Exception {
        server.Store store = TestServer.get().store();
        // A real session for a new user, so the unknown code is the only reason the bind can fail.
        InvitationCodeActivity screen = bindInviter(store.login(store.newUser("13900000201")), "NOCODE1");
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        // Unlike the session error, this error leaves the screen open.
        assertTrue(!screen.isFinishing());
    }

    /** Opens the invitation-code screen for a session and asks to bind the given code. */
    private static InvitationCodeActivity bindInviter(String token, String code) {
        // The screen reads the login flag and the token from SharedPref, so both are set before it
        // is built.
        SharedPref prefs = SharedPref.getInstance(ApplicationProvider.getApplicationContext());
        prefs.putBoolean("isLogin", true);
        prefs.putString("token", token);
        InvitationCodeActivity screen = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_invite_code)).setText(code);
        // The bind request runs asynchronously, so callers wait on its outcome rather than
        // checking it at once.
        TestServer.tap(screen.findViewById(R.id.binding));
        return screen;
    }
}
