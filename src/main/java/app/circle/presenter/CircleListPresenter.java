package app.circle.presenter;

import com.solravo.app.model.cicle.CicleInfo;

import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.circle.CicleListFragment;
import app.util.NetworkUtils;
import app.util.ToastUtils;

public class CircleListPresenter extends FragmentPresenter<CicleListFragment> {

    public CircleListPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * Returns without a request on an unsupported network, and leaves the fragment's refresh state
     * untouched. The count sent with the type is always 20.
     */
    public void loadCircleList(int type) {
        if (NetworkUtils.isUnsupportedNetwork(c().getContext())) {
            return;
        }
        ApiClient.getInstance().getCircleList(type, 20)
                .a(j_2.e())
                .a(j_2.i())
                .a(new k.c.a.j.b<CicleInfo>() {
                    @Override
                    public void b(CicleInfo info) {
                        CircleListPresenter.this.c().onCicleLoaded(info);
                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                        // Every failure shows the same fixed text. The server's message in the
                        // error is not shown.
                        ToastUtils.showToast("error");
                    }
                });
    }


}
