package app.ui.setting;

import com.solravo.app.ui.my.SetActivity;

import app.base.AppPresenter;
import app.base.PresenterContext;

/**
 * Presenter type of the settings screen. The screen sends its requests itself, so this adds
 * nothing to AppPresenter.
 */
public class SetPresenter extends AppPresenter<SetActivity> {
    public SetPresenter(PresenterContext context) {
        super(context);
    }
}
