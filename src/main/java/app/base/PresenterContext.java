/*
 * Holds session data passed to presenters: a token, a service holder, the current user, the config
 * and a device id. Only the service holder and user come from the constructor; the rest are public
 * fields set later. The login and first-launch flags are read live from shared preferences and
 * default to false.
 */
package app.base;

import com.solravo.app.base.App;
import com.solravo.app.base.CurrentUser;
import com.solravo.app.model.config.ConfigInfo;

import cn.droidlover.xdroidmvp.cache.SharedPref;

public class PresenterContext {
    public String token;
    public ServiceHolder serviceHolder;
    public CurrentUser user;

    public ConfigInfo config;
    public String deviceId;

    public PresenterContext(
            ServiceHolder serviceHolder,
            CurrentUser user) {
        this.serviceHolder = serviceHolder;
        this.user = user;
    }

    public boolean isFirstLaunch() {
        return SharedPref.getInstance(App.getContext()).getBoolean("isFirst",false);
    }

    /**
     * Alias of isLoggedIn.
     */
    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isLoggedIn() {
        return SharedPref.getInstance(App.getContext()).getBoolean("isLogin",false);
    }

}
