/*
 * Drives the user profile screen: it loads and updates profile data through ApiClient, uploads an
 * avatar image and prepares camera capture. takePhoto creates a temporary JPEG in the public DCIM
 * directory, records its path in filePath and hands the camera a MediaStore content Uri for it.
 * uploadAvatar sends an image file through ImageUploader and, on success, chains into
 * updateUserInfo with the returned URL as the avatar.
 */
package app.presenter.my.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.solravo.app.model.my.MyUserInfo;
import com.solravo.app.ui.my.MyUserInfoActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.api.ApiClient;
import app.api.ImageUploader;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.crypto.error.RequestResponse;
import app.net.RxSchedulers;

public class UserInfoPresenter extends AppPresenter<MyUserInfoActivity> {
    /**
     * Absolute path of the last image file createImageFile made; it is written only when creation
     * succeeds, and callers may also set it through setFilePath.
     */
    public String filePath;

    public UserInfoPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * Starts the camera when a camera activity resolves. When the file can be created, the photo is
     * written to that file through EXTRA_OUTPUT; otherwise no output Uri is attached.
     */
    public void takePhoto(int takePhotoRequestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE, and in
        // that case the method does nothing.
        if (intent.resolveActivity(getView().getPackageManager()) != null) {
            File imageFile = createImageFile();
            if (imageFile != null) {
                Uri imageUri = getImageUri(imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            getView().startActivityForResult(intent, takePhotoRequestCode);
        }
    }

    private File createImageFile() {
        String imageFileName = createImageName();
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File image = null;
        try {
            // createTempFile puts generated digits between the prefix and the .jpg suffix, so two
            // photos taken in the same second still get distinct names. The prefix also meets the
            // three-character minimum that createTempFile requires.
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (image != null) {
            filePath = image.getAbsolutePath();
        }
        return image;
    }

    /**
     * Builds the prefix JPEG_, then the current time in yyyyMMdd_HHmmss form using the default
     * locale and time zone, then a trailing underscore.
     */
    public static String createImageName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return "JPEG_" + timeStamp + "_";
    }

    // Reuses the MediaStore entry for the file if present, otherwise inserts one.
    public Uri getImageUri(File imageFile) {
        // This local filePath shadows the field, which this method leaves unchanged.
        String filePath = imageFile.getAbsolutePath();
        // Looks for an existing MediaStore image row whose DATA column equals the file's absolute
        // path, selecting only its _ID.
        Cursor cursor = getView().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // A freshly created temp file exists but has no row yet, so this branch inserts one
            // carrying only its DATA path. insert can itself return null, and a missing file also
            // yields null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getView().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    public void loadProfile() {
        if(NetworkUtils.isUnsupportedNetwork(getView())){
            return;
        }
        ApiClient.getInstance()
                .getPersonInfo()
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyUserInfo>() {
                    @Override
                    public void onSuccess(MyUserInfo data) {
                        getView().showUserInfo(data);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        Toast.makeText(getView(), "error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void updateUserInfo(String name, int sex, String birthday, String headImg) {
        if(NetworkUtils.isUnsupportedNetwork(getView())){
            return;
        }
        // A sex of 0 is sent as an empty string and any other value as its decimal text, so 2
        // becomes "2".
        ApiClient.getInstance()
                .updatePersonInfo(name, sex == 0 ? "" : sex + "", birthday, headImg)
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>() {
                    @Override
                    public void onSuccess(RequestResponse data) {
                        ToastUtils.showToast("修改成功");
                        getView().clearPhotoPath();
                        getView().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        getView().dismissLoadingDialog();
                    }
                });
    }

    /**
     * The parameters are final because the anonymous listener captures them. A null or empty
     * filePath makes the call do nothing, and this parameter shadows the field.
     */
    public void uploadAvatar(final String name, final int sex, final String birthday, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            ImageUploader.upload(filePath, "0", new ImageUploader.ImageUploadListener() {
                @Override
                public void onSuccess(String imageUrl, String requestUrl) {
                    String logText = "imageUrl-->" + imageUrl;
                    // The uploaded image URL becomes headImg, so the profile update only starts
                    // after a successful upload.
                    updateUserInfo(name, sex, birthday, imageUrl);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    // A failed upload shows a toast and skips the profile update entirely.
                    ToastUtils.showToast("上传失败");
                }
            });
        }
    }
}
