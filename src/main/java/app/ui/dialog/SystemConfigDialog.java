/*
 * Shows a full-window banner image loaded from a BannerAndIconInfo, with an optional go button and
 * a close control. A single onClick routes taps by view id. The background and go button call
 * their OnRightClickListener if one is set, and close dismisses the dialog. The banner and the go
 * image may be given before or after the view is built, because createView applies the stored
 * values and the setters update existing views.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solravo.app.R;
import com.solravo.app.model.bean.BannerAndIconInfo;

import com.solravo.app.listener.OnRightClickListener;
import app.util.ImageLoader2;
import androidx.annotation.NonNull;

public class SystemConfigDialog extends BaseDialog implements View.OnClickListener {
    public ImageView bgImage;
    public OnRightClickListener bgClickListener;
    public BannerAndIconInfo bannerInfo;
    public ImageView goButton;
    public int goImageRes = 0;
    public OnRightClickListener goClickListener;

    public SystemConfigDialog(@NonNull Context context) {
        this(context, 0);
    }

    public SystemConfigDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }
    public void setBgClickListener(OnRightClickListener listener) {
        this.bgClickListener = listener;
    }
    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_system_config, null, false);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        bgImage = (ImageView) view.findViewById(R.id.bg_now_buy);
        goButton = (ImageView) view.findViewById(R.id.btnGo);
        goButton.setOnClickListener(this);
        // With a nonzero resource id the go button gets that image and is made visible.
        if (goImageRes != 0) {
            goButton.setImageResource(goImageRes);
            goButton.setVisibility(View.VISIBLE);
        }
        bgImage.setOnClickListener(this);
        if (bannerInfo != null) {
            ImageLoader2.getInstance().loadImage(context, bannerInfo.getBg_image_url(), bgImage);
        }
        setCanceledOnTouchOutside(true);
        // BaseDialog.onCreate reads these ratios after createView returns, so they still size this
        // window. The width is the shorter screen side and the height the longer one, for example
        // 1080 by 2340.
        setHeightRatio(1);
        setWidthRatio(1);
        return view;
    }
    public void setBannerInfo(BannerAndIconInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
        // Once the view exists, the banner image is reloaded at once.
        if (bgImage != null)
            ImageLoader2.getInstance().loadImage(context, bannerInfo.getBg_image_url(), bgImage);
    }
    public void setGoImageResource(int imageResId) {
        goImageRes = imageResId;
        if (goButton != null) {
            goButton.setImageResource(imageResId);
            goButton.setVisibility(View.VISIBLE);
        }
    }
    public void setGoClickListener(OnRightClickListener goClickListener) {
        this.goClickListener = goClickListener;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bg_now_buy:
                if (bgClickListener != null) bgClickListener.onClick(view);
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.btnGo:
                if (goClickListener != null) goClickListener.onClick(view);
                break;
        }
    }
}
