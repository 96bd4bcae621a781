/*
 * Adapts the banner library's loader: each banner path is cast to a String URL and loaded through
 * ImageLoader2 with a default goods placeholder.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.solravo.app.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A path that is not a String throws ClassCastException.
        String url = (String) path;
        ImageLoader2.getInstance().loadWithPlaceholder(context,url,imageView, R.drawable.goods_default);
    }

}
