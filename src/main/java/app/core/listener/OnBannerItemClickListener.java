package app.core.listener;

import com.solravo.app.model.bean.BannerAndIconInfo;

import java.util.ArrayList;

/**
 * Tap on a page of the looping banner: the page index and the banner list shown.
 */
public interface OnBannerItemClickListener {
    void onBannerItemClick(int index, ArrayList<BannerAndIconInfo> datas);
}
