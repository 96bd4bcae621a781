package app.ui.my.youmi;

import com.solravo.app.model.my.YouMI;
import com.solravo.app.ui.my.youmi.YouMiActivity;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;

public class YouMiPresenter extends AppPresenter<YouMiActivity> {
    public YouMiPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * Loads the coin info and passes it to the view. Both callbacks reach c() only while b() is
     * true.
     */
    public void loadYouMiInfo(){
        ApiClient.b()
                .k()
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<YouMI>(d()) {
                    @Override
                    public void b(YouMI youMI) {
                        if (YouMiPresenter.this.b()) {
                            c().showCoin(youMI);
                        }
                    }

                    // On failure, only the loading dialog is closed. No message is shown.
                    @Override
                    public void a(a e) {
                        if (YouMiPresenter.this.b()) {
                            c().dismissLoadingDialog();
                        }
                    }
                });
    }
}
