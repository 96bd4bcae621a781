/*
 * Tests the oil card and gas station screens reached from the main screen's oil tab. Each test
 * creates a user, optionally with an oil card balance, logs it in through TestServer.logIn, then
 * opens either the oil tab or a station screen directly. The device position comes from the system
 * property amap.location, which tests set before the tab opens and settle clears. Location
 * permission is granted separately, and one test leaves it out to reach the failure tip. qr
 * renders a real QR bitmap so the capture screen decodes it through ZXing, and nextStarted follows
 * each started screen so the test can build it.
 */
package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solravo.app.model.LatLng;
import com.solravo.app.model.oil.OilStationDetailData;
import com.solravo.app.ui.capture.CaptureActivity;
import com.solravo.app.ui.yijiayou.GasStationDetailActivity;
import com.solravo.app.ui.yijiayou.GasStationListActivity;
import com.solravo.app.ui.yijiayou.GasStationListAdapter;
import com.solravo.app.ui.yijiayou.GasStationSearchActivity;
import com.solravo.app.ui.yijiayou.OilCardActivity;
import com.solravo.app.ui.yijiayou.OilCardDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import app.module.oilstation.OilStationFragment;
import app.util.UserPrefs;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import server.OilApi;
import server.Store;

/** Oil card and gas stations, from the main screen's oil tab; the position comes from the AMap stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OilTest {
    private Store store;
    private Application context;

    @After
    public void settle() {
        TestServer.settle();
        // Cleared so a position set by one test does not carry into the next.
        System.clearProperty("amap.location");
    }

    @Before
    public void setUp() {
        store = TestServer.get().store();
        context = ApplicationProvider.getApplicationContext();
    }

    @Test
    public void redeemingAScannedCardTopsUpTheBalance() throws Exception {
        Store.User user = logIn("13800000201", null);
        OilStationFragment tab = oilTab();
        TestServer.tap(tab.getView().findViewById(R.id.oilCardEntry));
        // The card screen is built from the intent the entry tap recorded on the main activity.
        OilCardActivity card = Robolectric.buildActivity(OilCardActivity.class, nextStarted(tab.requireActivity())).setup().get();
        TextView money = card.findViewById(R.id.money);
        // The tip row becomes visible once the card screen has loaded, so the balance read next is
        // the starting value.
        TestServer.waitFor(() -> card.findViewById(R.id.tipLl).getVisibility() == View.VISIBLE);
        String before = money.getText().toString();

        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        TestServer.tap(card.findViewById(R.id.startCapture));
        // The scan is started for a result; the capture screen is built from that same intent so
        // its result can be returned below.
        Intent scan = shadowOf(card).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ((ZXingView) capture.findViewById(R.id.ZXingView)).decodeQRCode(qr("https://m.mall.example/app/oilcard/index.html?ymCode=YM100001"));
        TestServer.waitFor(capture::isFinishing);
        // The capture screen's result code and intent are passed back to the card screen by hand,
        // as Robolectric does not deliver them.
        shadowOf(card).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Confirming the redeem dialog sends the card to the server.
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.item_sure));

        TestServer.waitFor(() -> !money.getText().toString().equals(before));
        // compareTo is used instead of equals so a different scale, such as 100 against 100.00,
        // still counts as equal.
        assertEquals(0, new BigDecimal("100").compareTo(OilApi.of(TestServer.get()).card(user).money));
        assertEquals(0, new BigDecimal("100").compareTo(new BigDecimal(money.getText().toString())));

        TestServer.tap(card.findViewById(R.id.tv_right));
        OilCardDetailActivity history = Robolectric.buildActivity(OilCardDetailActivity.class, nextStarted(card)).setup().get();
        RecyclerView lines = history.findViewById(R.id.rv);
        TestServer.waitFor(() -> lines.getChildCount() > 0);
        assertEquals("加油卡充值", ((TextView) lines.getChildAt(0).findViewById(R.id.orderTv)).getText().toString());

        TestServer.tap(card.findViewById(R.id.pay));
        // The pay button opens a goods screen with a fixed goods id.
        assertEquals("5230629252506342", nextStarted(card).getStringExtra("goodsId"));
    }

    @Test
    public void scanningAForeignCodeAsksToScanAgain() throws Exception {
        logIn("13800000206", null);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        ((ZXingView) capture.findViewById(R.id.ZXingView)).decodeQRCode(qr("https://shop.example/app/oilcard/index.html?ymCode=YM100002"));
        assertEquals(View.VISIBLE, capture.findViewById(R.id.reScan).getVisibility());
        assertEquals("轻触屏幕继续扫描", ((TextView) capture.findViewById(R.id.errorTipTv)).getText().toString());
    }

    @Test
    public void nearbyStationsAreListedNearestFirstAndOpenForFuel() throws Exception {
        // This user gets an oil card with 30 oil money, enough for a station to open.
        logIn("13800000202", "30");
        // The position is written as "latitude,longitude".
        System.setProperty("amap.location", "39.9087,116.3975");
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        OilStationFragment tab = oilTab();
        RecyclerView list = stationList(tab);
        TestServer.waitFor(() -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("中石化长安街加油站", ((TextView) first.findViewById(R.id.tv_yijiayou_title)).getText().toString());
        // The nearest station is 661 metres from the set position and shows as "661m".
        assertEquals("661m", ((TextView) first.findViewById(R.id.stationDistance)).getText().toString());

        TestServer.tap(first.findViewById(R.id.ll_go));
        Intent nav = nextStarted(tab.requireActivity());
        // The navigation link lists the destination as longitude first, then latitude.
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("https://uri.amap.com/navigation?to=116.396,39.912,"));

        TestServer.tap(first);
        Intent detail = nextStarted(tab.requireActivity());
        assertEquals(GasStationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G1001", ((OilStationDetailData) detail.getSerializableExtra("data")).getGasId());
        // The detail data carries the same distance as a number, which rounds to 661.
        assertEquals(661, Math.round(((OilStationDetailData) detail.getSerializableExtra("data")).getDistance()));

        GasStationDetailActivity station = Robolectric.buildActivity(GasStationDetailActivity.class, detail).setup().get();
        // The gun list is found by position, as the fourth child of the frame's first child, so
        // any layout change in that frame breaks this lookup.
        RecyclerView guns = (RecyclerView) ((ViewGroup) ((ViewGroup) station.findViewById(R.id.frameLayout)).getChildAt(0)).getChildAt(3);
        TestServer.waitFor(() -> guns.getChildCount() == 2);
        // Choosing the second of the two guns puts gunNo=2 into the pay URL checked below.
        TestServer.tap(guns.getChildAt(1));
        TestServer.tap(station.findViewById(R.id.sure));
        Intent pay = nextStarted(station);
        assertEquals(TestServer.get().baseUrl() + "oil/h5/pay?gasId=G1001&gunNo=2", pay.getStringExtra("data"));
    }

    @Test
    public void aStationDoesNotOpenWithoutOilMoney() throws Exception {
        // Zero oil money must give a top-up toast and start no activity.
        OilStationFragment tab = tapFirstStation("13800000208", "0");
        TestServer.waitFor(() -> "您的油米已不足，请充值后再次尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(tab.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void withoutTheOilCardAStationOffersTheCard() throws Exception {
        // With null oil money the user has no card, so tapping a station shows a tip dialog
        // offering the card.
        OilStationFragment tab = tapFirstStation("13800000209", null);
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("开通优米加油卡后才能加油", ((TextView) tip.findViewById(R.id.content)).getText().toString());
        TestServer.tap(tip.findViewById(R.id.sureTv));
        assertEquals(OilCardActivity.class.getName(), nextStarted(tab.requireActivity()).getComponent().getClassName());
    }

    /** Logs the user in with this oil money (null: no oil card), opens the oil tab here and taps its first station. */
    private OilStationFragment tapFirstStation(String mobile, String oilMoney) throws Exception {
        logIn(mobile, oilMoney);
        // The position and permission are set before the tab opens, since the tab resolves its
        // location when it starts.
        System.setProperty("amap.location", "39.9087,116.3975");
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        OilStationFragment tab = oilTab();
        RecyclerView list = stationList(tab);
        TestServer.waitFor(() -> list.getChildCount() > 0);
        TestServer.tap(list.getChildAt(0));
        return tab;
    }

    @Test
    public void stationsSortByPriceAndSearchByName() throws Exception {
        logIn("13800000204", null);
        // The station list gets its position directly as a LatLng in the "data" extra, without
        // going through the tab.
        GasStationListActivity stations = Robolectric.buildActivity(GasStationListActivity.class,
                new Intent(context, GasStationListActivity.class).putExtra("data", new LatLng(39.9087, 116.3975))).setup().get();
        RecyclerView list = stations.findViewById(R.id.fm_rcy);
        // Waits for all four stations and at least one laid-out row before any title is read.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        assertEquals("中石化长安街加油站", title(list, 0));
        TestServer.tap(stations.findViewById(R.id.type2Sort));
        // The sort popup's content view is itself the RecyclerView of choices; the second choice
        // sorts by price.
        RecyclerView choices = (RecyclerView) shadowOf(context).getLatestPopupWindow().getContentView();
        TestServer.waitFor(() -> choices.getChildCount() == 2);
        TestServer.tap(choices.getChildAt(1));
        // The price sort is done when the top station changes to the expected one; the last of the
        // four is also checked.
        TestServer.waitFor(() -> "壳牌前门加油站".equals(title(list, 0)));
        assertEquals("中化建国门加油站", ((GasStationListAdapter) list.getAdapter()).getData().get(3).getGasName());

        TestServer.tap(stations.findViewById(R.id.itemSearchEt));
        GasStationSearchActivity search = Robolectric.buildActivity(GasStationSearchActivity.class, nextStarted(stations)).setup().get();
        TabLayout tabs = search.findViewById(R.id.tabLayout);
        // The second tab searches stations by name.
        tabs.selectTab(tabs.getTabAt(1));
        ((EditText) search.findViewById(R.id.item_search_et)).setText("复兴门");
        TestServer.tap(search.findViewById(R.id.act_search_search));
        // The results live in the first child of the frame layout.
        RecyclerView found = ((ViewGroup) search.findViewById(R.id.frameLayout)).getChildAt(0).findViewById(R.id.fm_rcy);
        TestServer.waitFor(() -> found.getChildCount() == 1);
        assertEquals("中石油复兴门加油站", title(found, 0));
    }

    @Test
    public void destinationTipsLeadToTheStationsNearThem() throws Exception {
        logIn("13800000207", null);
        GasStationSearchActivity search = Robolectric.buildActivity(GasStationSearchActivity.class,
                new Intent(context, GasStationSearchActivity.class).putExtra("data", new LatLng(39.9087, 116.3975))).setup().get();
        ((EditText) search.findViewById(R.id.item_search_et)).setText("北京");
        TestServer.tap(search.findViewById(R.id.act_search_search));
        ViewGroup panels = search.findViewById(R.id.frameLayout);
        // Destination tips fill the second panel, while station results fill the first.
        RecyclerView tips = panels.getChildAt(1).findViewById(R.id.fm_rcy);
        TestServer.waitFor(() -> tips.getChildCount() == 2);
        View station = tips.getChildAt(1);
        assertEquals("北京站", ((TextView) station.findViewById(R.id.tipName)).getText().toString());
        // The tip's distance from the given position is shown in kilometres with two decimals.
        assertEquals("2.59km", ((TextView) station.findViewById(R.id.tipDistance)).getText().toString());

        // Tapping a tip lists the stations near that place in the first panel.
        TestServer.tap(station);
        RecyclerView found = panels.getChildAt(0).findViewById(R.id.fm_rcy);
        TestServer.waitFor(() -> found.getChildCount() > 0);
        assertEquals("中化建国门加油站", title(found, 0));
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_yijiayou_title)).getText().toString();
    }

    @Test
    public void withoutLocationPermissionTheTabAsksToTurnLocationOn() throws Exception {
        logIn("13800000203", null);
        System.setProperty("amap.location", "39.9087,116.3975");
        OilStationFragment tab = oilTab();
        TextView tip = tab.getView().findViewById(R.id.locationTip);
        // Without the location permission the tab shows its failure tip and creates no child
        // fragment, as the size check below confirms.
        TestServer.waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("定位失败，请开启定位后重试", tip.getText().toString());
        assertEquals(0, tab.getChildFragmentManager().getFragments().size());
    }

    /** A new user, logged in as UserPrefs.login does after a server log-in; with oil money when given. */
    private Store.User logIn(String phone, String oilMoney) {
        Store.User user = store.newUser(phone);
        // With oil money the user is marked as an oil user and its card balance is set; with null
        // it has no card.
        if (oilMoney != null) {
            user.isOil = "1";
            OilApi.of(TestServer.get()).card(user).money = new BigDecimal(oilMoney);
        }
        TestServer.logIn(user);
        return user;
    }

    /** The main screen on its oil tab. */
    private static OilStationFragment oilTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.youmi_oilcard);
        // Waits with a condition that already holds, only for the work waitFor runs before
        // returning, so the tab switch can happen before the fragments are searched.
        TestServer.waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OilStationFragment) return (OilStationFragment) f;
        }
        // Fails the test if the main screen has no oil fragment attached.
        throw new AssertionError("no oil tab");
    }

    private static RecyclerView stationList(OilStationFragment tab) throws Exception {
        // The tab adds its first child fragment only once the location is resolved; that
        // fragment's view holds the station list.
        TestServer.waitFor(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        return tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.fm_rcy);
    }

    private static Intent nextStarted(android.app.Activity from) throws Exception {
        Intent[] started = new Intent[1];
        TestServer.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The picture a camera would see of a QR code with this text. */
    private static Bitmap qr(String text) throws Exception {
        // Encodes the text as a 240 by 240 module matrix.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            // Set modules become opaque black and the rest opaque white, stored row by row at
            // index y * width + x as createBitmap expects.
            for (int x = 0; x < m.getWidth(); x++) pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        }
        return Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
