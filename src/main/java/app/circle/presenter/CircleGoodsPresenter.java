package app.circle.presenter;

import com.solravo.app.model.cicle.CircleReommendGoodsData;

import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.circle.CircleRecommendFragment;
import app.util.NetworkUtils;
import app.util.SpanUtils;

public class CircleGoodsPresenter  extends FragmentPresenter<CircleRecommendFragment> {

    public CircleGoodsPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * 获取推荐商品
     */

    public void loadRecommendGoods(long id){
        // On an unsupported network the refresh state is reset here, because no request is sent
        // and nothing else would clear it.
        if (NetworkUtils.isUnsupportedNetwork(c().getContext())) {
            c().resetRefreshState();
            return;
        }
        ApiClient.getInstance().getRecommendGoods(id)
                .a(j_2.e())
                .a(j_2.i())
                .a(new k.c.a.j.b<CircleReommendGoodsData>() {
                    @Override
                    public void b(CircleReommendGoodsData data) {
                        // The loaded goods data is handed to the fragment unchanged.
                        CircleGoodsPresenter.this.c().onGoodsLoaded(data);
                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                        SpanUtils.isZeroValue(error.b());
                    }
                });
    }
}
