/*
 * Drives the order screens under Robolectric against the stub server that TestServer hands out.
 * Each test logs in a new user by phone number and creates orders over HTTP with order(), as the
 * buy screen would. It then opens the real activities and waits on their lists and views until the
 * server's answers are shown. Assertions compare the screens with what the store holds, read back
 * through OrderApi. logIn must run before order() or post(), because both send the token it sets.
 * detailFromTheList records the orders screen it opens in lastOrders, and the callers then check
 * that screen's list.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solravo.app.ui.fragment.my.MyFragment;
import com.solravo.app.ui.order.detail.OrderInfoActivity;
import com.solravo.app.ui.order.detail.WuLIuActivity;
import com.solravo.app.ui.order.list.OrderActivity;
import com.solravo.app.ui.order.list.OrderFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui.dialog.PayChannelDialog;
import app.util.crypto.AESUtils;
import server.OrderApi;
import server.OrderListApi;
import server.StubServer;
import server.Store;

/** Orders: my orders by type from the Me tab, the order detail and what it does. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Every order in these tests is for this one product, so prices follow from it: two pieces
     * come to 2 × 47.90 = ¥95.80.
     */
    private static final String GOODS = "6100001"; // 47.90 after the coupon
    private Store store;
    /**
     * Session token from the last logIn; post() sends it as Authorization and the tests find the
     * user back with store.userByToken(token).
     */
    private String token;

    @After
    public void settle() {
        TestServer.settle();
    }

    @Before
    public void setUp() {
        // The store comes from the same server the app talks to, so users and orders made here are
        // what the app's requests find.
        store = TestServer.get().store();
    }

    @Test
    public void myOrdersFromTheMeTabListEachTypeAPageAtATime() throws Exception {
        logIn("13800000801");
        // Eleven type-3 orders are one more than the first page holds, so loading more is needed
        // to see the last one.
        for (int i = 0; i < 11; i++) order(3, 1, false);
        String youPin = order(4, 2, false);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_person);
        // One-element array so the lambda can hand the fragment it found back out; me() returns
        // null until the Me tab is resumed.
        MyFragment[] me = new MyFragment[1];
        TestServer.waitFor(() -> (me[0] = me(main)) != null && me[0].userCenterInfo != null);
        // The "我的订单" entry is looked up by title rather than by a fixed position; if no title
        // matches, entry stays -1.
        int entry = -1;
        for (int i = 0; i < me[0].userFunctionList.size(); i++) {
            if ("我的订单".equals(me[0].userFunctionList.get(i).getTitle())) entry = i;
        }
        TestServer.tap(MeTest.item(me[0].mUserFunctionRV, entry));
        // The orders screen is built from the intent that the tap on the Me tab recorded as
        // started.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        ((TabLayout) orders.findViewById(R.id.act_order_tabLayout)).getTabAt(3).select(); // 爆品
        // Tab 3 holds the type-3 pages and tab 2 the type-4 page, so page() is asked by type and
        // not by tab index.
        OrderFragment2 hot = page(orders, 3);
        TestServer.waitFor(() -> hot.listAdapter.getData().size() == 10 && !hot.mSmartRefreshLayout.isRefreshing());
        // Index 10 is the eleventh order made, the last hot one; the assertion expects the list to
        // show it on the first row.
        String newest = OrderApi.orders(store, store.userByToken(token)).get(10).get("id").getAsString();
        assertEquals("订单：" + newest, ((TextView) MeTest.item(hot.mRecyclerView, 0).findViewById(R.id.order_id)).getText().toString());
        hot.mSmartRefreshLayout.autoLoadMore();
        // After load more, the 11th row appears, and the fragment's page counter must have moved
        // from 1 to 2.
        TestServer.waitFor(() -> hot.listAdapter.getData().size() == 11 && !hot.mSmartRefreshLayout.isLoading());
        assertEquals(2, hot.page);

        ((TabLayout) orders.findViewById(R.id.act_order_tabLayout)).getTabAt(2).select(); // 优品
        OrderFragment2 youPins = page(orders, 4);
        TestServer.waitFor(() -> youPins.listAdapter.getData().size() == 1 && !youPins.mSmartRefreshLayout.isRefreshing());
        View row = MeTest.item(youPins.mRecyclerView, 0);
        assertEquals(youPin, youPins.listAdapter.getData().get(0).getId());
        // The single type-4 order has num 2, so its row shows 2 × 47.90 = ¥95.80 beside "共2件 合计".
        assertEquals("¥95.80", ((TextView) row.findViewById(R.id.item_goods_order_price)).getText().toString());
        assertEquals("共2件 合计", ((TextView) row.findViewById(R.id.item_goods_order_size)).getText().toString());
        assertEquals("待付款", ((TextView) row.findViewById(R.id.item_goods_order_status)).getText().toString());
        // All pages must have their answers before the screen is torn down, so no request of it is
        // still running when it is destroyed.
        loaded(orders);
        screen.pause().stop().destroy();
    }

    @Test
    public void theDetailShowsGoodsAddressAndAmountsAndPaysAgain() throws Exception {
        logIn("13800000802");
        String id = order(3, 2, false);
        OrderInfoActivity detail = detailFromTheList(3);
        assertEquals(id, detail.orderId);
        assertEquals("待付款", detail.statusTv.getText().toString());
        assertEquals("张三", detail.consigneeTv.getText().toString());
        assertEquals("北京市北京市东城区长安街1号", detail.addressTv.getText().toString());
        assertEquals("待支付 ¥95.80", detail.mUnPayTv.getText().toString());
        View goods = MeTest.item(detail.mRecyclerView, 1); // after the header
        assertEquals("x2", ((TextView) goods.findViewById(R.id.item_order_goods_size)).getText().toString());
        assertEquals("¥47.90", ((TextView) goods.findViewById(R.id.item_order_goods_price)).getText().toString());
        assertEquals("¥95.80", detail.priceAdapter.getData().get(0).getValue());
        TestServer.tap(goods);
        assertEquals(GOODS, shadowOf(detail).getNextStartedActivity().getStringExtra("goodsId")); // the hot goods' page

        // Counts requests to query_order so the test knows the app asked for the payment result
        // after paying.
        AtomicInteger queries = new AtomicInteger();
        StubServer server = TestServer.get();
        // The handler in place is kept so the wrapper can delegate to it and the finally block can
        // put it back for later tests.
        StubServer.Handler query = server.handler("query_order/*");
        server.route("query_order/*", c -> {
            queries.incrementAndGet();
            return query.handle(c);
        });
        try {
            TestServer.tap(detail.mPayTv);
            PayChannelDialog pay = detail.payDialog;
            assertEquals("¥95.80", pay.titleView.getText().toString());
            assertTrue(pay.aliSelect.isSelected());
            TestServer.tap(pay.findViewById(R.id.dialog_pay_pay));
            // Waits for exactly one status query and for the loading dialog to close, which marks
            // the end of the payment attempt.
            TestServer.waitFor(() -> queries.get() == 1 && !detail.loadingDialog.isShowing());
        } finally {
            server.route("query_order/*", query);
        }
        // The user has a single order, so index 0 is the one just paid.
        JsonObject order = OrderApi.orders(store, store.userByToken(token)).get(0);
        assertEquals("alipay", order.get("pay_type").getAsString());
        assertEquals(detail.payOrderId, order.get("out_trade_no").getAsString());
        assertEquals(0, order.get("status").getAsInt()); // Alipay is not to be had: still unpaid
        loaded(lastOrders); // the list of the order's type reloads on the attempt
    }

    @Test
    public void aShippedOrderShowsItsLogisticsAndConfirmsReceipt() throws Exception {
        Store.User user = logIn("13800000803");
        // paid is true, so this order is paid from the balance with the password and can then be
        // shipped.
        String id = order(4, 1, true);
        // Ships with two tracking lines; the first is what the detail shows as the newest, and
        // both appear on the logistics screen.
        OrderListApi.ship(store, user, id, "顺丰速运", "SF1234567890", "快件已到达北京朝阳", "快件已揽收");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra("id", id).putExtra("type", 4).putExtra("key", 4);
        OrderInfoActivity detail = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        TestServer.waitFor(() -> detail.orderDetail != null);
        assertEquals("待收货", detail.statusTv.getText().toString());
        View goods = MeTest.item(detail.mRecyclerView, 1); // after the header
        assertEquals("最新物流信息：快件已到达北京朝阳", ((TextView) goods.findViewById(R.id.wuliu_info_new)).getText().toString());
        TestServer.tap(goods.findViewById(R.id.get_wuliu_xin));
        WuLIuActivity wuliu = Robolectric.buildActivity(WuLIuActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("快递单号：SF1234567890", wuliu.wuliuIdTv.getText().toString());
        // One row for each of the two tracking lines given to ship().
        assertEquals(2, wuliu.mRecyclerView.getAdapter().getItemCount());
        TestServer.tap(wuliu.findViewById(R.id.item_wuliu_order_copy));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clip.getPrimaryClip().getItemAt(0).getText().toString());

        TestServer.tap(detail.mSureGetGoodsBtn);
        TestServer.waitFor(() -> "已收货".equals(detail.statusTv.getText().toString()));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // After confirming receipt, the server holds status 3 for the order, matching "已收货" on the
        // screen.
        assertEquals(3, OrderApi.orders(store, user).get(0).get("status").getAsInt());
    }

    @Test
    public void cancellingAnOrderChangesItsRowInItsTab() throws Exception {
        Store.User user = logIn("13800000804");
        order(3, 1, false);
        OrderInfoActivity detail = detailFromTheList(3);
        // The list opened by detailFromTheList stays alive, so its hot page can be watched for the
        // change.
        OrderFragment2 hot = page(lastOrders, 3);
        TestServer.tap(detail.mCancelOrderTv);
        TestServer.waitFor(() -> "已取消".equals(detail.statusTv.getText().toString()));
        // Cancelling sets status 7 on the server; the hot tab's first row must then reload with
        // that status and show "已取消".
        assertEquals(7, OrderApi.orders(store, user).get(0).get("status").getAsInt());
        TestServer.waitFor(() -> hot.listAdapter.getData().get(0).getStatus() == 7 && !hot.mSmartRefreshLayout.isRefreshing());
        assertEquals("已取消", ((TextView) MeTest.item(hot.mRecyclerView, 0).findViewById(R.id.order_status)).getText().toString());
        loaded(lastOrders);
    }

    private OrderActivity lastOrders;

    /** My orders opened on a type (as the buy result opens them), then the first order of that type tapped. */
    private OrderInfoActivity detailFromTheList(int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type", type);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        lastOrders = orders;
        OrderFragment2 list = page(orders, type);
        TestServer.waitFor(() -> list.listAdapter.getData().size() == 1 && !list.mSmartRefreshLayout.isRefreshing());
        TestServer.tap(MeTest.item(list.mRecyclerView, 0));
        Intent next = shadowOf(orders).getNextStartedActivity();
        OrderInfoActivity detail = Robolectric.buildActivity(OrderInfoActivity.class, next).setup().get();
        // Returns only when the detail is loaded and its loading dialog has closed, so callers can
        // read its views at once.
        TestServer.waitFor(() -> detail.orderDetail != null && !detail.loadingDialog.isShowing());
        return detail;
    }

    /** The page of my orders for this type, once it is shown. */
    private static OrderFragment2 page(OrderActivity orders, int type) throws Exception {
        OrderFragment2[] page = new OrderFragment2[1];
        // Scans every fragment on each poll; a page counts only once its listAdapter exists, and
        // if several match, the last one wins.
        TestServer.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderFragment2 && f.getArguments().getInt("type") == type && ((OrderFragment2) f).listAdapter != null) {
                    page[0] = (OrderFragment2) f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Waits until every page of my orders has its answer. */
    private static void loaded(OrderActivity orders) throws Exception {
        // True only when no order page is refreshing or loading; a page whose refresh layout is
        // still null does not block.
        TestServer.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof OrderFragment2)) continue;
                OrderFragment2 p = (OrderFragment2) f;
                if (p.mSmartRefreshLayout != null && (p.mSmartRefreshLayout.isRefreshing() || p.mSmartRefreshLayout.isLoading())) return false;
            }
            return true;
        });
    }

    /** A logged-in user (as a log-in leaves the app's prefs) with pay password 123456 and ¥500. */
    private Store.User logIn(String phone) {
        Store.User user = store.newUser(phone);
        user.pay_password = "123456";
        // The balance is held in cents: 50000 is ¥500.
        user.balance = 50000;
        token = TestServer.putSession(user);
        return user;
    }

    /** An order of num pieces of GOODS made on the server as the buy screen makes it, paid as goods of this type: from the balance, or sent to Alipay (unpaid). */
    private String order(int type, int num, boolean paid) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("product_id", GOODS);
        body.addProperty("num", num);
        body.addProperty("consignee", "张三");
        body.addProperty("mobile", "13912345678");
        body.addProperty("area_name", "北京市北京市东城区");
        body.addProperty("address", "长安街1号");
        String id = post("create_order", "application/json", body.toString()).get("id").getAsString();
        // paid chooses the channel: 0 on ali_money with the RSA-encrypted password pays from the
        // balance, while 1 with an empty password sends the order to Alipay and leaves it unpaid.
        String form = "id=" + id + "&weixin_money=0&ali_money=" + (paid ? 0 : 1) + "&account=0&order_type=" + type
                + "&deduction_account=0&encoded_password=" + URLEncoder.encode(paid ? AESUtils.encryptRsa("123456") : "", StandardCharsets.UTF_8);
        post("multiplepay", "application/x-www-form-urlencoded", form);
        return id;
    }

    /**
     * POSTs body to the stub server at path with the session token and returns the "data" object
     * of the JSON answer.
     */
    private JsonObject post(String path, String type, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(TestServer.get().baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", token);
        http.setRequestProperty("Content-Type", type);
        http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws on an HTTP error status, so only a successful response reaches the
        // parse.
        JsonObject answer = JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // A code other than 200 fails the test with the whole answer as its message.
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer.get("data").getAsJsonObject();
    }

    /**
     * Only a resumed MyFragment counts, so this returns null until the Me tab is actually shown.
     */
    private static MyFragment me(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment && f.isResumed()) return (MyFragment) f;
        }
        return null;
    }
}
