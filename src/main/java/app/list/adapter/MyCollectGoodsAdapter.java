/*
 * Binds saved goods entries into item_my_collect_goods rows through BaseListAdapter's convert
 * hook. Each bind shows the store row instead of the share row, loads the image, draws the title
 * after a source icon, and shows the reward and coupon badges only for nonzero amounts. A separate
 * hidden-area view reports taps through CollectClickListener, apart from the row tap handled by
 * the base class.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.model.my.MyCollectGoodsBean;
import app.util.ImageLoader2;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import com.solravo.app.widget.CouponView;

import java.util.List;

public class MyCollectGoodsAdapter extends BaseListAdapter<MyCollectGoodsBean.DataBean> {

    public  MyCollectGoodsAdapter(Context context, List<MyCollectGoodsBean.DataBean> data) {
        super(context, data, R.layout.item_my_collect_goods);
    }

    @Override
    public void convert(BaseViewHolder2 holder, MyCollectGoodsBean.DataBean bean,int position) {
        View  userView = holder.getView(R.id.ll_hidden);
        // The tag is refreshed on every bind while the listener below is attached only once per
        // view, so a tap reads the position of the latest bind.
        userView.setTag(position);
       if (!userView.hasOnClickListeners()){
           userView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (collectListener!=null){
                       collectListener.onCollectClick(v, (Integer) v.getTag());
                   }
               }
           });
       }
        ImageView iv= (ImageView) holder.getView(R.id.iv_list);
        TextView tvTitle= (TextView) holder.getView(R.id.tv_list_title);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_voucher_Rear);
        View tvShareLl = holder.getView(R.id.tv_share_ll);
        // Both visibilities are set on every bind, so a recycled row can't keep a different state.
        tvShareLl.setVisibility(View.GONE);
        View tvShareLlStore = holder.getView(R.id.tv_share_ll_store);
        tvShareLlStore.setVisibility(View.VISIBLE);
        TextView tvStoreName = (TextView) holder.getView(R.id.tv_share_store_name);
        TextView tvSaleNum = (TextView) holder.getView(R.id.tv_share_saleNum);
        CouponView tvMoney = (CouponView) holder.getView(R.id.tv_money);
        CouponView tvSaveMoney = (CouponView) holder.getView(R.id.vouchers);
        String imageUrl = bean.getImageUrl();
        ImageLoader2.getInstance().loadImage(iv.getContext(),imageUrl,iv);
        //标题
        tvTitle.setText(SpanUtils.withLeadingIcon(bean.getTitle(), ResourceUtils.getDrawable(bean.getSource() == 1 ? R.mipmap.tmall : R.mipmap.tb)));

        // Badge text is set even while the badge is hidden, and these amounts are shown untrimmed,
        // unlike the discount price below.
        tvMoney.setVisibility(SpanUtils.isZeroValue( bean.getBuyAwardPrice()) ? View.GONE : View.VISIBLE);
        tvMoney.setText("¥" + bean.getBuyAwardPrice());
        tvSaveMoney.setVisibility(SpanUtils.isZeroValue( bean.getCoupon_price()) ?   View.GONE:View.VISIBLE);
        tvSaveMoney.setText("¥" + bean.getCoupon_price());
        //优惠劵后金额
        tvPrice.setText(SpanUtils.trimTrailingZeros(bean.getDiscountPrice()));
        //销售量
        String sNum= SpanUtils.formatWan(bean.getSalesNum());
        tvSaleNum.setText("月销"+sNum);
        //店铺名称

        tvStoreName.setText(bean.getNick());


    }

    /**
     * Implemented by the host to receive taps on the hidden area, with the position taken from
     * that view's tag.
     */
    public interface CollectClickListener{
        void onCollectClick(View view, int position);
    }

    private void bindPrice(ImageView icon, View src, TextView tv, String str) {
        boolean isVis = SpanUtils.isZeroValue(str);
        icon.setVisibility(isVis ? View.GONE : View.VISIBLE);
        src.setVisibility(isVis ? View.GONE : View.VISIBLE);
        if (!isVis) tv.setText("¥" + SpanUtils.trimTrailingZeros(str));
    }
    public CollectClickListener collectListener ;

    public void  setCollectListener(CollectClickListener collectListener){
        this.collectListener = collectListener;
    }
}
