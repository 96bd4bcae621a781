/*
 * Shows the shopping cart list and keeps a bottom bar in step with the goods the user ticks.
 * initData builds the list inside a state layout and asks the presenter for the cart. The result
 * comes back through showCarList, which resets the selection and counts valid and invalid rows.
 * Selections live in two maps keyed by adapter position, so every reload must clear them before
 * positions are reused. The title button switches between checkout mode, which sends the ticked
 * goods to the order screen, and delete mode, which sends their product ids to the presenter.
 */
package com.solravo.app.ui.order.sureorder.shopcar;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.adapter.shopcar.ShopCarAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.order.ShopCarGoods;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.SelectView;

import app.base.BaseFragment2;
import app.ui.order.sureorder.shopcar.ShopCarPresenter;
import app.ui.UniformSpacingDecoration;
import app.ui.state.LayoutResState;
import app.ui.state.LiveEmptyState;
import app.ui.state.LoadStateManager;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.LoopLogger;
import app.util.PageNavigator;
import app.util.SpanUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 */
public class ShopCarFragment extends BaseFragment2<ShopCarPresenter> {
	@BindView(R.id.del)
	public TextView mDeltv;
	@BindView(R.id.shop_car_bottom_view)
	public LinearLayout bottomView;
	public int editMode = 1;//1-结算模式   2-删除模式
	public int defaultMode = 1;
	public int normalGoodsCount = 0;//正常的商品数量
	/**
	 * Recomputed by calculateTotalPrice on every bottom-bar update as the sum of num over
	 * selectedGoods.
	 */
	public int selectedQuantity = 0;//选中商品数量
	public int invalidGoodsCount = 0;//失效商品数量
	
	@BindView(R.id.make_order)
	public TextView mMakeOrderTv;
	@BindView(R.id.goods_total_price)
	public TextView mGoodsTotalPrice;
	@BindView(R.id.title_tv)
	public TextView mTitleTv;
	@BindView(R.id.right_title_tv)
	public TextView mRightTv;
	@BindView(R.id.select_all)
	public SelectView mSelectAll;//全选按钮
	
	@BindView(R.id.shop_car_content_layout)
	public FrameLayout mFrameLayout;
	public RecyclerView recyclerView;
	public ShopCarAdapter adapter;
	public SmartRefreshLayout refreshLayout;
	
	//选中的正常购物车商品索引
	public LinkedHashMap<Integer, String> selectedGoods = new LinkedHashMap<>();
	//选中的失效的购物车商品
	public LinkedHashMap<Integer, String> selectedInvalidGoods = new LinkedHashMap<>();
	
