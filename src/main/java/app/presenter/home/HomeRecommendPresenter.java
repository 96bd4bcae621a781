/*
 * Feeds the recommend tab of the home screen. Each load method makes one lifecycle-bound ApiClient
 * request and hands the result to a HomeRecommendFragment setter or dialog. Failures mostly close
 * progress or pass null to a dialog. The class also holds the flash-sale slot table:
 * buildPanicTimes builds a 15-entry panicTimes list from panicHours and panicStatusLabels on its
 * first call, and on later calls only updates selection and today's statuses. loadPanicData marks
 * goods clickable by comparing the hour types the server returns.
 */
package app.presenter.home;

import com.solravo.app.base.App;
import com.solravo.app.model.CreditCard;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.bean.HomeActData;
import com.solravo.app.model.home.LorreTecActInfo;
import com.solravo.app.model.home.HomeHotActData;
import com.solravo.app.model.home.PanicData;
import com.solravo.app.model.home.PanicGoods;
import com.solravo.app.model.home.PanicTime;
import com.solravo.app.model.home.VideoClipInfo;
import com.solravo.app.model.zhongtai.ZhongTaiData;
import com.solravo.app.ui.fragment.HomeRecommendFragment;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.crypto.error.RequestResponse;
import app.net.RxSchedulers;

public class HomeRecommendPresenter extends FragmentPresenter<HomeRecommendFragment> {

    /**
     * The five start times of one day; buildPanicTimes repeats them for yesterday, today and
     * tomorrow, giving 15 slots.
     */
    public String[] panicHours = {"00:00", "10:00", "12:00", "15:00", "20:00"};
    /**
     * Indexed by buildPanicTimes: 0 for every yesterday slot, 1, 2 and 3 for today's past, current
     * and upcoming slots, and 4 for every tomorrow slot.
     */
    public String[] panicStatusLabels = {"昨日开抢", "已开抢", "抢购中", "即将开抢", "明日开抢"};

    /**
     * Built once and then changed in place; buildPanicTimes returns this same instance, so a
     * caller holding it sees later updates.
     */
    public List<PanicTime> panicTimes = new ArrayList<>();

    public HomeRecommendPresenter(PresenterContext context) {
        super(context);
    }

    // Tags each item with the given type and appends them to the target list
    private void addWithItemType(List<BannerAndIconInfo> target, List<BannerAndIconInfo> items, int itemType) {
        // A null items list leaves target unchanged; otherwise the passed objects themselves are
        // retagged, so any other list holding them sees the new type as well.
        if (items == null) {
            return;
        }
        for (BannerAndIconInfo info : items) {
            info.setItemType(itemType);
        }
        target.addAll(items);
    }

