package app.lorretec;

import com.solravo.app.act.NewLorreTecActivity;
import com.solravo.app.model.home.FreeActList;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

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
     * On failure the screen closes (closeScreen), so no list is shown.
     */
    public void loadNewFreeActs(String activityId) {
        ApiClient.getInstance().getFreeList(activityId)
         .compose( getV().bindToLifecycle() )
         .compose(RxSchedulers.io())
         .compose(RxSchedulers.main())
         .subscribe( new ApiObserver<FreeActList>( getErrorConsumer() ) {
             @Override public void onSuccess( FreeActList data ) {
                 getV().showLorreTecData(data);
             }
    
             @Override public void onError( ApiException ex ) {
                 getV().closeScreen();
             }
         } );
    }
}
