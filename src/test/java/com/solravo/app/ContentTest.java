/*
 * Robolectric tests that drive the real screens for content features against an in-process
 * TestServer, whose Store holds users, comments, likes and posts. Each test logs in a new user by
 * mobile number, opens activities with Robolectric, taps views through TestServer.tap and polls
 * with TestServer.waitFor until the UI or the Store reaches the expected state, then asserts on
 * both. setUp takes the server's Store before each test, and settle calls TestServer.settle after
 * each one. The private helpers log in, open the comment dialogs, find fragments by class and type
 * comment text.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.solravo.app.ui.cicle.CiclePublishActivity;
import com.solravo.app.ui.college.detail.SubjectDetailActivity;
import com.solravo.app.ui.college.list.CollegeSubjectActivity;
import com.solravo.app.ui.fragment.FindFragment;
import com.solravo.app.ui.fragment.my.MyCircleActivity;
import com.solravo.app.ui.my.MyPublishMaterialActivity;
import com.solravo.app.ui.video.clip.VideoClipListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.circle.CircleRecommendFragment;
import app.college.subject.detail.SubjectTableFragment2;
import app.ui.dialog.CommentDialog;
import app.ui.dialog.InputCommentDialog;
import app.util.UserPrefs;
import app.video.VideoUtils;
import server.ContentApi;
import server.Store;

/** Content: publicity material, life circle, business college, short videos and their comments. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    private Store store;

    @After
    public void settle() {
        TestServer.settle();
    }

    @Before
    public void setUp() {
        // Tests read and change server data through this store, for example
        // ContentApi.state(store).comments.
        store = TestServer.get().store();
    }

    @Test
    public void commentingOnAShortVideo() throws Exception {
        // Level 1 is enough to comment; commentingNeedsVip shows that level 0 is refused.
        Store.User user = logIn("13800001501", 1);
        Dialog[] dialogs = openCommentInput();
        post(dialogs[1], "拍得真好");
        TextView title = dialogs[0].findViewById(R.id.title);
        // The wait needs both the comments dialog title to count one comment and the input dialog
        // to close, which together show the post came back from the server.
        TestServer.waitFor(() -> "共1条评论".equals(title.getText().toString()) && !dialogs[1].isShowing());
        // The newest stored comment is the last in the list. Its text is checked for the posted
        // words and for the JSON user_id of the logged-in user, so the server must have credited
        // it to this user.
        Object stored = ContentApi.state(store).comments.get(ContentApi.state(store).comments.size() - 1);
        assertTrue(stored.toString().contains("拍得真好") && stored.toString().contains("\"user_id\":" + user.id));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        logIn("13800001502", 1);
        int before = ContentApi.state(store).comments.size();
        Dialog[] dialogs = openCommentInput();
        // Whitespace-only text counts as empty. The toast is asserted without any waitFor, right
        // after the tap, and the stored comment count must not change.
        post(dialogs[1], "   ");
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ContentApi.state(store).comments.size());
    }

    @Test
    public void commentingNeedsVip() throws Exception {
        logIn("13800001503", 0);
        Dialog[] dialogs = openCommentInput();
        post(dialogs[1], "想评论");
        Dialog[] tip = new Dialog[1];
        // The latest dialog is captured inside the poll. Requiring its dialog_tip_content view
        // means that a latest dialog without that view does not end the wait.
        TestServer.waitFor(() -> (tip[0] = ShadowDialog.getLatestDialog()) != null && tip[0].isShowing()
                && tip[0].findViewById(R.id.dialog_tip_content) != null);
        assertEquals("评论功能暂时只对VIP开放", ((TextView) tip[0].findViewById(R.id.dialog_tip_content)).getText().toString());
    }

    @Test
    public void aSensitiveWordIsRefused() throws Exception {
        logIn("13800001504", 1);
        int before = ContentApi.state(store).comments.size();
        Dialog[] dialogs = openCommentInput();
        // The server refuses this text with the sensitive-word message, and the unchanged count
        // shows that nothing was stored.
        post(dialogs[1], "含有违禁词的评论");
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("评论失败 涉及敏感词", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ContentApi.state(store).comments.size());
    }

    @Test
    public void likingAndSharingAShortVideo() throws Exception {
        Store.User user = logIn("13800001508", 0);
        VideoClipListActivity screen = Robolectric.buildActivity(VideoClipListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The first child of bottomViewParent holds the clip's buttons: child 1 is like, 2 opens
        // comments (see openCommentInput) and 3 is share.
        ViewGroup bottom = (ViewGroup) ((ViewGroup) MeTest.item(list, 0).findViewById(R.id.bottomViewParent)).getChildAt(0);
        TextView like = (TextView) bottom.getChildAt(1), share = (TextView) bottom.getChildAt(3);
        String likes = like.getText().toString(), shares = share.getText().toString();
        TestServer.tap(like);
        TestServer.tap(share);
        TestServer.waitFor(() -> !likes.equals(like.getText().toString()) && !shares.equals(share.getText().toString()));
        assertTrue(ContentApi.state(store).likes.get("1").contains(user.id));
        // Labels read like "点赞 12", where substring(3) skips the two label characters and the
        // space. Each count must rise by exactly one.
        assertEquals("点赞 " + (Integer.parseInt(likes.substring(3)) + 1), like.getText().toString());
        assertEquals("分享 " + (Integer.parseInt(shares.substring(3)) + 1), share.getText().toString());
    }

    @Test
    public void aTapOnAClipLikedInAnEarlierSessionUnlikesIt() throws Exception {
        Store.User user = logIn("13800001509", 0);
        // Seeds a like on clip "1" before the screen opens, so the list must load the liked state
        // from the server for the tap to remove it.
        ContentApi.state(store).likes.computeIfAbsent("1", k -> new java.util.HashSet<>()).add(user.id);
        VideoClipListActivity screen = Robolectric.buildActivity(VideoClipListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView like = (TextView) ((ViewGroup) ((ViewGroup) MeTest.item(list, 0).findViewById(R.id.bottomViewParent)).getChildAt(0)).getChildAt(1);
        String likes = like.getText().toString();
        TestServer.tap(like);
        TestServer.waitFor(() -> !likes.equals(like.getText().toString()));
        assertFalse(ContentApi.state(store).likes.get("1").contains(user.id));
        assertEquals("点赞 " + (Integer.parseInt(likes.substring(3)) - 1), like.getText().toString());
    }

    @Test
    public void browsingAndSavingPublicityMaterial() throws Exception {
        logIn("13800001505", 0);
        FindFragment find = openFindTab();
        // The page view exists only once the fragment is created, so the wait comes before any
        // lookup in it.
        TestServer.waitFor(() -> find.fragments.get(0).getView() != null);
        View page = find.fragments.get(0).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The material list starts with 4 items and must show 2 after the second tab is chosen.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 4);
        TestServer.tap(((TabLayout) page.findViewById(R.id.tab)).getTabAt(1).view);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View material = MeTest.item(list, 0);
        // Saving material writes to storage, so both storage permissions are granted before share
        // is tapped.
        shadowOf(find.requireActivity().getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestServer.tap(material.findViewById(R.id.share));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(2131231457));
        TestServer.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) find.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The save flow also leaves text on the clipboard, and this checks it against the
        // material's expected text.
        assertEquals("爆款零食一图看懂", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        MyPublishMaterialActivity mine = Robolectric.buildActivity(MyPublishMaterialActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        // The list opened with extra type 1 must load 2 entries, the first with the expected copy
        // text.
        TestServer.waitFor(() -> mine.adapter.getData().size() == 2);
        assertEquals("宣传文案：好物分享给好友", mine.adapter.getData().get(0).getContent());
    }

    @Test
    public void recommendedGoodsAndPublishingAPostToMyPosts() throws Exception {
        Store.User user = logIn("13800001506", 0);
        FindFragment find = openFindTab();
        // Tab 1 of Find is the recommended-goods fragment, read from find.fragments at the same
        // index.
        TestServer.tap(find.mTabLayout.getTabAt(1).view);
        CircleRecommendFragment goods = (CircleRecommendFragment) find.fragments.get(1);
        TestServer.waitFor(() -> goods.goodsAdapter != null && goods.goodsAdapter.getData().size() == 3);
        assertEquals("99.00", goods.goodsAdapter.getData().get(1).getPrice());
        View row = MeTest.item(goods.mRecyclerView, 1);
        assertEquals("蓝牙耳机", ((TextView) row.findViewById(R.id.goodsTitle)).getText().toString());
        // The picture loads asynchronously, so the row is polled until goodsPic has a drawable.
        TestServer.waitFor(() -> ((android.widget.ImageView) row.findViewById(R.id.goodsPic)).getDrawable() != null);
        // its share screen, as the row's share opens it with the product id
        com.solravo.app.share.ui.GoodsShareActivity share = Robolectric.buildActivity(com.solravo.app.share.ui.GoodsShareActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), com.solravo.app.share.ui.GoodsShareActivity.class)
                        .putExtra("id", "502").putExtra("type", 1)).setup().get();
        // The share screen is started directly with product id 502 and type 1 rather than through
        // the row, and it must load the same title.
        TestServer.waitFor(() -> "蓝牙耳机".contentEquals(share.goodsTitleTv.getText()));
        assertEquals("月销1.2w+", share.saleSizeTv.getText().toString());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CiclePublishActivity.class)
                .putExtra("product_id", "502").putExtra("order_id", "9001").putExtra("order_type", 1);
        CiclePublishActivity publish = Robolectric.buildActivity(CiclePublishActivity.class, intent).setup().get();
        // The publish screen must hold two images for product 502 before any text is entered.
        TestServer.waitFor(() -> publish.imageBeans.size() == 2);
        publish.mContentEt.setText("耳机音质很好");
        TestServer.tap(publish.findViewById(R.id.publishTv));
        TestServer.waitFor(publish::isFinishing);
        // Publishing must finish the screen with RESULT_PUBLISHED. The post must then show in
        // MyCircleActivity and be the last circle in the store, with this text and this user's id.
        assertEquals(CiclePublishActivity.RESULT_PUBLISHED, shadowOf(publish).getResultCode());
        MyCircleActivity mine = Robolectric.buildActivity(MyCircleActivity.class).setup().get();
        TestServer.waitFor(() -> mine.mCicleAdapter.getData().size() == 1);
        assertEquals("502", mine.mCicleAdapter.getData().get(0).getProduct_id());
        assertEquals("耳机音质很好", ContentApi.state(store).circles.get(ContentApi.state(store).circles.size() - 1)
                .get("content").getAsString());
        assertEquals(user.id, ContentApi.state(store).circles.get(ContentApi.state(store).circles.size() - 1)
                .get("user_id").getAsLong());
    }

    @Test
    public void watchingACourseStoresItsProgress() throws Exception {
        logIn("13800001507", 0);
        CollegeSubjectActivity college = Robolectric.buildActivity(CollegeSubjectActivity.class).setup().get();
        RecyclerView subjects = college.findViewById(R.id.rcy);
        TestServer.waitFor(() -> subjects.getAdapter().getItemCount() == 2);
        TestServer.tap(MeTest.item(subjects, 0));
        SubjectDetailActivity detail = Robolectric.buildActivity(SubjectDetailActivity.class,
                shadowOf(college).getNextStartedActivity()).setup().get();
        SubjectTableFragment2[] table = new SubjectTableFragment2[1];
        // The table fragment is searched for on every poll because it may appear after setup; the
        // wait also needs its list to hold 3 rows.
        TestServer.waitFor(() -> (table[0] = fragment(detail.getSupportFragmentManager(), SubjectTableFragment2.class)) != null
                && table[0].getView() != null && ((RecyclerView) table[0].getView().findViewById(R.id.layout_rcy)).getAdapter().getItemCount() == 3);
        TestServer.tap(((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).view);
        RecyclerView rows = table[0].getView().findViewById(R.id.layout_rcy);
        TestServer.tap(MeTest.item(rows, 1));
        TestServer.waitFor(() -> VideoUtils.Companion.getProgressList().size() == 1);
        // Tapping the second row must record one progress entry in VideoUtils, for product 601 at
        // play position 1.
        assertEquals(601, VideoUtils.Companion.getProgressList().get(0).getProductId());
        assertEquals(1, VideoUtils.Companion.getProgressList().get(0).getPlayPosition());
    }

    @Test
    public void buyingAPaidCourseWithTheBalance() throws Exception {
        // This user is built by hand to set a balance of 20000 and a pay password; level_id is
        // left unset.
        Store.User user = store.newUser("13800001508");
        user.balance = 20000;
        user.pay_password = "123456";
        TestServer.logIn(user);
        CollegeSubjectActivity college = Robolectric.buildActivity(CollegeSubjectActivity.class).setup().get();
        RecyclerView subjects = college.findViewById(R.id.rcy);
        TestServer.waitFor(() -> subjects.getAdapter().getItemCount() == 2);
        View paid = MeTest.item(subjects, 1);
        // The paid course row shows both prices, 99.00 and 199.00, in one label.
        assertEquals("¥99.00 ¥199.00", ((TextView) paid.findViewById(R.id.tvPrice)).getText().toString());
        TestServer.tap(paid);
        SubjectDetailActivity detail = Robolectric.buildActivity(SubjectDetailActivity.class,
                shadowOf(college).getNextStartedActivity()).setup().get();
        TextView buy = detail.findViewById(R.id.videoStatusBtn);
        TestServer.waitFor(() -> "立即购买".contentEquals(buy.getText()));
        TestServer.tap(buy);
        Dialog[] pay = new Dialog[1];
        TestServer.waitFor(() -> (pay[0] = ShadowDialog.getLatestDialog()) instanceof app.ui.dialog.PayChannelDialog && pay[0].isShowing());
        TestServer.tap(pay[0].findViewById(R.id.dialog_pay_pay));
        ((app.ui.dialog.PasswordInputDialog) ShadowDialog.getLatestDialog()).passwordView.setText("123456");
        // No tap follows the password text, so entering it must submit the payment. The balance is
        // in cents, so the ¥99.00 price takes 9900 and leaves 10100.
        TestServer.waitFor(() -> user.balance == 20000 - 9900);
        // the paid course is the user's now
        RecyclerView again = Robolectric.buildActivity(CollegeSubjectActivity.class).setup().get().findViewById(R.id.rcy);
        TestServer.waitFor(() -> again.getAdapter().getItemCount() == 2);
        // The list comes from a new CollegeSubjectActivity, so the 已购买 label reflects the purchase
        // as the server now reports it.
        assertEquals("已购买", ((TextView) MeTest.item(again, 1).findViewById(R.id.tvPrice)).getText().toString());
    }

    /** A user logged in as UserPrefs.login does after a server log-in; level 0 is not VIP. */
    private Store.User logIn(String mobile, int level) {
        Store.User user = store.newUser(mobile);
        // level_id is set before TestServer.logIn so that the logged-in session carries the level.
        user.level_id = level;
        TestServer.logIn(user);
        return user;
    }

    /** Opens the short videos, their first clip's comments, and the comment input: {comments, input}. */
    private Dialog[] openCommentInput() throws Exception {
        VideoClipListActivity screen = Robolectric.buildActivity(VideoClipListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        ViewGroup bottom = (ViewGroup) ((ViewGroup) MeTest.item(list, 0).findViewById(R.id.bottomViewParent)).getChildAt(0);
        // Child 2 of the bottom bar opens the CommentDialog.
        TestServer.tap(bottom.getChildAt(2));
        Dialog[] d = new Dialog[2];
        TestServer.waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) instanceof CommentDialog && d[0].isShowing());
        TestServer.tap(d[0].findViewById(R.id.inputComment));
        // The input dialog is read right after the tap with no wait, so it must open
        // synchronously.
        d[1] = ShadowDialog.getLatestDialog();
        assertTrue(d[1] instanceof InputCommentDialog);
        return d;
    }

    /** The main screen on its tab 3 (发现). */
    private static FindFragment openFindTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_notifications);
        FindFragment[] find = new FindFragment[1];
        // Selecting navigation_notifications brings up the Find tab. The wait needs the fragment
        // to be found and its TabLayout to be built with 2 tabs.
        TestServer.waitFor(() -> (find[0] = fragment(main.getSupportFragmentManager(), FindFragment.class)) != null
                && find[0].mTabLayout != null && find[0].mTabLayout.getTabCount() == 2);
        return find[0];
    }

    @SuppressWarnings("unchecked")
    private static <T> T fragment(FragmentManager fm, Class<T> type) {
        // Returns the first fragment of the class that the manager holds right now, or null;
        // callers poll it inside waitFor.
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    private static void post(Dialog input, String text) {
        ((EditText) input.findViewById(R.id.inputEt)).setText(text);
        // Only the send button is tapped; whether anything reaches the server is left to the
        // dialog's own checks.
        TestServer.tap(input.findViewById(R.id.postMsg));
    }
}