	@Override
	public int getLayoutId() {
		return R.layout.fm_shop_car;
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		mTitleTv.setVisibility(View.VISIBLE);
		mRightTv.setVisibility(View.VISIBLE);
		mTitleTv.setText("购物车");
		mRightTv.setText("编辑");
		// refreshLayout and recyclerView are looked up inside the built state layout, so they
		// exist only after build, and setupRefreshLayout must follow those lookups.
		loadingView = new LoadStateManager.StateLayoutBuilder(context)
				.addState(new LayoutResState(R.layout.fm_rcy))
				.addState(new LiveEmptyState().setMessage("购物车是空的").setIconRes(R.drawable.shop_car_empty))
				.build();
		refreshLayout = loadingView.getLoadLayout().findViewById(R.id.refresh_layout);
		recyclerView = loadingView.getLoadLayout().findViewById(R.id.common_rv);
		mFrameLayout.addView(loadingView.getLoadLayout());
		setupRefreshLayout();
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addItemDecoration(new UniformSpacingDecoration(DensityUtils.dp2px(10.0f)));
		// Starts with no rows; showCarList supplies the data later through setNewData.
		adapter = new ShopCarAdapter(null);
		adapter.setOnItemClickListener((adapter, view, position) -> {
			ShopCarGoods bean = (ShopCarGoods)adapter.getData().get(position);
			// Rows with is_deleted == 1 are invalid goods and do not open the detail page.
			if(bean.getIs_deleted() == 1){
				return;
			}
			PageNavigator.openGoodsInfo((BaseActivity)context, String.valueOf(bean.getProduct_id()), 3);
		});
		adapter.setSelectListener((position,isSelected) -> {
			LoopLogger.info(position+"  "+isSelected);
			ShopCarGoods bean = adapter.getData().get(position);
			// In checkout mode every toggled row goes into selectedGoods whatever its is_deleted
			// value; in delete mode rows are split by is_deleted so invalid goods can be ticked
			// for removal too.
			if(editMode == 1){//结算模式下
				if(isSelected){
					selectedGoods.put(position,bean.getProduct_id());
				}else{
					selectedGoods.remove(position);
				}
			}else{//删除模式
				if (isSelected){
					if(bean.getIs_deleted() == 0){
						selectedGoods.put(position,bean.getProduct_id());
					}else{
						selectedInvalidGoods.put(position,bean.getProduct_id());
					}
				}else{
					if(bean.getIs_deleted() == 0){
						selectedGoods.remove(position);
					}else{
						selectedInvalidGoods.remove(position);
					}
				}
			}
			LoopLogger.info("数: "+normalGoodsCount+"  "+selectedGoods.size());
			// In delete mode, for example, 4 valid and 1 invalid row with all ticked gives 5 == 5,
			// so select-all turns on.
			if(editMode == 1){
				// 正常商品选中的数量与总正常商品数量一致时，全选按钮选中
				mSelectAll.setSelectState((normalGoodsCount == selectedGoods.size()));
			}else{
				//选中的总数等于所有数量，全选就选中
				mSelectAll.setSelectState((normalGoodsCount+invalidGoodsCount) == (selectedGoods.size()+selectedInvalidGoods.size()));
			}
			
			updateBottomBar();
		});
		adapter.setNumChangeListener((position,num) -> {
			// The row's number is not changed here; the position goes to the presenter so the
			// result can be applied to the same row, as updateGoodsNum does.
			showProgress();
			ShopCarGoods bean = adapter.getData().get(position);
			getPresenter().updateCartItem(bean.getProduct_id(), num,position);
		});
		recyclerView.setAdapter(adapter);
		
		// Rebuilds both maps from scratch: every row's select flag follows the button, and when it
		// is ticked each row index is filed by is_deleted, without consulting editMode.
		mSelectAll.setClickListener(view -> {
			selectedGoods.clear();
			selectedInvalidGoods.clear();
			List<ShopCarGoods> list = adapter.getData();
			for(int i =0 ;i< list.size(); i++){
				ShopCarGoods bean = list.get(i);
				bean.setSelect(mSelectAll.isSelected());
				if(!mSelectAll.isSelected()){
					continue;
				}
				if(bean.getIs_deleted() == 0){
					selectedGoods.put(i,bean.getProduct_id());
				}else{
					selectedInvalidGoods.put(i,bean.getProduct_id());
				}
			}
			adapter.notifyDataSetChanged();
			updateBottomBar();
		});
		getPresenter().loadCartList();
		
	}
	
	/**
	 * 更新商品数量
	 */
	public void updateGoodsNum(int position,int num){
		// Writes the new count into the row model so calculateTotalPrice picks it up; redrawing
		// the row is left to refreshAdapter.
		ShopCarGoods bean = adapter.getData().get(position);
		bean.setNum(num);
		updateBottomBar();
	}
	
	/**
	 * 通知购物车数据变化
	 */
	public void notifyCartChanged(){
		// onEventMessage reacts to this event type by calling reloadCart, which loads the cart
		// again.
		selectedInvalidGoods.clear();
		EventMessage eventMessage = new EventMessage();
		eventMessage.setEventType("notify_shop_car_data");
		EventBus.getDefault().postSticky(eventMessage);
	}
	
