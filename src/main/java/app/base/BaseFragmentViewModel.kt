/*
 * Holds the current user in a ViewModel-owned LiveData and fills it from a getUserInfo API call.
 * The first getUserInfoLiveData call creates the LiveData and starts the request, and later calls
 * return the same instance. On success the result is set with setValue after the main transformer,
 * which notifies observers such as BaseFragment.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiClient
import app.crypto.error.ApiException
import com.solravo.app.model.bean.UserInfo
import app.net.ApiObserver
import app.net.RxSchedulers

class BaseFragmentViewModel : ViewModel() {

    private val userInfoLazy: MutableLiveData<UserInfo> by lazy {
        val result = MutableLiveData<UserInfo>().also {
            loadUserInfo()
        }
        result
    }


    fun getUserInfoLiveData(): MutableLiveData<UserInfo> {
        return userInfoLazy
    }

    /**
     * 请求用户信息
     */
    fun loadUserInfo() {
        ApiClient.getService().getUserInfo()
                .compose(RxSchedulers.io()).compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<UserInfo>() {
                    override fun onError(error: ApiException) {
                    }

                    override fun onSuccess(data: UserInfo?) {

                        // This runs after the lazy initializer has finished and stored the
                        // LiveData, so the getter returns the existing instance and does not start
                        // another request.
                        getUserInfoLiveData().value = data
                    }
                })
    }
}
