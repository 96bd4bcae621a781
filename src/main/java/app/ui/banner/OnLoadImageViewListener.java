package app.ui.banner;

import android.widget.ImageView;

/**
 * Loads one banner image into the page's ImageView.
 */
public interface OnLoadImageViewListener {
    void onLoadImageView(ImageView imageView, Object url);
}
