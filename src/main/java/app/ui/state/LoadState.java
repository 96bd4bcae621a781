/*
 * Base class for the screens that a LoadStateManager switches between. A state holds either a
 * ready view in successView or, after addTo, a ViewStub that getView inflates on first use.
 * Subclasses supply the layout id and fill in the inflated view in bindView, which runs on every
 * getView call. When addTo sets fitStatusBar, getView pushes the view down once by the height that
 * DeviceConfigUtils reports.
 */
package app.ui.state;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import app.util.DeviceConfigUtils;

public abstract class LoadState {

    /**
     * Cleared after the first margin adjustment, so repeated getView calls do not stack the
     * offset.
     */
    public boolean isPendingFitStatusBar = true;

    public boolean fitStatusBar;

    public View successView;

    public ViewStub mStub;

    public abstract void bindView(View inflatedView);

    public abstract int getLayoutId();

    public abstract void release();

    public void addTo(ViewGroup parent, Context context, boolean fitStatusBar) {
        this.fitStatusBar = fitStatusBar;
        if (successView == null) {
            mStub = new ViewStub(context);
            mStub.setLayoutResource(getLayoutId());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The stub stands in until getView; inflating it replaces the stub in the parent with
            // the inflated layout.
            parent.addView(mStub, lp);
        } else {
            // The view is not added again when the parent already holds a view with its id, so
            // calling addTo twice does not add it twice.
            View view = parent.findViewById(successView.getId());
            if (view == null) {
                parent.addView(successView);
            }
        }
    }

    public void removeFrom(ViewGroup parent) {
        if (mStub != null) {
            parent.removeView(mStub);
        } else if (successView != null) {
            parent.removeView(successView);
        }
    }

    public View getView() {
        if (successView == null && mStub != null) {
            // Inflates only once, and later calls reuse successView. With neither a stub nor a
            // view, successView stays null and the lines below throw.
            successView = mStub.inflate();
        }
        if (fitStatusBar && isPendingFitStatusBar) {
            isPendingFitStatusBar = false;
            // Requires margin layout params. The new top margin is the reported height plus the
            // existing margin: a reported 56 with an existing 8 gives 64.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) successView.getLayoutParams();
            params.setMargins(params.leftMargin, DeviceConfigUtils.INSTANCE.getActionBarHegith(successView.getContext()) + params.topMargin,params.rightMargin, params.bottomMargin);
            successView.setLayoutParams(params);

        }
        bindView(successView);
        return successView;
    }

    public LoadState() {
    }

    public LoadState(ViewGroup parent, Context mContext) {
        // Calls addTo during construction, so getLayoutId runs before any subclass field
        // initializers or constructor bodies.
        addTo(parent, mContext, false);
    }

    public LoadState(View view) {
        successView = view;
    }
}
