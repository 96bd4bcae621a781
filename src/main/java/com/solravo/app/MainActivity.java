/*
 * Hosts the app's five main pages in a ViewPager driven by a bottom navigation bar. It also runs
 * the app-update, notification-permission and clipboard-search prompts through the shared
 * DialogManager. initData first loads user data and config through the presenter, then builds the
 * pages before wiring the bar. It subscribes to download events on the "data" tag and either
 * reuses versionInfo or asks the presenter to check the version, whose result returns through
 * handleVersionInfo. Tab indexes 0 to 4 line up across the fragment list, navigationIds,
 * navigationIcons and tabIdForIndex, so all four must change together.
 */
package com.solravo.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.LiveUserInfo;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.model.bean.VersionInfo;
import com.solravo.app.service.AppService;
import com.solravo.app.ui.fragment.FindFragment;
import com.solravo.app.ui.fragment.GiftFragment;
import com.solravo.app.ui.fragment.HomeFragment;
import com.solravo.app.ui.fragment.my.MyFragment;
import com.solravo.app.ui.search.SearchResultActivity;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.NoScrollViewPager;

import app.module.oilstation.OilStationFragment;
import app.push.UMManager;
import app.presenter.MainPresent;
import app.ui.dialog.ApkDownloadDialog;
import app.ui.dialog.NewVersionDialog;
import app.ui.dialog.PushTipDialog;
import app.ui.dialog.SearchDialog;
import app.util.AppUtils;
import app.util.BottomNavHelper;
import app.util.CacheUtils;
import app.util.DialogManager;
import app.util.LoginUtils;
import app.util.LoopLogger;
import app.util.RxBusHelper;
import app.util.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.home.adapter.FragmentListAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<MainPresent> {
    /**
     * Tab index read from the "toFm" extra in onNewIntent; -1 means no tab was requested.
     */
    public int targetFragmentIndex;

    @BindView(R.id.vp)
    public NoScrollViewPager vp;

    @BindView(R.id.bottomNavigationView)
    public BottomNavigationView bottomNavigationView;

    public HomeFragment homeFragment;
    public FindFragment findFragment;

    /**
     * Icon given to the home item when it is selected; updateHomeIcon switches it between the
     * active and back-to-top variants, and the navigation listener compares it with icon_home_back
     * to pick the title and decide on scroll-to-top.
     */
    public int homeIconRes = R.mipmap.icon_home_active;
    /**
     * True while home is the selected tab; updateNavigationIcons clears it whenever another tab is
     * chosen, so updateHomeIcon only repaints the home item while it is showing as selected.
     */
    public boolean isHomeAtTop = true;

    /**
     * Menu item ids in page order; index i here is page i in initViewPager and in tabIdForIndex.
     */
    public int[] navigationIds = {
            R.id.navigation_home,
            R.id.navigation_dashboard,
            R.id.youmi_oilcard,
            R.id.navigation_notifications,
            R.id.navigation_person
    };

    /**
     * Inactive icons by the same index, restored by updateNavigationIcons for every tab except the
     * chosen one and index 2.
     */
    public int[] navigationIcons = {
            R.mipmap.home,
            R.mipmap.gift,
            R.drawable. icon_video,
            R.mipmap.find,
            R.mipmap.my
    };



    public NewVersionDialog updateDialog;
    public SearchDialog searchDialog;
    public PushTipDialog permissionDialog;
    public ApkDownloadDialog progressDialog;
    /**
     * Last version payload passed to handleVersionInfo; showUpdateDialog, downloadApp and
     * showProgressDialog read its fields.
     */
    public VersionInfo versionInfo;
    /**
     * Package file delivered by the finished-download event, kept so the progress dialog's action
     * and onActivityResult can retry installing it.
     */
    public File apkFile;

    /**
     * Holds the delayed clipboard check started in onStart so its own callback can dispose and
     * clear it.
     */
    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresent createPresenter() {
        // The presenter is built around the shared App.currentUser, which this activity also reads
        // and restores directly.
        return new MainPresent(App.currentUser);
    }

    private void initBottomNavigation() {
        // A null tint list keeps the drawables' own colours, since selection is shown by swapping
        // icons in code rather than by tinting.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);
        BottomNavHelper.disableShiftMode(bottomNavigationView, context);
        // Selecting home here runs navigationListener, which calls vp.setCurrentItem, so the pager
        // needs its adapter first; initData therefore calls initViewPager before this method.
        bottomNavigationView.setSelectedItemId(R.id.navigation_home);
    }

    private void initViewPager() {
        homeFragment = new HomeFragment();

        List<Fragment> list = new ArrayList<>();
        list.add(homeFragment);
        list.add(new GiftFragment());
        list.add(new OilStationFragment());
        list.add(new FindFragment());
        list.add(new MyFragment());

        FragmentListAdapter mAdapter = new FragmentListAdapter(getSupportFragmentManager(), list);
        vp.setAdapter(mAdapter);
        // With five pages, a limit of 4 keeps every page alive once created, so switching tabs
        // never recreates a fragment.
        vp.setOffscreenPageLimit(4);
        vp.setScroll(false);
    }

    /**
     * Offers a search for the clipboard text only when it is non-empty, differs from the text last
     * offered (stored under "search_key") and is not in the "history" list. Example: copying
     * "phone case" shows the dialog once; a later onStart with the same clipboard shows nothing.
     */
    private void checkSearchHistory() {
        String clip = AppUtils.getClipboardText();
        List<String> his = SharedPref.with(App.getContext()).get("history", String.class);
        String clipLocal = SharedPref.with(App.getInstance()).get("search_key", "");
        if (!TextUtils.isEmpty(clip) && !clipLocal.equals(clip) && !his.contains(clip)) {
            showSearchDialog(clip);
            // Recording the text at once means it is not offered again even if the dialog is
            // dismissed.
            SharedPref.with(App.getInstance()).put("search_key", clip);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The profile saved under "user_info" in onSaveInstanceState is put back into the shared
        // user object before the presenter calls below.
        if (savedInstanceState != null) {
            App.currentUser.user.userInfo = (UserInfo) savedInstanceState.getSerializable("user_info");
        }

        if (App.currentUser.isLogin()) {
            getPresenter().loadUserInfo();
        }
        getPresenter().loadConfig();

        // Events on the "data" tag report the download: no file yet means it is still running, so
        // the update dialog gives way to the progress dialog; a file means it finished.
        RxBusHelper.subscribeWithTag(this, "data", new RxBus.Callback<VersionInfo>() {
            @Override
            public void onEvent(VersionInfo data) {
                if (data.getFile() == null) {
                    updateDialog.dismiss();
                    showProgressDialog();
                    progressDialog.setProgress(data.getProgress());
                } else {
                    progressDialog.setButtonEnabled(true);
                    // For a non-forced update (is_force 0) the progress dialog closes and
                    // DialogManager, paused with setStopShow(true) when the download began,
                    // resumes; forced updates keep the dialog open with its button enabled for
                    // retrying.
                    if (versionInfo.getIs_force() == 0) {
                        progressDialog.dismiss();
                        DialogManager.Companion.getInstanceLazy().setStopShow(false);
                        DialogManager.Companion.getInstanceLazy().show();
                    }

                    // Stored before installing so onActivityResult and the dialog button can reuse
                    // it.
                    apkFile = data.getFile();
                    installApk(apkFile);
                }
            }
        });

        initViewPager();
        initBottomNavigation();

        Intent intent = getIntent();
        if (intent != null) {
            // A pushed message passed as "push_message" is re-posted as a sticky event so a
            // subscriber that registers later still receives it.
            String cus_line = intent.getStringExtra("push_message");
            if (!TextUtils.isEmpty(cus_line)) {
                EventMessage messageEvent = new EventMessage();
                messageEvent.setEventType("custom_ad_msg");
                messageEvent.setMsg(cus_line);
                EventBus.getDefault().postSticky(messageEvent);
                LoopLogger.info("透传消息已发");
            }
        }

        // versionInfo is null on a fresh start, so the presenter is asked for the latest version.
        if (versionInfo != null) {
            handleVersionInfo(versionInfo);
        } else {
            getPresenter().checkVersion();
        }
    }

    @Override
    public void onEventMessage(EventMessage message) {
        // On logout the view returns to home, since the personal tab is refused while logged out.
        if ("Login_out".equals(message.getEventType())) {
            selectTab(0);
        }
        if ("Login_success".equals(message.getEventType())) {
        }
    }

    public void setLiveUserInfo(LiveUserInfo data) {
        // A null result is ignored so the earlier App.liveUserInfo is kept.
        if (data != null) {
            App.liveUserInfo = data;
        }
    }

    /**
     * Shows the update dialog only when the server's app_code exceeds the installed versionCode;
     * otherwise, including a null payload, null is registered under UPDATE_APK with DialogManager
     * instead of a dialog. Example: installed 120 with server 121 shows it; server 120 registers
     * null.
     */
    public void handleVersionInfo(VersionInfo data) {
        versionInfo = data;
        if (data == null) {
            DialogManager.Companion.getInstanceLazy().addManager(DialogManager.Companion.getInstanceLazy().getUPDATE_APK(), null);
            return;
        }

        int currentCode = AppUtils.getAppPackageInfo().versionCode;
        String i = "http currentCode = " + currentCode + "   versionInfo.getApp_code() = " + data.getApp_code();
        if (data.getApp_code() > currentCode) {
            showUpdateDialog();
        } else {
            DialogManager.Companion.getInstanceLazy().addManager(DialogManager.Companion.getInstanceLazy().getUPDATE_APK(), null);
        }
    }

    private void showUpdateDialog() {
        // The dialog is built once; its button pauses DialogManager with setStopShow(true) before
        // downloading, and the finished-download handler reverses that for non-forced updates.
        if (updateDialog == null) {
            updateDialog = new NewVersionDialog(this).setListener(v -> {
                DialogManager.Companion.getInstanceLazy().setStopShow(true);
                downloadApp();
            });
        }
        // A visible search dialog wins and the update is not queued this time; showSearchDialog
        // applies the mirror check.
        if (searchDialog != null && searchDialog.isShowing()) {
            return;
        }

        int codeV = AppUtils.getAppPackageInfo().versionCode;
        // Buttons are hidden when is_force is 1 or the installed versionCode is below
        // force_app_code. Example: force_app_code 118 with installed 115 hides them even when
        // is_force is 0.
        updateDialog.setHideButtons(1 == versionInfo.getIs_force() || versionInfo.getForce_app_code() > codeV);
        // The content uses "|" as a line separator, turned into newlines here.
        updateDialog.setSize(versionInfo.getApp_size())
                .setName("V" + versionInfo.getApp_version())
                .setContent(versionInfo.getContent().replace("|", "\n"));

        DialogManager.Companion.getInstanceLazy().addManager(DialogManager.Companion.getInstanceLazy().getUPDATE_APK(), updateDialog);
    }

    private void downloadApp() {
        // Only when storage access is granted is AppService started with type 8 and the download
        // URL; a denial starts nothing.
        AppUtils.requestPermissionsGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(MainActivity.this, AppService.class);
                        intent.putExtra("type", 8);
                        intent.putExtra("data", versionInfo.getDownload_url());
                        startService(intent);
                    }
                });
    }

    public void showProgressDialog() {
        // Built once with the size text from versionInfo; its action retries installApk with
        // whatever apkFile holds when pressed, which is null until a download finishes.
        if (progressDialog == null) {
            progressDialog = new ApkDownloadDialog(MainActivity.this);
            progressDialog.setTipText(versionInfo.getApp_size());
            progressDialog.setOnActionListener(() -> installApk(apkFile));
        }
        progressDialog.show();
    }

    public void showPermissionDialog() {
        // Rechecked on every onStart, so after notifications are enabled in settings the tip
        // closes; otherwise it is shown and registered only while isFirstShowPushTipDialog returns
        // false.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
        } else {
            if (!CacheUtils.INSTANCE.isFirstShowPushTipDialog()) {
                if (permissionDialog == null) {
                    permissionDialog = new PushTipDialog(this);
                }
                permissionDialog.show();
                DialogManager.Companion.getInstanceLazy().addManager(DialogManager.Companion.getInstanceLazy().getPUSHDIALOG(), permissionDialog);
            }
        }
    }

    public void showSearchDialog(String s) {
        if (searchDialog == null) {
            searchDialog = new SearchDialog(this);
            // The click reads searchDialog.getContent() at that moment rather than the string s
            // passed in.
            searchDialog.setListener(v -> {
                MainActivity.this.openSearchResult(searchDialog.getContent());
                searchDialog.dismiss();
            });
        }
        // A visible update dialog takes precedence, so the search offer is dropped for this call.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        searchDialog.setContent(s);
        DialogManager.Companion.getInstanceLazy().addManager(DialogManager.Companion.getInstanceLazy().getSEARCHDIALOG(), searchDialog);
    }

    /**
     * Request code for the unknown-sources settings screen, matched in onActivityResult.
     */
    public int installRequestCode = 99;

    @Override
    public void onStart() {
        super.onStart();
        // A stored user id of 0 means no user, so no push alias is set.
        if (UserPrefs.getUserId() != 0){
            UMManager.INSTANCE.addAlias(String.valueOf(UserPrefs.getUserId()));
        }
        showPermissionDialog();
        if (App.currentUser.isLogin()) {
            getPresenter().loadLiveUserInfo();
        }
        // Above P (API 29 and later) the platform only allows clipboard reads once the app has
        // focus, which onStart precedes, so the check waits 500 ms on a timer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            disposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        checkSearchHistory();
                        // The timer emits once; disposing and nulling here lets the next onStart
                        // start a fresh one, and bindToLifecycle ends it if the activity stops
                        // first.
                        disposable.dispose();
                        disposable = null;
                    });
        } else {
            checkSearchHistory();
        }
    }

    private void installApk(File file) {
        // From API 26 the app needs permission to install packages; without it the settings page
        // for this package opens and installation resumes in onActivityResult on RESULT_OK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (AppUtils.canInstallApps()) {
                openApkFile(file);
            } else {
                Uri packageUri = Uri.parse("package:" + App.getContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(intent, installRequestCode);
            }
        } else {
            openApkFile(file);
        }
    }

    private void openApkFile(File apkFile) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 file URIs cannot be handed to other apps, so the file goes through the
        // FileProvider authority with read and write grants; older versions pass the file URI
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(App.getContext(), "com.solravo.app.provider", apkFile);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(install);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == installRequestCode) {
            if (resultCode == RESULT_OK) {
                // Reuses the apkFile stored when the download finished.
                openApkFile(apkFile);
            }
        }
    }

    public void selectTab(int index) {
        // Setting the item runs navigationListener; the page is then set directly only if the
        // selection took. Tabs 2 and 4 are refused while logged out, and an out-of-range index
        // maps to -1, which matches no item, so the pager stays put in both cases.
        bottomNavigationView.setSelectedItemId(tabIdForIndex(index));
        if (bottomNavigationView.getSelectedItemId() == tabIdForIndex(index)) {
            vp.setCurrentItem(index);
        }
    }

    /**
     * Maps each item to its page, swaps in the active icon and returns true to accept; returning
     * false keeps the previous tab selected, used for tabs 2 and 4 when logged out after opening
     * login.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int position = -1;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    position = 0;
                    item.setIcon(homeIconRes);
                    item.setTitle(R.mipmap.icon_home_back == homeIconRes ? "回顶部" : "首页");

                    // 已在首页且显示“回顶部”时，再次点击通知首页滚动到顶部
                    if (isHomeAtTop && homeIconRes == R.mipmap.icon_home_back) {
                        EventMessage message = new EventMessage();
                        message.setEventType("home_scroll_top");
                        EventBus.getDefault().post(message);
                    }
                    // Set after the check, so the first tap onto home only switches pages and a
                    // second tap on the back-to-top icon scrolls.
                    isHomeAtTop = true;
                    break;

                case R.id.navigation_dashboard:
                    position = 1;
                    item.setIcon(R.mipmap.gift_active);
                    break;

                case R.id.youmi_oilcard:

                    if (!App.currentUser.isLogin()) {
                        // A rapid second tap is ignored so the login screen opens only once.
                        if (AppUtils.isDoubleClick()) {
                            return false;
                        }
                        LoginUtils.INSTANCE.toOneKeyLogin(MainActivity.this);
                        return false;
                    } else {
                        position = 2;

                    }
                    break;

                case R.id.navigation_notifications:
                    position = 3;
                    item.setIcon(R.mipmap.find_active);
                    break;

                case R.id.navigation_person:
                    if (App.currentUser.isLogin()) {
                        item.setIcon(R.mipmap.my_active);
                        position = 4;
                    } else {
                        if (AppUtils.isDoubleClick()) {
                            return false;
                        }
                        LoginUtils.INSTANCE.toOneKeyLogin(MainActivity.this);
                        return false;
                    }
                    break;
            }

            vp.setCurrentItem(position);
            updateNavigationIcons(position);
            return true;
        }
    };

    /**
     * Resets other tabs to inactive icons; leaving home also clears isHomeAtTop and its
     * back-to-top title, so updateHomeIcon stops repainting it until home is selected again.
     */
    private void updateNavigationIcons(int position) {
        for (int i = 0; i < navigationIds.length; i++) {
            // 第 2 项（油卡）的图标不随选中状态切换
            if (i == position || i == 2) {
                continue;
            }
            MenuItem item = bottomNavigationView.getMenu().findItem(navigationIds[i]);
            if (i == 0) {
                isHomeAtTop = false;
                item.setTitle("首页");
            }
            item.setIcon(navigationIcons[i]);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering RxBus stops the "data" callback from reaching this activity after it is
        // destroyed.
        RxBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A missing "toFm" extra gives -1 and keeps the current tab.
        targetFragmentIndex = intent.getIntExtra("toFm", -1);
        if (targetFragmentIndex != -1) {
            selectTab(targetFragmentIndex);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same "user_info" key that initData reads from the creation bundle.
        App.currentUser.user.userInfo = (UserInfo) savedInstanceState.getSerializable("user_info");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Saves the profile for initData and onRestoreInstanceState to restore.
        outState.putSerializable("user_info", App.currentUser.user.userInfo);
    }
    public void updateHomeIcon(boolean isFreeDoorIssued) {
        // The chosen icon is applied at once only while home is selected; otherwise the listener
        // applies homeIconRes the next time home is chosen.
        homeIconRes = isFreeDoorIssued ? R.mipmap.icon_home_back : R.mipmap.icon_home_active;
        if (isHomeAtTop) {
            MenuItem item = bottomNavigationView.getMenu().findItem(navigationIds[0]);
            item.setIcon(homeIconRes);
            item.setTitle(isFreeDoorIssued ? "回顶部" : "首页");
        }
    }

    public static void start(Context context, int toFMIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("toFm", toFMIndex);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context; the "toFm" extra
        // selects the tab.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void openSearchResult(String content) {

        CacheUtils.INSTANCE.saveTaoBaoSearchHistory(content);

        Router.newIntent(this).to(SearchResultActivity.class)
                .putString("key", content)
                .launch();
    }

    // 把 ViewPager 的 index 转成导航 itemId
    private int tabIdForIndex(int index) {
        switch (index) {
            case 0:
                return R.id.navigation_home;
            case 1:
                return R.id.navigation_dashboard;
            case 2:
                return R.id.youmi_oilcard;
            case 3:
                return R.id.navigation_notifications;
            case 4:
                return  R.id.navigation_person;
            // -1 matches no menu item, so selectTab leaves both the bar and the pager unchanged.
            default:
                return -1;
        }
    }
}
