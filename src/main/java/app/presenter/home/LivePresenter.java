package app.presenter.home;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

import com.solravo.app.model.bean.LiveListInfo;
import com.solravo.app.ui.live.LiveFragment;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

public class LivePresenter extends FragmentPresenter<LiveFragment> {

    public LivePresenter(PresenterContext context) {
        super(context);
    }

    public void loadLiveList(int page) {
        // finishLoading is called only on this early return. A failed request is ignored and does
        // not call it, and on success the data goes to onLiveListLoaded.
        if (NetworkUtils.isUnsupportedNetwork(c().B())) {
            c().finishLoading();
            return;
        }
        ApiClient.getApi().getLiveList(page)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<LiveListInfo>(d()) {
                    @Override
                    public void b(LiveListInfo data) {
                        c().onLiveListLoaded(data);
                    }

                    @Override
                    public void a(a ex) {
                    }
                });
    }

}