	/**
	 * 更新适配器
	 */
	public void refreshAdapter(){
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 更新底部栏的选中件数与合计金额
	 */
	public void updateBottomBar(){
		// With nothing ticked select-all is forced off, which also resets it after showCarList
		// clears the maps.
		if(selectedGoods.size() == 0 && selectedInvalidGoods.size() == 0){
			mSelectAll.setSelectState(false);
		}
		String totalNum = calculateTotalPrice();
		// For example 3 items give "共3件 合计¥24.80"; the span call gets two ranges starting at the ¥
		// sign, one running to the end with the color, one covering the ¥ sign alone.
		String str = "共"+selectedQuantity+"件" + " 合计" +"¥"+totalNum;
		int index = str.indexOf("¥");
		mGoodsTotalPrice.setText(SpanUtils.colorAndShrinkSpans(str,R.color.color_ff5100,index,str.length(),index,index+1));
	}
	
	/**
	 * 计算选中的商品总份数与总金额
	 */
	private String calculateTotalPrice(){
		// Only selectedGoods counts, so invalid goods ticked in delete mode add nothing. Each key
		// is an adapter position and must still be valid in the current list. Rows with num 2 and
		// 1 give selectedQuantity 3.
		String total = "0.00";
		selectedQuantity = 0;
		List<ShopCarGoods> list = adapter.getData();
		for(int key : selectedGoods.keySet()){
			ShopCarGoods bean = list.get(key);
			total = AppUtils.addScaled(total,AppUtils.multiply(bean.getSale_price(),bean.getNum()));
			selectedQuantity+=bean.getNum();
		}
		return total;
	}
	
	@OnClick({R.id.iv_back,R.id.right_title_tv,R.id.del,R.id.make_order})
	public void onClick(View view) {
		Set<Integer> keySet = selectedGoods.keySet();
		List<ShopCarGoods> list = adapter.getData();
		switch (view.getId()){
			case R.id.iv_back:
				context.finish();
				break;
			case R.id.right_title_tv:
				// The mode is read from the button text, so the label and editMode must change
				// together; setMode passes the new mode to the adapter.
				if("编辑".equals(mRightTv.getText())){
					mRightTv.setText("完成");
					editMode = 2;
					mDeltv.setVisibility(View.VISIBLE);
					mMakeOrderTv.setVisibility(View.GONE);
					mGoodsTotalPrice.setVisibility(View.GONE);
				}else{
					mRightTv.setText("编辑");
					editMode = 1;
					mGoodsTotalPrice.setVisibility(View.VISIBLE);
					mMakeOrderTv.setVisibility(View.VISIBLE);
					mDeltv.setVisibility(View.GONE);
				}
				adapter.setMode(editMode);
				break;
			case R.id.make_order :
				if(selectedGoods.size() == 0){
					ToastUtils.showToast("请选择商品");
					return;
				}
				ArrayList<ShopCarGoods> goodsArrayList = new ArrayList<>();
				// LinkedHashMap keeps insertion order, so goods reach the order screen in the
				// order they were ticked, or in row order after select-all.
				for(Integer key : keySet){
					LoopLogger.info("选中商品："+key);
					goodsArrayList.add(list.get(key));
				}
				ShopCarBuyGoodsActivity.start(context, goodsArrayList);
				break;
			case R.id.del :
				if(selectedGoods.size() == 0 && selectedInvalidGoods.size() == 0){
					ToastUtils.showToast("请选择商品");
					return;
				}
				Set<Integer> keySet2 = selectedInvalidGoods.keySet();
				
				String str = "";
				// Builds one comma-separated id list from both maps and drops the trailing comma,
				// e.g. ids 12 and 34 give "12,34".
				for(Integer key: keySet){
					str = str+list.get(key).getProduct_id()+",";
				}
				for(Integer key: keySet2){
					str = str+list.get(key).getProduct_id()+",";
				}
				if(str.endsWith(",")){
					str = str.substring(0,str.length()-1);
				}
				LoopLogger.info("删除参数: "+str);
				getPresenter().deleteCartItem(str);
				break;
		}
	}
	
	@Override
	public ShopCarPresenter createPresenter() {
		return new ShopCarPresenter(App.currentUser);
	}
	
	public void showCarList(ShopCarList list){
		// Missing or empty data hides the bottom bar and the edit button and shows the empty
		// state; the adapter keeps its earlier rows in that case.
		if(list.getData() == null || list.getData().size() == 0){
			bottomView.setVisibility(View.GONE);
			loadingView.showEmpty();
			mRightTv.setVisibility(View.GONE);
		}else{
			bottomView.setVisibility(View.VISIBLE);
			mRightTv.setVisibility(View.VISIBLE);
			loadingView.showSuccess();
			adapter.setNewData(list.getData());
			countGoods(list.getData());
		}
		// Selections are cleared on both paths because their keys are positions in the old list;
		// updateBottomBar then shows a total of 0.00 with select-all off.
		refreshLayout.finishRefresh(true);
		selectedGoods.clear();
		selectedInvalidGoods.clear();
		updateBottomBar();
	}
	
	private void reloadCart(){
		// Only selectedGoods is cleared here; showCarList clears both maps once the list arrives.
		showProgress();
		selectedGoods.clear();
		getPresenter().loadCartList();
	}
	
	/**
	 * 统计有效与无效商品的数量
	 */
	private void countGoods(List<ShopCarGoods> list){
		// Reset first because showCarList calls this on every reload; the select-all checks
		// compare against these counts.
		normalGoodsCount = 0;
		invalidGoodsCount = 0;
		for(ShopCarGoods shopCarGoods : list){
			if(shopCarGoods.getIs_deleted() == 0){
				normalGoodsCount++;
			}else{
				invalidGoodsCount++;
			}
		}
	}
	
	private void setupRefreshLayout() {
		// Pull to refresh reloads the cart without a progress dialog and leaves clearing the
		// selection to showCarList.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setOnRefreshListener(refreshLayout -> {
			getPresenter().loadCartList();
		});
		refreshLayout.setOnLoadMoreListener(refreshLayout -> {
		});
	}
	
	@Override
	public void onEventMessage(EventMessage message) {
		super.onEventMessage(message);
		LoopLogger.info("购物车--收到信息111");
		if("notify_shop_car_data".equals(message.getEventType())){
			LoopLogger.info("购物车--开始刷新");
			reloadCart();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
