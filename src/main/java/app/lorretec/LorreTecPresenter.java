package app.lorretec;

import com.solravo.app.act.LorreTecActivity;
import com.solravo.app.model.home.FreeActList;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;

/**
 * Loads the free-activity list of the given activity id and hands the result to the bound activity.
 */
public class LorreTecPresenter extends AppPresenter< LorreTecActivity > {
    
    public LorreTecPresenter( PresenterContext presenterContext ) {
        super( presenterContext );
    }
    
    /**
     * On success the list goes to showData; on failure the screen closes (closeScreen) and no data
     * is shown.
     */
    public void loadFreeActs(String activityId) {
        ApiClient.getInstance()
         .getFreeList(activityId)
         .compose( getV().bindToLifecycle() )
         .compose(RxSchedulers.io())
         .compose(RxSchedulers.main())
         .subscribe( new ApiObserver<FreeActList>( getErrorConsumer() ) {
             @Override public void onSuccess( FreeActList data ) {
                 getV().showData( data );
             }
    
             @Override public void onError( ApiException ex ) {
                 getV().closeScreen();
             }
         } );
    }
}
