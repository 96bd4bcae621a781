/*
 * Shows a single image ad with a close button inside the BaseDialog window. The setters store
 * their values in fields, and createView reads them when BaseDialog.onCreate runs on the first
 * show. Setters that touch views refresh them only after createView has run. The ad image is
 * loaded through ImageLoader2 from adUrl, both at creation and on any later setAdUrl.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solravo.app.R;

import app.util.ImageLoader2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdDialog extends BaseDialog {
    public ImageView closeButton;
    public String adUrl;
    public ImageView adImage;
    public View.OnClickListener adClickListener;
    public View.OnClickListener closeClickListener;
    public boolean backPressEnabled = true;
    public boolean touchOutsideCancel = true;

    public AdDialog(@NonNull Context context) {
        this(context, 0);
    }

    public AdDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public AdDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_system_1, null);
        adImage = (ImageView) view.findViewById(R.id.bg_ad);
        // A custom size applies only when both dimensions were set through setAdSize before
        // creation; otherwise the layout's own size is kept. The cast requires the image to sit in
        // a LinearLayout.
        if (adWidth != -1 && adHeight != -1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adImage.getLayoutParams();
            params.width = adWidth;
            params.height = adHeight;
        }
        ImageLoader2.getInstance().loadImage(context, adUrl, adImage);
        // The listener field is read at click time, so a listener set after showing still takes
        // effect.
        adImage.setOnClickListener(v -> {
            if (adClickListener != null) adClickListener.onClick(v);
        });
        closeButton = (ImageView) view.findViewById(R.id.cancel);
        closeButton.setOnClickListener(v -> {
            dismiss();
        });
        setCanceledOnTouchOutside(touchOutsideCancel);
        return view;
    }

    public AdDialog setAdClickListener(View.OnClickListener adClickListener) {
        this.adClickListener = adClickListener;
        return this;
    }

    public AdDialog setCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
        return this;
    }

    public AdDialog setAdUrl(String adUrl) {
        this.adUrl = adUrl;
        if (adImage != null) ImageLoader2.getInstance().loadImage(context, adUrl, adImage);
        return this;
    }

    public AdDialog setTouchOutsideCancel(boolean touchOutsideCancel) {
        this.touchOutsideCancel = touchOutsideCancel;
        return this;
    }

    /**
     * When backPressEnabled is false the back key is ignored; otherwise BaseDialog dismisses the
     * dialog.
     */
    @Override
    public void onBackPressed() {
        if (backPressEnabled) super.onBackPressed();
    }

    public int adWidth = -1, adHeight = -1;

    /**
     * Both values are in pixels, and -1 for either one keeps the layout size.
     */
    public void setAdSize(int width, int height) {
        this.adWidth = width;
        this.adHeight = height;
    }
}
