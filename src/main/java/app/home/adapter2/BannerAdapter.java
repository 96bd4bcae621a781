/*
 * Shows one auto-scrolling banner row in a vlayout section. Each holder configures its LoopLayout
 * once, when it is created: height, timing, zoom style, a centred indicator, Glide image loading,
 * click forwarding and a link to the BannerBgContainer. Binding pushes the BannerAndBgInfo slides
 * and background URLs into those views and then starts the loop. setBannerData replaces the data
 * and rebinds, and taps reach the ItemClickListener as a slide index only.
 */
package app.home.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.BannerAndBgInfo;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.widget.helper.LoopLayout;
import com.solravo.app.widget.view.BannerBgContainer;

import java.util.ArrayList;

import app.core.listener.ItemClickListener;
import app.core.listener.OnBannerItemClickListener;
import app.ui.banner.IndicatorLocation;
import app.ui.banner.LoopStyle;
import app.ui.banner.OnLoadImageViewListener;

public class BannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * While this is null the section has no row; setBannerData never stores null, so the row is
     * shown after its first call.
     */
    private BannerAndBgInfo bannerData;
    private LayoutHelper layoutHelper;
    private Context context;
    private ItemClickListener bannerListener;

    public BannerAdapter(Context context, LayoutHelper layoutHelper, BannerAndBgInfo bannerData) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.bannerData = bannerData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder viewHolder = (BannerViewHolder) holder;

        // Slides and background URLs are set before startLoop, so the loop runs over the new data;
        // this repeats on every rebind, including the one after setBannerData.
        viewHolder.loopLayout.setLoopData(bannerData.getDatas());
        viewHolder.bgContainer.setBgUrls(context,bannerData.getBgUrls());
        viewHolder.loopLayout.startLoop();
    }

    @Override
    public int getItemCount() {
        // The banner is either one row or none.
        return bannerData == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        LoopLayout loopLayout;
        BannerBgContainer bgContainer;

        BannerViewHolder(View itemView) {
            super(itemView);
            bgContainer = itemView.findViewById(R.id.banner_bg_container);
            loopLayout = itemView.findViewById(R.id.loop_layout);
            // The cast requires the LoopLayout's parent in home_item_banner to be a FrameLayout.
            // The height is 0.345 of the screen width, truncated: on a 1080px-wide screen,
            // (int)(1080 × 0.345) = (int)372.6 = 372px.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loopLayout.getLayoutParams();
            params.height = (int) (App.screenWidth * 0.345);

            setupBanner();
        }




        /**
         * Runs once per holder, not once per bind, so the listeners set here persist across
         * rebinds and read bannerListener only when a tap happens. All style settings are applied
         * before initView(context).
         */
        private void setupBanner() {
            loopLayout.setLoop_ms(4000);
            loopLayout.setLoop_duration(500);
            loopLayout.setScaleAnimation(false);
            loopLayout.setLoop_style(LoopStyle.Zoom);
            loopLayout.setIndicatorLocation(IndicatorLocation.Center);
            loopLayout.initView(context);


            loopLayout.setOnLoadImageViewListener(new OnLoadImageViewListener() {
                @Override
                public void onLoadImageView(ImageView imageView, Object url) {
                    // Glide loads whatever object the slide data supplies as the image source.
                    Glide.with(imageView.getContext()).load(url).into(imageView);
                }
            });
            loopLayout.setOnBannerItemClickListener(new OnBannerItemClickListener() {
                @Override
                public void onBannerItemClick(int index, ArrayList<BannerAndIconInfo> datas) {
                    // Only the index is forwarded and the list argument is ignored, so the
                    // receiver maps the index back to the slides itself.
                    if (bannerListener != null) bannerListener.onItemClick(index);
                }
            });
            loopLayout.setBannerBgContainer(bgContainer);

        }

    }

    public void setBannerData(BannerAndBgInfo bannerData) {
        // Null becomes an empty BannerAndBgInfo, so getItemCount stays 1 and binding calls that
        // object's getters.
        this.bannerData = bannerData == null? new BannerAndBgInfo() : bannerData;
        notifyDataSetChanged();
    }

    public void setBannerListener(ItemClickListener bannerListener) {
        this.bannerListener = bannerListener;
    }
}
