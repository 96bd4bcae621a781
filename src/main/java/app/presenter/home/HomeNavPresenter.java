package app.presenter.home;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.bean.NavInfo;
import com.solravo.app.ui.fragment.HomeNavFragment;

import java.util.List;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

public class HomeNavPresenter extends FragmentPresenter<HomeNavFragment> {

    public HomeNavPresenter(PresenterContext context) {
        super(context);
    }

    public void loadNavs(String parent_id) {
        // finishLoadMore is still called on an unsupported network, because no callback will run
        // after this return. A failed request leaves the nav list as it was.
        if (NetworkUtils.isUnsupportedNetwork(c().B())) {
            c().finishLoadMore();
            return;
        }
        ApiClient.getApi().getNavList(parent_id)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<List<NavInfo>>(d()) {
                    @Override
                    public void b(List<NavInfo> data) {
                        c().setNavList(data);
                    }

                    @Override
                    public void a(a ex) {
                    }
                });
    }

    public void loadNavGoods(String three_level, String filter_desc, int page, int page_size) {
        if (NetworkUtils.isUnsupportedNetwork(c().B())) {
            c().finishLoadMore();
            return;
        }
        ApiClient.getApi().getNavGoods(three_level, filter_desc, page, page_size)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<List<GoodsInfo>>(d()) {
                    @Override
                    public void b(List<GoodsInfo> data) {
                        // dismissProgress is called on success and on failure alike, and before
                        // the list is shown.
                        c().dismissProgress();
                        c().showGoodsList(data);
                    }

                    @Override
                    public void a(a ex) {
                        c().dismissProgress();
                    }
                });
    }
}
