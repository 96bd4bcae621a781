/*
 * Shows the shipment details of one OrderDetailGoods. start packs the goods into the intent under
 * "data", and initData reads them back as a Parcelable, fills in the express company and track
 * number, and lists getExpressInfo through WuLIuAdapter. The goods field is set only in initData,
 * so the copy button in onClick depends on initData having run first.
 */
package com.solravo.app.ui.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.order.OrderDetailGoods;

import app.util.AppUtils;
import app.util.ToastUtils;

public class WuLIuActivity extends BaseActivity {


    /**
     * The extra key "data" must match the key read in initData, and the goods travel as a
     * Parcelable.
     */
    public static void start(Context context, OrderDetailGoods goods){
        Intent intent = new Intent(context,WuLIuActivity.class);
        intent.putExtra("data",goods);
        context.startActivity(intent);
    }
    @BindView(R.id.act_wuliu_rcy)
    public RecyclerView mRecyclerView;

    @BindView(R.id.base_title)
    public TextView titleTv;

    @BindView(R.id.item_wuliu_company)
    public TextView companyTv;
    @BindView(R.id.item_wuliu_order)
    public TextView wuliuIdTv;
    @BindView(R.id.item_order_new_info)
    public TextView newWuLiuTv;
    @BindView(R.id.item_wuliu_iv)
    public ImageView arrowIv;


    public OrderDetailGoods goods;

    @OnClick({R.id.base_back,R.id.item_wuliu_order_copy})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.base_back:
                finish();
                break;
            case R.id.item_wuliu_order_copy:
                // Copies the bare track number, without the label prefix shown in wuliuIdTv.
                AppUtils.copyToClipboard(this,goods.getTrack_no());
                ToastUtils.showToast("复制成功");
                break;
        }
    }

    @Override
    public app.base.AppPresenter createPresenter() {
        // No presenter: this screen loads nothing and only renders the goods it was started with.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_wuliu;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("追踪物流");

        goods = getIntent().getParcelableExtra("data");

        arrowIv.setVisibility(View.GONE);
        companyTv.setText("物流公司："+goods.getExpress_company());
        wuliuIdTv.setText("快递单号："+ goods.getTrack_no());
        // INVISIBLE keeps the view's space in the layout, unlike the GONE applied to the arrow.
        newWuLiuTv.setVisibility(View.INVISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        mRecyclerView.setLayoutManager(manager);
        WuLIuAdapter adapter = new WuLIuAdapter(goods.getExpressInfo());
        mRecyclerView.setAdapter(adapter);

    }
}
