/*
 * Hosts the shopping-cart screen as a single fragment inside a frame layout and is launched
 * through start with no extras. It listens on the shared event-message channel and finishes when a
 * "buy_complete" event arrives. ShopCarBuyGoodsActivity reacts to the same event, so a finished
 * purchase closes both screens.
 */
package com.solravo.app.ui.order.sureorder.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.utils.EventMessage;

import app.base.AppPresenter;
import app.util.LoopLogger;

public class ShopCarActivity extends BaseActivity {

    @BindView(R.id.act_shop_car_fl)
    public FrameLayout mFrameLayout;


    @Override
    public int getLayoutId() {
        return R.layout.act_shop_car;
    }

    @Override
    public AppPresenter createPresenter() {
        return null;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopCarActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Adds a new ShopCarFragment to the frame layout unless one is already there. This activity
        // has no presenter and only hosts that fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.act_shop_car_fl) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.act_shop_car_fl, new ShopCarFragment()).commit();
        }


    }
    @Override
    public void onEventMessage(EventMessage msg) {
        // super runs first so the base class still handles every message. Each message is logged,
        // and only the "buy_complete" type closes this screen.
        super.onEventMessage(msg);
        LoopLogger.info("购物车--收到信息000");
        if ("buy_complete".equals(msg.getEventType())) {
            finish();
        }
    }
}
