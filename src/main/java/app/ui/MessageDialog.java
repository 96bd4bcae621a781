/*
 * Wraps an Android Dialog built from R.layout.dialog_common. Each constructor stores the context
 * and options, then calls initView, which sets up the window, looks up every view and wires the
 * buttons. initView reads mode and cancelOnTouchOutside, so both must be set before it runs; the
 * setters that follow only change views it has already found. The tv_sure button reports to
 * SureListener, while sureTv and cancleTv report to ConfirmListener. Each then calls
 * dismissAndStopLoading, and the dismissal in turn fires DismissListener through the dialog's
 * dismiss callback.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravo.app.R;

import app.util.LoopLogger;

public class MessageDialog {

    public Dialog dialog;
    public Context context;
    public SureListener sureListener;
    public View line;
    public LinearLayout selectLin;
    public EditText inputEdit;
    public String etContent;
    public RelativeLayout rl_content;
    /**
     * Constructors that take no mode keep MODE_PLAIN, which hides the divider and the two-button
     * row.
     */
    public int mode = MODE_PLAIN;
    /**
     * MODE_TIP has no branch in initView, so in that mode the layout keeps its own visibilities.
     */
    public static final int MODE_TIP = 5;
    public static final int MODE_INPUT = 6;
    public static final int MODE_WITH_SELECT = 1;
    public static final int MODE_PLAIN = 2;
    public static final int MODE_SURE_ONLY = 3;
    public static final int MODE_COMPACT = 4;

    public TextView contentText, cancelText, sureText,confirm;
    public LinearLayout loadingLayout,dialogLayout,topTipLin;
    public ImageView loadingIcon;
    public TextView topTipTv;
    public RelativeLayout rootLayout;
    public ImageView closeIcon;
    /**
     * Read only once, in initView. To change it afterwards use setCancelOnTouchOutside, which acts
     * on the dialog directly and leaves this field as it was.
     */
    public boolean cancelOnTouchOutside = true;
    public Animation loadingAnimation;

    private Animation createLoadingAnimation() {
        // Spins the view about its centre at constant speed for one second per turn, stopping one
        // degree short of 360 before it restarts, and repeats forever.
        Animation animation = new RotateAnimation(0.0f, 360.0f - 1.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);

        return animation;
    }

    private void initView() {
        //获取要操作的窗口window
        dialog = new Dialog(context, R.style.translucentDialogStyle);
        Window window = dialog.getWindow();
        //去掉标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //中间布局
        dialog.setContentView(R.layout.dialog_common);

        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        //获取屏幕高度
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        //设置中间dialog布局属性
        WindowManager.LayoutParams params = window.getAttributes();
        // For a 1080 x 1920 display this gives a width of 782 and a height of 640, or 274 in
        // MODE_COMPACT.
        int width = (int) (display.getWidth() / 1.38);
        int height = mode == MODE_COMPACT ? display.getHeight() / 7 : display.getHeight() / 3;

        // These values are written into the LayoutParams object that window.getAttributes()
        // returned.
        params.width = width;
        params.height = height;
        window.setGravity(Gravity.CENTER);

        rl_content = dialog.findViewById(R.id.rl_content);
        inputEdit = dialog.findViewById(R.id.et);
        LoopLogger.info("etContent: "+ etContent);
        // Only a non-empty etContent is copied into the field; later values arrive through
        // setInputText.
        if (!TextUtils.isEmpty(etContent)) {
            inputEdit.setText(etContent);
        }
        loadingLayout = dialog.findViewById(R.id.ll_loading);
        rootLayout = dialog.findViewById(R.id.rl_root);
        closeIcon = dialog.findViewById(R.id.tagIv);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here also runs the OnDismissListener, so DismissListener hears about
                // close-icon exits too, but neither SureListener nor ConfirmListener is called.
                dialog.dismiss();
            }
        });
        dialogLayout = dialog.findViewById(R.id.ll_dialog);
        topTipLin = dialog.findViewById(R.id.topTipLin);
        topTipTv = dialog.findViewById(R.id.topTipTv);
        loadingIcon = dialog.findViewById(R.id.iv_loading);
        cancelText = dialog.findViewById(R.id.cancleTv);
        sureText = dialog.findViewById(R.id.sureTv);
        contentText = dialog.findViewById(R.id.content);
        confirm = dialog.findViewById(R.id.tv_sure);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onSure();
                }
                dismissAndStopLoading();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismissAndStopLoading();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean that cancel() returns is not read; the dialog closes either way.
                if (confirmListener != null) {
                    confirmListener.cancel();
                }
                dismissAndStopLoading();
            }
        });
        // Fires on every dismissal path, including the close icon and the three buttons, but not
        // on hide().
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
            }
        });
        sureText.setBackgroundResource(R.drawable.dialog_r_bg);
        confirm.setBackgroundResource(R.drawable.dialog_bottom_corner_bg);
        cancelText.setBackgroundResource(R.drawable.dialog_l_bg);
        line = dialog.findViewById(R.id.lineView);
        selectLin = dialog.findViewById(R.id.selectLin);

        // Only the listed modes change visibilities, and each branch touches just the views it
        // names, leaving the rest as the layout declares them.
        if (mode == MODE_PLAIN) {
            line.setVisibility(View.GONE);
            selectLin.setVisibility(View.GONE);
        } else if (mode == MODE_WITH_SELECT) {
            line.setVisibility(View.VISIBLE);
            selectLin.setVisibility(View.VISIBLE);
        } else if (mode == MODE_SURE_ONLY) {
            selectLin.setVisibility(View.GONE);
            confirm.setVisibility(View.VISIBLE);
        } else if (mode == MODE_COMPACT) {
            closeIcon.setVisibility(View.GONE);
        } else if (mode == MODE_INPUT) {
            line.setVisibility(View.VISIBLE);
            selectLin.setVisibility(View.VISIBLE);
            // Input mode swaps the message area for the EditText and keeps the two-button row.
            inputEdit.setVisibility(View.VISIBLE);
            rl_content.setVisibility(View.GONE);

        }

    }


    public MessageDialog(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        initView();
    }


    //弹窗 提供内容 提示可取消对话框
    public MessageDialog(Context context, boolean cancelOnTouchOutside) {
        this.context = context;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        initView();
    }


    public interface SureListener {
        public void onSure();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public ConfirmListener confirmListener;
    public DismissListener dismissListener;


    public interface ConfirmListener {
        void onConfirm();

        boolean cancel();
    }

    public void setSureListener(SureListener confirmListener) {
        // Despite the parameter name, this sets the listener for the tv_sure button, not
        // ConfirmListener.
        this.sureListener = confirmListener;
    }

    public void setContentText(String msg) {
        contentText.setText(msg);
    }

    public interface DismissListener {
        void onDismissed();
    }

    public void setCloseIcon(int id) {
        closeIcon.setImageResource(id);
    }

    public void setCloseIconBackground(Drawable background) {
        closeIcon.setBackgroundDrawable(background);
    }

    public void setConfirmTextColor(int colorId) {
        // setTextColor takes a resolved colour value, not a resource id. Both confirm views get it
        // because the mode decides which one is visible.
        sureText.setTextColor(colorId);
        confirm.setTextColor(colorId);
    }

    public void setCancelTextColor(int colorId) {
        cancelText.setTextColor(colorId);
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setConfirmText(String text) {
        // Both confirm views get the text, since the mode decides which of the two shows.
        confirm.setText(text);
        sureText.setText(text);
    }

    public void setConfirmText(SpannableString text) {
        confirm.setText(text);
        sureText.setText(text);
    }

    public void setCancelText(String text) {
        cancelText.setText(text);
    }

    public void setCancelText(SpannableString text) {
        cancelText.setText(text);
    }

    public void setContentText(SpannableString text) {
        contentText.setText(text);
    }

    public void setTopTipText(String text) {
        topTipTv.setText(text);
    }

    public void show() {
        // Any exception from dialog.show() is printed and swallowed, so a failed show leaves the
        // dialog hidden without the caller being told.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        if (dialog.isShowing()) {
            return true;
        }else {
            return false;
        }
    }

    public void hide() {
        // Unlike dismiss, hide keeps the dialog and does not fire the dismiss listener, so show()
        // can bring it back.
        dialog.hide();
    }

    public void dismissAndStopLoading() {
        try {
            // A drawable that is not an AnimationDrawable throws ClassCastException, which the
            // empty catch absorbs; the dialog is dismissed in every case.
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingIcon.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        } catch (Exception e) {

        }
        dialog.dismiss();
    }

    public void stopLoadingAnimation() {
        // Cancels the view animation held in loadingAnimation, which is a separate mechanism from
        // the AnimationDrawable stopped in dismissAndStopLoading.
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
        }
    }

    public MessageDialog(Context context) {
        this.context = context;
        initView();
    }

    public void setCancelOnTouchOutside(boolean cancel2) {
        dialog.setCanceledOnTouchOutside(cancel2);
    }

    public void setInputText(String inputText) {
        // inputEdit is assigned in initView, so once a constructor returns the text goes straight
        // into the field, and etContent keeps a copy.
        this.etContent = inputText;
        if (inputEdit!=null) {
            inputEdit.setText(etContent);
        }
    }

    public String getInputText() {
        // Reads the live EditText, so the result reflects what the user typed rather than
        // etContent.
        return inputEdit.getText().toString();
    }

}
