/*
 * Shows the signed-in user's "my" page: profile header, balances, a feature grid that depends on
 * the user, a fixed settings grid and a list of income rows, and sends each tap to a matching
 * screen. onResume, when logged in, asks MyFragmentPresenter for user info and user-center data
 * and fetches the oil-card balance. bindUserInfo takes a MyUserCenterInfo and fills the header,
 * rebuilds the income rows through refreshBillItems and rebuilds the feature grid through
 * refreshUserFunctions. Login_success, Login_out and buy_complete events add or remove grid
 * entries, clear income rows and reload the balance. The RecyclerView adapters wrap the list
 * fields, so a list must be changed before its adapter is notified.
 */
package com.solravo.app.ui.fragment.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment2;
import com.solravo.app.R;
import com.solravo.app.adapter.my.MyBillAdapter;
import com.solravo.app.adapter.my.MyFunctionAdapter;
import com.solravo.app.address.AddressListActivity;
import app.api.ApiClient;
import com.solravo.app.base.App;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.model.CreditCard;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.model.my.BillItemBean;
import com.solravo.app.model.my.FunctionBean;
import com.solravo.app.model.my.MyUserCenterInfo;
import com.solravo.app.model.oilcard.OilCardData;
import app.presenter.my.list.MyFragmentPresenter;
import com.solravo.app.share.ui.NewInviteShareActivity;
import com.solravo.app.ui.college.list.CollegeSubjectActivity;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.list.GoodsSortListActivity;
import com.solravo.app.ui.my.MyCollectGoodsActivity;
import com.solravo.app.ui.my.MyHistoryIncomeActivity;
import com.solravo.app.ui.my.MyInviteActivity;
import com.solravo.app.ui.my.MyPublishMaterialActivity;
import com.solravo.app.ui.my.MyTodayOrderActivity;
import com.solravo.app.ui.my.MyUserInfoActivity;
import com.solravo.app.ui.my.MyVipOrderActivity;
import com.solravo.app.ui.my.SetActivity;
import com.solravo.app.ui.my.angle.AngleActivity;
import com.solravo.app.ui.my.income.IncomeForecastActivity;
import com.solravo.app.ui.my.remain.MyRemainActivity;
import com.solravo.app.ui.my.remain.deduct.DeductMoneyActivity;
import com.solravo.app.ui.my.songdudouo.GiveMoreIncomeActivity;
import com.solravo.app.ui.my.teamallowance.TeamAllowanceOrderActivity;
import com.solravo.app.ui.order.list.OrderActivity;
import com.solravo.app.ui.songduoduo.SendMoreActivity;
import com.solravo.app.ui.yijiayou.OilCardDetailActivity;
import app.util.AppUtils;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.ToastUtils;
import app.util.UserPrefs;
import app.share.WXUtils;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.CircleImageView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;
import cn.droidlover.xdroidmvp.router.Router;

import com.gyf.immersionbar.ImmersionBar;

public class MyFragment extends BaseFragment2<MyFragmentPresenter> {
    /**
     * Grid title for the star-store entry, used both to add it and in the click switch, so both
     * sides keep the same text.
     */
    public static final String STAR_STORE_MALL = "星店商城";
    @BindView(R.id.tv_num)
    public TextView invitationNum;
    @BindView(R.id.tv_total_amount)
    public TextView totalAmountTv;
    @BindView(R.id.tv_invitation_code)
    public TextView invitationCodeTv;

    @BindView(R.id.tv_user_name)
    public TextView userNameTv;
    @BindView(R.id.youmi)
    public TextView youmi;
    @BindView(R.id.tv_amount)
    public TextView amountTv;
    @BindView(R.id.tv_copy)
    public TextView copyTv;
    @BindView(R.id.rv_user_function)
    public RecyclerView mUserFunctionRV;
    @BindView(R.id.rv_function)
    public RecyclerView mFunctionRV;
    @BindView(R.id.rv_bill)
    public RecyclerView mBillRV;
    @BindView(R.id.ll_invite)
    public LinearLayout inviteLayout;

