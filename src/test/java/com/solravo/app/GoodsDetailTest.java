/*
 * Tests the two goods detail screens, NewGoodsInfoActivity and GoodsInfoActivity, against the stub
 * server: showing a goods and moving on to share, adding to the cart and buying, toggling a
 * favourite with and without a session, the coupon dialog of a free goods, and two altered server
 * answers. The store field holds the server's data for the run; logIn creates a user in it and
 * puts that user's session in the app's prefs before a screen is built. detail and goodsInfo build
 * a screen from intent extras and wait until its bottom controls are in place. Tests that change a
 * route put the original handler back in a finally block, so later tests get the normal answer.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.share.ui.GoodsShareActivity;
import com.solravo.app.ui.account.LoginActivity;
import com.solravo.app.ui.anyview.goodsinfo.bottom.FindCouponBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.TaoBaoBottomBar;
import com.solravo.app.ui.goods.GoodsInfoActivity;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.FreeGoodsCouponDialog;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import server.MeApi;
import server.Store;

/** Goods detail: a goods of the home feed, favourites, cart and buy, free-order goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    /**
     * The server-side data that tests create users in and read carts and favourites back from;
     * setUp fetches it again before each test.
     */
    private Store store;

    @After
    public void settle() {
        TestServer.settle();
    }

    @Before
    public void setUp() {
        store = TestServer.get().store();
    }

    @Test
    public void taobaoGoodsShowsItsDetailAndHandsOnToShare() throws Exception {
        logIn("13800006001", "R6001");
        NewGoodsInfoActivity page = detail("920", "1");
        // The title appears only once the detail request has answered, so waitFor polls the view
        // until then.
        TestServer.waitFor(() -> text(page, R.id.goodsTitleTv).contains("零食 示例商品20"));
        // The price text starts with the coupon price and then the listed price that the seeded
        // goods has.
        assertTrue(text(page, R.id.price).startsWith("¥30.9 ¥40.9"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.couponView).getVisibility());
        assertEquals("券10元", ((TextView) page.findViewById(R.id.rightBtnBottomTv)).getText().toString());
        TestServer.tap(page.findViewById(R.id.leftBtn));
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries an id different from the goodsId 920 the page was opened with,
        // so the page passes on an id taken from the loaded detail.
        assertEquals("6100020", share.getStringExtra("id"));
        assertEquals(1, share.getIntExtra("type", 0));
    }

    @Test
    public void hotGoodsGoesIntoTheCartAndBuysNow() throws Exception {
        Store.User user = logIn("13800006002", "R6002");
        NewGoodsInfoActivity page = detail("905", "2");
        TestServer.waitFor(() -> text(page, R.id.goodsTitleTv).contains("连衣裙 示例商品05"));
        // the page asks for the (empty) cart's state as it opens; its answer lands before the user taps
        long opened = System.currentTimeMillis();
        // Half a second of wall time gives the cart-state answer room to land before the tap.
        TestServer.waitFor(() -> System.currentTimeMillis() - opened > 500);
        TestServer.tap(page.findViewById(R.id.goShopCar));
        // The new-item flag and the success toast together mark that the add request has come
        // back.
        TestServer.waitFor(() -> page.findViewById(R.id.show_new_flag).getVisibility() == View.VISIBLE
                && ShadowToast.showedToast("添加成功"));
        // The cart is read from the server store, so the check covers what was actually sent, not
        // only what the screen shows.
        assertEquals(1, server.OrderApi.of(store, user).cart.size());
        assertEquals("连衣裙 示例商品05", server.OrderApi.of(store, user).cart.get(0).get("product_name").getAsString());
        assertEquals(1, server.OrderApi.of(store, user).cart.get(0).get("num").getAsInt());
        TestServer.tap(page.findViewById(R.id.rightBtn));
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals(BuyGoodsActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(3, buy.getIntExtra("type", 0));
        // The buy screen receives the whole loaded GoodsDetail as a Serializable extra under key.
        assertEquals("连衣裙 示例商品05", ((GoodsDetail) buy.getSerializableExtra("key")).title);
    }

    @Test
    public void favouriteIsAddedAndRemoved() throws Exception {
        Store.User user = logIn("13800006003", "R6003");
        GoodsInfoActivity page = goodsInfo("901", 5);
        TestServer.waitFor(() -> text(page, R.id.goods_header_title).contains("连衣裙 示例商品01"));
        // The same view is tapped twice, first to add and then to remove, so the toggle must
        // follow the server's state between taps.
        View collect = page.bottomBar.findViewById(R.id.item_goods_collection);
        TestServer.tap(collect);
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // MeApi.of(user) exposes that user's favourites keyed by goods id.
        assertTrue(MeApi.of(user).favourites.containsKey("901"));
        TestServer.tap(collect);
        TestServer.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MeApi.of(user).favourites.isEmpty());
    }

    @Test
    public void aFavouriteWhenLoggedOutGoesToLogin() throws Exception {
        GoodsInfoActivity page = goodsInfo("901", 5);
        // No session was put in the prefs, so the tap must lead to LoginActivity instead of a
        // request.
        TestServer.tap(page.bottomBar.findViewById(R.id.item_goods_collection));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The collection check stays unselected, so the bar is not marked as a favourite before a
        // login happens.
        assertFalse(((TaoBaoBottomBar) page.bottomBar).collectionCheck.isSelected());
    }

    @Test
    public void aFreeGoodsWithACouponShowsTheCouponInfo() throws Exception {
        logIn("13800006004", "R6004");
        // The id joins two values with &, and with type 21 the page must pick the
        // FindCouponBottomBar that is checked next.
        GoodsInfoActivity page = goodsInfo("31&901", 21);
        assertTrue(page.bottomBar instanceof FindCouponBottomBar);
        TestServer.tap(page.bottomBar.findViewById(R.id.free_buy));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FreeGoodsCouponDialog
                && ShadowDialog.getLatestDialog().isShowing());
        FreeGoodsCouponDialog dialog = (FreeGoodsCouponDialog) ShadowDialog.getLatestDialog();
        // The dialog's buy info must hold the coupon link for the goods as the server sent it.
        assertTrue(dialog.buyInfo.getSend_url().endsWith("taobao/coupon/6100001"));
    }

    @Test
    public void aGoodsWithoutDescriptionPicturesStillHasItsBuyBar() throws Exception {
        // The normal handler is kept so the wrapper can call it and the finally block can restore
        // it.
        server.StubServer.Handler detail = TestServer.get().handler("get_goods_detail/*");
        TestServer.get().route("get_goods_detail/*", c -> {
            com.google.gson.JsonObject goods = (com.google.gson.JsonObject) detail.handle(c);
            // Only desc is replaced with an empty array; every other field stays as the normal
            // answer has it.
            goods.add("desc", new com.google.gson.JsonArray());
            return goods;
        });
        try {
            // isShown needs the bar and all of its parents visible, so the page must still lay out
            // its buy bar without pictures.
            assertTrue(goodsInfo("901", 5).bottomBar.isShown());
        } finally {
            TestServer.get().route("get_goods_detail/*", detail);
        }
    }

    @Test
    public void aGoodsOfAKindWithNoPageClosesWithAToast() throws Exception {
        server.StubServer.Handler detail = TestServer.get().handler("get_goods_detail/*");
        TestServer.get().route("get_goods_detail/*", c -> {
            com.google.gson.JsonObject goods = (com.google.gson.JsonObject) detail.handle(c);
            // The page has no layout for this good_type, so it must refuse the goods.
            goods.addProperty("good_type", 3);
            return goods;
        });
        try {
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewGoodsInfoActivity.class)
                    .putExtra("goodsId", "905").putExtra("goodsMainType", "2");
            NewGoodsInfoActivity page = Robolectric.buildActivity(NewGoodsInfoActivity.class, intent).setup().get();
            TestServer.waitFor(page::isFinishing);
            // The page shows a generic error toast and finishes instead of showing the goods.
            assertEquals("未知错误，请重试", ShadowToast.getTextOfLatestToast());
        } finally {
            TestServer.get().route("get_goods_detail/*", detail);
        }
    }

    /**
     * Opens the newer detail screen for a goods id and main type, and returns only once leftBtn
     * exists.
     */
    private NewGoodsInfoActivity detail(String id, String mainType) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewGoodsInfoActivity.class)
                .putExtra("goodsId", id).putExtra("goodsMainType", mainType);
        NewGoodsInfoActivity page = Robolectric.buildActivity(NewGoodsInfoActivity.class, intent).setup().get();
        TestServer.waitFor(() -> page.findViewById(R.id.leftBtn) != null);
        return page;
    }

    /**
     * Opens the older detail screen and waits until its bottom bar has been created and attached
     * to a parent.
     */
    private GoodsInfoActivity goodsInfo(String id, int type) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GoodsInfoActivity.class)
                .putExtra("id", id).putExtra("type", type);
        GoodsInfoActivity page = Robolectric.buildActivity(GoodsInfoActivity.class, intent).setup().get();
        TestServer.waitFor(() -> page.bottomBar != null && page.bottomBar.getParent() != null);
        return page;
    }

    private static String text(Activity page, int id) {
        TextView view = page.findViewById(id);
        // A missing view reads as empty text, so a waitFor using contains keeps polling instead of
        // throwing.
        return view == null ? "" : view.getText().toString();
    }

    /** A server session for a new user, stored in the app's prefs as a log-in leaves it. */
    private Store.User logIn(String phone, String relationId) {
        Store.User user = store.newUser(phone);
        // The relation id is set on the server user and in the prefs alike, so both sides agree on
        // it.
        user.relation_id = relationId;
        TestServer.putSession(user);
        SharedPref.getInstance(ApplicationProvider.getApplicationContext()).putString("relation_id", relationId);
        return user;
    }
}
