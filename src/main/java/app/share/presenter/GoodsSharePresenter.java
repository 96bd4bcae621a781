package app.share.presenter;

import com.solravo.app.model.bean.GoodsShareInfo;
import com.solravo.app.share.ui.GoodsShareActivity;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

public class GoodsSharePresenter extends AppPresenter<GoodsShareActivity> {
    public GoodsSharePresenter(PresenterContext presenterContext) {
        super(presenterContext);
    }


    public void loadGoodsShare(String goodsId, int accountId) {

        if(NetworkUtils.isNetworkUnavailable(c())){
            return;
        }
        c().N();
        ApiClient.getService().getGoodsShareInfo(goodsId, accountId)

                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<GoodsShareInfo>(getErrorConsumer()) {
                    @Override
                    public void b(GoodsShareInfo data) {
                        GoodsSharePresenter.this.c().showGoodsShareInfo(data);
                    }

                    @Override
                    public void a(a error) {
                        GoodsSharePresenter.this.c().onBackPressed();
                        GoodsSharePresenter.this.c().dismissLoading();
                    }
                });
    }
}
