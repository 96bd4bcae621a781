/*
 * Opens the Me tab's income, order, invitee and team screens against the stub server and checks
 * the totals and rows they show for orders seeded in each test. Each test makes its own users with
 * logIn or invitee and seeds orders with order, which appends JSON objects to the store's income
 * orders. Screens are reached by tapping rows or views, reading the recorded intent and building
 * the activity from it, and shown waits until a tab's list shows its first page. setUp swaps
 * RxJava's io scheduler for one that tracks unfinished tasks, and settle waits until none are left
 * before undoing the swap and handing over to TestServer.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.solravo.app.model.my.BillItemBean;
import com.solravo.app.model.my.MyHistoryIncomeBean;
import com.solravo.app.ui.fragment.my.MyFragment;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.ui.my.MyHistoryIncomeActivity;
import com.solravo.app.ui.my.MyHistoryMonthActivity;
import com.solravo.app.ui.my.MyInviteActivity;
import com.solravo.app.ui.my.MyOrderBaseActivity;
import com.solravo.app.ui.my.MyTodayOrderActivity;
import com.solravo.app.ui.my.MyVipOrderActivity;
import com.solravo.app.ui.my.income.IncomeForecastActivity;
import com.solravo.app.ui.my.teamallowance.TeamAllowanceActivity;
import com.solravo.app.ui.my.teamallowance.TeamAllowanceOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import app.ui.state.LayoutResState;
import app.ui.state.LiveEmptyState;
import server.Store;

/** Income and team reports, opened from the Me tab (jobs 36-41). */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    /**
     * The stub server's store, set in setUp; users and orders are added to it directly.
     */
    private Store store;

    /** Tasks on the io scheduler (requests) not yet run to their end. */
    private static final java.util.Set<Object> busy = java.util.concurrent.ConcurrentHashMap.newKeySet();

    @After
    public void settle() throws Exception {
        // the lists load their first page twice (autoRefresh and loadData): the test ends once every answer has landed
        TestServer.waitFor(() -> {
            // Any io task still pending fails the poll at once.
            if (!busy.isEmpty()) return false;
            // With io quiet, the main looper runs the results posted to it. That can schedule new
            // io work, so busy is checked again afterwards.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return busy.isEmpty();
        });
        // Restores RxJava's default io scheduler, so the counting wrapper does not carry into
        // later tests.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        TestServer.settle();
    }

    @Before
    public void setUp() {
        store = TestServer.get().store();
        // Wraps each worker of the real io scheduler: every scheduled runnable gets a fresh token
        // in busy and in its worker's own list, and the token is removed in finally when the
        // runnable ends, even if it throws.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(io -> new io.reactivex.Scheduler() {
            @Override
            public Worker createWorker() {
                Worker w = io.createWorker();
                // Holds only this worker's tokens, so dispose can drop those of tasks cancelled
                // before they ran; without that, busy would never empty and settle's wait would
                // not be met.
                List<Object> mine = new java.util.concurrent.CopyOnWriteArrayList<>();
                return new Worker() {
                    @Override
                    public io.reactivex.disposables.Disposable schedule(Runnable r, long delay, java.util.concurrent.TimeUnit unit) {
                        Object task = new Object();
                        busy.add(task);
                        mine.add(task);
                        // The delay and unit pass through unchanged; the token is in busy from
                        // scheduling on, so a delayed task counts as busy before it starts.
                        return w.schedule(() -> {
                            try {
                                r.run();
                            } finally {
                                busy.remove(task);
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        w.dispose();
                        // Tokens whose tasks already finished are no longer in the set, so
                        // removing them again changes nothing.
                        busy.removeAll(mine);
                    }

                    @Override
                    public boolean isDisposed() {
                        return w.isDisposed();
                    }
                };
            }
        });
    }

    @Test
    public void todaysOrdersAndEarnings() throws Exception {
        Store.User user = logIn("13800011001");
        // Today's date at 08:00 makes these orders today's; TB0 is dated yesterday, so it stays
        // out of the screen.
        String now = LocalDate.now() + " 08:00:00";
        order(user, "TB1", 1, 1560, "pending", now);
        order(user, "LB1", 2, 8000, "settled", now);
        order(user, "TB0", 1, 999, "settled", LocalDate.now().minusDays(1) + " 08:00:00");
        MyTodayOrderActivity screen = fromBill(me(), "今日订单");
        MyOrderBaseFragment<?> taobao = shown(screen, 0);
        // 95.60 is TB1's 1560 plus LB1's 8000 read as hundredths, 15.60 + 80.00; yesterday's TB0
        // adds nothing.
        assertEquals("95.60", screen.moneyTv.getText().toString());
        assertEquals(List.of("TB1"), orderIds(taobao));
        assertEquals("15.6", text(row(taobao, 0), R.id.tv_commission));

        com.google.gson.JsonArray codes = new com.google.gson.JsonArray();
        codes.add("CODE-A");
        codes.add("CODE-B");
        // The gift order, type 7, is seeded after the screen has opened. The codes array goes onto
        // the object already in the seed, because order returns that same object.
        order(user, "ZP1", 7, 0, "pending", now).add("codes", codes);
        // Selecting tab 2 brings the gift list on screen for shown to wait on.
        screen.mTabLayout.getTabAt(2).select();
        app.my.OrderFragment gifts = (app.my.OrderFragment) shown(screen, 2);
        TestServer.tap(row(gifts, 0).findViewById(R.id.tipIv));
        TestServer.waitFor(() -> gifts.popupWindow != null && gifts.popupWindow.isShowing());
        // The tip popup lists the codes one per line, in seed order.
        assertEquals("CODE-A\nCODE-B", text(gifts.tipView, R.id.tipTv));
    }

    @Test
    public void memberOrderIncome() throws Exception {
        Store.User user = logIn("13800011011");
        order(user, "LB1", 2, 8000, "pending", "2026-10-01 10:00:00");
        order(user, "BP1", 3, 2000, "settled", "2026-10-02 10:00:00");
        MyVipOrderActivity screen = fromBill(me(), "礼包/爆品/优品/课程");
        // The 80.00 total comes from LB1's 8000 alone; BP1 is not part of it.
        assertEquals("80.00", screen.moneyTv.getText().toString());
        // Type 2 orders are listed on tab 0 and type 3 orders on tab 1.
        assertEquals(List.of("LB1"), orderIds(shown(screen, 0)));
        screen.mTabLayout.getTabAt(1).select();
        assertEquals(List.of("BP1"), orderIds(shown(screen, 1)));
    }

    @Test
    public void incomeByMonthAndDay() throws Exception {
        Store.User user = logIn("13800011021");
        // Every order falls in the previous month, on the 3rd or the 10th, so that month's row and
        // its day rows can be found.
        YearMonth last = YearMonth.now().minusMonths(1);
        order(user, "TB1", 1, 1000, "settled", last + "-03 10:00:00");
        order(user, "LB1", 2, 500, "pending", last + "-03 11:00:00");
        order(user, "TB2", 1, 700, "failed", last + "-10 10:00:00");
        // TB3 is seeded under the invitee, not under the logged-in user.
        order(invitee(user, "13800011022", 1), "TB3", 1, 2000, "settled", last + "-10 12:00:00");
        MyFragment me = me();
        TestServer.tap(me.getView().findViewById(R.id.ll_money));
        MyHistoryIncomeActivity history = open(me.getActivity(), MyHistoryIncomeActivity.class);
        MyOrderBaseFragment<?> months = shown(history, 0);
        // 17.00 is 10.00 from TB1, 5.00 from LB1 and 2.00 of others; the failed TB2 adds nothing.
        assertEquals("17.00", history.moneyTv.getText().toString());
        // The first income type row shows TB1's 10.00; its small tip opens a popup, read through
        // the application's shadow.
        View guide = history.mIncomeTypeView.getChildAt(0);
        assertEquals("10.00", text(guide, R.id.tv_right_data));
        TestServer.tap(guide.findViewById(R.id.smallTip1));
        assertEquals("含淘宝、京东、智能用卡订单总收入", text(shadowOf((android.app.Application)
                ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView(), R.id.contentTv));
        List<MyHistoryIncomeBean> rows = ((app.my.HistoryIncomeFragment) months).incomeAdapter.getData();
        // Finds last month's row among the adapter data, skipping title rows.
        int at = monthRow(rows, last);
        assertEquals("10.00", rows.get(at).getTt1());
        assertEquals("5.00", rows.get(at).getTt2());
        assertEquals("2.00", rows.get(at).getOthers());

        // Tapping that month opens its day breakdown.
        TestServer.tap(row(months, at));
        MyHistoryMonthActivity month = open(history, MyHistoryMonthActivity.class);
        MyOrderBaseFragment<?> days = shown(month, 0);
        // The month screen formats the same total with one decimal.
        assertEquals("17.0", month.moneyTv.getText().toString());
        // Row 1 is the 10th, with 2 of others, and row 2 is the 3rd, with LB1's 5.00.
        assertEquals("10日", text(row(days, 1), R.id.tv_date));
        assertEquals("2", text(row(days, 1), R.id.otherDesTv));
        assertEquals("3日", text(row(days, 2), R.id.tv_date));
        assertEquals("5.00", text(row(days, 2), R.id.tv_gift_explosive));
    }

    @Test
    public void aMonthWithNoIncomeShowsTheEmptyState() throws Exception {
        Store.User user = logIn("13800011031");
        // The only order is two months back, so last month has no income.
        order(user, "TB1", 1, 1000, "settled", YearMonth.now().minusMonths(2) + "-05 10:00:00");
        MyFragment me = me();
        TestServer.tap(me.getView().findViewById(R.id.ll_money));
        MyHistoryIncomeActivity history = open(me.getActivity(), MyHistoryIncomeActivity.class);
        MyOrderBaseFragment<?> months = shown(history, 0);
        List<MyHistoryIncomeBean> rows = ((app.my.HistoryIncomeFragment) months).incomeAdapter.getData();
        // Last month still has a row in the history list; monthRow would throw otherwise.
        TestServer.tap(row(months, monthRow(rows, YearMonth.now().minusMonths(1))));
        MyHistoryMonthActivity month = open(history, MyHistoryMonthActivity.class);
        Fragment days = month.fragments.get(0);
        // The day list is waited on by its state rather than through shown, because shown needs at
        // least one item; here it must reach LiveEmptyState.
        TestServer.waitFor(() -> ((MyOrderBaseFragment<?>) days).loadingView.getLoadLayout().getCurrentState() instanceof LiveEmptyState);
        assertEquals("0.0", month.moneyTv.getText().toString());
    }

    @Test
    public void myInvitees() throws Exception {
        Store.User user = logIn("13800011041");
        // Two direct invitees, with roles 1 and 10, and a second-level invitee under plain.
        Store.User plain = invitee(user, "13800011042", 1);
        invitee(user, "13800011043", 10);
        invitee(plain, "13800011044", 1);
        MyFragment me = me();
        TestServer.tap(me.getView().findViewById(R.id.ll_invite));
        MyInviteActivity screen = open(me.getActivity(), MyInviteActivity.class);
        MyOrderBaseFragment<?> list = shown(screen, 0);
        // moneyTv shows 2, the number of direct invitees, and tab 1's badge reads (1).
        assertEquals("2", screen.moneyTv.getText().toString());
        assertEquals("(1)", text(screen.mTabLayout.getTabAt(1).getCustomView(), R.id.tab_num));
        // The first row is plain, whose tv_num of 1 matches the one invitee seeded under it.
        assertEquals(plain.nickname, text(row(list, 0), R.id.tv_name));
        assertEquals("1", text(row(list, 0), R.id.tv_num));
    }

    @Test
    public void teamAllowance() throws Exception {
        Store.User user = logIn("13800011051");
        Store.User member = invitee(user, "13800011052", 1);
        // The first day of the current month at 09:00 puts all three orders in this month.
        String now = YearMonth.now() + "-01 09:00:00";
        order(member, "TB1", 1, 3000, "pending", now);
        order(member, "BP1", 3, 1000, "settled", now);
        // JD1 is type 8, so order gives it the source jd.
        order(member, "JD1", 8, 5000, "settled", now);
        // This screen is built directly, not reached from the Me tab.
        TeamAllowanceOrderActivity screen = Robolectric.buildActivity(TeamAllowanceOrderActivity.class).setup().get();
        MyOrderBaseFragment<?> taobao = shown(screen, 0);
        assertEquals("4.00", screen.moneyTv.getText().toString());
        assertEquals(List.of("TB1"), orderIds(taobao));
        assertEquals("3", text(row(taobao, 0), R.id.goodsPrice));

        // The title bar's right action opens the team allowance screen. Its tv_money stays empty
        // until its data arrives, hence the wait before the value is checked.
        TestServer.tap(screen.titleView.findViewById(R.id.tv_right));
        TeamAllowanceActivity team = open(screen, TeamAllowanceActivity.class);
        TestServer.waitFor(() -> text(team.getWindow().getDecorView(), R.id.tv_money).length() > 0);
        assertEquals("400.00", text(team.getWindow().getDecorView(), R.id.tv_money));
    }

    @Test
    public void pendingSettlementForecast() throws Exception {
        Store.User user = logIn("13800011061");
        // TB1 is pending, TB2 settled and JD1 a jd order; the list shows only TB1, and the total
        // shows its 1560 as 15.60.
        order(user, "TB1", 1, 1560, "pending", "2026-11-01 10:00:00");
        order(user, "TB2", 1, 900, "settled", "2026-10-01 10:00:00");
        order(user, "JD1", 8, 480, "pending", "2026-11-02 10:00:00");
        IncomeForecastActivity screen = fromBill(me(), "淘宝结算预计");
        MyOrderBaseFragment<?> list = shown(screen, 0);
        assertEquals("15.60", screen.moneyTv.getText().toString());
        assertEquals("待结算", text(row(list, 0), R.id.tv_status));
        assertEquals(1, list.mRecyclerView.getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** The Me tab of a new main screen, once the user centre has loaded. */
    static MyFragment me() throws Exception {
        // A new MainActivity for each call; the bottom navigation is switched to the person item.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_person);
        // A one-slot array, because the lambda can only write through an effectively final holder.
        // The last resumed MyFragment whose userCenterInfo has loaded is kept.
        MyFragment[] me = new MyFragment[1];
        TestServer.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragment && f.isResumed() && ((MyFragment) f).userCenterInfo != null) me[0] = (MyFragment) f;
            }
            return me[0] != null;
        });
        return me[0];
    }

    /** Taps the Me tab's bill row whose key starts with the name, and opens the screen it starts. */
    static <T extends Activity> T fromBill(MyFragment me, String name) throws Exception {
        List<BillItemBean> rows = me.billAdapter.getData();
        int at = -1;
        // The loop does not stop at a match, so the last row whose key starts with name is taken.
        // If none matches, at stays -1 and the assertion fails with name as its message.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getKey().startsWith(name)) at = i;
        assertTrue(name, at >= 0);
        TestServer.tap(MeTest.item(me.mBillRV, at));
        Intent next = shadowOf(me.getActivity()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private <T extends Activity> T open(Activity from, Class<T> cls) {
        // Fails unless the last tap started exactly cls, then builds that activity from the intent
        // with its extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The tab's list, once its first page is shown. */
    private static MyOrderBaseFragment<?> shown(MyOrderBaseActivity<?> screen, int tab) throws Exception {
        MyOrderBaseFragment<?> f = screen.fragments.get(tab);
        // The wait needs the loading view to show content (LayoutResState) and the adapter to hold
        // at least one item, so an empty list never passes it.
        TestServer.waitFor(() -> f.loadingView != null && f.loadingView.getLoadLayout().getCurrentState() instanceof LayoutResState
                && f.mRecyclerView.getAdapter() != null && f.mRecyclerView.getAdapter().getItemCount() > 0);
        return f;
    }

    private static List<String> orderIds(MyOrderBaseFragment<?> f) {
        List<String> ids = new ArrayList<>();
        // Expects a BaseQuickAdapter whose data are MyOrderBean; the ids come back in adapter
        // order.
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) f.mRecyclerView.getAdapter()).getData()) {
            ids.add(((com.solravo.app.model.my.MyOrderBean) o).getOrder_id());
        }
        return ids;
    }

    private static View row(MyOrderBaseFragment<?> f, int position) {
        return MeTest.item(f.mRecyclerView, position);
    }

    private static int monthRow(List<MyHistoryIncomeBean> rows, YearMonth m) {
        for (int i = 0; i < rows.size(); i++) {
            // Months are compared as year times 100 plus month, so month 12 of year Y matches Y *
            // 100 + 12.
            if (!rows.get(i).isTitle() && rows.get(i).getCreate_date_month() == m.getYear() * 100 + m.getMonthValue()) return i;
        }
        throw new AssertionError("no row for " + m);
    }

    private static String text(View in, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has that id.
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private JsonObject order(Store.User u, String id, int type, long commission, String status, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("user", u.id);
        o.addProperty("order_id", id);
        o.addProperty("type", type);
        // The source follows the type: 1 gives taobao, 8 gives jd, and any other type gives an
        // empty string.
        o.addProperty("source", type == 1 ? "taobao" : type == 8 ? "jd" : "");
        o.addProperty("goods", "商品" + id);
        // The amount is ten times the commission, so 1560 gives 15600.
        o.addProperty("amount", commission * 10);
        o.addProperty("commission", commission);
        o.addProperty("status", status);
        o.addProperty("time", time);
        o.addProperty("buyer", "买家");
        // Appended to the seed's income orders array; the object is returned so a test can add
        // fields to it afterwards.
        store.seed().getAsJsonObject("income").getAsJsonArray("orders").add(o);
        return o;
    }

    private Store.User invitee(Store.User inviter, String phone, int role) {
        Store.User u = store.newUser(phone);
        // The role is set as given, and the new user is linked to the inviter by id, as a string,
        // and by invitation code.
        u.role_id = role;
        u.parent_id = String.valueOf(inviter.id);
        u.parent_invitation_code = inviter.invitation_code;
        return u;
    }

    private Store.User logIn(String phone) {
        Store.User user = store.newUser(phone);
        // Registers the user's session with TestServer, so screens opened after this run as that
        // user.
        TestServer.putSession(user);
        return user;
    }
}
