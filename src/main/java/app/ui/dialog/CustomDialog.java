/*
 * Confirmation dialog with a title, content, optional sub-content and optional icon, plus cancel
 * and confirm buttons. It extends Dialog directly and builds its own view and width in onCreate.
 * Values given through the setters are stored and applied in onCreate on the first show.
 * setContent, setSubContent and setIconUrl also update their views if those views already exist.
 * Confirm calls the listener passed to the constructor and then dismisses.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.base.App;

import app.util.ResourceUtils;
import androidx.annotation.NonNull;
import cn.droidlover.xdroidmvp.log.XLog;
import com.bumptech.glide.Glide;

public class CustomDialog extends Dialog implements View.OnClickListener {
    public  OnConfirmListener listener;
    public Context mContext;
    public TextView contentView,subContentView,titleView;
    public ImageView iconView;
    public Button cancelButton,confirmButton;
    public String iconUrl;
    public String content,subContent,title;
    /**
     * In these two fields, -1 means that no size or color was set.
     */
    public int contentTextSize =-1;
    public int contentTextColor = -1;
    /**
     * Marks an explicit color. As an ARGB int, -1 is opaque white, so the value alone cannot tell
     * a chosen white from an unset color.
     */
    private boolean contentTextColorSet;
    public Unbinder unbinder;
    public CustomDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context, R.style.dialog);
        mContext = context;
        this.listener = listener;
    }

    public void setContent(String content) {
        if (contentView!= null) contentView.setText(content);
        this.content = content;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setSubContent(String subContent) {
        if (subContentView != null) subContentView.setText(subContent);
        this.subContent = subContent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // The dialog is dismissed after confirm whether or not a listener was set; a
                // missing listener is only logged.
                if (null != listener) {
                    listener.confirm();
                } else {
                    XLog.e("Dialog", "没有设置mOnCloseListener", new Object[0]);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        View contentView1 = LayoutInflater.from(mContext).inflate(R.layout.coustom_dialog,null);
        contentView = (TextView) contentView1.findViewById(R.id.tv_content);
        subContentView = contentView1.findViewById(R.id.tv_content_1);
        iconView = (ImageView) contentView1.findViewById(R.id.iv_head);
        titleView = contentView1.findViewById(R.id.tv_title);
        contentView1.findViewById(R.id.cancel).setOnClickListener(this);
        contentView1.findViewById(R.id.confirm).setOnClickListener(this);
        setContentView(contentView1);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 72% of App.screenWidth, truncated to an int, so 1080 gives 777.
        params.width = (int) (App.screenWidth*0.72);
        getWindow().setAttributes(params);
        titleView.setText(title);
        contentView.setText(content);
        // The sub-content view is made visible only when there is text; otherwise it keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(subContent)) {
            subContentView.setText(subContent);
            subContentView.setVisibility(View.VISIBLE);
        }
        if (contentTextSize!=-1)contentView.setTextSize(contentTextSize);
        if (contentTextColor!=-1 || contentTextColorSet)contentView.setTextColor(contentTextColor);
        // The icon is shown and loaded with Glide only when a URL was stored; otherwise it is
        // hidden.
        if (null != iconUrl) {
            iconView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(iconUrl).into(iconView);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }
    /**
     * Only stored; onCreate applies the size when the dialog is first shown.
     */
    public void setContentTextSize(int size) {
        this.contentTextSize = size;
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    public void setIconUrl(String iconUrl) {
        // A non-null URL also loads into the existing view at once, while a null one is only
        // stored.
        if (iconView != null &&  iconUrl!=null) {
            iconView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(iconUrl).into(iconView);
        }
        this.iconUrl = iconUrl;
    }
    public interface OnConfirmListener {
        void confirm();
    }
    /**
     * The argument is a color resource id. ResourceUtils.getColor resolves it to the color value
     * that onCreate applies.
     */
    public void setContentColor(int color) {
        contentTextColor = ResourceUtils.getColor(color);
        contentTextColorSet = true;
    }
}
