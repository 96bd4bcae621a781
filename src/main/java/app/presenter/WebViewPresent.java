/*
 * Serves a web-view screen: one method fires a config request whose outcome is ignored, and the
 * other uploads the screen's selected images one at a time. The upload walks selectedPaths by
 * index, each success or skipped entry starting the next index, and the last index ends in
 * onUploadComplete through closeView.
 */
package app.presenter;

import android.text.TextUtils;

import com.solravo.app.base.WebViewActivity;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.crypto.error.RequestResponse;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.api.ImageUploader;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.ToastUtils;

public class WebViewPresent extends AppPresenter<WebViewActivity> {
    public WebViewPresent(PresenterContext context) {
        super(context);
    }

    /**
     * Both the response and the error are discarded. This chain starts with RxSchedulers.ioRaw()
     * and does not add getV().bindToLifecycle().
     */
    public void loadPageConfig(){
        ApiClient.getApi().getConfig()
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(RequestResponse apiResponse) {

                    }
                });
    }

    public void uploadImage(final int index) {
        // index must be a valid position in selectedPaths; callers start the walk at 0.
        String imgPath = getV().selectedPaths.get(index);
        if (!TextUtils.isEmpty(imgPath)) {
            // The index, turned into text such as "2", is passed as the second upload argument.
            ImageUploader.upload(imgPath,
                    index + "",
                    new ImageUploader.ImageUploadListener() {

                        @Override
                        public void onSuccess(String url, String filePath) {
                            String message = "imageUrl-->" + url;
                            // URLs are appended in path order; empty paths add nothing, so
                            // imageUrls can end up shorter than selectedPaths.
                            getV().imageUrls.add(url);
                            // With three paths, index 0 and index 1 move on to the next index, and
                            // index 2 (size - 1) closes the view.
                            if (index >= getV().selectedPaths.size() - 1) {
                                closeView();
                            } else {
                                uploadImage(index + 1);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            // A failure ends the walk here: later paths are not uploaded and
                            // onUploadComplete is not called.
                            getV().dismissLoadingDialog();
                            ToastUtils.showToast("上传失败");
                        }
                    });
        } else {
            if (index >= getV().selectedPaths.size() - 1) {
                closeView();
            } else {
                uploadImage(index + 1);
            }
        }
    }

    private void closeView(){
       getV().onUploadComplete();

    }
}