    @BindView(R.id.top_relative)
    public RelativeLayout mRelativeLayout;
    @BindView(R.id.tv_show_youmi)
    public TextView mShowYouMi;
    @BindView(R.id.head_king)
    public ImageView quDaiIv;
    @BindView(R.id.angle)
    public ImageView mAngleIv;
    @BindView(R.id.youmiDetail)
    public LinearLayout youmiDetail;

    /**
     * Each adapter is built once and then kept; refreshUserFunctions and refreshBillItems only
     * change the data and notify.
     */
    public MyBillAdapter billAdapter;
    public MyFunctionAdapter functionAdapter, userFunctionAdapter;

    @BindView(R.id.iv_mine)
    public CircleImageView mPhotoIv;
    @BindView(R.id.iv_vip)
    public TextView vipTv;

    @BindView(R.id.layout_top)
    public LinearLayout topLayout;

    //功能列表
    public List<FunctionBean> functionList;
    /**
     * userFunctionAdapter holds this exact list instance, so refreshUserFunctions clears and
     * refills it rather than assigning a new list; a new list would leave the grid showing stale
     * entries.
     */
    public List<FunctionBean> userFunctionList;

    //账单列表
    public List<BillItemBean> billList;
    //用户信息
    public MyUserCenterInfo userCenterInfo;

