/*
 * Binds each goods line of an order detail to a row. The row shows image, name, status text,
 * price, quantity, order number and buyer note, plus a shipping block and a nested list built from
 * the line's acode entries.
 */
package com.solravo.app.ui.order.detail;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.order.OrderDetailGoods;
import com.solravo.app.widget.RoundImageView;

import androidx.annotation.Nullable;

import java.util.List;

import app.ui.GridSpacingDecoration2;
import app.util.ToastUtils;
import app.util.ImageLoader2;
import app.util.OrderStatusHelper;
import app.util.AppUtils;
import app.util.ResourceUtils;
import app.util.DensityUtils;

public class OrderInfoAdapter extends BaseQuickAdapter<OrderDetailGoods,BaseViewHolder> {
  public OrderInfoAdapter(@Nullable List<OrderDetailGoods> data) {
    super(R.layout.item_order_detail_goods, data);
  }
  @Override
  public void convert(BaseViewHolder helper, OrderDetailGoods order) {
    RoundImageView ivImg = (RoundImageView) helper.getView(R.id.item_order_goods_img);
    ImageLoader2.getInstance().loadImage(ivImg.getContext(), order.getProduct_img(), ivImg);
    helper.setText(R.id.item_order_goods_des, order.getProduct_name());
    TextView orderStatus = helper.getView(R.id.order_status);
    orderStatus.setText(OrderStatusHelper.getStatusText(order.getStatus()));
    // Status 7 is drawn in grey and every other status in orange.
    orderStatus.setTextColor(ResourceUtils.getColor(7 == order.getStatus()?R.color.color_balk_999999:R.color.color_orange));
    helper.setText(R.id.item_order_goods_price, "¥" + order.getAmount());
    helper.setText(R.id.item_order_goods_size, "x" + order.getNum());
    helper.setText(R.id.order_id,"订单编号："+order.getSn());
    helper.setText(R.id.order_notes,"买家备注："+order.getNote());

    // BaseQuickAdapter's setGone shows the view when the flag is true and hides it otherwise. All
    // five shipping views therefore appear only when expressState is 1.
    helper.setGone(R.id.copy,order.getExpressState() == 1);
    helper.setGone(R.id.get_wuliu_xin,order.getExpressState() == 1);
    helper.setGone(R.id.wuliu_company,order.getExpressState() == 1);
    helper.setGone(R.id.kuaidi_id,order.getExpressState() == 1);
    helper.setGone(R.id.wuliu_info_new,order.getExpressState() == 1);

    if(order.getExpressState() == 1){
      helper.setText(R.id.wuliu_company,"物流公司："+order.getExpress_company());
      helper.setText(R.id.kuaidi_id,"快递单号："+order.getTrack_no());
      // Only the first expressInfo entry is shown as the latest update. An empty or null list
      // clears the text, so a recycled row shows no stale tracking line.
      if(order.getExpressInfo() != null && order.getExpressInfo().size() > 0){
        helper.setText(R.id.wuliu_info_new,"最新物流信息："+order.getExpressInfo().get(0).getContext());
      } else {
        helper.setText(R.id.wuliu_info_new,"");
      }
    }

    // Click listeners are set on every bind, even when the buttons are hidden, so each click uses
    // the track number of the item currently bound.
    helper.getView(R.id.copy).setOnClickListener(v -> {
      AppUtils.copyToClipboard(mContext,order.getTrack_no());
      ToastUtils.showToast("复制成功");
    });
    helper.getView(R.id.get_wuliu_xin).setOnClickListener(v -> {
      WuLIuActivity.start(mContext,order);
    });

    RecyclerView mRecyclerView = helper.getView(R.id.rcy);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    // A recycled row keeps its nested RecyclerView's decorations, so spacing is added when no
    // decoration is present yet. Otherwise the gap would grow with each rebind.
    if (mRecyclerView.getItemDecorationCount() > 0) {
      if(mRecyclerView.getItemDecorationAt(0) == null){
        mRecyclerView.addItemDecoration(new GridSpacingDecoration2(0, DensityUtils.dp2px(10.0F), false));
      }
    } else {
      mRecyclerView.addItemDecoration(new GridSpacingDecoration2(0, DensityUtils.dp2px(10.0F), false));
    }
    // A new adapter is created on each bind from this line's acode list, replacing whatever the
    // recycled row showed before.
    mRecyclerView.setAdapter(new OrderInfoJiaMaiCodeAdapter(order.getAcode()));
  }
}
