/*
 * Publishes a circle post from CiclePublishActivity. It loads product info for the current circle,
 * topic and publish type, uploads local images one at a time, and then posts the text with the
 * collected image URLs. The activity's imageBeans list is shared state: uploadImageAt writes each
 * uploaded URL into it and publishContent reads the URLs back, so the post is built only once the
 * upload chain ends. openCamera creates a DCIM file, keeps its path in photoPath and asks the
 * camera app to write there.
 */
package app.circle.presenter;

import app.net.ApiObserver;
import app.crypto.error.ApiException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.solravo.app.model.cicle.CicleProductnfo;
import com.solravo.app.model.cicle.ImageBean;
import com.solravo.app.model.cicle.QiniuTokenInfo;
import com.solravo.app.ui.cicle.CiclePublishActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.net.RxSchedulers;

import com.google.gson.JsonArray;

import app.api.ApiClient;
import app.api.ImageUploader;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;
import app.util.ToastUtils;

public class CirclePublishPresenter extends AppPresenter<CiclePublishActivity> {

    public QiniuTokenInfo qiniuToken;
    public String photoPath;
    /**
     * Sent unchanged, together with circleId and topicId, to both the product-info request and the
     * create request; it stays -1 unless setPublishType runs first.
     */
    public int publishType = -1;
    public String topicId;
    public String circleId;

    public CirclePublishPresenter(PresenterContext context) {
        super(context);
    }

    private void publishAfterUpload() {
        publishContent();
    }


