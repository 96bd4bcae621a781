/*
 * Tests the gift-giving flows against the stub server, as a giver and as a receiver. Gifts are
 * claimed through the screens or planted straight in through SendMoreApi. Each test makes its
 * users in the shared store, logs one in, and reaches the home through the Me tab with home(). It
 * then waits on the server's answers with TestServer.waitFor before reading views. Requests are
 * tracked in two ways: by wrapping a route's handler and later putting it back, or by idle(),
 * which checks the app's OkHttp dispatcher. Results are checked both on screen and in the fields
 * of the Gift records kept by SendMoreApi.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.list.ReceiveListOfGiftActivity;
import com.solravo.app.ui.my.songdudouo.GiveMoreIncomeActivity;
import com.solravo.app.ui.my.songdudouo.GiveMoreIncomeAdapter;
import com.solravo.app.ui.order.sureorder.singleGoods.NewSureOrderActivity;
import com.solravo.app.ui.songduoduo.SendMoreActivity;
import com.solravo.app.ui.songduoduo.freegoods.FreeGoodsListActivity;
import com.solravo.app.ui.songduoduo.freegoods.StatusOfFreeGoodsActivity;
import com.solravo.app.model.sdd.SddFreeGoodsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.GetFreeGoodsTipDialog;
import app.ui.dialog.SendGoodsDialog;
import app.ui.dialog.ShareSendMoreAdDialog;
import cn.droidlover.xdroidmvp.net.XApi;
import server.SendMoreApi;
import server.StubServer;
import server.Store;

/** Send-more gifting: the home, claiming a free gift, the giver's review and the giver's income. */
@RunWith(RobolectricTestRunner.class)
public class SendMoreTest {
    private Store store;
    /**
     * Rebuilt for every test from the current server; its gifts list and Gift objects reflect what
     * the app's requests did.
     */
    private SendMoreApi api;

    @After
    public void settle() {
        TestServer.settle();
    }

    @Before
    public void setUp() {
        store = TestServer.get().store();
        api = SendMoreApi.of(TestServer.get());
    }

    @Test
    public void memberSeesQuotaGiftZoneVipGoodsAndShares() throws Exception {
        Store.User giver = member("13800001201");
        // The avatar points at a picture the stub server serves, so the share poster has a head
        // image to load.
        giver.headimgurl = TestServer.get().baseUrl() + "img/head.png";
        TestServer.logIn(giver);
        SendMoreActivity home = home();
        RecyclerView row1 = home.findViewById(R.id.goodsRcy1);
        // The gift zone's first row has two goods and the VIP goods list five rows once the home
        // data has arrived.
        TestServer.waitFor(() -> row1.getAdapter().getItemCount() == 2 && home.rcy.getAdapter().getItemCount() == 5);
        TestServer.waitFor(() -> "3".equals(((TextView) home.findViewById(R.id.tv1)).getText().toString()));
        assertEquals("35人已领取", ((TextView) MeTest.item(row1, 0).findViewById(R.id.label)).getText().toString());
        // the VIP goods list's first rows (type 0) draw the goods
        assertEquals("会员专享", ((TextView) MeTest.item(home.rcy, 0).findViewById(R.id.goodsFlag)).getText().toString());
        // and the later rows (type 1) theirs
        assertEquals("T恤 示例商品09", ((TextView) MeTest.item(home.rcy, 2).findViewById(R.id.goodsTitle)).getText().toString());

        TestServer.tap(home.sendGift);
        // The share poster dialog must be up and no request still running, so nothing is left in
        // flight when the test ends.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareSendMoreAdDialog && idle());
    }

