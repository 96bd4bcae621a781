package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiClient
import cn.droidlover.xdroidmvp.net.ApiException
import com.solravo.app.model.bean.UserInfo
import k.c.a.j.b
import k.c.a.j.j_2

class BaseFragmentViewModel : ViewModel() {

    /**
     * The first read of the LiveData starts the request. The lazy delegate makes this happen once
     * per ViewModel, so a recreated view reuses the last value.
     */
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
                .a(j_2.e()).a(j_2.i())
                .a(object : b<UserInfo>() {
                    // Errors leave the LiveData without a value, so observers receive nothing.
                    override fun a(error: ApiException) {
                    }

                    override fun b(data: UserInfo?) {

                        // Null is posted as well, and setUserInfo treats it as logged out.
                        getUserInfoLiveData().value = data
                    }
                })
    }
}
