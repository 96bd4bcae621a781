package app.lorretec;

import com.solravo.app.act.NewLorreTecActivity;
import com.solravo.app.model.home.FreeActList;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;

/**
 * Same request as LorreTecPresenter, but the success result goes to showLorreTecData on the newer
 * screen.
 */
public class NewLorreTecPresenter extends AppPresenter< NewLorreTecActivity > {
    public NewLorreTecPresenter( PresenterContext presenterContext ) {
        super( presenterContext );
    }
    
    /**
     * On failure only the title bar is set up, so the list stays as it was.
     */
    public void loadNewFreeActs(String type) {
        ApiClient.getInstance().getFreeActList(type)
         .a( c().d() )
         .a(j_2.e())
         .a(j_2.i())
         .a( new b<FreeActList>( d() ) {
             @Override public void b( FreeActList data ) {
                 c().showLorreTecData(data);
             }
    
             @Override public void a( a ex ) {
                 c().initTitleBar();
             }
         } );
    }
}
