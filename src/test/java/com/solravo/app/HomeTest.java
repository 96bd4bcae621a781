/*
 * Drives the main screen's home tab under Robolectric against the stub server returned by
 * TestServer.get(), covering the recommended feed and its paging and failure handling, the
 * authorisation detour before a goods tap, the like on a feed video, a category tab and the live
 * list. Each test builds MainActivity after the server is fetched, and feed() waits until every
 * feed section has arrived, so later scrolls land on fixed rows. Views are found by the text they
 * show through shownView, and lists are paged with scrollToEnd. Screens that a tap starts are read
 * from the recorded next intent and built by hand.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.taobao.WebViewSqActivity;
import com.solravo.app.ui.fragment.HomeFragment;
import com.solravo.app.ui.fragment.HomeNavFragment;
import com.solravo.app.ui.fragment.HomeRecommendFragment;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.list.GoodsSortList_1Activity;
import com.solravo.app.ui.live.LiveFragment;
import com.solravo.app.ui.video.clip.VideoClipListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.Call;
import server.StubServer;

/** Home feed (tab 0): the recommended feed and its paging, Taobao authorisation, a category tab, the live list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * A new main screen for each test; every test reaches its fragments through its homeFragment
     * or its fragment manager.
     */
    private MainActivity main;

    @After
    public void settle() {
        // Pairs with the TestServer.get() call in setUp, handing over to TestServer.settle() once
        // each test is done.
        TestServer.settle();
    }

    @Before
    public void setUp() throws Exception {
        // The stub server is fetched before MainActivity is built, so it is there for the requests
        // the screen makes during setup().
        TestServer.get();
        // setup() takes the activity through create, start and resume, so the home fragments exist
        // once it returns.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void recommendedFeedShowsTheSectionsAndPagesOfGoods() throws Exception {
        HomeRecommendFragment feed = feed();
        // The banner dialog appearing shows the banner list has landed; its first entry's title is
        // checked next.
        TestServer.waitFor(() -> feed.bannerDialog != null && feed.bannerDialog.isShowing());
        assertEquals("新人专享", feed.bannerInfos.get(0).getTitle());
        // an icon of the category grid (type 7) opens its zone list through BannerActionHandler
        TestServer.tap(shownView(feed.mRecyclerView, "女装").findViewById(R.id.tab_iv));
        // Robolectric records started activities instead of launching them, so the zone screen is
        // checked only through this intent and its type extra.
        Intent zone = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsSortList_1Activity.class.getName(), zone.getComponent().getClassName());
        assertEquals(4, zone.getIntExtra("type", 0));
        // The first scroll loads page two, taking the list from 10 to 20 goods; the second brings
        // the new last rows on screen so goods 20 can be found.
        scrollToEnd(feed.mRecyclerView);
        TestServer.waitFor(() -> feed.goodsList.size() == 20);
        scrollToEnd(feed.mRecyclerView);
        View goods = shownView(feed.mRecyclerView, "零食 示例商品20");
        TestServer.tap(goods);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NewGoodsInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("920", started.getStringExtra("goodsId"));
    }

    @Test
    public void anEmptyPageEndsLoadMore() throws Exception {
        HomeRecommendFragment feed = feed();
        // Pages arrive as 10, then 20, then 23, so the third page holds only three goods. Each
        // round also waits for loading to stop, so the next scroll is never made while a load is
        // still running.
        for (int shown : new int[]{20, 23}) {
            scrollToEnd(feed.mRecyclerView);
            TestServer.waitFor(() -> feed.goodsList.size() == shown && !feed.mRefreshLayout.isLoading());
        }
        // A fourth scroll gets an empty page, after which the footer's first child shows the
        // library's no-more-data text.
        scrollToEnd(feed.mRecyclerView);
        TextView footer = (TextView) ((ClassicsFooter) feed.mRefreshLayout.getRefreshFooter()).getChildAt(0);
        TestServer.waitFor(() -> ClassicsFooter.REFRESH_FOOTER_NOTHING.equals(footer.getText().toString()));
        // One more scroll must start no load and add nothing, so the count stays at 23.
        scrollToEnd(feed.mRecyclerView);
        assertFalse(feed.mRefreshLayout.isLoading());
        assertEquals(23, feed.goodsList.size());
    }

    @Test
    public void aTaobaoGoodsOfAnUnauthorisedUserIsAuthorisedThenOpens() throws Exception {
        // The goods tap below starts authorisation because this user has no relation id; it is the
        // same goods 20 row the first test opens directly.
        server.Store.User user = TestServer.get().store().newUser("13800001532");
        TestServer.logIn(user); // no Taobao relation id yet
        HomeRecommendFragment feed = feed();
        scrollToEnd(feed.mRecyclerView);
        TestServer.waitFor(() -> feed.goodsList.size() == 20);
        scrollToEnd(feed.mRecyclerView);
        TestServer.tap(shownView(feed.mRecyclerView, "零食 示例商品20"));
        Intent auth = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewSqActivity.class.getName(), auth.getComponent().getClassName());
        // The authorisation activity is built from the captured intent, since Robolectric does not
        // start it.
        WebViewSqActivity sq = Robolectric.buildActivity(WebViewSqActivity.class, auth).setup().get();
        // The WebView is reached by position: the first child of the first child of the content
        // frame.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) sq.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        TestServer.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // a WebView loads no page here: the test asks for the address it was given and hands on where it ends
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read; that
        // Location is where the page would go next, and the WebViewClient must claim it by
        // returning true.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getHeaderField("Location")));
        // Handling that address finishes the screen with a success toast and stores the user's
        // relation id, which the next two lines check.
        TestServer.waitFor(sq::isFinishing);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user.relation_id, app.util.UserPrefs.getRelationId());
        // With the relation id now saved, the same row opens the goods details instead of the
        // authorisation screen.
        TestServer.tap(shownView(feed.mRecyclerView, "零食 示例商品20"));
        assertEquals(NewGoodsInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedRequestKeepsWhatWasShown() throws Exception {
        HomeRecommendFragment feed = feed();
        StubServer server = TestServer.get();
        // The real handler is kept so the finally block puts it back however the wait ends;
        // without that, later requests in this test would keep failing.
        StubServer.Handler goods = server.handler("get_product_list");
        // Every product list request now fails with 500 and the message the toast is expected to
        // show.
        server.route("get_product_list", c -> {
            throw new Call.Fail(500, "服务繁忙");
        });
        try {
            scrollToEnd(feed.mRecyclerView);
            TestServer.waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.route("get_product_list", goods);
        }
        // The failed second page leaves the first page's 10 goods in place.
        assertEquals(10, feed.goodsList.size());
        TestServer.waitFor(() -> { // the list is laid out again on a later frame
            // Each poll moves the main looper on by 16 ms, about one frame, so a pending layout
            // can run. shownView throws until the goods 10 row is shown, and the catch counts that
            // as not yet.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            try {
                return shownView(feed.mRecyclerView, "T恤 示例商品10") != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }

    @Test
    public void aHomeVideoOpensTheShortVideoThatTheServerLikes() throws Exception {
        server.Store.User user = TestServer.get().store().newUser("13800001531");
        TestServer.logIn(user);
        HomeRecommendFragment feed = feed();
        // the feed's video section opens the short video screen on that clip; its like goes to the server's video
        feed.mRecyclerView.scrollBy(0, 350); // past the banner, the category grid and the icons
        TestServer.waitFor(() -> true);
        View video = null;
        // Takes the first row on screen that holds a videoBg view; the loop stops as soon as one
        // is found.
        for (int i = 0; video == null && i < feed.mRecyclerView.getChildCount(); i++) video = feed.mRecyclerView.getChildAt(i).findViewById(R.id.videoBg);
        TestServer.tap(video);
        // The clip list is built from the intent the video tap recorded.
        VideoClipListActivity clips = Robolectric.buildActivity(VideoClipListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) clips.findViewById(android.R.id.content)).getChildAt(0);
        // The like label is found by position: child 1 of the first child of bottomViewParent on
        // the first clip.
        TextView like = (TextView) ((ViewGroup) ((ViewGroup) MeTest.item(list, 0).findViewById(R.id.bottomViewParent)).getChildAt(0)).getChildAt(1);
        TestServer.tap(like);
        // The label reaching 6 and the server's like set under key 2 holding the user show that
        // the like went through the server.
        TestServer.waitFor(() -> "点赞 6".equals(like.getText().toString()));
        assertTrue(server.ContentApi.state(TestServer.get().store()).likes.get("2").contains(user.id));
    }

    @Test
    public void categoryTabShowsItsGoodsSortedAndOpensOne() throws Exception {
        HomeFragment home = main.homeFragment;
        // The home tab has three fragments once its tabs are set up; index 1 belongs to the 女装 tab
        // tapped next.
        TestServer.waitFor(() -> home.fragments.size() == 3);
        TestServer.tap(shownView(home.magicIndicator, "女装"));
        HomeNavFragment tab = (HomeNavFragment) home.fragments.get(1);
        // the first sub-category of 女装 (连衣裙), with coupons only: 901, 902, 904, 905
        TestServer.waitFor(() -> tab.mGoodsList.size() == 4);
        assertEquals("连衣裙", tab.mNavName);
        // Tapping the price header switches the filter to price_des. The wait also needs the four
        // goods reloaded in descending price, checked by comparing the prices with their sorted
        // copy.
        TestServer.tap(tab.mTabView.findViewById(R.id.item_price));
        TestServer.waitFor(() -> tab.mFilter.equals("price_des") && tab.mGoodsList.size() == 4
                && prices(tab).equals(sorted(prices(tab))));
        TestServer.tap(shownView(tab.mGridRcy, "T恤")); // another sub-category from the grid
        // The switch is confirmed by the nav name and by a first goods title that starts with T恤.
        TestServer.waitFor(() -> tab.mNavName.equals("T恤") && !tab.mGoodsList.isEmpty()
                && tab.mGoodsList.get(0).getTitle().startsWith("T恤"));
        View first = shownView(tab.mRecyclerView, tab.mGoodsList.get(0).getTitle());
        TestServer.tap(first);
        Intent started = shadowOf(main).getNextStartedActivity();
        // The started intent carries the first goods' num_iid as goodsId.
        assertEquals(tab.mGoodsList.get(0).getNum_iid(), started.getStringExtra("goodsId"));
    }

    @Test
    public void liveListPagesAndTellsWhatIsNotLive() throws Exception {
        // LiveFragment is added straight into the content frame with commitNow, outside the home
        // tab, so its views and first load start at once.
        LiveFragment live = new LiveFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        // The first page holds 10 streams and the second adds 2, making 12.
        TestServer.waitFor(() -> live.liveList.size() == 10);
        scrollToEnd(live.mRecyclerView);
        TestServer.waitFor(() -> live.liveList.size() == 12);
        // A further scroll is made and waited out, so no load is running when the row is tapped.
        scrollToEnd(live.mRecyclerView);
        TestServer.waitFor(() -> !live.mSmartRefreshLayout.isLoading());
        TestServer.tap(shownView(live.mRecyclerView, "主播11"));
        // Tapping a stream that is not live only shows this toast; no started intent is checked.
        assertEquals("暂未开播", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the home tab's recommended feed to show its first page of goods. */
    private HomeRecommendFragment feed() throws Exception {
        HomeFragment home = main.homeFragment;
        TestServer.waitFor(() -> home.fragments.size() == 3);
        // Index 0 of the home tab's fragments is the recommended feed.
        HomeRecommendFragment feed = (HomeRecommendFragment) home.fragments.get(0);
        // every section lands before the list is scrolled: one landing later moves the goods down
        TestServer.waitFor(() -> feed.goodsList.size() == 10 && !feed.mRefreshLayout.isLoading() && feed.videoList.size() == 1
                && feed.chosenActs.size() == 1 && feed.panicGoods.size() == 2 && feed.iconList.size() == 2
                && feed.hotActGoodsAdapter.getItemCount() == 2);
        return feed;
    }

    /**
     * Scrolls down by 100000 px, far past the list's content, which reaches its end and lets the
     * refresh layout load more. The waitFor calls with an always-true condition come before and
     * after, so whatever TestServer.waitFor does before testing its condition happens around the
     * jump.
     */
    private static void scrollToEnd(RecyclerView rv) throws Exception {
        TestServer.waitFor(() -> true);
        rv.scrollBy(0, 100_000);
        TestServer.waitFor(() -> true);
    }

    /** The direct child (or a view of a plain group) that shows this text, as the user sees it. */
    private static View shownView(ViewGroup root, String text) {
        // Searches children depth first and returns the first TextView whose text contains the
        // string. When the root is a RecyclerView, the direct child holding the match, the whole
        // row, is returned instead, so a tap goes to that row.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().contains(text)) return child;
            if (child instanceof ViewGroup) {
                View found = shownView((ViewGroup) child, text);
                if (found != null) return root instanceof RecyclerView ? child : found;
            }
        }
        // If nothing matches, a RecyclerView or a root without a parent throws with the text,
        // while a nested plain group returns null so its caller's loop goes on. For example,
        // shownView(list, "主播11") returns the row with that name or fails the test.
        if (root instanceof RecyclerView || root.getParent() == null) throw new AssertionError("not shown: " + text);
        return null;
    }

    private static List<Double> prices(HomeNavFragment tab) {
        List<Double> out = new ArrayList<>();
        // Parses each goods' zkFinalPrice in list order; a value that is not a number throws
        // NumberFormatException.
        for (GoodsInfo g : tab.mGoodsList) out.add(Double.parseDouble(g.getZkFinalPrice()));
        return out;
    }

    private static List<Double> sorted(List<Double> in) {
        List<Double> out = new ArrayList<>(in);
        // Sorts a copy in descending order and leaves the input unchanged, so [9.9, 30.0, 12.5]
        // gives [30.0, 12.5, 9.9]; a list equals its copy only when it is already non-increasing.
        out.sort(Collections.reverseOrder());
        return out;
    }
}
