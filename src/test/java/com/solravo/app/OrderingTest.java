/*
 * Drives the ordering and payment screens under Robolectric against the in-process TestServer,
 * then checks the screens and the server's Store records. Each test logs in a fresh user and seeds
 * its addresses, cart rows, balance or wallet straight into the Store. It then taps through real
 * activities, building each next screen from the Intent that the previous one started. Most
 * screens load asynchronously, so every step that depends on a reply polls with TestServer.waitFor
 * before tapping on. The balances are in cents, so a ¥47.90 price moves a balance by 4790.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solravo.app.address.AddressListActivity;
import com.solravo.app.address.EditAddressActivity;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.ui.order.sureorder.BuyResultActivity;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarActivity;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarBuyGoodsActivity;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarFragment;
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity;
import com.solravo.app.ui.goods.GoodsInfoActivity;
import com.solravo.app.ui.list.GoodsSortListActivity;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.order.sureorder.singleGoods.SureOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui.dialog.PasswordInputDialog;
import app.ui.dialog.TwoTypesOfPayDialog;
import app.util.UserPrefs;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import server.OrderApi;
import server.Store;
import server.WalletApi;

/** Ordering and payment: addresses, buying one product, the star store, the cart, the result screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {
    /**
     * Taken from the shared TestServer before each test, so the helpers and the assertions see the
     * same users, orders and codes that the screens reach through the server APIs.
     */
    private Store store;

    /**
     * Runs TestServer.settle after every test, so work that a test left running is handled before
     * the next test starts.
     */
    @After
    public void settle() {
        TestServer.settle();
    }

    @Before
    public void setUp() {
        store = TestServer.get().store();
    }

    /**
     * Adds an address through the list and edit screens, then edits it again. The second save must
     * update the stored record in place rather than add a new one.
     */
    @Test
    public void addingAndEditingAnAddress() throws Exception {
        Store.User user = logIn("13800000701", 0);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        TestServer.tap(list.findViewById(R.id.tv_right));
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, started(list)).setup().get();
        // The edit screen fills the "address-info" preference asynchronously, so the area picker
        // is only used once that value is non-empty.
        TestServer.waitFor(() -> !SharedPref.getInstance(edit).getString("address-info", "").isEmpty());
        edit.nameEt.setText("张三");
        edit.telEt.setText("13912345678");
        edit.streetNumEt.setText("长安街1号");
        TestServer.tap(edit.showAreaEt);
        // The picker walks province, then city, then county, one tap per level. Beijing appears at
        // both of the first two levels, so the same name is picked twice.
        pick(edit.areaPicker, "北京市");
        pick(edit.areaPicker, "北京市");
        pick(edit.areaPicker, "朝阳区");
        assertEquals("北京市北京市朝阳区", edit.showAreaEt.getText().toString());
        TestServer.tap(edit.saveAddress);
        TestServer.waitFor(edit::isFinishing);
        JsonObject saved = OrderApi.of(store, user).addresses.get(0);
        // The picked county must reach the server as its code, not as its displayed name.
        assertEquals("110105", saved.get("countyCode").getAsString());
        RecyclerView rows = list.findViewById(R.id.layout_rcy);
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        TestServer.tap(MeTest.item(rows, 0).findViewById(R.id.item_address_edit));
        EditAddressActivity change = Robolectric.buildActivity(EditAddressActivity.class, started(list)).setup().get();
        change.streetNumEt.setText("长安街2号");
        TestServer.tap(change.saveAddress);
        TestServer.waitFor(change::isFinishing);
        // Reads the same JsonObject captured after the first save, so this passes only if the
        // server edits that record in place. The size check below rules out a second record.
        assertEquals("长安街2号", saved.get("address").getAsString());
        assertEquals(1, OrderApi.of(store, user).addresses.size());
    }


    /**
     * Seeds three addresses with 李四 as the default. The order screen shows the default, the test
     * deletes the third row through its edit screen, then picks 王五 from the shortened list for the
     * order.
     */
    @Test
    public void choosingAnotherAddressForTheOrderAndDeletingOne() throws Exception {
        Store.User user = logIn("13800000702", 0);
        JsonObject home = address(user, "李四", true);
        JsonObject office = address(user, "王五", false);
        address(user, "赵六", false);
        BuyGoodsActivity buy = buyScreen(GOODS, 3);
        TestServer.waitFor(() -> buy.addressView != null && "李四".equals(buy.addressView.nameView.getText().toString()));
        TestServer.tap(buy.addressView.addressView);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, started(buy)).setup().get();
        RecyclerView rows = list.findViewById(R.id.layout_rcy);
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Row 2 is 赵六, the third address added, because the list keeps the server's insertion
        // order.
        TestServer.tap(MeTest.item(rows, 2).findViewById(R.id.item_address_edit));
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, started(list)).setup().get();
        TestServer.tap(edit.delAddressTv);
        // Deleting asks for confirmation in a dialog, and nothing is removed until its sure button
        // is tapped.
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.item_sure));
        TestServer.waitFor(() -> OrderApi.of(store, user).addresses.size() == 2 && edit.isFinishing());
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // After the delete the rows are 李四 and 王五, so row 1 is 王五. Tapping a row itself, not its
        // edit icon, finishes the list with that address as the result.
        TestServer.tap(MeTest.item(rows, 1).findViewById(R.id.item_address_ll));
        assertTrue(list.isFinishing());
        buy.onActivityResult(3, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent()); // as the system hands it back
        assertEquals("王五", buy.addressView.nameView.getText().toString());
        assertEquals(office.get("id").getAsString(), buy.addressInfo.getId());
        // The remaining addresses must equal the first two seeded objects in their original order.
        assertEquals(List.of(home, office), OrderApi.of(store, user).addresses);
    }

    /**
     * Raises the quantity from 1 to 2 and pays from the balance. 2 × 47.90 = 95.80, which is 9580
     * cents off a 20000 balance. The order must then be status 1 and the result screen must list
     * three activation codes.
     */
    @Test
    public void buyingAHotProductWithTheBalanceShowsItsActivationCodes() throws Exception {
        Store.User user = buyer("13800000703", 20000);
        BuyGoodsActivity buy = buyScreen(GOODS, 3);
        TestServer.waitFor(() -> buy.addressInfo != null);
        TestServer.tap(((android.view.ViewGroup) buy.goodsOrderView.findViewById(R.id.numControlView)).findViewById(com.solravo.app.widget.NumControlView.ID_ADD));
        assertTrue(buy.mPayPriceTv.getText().toString().endsWith("¥95.80"));
        payWithBalance(buy, "123456");
        BuyResultActivity result = result(buy);
        JsonObject order = OrderApi.orders(store, user).get(0);
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(20000 - 9580, user.balance);
        RecyclerView codes = result.findViewById(R.id.rcy);
        TestServer.waitFor(() -> codes.getAdapter().getItemCount() == 3);
        // Each activation code is recorded with the buyer's own invitation code as its inviter.
        assertEquals(user.invitation_code, store.activationCodes.get(order.getAsJsonArray("codes").get(0).getAsString()).get("inviter").getAsString());
    }

    @Test
    public void noAddressBlocksTheOrder() throws Exception {
        Store.User user = buyer("13800000704", 20000);
        // buyer always saves a default address, so it is cleared here to reach the no-address
        // case.
        OrderApi.of(store, user).addresses.clear();
        BuyGoodsActivity buy = buyScreen(GOODS, 3);
        TestServer.waitFor(() -> buy.addressView != null);
        TestServer.tap(buy.mBuyBtn);
        assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());
        assertTrue(OrderApi.orders(store, user).isEmpty());
        // The empty placeholder of the address block stays visible, and no order is created on the
        // server.
        assertEquals(View.VISIBLE, buy.addressView.emptyView.getVisibility());
    }

    /**
     * A wrong pay password still leaves the order on the server, at status 0, with the balance
     * untouched. The error appears inside the password dialog, which stays open.
     */
    @Test
    public void wrongPayPasswordKeepsTheOrderUnpaid() throws Exception {
        Store.User user = buyer("13800000705", 20000);
        BuyGoodsActivity buy = buyScreen(GOODS, 3);
        TestServer.waitFor(() -> buy.addressInfo != null);
        payWithBalance(buy, "654321");
        TestServer.waitFor(() -> buy.getString(R.string.psw_error).equals(buy.passwordDialog.errorView.getText().toString()));
        assertEquals(0, OrderApi.orders(store, user).get(0).get("status").getAsInt());
        assertEquals(20000, user.balance);
    }

    /**
     * The balance only drops after the pay dialog is open, so the shortfall is reported on the
     * password step. The toast is balance_poor, the password dialog closes, and the order stays at
     * status 0.
     */
    @Test
    public void tooLowBalanceIsRefused() throws Exception {
        Store.User user = buyer("13800000706", 20000);
        BuyGoodsActivity buy = buyScreen(GOODS, 3);
        TestServer.waitFor(() -> buy.addressInfo != null);
        TestServer.tap(buy.mBuyBtn);
        TestServer.waitFor(() -> buy.payTypeDialog != null && buy.payTypeDialog.isShowing());
        user.balance = 4000; // spent elsewhere while the dialog is open
        TestServer.tap(buy.payTypeDialog.findViewById(R.id.dialog_pay_pay));
        buy.passwordDialog.passwordView.setText("123456");
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null && !buy.passwordDialog.isShowing());
        assertEquals(buy.getString(R.string.balance_poor), ShadowToast.getTextOfLatestToast());
        assertEquals(4000, user.balance);
        assertEquals(0, OrderApi.orders(store, user).get(0).get("status").getAsInt());
    }

    /**
     * With 1000 cents against a 4790-cent price, the test expects Alipay to be preselected. Paying
     * that way records pay_type "alipay" but leaves the order at status 0, and the result screen
     * shows the failure title.
     */
    @Test
    public void alipayLeavesTheOrderUnpaidAndTheResultSaysSo() throws Exception {
        Store.User user = buyer("13800000707", 1000);
        BuyGoodsActivity buy = buyScreen(GOODS, 3);
        TestServer.waitFor(() -> buy.addressInfo != null);
        TestServer.tap(buy.mBuyBtn);
        TestServer.waitFor(() -> buy.payTypeDialog != null && buy.payTypeDialog.isShowing());
        assertTrue(buy.payTypeDialog.aliSelect.isSelected());
        TestServer.tap(buy.payTypeDialog.findViewById(R.id.dialog_pay_pay));
        BuyResultActivity result = result(buy);
        assertEquals("购买失败", ((TextView) result.findViewById(R.id.buyResultTitle)).getText().toString());
        assertEquals("alipay", OrderApi.orders(store, user).get(0).get("pay_type").getAsString());
        assertEquals(0, OrderApi.orders(store, user).get(0).get("status").getAsInt());
        assertEquals(1000, user.balance);
    }

    /**
     * Pays for the star store's first goods with star coins (the wallet currency). 3990 of the
     * 10000 coins are spent, and the order is recorded with product_type 7.
     */
    @Test
    public void buyingFromTheStarStoreWithStarCoins() throws Exception {
        Store.User user = buyer("13800000708", 0);
        WalletApi.wallet(store, user).currency = 10000;
        // The company id must be set before logging in again, because the Me tab builds its
        // entries from the logged-in user.
        user.company_id = 3;
        TestServer.logIn(user); // the Me tab lists 星店商城 for company 3
        com.solravo.app.ui.fragment.my.MyFragment me = IncomeTest.me();
        // Me → 星店商城 → its first goods (3020) → the goods page: its buy button asks star/buy/verify, then opens the order
        TestServer.tap(MeTest.item(me.mUserFunctionRV, MeTest.titles(me).indexOf("星店商城")));
        GoodsSortListActivity zone = Robolectric.buildActivity(GoodsSortListActivity.class, started(me.requireActivity())).setup().get();
        RecyclerView goods = zone.findViewById(R.id.fm_rcy);
        TestServer.waitFor(() -> goods.getAdapter().getItemCount() > 0);
        TestServer.tap(MeTest.item(goods, 0));
        Intent page = started(zone);
        assertEquals("3020", page.getStringExtra("id"));
        GoodsInfoActivity detail = Robolectric.buildActivity(GoodsInfoActivity.class, page).setup().get();
        TestServer.waitFor(() -> detail.findViewById(R.id.bg_2) != null);
        TestServer.tap(detail.findViewById(R.id.bg_2));
        SureOrderActivity screen = Robolectric.buildActivity(SureOrderActivity.class, started(detail)).setup().get();
        // The address name is filled only once the default address has loaded, and ordering before
        // that would find no address.
        TestServer.waitFor(() -> ((TextView) screen.findViewById(R.id.item_address_name)).getText().length() > 0);
        TestServer.tap(screen.findViewById(R.id.act_buy_goods_btn));
        // A one-slot array lets the polling lambda store the dialog it found, since locals
        // captured by a lambda must be effectively final.
        Dialog[] pay = new Dialog[1];
        TestServer.waitFor(() -> (pay[0] = ShadowDialog.getLatestDialog()) instanceof TwoTypesOfPayDialog && pay[0].isShowing());
        TestServer.tap(pay[0].findViewById(R.id.pay));
        // Choosing a way to pay opens the password dialog as the latest dialog. Typing the full
        // password submits it without any further tap.
        PasswordInputDialog psw = (PasswordInputDialog) ShadowDialog.getLatestDialog();
        psw.passwordView.setText("123456");
        result(screen);
        assertEquals(10000 - 3990, WalletApi.wallet(store, user).currency);
        assertEquals(1, OrderApi.orders(store, user).get(0).get("status").getAsInt());
        assertEquals(7, OrderApi.orders(store, user).get(0).get("product_type").getAsInt());
    }

    /**
     * Reaches the oil top-up goods from the Me tab's 立即充值 entry. Paying 9800 cents from the
     * balance must credit 100 to the user's oil card, compared with compareTo so that the scale of
     * the BigDecimal does not matter.
     */
    @Test
    public void buyingTheOilTopUpWithTheBalanceCreditsTheOilCard() throws Exception {
        Store.User user = buyer("13800000711", 20000);
        com.solravo.app.ui.fragment.my.MyFragment me = IncomeTest.me();
        TestServer.tap(MeTest.item(me.mUserFunctionRV, MeTest.titles(me).indexOf("立即充值")));
        NewGoodsInfoActivity goods = Robolectric.buildActivity(NewGoodsInfoActivity.class, started(me.requireActivity())).setup().get();
        TestServer.waitFor(() -> goods.findViewById(R.id.rightBtn) != null);
        TestServer.tap(goods.findViewById(R.id.rightBtn));
        BuyGoodsActivity buy = Robolectric.buildActivity(BuyGoodsActivity.class, started(goods)).setup().get();
        TestServer.waitFor(() -> buy.addressInfo != null);
        payWithBalance(buy, "123456");
        result(buy);
        assertEquals(20000 - 9800, user.balance);
        assertEquals(0, new java.math.BigDecimal("100").compareTo(server.OilApi.of(TestServer.get()).card(user).money));
    }

    /**
     * Seeds two cart rows, adds one to the first row's quantity (1 → 2) on the server, then
     * switches to edit mode and deletes the second row. Only 6100001 must remain.
     */
    @Test
    public void changingQuantityAndDeletingInTheCart() throws Exception {
        Store.User user = buyer("13800000709", 0);
        cart(user, "6100001", 1);
        cart(user, "6100003", 2);
        ShopCarFragment cart = openCart();
        TestServer.tap(MeTest.item(cart.recyclerView, 0).findViewById(R.id.numView).findViewById(com.solravo.app.widget.NumControlView.ID_ADD));
        TestServer.waitFor(() -> OrderApi.of(store, user).cart.get(0).get("num").getAsInt() == 2);
        TestServer.tap(cart.mRightTv);
        // In edit mode, the select view marks a row for deletion. Only row 1 is marked, so mDeltv
        // removes just that row.
        TestServer.tap(MeTest.item(cart.recyclerView, 1).findViewById(R.id.selectView));
        TestServer.tap(cart.mDeltv);
        TestServer.waitFor(() -> OrderApi.of(store, user).cart.size() == 1 && cart.adapter.getItemCount() == 1);
        assertEquals("6100001", cart.adapter.getData().get(0).getProduct_id());
    }

    /**
     * The cart opens empty, with its edit button hidden. The goods is then added to the server
     * only, and the notify_shop_car_data event makes the fragment reload. openCart is not used
     * because it waits for a non-empty list.
     */
    @Test
    public void anEmptyCartShowsGoodsAddedLater() throws Exception {
        Store.User user = buyer("13800000711", 0);
        ShopCarActivity host = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        TestServer.waitFor(() -> !host.getSupportFragmentManager().getFragments().isEmpty());
        ShopCarFragment cart = (ShopCarFragment) host.getSupportFragmentManager().getFragments().get(0);
        TestServer.waitFor(() -> cart.mRightTv.getVisibility() == View.GONE);
        cart(user, GOODS, 1);
        EventMessage added = new EventMessage();
        added.setEventType("notify_shop_car_data");
        // Posted on the default EventBus, which the fragment must be registered on to reload.
        org.greenrobot.eventbus.EventBus.getDefault().post(added);
        TestServer.waitFor(() -> cart.adapter.getItemCount() == 1);
        assertTrue(cart.recyclerView.isShown());
    }

    /**
     * Selects every cart row and checks out from the balance. 2 × 47.90 + 31.90 = 127.70, so 12770
     * cents are taken, the cart is emptied, and a single order holds both goods.
     */
    @Test
    public void checkingOutTheCartWithTheBalance() throws Exception {
        Store.User user = buyer("13800000710", 20000);
        cart(user, "6100001", 2);
        cart(user, "6100003", 1);
        ShopCarFragment cart = openCart();
        TestServer.tap(cart.mSelectAll);
        assertTrue(cart.mGoodsTotalPrice.getText().toString().endsWith("¥127.70"));
        TestServer.tap(cart.mMakeOrderTv);
        ShopCarBuyGoodsActivity buy = Robolectric.buildActivity(ShopCarBuyGoodsActivity.class, started(cart.getActivity())).setup().get();
        TestServer.waitFor(() -> buy.addressInfo != null);
        TestServer.tap(buy.findViewById(R.id.act_buy_goods_pay));
        TestServer.waitFor(() -> buy.payTypeDialog != null && buy.payTypeDialog.isShowing());
        TestServer.tap(buy.payTypeDialog.findViewById(R.id.dialog_pay_pay));
        buy.pswDialog.passwordView.setText("123456");
        // Only waits until the checkout screen starts its next activity after payment. The Intent
        // it returns is not needed.
        started(buy);
        assertEquals(20000 - 12770, user.balance);
        assertTrue(OrderApi.of(store, user).cart.isEmpty());
        assertEquals(2, OrderApi.orders(store, user).get(0).getAsJsonArray("goods").size());
    }

    /** A user logged in as UserPrefs.login does after a server log-in, with this balance in cents. */
    private Store.User logIn(String mobile, long balance) {
        Store.User user = store.newUser(mobile);
        user.balance = balance;
        TestServer.logIn(user);
        return user;
    }


    /**
     * The only product id that cart prices at 47.90. Every other id is priced at 31.90.
     */
    private static final String GOODS = "6100001"; // 47.90 after the coupon

    /** A logged-in user with this balance, pay password 123456 and a default address. */
    private Store.User buyer(String mobile, long balance) {
        Store.User user = store.newUser(mobile);
        user.pay_password = "123456";
        user.balance = balance;
        TestServer.logIn(user);
        address(user, "张三", true);
        return user;
    }

    /** A saved address of the user on the server (area codes of Beijing's Dongcheng district). */
    static JsonObject address(Store.User user, String name, boolean isDefault) {
        JsonObject a = new JsonObject();
        a.addProperty("id", name.hashCode() + "");
        a.addProperty("userName", name);
        a.addProperty("mobile", "13912345678");
        a.addProperty("address", "长安街1号");
        a.addProperty("provinceName", "北京市");
        a.addProperty("cityName", "北京市");
        a.addProperty("countyName", "东城区");
        a.addProperty("provinceCode", "110000");
        a.addProperty("cityCode", "110100");
        a.addProperty("countyCode", "110101");
        a.addProperty("isDefault", isDefault ? "1" : "0");
        OrderApi.of(TestServer.get().store(), user).addresses.add(a);
        return a;
    }

    /**
     * Adds a row directly to the user's server cart without notifying the app, so a screen only
     * shows it once it loads or reloads.
     */
    private void cart(Store.User user, String productId, int num) {
        JsonObject item = new JsonObject();
        item.addProperty("product_id", productId);
        item.addProperty("product_name", "goods " + productId);
        item.addProperty("product_img", "");
        item.addProperty("sale_price", "6100001".equals(productId) ? "47.90" : "31.90");
        item.addProperty("num", num);
        item.addProperty("notes", "");
        OrderApi.of(store, user).cart.add(item);
    }

    private ShopCarFragment openCart() throws Exception {
        ShopCarActivity host = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        TestServer.waitFor(() -> !host.getSupportFragmentManager().getFragments().isEmpty());
        ShopCarFragment cart = (ShopCarFragment) host.getSupportFragmentManager().getFragments().get(0);
        TestServer.waitFor(() -> cart.adapter != null && cart.adapter.getItemCount() > 0);
        return cart;
    }

    /** The goods as its detail screen hands it to the order screens: the seed goods with its price after the coupon. */
    private static GoodsDetail goods(String numIid) {
        GoodsDetail g = new GoodsDetail();
        g.num_iid = numIid;
        g.title = "连衣裙 示例商品01";
        g.price = "47.90";
        g.product_type = 3;
        return g;
    }

    /**
     * Opens the single-goods order screen with the goods passed as the "key" extra and the order
     * type passed as "type".
     */
    private static BuyGoodsActivity buyScreen(String numIid, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyGoodsActivity.class)
                .putExtra("key", goods(numIid)).putExtra("type", type);
        return Robolectric.buildActivity(BuyGoodsActivity.class, intent).setup().get();
    }

    /** Orders, keeps the balance (selected by default) in the pay dialog and types the pay password. */
    private static void payWithBalance(BuyGoodsActivity buy, String password) throws Exception {
        TestServer.tap(buy.mBuyBtn);
        TestServer.waitFor(() -> buy.payTypeDialog != null && buy.payTypeDialog.isShowing());
        assertTrue(buy.payTypeDialog.walletSelect.isSelected());
        TestServer.tap(buy.payTypeDialog.findViewById(R.id.dialog_pay_pay));
        buy.passwordDialog.passwordView.setText(password);
    }

    /** The result screen, once it has reloaded the user (a second after it opens) and announced the purchase. */
    private static BuyResultActivity result(Activity from) throws Exception {
        BuyResultActivity screen = Robolectric.buildActivity(BuyResultActivity.class, started(from)).setup().get();
        // the screen renames its own message once the reloaded user is announced
        TestServer.waitFor(() -> "buy_complete".equals(((EventMessage) screen.getIntent().getSerializableExtra("data")).getEventType()));
        return screen;
    }

    /** Taps the area of this name in the picker's current level. */
    private static void pick(Dialog picker, String name) {
        ListView levels = findList(picker.getWindow().getDecorView());
        for (int i = 0; i < levels.getAdapter().getCount(); i++) {
            if (name.equals(levels.getAdapter().getItem(i))) {
                levels.performItemClick(null, i, i);
                return;
            }
        }
        // Stops with the missing name, rather than clicking nothing and letting a later step fail
        // less clearly.
        throw new AssertionError("no area " + name);
    }

    /**
     * Searches depth-first in child order and returns the first ListView found, or null if the
     * tree holds none.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity removes the Intent from the shadow's queue, so each call returns a
     * different started activity. The polling lets a start that is triggered asynchronously arrive
     * first.
     */
    private static Intent started(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        TestServer.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }
}
