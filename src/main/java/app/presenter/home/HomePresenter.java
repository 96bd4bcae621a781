package app.presenter.home;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

import com.solravo.app.model.bean.NavInfo;
import com.solravo.app.ui.fragment.HomeFragment;

import java.util.List;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

public class HomePresenter extends FragmentPresenter<HomeFragment> {

    public HomePresenter(PresenterContext context) {
        super(context);
    }

    /**
     * Returns silently on an unsupported network, and a failed request is ignored. onNavInfoLoaded
     * runs only with a successful result.
     */
    public void loadHomeNavs(String parent_id) {
        if (NetworkUtils.isUnsupportedNetwork(c().B())) {
            return;
        }
        ApiClient.getApi().getNavList(parent_id)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<List<NavInfo>>(d()) {
                    @Override
                    public void b(List<NavInfo> list) {
                        c().onNavInfoLoaded(list);
                    }

                    @Override
                    public void a(a ex) {
                    }
                });
    }
}
