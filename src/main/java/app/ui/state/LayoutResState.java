/*
 * State that binds nothing. It shows either a layout id inflated on demand or a ready view added
 * as it is, in which case layoutId stays 0.
 */
package app.ui.state;

import android.view.View;

public class LayoutResState extends LoadState {

    public int layoutId = 0;

    public LayoutResState(int layoutId) {
        this.layoutId = layoutId;
    }

    public LayoutResState(View view) {
        super(view);
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void release() {

    }
}
