package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.ui.video.clip.VideoClipListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.CommentDialog;
import app.ui.dialog.InputCommentDialog;
import app.util.UserPrefs;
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
        app.util.AppUtils.lastClickTime = 0;
        store = TestServer.get().store();
    }

    @Test
    public void commentingOnAShortVideo() throws Exception {
        Store.User user = logIn("13800001501", 1);
        Dialog[] dialogs = openCommentInput();
        post(dialogs[1], "拍得真好");
        TextView title = dialogs[0].findViewById(R.id.title);
        TestServer.waitFor(() -> "共1条评论".equals(title.getText().toString()) && !dialogs[1].isShowing());
        Object stored = ContentApi.state(store).comments.get(ContentApi.state(store).comments.size() - 1);
        assertTrue(stored.toString().contains("拍得真好") && stored.toString().contains("\"user_id\":" + user.id));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        logIn("13800001502", 1);
        int before = ContentApi.state(store).comments.size();
        Dialog[] dialogs = openCommentInput();
        post(dialogs[1], "   ");
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        TestServer.waitFor(() -> true);
        assertEquals(before, ContentApi.state(store).comments.size());
    }

    @Test
    public void commentingNeedsVip() throws Exception {
        logIn("13800001503", 0);
        Dialog[] dialogs = openCommentInput();
        post(dialogs[1], "想评论");
        Dialog[] tip = new Dialog[1];
        TestServer.waitFor(() -> (tip[0] = ShadowDialog.getLatestDialog()) != null && tip[0].isShowing()
                && tip[0].findViewById(R.id.dialog_tip_content) != null);
        assertEquals("评论功能暂时只对VIP开放", ((TextView) tip[0].findViewById(R.id.dialog_tip_content)).getText().toString());
    }

    @Test
    public void aSensitiveWordIsRefused() throws Exception {
        logIn("13800001504", 1);
        int before = ContentApi.state(store).comments.size();
        Dialog[] dialogs = openCommentInput();
        post(dialogs[1], "含有违禁词的评论");
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("评论失败 涉及敏感词", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ContentApi.state(store).comments.size());
    }

    /** A user logged in as UserPrefs.login does after a server log-in; level 0 is not VIP. */
    private Store.User logIn(String mobile, int level) {
        Store.User user = store.newUser(mobile);
        user.level_id = level;
        UserPrefs.login(JSON.parseObject(store.info(user, store.login(user)).toString(), UserInfo.class), true);
        return user;
    }

    /** Opens the short videos, their first clip's comments, and the comment input: {comments, input}. */
    private Dialog[] openCommentInput() throws Exception {
        VideoClipListActivity screen = Robolectric.buildActivity(VideoClipListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ViewGroup bottom = (ViewGroup) ((ViewGroup) list.getChildAt(0).findViewById(R.id.bottomViewParent)).getChildAt(0);
        bottom.getChildAt(2).performClick();
        Dialog[] d = new Dialog[2];
        TestServer.waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) instanceof CommentDialog && d[0].isShowing());
        d[0].findViewById(R.id.inputComment).performClick();
        d[1] = ShadowDialog.getLatestDialog();
        assertTrue(d[1] instanceof InputCommentDialog);
        return d;
    }

    private static void post(Dialog input, String text) {
        ((EditText) input.findViewById(R.id.inputEt)).setText(text);
        input.findViewById(R.id.postMsg).performClick();
    }
}
