/*
 * Tests the Me tab and the screens reached from it against the shared test server. Each test
 * creates a user in the server Store under its own phone number and installs a session through
 * logIn. The test then builds activities with Robolectric and checks both the UI and the
 * server-side state in Store.User fields and MeApi records. Robolectric only records activity
 * starts, so a flow that crosses screens takes the started intent with waitForStart and builds the
 * next activity from it. item, listIn, me and titles find rows, views and menu data inside the
 * built screens.
 */
package com.solravo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.solravo.app.ui.my.MyUserInfoActivity;
import com.solravo.app.ui.my.SetActivity;
import com.solravo.app.ui.my.angle.AngleActivity;
import com.solravo.app.ui.my.angle.AngleUserInfoActivity;
import com.solravo.app.ui.my.angle.SignActivity;
import com.solravo.app.ui.my.angle.SignAgreementActivity;
import com.solravo.app.widget.PasswordView;
import com.solravo.app.ui.fragment.my.MyFragment;
import com.solravo.app.ui.my.MyCollectGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.ui.dialog.BalancePayDialog;
import app.ui.dialog.PasswordInputDialog;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import server.MeApi;
import server.Store;

/** Me: the tab 4 dashboard, profile, favourites, settings and the angel plan. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * The server's data store, fetched before every test; users created in it stay for later
     * tests, so each test uses a distinct phone number.
     */
    private Store store;
    /**
     * The app's shared preferences, read to check the log-in flag that account deletion leaves
     * behind.
     */
    private SharedPref prefs;

    @After
    public void settle() {
        TestServer.settle();
    }

    @Before
    public void setUp() {
        store = TestServer.get().store();
        prefs = SharedPref.getInstance(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void dashboardShowsTheUserAndOpensFavourites() throws Exception {
        Store.User user = logIn("13800001001");
        // The role, balance and invitee are set on the server before the screen loads, so the
        // dashboard's first request already returns them.
        user.role_id = 20;
        // A deduction of 1250 is shown below as "12.50": the screen displays the stored amount
        // divided by 100 with two decimals.
        server.WalletApi.wallet(store, user).deduction = 1250;
        // A second user whose parent_id is this user's id counts as one invitee, which is why the
        // invitation count reads "1".
        store.newUser("13800001002").parent_id = String.valueOf(user.id);
        // One deduction record of -200, which the deductions list must show as "-2.00".
        server.WalletApi.record(server.WalletApi.wallet(store, user), "deduction", "购买商品抵扣", -200);
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_person);
        // The Me fragment exists only after the tab is chosen, and it fills userCenterInfo once
        // the server answers; waiting for both avoids reading half-filled views.
        TestServer.waitFor(() -> me(main) != null && me(main).userCenterInfo != null);
        MyFragment me = me(main);
        assertEquals(user.nickname, me.userNameTv.getText().toString());
        assertEquals(user.invitation_code, me.invitationCodeTv.getText().toString());
        assertEquals("1", me.invitationNum.getText().toString());
        assertEquals("12.50", me.mShowYouMi.getText().toString());
        assertTrue(titles(me).contains("天使计划"));

        // The favourites row is located by its title's index in the function list, so the test
        // follows the menu order whatever it is.
        TestServer.tap(item(me.mUserFunctionRV, titles(me).indexOf("商品收藏")));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCollectGoodsActivity.class.getName(), next.getComponent().getClassName());

        TestServer.tap(me.getView().findViewById(R.id.youmi_ll));
        // The deductions screen is built from the intent the tap recorded, because Robolectric
        // does not launch it.
        RecyclerView deductions = Robolectric.buildActivity(com.solravo.app.ui.my.remain.deduct.DeductMoneyActivity.class,
                waitForStart(main)).setup().get().findViewById(R.id.rcy);
        TestServer.waitFor(() -> deductions.getAdapter().getItemCount() == 1);
        assertEquals("购买商品抵扣", ((TextView) item(deductions, 0).findViewById(R.id.tv_key)).getText().toString());
        assertEquals("-2.00", ((TextView) item(deductions, 0).findViewById(R.id.tv_value)).getText().toString());
        screen.pause().stop().destroy(); // drops the main screen's bus subscription, which outlives the test
    }

    @Test
    public void editingTheNicknameAndAvatar() throws Exception {
        Store.User user = logIn("13800001011");
        MyUserInfoActivity screen = profile();
        // The name field opens a dialog; its edit text and confirm button are reached through
        // nameDialog.dialog.
        TestServer.tap(screen.findViewById(R.id.iv_name));
        ((EditText) screen.nameDialog.dialog.findViewById(R.id.et)).setText("新昵称");
        TestServer.tap(screen.nameDialog.dialog.findViewById(R.id.sureTv));
        // Success is detected through the confirmation toast, after which the server-side user
        // must hold the new nickname.
        TestServer.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新昵称", user.nickname);

        // A four-byte temporary file acts as the picked image, and the same bytes are expected
        // back from the server after upload.
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        org.robolectric.shadows.ShadowApplication app = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext());
        // Storage and camera permissions are granted first, so tapping the avatar opens the
        // picture popup instead of a permission prompt.
        app.grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        TestServer.tap(screen.findViewById(R.id.iv_mine));
        TestServer.waitFor(() -> app.getLatestPopupWindow() != null);
        TestServer.tap(app.getLatestPopupWindow().getContentView().findViewById(R.id.btn_pop_album));
        // The album pick is answered by handing RESULT_OK and the file's URI back to the activity
        // for the intent it started.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The upload is done when the server holds a head image URL and the screen has cleared
        // photoPath.
        TestServer.waitFor(() -> !user.headimgurl.isEmpty() && screen.photoPath == null);
        // Downloading from the stored URL must return exactly the uploaded bytes.
        try (java.io.InputStream in = new java.net.URL(user.headimgurl).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3, 4}, in.readAllBytes());
        }
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        Store.User user = logIn("13800001012");
        String before = user.nickname;
        MyUserInfoActivity screen = profile();
        TestServer.tap(screen.findViewById(R.id.iv_name));
        ((EditText) screen.nameDialog.dialog.findViewById(R.id.et)).setText("");
        TestServer.tap(screen.nameDialog.dialog.findViewById(R.id.sureTv));
        screen.showLoadingDialog(); // a refused update only closes the loading dialog: the end of the flow
        // Once the loading dialog has closed, the nickname must be unchanged and no toast at all
        // may have appeared.
        TestServer.waitFor(() -> !screen.loadingDialog.isShowing());
        assertEquals(before, user.nickname);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesAreListedAndRemoved() throws Exception {
        Store.User user = logIn("13800001021");
        // Two favourites are added in the order 9001 then 9002.
        for (String id : new String[]{"9001", "9002"}) {
            JsonObject goods = new JsonObject();
            goods.addProperty("num_iid", id);
            goods.addProperty("product_id", id);
            goods.addProperty("title", "商品" + id);
            MeApi.addFavourite(user, goods);
        }
        MyCollectGoodsActivity screen = Robolectric.buildActivity(MyCollectGoodsActivity.class).setup().get();
        TestServer.waitFor(() -> screen.adapter.getData().size() == 2);
        // The list shows the most recently added favourite first, so 9002 is at the top.
        assertEquals("9002", screen.adapter.getData().get(0).getNum_iid());
        // Tapping the hidden action on the top row removes that favourite; after the first removal
        // only 9001 remains on the server.
        TestServer.tap(item(screen.recyclerView, 0).findViewById(R.id.ll_hidden));
        TestServer.waitFor(() -> screen.adapter.getData().size() == 1);
        assertEquals(java.util.Set.of("9001"), MeApi.of(user).favourites.keySet());
        TestServer.tap(item(screen.recyclerView, 0).findViewById(R.id.ll_hidden));
        TestServer.waitFor(() -> screen.adapter.getData().isEmpty());
        assertTrue(MeApi.of(user).favourites.isEmpty());
    }

    @Test
    public void deletingTheAccount() throws Exception {
        Store.User user = logIn("13800001031");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The right-hand title action opens a confirmation dialog, and its positive button
        // confirms the deletion.
        TestServer.tap(set.findViewById(R.id.rightTv));
        TestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        TestServer.waitFor(set::isFinishing);
        // The default passed here is true, so reading false proves the flag was written as logged
        // out.
        assertFalse(prefs.getBoolean("isLogin", true));
        // The server must no longer know the user's mobile number.
        assertNull(store.userByMobile("13800001031"));
    }

    @Test
    public void joiningTheAngelPlanPaysFromTheBalance() throws Exception {
        // The user is created directly so its pay password and balance can be set before the
        // session is installed.
        Store.User user = store.newUser("13800001041");
        user.pay_password = "123456";
        user.balance = 100000;
        logIn(user);
        AngleActivity screen = Robolectric.buildActivity(AngleActivity.class).setup().get();
        TextView join = screen.findViewById(R.id.statusTv);
        // The join view's tag tracks the plan state: the test waits for 1 before tapping and for 2
        // after paying.
        TestServer.waitFor(() -> Integer.valueOf(1).equals(join.getTag()));
        TestServer.tap(join);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BalancePayDialog && ShadowDialog.getLatestDialog().isShowing());
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_pay));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PasswordInputDialog);
        ((PasswordView) ShadowDialog.getLatestDialog().findViewById(R.id.psw)).setText("123456");
        TestServer.waitFor(() -> Integer.valueOf(2).equals(join.getTag()));
        // The plan costs 99900 in the same hundredths as the balance, so 100 is left.
        assertEquals(100000 - 99900, user.balance);
        // Paying moves the server-side angel status to 1.
        assertEquals(1, MeApi.of(user).angelStatus);
    }

    @Test
    public void aPaidAngelFillsInTheFormAndSignsTheContract() throws Exception {
        Store.User user = logIn("13800001042");
        // Status 1 is the paid state, which lets the form screen open.
        MeApi.of(user).angelStatus = 1;
        // The area data is fetched from the server and stored under address-info before the form
        // opens, so the area picker has it to list.
        try (java.io.InputStream in = new java.net.URL(TestServer.get().baseUrl() + "address_data").openStream()) {
            prefs.putString("address-info", new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
        AngleUserInfoActivity form = Robolectric.buildActivity(AngleUserInfoActivity.class).setup().get();
        RecyclerView rows = form.findViewById(R.id.rcy);
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        // Six form rows; the null at index 3 marks the area row, which is tapped to open a picker
        // instead of being typed into.
        String[] values = {"张三", "13800001042", "110101199001011234", null, "长安街1号", "a@example.com"};
        for (int i = 0; i < 6; i++) {
            EditText field = item(rows, i).findViewById(R.id.valueEt);
            if (values[i] != null) field.setText(values[i]);
            else TestServer.tap(field);
        }
        // The picker's ListView is found by searching the latest dialog's whole view tree.
        ListView areas = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Picking the first entry on three successive levels gives the combined area name checked
        // below.
        for (int level = 0; level < 3; level++) shadowOf(areas).performItemClick(0);
        TestServer.tap(form.findViewById(R.id.tv_right));
        // Confirming the form must start the agreement screen, whose intent waitForStart collects.
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.item_sure));
        Intent agreement = waitForStart(form);
        assertEquals("北京市北京市东城区", MeApi.of(user).angelInfo.get("areaName").getAsString());

        SignAgreementActivity read = Robolectric.buildActivity(SignAgreementActivity.class, agreement).setup().get();
        // The agreement screen's loading dialog must close before its sign button is tapped.
        TestServer.waitFor(() -> !read.loadingDialog.isShowing());
        TestServer.tap(read.findViewById(R.id.statusTv));
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, waitForStart(read)).setup().get();
        View pad = sign.findViewById(R.id.writeName);
        // A down at (5,5) and an up at (40,20) ten milliseconds later draw one stroke on the
        // signature pad, so commit has a signature to upload.
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 40, 20, 0));
        TestServer.tap(sign.findViewById(R.id.commit));
        // Signing moves the status to 3, and the stored contract path must point into the server's
        // uploads.
        TestServer.waitFor(() -> MeApi.of(user).angelStatus == 3 && !sign.loadingDialog.isShowing());
        assertTrue(MeApi.of(user).contract.contains("uploads/"));
    }

    /**
     * Depth-first search returning the first ListView under v, or null; the loop condition also
     * stops at views that are not ViewGroups.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            ListView l = listIn(((android.view.ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    private static Intent waitForStart(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        // A one-element array carries the intent out of the lambda, since a captured local must be
        // effectively final; it polls until a start is recorded.
        TestServer.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    private MyUserInfoActivity profile() throws Exception {
        MyUserInfoActivity screen = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
        TestServer.waitFor(() -> screen.userInfo != null);
        return screen;
    }

    /** The row view at the position, once the list has scrolled to it and laid it out. */
    static View item(RecyclerView list, int position) {
        // RecyclerView only binds holders for laid-out positions, so without the scroll and the
        // looper idle findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MyFragment me(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Several fragments may be attached; only a resumed MyFragment counts as the visible
            // Me tab, and null means none is resumed yet.
            if (f instanceof MyFragment && f.isResumed()) return (MyFragment) f;
        }
        return null;
    }

    static java.util.List<String> titles(MyFragment me) {
        java.util.List<String> t = new java.util.ArrayList<>();
        // The titles follow the order of userFunctionList, so an index here matches the row
        // position in the function list.
        for (com.solravo.app.model.my.FunctionBean b : me.userFunctionList) t.add(b.getTitle());
        return t;
    }

    private Store.User logIn(String phone) {
        // Creates the user on the server, then installs its session.
        return logIn(store.newUser(phone));
    }

    /** A server session for the user, stored in the app's prefs as a log-in leaves it. */
    private Store.User logIn(Store.User user) {
        TestServer.putSession(user);
        return user;
    }
}
