package app.base;

import com.solravo.app.base.App;
import com.solravo.app.base.CurrentUser;
import com.solravo.app.model.config.ConfigInfo;

import k.c.a.d.e;

public class PresenterContext {
    public String token;
    public ServiceHolder serviceHolder;
    public CurrentUser user;

    public ConfigInfo config;

    /**
     * Only serviceHolder and user are set here; token and config start as null.
     */
    public PresenterContext(
            ServiceHolder serviceHolder,
            CurrentUser user) {
        this.serviceHolder = serviceHolder;
        this.user = user;
    }

    /**
     * Both checks pass false together with their key, "isFirst" here and "isLogin" below.
     */
    public boolean isFirstLaunch() {
        return e.a(App.getContext()).a("isFirst",false);
    }

    public boolean isLoggedIn() {
        return e.a(App.getContext()).a("isLogin",false);
    }

}
