/*
 * Drives a LoadLayout that shows one LoadState at a time. StateLayoutBuilder collects states in a
 * map keyed by each state's runtime class. build then hands the map and the animation flag to
 * LoadLayout.setStates and shows the success state. The show methods pick a state by its exact
 * class, so the matching state must have been added to the builder, and a subclass instance is
 * found only under its own class.
 */
package app.ui.state;

import android.content.Context;
import android.view.ViewGroup;

import com.solravo.app.widget.state.LoadLayout;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

import app.util.LoopLogger;
import app.util.NetworkUtils;

import io.reactivex.Observable;

public class LoadStateManager {

    public final LoadLayout loadLayout;
    public boolean useAnimation;

    public LoadStateManager(LoadLayout loadLayout, ArrayMap<Class<? extends
            LoadState>, LoadState> states, boolean animate) {
        this.loadLayout = loadLayout;
        this.useAnimation = animate;
        loadLayout.setStates(states, animate);
        // Runs after setStates so that LayoutResState is looked up in the new map.
        showSuccess();
    }

    public void showState(Class<? extends LoadState> state) {
        // Passes no animation flag, unlike the overload that takes a state instance, which passes
        // useAnimation.
        loadLayout.showState(state);
    }

    public void showState(LoadState state) {
        loadLayout.showState(state, useAnimation);
    }

    public void showSuccess() {
        // The success screen is looked up as LayoutResState.class exactly. ErrorState, though a
        // subclass, is stored under its own class and does not clash with it.
        loadLayout.showState(LayoutResState.class);
    }

    public void showEmpty() {
        loadLayout.showState(LiveEmptyState.class);
    }

    public void showError() {
        loadLayout.showState(ErrorState.class);
    }

    public void showLoading() {
        loadLayout.showState(ProgressState.class);
    }

    public void showSuccessWithDelay() {
        // for network type 1 the success state is shown after 300 ms
        if (NetworkUtils.getNetworkType() == NetworkUtils.TYPE_WIFI) {
            // delay runs on RxJava's computation scheduler by default, so post hands showSuccess
            // back to the LoadLayout's UI thread.
            Observable.just(0)
                    .delay(300L, TimeUnit.MILLISECONDS)
                    .subscribe(o -> loadLayout.post(this::showSuccess));
        } else {
            // Any other network type shows success immediately.
            showSuccess();
        }
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    public LoadLayout view() {
        return loadLayout;
    }

    public static class StateLayoutBuilder {
        public final LoadLayout loadLayout;
        public ArrayMap<Class<? extends LoadState>, LoadState> states;
        public boolean animate;
        public StateLayoutBuilder(Context context) {
            this.states = new ArrayMap<>();
            this.loadLayout = new LoadLayout(context);
            // The Context builder creates a LoadLayout that fills its parent, while the LoadLayout
            // builder keeps whatever params the given layout already has.
            this.loadLayout.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                            .LayoutParams.MATCH_PARENT));
        }

        public StateLayoutBuilder(LoadLayout layout) {
            this.states = new ArrayMap<>();
            this.loadLayout = layout;
        }

        public StateLayoutBuilder addState(LoadState loadState) {
            LoopLogger.info("YOM   class:"+String.valueOf(loadState.getClass()));
            // A second state of the same class replaces the first one in the map.
            states.put(loadState.getClass(), loadState);
            return this;
        }

        public StateLayoutBuilder setAnimate(boolean animate) {
            this.animate = animate;
            return this;
        }

        public LoadStateManager build() {
            return new LoadStateManager(loadLayout, states, animate);
        }
    }
}
