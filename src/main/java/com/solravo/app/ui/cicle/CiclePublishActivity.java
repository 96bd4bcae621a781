/*
 * Lets a user write a post about one order's goods and publish it with those goods' pictures.
 * startForResult passes the product id, order id and order type as extras. initData hands them to
 * the CirclePublishPresenter and asks it for the goods info; setProductInfo, when called, fills
 * the title and imageBeans. A tap on publish checks the text, then publishes text only or starts
 * uploads from the first picture. Messages for the user arrive through onMessageReceived.
 */
package com.solravo.app.ui.cicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.cicle.CicleProductnfo;
import com.solravo.app.model.cicle.ImageBean;

import java.util.ArrayList;
import java.util.List;

import app.circle.presenter.CirclePublishPresenter;

/**
 * Publishes a life-circle post about an order's goods: the text the user writes plus the goods'
 * pictures. Answers RESULT_PUBLISHED to its caller once the post is published.
 */
public class CiclePublishActivity extends BaseActivity<CirclePublishPresenter> {
    public static final int RESULT_PUBLISHED = 100;

    /**
     * The pictures to attach, filled only by setProductInfo. While this list is empty, a publish
     * tap goes straight to publishContent without any upload.
     */
    public List<ImageBean> imageBeans = new ArrayList<>();
    public EditText mContentEt;
    public int publishFrom = 1;

    /**
     * The three extra keys must match the keys initData reads: product_id, order_id and
     * order_type.
     */
    public static void startForResult(Activity activity, String productId, String orderId, int orderType, int requestCode) {
        Intent intent = new Intent(activity, CiclePublishActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_type", orderType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_cicle_publish;
    }

    @Override
    public CirclePublishPresenter createPresenter() {
        return new CirclePublishPresenter(App.currentUser);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContentEt = findViewById(R.id.contentEt);
        // Each extra goes into a presenter slot: product_id becomes the circle id, order_id the
        // topic id, and order_type the publish type. order_type defaults to 1 when absent.
        getPresenter().setCircleId(getIntent().getStringExtra("product_id"));
        getPresenter().setTopicId(getIntent().getStringExtra("order_id"));
        getPresenter().setPublishType(getIntent().getIntExtra("order_type", 1));
        findViewById(R.id.publishTv).setOnClickListener(v -> {
            // Text that is empty or only whitespace is refused before the loading dialog appears,
            // so a refused tap leaves no dialog open.
            if (mContentEt.getText().toString().trim().isEmpty()) {
                showToast("请输入内容");
                return;
            }
            showLoadingDialog();
            if (imageBeans.isEmpty()) {
                getPresenter().publishContent();
            } else {
                // Uploading begins with the picture at index 0 of imageBeans.
                getPresenter().uploadImageAt(0);
            }
        });
        // The goods info is requested after the publish listener is set. A tap before
        // setProductInfo has run finds imageBeans empty and publishes text only.
        getPresenter().loadProductInfo();
    }

    /** The goods' pictures become the post's pictures (already uploaded, so sent as they are). */
    public void setProductInfo(CicleProductnfo info) {
        // A null info leaves both the title and the picture list as they were.
        if (info == null) return;
        ((TextView) findViewById(R.id.goodsTitle)).setText(info.getTitle());
        // The list is cleared first, so a second call replaces the pictures instead of adding to
        // them.
        imageBeans.clear();
        if (info.getImgurl() != null) {
            for (String url : info.getImgurl()) {
                imageBeans.add(new ImageBean(url, false, false));
            }
        }
    }

    public void onMessageReceived(String message) {
        showToast(message);
    }
}
