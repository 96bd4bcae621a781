package app.base;

import k.c.a.i.b;
import k.c.a.i.h_2;
import k.c.a.j.a;

import n.a.x0.g_2;

public abstract class BasePresenter<V extends b> extends h_2<V> {

    public PresenterContext context;


    /**
     * Errors that arrive while c() is null are dropped, so calling a() on a missing view cannot
     * throw.
     */
    public final g_2<a> errorConsumer = e -> {
        if (c() == null) {
            // Do nothing
            return;
        }
        c().a(e);
    };

    public BasePresenter(PresenterContext pc) {
        this.context = pc;
    }


    public g_2<a> getErrorConsumer() {
        return errorConsumer;
    }


}
