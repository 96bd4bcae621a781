package app.presenter;

import android.text.TextUtils;

import com.solravo.app.base.WebViewActivity;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.c;
import k.c.a.j.j_2;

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
     * Both the response and the error are discarded. This chain starts with j_2.f() and does not
     * add c().d().
     */
    public void loadPageConfig(){
        ApiClient.getApi().requestPageConfig()
                .a(j_2.f())
                .a(j_2.i())
                .a(new b<c>() {
                    @Override
                    public void a(a e) {

                    }

                    @Override
                    public void b(c apiResponse) {

                    }
                });
    }

    /**
     * Uploads selectedPaths one at a time, starting from index. Empty paths are skipped without an
     * upload. Each success appends to imageUrls before moving on, so URLs keep the order of their
     * paths.
     */
    public void uploadImage(final int index) {
        String imgPath = c().selectedPaths.get(index);
        if (!TextUtils.isEmpty(imgPath)) {
            ImageUploader.upload(imgPath,
                    index + "",
                    new ImageUploader.ImageUploadListener() {

                        @Override
                        public void onSuccess(String url, String filePath) {
                            String message = "imageUrl-->" + url;
                            c().imageUrls.add(url);
                            // With 3 paths, index 2 is the last one (2 >= 3 - 1), so closeView
                            // sends the result.
                            if (index >= c().selectedPaths.size() - 1) {
                                closeView();
                            } else {
                                uploadImage(index + 1);
                            }
                        }

                        // A failure ends the chain: later paths are not uploaded and closeView is
                        // not called.
                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            c().dismissLoadingDialog();
                            ToastUtils.showToast("上传失败");
                        }
                    });
        } else {
            if (index >= c().selectedPaths.size() - 1) {
                closeView();
            } else {
                uploadImage(index + 1);
            }
        }
    }

    private void closeView(){
       c().sendUploadResult();

    }
}
