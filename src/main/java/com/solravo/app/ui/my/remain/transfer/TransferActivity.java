/*
 * Runs the transfer flow as three pages in a non-swiping pager: phone entry at 0, the transfer
 * form at 1, and a result page at 2 that is given a success message. Pages change only through
 * setPage calls from the fragments and through the back arrow. onPayeeSelected puts the chosen
 * payee into the page-1 fragment's arguments under "data", and it must run before that page reads
 * them. The pages list is built in initData before the adapter is set, and the index lookups
 * depend on its order.
 */
package com.solravo.app.ui.my.remain.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.my.PayeeInfo;
import com.solravo.app.ui.my.psw.ChangeResultFragment;
import com.solravo.app.widget.NoScrollViewPager;

import app.home.adapter.FragmentListAdapter;
import app.util.LoopLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 转账
 */

public class TransferActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    public TextView mTitleView;

    @BindView(R.id.noViewPager)
    public NoScrollViewPager mNoScrollViewPager;

    /**
     * The fixed order sets the indices that setPage, onClick and onPayeeSelected use.
     */
    public List<Fragment> pages = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, TransferActivity.class);
        context.startActivity(starter);
    }

    /**
     * Called by the fragments to move forward.
     */
    public void setPage(int index) {
        mNoScrollViewPager.setCurrentItem(index);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Without a bound pager, back just finishes the activity.
            if (mNoScrollViewPager != null) {
                final int curItem = mNoScrollViewPager.getCurrentItem();
                // the first page and the result page close the screen, others step back one page
                if (curItem == 0 || curItem == 2)
                    finish();
                else mNoScrollViewPager.setCurrentItem(curItem - 1);
            } else finish();

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTitleView.getPaint().setFakeBoldText(true);
        mTitleView.setText("转账");
        mTitleView.setVisibility(View.VISIBLE);
        pages.add(new InputTelFragment());
        pages.add(new TransferFragment());
        ChangeResultFragment fragment = new ChangeResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", "转账成功");
        fragment.setArguments(bundle);
        pages.add(fragment);
        // The adapter gets the activity's fragment manager and the page list, plus the flag for
        // resuming only the current fragment.
        mNoScrollViewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), pages,
                FragmentListAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
    }

    public void onPayeeSelected(PayeeInfo payee) {
        LoopLogger.info("P: " + payee);
        // The cast depends on index 1 holding the TransferFragment added in initData.
        TransferFragment fragment = (TransferFragment) pages.get(1);
        Bundle bundle = new Bundle();
        // The payee is stored as a Parcelable under "data", replacing any earlier bundle.
        bundle.putParcelable("data", payee);
        fragment.setArguments(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_transfer;
    }

    @Override
    public app.base.AppPresenter newP() {
        // No presenter is created for this screen.
        return null;
    }


}
