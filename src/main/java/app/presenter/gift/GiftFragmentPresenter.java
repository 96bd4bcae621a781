package app.presenter.gift;

import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.ui.fragment.GiftFragment;

import java.util.List;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;

public class GiftFragmentPresenter extends FragmentPresenter<GiftFragment> {

    public GiftFragmentPresenter(PresenterContext pc) {
        super(pc);
    }

    public void loadGoods(String q, int cat, long w, int page) {
        // The last argument is always an empty string here.
        ApiClient.getApiService().getVipGoods(q, cat, w, page,"")
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<GiftGoodsList>(this.getErrorConsumer()) {
                    @Override
                    public void b(GiftGoodsList s) {
                        // Goods reach the fragment before the progress dialog closes; the error
                        // path closes it too, so it never stays open after the request ends.
                        c().onGoodsLoaded(s);
                        c().dismissProgress();
                    }

                    @Override
                    public void a(a error) {
                        c().dismissProgress();
                    }
                });
    }

    public void loadGiftTypes(int id) {
        ApiClient.getApiService().getGiftTypes(id)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<List<GiftType>>(this.getErrorConsumer()) {
                    @Override
                    public void b(List<GiftType> s) {
                        // The error callback is empty, so a failed request leaves the fragment
                        // without types and without progress changes.
                        c().onGiftTypesLoaded(s);
                    }

                    @Override
                    public void a(a error) {
                    }
                });
    }

}
