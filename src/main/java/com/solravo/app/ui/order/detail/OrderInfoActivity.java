/*
 * Shows the detail of one order. initData reads the id, key and type extras, builds the list with
 * its header and footer, and asks OrderPayPresenter to load the order. The presenter hands the
 * result to showOrderDetail, which fills the header, the goods rows, the price and time lists and
 * the bottom action bar according to the order status. Pay, confirm-receipt and cancel clicks go
 * back through the presenter, and their results arrive in onConfirmReceive, onPayResult and
 * onPayQueryResult, which reload the order and post an update_data EventBus message. orderDetail
 * stays null until the first load completes, yet the click handlers and the pay dialog read it.
 */
package com.solravo.app.ui.order.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.order.ItemInfo;
import com.solravo.app.model.order.OrderDetailGoods;
import com.solravo.app.model.order.OrderDetailInfo;
import com.solravo.app.ui.college.detail.SubjectDetailActivity;
import com.solravo.app.ui.goods.GoodsInfoActivity;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.utils.EventMessage;

import java.util.ArrayList;
import java.util.List;

import app.ui.GridSpacingDecoration2;
import app.ui.dialog.PayChannelDialog;
import app.ui.order.detail.OrderPayPresenter;
import app.util.ToastUtils;
import app.util.LoopLogger;
import app.util.SpanUtils;
import app.util.GoodsIconMapper;
import app.util.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderInfoActivity extends BaseActivity<OrderPayPresenter> {

  @BindView(R.id.title) public TextView titleTv;
  public OrderInfoAdapter goodsAdapter;
  @BindView(R.id.rcy) public RecyclerView mRecyclerView;
  public ItemInfoAdapter priceAdapter;
  public ItemInfoAdapter timeAdapter;
  @BindView(R.id.act_order_info_ll) public View sureGetGoodsView;

  @BindView(R.id.pay) public TextView mPayTv;
  @BindView(R.id.cancel_order) public TextView mCancelOrderTv;
  @BindView(R.id.act_order_info_btn) public Button mSureGetGoodsBtn;
  @BindView(R.id.un_pay_money) public TextView mUnPayTv;

  public TextView statusTv;
  public TextView consigneeTv;
  public TextView mobileTv;
  public TextView addressTv;

  public ImageView statusIcon;
  public LinearLayout headerBgLayout;
  public View addressView;

  /**
   * Read from the "type" extra, defaulting to 0. It is passed to every loadOrderDetail call and
   * sent as goodsType in the update_data message.
   */
  public int orderType;
  public String orderId;
  /**
   * Read from the "key" extra. Values 7 and 8 block both paying here and opening goods pages from
   * item clicks.
   */
  public int orderKey = 0;
  /**
   * Null until showOrderDetail runs. Confirm, cancel and the pay dialog dereference it, so they
   * depend on a completed load.
   */
  public OrderDetailInfo orderDetail;
  /**
   * Created on the first showPayDialog call and reused after that. Only its title is refreshed on
   * each show.
   */
  public PayChannelDialog payDialog;
  /**
   * onPayResult queries the pay result with this id and payType. When the id is empty it shows an
   * error instead.
   */
  public String payOrderId;
  public String payType;

  @Override public int getLayoutId() {
    return R.layout.act_order_info;
  }

  @Override public OrderPayPresenter createPresenter() {
    return new OrderPayPresenter(App.currentUser);
  }

  /**
   * Dismisses the loading dialog that initData and reloads show before the activity finishes.
   */
  public void closeOnLoadError() {
    dismissLoadingDialog();
    this.finish();
  }

  /**
   * initViews must run before the load request, so that showOrderDetail finds the header views and
   * the three adapters already created. Missing extras give a null orderId and 0 for key and type.
   */
  @Override public void initData(Bundle savedInstanceState) {
    titleTv.setVisibility(View.VISIBLE);
    titleTv.setText("订单详情");
    orderId = getIntent().getStringExtra("id");
    orderKey = getIntent().getIntExtra("key", 0);
    orderType = getIntent().getIntExtra("type", 0);
    initViews();
    showLoadingDialog();
    getPresenter().loadOrderDetail(orderId, orderType);
  }

  @OnClick({ R.id.title_back_ll, R.id.pay, R.id.act_order_info_btn, R.id.cancel_order })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.title_back_ll:
        finish();
        break;

      case R.id.pay: // 支付
        // Key 7 or 8 gets a centered toast instead of the payment dialog.
        if (orderKey != 7 && orderKey != 8) {
          showPayDialog();
        } else {
          ToastUtils.showCenterToast("小程序订单，请去小程序支付。");
        }
        break;

      case R.id.act_order_info_btn: // 确认收货
        showLoadingDialog();
        // The order type sent to the server maps 6 to 7 and 7 to 8 and leaves the others
        // unchanged. For example, order_type 6 is sent as 7. submitPayment uses the same mapping.
        getPresenter().confirmReceipt(String.valueOf(orderDetail.getId()),
            orderDetail.getOrder_type() == 6 || orderDetail.getOrder_type() == 7? orderDetail.getOrder_type()+1:orderDetail.getOrder_type());
        break;
      case R.id.cancel_order: // 取消订单
        // Unlike confirm, no loading dialog is shown here. The id comes from the intent extra, not
        // from orderDetail.
        getPresenter().cancelOrder(orderDetail.getOrder_type(),orderId);
        break;
    }
  }

  private void initViews() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(new GridSpacingDecoration2(0, DensityUtils.dp2px(10.0F), false));

    goodsAdapter = new OrderInfoAdapter(null);
    // A click opens a page chosen by GoodsIconMapper's page type. Types 2, 3 and 4 open
    // NewGoodsInfoActivity, type 6 opens SubjectDetailActivity with both ids parsed by
    // Long.parseLong, and any other type opens GoodsInfoActivity. For keys 7 and 8 nothing
    // happens.
    goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
      OrderDetailGoods mGoodsInfo = (OrderDetailGoods) adapter.getData().get(position);
      if(orderKey != 7 && orderKey != 8){
        int type = GoodsIconMapper.INSTANCE.getGoodsPageType(2, mGoodsInfo.getProduct_type());
        if(type == 2 || type == 3 || type == 4){
          NewGoodsInfoActivity.Companion.start(this, mGoodsInfo.getProduct_id() + "","2");
        } else if(type == 6){
          SubjectDetailActivity.Companion.start(this, Long.parseLong(mGoodsInfo.getProduct_id()), true, Long.parseLong(mGoodsInfo.getNew_product_id()));
        }else {
          GoodsInfoActivity.start(this, mGoodsInfo.getProduct_id() + "",type);
        }
      }
    });
    //头布局，列表布局
    View headView =
        LayoutInflater.from(this).inflate(R.layout.item_order_detail_header, null, false);
    addressView = headView.findViewById(R.id.act_buy_goods_address);
    // The header reuses the address item layout, and this view in it is hidden for the order
    // detail.
    headView.findViewById(R.id.item_address_iv_2).setVisibility(View.GONE);
    statusTv = headView.findViewById(R.id.act_order_info_status);
    consigneeTv = headView.findViewById(R.id.item_address_name);
    mobileTv = headView.findViewById(R.id.item_address_tel);
    addressTv = headView.findViewById(R.id.item_address_text);
    statusIcon = headView.findViewById(R.id.act_order_info_ic);
    headerBgLayout = headView.findViewById(R.id.act_order_info_bg);
    // The header and footer are attached to goodsAdapter, so status, goods, prices and times all
    // scroll as one list.
    goodsAdapter.setHeaderView(headView);

    //尾布局：价格明细与时间
    View footView =
        LayoutInflater.from(context).inflate(R.layout.item_order_detail_footer, null, false);

    // The footer holds two nested lists, prices and times. Each has its own ItemInfoAdapter, and
    // showOrderDetail fills both.
    RecyclerView rcyPrice = footView.findViewById(R.id.rcy_1);
    rcyPrice.setLayoutManager(new LinearLayoutManager(this));
    rcyPrice.addItemDecoration(new GridSpacingDecoration2(0, DensityUtils.dp2px(10.0F), false));
    priceAdapter = new ItemInfoAdapter(null);
    rcyPrice.setAdapter(priceAdapter);

    RecyclerView rcyTime = footView.findViewById(R.id.rcy_2);
    rcyTime.setLayoutManager(new LinearLayoutManager(this));
    rcyTime.addItemDecoration(new GridSpacingDecoration2(0, DensityUtils.dp2px(10.0F), false));
    timeAdapter = new ItemInfoAdapter(null);
    rcyTime.setAdapter(timeAdapter);

    goodsAdapter.setFooterView(footView);

    mRecyclerView.setAdapter(goodsAdapter);
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Sets up the header and action bar by status. Status 0 shows the bar with amount due, cancel
   * and pay. Status 2 shows the bar without those three and shows the confirm button when there is
   * at most one goods line. Statuses 1 and 3 to 7 hide the bar. Any other status leaves these
   * views as they were.
   */
  public void showOrderDetail(OrderDetailInfo order) {
    dismissLoadingDialog();
    orderDetail = order;
    statusTv.setText(order.getStatueDes());
    switch (order.getStatus()) {
      case 0: // 待付款
        statusIcon.setImageResource(R.drawable.icon_unpay);
        mUnPayTv.setText("待支付 ¥" + order.getCash_paid());
        sureGetGoodsView.setVisibility(View.VISIBLE);
        mCancelOrderTv.setVisibility(View.VISIBLE);
        mPayTv.setVisibility(View.VISIBLE);
        break;

      case 1: // 待发货
        statusIcon.setImageResource(R.drawable.wait);
        sureGetGoodsView.setVisibility(View.GONE);
        break;

      case 2: // 待收货
        sureGetGoodsView.setVisibility(View.VISIBLE);
        // For example, an order with two goods lines hides the confirm button, and one with a
        // single goods line shows it.
        if (order.getOrder_detail().size() > 1) {
          mSureGetGoodsBtn.setVisibility(View.GONE);
        } else {
          mSureGetGoodsBtn.setVisibility(View.VISIBLE);
        }
        mUnPayTv.setVisibility(View.GONE);
        mCancelOrderTv.setVisibility(View.GONE);
        mPayTv.setVisibility(View.GONE);
        break;

      case 3: // 已收货
      case 6:
        headerBgLayout.setBackgroundResource(R.color.color_order_bg);
        statusIcon.setImageResource(R.drawable.received_goods);
        sureGetGoodsView.setVisibility(View.GONE);
        break;

      case 4: // 已结算
        headerBgLayout.setBackgroundResource(R.color.color_blue);
        statusIcon.setImageResource(R.drawable.already_settled_2);
        sureGetGoodsView.setVisibility(View.GONE);
        break;
      case 5: // 已取消
      case 7:
        headerBgLayout.setBackgroundResource(R.color.color_balk_999999);
        statusIcon.setVisibility(View.GONE);
        sureGetGoodsView.setVisibility(View.GONE);
        break;
    }

    // Order type 4 hides the consignee and address block, but the texts below are still set.
    if(orderDetail.getOrder_type() == 4){
      addressView.setVisibility(View.GONE);
    }

    consigneeTv.setText(order.getConsignee());
    mobileTv.setText(order.getMobile());
    addressTv.setText(order.getAddress());

    goodsAdapter.setNewData(order.getOrder_detail());

    // Each deduction row is added only when SpanUtils.isZeroValue rejects its amount. An order
    // with no coin or balance deduction gets just the goods total and the order total before the
    // payment rows.
    List<ItemInfo> arrPrice = new ArrayList<>();
    arrPrice.add(new ItemInfo("商品总价", "¥" + order.getAmount_paid()));
    if(!SpanUtils.isZeroValue(order.getYo_money_paid()))
        arrPrice.add(new ItemInfo("优米抵扣", "-¥" + order.getYo_money_paid()));
    if(!SpanUtils.isZeroValue(order.getDeduction_account_paid()))
      arrPrice.add(new ItemInfo("余额抵扣", "-¥" + order.getDeduction_account_paid()));
    // The true argument makes this the one bold row in the price list.
    arrPrice.add(new ItemInfo("订单总价", "¥" + order.getOrder_total(),true));
    // An unpaid order lists only a nonzero balance portion. A paid order picks rows by the
    // pay_type string. For example, "4" adds a balance row with balance_paid and a WeChat row with
    // cash_paid. A pay_type outside "1" to "7" adds no payment row.
    if(order.getStatus() == 0){
      if(!SpanUtils.isZeroValue(order.getBalance_paid()))
        arrPrice.add(new ItemInfo("余额支付", "¥" + order.getBalance_paid()));
    }else {
      if ("1".equals(order.getPay_type())) {
        arrPrice.add(new ItemInfo("微信支付", "¥" + order.getCash_paid()));
      } else if ("2".equals(order.getPay_type())) {
        arrPrice.add(new ItemInfo("支付宝支付", "¥" + order.getCash_paid()));
      } else if ("3".equals(order.getPay_type())) {
        arrPrice.add(new ItemInfo("余额支付", "¥" + order.getBalance_paid()));
      } else if ("4".equals(order.getPay_type())) {
        arrPrice.add(new ItemInfo("余额支付", "¥" + order.getBalance_paid()));
        arrPrice.add(new ItemInfo("微信支付", "¥" + order.getCash_paid()));
      } else if ("5".equals(order.getPay_type())) {
        arrPrice.add(new ItemInfo("余额支付", "¥" + order.getBalance_paid()));
        arrPrice.add(new ItemInfo("支付宝支付", "¥" + order.getCash_paid()));
      } else if ("6".equals(order.getPay_type())) {
        arrPrice.add(new ItemInfo("电子币支付", "¥" + order.getCash_paid()));
      } else if ("7".equals(order.getPay_type())) {
        arrPrice.add(new ItemInfo("余额支付", "¥" + order.getBalance_paid()));
        arrPrice.add(new ItemInfo("电子币支付", "¥" + order.getCash_paid()));
      }
    }
    priceAdapter.setNewData(arrPrice);

    List<ItemInfo> arrTime = new ArrayList<>();
    // The time is appended to the key text and the value is left empty. A missing paid time shows
    // the label alone.
    arrTime.add(new ItemInfo("下单时间："+order.getCtime(),""));
    arrTime.add(new ItemInfo("付款时间："+(TextUtils.isEmpty(order.getPaid_time())?"":order.getPaid_time()),""));
    // Shipping and receipt times appear only when the order has no acode entries and exactly one
    // goods line.
    if((order.getAcode() == null || order.getAcode().size() == 0) && order.getOrder_detail().size() == 1){
      arrTime.add(new ItemInfo("发货时间："+(TextUtils.isEmpty(order.getShipped_time())?"":order.getShipped_time()),""));
      arrTime.add(new ItemInfo("收货时间："+(TextUtils.isEmpty(order.getConfirm_time())?"":order.getConfirm_time()),""));
    }
    timeAdapter.setNewData(arrTime);
  }

  /**
   * Used after a payment succeeds. It shows the loading dialog, reloads the order, and tells other
   * screens through update_data.
   */
  public void reloadOrder() {
    showLoadingDialog();
    getPresenter().loadOrderDetail(orderId, orderType);
    postUpdateEvent();
  }

  /**
   * Posts update_data to the default EventBus with goodsType set to orderType, and logs the type
   * first.
   */
  private void postUpdateEvent() {
    LoopLogger.log("订单详情支付完成：update_data  "+orderType);
    EventMessage msg = new EventMessage();
    msg.setEventType("update_data");
    msg.setGoodsType(orderType);
    EventBus.getDefault().post(msg);
  }

  /**
   * 显示支付弹框.
   */
  public void showPayDialog() {
    if (null == payDialog) {
      payDialog = new PayChannelDialog(this);
      // This listener is captured once, but it reads orderDetail when it fires, so payment always
      // uses the most recently loaded order.
      payDialog.setListener((wallet, wx, ali, autoClose) -> {
        // Only a false autoClose submits the payment; any other callback leaves the dialog open.
        if (!autoClose) {
          payDialog.dismiss();
          showLoadingDialog();
          // Sends the channel flags from the dialog, the balance and coin amounts from
          // orderDetail, the same 6→7 and 7→8 type mapping as confirm receipt, and an empty string
          // argument.
          getPresenter().submitPayment(String.valueOf(orderDetail.getId()), wx,
              ali, orderDetail.getBalance_paid(),
              orderDetail.getOrder_type() == 6 || orderDetail.getOrder_type() == 7? orderDetail.getOrder_type()+1:orderDetail.getOrder_type(),
              "",orderDetail.getYo_money_paid());
        }
      });
    }
    // The title shows the cash amount still due and is refreshed on every show, because the dialog
    // instance is reused.
    payDialog.setTitle("¥" + orderDetail.getCash_paid());
    payDialog.show();
  }


  /**
   * A code of 0 also reloads this screen. update_data is posted whatever the code.
   */
  public void onPayQueryResult(EventMessage msg) {
    dismissLoadingDialog();
    if (msg.getCode() == 0) {
      reloadOrder();
    }
    postUpdateEvent();
  }

  /**
   * Handles only pay_result events. Other event types, including the update_data messages this
   * screen posts itself, fall through with no effect.
   */
  @Subscribe public void onPayResult(
      EventMessage event) {
    if ("pay_result".equals(event.getEventType())) {
      if(TextUtils.isEmpty(payOrderId)){
        showError("订单状态异常");
        return;
      }
      showLoadingDialog();
      getPresenter().queryPayResult(payOrderId, payType);
    }
  }

  /**
   * On success the order reloads without a loading dialog, and an update event goes out. On
   * failure only the message is shown.
   */
  public void onConfirmReceive(boolean success) {
    showError(success?"确认收货成功":"确认收货失败");
    dismissLoadingDialog();
    if (success) {
      getPresenter().loadOrderDetail(orderId, orderType);
      postUpdateEvent();
    }
  }
}
