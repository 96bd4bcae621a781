/*
 * Tests the app's goods lists and searches through real screens against the stub server. Each list
 * loads its first page, changes category or sort, pages on, and opens a goods, and the test checks
 * the intent that the tap starts. setUp builds a MainActivity from which most tests start further
 * screens, taking the intent it recorded and building the next activity from it. Server answers
 * land asynchronously, so every check on loaded data sits inside a TestServer.waitFor condition.
 * The helpers at the end read adapter data, turn prices into doubles for order checks, and find
 * text views in a view tree; one test swaps a route to hold a page request back and restores it in
 * finally.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.gift.GiftGoods;
import com.solravo.app.ui.fragment.GiftFragment;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.search.SearchActivity;
import com.solravo.app.ui.search.SearchResultActivity;
import com.solravo.app.ui.list.GoodsSortList_1Activity;
import com.solravo.app.act.NewLorreTecActivity;
import com.solravo.app.ui.goods.GoodsInfoActivity;
import com.solravo.app.ui.meituan.MeiTuanCouponActivity;
import androidx.test.core.app.ApplicationProvider;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import server.Store;
import server.WalletApi;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.ui.list.ThemeGoodsSortListActivity;
import com.solravo.app.ui.CouponGoodsActivity;
import com.solravo.app.ui.search.youpin.YouPinSearchActivity;
import com.solravo.app.ui.search.youpin.YouPinSearchResultActivity;
import com.solravo.app.widget.TabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.CacheUtils;

/**
 * Goods lists and search: the gift-pack mall, a goods zone, a topic list, coupon goods, the 0-yuan free-order
 * activity, the MeiTuan page, and the searches (Taobao with its history, the clipboard prompt, quality goods).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {
    /**
     * The screen that starts the lists and searches; a new one is built before each test, so no
     * list state carries over.
     */
    private MainActivity main;

    @After
    public void settle() {
        TestServer.settle();
    }

    @Before
    public void setUp() {
        TestServer.get();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void copiedTextIsOfferedAsASearch() throws Exception {
        // TestServer.settle runs before the clipboard changes and a second MainActivity is built
        // to read it.
        TestServer.settle();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied keyword is on the clipboard when the second MainActivity starts, and that
        // activity is the one expected to offer it.
        clip.setPrimaryClip(android.content.ClipData.newPlainText("", "手机"));
        MainActivity started = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the prompt waits its turn behind the start's other dialogs
        TestServer.waitFor(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Any other dialog that is showing is dismissed on each poll, so the search prompt
            // gets its turn.
            if (d != null && d.isShowing() && d != started.searchDialog) d.dismiss();
            return started.searchDialog != null && started.searchDialog.isShowing();
        });
        // Confirming the prompt searches for the copied text and stores it as the only history
        // entry.
        TestServer.tap(started.searchDialog.findViewById(R.id.item_sure));
        Intent next = shadowOf(started).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("手机", next.getStringExtra("key"));
        assertEquals(Collections.singletonList("手机"), CacheUtils.INSTANCE.getTaoBaoSearchHistory());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        // The result list for this keyword fills with four goods.
        TestServer.waitFor(() -> results(result).size() == 4);
    }

    @Test
    public void youPinSearchKeepsHistoryAndFindsQualityGoods() throws Exception {
        // launch records its intent on main, and building the activity from that recorded intent
        // checks what launch really sends.
        YouPinSearchActivity.Companion.launch(main);
        ActivityController<YouPinSearchActivity> screen = Robolectric.buildActivity(YouPinSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        YouPinSearchActivity search = screen.get();
        ViewGroup hot = search.findViewById(R.id.hotSearchFlowLayout);
        // The hot-search row is filled from the server, which has two entries; the second one is
        // tapped.
        TestServer.waitFor(() -> hot.getChildCount() == 2);
        assertEquals("搜索优品", ((EditText) search.findViewById(R.id.item_search_et)).getHint().toString());
        TestServer.tap(hot.getChildAt(1));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("茶叶", next.getStringExtra("data"));
        YouPinSearchResultActivity result = Robolectric.buildActivity(YouPinSearchResultActivity.class, next).setup().get();
        // Waiting for the refresh to end as well keeps a late refresh from changing the list while
        // it is read.
        TestServer.waitFor(() -> gifts(result.getMRecyclerView()).size() == 2 && !result.getMSwipeRefreshLayout().isRefreshing());
        List<GiftGoods> found = gifts(result.getMRecyclerView());
        for (GiftGoods g : found) assertTrue(g.product_name.startsWith("茶叶 优品"));
        TestServer.tap(result.getMRecyclerView().getLayoutManager().findViewByPosition(0));
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(NewGoodsInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the goods' numeric id as a string.
        assertEquals(String.valueOf(found.get(0).id), detail.getStringExtra("goodsId"));

        // Pausing and resuming the search screen makes it show the history saved by the search
        // just made.
        screen.pause().resume();
        ViewGroup history = search.findViewById(R.id.historySearchFlowLayout);
        assertEquals("茶叶", ((TextView) history.getChildAt(0)).getText().toString());
        TestServer.tap(search.findViewById(R.id.delSearchHistory));
        assertEquals(View.GONE, search.findViewById(R.id.searchHistoryView).getVisibility());
        // Clearing hides the whole history block and also removes its entries.
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void qualityGoodsZoneFiltersByCategoryAndSorts() throws Exception {
        // The logged-in user gets a wallet deduction of 500, so the zone's rows can offer a
        // deduction.
        WalletApi.wallet(TestServer.get().store(), logIn("13800009401")).deduction = 500;
        // Opens the zone with its title and kind 4; the intent is then taken from main.
        GoodsSortList_1Activity.Companion.start(main, "优品专区", 4);
        GoodsSortList_1Activity zone = Robolectric.buildActivity(GoodsSortList_1Activity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = zone.findViewById(R.id.fm_rcy);
        TabView tabs = zone.findViewById(R.id.act_youpin_goods_tabView);
        // The first page and the category list must both be loaded before the category popup is
        // used.
        TestServer.waitFor(() -> gifts(list).size() == 4 && tabs.giftTypes != null);
        TestServer.tap(tabs.findViewById(R.id.item_sort));
        // The category popup is the application's latest PopupWindow, and shown finds the item by
        // its exact text.
        TestServer.tap(shown(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView(), "茶叶"));
        // Choosing a category reloads the list with only that category's two goods.
        TestServer.waitFor(() -> gifts(list).size() == 2);
        TestServer.tap(tabs.findViewById(R.id.item_price));
        // A price tap sorts the dearest first; comparing the first two rows shows when the sorted
        // page has arrived.
        TestServer.waitFor(() -> Double.parseDouble(gifts(list).get(0).sale_price) > Double.parseDouble(gifts(list).get(1).sale_price));
        List<GiftGoods> shown = gifts(list);
        // Every row still shown belongs to the chosen category, id 32.
        for (GiftGoods g : shown) assertEquals(32, g.gift_type_id);
        // logged in with deductible money: a row offers the goods' deduction
        assertTrue(((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.goodsPrice)).getText().toString().contains("可抵扣¥3"));
        TestServer.tap(list.getLayoutManager().findViewByPosition(0));
        Intent detail = shadowOf(zone).getNextStartedActivity();
        assertEquals(String.valueOf(shown.get(0).id), detail.getStringExtra("goodsId"));
        // Zone goods open the detail screen with main type 2.
        assertEquals("2", detail.getStringExtra("goodsMainType"));
    }

    @Test
    public void searchKeepsHistorySortsPagesAndOpensAGoods() throws Exception {
        // The search screen is kept as a controller so it can be paused and resumed later.
        ActivityController<SearchActivity> searchScreen = openSearch();
        SearchActivity search = searchScreen.get();
        ViewGroup hot = search.findViewById(R.id.hotSearchFlowLayout);
        TestServer.waitFor(() -> hot.getChildCount() == 2);
        ((EditText) search.findViewById(R.id.item_search_et)).setText(" 示例 ");
        TestServer.tap(search.findViewById(R.id.act_search_search));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("示例", next.getStringExtra("key"));
        assertEquals(Collections.singletonList("示例"), CacheUtils.INSTANCE.getTaoBaoSearchHistory());

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        // The first page of results holds ten goods.
        TestServer.waitFor(() -> results(result).size() == 10);
        // a goods with a coupon reads "¥price ¥listed", the listed price struck through from its ¥
        GoodsInfo couponed = results(result).get(0);
        TextView price = MeTest.item(result.getMRecyclerView(), 0).findViewById(R.id.tv_voucher_Rear);
        assertEquals("¥" + couponed.getDiscountPrice() + " ¥" + couponed.getZkFinalPrice(), price.getText().toString());
        android.text.Spanned spans = (android.text.Spanned) price.getText();
        Object strike = spans.getSpans(0, spans.length(), android.text.style.StrikethroughSpan.class)[0];
        assertEquals(spans.toString().lastIndexOf('¥'), spans.getSpanStart(strike));
        // A price tap reloads the list sorted by price.
        TestServer.tap(result.findViewById(R.id.act_result_tabView).findViewById(R.id.item_price));
        // all 23 seed goods match; the dearest come first
        TestServer.waitFor(() -> results(result).size() == 10 && prices(result).equals(sortedDesc(prices(result)))
                && prices(result).get(0) == 109.9);
        // Scrolling past the end triggers the second page; the list reaches 20 rows, and load-more
        // must also have ended before the check.
        scrollToEnd(result.getMRecyclerView());
        TestServer.waitFor(() -> results(result).size() == 20 && !result.getMSwipeRefreshLayout().isLoading());
        // The first row is read after paging, so paging must not have reordered what was already
        // shown.
        GoodsInfo first = results(result).get(0);
        result.getMRecyclerView().scrollToPosition(0);
        // Scrolls back to the top and lets layout run, so position 0 has a view to tap.
        TestServer.waitFor(() -> true);
        TestServer.tap(result.getMRecyclerView().getLayoutManager().findViewByPosition(0));
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(NewGoodsInfoActivity.class.getName(), detail.getComponent().getClassName());
        // Search results open the detail screen by their num_iid.
        assertEquals(first.getNum_iid(), detail.getStringExtra("goodsId"));

        // back on the search page the history shows the term, and clearing empties the stored list
        searchScreen.pause().resume();
        ViewGroup history = search.findViewById(R.id.historySearchFlowLayout);
        assertEquals("示例", ((TextView) history.getChildAt(0)).getText().toString());
        TestServer.tap(search.findViewById(R.id.act_search_del));
        assertEquals(View.GONE, search.findViewById(R.id.act_search_history).getVisibility());
        // The history stored in CacheUtils is emptied, not only its views.
        assertTrue(CacheUtils.INSTANCE.getTaoBaoSearchHistory().isEmpty());
    }

    @Test
    public void anEmptyKeywordIsRefused() throws Exception {
        SearchActivity search = openSearch().get();
        ((EditText) search.findViewById(R.id.item_search_et)).setText("   ");
        TestServer.tap(search.findViewById(R.id.act_search_search));
        // A keyword of spaces only is refused with a toast, starts no screen and saves no history.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        assertTrue(CacheUtils.INSTANCE.getTaoBaoSearchHistory().isEmpty());
    }

    @Test
    public void aKeywordWithNoMatchShowsTheEmptyState() throws Exception {
        // The result screen is opened directly, with a keyword the server matches with no goods.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(main, SearchResultActivity.class).putExtra("key", "无此商品")).setup().get();
        ViewGroup frame = result.findViewById(R.id.frameLayout);
        // shows finds the empty-state text anywhere under the frame, but only where it is visible.
        TestServer.waitFor(() -> shows(frame, "未找到相关商品"));
        assertTrue(results(result).isEmpty());
    }

    @Test
    public void giftMallListsACategorySortedAndOpensAGoods() throws Exception {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottomNavigationView))
                .setSelectedItemId(R.id.navigation_dashboard);
        // Switching the bottom navigation brings up the gift fragment; the wait needs its adapter
        // holding the first ten goods and the category list loaded.
        TestServer.waitFor(() -> gift() != null && gift().adapter != null && gift().adapter.getData().size() == 10
                && gift().giftTypes != null);
        GiftFragment gift = gift();
        // Loading more fetches the rest, twelve goods in all.
        gift.mRefreshLayout.autoLoadMore();
        TestServer.waitFor(() -> gift.adapter.getData().size() == 12);
        // the 食品 category (after the added 全部), sorted by price
        TestServer.tap(gift.tabView.findViewById(R.id.item_sort));
        org.robolectric.shadows.ShadowApplication app = shadowOf(main.getApplication());
        TestServer.waitFor(() -> app.getLatestPopupWindow() != null);
        assertEquals("食品", gift.giftTypes.get(2).gift_name);
        TestServer.tap(shown(app.getLatestPopupWindow().getContentView(), "食品"));
        TestServer.waitFor(() -> gift.adapter.getData().size() == 6);
        TestServer.tap(gift.tabView.findViewById(R.id.item_price));
        // sortKey confirms the fragment asked for descending price, and the size check confirms
        // the sorted page fully replaced the old one.
        TestServer.waitFor(() -> "sale_price_des".equals(gift.sortKey) && giftPrices(gift).equals(sortedDesc(giftPrices(gift)))
                && gift.adapter.getData().size() == 6);
        for (Object g : gift.adapter.getData()) assertEquals(12, ((GiftGoods) g).gift_type_id);
        GiftGoods first = (GiftGoods) gift.adapter.getData().get(0);
        // The first goods sits at layout position 1, one past its index in the adapter data.
        TestServer.tap(gift.mRecyclerView.getLayoutManager().findViewByPosition(1));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewGoodsInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(first.id), detail.getStringExtra("goodsId"));
        // Building the detail screen from that intent checks which bottom bar a gift goods gets.
        ViewGroup bar = Robolectric.buildActivity(NewGoodsInfoActivity.class, detail).setup().get().findViewById(R.id.bottomParent);
        TestServer.waitFor(() -> bar.getChildCount() > 0);
        assertTrue(bar.getChildAt(0) instanceof com.solravo.app.ui.anyview.goodsinfo.bottom.NewLiBaoBottomBar);
    }

    @Test
    public void topicListSortsPagesAndOpensAGoods() throws Exception {
        // Opens the topic list with the ids 1 and 31, then takes its intent from main.
        ThemeGoodsSortListActivity.Companion.start(main, "1", "31");
        ThemeGoodsSortListActivity topic = Robolectric.buildActivity(ThemeGoodsSortListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = topic.findViewById(R.id.fm_rcy);
        TestServer.waitFor(() -> gifts(list).size() == 10);
        TestServer.tap(topic.findViewById(R.id.act_youpin_goods_tabView).findViewById(R.id.item_price));
        // the dearest of all 12 topic goods comes first
        TestServer.waitFor(() -> gifts(list).size() == 10 && "56.9".equals(gifts(list).get(0).sale_price));
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = topic.findViewById(R.id.fm_refreshLayout);
        // Loading more brings in the remaining two of the twelve topic goods.
        refresh.autoLoadMore();
        TestServer.waitFor(() -> gifts(list).size() == 12);
        List<Double> prices = new ArrayList<>();
        for (GiftGoods g : gifts(list)) prices.add(Double.parseDouble(g.sale_price));
        // All twelve prices are still descending after paging, so the second page continues the
        // sort.
        assertEquals(sortedDesc(prices), prices);
        TestServer.tap(list.getLayoutManager().findViewByPosition(0));
        Intent detail = shadowOf(topic).getNextStartedActivity();
        // Topic goods open the detail screen by product_id.
        assertEquals(gifts(list).get(0).product_id, detail.getStringExtra("goodsId"));
        assertEquals("1", detail.getStringExtra("goodsMainType"));
    }

    @Test
    public void couponGoodsSortAndPageByTheServersCursor() throws Exception {
        CouponGoodsActivity.start(main, "5", "好货");
        CouponGoodsActivity coupons = Robolectric.buildActivity(CouponGoodsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // minId is the paging cursor the server returns; after the first page it is 2.
        TestServer.waitFor(() -> coupons.goodsList.size() == 10 && coupons.minId == 2);
        TestServer.tap(coupons.mTabView.findViewById(R.id.item_price));
        // A price sort reloads from the start, bringing the cursor back to 2, and a first price of
        // 55.0 shows that the sorted page has replaced the old one.
        TestServer.waitFor(() -> coupons.sortType == 2 && coupons.minId == 2 && coupons.goodsList.size() == 10
                && "55.0".equals(coupons.goodsList.get(0).itemendprice));
        coupons.refreshLayout.autoLoadMore();
        TestServer.waitFor(() -> coupons.goodsList.size() == 12);
        List<Double> prices = new ArrayList<>();
        for (com.solravo.app.model.HaoDanKuInfo g : coupons.goodsList) prices.add(Double.parseDouble(g.itemendprice));
        assertEquals(sortedDesc(prices), prices);
        // The tap goes to the row's card view, the part that opens the goods.
        TestServer.tap(coupons.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_goods_cardView));
        Intent detail = shadowOf(coupons).getNextStartedActivity();
        assertEquals(coupons.goodsList.get(0).itemid, detail.getStringExtra("goodsId"));
    }

    @Test
    public void aNewSortDropsTheOlderPageStillLoading() throws Exception {
        server.StubServer server = TestServer.get();
        // Kept so the wrapper can answer with the normal list and the finally block can restore
        // it.
        server.StubServer.Handler list = server.handler("get_haodanku_new/*");
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicBoolean asked = new java.util.concurrent.atomic.AtomicBoolean();
        server.route("get_haodanku_new/*", c -> {
            // Every request past page 1 waits on the latch for up to ten seconds, and asked
            // records that such a request has arrived.
            if (!"1".equals(c.str("page"))) {
                asked.set(true);
                release.await(10, java.util.concurrent.TimeUnit.SECONDS);
            }
            return list.handle(c);
        });
        try {
            CouponGoodsActivity.start(main, "5", "好货");
            CouponGoodsActivity coupons = Robolectric.buildActivity(CouponGoodsActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            TestServer.waitFor(() -> coupons.goodsList.size() == 10 && coupons.minId == 2);
            coupons.refreshLayout.autoLoadMore();
            // The load-more request is now held on the server.
            TestServer.waitFor(asked::get);
            // The sort starts while the older page is still held, and only then does the latch let
            // that page answer.
            TestServer.tap(coupons.mTabView.findViewById(R.id.item_price));
            release.countDown();
            // The sorted first page must be what the list ends up showing.
            TestServer.waitFor(() -> coupons.sortType == 2 && coupons.goodsList.size() == 10 && coupons.minId == 2
                    && "55.0".equals(coupons.goodsList.get(0).itemendprice));
            // Half a second gives the late page time to reach the screen if it were going to; the
            // list must then be unchanged.
            Thread.sleep(500);
            TestServer.waitFor(() -> true);
            assertEquals(10, coupons.goodsList.size());
            assertEquals("55.0", coupons.goodsList.get(0).itemendprice);
        } finally {
            server.route("get_haodanku_new/*", list);
        }
    }

    @Test
    public void freeOrderActivityListsItsGoodsAndOpensAFreeOne() throws Exception {
        // The free-order page is opened with a logged-in user.
        logIn("13800005001");
        NewLorreTecActivity.start(main, "51");
        NewLorreTecActivity free = Robolectric.buildActivity(NewLorreTecActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // act holds the activity data from the server, and four goods are listed.
        TestServer.waitFor(() -> free.act != null && free.adapter.getData().size() == 4);
        assertEquals("每人限免一单", free.ruleTv.getText().toString());
        assertTrue(free.act.getDistance_time() > 0);
        assertEquals("专享 水杯", free.adapter.getData().get(3).getPersonalGoods().getTitle());
        TestServer.waitFor(() -> free.mRecyclerView.getLayoutManager().findViewByPosition(1) != null);
        TestServer.tap(free.mRecyclerView.getLayoutManager().findViewByPosition(1));
        Intent detail = shadowOf(free).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The free goods opens the older detail screen with the activity id 51 and the goods id
        // joined by &.
        assertEquals("51&64001", detail.getStringExtra("id"));
    }

    @Test
    public void meiTuanPageOpensTheUsersRedPacketLink() throws Exception {
        Store.User user = logIn("13800005002");
        // Three home fragments mean the home screen has loaded before the icon handler runs.
        TestServer.waitFor(() -> main.homeFragment.fragments.size() == 3);
        BannerAndIconInfo icon = new BannerAndIconInfo();
        icon.setType(20);
        // Calls the banner handler as a tap on an icon of type 20 would.
        app.util.BannerActionHandler.INSTANCE.onBannerIconClick(main, icon);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MeiTuanCouponActivity.class.getName(), next.getComponent().getClassName());
        MeiTuanCouponActivity page = Robolectric.buildActivity(MeiTuanCouponActivity.class, next).setup().get();
        // The page is ready once its loading dialog is gone, or if it was never created.
        TestServer.waitFor(() -> page.loadingDialog == null || !page.loadingDialog.isShowing());
        TestServer.tap(page.findViewById(R.id.couponBuy));
        Intent web = shadowOf(page).getNextStartedActivity();
        // The web page's extras must carry a link with the user's invitation code as sid.
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("meituan?sid=" + user.invitation_code));
    }

    /** A server session for the user, stored in the app's prefs as a log-in leaves it, with its Taobao relation. */
    private static Store.User logIn(String phone) {
        Store store = TestServer.get().store();
        Store.User user = store.newUser(phone);
        // The relation id is derived from the user id; for example, user 7 gets r7.
        user.relation_id = "r" + user.id;
        TestServer.putSession(user);
        SharedPref.getInstance(ApplicationProvider.getApplicationContext()).putString("relation_id", user.relation_id);
        return user;
    }

    /**
     * Returns the GiftFragment that has a view, or null until the gift tab is shown; the waits
     * rely on that null.
     */
    private GiftFragment gift() {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftFragment && f.getView() != null) return (GiftFragment) f;
        }
        return null;
    }

    /**
     * Opens search from the home fragment's search bar, checks that the started intent targets
     * SearchActivity, and returns the controller.
     */
    private ActivityController<SearchActivity> openSearch() throws Exception {
        TestServer.waitFor(() -> main.homeFragment.getView() != null);
        TestServer.tap(main.homeFragment.getView().findViewById(R.id.tv_search));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, started).setup();
    }

    @SuppressWarnings("unchecked")
    private static List<GoodsInfo> results(SearchResultActivity screen) {
        // Reads the adapter's data list on every call, so a wait sees each new page as it arrives.
        return ((BaseQuickAdapter<GoodsInfo, ?>) screen.getMRecyclerView().getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    private static List<GiftGoods> gifts(RecyclerView list) {
        return ((BaseQuickAdapter<GiftGoods, ?>) list.getAdapter()).getData();
    }

    /**
     * Parses each final price to a double so the order can be compared with sortedDesc.
     */
    private static List<Double> prices(SearchResultActivity screen) {
        List<Double> out = new ArrayList<>();
        for (GoodsInfo g : results(screen)) out.add(Double.parseDouble(g.getZkFinalPrice()));
        return out;
    }

    private static List<Double> giftPrices(GiftFragment gift) {
        List<Double> out = new ArrayList<>();
        for (Object g : gift.adapter.getData()) out.add(Double.parseDouble(((GiftGoods) g).sale_price));
        return out;
    }

    /**
     * Sorts a copy, so comparing it with the input shows whether the input was already descending;
     * for example, [3.0, 5.0] gives [5.0, 3.0] and fails the equals.
     */
    private static List<Double> sortedDesc(List<Double> in) {
        List<Double> out = new ArrayList<>(in);
        out.sort(Collections.reverseOrder());
        return out;
    }

    /**
     * Lets pending layout run, scrolls far past any real content height to reach the last row,
     * then lets the load-more that this triggers run.
     */
    private static void scrollToEnd(RecyclerView rv) throws Exception {
        TestServer.waitFor(() -> true);
        rv.scrollBy(0, 100_000);
        TestServer.waitFor(() -> true);
    }

    private static boolean shows(View v, String text) {
        // A match must contain the text and be shown on screen; groups are searched depth first.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static View shown(View v, String text) {
        // Unlike shows, this needs equal text and ignores visibility, returning the first match in
        // depth-first order, or null when there is none.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