    @Test
    public void aMemberWithoutAnAvatarStillGetsTheSharePoster() throws Exception {
        // Unlike the test above, no headimgurl is set here, and the share must still reach the
        // poster dialog.
        TestServer.logIn(member("13800001214"));
        SendMoreActivity home = home();
        TestServer.tap(home.sendGift);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareSendMoreAdDialog && idle());
    }

    @Test
    public void invitedUserClaimsAGiftFromTheZoneThroughTheOrderScreen() throws Exception {
        Store.User giver = member("13800001202");
        giver.nickname = "送礼人";
        Store.User receiver = store.newUser("13800001203");
        // Linking the receiver's parent code to the giver makes the receiver one of the giver's
        // invitees.
        receiver.parent_invitation_code = giver.invitation_code;
        // The receiver gets an address named 张三; the order screen waits for that name before the
        // button is tapped.
        OrderingTest.address(receiver, "张三", true);
        TestServer.logIn(receiver);
        SendMoreActivity home = home();
        TestServer.tap(home.freeGoodsZone.findViewById(R.id.openList));
        FreeGoodsListActivity list = list(shadowOf(home).getNextStartedActivity());
        // Row 2 of the gift list leads to goods 6100017, which the order screen receives as its
        // data.
        Activity detail = receive(list, 2);
        Intent order = nextStarted(detail);
        assertEquals(NewSureOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("6100017", ((GoodsDetail) order.getSerializableExtra("data")).getNum_iid());

        NewSureOrderActivity sure = Robolectric.buildActivity(NewSureOrderActivity.class, order).setup().get();
        TextView button = sure.findViewById(R.id.bottomParentView).findViewById(R.id.tv);
        TextView consignee = sure.findViewById(R.id.item_address_name);
        TestServer.waitFor(() -> consignee.getText().toString().contains("张三"));
        TestServer.tap(button);
        Intent status = nextStarted(sure);
        assertEquals(StatusOfFreeGoodsActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("送礼人", ((SddFreeGoodsData) status.getSerializableExtra("data")).getNickname());
        // The claim is recorded on the stub side with product 917 and the receiver's id.
        SendMoreApi.Gift gift = api.gifts.get(0);
        assertEquals("917", gift.productId);
        assertEquals(receiver.id, gift.receiver);

        StatusOfFreeGoodsActivity shown = Robolectric.buildActivity(StatusOfFreeGoodsActivity.class, status).setup().get();
        assertEquals("送礼人", ((TextView) shown.findViewById(R.id.userName)).getText().toString());
        RecyclerView recommended = shown.findViewById(R.id.rcy);
        TestServer.waitFor(() -> recommended.getAdapter().getItemCount() > 1);
    }

    @Test
    public void aGiftAlreadyClaimedIsRefused() throws Exception {
        Store.User giver = member("13800001204");
        // The share id is passed to the list, the same way an opened share link would pass it.
        String share = api.share(giver);
        Store.User receiver = store.newUser("13800001205");
        // The gift is claimed through the API first, so the receiver's second try on the screen
        // meets an existing claim.
        api.claim(giver, receiver, "917", "张三", "13800001205", "某路1号");
        TestServer.logIn(receiver);
        FreeGoodsListActivity list = openList("917", share);
        Activity detail = receive(list, 1);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetFreeGoodsTipDialog);
        // The refusal shows only the tip dialog; no order screen is started.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void giverRejectsAPendingGift() throws Exception {
        Store.User giver = member("13800001212");
        Store.User receiver = store.newUser("13800001213");
        SendMoreApi.Gift gift = api.claim(giver, receiver, "918", "王五", "13800001213", "某路3号");
        TestServer.logIn(giver);
        SendMoreActivity home = home();
        RecyclerView pending = home.giverInfoView.findViewById(R.id.layoutRcy);
        TestServer.waitFor(() -> pending.getAdapter().getItemCount() == 1);
        // tvRight on the pending row opens the review dialog, where item_cancel rejects the claim.
        TestServer.tap(MeTest.item(pending, 0).findViewById(R.id.tvRight));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.item_cancel));
        TestServer.waitFor(() -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        // Rejecting leaves the Gift with applyState 2; accepting, in the next test, gives 1.
        assertEquals(2, gift.applyState);
    }

    @Test
    public void giverAcceptsAPendingGift() throws Exception {
        Store.User giver = member("13800001206");
        Store.User receiver = store.newUser("13800001207");
        SendMoreApi.Gift gift = api.claim(giver, receiver, "918", "李四", "13800001207", "某路2号");
        TestServer.logIn(giver);
        int[] lists = new int[1];
        // Wraps gift_order_list to count its answers, so the test can wait until the last reload
        // has come back.
        StubServer.Handler list = TestServer.get().handler("gift_order_list");
        TestServer.get().route("gift_order_list", c -> {
            Object answer = list.handle(c);
            lists[0]++;
            return answer;
        });
        SendMoreActivity home = home();
        // tv3 shows 1 while the single claim is pending.
        TestServer.waitFor(() -> "1".equals(((TextView) home.findViewById(R.id.tv3)).getText().toString()));
        RecyclerView pending = home.giverInfoView.findViewById(R.id.layoutRcy);
        TestServer.waitFor(() -> pending.getAdapter().getItemCount() == 1);
        TestServer.tap(MeTest.item(pending, 0).findViewById(R.id.tvRight));
        SendGoodsDialog dialog = (SendGoodsDialog) ShadowDialog.getLatestDialog();
        TestServer.tap(dialog.findViewById(R.id.item_sure));
        TestServer.waitFor(() -> (receiver.nickname + "成功领取商品").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, gift.applyState);
        // tv2 becomes 1 once the claim is accepted.
        TestServer.waitFor(() -> "1".equals(((TextView) home.findViewById(R.id.tv2)).getText().toString()));
        // both lists reload after the review and again with the new figures: wait for the last answers
        TestServer.waitFor(() -> lists[0] == 6 && idle());
        TestServer.get().route("gift_order_list", list);
        TestServer.waitFor(() -> pending.getAdapter().getItemCount() == 0);

        com.google.android.material.tabs.TabLayout tabs = home.giverInfoView.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        TestServer.tap(home.giverInfoView.findViewById(R.id.more));
        Intent all = shadowOf(home).getNextStartedActivity();
        // With tab 1 selected, "more" starts the full list with type 1.
        assertEquals(1, all.getIntExtra("type", 0));
        ReceiveListOfGiftActivity others = Robolectric.buildActivity(ReceiveListOfGiftActivity.class, all).setup().get();
        RecyclerView rows = others.findViewById(R.id.fm_rcy);
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void giverSettlesGiftIncome() throws Exception {
        Store.User giver = member("13800001208");
        SendMoreApi.Gift gift = api.claim(giver, store.newUser("13800001209"), "919", "王五", "13800001209", "某路3号");
        // Set straight to the accepted state, so the income screen has an accepted gift to settle.
        gift.applyState = 1;
        TestServer.logIn(giver);
        GiveMoreIncomeActivity income = IncomeTest.fromBill(IncomeTest.me(), "送多多收益");
        TestServer.waitFor(() -> "5.00".equals(income.moneyTv.getText().toString()));
        RecyclerView rows = income.findViewById(R.id.my_order_recycler);
        TestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        View row = MeTest.item(rows, 0);
        // The order number is "SDD" followed by 100000 plus the gift id, for example id 3 gives
        // SDD100003.
        assertEquals("订单：SDD" + (100000 + gift.id), ((TextView) row.findViewById(R.id.tv_order_num)).getText().toString());
        TestServer.tap(row.findViewById(R.id.submitTv));
        Dialog tip = ShadowDialog.getLatestDialog();
        TestServer.tap(tip.findViewById(R.id.item_sure));
        GiveMoreIncomeAdapter adapter = (GiveMoreIncomeAdapter) rows.getAdapter();
        // Settling must both set incomeStatus 1 on the server and refresh the row's status to 1.
        TestServer.waitFor(() -> gift.incomeStatus == 1 && adapter.getData().get(0).getStatus() == 1);
        assertEquals(View.VISIBLE, MeTest.item(rows, 0).findViewById(R.id.iv_status).getVisibility());
    }

    @Test
    public void giverEarnsTheCommissionOfAnInviteesGiftPack() throws Exception {
        Store.User giver = member("13800001210");
        Store.User buyer = store.newUser("13800001211");
        buyer.parent_invitation_code = giver.invitation_code;
        // A paid order of two gift packs is put directly into the invitee's order list; this is
        // what earns the giver the commission.
        server.OrderApi.orders(store, buyer).add(com.google.gson.JsonParser.parseString("{id: '7001', pay_time: '2026-12-01 10:00:00',"
                + " goods: [{product_id: '6100007', product_name: '会员礼包', product_img: '', num: 2}]}").getAsJsonObject());
        TestServer.logIn(giver);
        com.solravo.app.ui.fragment.my.MyFragment me = IncomeTest.me();
        // Only bill entries whose key starts with "送多多收益" are checked; if there are none, the loop
        // asserts nothing.
        for (com.solravo.app.model.my.BillItemBean b : me.billAdapter.getData()) {
            if (b.getKey().startsWith("送多多收益")) assertEquals("40.00", b.getValue());
        }
        GiveMoreIncomeActivity income = IncomeTest.fromBill(me, "送多多收益");
        // Tab 1's fragment has to be created before its list can be found, hence the wait for its
        // view.
        TestServer.tap(income.mTabLayout.getTabAt(1).view);
        TestServer.waitFor(() -> income.fragments.get(1).getView() != null);
        RecyclerView rows = income.fragments.get(1).getView().findViewById(R.id.my_order_recycler);
        TestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && "40.00".equals(income.moneyTv.getText().toString()));
    }

    /** No request of the app is running (its answers are queued for the main looper). */
    private static boolean idle() throws InterruptedException {
        // The client behind the app's Retrofit instance, whose dispatcher counts the calls in
        // flight.
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) XApi.getRetrofit(app.api.ApiClient.BASE_URL).callFactory();
        if (client.dispatcher().runningCallsCount() > 0) return false;
        // A single zero reading could fall between one call ending and the next one starting; the
        // second reading, 100 ms later, must also be zero.
        Thread.sleep(100);
        return client.dispatcher().runningCallsCount() == 0;
    }

    /**
     * Opens the gift list directly with a goods id and share id, as a share link would.
     */
    private static FreeGoodsListActivity openList(String goodsId, String share) throws Exception {
        return list(new Intent(ApplicationProvider.getApplicationContext(), FreeGoodsListActivity.class)
                .putExtra(FreeGoodsListActivity.GOODS_ID, goodsId).putExtra(FreeGoodsListActivity.SHARE_ID, share));
    }

    private static FreeGoodsListActivity list(Intent intent) throws Exception {
        FreeGoodsListActivity list = Robolectric.buildActivity(FreeGoodsListActivity.class, intent).setup().get();
        // The seeded gift list has four rows; callers rely on that count before tapping a row.
        TestServer.waitFor(() -> list.getAdapter().getData().size() == 4);
        return list;
    }

    /** The send-more home, opened from the Me tab of a new main screen. */
    private static SendMoreActivity home() throws Exception {
        com.solravo.app.ui.fragment.my.MyFragment me = IncomeTest.me();
        // The Me tab entry is found by its title "送多多"; if the title is missing, indexOf gives -1.
        TestServer.tap(MeTest.item(me.mUserFunctionRV, MeTest.titles(me).indexOf("送多多")));
        return Robolectric.buildActivity(SendMoreActivity.class, shadowOf(me.getActivity()).getNextStartedActivity()).setup().get();
    }

    /** The goods page opened from the row at this position of the gift list, and its free-gift bar's receive tapped. */
    private static Activity receive(FreeGoodsListActivity list, int position) throws Exception {
        // The row tap starts the goods page; the receive button appears only after the page's data
        // loads, hence the wait.
        TestServer.tap(MeTest.item(list.findViewById(R.id.layout_rcy), position));
        Intent intent = shadowOf(list).getNextStartedActivity();
        NewGoodsInfoActivity detail = Robolectric.buildActivity(NewGoodsInfoActivity.class, intent).setup().get();
        View[] receive = new View[1];
        TestServer.waitFor(() -> (receive[0] = detail.findViewById(R.id.receive)) != null);
        TestServer.tap(receive[0]);
        return detail;
    }

    private Store.User member(String phone) {
        Store.User u = store.newUser(phone);
        // Every giver in these tests is made here with role_id 10.
        u.role_id = 10;
        return u;
    }

    private static Intent nextStarted(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        // Polls because the next activity may be started only after a server answer arrives.
        TestServer.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }
}
