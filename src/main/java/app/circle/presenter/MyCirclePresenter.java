package app.circle.presenter;

import com.solravo.app.model.cicle.CicleInfo;
import com.solravo.app.ui.fragment.my.MyCircleActivity;

import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

public class MyCirclePresenter  extends AppPresenter<MyCircleActivity> {
    public MyCirclePresenter(PresenterContext context) {
        super(context);
    }

    public void loadMyCircle(int page) {
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            // On an unsupported network only the title bar is set up. No request is made and the
            // list stays as it was.
            c().initTitleBar();
            return;
        }
        // page is sent unchanged; this method keeps no paging state.
        ApiClient.getInstance().getMyCircles(page)
                .a(c().bindToLifecycle())
                .a(j_2.e())
                .a(j_2.i())
                .a(new k.c.a.j.b<CicleInfo>(getErrorConsumer()){
                    @Override
                    public void b(CicleInfo info) {
                        MyCirclePresenter.this.c().showCicleList(info);

                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                    }
                });
    }


}
