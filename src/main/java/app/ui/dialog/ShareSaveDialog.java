/*
 * Shows the share sheet as a save-and-share menu for image URLs and a file path supplied through
 * setters before showing. Each item click starts its action, dismisses the dialog and reports type
 * 1, 2 or 3 to OnSaveShareListener. On Android M and later, each action first goes through a
 * storage permission request whose callback performs it. Type 1 shares the images through
 * ShareImages. Type 2 copies filePath to the clipboard, then saves the images and shows a
 * WxCircleShareDialog. Type 3 only saves the images.
 */
package app.ui.dialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;

import java.util.List;

import app.share.ShareImages;
import app.util.AppUtils;
import app.util.ImageLoader2;

public class ShareSaveDialog extends BaseDialog implements View.OnClickListener {

    public boolean saveVisible = true;
    public View saveItemView;
    public OnSaveShareListener listener;

    public List<String> images;
    public String filePath;
    public String shareText;

    /**
     * Created on first use by saveAndShowResult and reused on later calls.
     */
    public WxCircleShareDialog resultDialog;

    public ShareSaveDialog(@androidx.annotation.NonNull Context context) {
        this(context, 0);
    }

    public ShareSaveDialog(@androidx.annotation.NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public ShareSaveDialog(@androidx.annotation.NonNull Context context, boolean cancelable, @androidx.annotation.Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setListener(OnSaveShareListener listener) {
        this.listener = listener;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        view.findViewById(2131231460).setOnClickListener(this);
        view.findViewById(2131231455).setOnClickListener(this);
        saveItemView = view.findViewById(2131231457);
        saveItemView.setVisibility(saveVisible ? View.VISIBLE : View.GONE);
        saveItemView.setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.BOTTOM);
        setWidthRatio(1.0);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int type = 0;
        switch (id) {
            case 2131231455:
                type = 2;
                // The clipboard copy happens before, and regardless of, the permission request.
                AppUtils.copyToClipboard(context, filePath);
                // Below M, storage permissions are not requested at run time, so the action runs
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission(type);
                } else {
                    saveAndShowResult();
                }
                break;
            case 2131231457:
                type = 3;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission(type);
                } else {
                    saveImages();
                }
                break;
            case 2131231460:
                type = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission(type);
                } else {
                    ShareImages.shareLoadedImages((BaseActivity) context, images, filePath);
                }
                break;
            case R.id.cancel:
                dismiss();
                return;
        }
        // Dismissal and the listener call follow at once, without waiting for the permission
        // answer; the callback performs its action whenever the request answers. An unmatched id
        // reaches here with type 0 and is reported too.
        dismiss();
        if (this.listener != null) {
            listener.onSaveShare(type);
        }
    }

    public void setSaveVisible(boolean saveVisible) {
        this.saveVisible = saveVisible;
        // Before createView only the flag is stored; createView applies it to the third item.
        if (saveItemView != null) {
            saveItemView.setVisibility(saveVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The cast needs a BaseActivity context. The callback runs the action for the given type: 1
     * shares whatever the answer; once granted, 3 saves and anything else saves and shows the result.
     */
    private void requestPermission(final int type) {
        AppUtils.requestPermissionsGranted((BaseActivity) context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(granted -> {
            if (type == 1) {
                ShareImages.shareLoadedImages((BaseActivity) context, images, filePath);
            } else if (granted == null || !granted) {
                return;
            } else if (type == 3) {
                saveImages();
            } else {
                saveAndShowResult();
            }
        });
    }

    private void saveImages() {
        // A null or empty list does nothing and shows no toast. Otherwise the success toast
        // appears right after saveImagesFromUrls returns, without checking a result.
        if (images != null && images.size() > 0) {
            ImageLoader2.getInstance().saveImagesFromUrls(context, images);
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveAndShowResult() {
        saveImages();
        // Type 2 shows the result dialog even when there were no images to save.
        if (resultDialog == null) {
            resultDialog = new WxCircleShareDialog(context);
        }
        resultDialog.show();
    }

    public interface OnSaveShareListener {
        void onSaveShare(int type);
    }
}