    /**
     * Set by refreshBillItems to the latest center data and saved across recreation; the
     * today-order row reads its today income from here.
     */
    public MyUserCenterInfo savedUserCenterInfo;

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users get no reloads, so whatever the views last showed stays until a login
        // event.
        if (App.currentUser.isLogin()) {
            getPresenter().loadUserInfo();
            getPresenter().loadUserCenter();
            loadOilCardBalance();
        }
    }

    @OnClick({R.id.ll_invite, R.id.tv_copy, R.id.iv_mine, R.id.youmi_ll, R.id.layout_amout, R.id.ll_money})
    public void onClick(View view) {
        // The double-tap guard comes before the login check, so a quick second tap is dropped even
        // when logged in.
        if (AppUtils.isDoubleClick()) {
            return;
        }
        if (!App.currentUser.isLogin()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_mine:
                intent = new Intent(mActivity, MyUserInfoActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.tv_copy:
                AppUtils.copyToClipboard(requireContext(), invitationCodeTv.getText().toString());
                ToastUtils.showToast("复制成功");
                break;
            case R.id.layout_amout:
                intent = new Intent(mActivity, MyRemainActivity.class);
                intent.putExtra("remain_money_key", amountTv.getText().toString());
                startActivity(intent);
                break;
            case R.id.ll_invite:
                intent = new Intent(mActivity, MyInviteActivity.class);
                // tv_num holds the invite count that bindUserInfo writes as an integer string, and
                // that number is passed on as an int extra.
                intent.putExtra("key_invite_num", Integer.parseInt(invitationNum.getText().toString()));
                mActivity.startActivity(intent);
                break;
            case R.id.youmi_ll:
                DeductMoneyActivity.Companion.start(mActivity);
                break;
            case R.id.ll_money:
                startActivityByClass(MyHistoryIncomeActivity.class);
                break;
        }
    }

    @Override
    public void initData(Bundle save) {
        if (null != save) {
            savedUserCenterInfo = save.getParcelable("user_info");
        }
        totalAmountTv.setTypeface(AppUtils.getDinTypeface());
        amountTv.setTypeface(AppUtils.getDinTypeface());
        mShowYouMi.setTypeface(AppUtils.getDinTypeface());
        // Posted so it runs after layout, when the height is known; the width is then set equal to
        // the height, e.g. a height of 120 px gives a 120 by 120 box.
        mRelativeLayout.post(() -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRelativeLayout.getLayoutParams();
            layoutParams.width = layoutParams.height;
            mRelativeLayout.setLayoutParams(layoutParams);
        });
        initFunctionViews();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Same key as the one read in initData.
        outState.putParcelable("user_info", savedUserCenterInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public MyFragmentPresenter createPresenter() {
        return new MyFragmentPresenter(App.currentUser);
    }

    /**
     * A null info is ignored and the views keep their old values; otherwise the info becomes
     * userCenterInfo before refreshUserFunctions runs, because that method decides grid entries
     * from it.
     */
    public void bindUserInfo(MyUserCenterInfo info) {
        if (info == null) {
            return;
        }
        userCenterInfo = info;
        copyTv.setVisibility(View.VISIBLE);
        invitationNum.setText(info.getInviteNum() + "");
        totalAmountTv.setText(info.getHistoryTotalIncome());
        mShowYouMi.setText(info.getDeductionAccount());
        amountTv.setText(info.getAccount());
        // The agent badge follows UserPrefs.isAgent, not the center data.
        quDaiIv.setVisibility(UserPrefs.isAgent() ? View.VISIBLE : View.GONE);
        // The angel icon is only ever shown here, never hidden; Login_out is where it goes back to
        // GONE.
        if (info.getUserInfo() != null && info.getUserInfo().getIsAngel() == 1) {
            mAngleIv.setVisibility(View.VISIBLE);
        }

        MyUserCenterInfo.UserInfoBean userInfo = info.getUserInfo();
        if (userInfo != null) {
            // The avatar loads only when a URL is given, and an empty nickname leaves the previous
            // name in place.
            if (!TextUtils.isEmpty(userInfo.getHeadimgurl())) {
                com.bumptech.glide.Glide.with(this)
                        .load(Uri.parse(info.getUserInfo().getHeadimgurl()))
                        .into(mPhotoIv);
            }
            invitationCodeTv.setText(info.getUserInfo().getInvitation_code());
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                userNameTv.setText(userInfo.getNickname());
            }
            userNameTv.requestLayout();
            // Role id picks the header style: below 7 uses normal backgrounds and hides the badge,
            // 7 to 49 shows the VIP string, 50 and above shows the other label, e.g. role 20 shows
            // the VIP string and role 60 the other one.
            if (UserPrefs.getRoleId() >= 7) {
                vipTv.setVisibility(View.VISIBLE);
                topLayout.setBackground(ResourceUtils.getDrawable(R.drawable.bg_my_top_vip));
                inviteLayout.setBackground(ResourceUtils.getDrawable(R.drawable.bg_invite_my_vip));
                if (UserPrefs.getRoleId() >= 50) {
                    vipTv.setText("运营中心");
                } else {
                    vipTv.setText(ResourceUtils.getString(R.string.my_user_vip));
                }
            } else {
                vipTv.setVisibility(View.GONE);
                topLayout.setBackground(ResourceUtils.getDrawable(R.drawable.bg_my_top_normal));
                inviteLayout.setBackground(ResourceUtils.getDrawable(R.drawable.bg_invite_my_normal));
            }
        }
        refreshBillItems(info);
        refreshUserFunctions();
    }

    public void showCreditCard(CreditCard data) {
        // Pairs with the showProgress called before loadCreditCard. Without a URL the loading is
        // hidden and nothing opens.
        dismissProgress();
        if (!TextUtils.isEmpty(data.getUrl())) {
            WebViewActivity.startWebViewWithType(mActivity, data.getUrl(), 27);
        }
    }

    @Override
    public void onEventMessage(EventMessage event) {
        super.onEventMessage(event);
        // These entries are appended to the list that refreshUserFunctions built. Login_out
        // removes them again by keeping only the first three entries.
        if ("Login_success".equals(event.getEventType())) {
            if (UserPrefs.isAgent()) {
                // Inserted at index 3, right after the three fixed entries; hasUserFunction stops
                // a second copy when refreshUserFunctions already added it.
                if (userFunctionList != null && !hasUserFunction("区代商城")) {
                    userFunctionList.add(3, new FunctionBean("区代商城", R.drawable.icon_qudai, false));
                    userFunctionAdapter.notifyDataSetChanged();
                }
            }
            // Same rule as in refreshUserFunctions: company id 3 and starStore "1"; it needs
            // userCenterInfo, so it does nothing before the first bindUserInfo.
            if (UserPrefs.getCompanyId() == 3 && userFunctionList != null && userCenterInfo != null
                    && "1".equals(userCenterInfo.getStarStore()) && !hasUserFunction(STAR_STORE_MALL)) {
                userFunctionList.add(new FunctionBean(STAR_STORE_MALL, R.drawable.icon_star, false));
                userFunctionAdapter.notifyDataSetChanged();
            }


            // Roles of 20 and up get the angel entry at once on login, even if the center data has
            // not flagged angelPlan yet.
            if (UserPrefs.getRoleId() >= 20) {
                if (userFunctionList != null && !hasUserFunction("天使计划")) {
                    userFunctionList.add(new FunctionBean("天使计划", R.drawable.icon_angle_1, false));
                    userFunctionAdapter.notifyDataSetChanged();
                }
            }

            // Hidden only when the cached mobile matches the number in isNotTestAccount, and shown
            // for everyone else.
            if (youmiDetail != null) {
                youmiDetail.setVisibility(isNotTestAccount() ? View.VISIBLE : View.GONE);
            }

            initBillList();
            loadOilCardBalance();
        }

        if ("buy_complete".equals(event.getEventType())) {
            if (event.getCode() == 0) {
                // Reloads the balance only after a successful purchase (code 0) whose extra equals
                // the goods id that the top-up entry opens.
                if ("5230629252506342".equals(event.getExtra())) {
                    loadOilCardBalance();
                }
            }
        }
        if ("Login_out".equals(event.getEventType())) {
            // Resets the avatar and shows "0" balance so no data from the previous account stays
            // on screen.
            mPhotoIv.setBackgroundResource(R.drawable.wo_no);
            youmi.setText("0");
            // Keeps only the three fixed entries that refreshUserFunctions always adds first.
            if (userFunctionList.size() > 3) {
                userFunctionList.subList(3, userFunctionList.size()).clear();
                userFunctionAdapter.notifyDataSetChanged();
            }
            // The angel icon is hidden only when the bill list has been created.
            if (billList != null) {
                if (billList != null) {
                    billList.clear();
                    billAdapter.notifyDataSetChanged();
                }
                if (mAngleIv != null) {
                    mAngleIv.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Compares exact titles, so a renamed entry would not match and could be added twice.
     */
    private boolean hasUserFunction(String title) {
        for (FunctionBean bean : userFunctionList) {
            if (title.equals(bean.getTitle())) {
                return true;
            }
        }
        return false;
    }

    private void startActivityByClass(Class<?> tClass) {
        Intent intent = new Intent(mActivity, tClass);
        mActivity.startActivity(intent);
    }

    @Override
    public void onUserInfoLoaded(UserInfo info) {
        super.onUserInfoLoaded(info);
        // Rebuilds the grid in place and then notifies the adapter, since the adapter may already
        // be showing the old entries.
        refreshUserFunctions();
        if (userFunctionAdapter != null) {
            userFunctionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Order matters: refreshUserFunctions fills userFunctionList before the adapter is built on
     * it, and initBillList at the end sets up the income rows.
     */
    private void initFunctionViews() {
        refreshUserFunctions();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mUserFunctionRV.setLayoutManager(gridLayoutManager);
        mUserFunctionRV.setNestedScrollingEnabled(false);

        // At this point userCenterInfo is usually still null, so the grid starts with only the
        // three fixed entries plus any agent entry.
        userFunctionAdapter = new MyFunctionAdapter(userFunctionList);
        mUserFunctionRV.setAdapter(userFunctionAdapter);
        userFunctionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AppUtils.isDoubleClick()) {
                return;
            }
            // The title read at the tapped position picks the screen, so titles must match the
            // case labels exactly.
            FunctionBean functionBean = userFunctionAdapter.getData().get(position);
            if (App.currentUser.isLogin()) {
                Intent mIntent = null;
                switch (functionBean.getTitle()) {
                    case "我的订单":
                        mIntent = new Intent(mActivity, OrderActivity.class);
                        break;
                    case "我的发布":
                        mIntent = new Intent(mActivity, MyCircleActivity.class);
                        break;
                    case "商品收藏":
                        mIntent = new Intent(mActivity, MyCollectGoodsActivity.class);
                        break;
                    case "宣传素材":
                        mIntent = new Intent(mActivity, MyPublishMaterialActivity.class);
                        mIntent.putExtra("type", 1);
                        break;
                    case "商学院":
                        CollegeSubjectActivity.Companion.start(mActivity
                        );
                        break;
                    case "邀请好友":
                        // When SpanUtils.isZeroValue reports the shown invite code as zero, a
                        // toast is shown and the share page is not opened.
                        if (SpanUtils.isZeroValue(invitationCodeTv.getText().toString())) {
                            ToastUtils.showToast("请检查邀请码是否存在");
                            return;
                        }
                        mIntent = new Intent(mActivity, NewInviteShareActivity.class);
                        mIntent.putExtra("type", 15);
                        break;
                    case "天使计划":
                        AngleActivity.Companion.start(mActivity);
                        break;
                    case "区代商城":
                        GoodsSortListActivity.Companion.start(mActivity, "区代商城", 5);
                        return;
                    case STAR_STORE_MALL:
                        GoodsSortListActivity.Companion.start(mActivity, STAR_STORE_MALL, 7);
                        break;
                    case "送多多":
                        SendMoreActivity.start(mActivity);
                        break;
                    case "智能用卡":
                        // The progress shown here is dismissed in showCreditCard when the card
                        // link arrives.
                        showProgress();
                        getPresenter().loadCreditCard();
                        break;
                    case "东方元直播":
                        WXUtils.instance.openMiniProgram(mActivity, "/pages/lives/index");
                        break;
                    case "立即充值":
                        // Opens the goods page with the same id that the buy_complete handler
                        // checks, so a finished purchase reloads the balance.
                        NewGoodsInfoActivity.Companion.start(mActivity, "5230629252506342", "2");
                        break;
                }
                if (mIntent != null) {
                    startActivity(mIntent);
                }
            }
        });

        // This grid is fixed at five entries; with three columns they fill two rows, three then
        // two.
        functionList = new ArrayList<>();
        functionList.add(new FunctionBean(ResourceUtils.getString(R.string.my_receive_addr), R.mipmap.my_adress, false));
        functionList.add(new FunctionBean(ResourceUtils.getString(R.string.my_guide), R.mipmap.my_newband, false));
        functionList.add(new FunctionBean(ResourceUtils.getString(R.string.my_faq), R.mipmap.my_problem, false));
        functionList.add(new FunctionBean(ResourceUtils.getString(R.string.my_service), R.mipmap.my_service, false));
        functionList.add(new FunctionBean(ResourceUtils.getString(R.string.my_setting), R.mipmap.my_set, false));

        // Its click switch uses literal titles while the entries take their text from string
        // resources, so an entry opens a screen only if the resource text matches its case.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 3);
        mFunctionRV.setLayoutManager(gridLayoutManager1);
        mFunctionRV.setNestedScrollingEnabled(false);
        functionAdapter = new MyFunctionAdapter(functionList);

        mFunctionRV.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AppUtils.isDoubleClick()) {
                return;
            }
            if (App.currentUser.isLogin()) {
                switch (functionList.get(position).getTitle()) {
                    case "收货地址":
                        AddressListActivity.Companion.start(mActivity);
                        break;
                    case "新手教程":
                        Router.newIntent(mActivity)
                                .to(WebViewActivity.class)
                                .putInt("type", 12)
                                .launch();
                        break;
                    case "常见问题":
                        Router.newIntent(mActivity)
                                .to(WebViewActivity.class)
                                .putInt("type", 14)
                                .launch();
                        break;
                    case "专属客服":
                        Router.newIntent(mActivity)
                                .to(WebViewActivity.class)
                                .putInt("type", 16)
                                .launch();
                        break;
                    case "设置":
                        Router.newIntent(mActivity)
                                .to(SetActivity.class)
                                .launch();
                        break;
                }
            }
        });

        initBillList();
    }

    private boolean isNotTestAccount() {
        // Compares against the mobile from the cached user info; any other number counts as not a
        // test account.
        return !"18000000000".equals(UserPrefs.getCachedUserInfo().getMobile());
    }

    private void initBillList() {
        // Returns early if the list view is not bound; otherwise the list is cleared in place, so
        // the adapter built on it keeps the same instance.
        if (mBillRV == null) return;
        if (billList == null) {
            billList = new ArrayList<>();
        } else {
            billList.clear();
        }
        // The layout manager and adapter are made only once, so calling this again on each login
        // does not stack them.
        if (mBillRV.getLayoutManager() == null) {
            LinearLayoutManager mFunctionGridLayoutManager = new LinearLayoutManager(getContext());
            mBillRV.setLayoutManager(mFunctionGridLayoutManager);
        }
        if (billAdapter == null) {
            billAdapter = new MyBillAdapter(billList);
        }
        mBillRV.setNestedScrollingEnabled(false);
        mBillRV.setAdapter(billAdapter);
        // The listener is set again on each call, replacing the old one; it reads the billList
        // field at tap time, so it follows the list that refreshBillItems last assigned.
        billAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AppUtils.isDoubleClick()) {
                return;
            }
            if (!App.currentUser.isLogin()) {
                return;
            }
            Intent intent = null;
            String value = billList.get(position).getKey();
            if (value.contains("今日订单")) { //今日订单
                intent = new Intent(mActivity, MyTodayOrderActivity.class);
                // savedUserCenterInfo is set by refreshBillItems before any row exists, so it is
                // there when a row is tapped.
                intent.putExtra("key_order_moeny", savedUserCenterInfo.getTodayIncome());
            } else if (value.contains("送多多收益")) {
                GiveMoreIncomeActivity.Companion.start(mActivity);
            } else if (value.contains("礼包/爆品/优品/课程")) {
                intent = new Intent(mActivity, MyVipOrderActivity.class);
            } else if (value.contains("管理津贴预计")) {
                TeamAllowanceOrderActivity.Companion.start(mActivity);
            } else if (value.contains("淘宝结算预计")) {
                IncomeForecastActivity.Companion.start(mActivity, IncomeForecastActivity.TYPE_TAOBAO);
            } else if (value.contains("京东结算预计")) {
                IncomeForecastActivity.Companion.start(mActivity, IncomeForecastActivity.TYPE_JD);
            } else if (value.contains("智能用卡结算预计")) {
                IncomeForecastActivity.Companion.start(mActivity, IncomeForecastActivity.TYPE_SMART_CARD);
            }
            if (intent != null) {
                // For the two rows that build an intent, this puts the row's own value under the
                // same key, replacing the today income put above.
                intent.putExtra("key_order_moeny", billList.get(position).getValue());
                startActivity(intent);
            }
        });
    }

    /**
     * The list keeps its instance, being cleared rather than replaced, because userFunctionAdapter
     * wraps it.
     */
    private void refreshUserFunctions() {
        String logMessage = "initFData mInfo = " + userCenterInfo;
        if (userFunctionList == null) {
            userFunctionList = new ArrayList<>();
        } else {
            userFunctionList.clear();
        }
        // The balance block is visible only when center data has oilCard "1"; before the first
        // bindUserInfo it is hidden.
        youmiDetail.setVisibility((userCenterInfo != null && "1".equals(userCenterInfo.getOilCard())) ? View.VISIBLE : View.GONE);
        youmiDetail.setOnClickListener(v -> {
            OilCardDetailActivity.Companion.start(mActivity);
        });
        // These three are always first, which is what the Login_out trim to three entries and the
        // insert at index 3 rely on.
        userFunctionList.add(new FunctionBean(ResourceUtils.getString(R.string.my_order), R.mipmap.my_order, false));
        userFunctionList.add(new FunctionBean(ResourceUtils.getString(R.string.my_collect_goods), R.drawable.icon_love, false));
        userFunctionList.add(new FunctionBean(ResourceUtils.getString(R.string.my_invite_people), R.drawable.icon_my_invitation, false));

        // Each optional entry needs its flag equal to the string "1"; any other value or a null
        // info leaves it out.
        if (userCenterInfo != null && "1".equals(userCenterInfo.getBusinessCollege())) {
            userFunctionList.add(new FunctionBean(ResourceUtils.getString(R.string.my_college), R.mipmap.my_colloge, false));
        }
        if (userCenterInfo != null && "1".equals(userCenterInfo.getAngelPlan())) {
            userFunctionList.add(new FunctionBean("天使计划", R.drawable.icon_angle_1, false));
        }
        if (userCenterInfo != null && "1".equals(userCenterInfo.getSendMore())) {
            userFunctionList.add(new FunctionBean("送多多", R.mipmap.gift_active, false));
        }
        // The agent entry depends only on UserPrefs, so it can appear before any center data has
        // loaded.
        if (UserPrefs.isAgent()) {
            userFunctionList.add(new FunctionBean("区代商城", R.drawable.icon_qudai, false));
        }
        if (userCenterInfo != null && "1".equals(userCenterInfo.getStarStore()) && UserPrefs.getCompanyId() == 3) {
            userFunctionList.add(new FunctionBean(STAR_STORE_MALL, R.drawable.icon_star, false));
        }

        if (userCenterInfo != null && "1".equals(userCenterInfo.getYmFinance())) {
            userFunctionList.add(new FunctionBean("智能用卡", R.drawable.my_finance, false));
        }

        if (userCenterInfo != null && "1".equals(userCenterInfo.getYmLive())) {
            userFunctionList.add(new FunctionBean("东方元直播", R.drawable.icon_zhibo, false));
        }

        if (userCenterInfo != null && "1".equals(userCenterInfo.getOilCard())) {
            userFunctionList.add(new FunctionBean("立即充值", R.drawable.youzhan, false));
        }


        UserPrefs.getRoleId();
        if (userFunctionAdapter != null) {
            userFunctionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * If the adapter does not exist yet, initBillList makes it first so the new rows can be handed
     * to it below.
     */
    private void refreshBillItems(MyUserCenterInfo mInfo) {
        if (billAdapter == null) {
            initBillList();
        }
        savedUserCenterInfo = mInfo;
        // A new list is built each time and passed through setNewData, unlike the feature list,
        // which is refilled in place.
        billList = new ArrayList<>();
        String todayMoney = "" + mInfo.getTodayIncome();
        billList.add(new BillItemBean("今日订单(¥)", todayMoney, null));

        if ("1".equals(mInfo.getSendMore())) {
            String moneys = "" + mInfo.getSendMoreIncome();
            billList.add(new BillItemBean("送多多收益(¥)", moneys, null));
        }
        String round16 = "" + mInfo.getVipAccount();
        billList.add(new BillItemBean("礼包/爆品/优品/课程(¥)", round16, null));

        // The pending list needs at least two values and the row shows the second one, e.g. ["x",
        // "12.50"] shows 12.50; the full list goes along as the row's third argument.
        if (mInfo.getTaobaoPendingIncome() != null && mInfo.getTaobaoPendingIncome().size() > 1) {
            String value2 = mInfo.getTaobaoPendingIncome().get(1);
            billList.add(new BillItemBean("淘宝结算预计(¥)", value2, mInfo.getTaobaoPendingIncome()));
        }

        if (mInfo.getJdPendingIncome() != null && mInfo.getJdPendingIncome().size() > 1) {
            String value3 = mInfo.getJdPendingIncome().get(1);
            billList.add(new BillItemBean("京东结算预计(¥)", value3, mInfo.getJdPendingIncome()));
        }
        // The credit-card row needs both a non-empty account and ymFinance "1"; its third argument
        // is a one-item list holding that account.
        if (!TextUtils.isEmpty(mInfo.getCreditCardAccount())) {
            ArrayList<String> values = new ArrayList<>();
            values.add(mInfo.getCreditCardAccount());
            if ("1".equals(mInfo.getYmFinance())) {
                billList.add(new BillItemBean("智能用卡结算预计(¥)", mInfo.getCreditCardAccount(), values));
            }
        }
        // Always true here, since the adapter was made at the top if it was missing.
        if (billAdapter != null) {
            billAdapter.setNewData(billList);
            billAdapter.notifyDataSetChanged();
        }
    }


    private void loadOilCardBalance() {
        // bindToLifecycle ties the call to this fragment's lifecycle; the request runs on the io
        // scheduler and its result is handled on the main thread.
        ApiClient.getApiService()
                .getOilUserData()
                .compose(bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<OilCardData>() {
                    @Override
                    public void onSuccess(OilCardData oilCardData) {
                        if (youmi != null && oilCardData != null) {
                            // An empty amount is shown as "0"; a null result or unbound view
                            // leaves the text as it was.
                            youmi.setText(TextUtils.isEmpty(oilCardData.getMoney()) ? "0" : oilCardData.getMoney());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }
}
