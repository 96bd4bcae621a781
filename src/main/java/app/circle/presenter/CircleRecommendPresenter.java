package app.circle.presenter;

import com.solravo.app.model.cicle.CicleRecommendInfo;

import k.c.a.i.h_2;
import k.c.a.j.j_2;

import app.api.ApiClient;
import app.circle.CircleRecommendFragment;
import app.util.NetworkUtils;
import app.util.ToastUtils;

public class CircleRecommendPresenter extends h_2<CircleRecommendFragment> {

    public void loadRecommendList(int type) {
        if (NetworkUtils.isUnsupportedNetwork(c().getContext())) {
            // The refresh state is reset before returning because no reply will arrive to reset
            // it.
            c().resetRefreshState();
            return;
        }
        // The first argument is always 0 and the count is always 20. Only type varies between
        // calls.
        ApiClient.getInstance().getRecommendCircles(0, type, 20)
                .a(c().bindToLifecycle())
                .a(j_2.e())
                .a(j_2.i())
                .a(new k.c.a.j.b<CicleRecommendInfo>() {
                    @Override
                    public void b(CicleRecommendInfo info) {
                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                        ToastUtils.showToast("error");
                    }
                });
    }


}
