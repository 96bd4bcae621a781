/*
 * Loading state that shows R.layout.layout_progress as inflated, with nothing to bind or release.
 */
package app.ui.state;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.solravo.app.R;

public class ProgressState extends LoadState {

    public AnimationDrawable loadingDrawable;

    @Override
    public void bindView(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_progress;
    }

    @Override
    public void release() {

    }
}
