/*
 * Turns a drawn signature bitmap into a confirmed contract in two steps. uploadPhotos writes the
 * bitmap to a JPEG in the cache and uploads it. On success it goes on to commitSign with the
 * returned filename and the caller's agreement url. commitSign sends both to the server and shows
 * the url it gets back. The loading dialog opened at the start stays up across both steps and is
 * dismissed on upload failure, commit success and commit error.
 */
package app.presenter.angle

import android.graphics.Bitmap
import java.io.File
import com.solravo.app.model.my.AgreementInfo
import com.solravo.app.ui.my.angle.SignActivity
import app.api.ApiClient
import app.api.ImageUploader
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import app.util.ToastUtils
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class SignPresenter(appConfig: AppConfig) : BaseActPresenter<SignActivity>(appConfig) {

    fun uploadPhotos(path: Bitmap, agreementUrl: String) {
        activity.showLoadingDialog()
        // The uploader takes a file, so the signature is written to the cache first.
        val file = File(activity.cacheDir, "sign_${System.currentTimeMillis()}.jpg")
        // Quality is 90 of 100; use closes the stream once compress returns, before the uploader
        // reads the file.
        file.outputStream().use { path.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ImageUploader.upload(file.absolutePath, "0", object : ImageUploader.ImageUploadListener {
            override fun onSuccess(filename: String, key: String) {
                val message = "imageUrl-->$filename"
                commitSign(filename, agreementUrl)
            }

            override fun onFailure(i: Int, key: String) {
                activity.dismissLoadingDialog()
                ToastUtils.showToast("上传失败")
            }

        })
    }

    fun commitSign(url: String, agreementUrl: String) {
        ApiClient.getInstance().confirmAngelContract(url, agreementUrl)
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<AgreementInfo?>(errorConsumer) {
                    override fun onSuccess(t: AgreementInfo?) {
                        activity.dismissLoadingDialog()
                        activity.showTip(t?.url)
                    }

                    override fun onError(e: ApiException) {
                        activity.dismissLoadingDialog()
                    }

                })
    }
}
