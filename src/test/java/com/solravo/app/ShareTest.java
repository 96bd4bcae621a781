package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.solravo.app.model.ShareViewData;
import com.solravo.app.share.ui.GoodsShareActivity;
import com.solravo.app.share.ui.NewInviteShareActivity;
import com.solravo.app.share.ui.ShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.ui.anyview.shareview.ShareViewManager;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import server.StubServer;
import server.Store;

/**
 * Sharing: a goods poster (its QR code, saving to the gallery), the invite and course posters, the generated
 * share picture. Robolectric's legacy graphics draw no pixels of a view, so a poster's QR code is read from the
 * bitmap the code makes before it is drawn onto the poster. (Native graphics would run this class in a sandbox of
 * its own, with a second stand-in server that cannot take the port.)
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private Store store;
    private SharedPref prefs;

    @Before
    public void setUp() {
        store = TestServer.get().store();
        prefs = SharedPref.getInstance(ApplicationProvider.getApplicationContext());
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Gallery.saved.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    @Test
    public void goodsPosterCarriesTheShareLinkAndIsSavedToTheGallery() throws Exception {
        Store.User user = logIn("13800014001");
        // as the detail screen's share button starts it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GoodsShareActivity.class)
                .putExtra("id", "6100001").putExtra("type", 1);
        GoodsShareActivity share = Robolectric.buildActivity(GoodsShareActivity.class, intent).setup().get();
        TestServer.waitFor(() -> share.mainBitmap != null);
        assertEquals("连衣裙 示例商品01", share.goodsTitleTv.getText().toString());
        String link = TestServer.get().baseUrl() + "s/goods/901?code=" + user.invitation_code;
        assertEquals(link, qr(drawn(share.qrCodeImage)));
        assertEquals(share.mainBitmap, drawn(share.shareImage));

        TestServer.tap(share.findViewById(R.id.share_kongjian_ll));
        // no goods picture is chosen: the poster alone goes to the gallery
        TestServer.waitFor(() -> Gallery.saved.size() == 1 && Gallery.saved.get(0).length() > 0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteAndCoursePostersCarryTheirLinks() throws Exception {
        Store.User user = logIn("13800014002");
        NewInviteShareActivity invite = open(15, 0);
        TestServer.waitFor(() -> invite.shareBitmap != null);
        assertEquals(invite.shareBitmap, drawn(invite.shareDelegate.mShowADView));
        assertEquals("https://m.mallapp.example/app/invite", qr(drawn(invite.shareDelegate.mErWeiMaIv)));
        LinearLayout tiles = invite.shareDelegate.mAdView.findViewById(R.id.invite_friend_invite_code);
        assertEquals(user.invitation_code.length() * 2 - 1, tiles.getChildCount());

        // the course's share card, as the course page's share button opens it; WeChat is not installed,
        // and the code's share listener shows nothing of it
        NewInviteShareActivity course = open(6, 1);
        TestServer.waitFor(() -> course.shareBitmap != null);
        assertEquals(TestServer.get().baseUrl() + "s/course/1?code=" + user.invitation_code, qr(drawn(course.shareDelegate.mErWeiMaIv)));
        TestServer.tap(course.findViewById(R.id.act_my_invite_friend_share_wx));
        assertNull(shadowOf(course).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void meiTuanSharePictureGetsItsQrCodeAndTheScreenClosesWhenTheBackgroundFails() throws Exception {
        logIn("13800014003");
        String channel = "https://m.mallapp.example/meituan/channel?id=7";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShareActivity.class)
                .putExtra("data", new ShareViewData(Collections.singletonList(channel)));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        TestServer.waitFor(() -> qrView() != null && qrView().getDrawable() != null);
        assertEquals(channel, qr(drawn(qrView())));
        // the background's address is only the app's version name: it does not load, no picture is made, and
        // the screen closes when the countdown ends
        long end = System.currentTimeMillis() + 9_000;
        while (!share.isFinishing() && System.currentTimeMillis() < end) TestServer.waitFor(() -> true);
        assertTrue(share.isFinishing());
    }

    @Test
    public void aThemePictureThatFailsToLoadLeavesTheCardAsItStandsForSaving() throws Exception {
        logIn("13800014004");
        StubServer server = TestServer.get();
        StubServer.Handler img = server.handler("img/*");
        server.route("img/*", c -> {
            throw new IllegalStateException("no picture"); // answered with status 500
        });
        com.bumptech.glide.Glide.tearDown();
        try {
            NewInviteShareActivity invite = open(15, 0);
            LinearLayout tiles = invite.shareDelegate.mAdView.findViewById(R.id.invite_friend_invite_code);
            TestServer.waitFor(() -> tiles.getChildCount() > 0);
            // the theme picture's load fails with no call back; give it time
            Thread.sleep(2000);
            TestServer.waitFor(() -> true);
            assertNull(invite.shareBitmap);
            assertNull(invite.shareDelegate.mShowADView.getDrawable());
            TestServer.tap(invite.findViewById(R.id.act_my_invite_friend_download));
            TestServer.waitFor(() -> Gallery.saved.size() == 1 && Gallery.saved.get(0).length() > 0);
        } finally {
            server.route("img/*", img);
        }
    }

    @Test
    public void aPictureThatFailsToDownloadIsSkippedAndTheNextIsSaved() throws Exception {
        String base = TestServer.get().baseUrl();
        app.util.ImageLoader2.getInstance().saveImagesFromUrls(ApplicationProvider.getApplicationContext(),
                java.util.Arrays.asList(base + "no/such/picture.png", base + "img/material3b.png"));
        TestServer.waitFor(() -> Gallery.saved.size() == 1 && Gallery.saved.get(0).length() > 0);
    }

    private NewInviteShareActivity open(int type, long id) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewInviteShareActivity.class)
                .putExtra("type", type).putExtra("id", id);
        return Robolectric.buildActivity(NewInviteShareActivity.class, intent).setup().get();
    }

    private static ImageView qrView() throws Exception {
        java.lang.reflect.Field f = ShareViewManager.class.getDeclaredField("shareView");
        f.setAccessible(true);
        Object view = f.get(ShareViewManager.Companion.getInstance());
        return view == null ? null : ((app.ui.anyview.shareview.BaseShareView) view).view.findViewById(R.id.qrCodeIv);
    }

    private static Bitmap drawn(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * The text of the QR code in a picture the code made, or null. Read as a pure barcode (module by module): the
     * reader's search for finder patterns misses about one in 170 of these codes, which change with each run's port
     * and invitation code (e.g. http://127.0.0.1:43371/s/goods/901?code=4TEAGG), on any machine.
     */
    private static String qr(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                            new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), px))),
                    Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /** A server session for the user and the cached config, stored in the app's prefs as a start and log-in leave them. */
    private Store.User logIn(String phone) {
        Store.User user = store.newUser(phone);
        TestServer.putSession(user);
        prefs.putString("config", store.seed().get("config").toString());
        return user;
    }

    /** The device's gallery (MediaStore): each inserted picture is a file. */
    public static class Gallery extends ContentProvider {
        static final List<File> saved = Collections.synchronizedList(new ArrayList<>());

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File f = new File(getContext().getCacheDir(), "gallery-" + System.nanoTime() + "-" + values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
            synchronized (saved) {
                saved.add(f);
                return ContentUris.withAppendedId(uri, saved.size() - 1);
            }
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(saved.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
