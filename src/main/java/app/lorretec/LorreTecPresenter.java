package app.lorretec;

import com.solravo.app.act.LorreTecActivity;
import com.solravo.app.model.home.FreeActList;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;

/**
 * Loads the free-activity list for the given type and hands the result to the bound activity.
 */
public class LorreTecPresenter extends AppPresenter< LorreTecActivity > {
    
    public LorreTecPresenter( PresenterContext presenterContext ) {
        super( presenterContext );
    }
    
    /**
     * On success the list goes to showData; on failure only the title bar is set up and no data is
     * shown.
     */
    public void loadFreeActs(String type) {
        ApiClient.getInstance()
         .getFreeActList(type)
         .a( c().d() )
         .a(j_2.e())
         .a(j_2.i())
         .a( new b<FreeActList>( d() ) {
             @Override public void b( FreeActList data ) {
                 c().showData( data );
             }
    
             @Override public void a( a ex ) {
                 c().initTitleBar();
             }
         } );
    }
}