    public void loadHomeActData() {
        ApiClient.getApi().getHome()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<HomeActData>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(HomeActData data) {
                        // The cast requires getBanner_list to return an ArrayList at runtime,
                        // since setBannerInfos is given that type.
                        getV().setBannerInfos((ArrayList<BannerAndIconInfo>) data.getBanner_list());
                        getV().setCategoryList(data.getIcon_list());
                        getV().setChosenActs(data.getSpecial());
                    }

                    @Override
                    public void onError(ApiException ex) {
                    }
                });
    }

    public void loadIconArea() {
        ApiClient.getApi().getUniqueArea()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<List<BannerAndIconInfo>>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(List<BannerAndIconInfo> data) {
                        getV().setIconList(data);
                    }

                    @Override
                    public void onError(ApiException ex) {
                    }
                });
    }

    public void loadLorreTecAct() {
        // Only logged-in users trigger the request; otherwise no dialog and no toast appear.
        if (App.currentUser.isLoggedIn()) {
            ApiClient.getApi().getFreeIndex()
                    .compose(getV().bindToLifecycle())
                    .compose(RxSchedulers.io())
                    .compose(RxSchedulers.main())
                    .subscribe(new ApiObserver<LorreTecActInfo>() {
                        @Override
                        public void onSuccess(LorreTecActInfo data) {
                            getV().showLorreTecDialog(data);
                        }

                        @Override
                        public void onError(ApiException ex) {
                            // Failure still calls showLorreTecDialog, with null. A toast follows
                            // for every error code except 501.
                            getV().showLorreTecDialog(null);
                            if (ex.getCode() != 501) {
                                ToastUtils.showToast(ex.getErrorMessage());
                            }
                        }
                    });
        }
    }

    public void claimFreeOilCard() {
        ApiClient.getApi().getOilFree()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>() {
                    @Override
                    public void onSuccess(RequestResponse data) {
                        // The success path opens the oil card without calling dismissProgress;
                        // only the failure path calls it here.
                        getV().openOilCard();
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().dismissProgress();
                        // onOilCardError receives the error code from ex.getCode(). dismissProgress runs
                        // even when ex is null.
                        if (ex != null) {
                            getV().onOilCardError(ex.getCode());
                        }
                    }
                });
    }

    public void loadSystemPopup() {
        ApiClient.getApi().getSystemPopInfo()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<BannerAndIconInfo>() {
                    @Override
                    public void onSuccess(BannerAndIconInfo data) {
                        // showBannerDialog runs on both paths and gets null on failure, so it has
                        // to accept a null popup.
                        getV().showBannerDialog(data);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().showBannerDialog(null);
                    }
                });
    }

    public void loadVideoClips() {
        ApiClient.getApi().getVideoHome()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<List<VideoClipInfo>>() {
                    @Override
                    public void onSuccess(List<VideoClipInfo> data) {
                        getV().setVideoList(data);
                    }

                    @Override
                    public void onError(ApiException ex) {
                    }
                });
    }

    public void loadHotActs() {
        ApiClient.getApi().getHotEvents()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<HomeHotActData>() {
                    @Override
                    public void onSuccess(HomeHotActData data) {
                        // For loadHotActs, loadCreditCard and loadZhongTai, only the failure path
                        // calls dismissProgress; success passes the data straight to the fragment.
                        getV().setHotActData(data);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().dismissProgress();
                    }
                });
    }

    public void loadCreditCard() {
        ApiClient.getApi().getCreditCardUrl()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<CreditCard>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(CreditCard data) {
                        getV().onCreditCardData(data);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().dismissProgress();
                    }
                });
    }

    public void loadZhongTai() {
        ApiClient.getApi().zhongtaiGoods()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<ZhongTaiData>() {
                    @Override
                    public void onSuccess(ZhongTaiData data) {
                        getV().onZhongTaiData(data);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().dismissProgress();
                    }
                });
    }

    public void loadRecommendGoods(int page, String lastGoodsId) {
        if (NetworkUtils.isUnsupportedNetwork(getV().getContext())) {
            // On an unsupported network, the refresh indicator is stopped and no request is sent.
            getV().stopRefreshing();
            return;
        }
        // Asks for page with a page size of 10, also sending the installed app's versionCode and
        // lastGoodsId; every success calls setGoodsList with true as its second argument.
        ApiClient.getApi().getProductList(page, 10, AppUtils.getAppPackageInfo().versionCode, lastGoodsId)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<List<GoodsInfo>>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(List<GoodsInfo> data) {
                        getV().setGoodsList(data, true);
                    }

                    @Override
                    public void onError(ApiException ex) {
                    }
                });
    }

    public void loadPanicData(int type) {
        ApiClient.getApi().getLimitBuy(type)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<PanicData>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(PanicData data) {
                        // Each item is clickable once the current hour type has reached the list's
                        // hour type. For example, now 7 with type 6 or 7 gives true, and now 6
                        // with type 8 gives false. data.getData() is iterated without a null
                        // check.
                        for (PanicGoods panicGoods : data.getData()) {
                            panicGoods.setClick(data.getHour_type_now() >= data.getHour_type());
                        }
                        getV().setPanicData(data);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        // Only code 4001 reaches the view, as the sold-out state; onError does
                        // nothing for any other code.
                        if (ex.getCode() == 4001) {
                            getV().showPanicSoldOut();
                        }
                    }
                });
    }

    private void handleHomeAct(HomeActData data) {
    }

    /**
     * 爆款抢购时段处理
     */
    public List<PanicTime> buildPanicTimes(int currentTime) {
        // An empty list means first use, so all 15 slots are built. A non-empty list is only
        // updated, so slot times and the yesterday and tomorrow labels stay fixed after the first
        // call.
        if (panicTimes.size() == 0) {
            // The third PanicTime argument is a 1-based slot number: yesterday gets i+1 (1 to 5),
            // today i+6 (6 to 10) and tomorrow i+11 (11 to 15). currentTime is compared using the
            // same numbering.
            for (int j = 0; j < 3; j++) {//0昨天 1今天  2.明天
                for (int i = 0; i < panicHours.length; i++) {
                    if (j == 0) {
                        panicTimes.add(new PanicTime(panicHours[i], panicStatusLabels[0], i + 1, false));
                    } else if (j == 1) {
                        // For example, with currentTime 8, i+5 equals 7 at i=2, so 12:00 is marked
                        // in progress and selected; i=0 and 1 are past, and i=3 and 4 are
                        // upcoming. If currentTime lies outside 6 to 10, this first build selects
                        // no slot.
                        if (i + 5 == (currentTime - 1)) {
                            panicTimes.add(new PanicTime(panicHours[i], panicStatusLabels[2], i + 5 + 1, true));//默认选中
                        } else if (i + 5 < (currentTime - 1)) {
                            panicTimes.add(new PanicTime(panicHours[i], panicStatusLabels[1], i + 5 + 1, false));//已开抢
                        } else {
                            //未开抢
                            panicTimes.add(new PanicTime(panicHours[i], panicStatusLabels[3], i + 5 + 1, false));
                        }
                    } else {
                        panicTimes.add(new PanicTime(panicHours[i], panicStatusLabels[4], i + 5 + 5 + 1, false));
                    }
                }
            }
        } else {
            //处理状态和点击
            for (int i = 0; i < panicTimes.size(); i++) {
                PanicTime panicTime = panicTimes.get(i);
                // List position i holds slot i+1, so this selects the slot numbered currentTime in
                // any of the three days, while the first build only ever selects a today slot.
                if (i == (currentTime - 1)) {
                    panicTime.setSelected(true);
                } else {
                    panicTime.setSelected(false);
                }
                //今天的时段为5-9
                if (i > 4 && i < 10) {
                    // These literal statuses equal panicStatusLabels 1, 3 and 2, matching what the
                    // first build assigns; yesterday and tomorrow entries keep their original
                    // labels.
                    if ((currentTime - 1) > i) {
                        panicTime.setStatus("已开抢");
                    }

                    if ((currentTime - 1) < i) {
                        panicTime.setStatus("即将开抢");
                    }

                    if ((currentTime - 1) == i) {
                        panicTime.setStatus("抢购中");
                    }
                }
            }

        }
        return panicTimes;
    }
}