    /**
     * Returns quietly on an unsupported network; any failure shows a fixed toast and leaves the
     * screen unchanged.
     */
    public void loadProductInfo() {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        ApiClient.getInstance().getCircleProductInfo(circleId, topicId, publishType)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<CicleProductnfo>() {
                    @Override
                    public void onError(ApiException error) {
                        ToastUtils.showToast("error");
                    }

                    @Override
                    public void onSuccess(CicleProductnfo productInfo) {
                        CirclePublishPresenter.this.getV().setProductInfo(productInfo);

                    }
                });
    }

    public String getPhotoPath() {
        return photoPath;
    }


    public void publishContent() {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        // Collects the URL of every image except the add-placeholder entry into a JSON array
        // string. For beans with urls a and b plus the placeholder, imageUrl becomes ["a","b"]. A
        // bean whose url is still null goes in as a JSON null.
        JsonArray urlJoiner = new JsonArray();
        for (ImageBean bean : getV().imageBeans) {
            if (!bean.isAdd()) {
                urlJoiner.add(bean.getUrl());
            }
        }
        String imageUrl = urlJoiner.toString();
        String content = getV().mContentEt.getText().toString();
        int publishFrom = getV().publishFrom;
        ApiClient.getInstance().createCircle(circleId, topicId, publishType, content, imageUrl, publishFrom)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onError(ApiException error) {
                        // Every failure closes the loading dialog, but only error code 3001 passes
                        // the server message to onMessageReceived; other codes give no further
                        // feedback here.
                        CirclePublishPresenter.this.getV().dismissLoadingDialog();
                        if (3001 == error.getCode())
                            CirclePublishPresenter.this.getV().onMessageReceived(error.getErrorMessage());

                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The activity returns RESULT_PUBLISHED to whoever started it for a
                        // result, then finishes.
                        CirclePublishPresenter.this.getV().dismissLoadingDialog();
                        ToastUtils.showToast("发布成功");
                        CirclePublishPresenter.this.getV().setResult(CiclePublishActivity.RESULT_PUBLISHED);
                        CirclePublishPresenter.this.getV().finish();
                    }
                });
    }


    public void setPublishType(int publishType){
        this.publishType =publishType;
    }

    public void setTopicId(String topicId){
        this.topicId = topicId;
    }

    public void setCircleId(String circleId){
        this.circleId = circleId;
    }


    public void setPhotoPath(String path) {
        this.photoPath = path;
    }

    public int getPublishType() {
        return publishType;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getCircleId() {
        return circleId;
    }



    //创建路径保存位置

    private File createImageFile() {

        // Create an image file name
        String imageFileName = createImageFileName();
        // The file goes into the shared public DCIM folder. createTempFile adds a random part
        // after the prefix and the .jpg suffix, so two captures within the same second still get
        // distinct names.
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If creation failed, the IOException was only printed, null is returned and photoPath
        // keeps its earlier value.
        if (image != null) {
            photoPath = image.getAbsolutePath();
        }
        return image;
    }

    //设置照片名字
    public static String createImageFileName() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp uses the default locale and time zone, giving a prefix shaped
        // JPEG_yyyyMMdd_HHmmss_.
        return "JPEG_" + timeStamp + "_";
    }

    /**
     * 设置保存拍摄照片到Uri
     */
    public Uri getImageUri(File file) {
        String path = file.getAbsolutePath();
        // Looks for an existing MediaStore row whose _data column equals the file path; a match
        // gives a content URI ending in that row's _ID.
        Cursor cursor = getV().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, "_data=? ",
                new String[] { path }, null);
        Uri uri = null;
        if (cursor!=null&&cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            uri = Uri.withAppendedPath(baseUri,  "" + id);
        } else if(file.exists()) {
            // With no matching row but an existing file, a new MediaStore row is inserted with
            // DATA set to the path and its URI is returned. A missing file with no row gives null.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            uri = getV().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * 打开相机
     */
    public void openCamera(int id) {
        // Nothing happens when no activity can handle ACTION_IMAGE_CAPTURE. Otherwise the capture
        // starts with id as its request code, and EXTRA_OUTPUT points at the new DCIM file only
        // when that file could be created.
        Intent  takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getV().getPackageManager())!= null) {
            // Create the File where the photo should go
            File photoFile = createImageFile();

                if (photoFile != null) {

                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                     getImageUri( photoFile)); //设置Uri
                    }
            getV().startActivityForResult(takePictureIntent, id);
        }
    }

    /**
     * Walks imageBeans from index to the end, one upload at a time. An entry is uploaded only if
     * it is not the add placeholder, is local, has an empty url and a non-empty path; any other
     * entry is skipped. Example: [local, remote, placeholder] uploads index 0, skips 1 and 2, then
     * publishes. index must lie inside the list.
     */
    public void uploadImageAt(final int index) {
        if (getV().imageBeans == null) return;
        final ImageBean bean = getV().imageBeans.get(index);
        if (bean != null && !bean.isAdd() && bean.isLocalImage() && TextUtils.isEmpty(bean.getUrl()) && !TextUtils.isEmpty(bean.getImagePath())) {
            // The index travels as the upload tag and is parsed back to find the bean that
            // receives the URL. Once the URL is stored, the chain moves to the next index or,
            // after the last one, publishes.
            ImageUploader.upload(bean.getImagePath(), index + "", new ImageUploader.ImageUploadListener() {

                @Override
                public void onSuccess(String imageUrl, String tag) {
                    String logMessage = "imageUrl-->" + imageUrl;
                    CirclePublishPresenter.this.getV().imageBeans.get(Integer.parseInt(tag)).setUrl(imageUrl);
                    if (index >= CirclePublishPresenter.this.getV().imageBeans.size() - 1) {
                        publishAfterUpload();
                    } else {
                        uploadImageAt(index + 1);
                    }
                }

                @Override
                public void onFailure(int code, String error) {
                    // A failed upload ends the chain without publishing. URLs already stored stay
                    // in place, so a later call skips those images.
                    CirclePublishPresenter.this.getV().dismissLoadingDialog();
                    ToastUtils.showToast("上传失败");
                }

            });
        } else {
            if (index >= getV().imageBeans.size() - 1) {
                publishAfterUpload();
            } else {
                uploadImageAt(index + 1);
            }
        }
    }
}
