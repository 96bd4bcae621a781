/*
 * Robolectric tests of the wallet screens (balance, withdrawal, transfer, money records and pay
 * password) run against the test server's Store. Each test seeds a Store.User and logs it in with
 * TestServer.logIn. It then builds the screen, drives widgets by setting text and calling
 * TestServer.tap, and polls with TestServer.waitFor until the asynchronous result shows. Finally
 * it asserts on the Store record or the UI. Amounts in the Store are cents and appear on screen as
 * yuan with two decimals, so 12345 shows as "123.45".
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solravo.app.ui.my.psw.ChangeResultFragment;
import com.solravo.app.ui.my.psw.PswManagerActivity;
import com.solravo.app.ui.my.psw.SetPayPswActivity;
import com.solravo.app.ui.my.psw.SetPayPswFragment;
import com.solravo.app.ui.my.remain.MyRemainActivity;
import com.solravo.app.ui.my.remain.detail.MyMoneyDetailActivity;
import com.solravo.app.ui.my.remain.submit.RemainActivity;
import com.solravo.app.ui.my.remain.submit.RemainFragment;
import com.solravo.app.ui.my.remain.transfer.InputTelFragment;
import com.solravo.app.ui.my.remain.transfer.TransferActivity;
import com.solravo.app.ui.my.remain.transfer.TransferFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.UserPrefs;
import server.Store;
import server.WalletApi;

/** Wallet: balance, withdrawal, transfer, money records, pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Shared Store of the test server, fetched again before every test.
     */
    private Store store;

    @After
    public void settle() {
        // JUnit runs this after every test, including failed ones.
        TestServer.settle();
    }

    @Before
    public void setUp() {
        store = TestServer.get().store();
    }

    @Test
    public void settingThePayPasswordBySmsCode() throws Exception {
        Store.User user = logIn("13800000901", 0);
        PswManagerActivity manager = Robolectric.buildActivity(PswManagerActivity.class).setup().get();
        TestServer.tap(manager.findViewById(R.id.set_pay_psw));
        // Robolectric only records the intent that the tap started, so the next screen is built
        // from that recorded intent.
        SetPayPswActivity screen = Robolectric.buildActivity(SetPayPswActivity.class, started(manager)).setup().get();
        // The wait below passes only once the Store has an SMS code for this mobile.
        TestServer.tap(screen.findViewById(R.id.fm_verify_code_down_time));
        TestServer.waitFor(() -> store.lastSmsCode(user.mobile) != null);
        ((EditText) screen.findViewById(R.id.psw)).setText(store.lastSmsCode(user.mobile));
        // Typing the received code into the psw field must bring up SetPayPswFragment in the
        // fl_content container.
        TestServer.waitFor(() -> shown(screen) instanceof SetPayPswFragment);
        EditText psw = screen.findViewById(R.id.fm_input_psw_psw);
        // The same value is set twice on this field before the wait below.
        psw.setText("135790");
        psw.setText("135790");
        // Both conditions are needed: the result page and the local flag in UserPrefs.
        TestServer.waitFor(() -> shown(screen) instanceof ChangeResultFragment && UserPrefs.isWithdrawPassSet());
        assertEquals("135790", user.pay_password);
    }

    @Test
    public void balanceIsShownAndWithdrawingAsksForWeChat() throws Exception {
        Store.User user = logIn("13800000902", 12345);
        // Wallet currency is also in hundredths: 500 is expected as "5.00".
        WalletApi.wallet(store, user).currency = 500;
        MyRemainActivity screen = Robolectric.buildActivity(MyRemainActivity.class).setup().get();
        TestServer.waitFor(() -> "123.45".equals(text(screen, R.id.tv_money)));
        assertEquals("5.00", text(screen, R.id.starCoinTv));
        // Unlike withdrawer, logIn binds no open_id; the test expects a toast and no started
        // activity.
        TestServer.tap(screen.findViewById(R.id.btn_submit));
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withdrawingToWeChat() throws Exception {
        Store.User user = withdrawer("13800000903");
        RemainActivity screen = openWithdrawal();
        withdraw(screen, "30", "123456");
        TestServer.waitFor(() -> shown(screen) instanceof ChangeResultFragment);
        // 10000 cents minus 30 yuan (3000 cents) leaves 7000.
        assertEquals(7000, user.balance);
        // The first money record in the wallet is expected to be the withdrawal, shown signed as
        // "-30.00".
        assertEquals("-30.00", WalletApi.wallet(store, user).records("money").get(0).get("money").getAsString());
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() throws Exception {
        withdrawer("13800000904");
        RemainActivity screen = openWithdrawal();
        ((RemainFragment) screen.fragments.get(0)).mEditTextAndDel.getEditText().setText("100.01");
        // 100.01 is above the 100.00 available. No wait is used, so the tip and the disabled
        // button must update as soon as the text is set.
        assertEquals("提现金额超过可提现余额", text(screen, R.id.tv_tip));
        assertFalse(screen.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void wrongPayPasswordKeepsTheBalance() throws Exception {
        Store.User user = withdrawer("13800000905");
        RemainActivity screen = openWithdrawal();
        withdraw(screen, "30", "654321");
        RemainFragment form = (RemainFragment) shown(screen);
        // After the wrong password the error appears in the form's password dialog, and the
        // balance of 10000 stays untouched.
        TestServer.waitFor(() -> "支付密码错误".equals(form.passwordDialog.errorView.getText().toString()));
        assertEquals(10000, user.balance);
    }

    @Test
    public void transferringToATeamMember() throws Exception {
        Store.User user = logIn("13800000906", 5000);
        user.pay_password = "123456";
        // logIn gives company_id 3, and the payee gets the same value.
        Store.User payee = store.newUser("13800000907");
        payee.company_id = 3;
        TransferActivity screen = Robolectric.buildActivity(TransferActivity.class).setup().get();
        ((InputTelFragment) screen.pages.get(0)).mEditTextAndDel.getEditText().setText(payee.mobile);
        TestServer.tap(screen.findViewById(R.id.nextBtn));
        TransferFragment form = (TransferFragment) screen.pages.get(1);
        // The second page must be current and show the payer's 5000 cents as "¥50.00" before the
        // amount is typed.
        TestServer.waitFor(() -> screen.mNoScrollViewPager.getCurrentItem() == 1 && "可提现余额 ¥50.00".equals(form.mTipTv.getText().toString()));
        form.mEditTextAndDel.getEditText().setText("12.5");
        TestServer.tap(form.mButton);
        // Tapping the form button opens a confirm dialog, and confirming it opens the password
        // dialog used next.
        TestServer.tap(form.transferConfirmDialog.findViewById(R.id.sure_transfer));
        form.passwordDialog.passwordView.setText("123456");
        TestServer.waitFor(() -> screen.mNoScrollViewPager.getCurrentItem() == 2);
        // 12.5 yuan is 1250 cents: 5000 − 1250 = 3750 for the payer, and 0 + 1250 for the payee.
        assertEquals(3750, user.balance);
        assertEquals(1250, payee.balance);
    }

    @Test
    public void unknownPhoneNumberIsRefused() throws Exception {
        logIn("13800000908", 5000);
        TransferActivity screen = Robolectric.buildActivity(TransferActivity.class).setup().get();
        ((InputTelFragment) screen.pages.get(0)).mEditTextAndDel.getEditText().setText("13899999999");
        TestServer.tap(screen.findViewById(R.id.nextBtn));
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // An unregistered number keeps the pager on its first page.
        assertEquals(0, screen.mNoScrollViewPager.getCurrentItem());
    }

    @Test
    public void balanceRecordsAreListed() throws Exception {
        Store.User user = logIn("13800000909", 0);
        WalletApi.Wallet w = WalletApi.wallet(store, user);
        // Two money records and one coin record are seeded, so the money list must show only 2
        // rows.
        WalletApi.record(w, "money", "转入", 800);
        WalletApi.record(w, "coin", "签到", 5);
        WalletApi.record(w, "money", "提现到微信零钱", -300);
        MyRemainActivity remain = Robolectric.buildActivity(MyRemainActivity.class).setup().get();
        TestServer.tap(remain.findViewById(R.id.account_detail));
        MyMoneyDetailActivity detail = Robolectric.buildActivity(MyMoneyDetailActivity.class, started(remain)).setup().get();
        RecyclerView list = detail.recyclerView;
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 holds the last money record added: −300 cents shows as "-3.00".
        assertEquals("-3.00", ((TextView) MeTest.item(list, 0).findViewById(R.id.tv_value)).getText().toString());
    }

    /** A user logged in as UserPrefs.login does after a server log-in, with this balance in cents. */
    private Store.User logIn(String mobile, long balance) {
        Store.User user = store.newUser(mobile);
        user.balance = balance;
        // Every user from logIn gets company_id 3.
        user.company_id = 3;
        TestServer.logIn(user);
        return user;
    }

    /** A user with 100 yuan, WeChat bound and pay password 123456. */
    private Store.User withdrawer(String mobile) {
        Store.User user = logIn(mobile, 10000);
        // Any non-null open_id makes the user count as bound to WeChat in these tests.
        user.open_id = "wx-" + mobile;
        user.pay_password = "123456";
        return user;
    }

    private RemainActivity openWithdrawal() throws Exception {
        RemainActivity screen = Robolectric.buildActivity(RemainActivity.class).setup().get();
        // Waits for the balance to load (10000 cents shows as ¥100.00) so that typed amounts are
        // checked against it.
        TestServer.waitFor(() -> "可提现余额 ¥100.00，".equals(text(screen, R.id.tv_tip)));
        return screen;
    }

    /** Types the amount, submits, accepts the fee and enters the pay password. */
    private void withdraw(RemainActivity screen, String amount, String password) throws Exception {
        ((RemainFragment) screen.fragments.get(0)).mEditTextAndDel.getEditText().setText(amount);
        TestServer.tap(screen.findViewById(R.id.btn_submit));
        // One-element array, because the lambda cannot assign a local variable. waitFor's
        // condition stores the latest dialog here for use after the wait.
        Dialog[] fee = new Dialog[1];
        // The dialog must be showing and contain sureTv. An earlier or different dialog fails this
        // check, and polling goes on.
        TestServer.waitFor(() -> (fee[0] = ShadowDialog.getLatestDialog()) != null && fee[0].isShowing()
                && fee[0].findViewById(R.id.sureTv) != null);
        TestServer.tap(fee[0].findViewById(R.id.sureTv));
        RemainFragment form = (RemainFragment) shown(screen);
        // Confirming the fee opens the form's password dialog. Setting the password is the last
        // step, and the callers wait for the outcome.
        form.passwordDialog.passwordView.setText(password);
    }

    private static Fragment shown(androidx.fragment.app.FragmentActivity screen) {
        // RemainActivity hosts its pages in R.id.container, and the other screens use
        // R.id.fl_content.
        return screen.getSupportFragmentManager().findFragmentById(screen instanceof RemainActivity ? R.id.container : R.id.fl_content);
    }

    private static String text(Activity screen, int id) {
        TextView v = screen.findViewById(id);
        // Returns null instead of throwing when the view is not there yet, so waitFor conditions
        // can poll before the layout has it.
        return v == null ? null : v.getText().toString();
    }

    private static Intent started(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields a different
        // started activity or null.
        TestServer.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }
}
