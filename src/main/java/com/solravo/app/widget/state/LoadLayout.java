package com.solravo.app.widget.state;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import app.ui.state.FadeAnimator;
import app.ui.state.LoadState;
import app.ui.state.StateAnimator;

/**
 * Holds the page states (content, loading, empty, error...) and shows one of them at a time.
 */
public class LoadLayout extends FrameLayout {
    private final ArrayMap<Class<? extends LoadState>, LoadState> states = new ArrayMap<>();
    private final StateAnimator animator = new FadeAnimator();
    private LoadState current;

    public LoadLayout(Context context) {
        super(context);
    }

    /** Takes over the registered states; their views are added hidden until shown. */
    public void setStates(ArrayMap<Class<? extends LoadState>, LoadState> newStates, boolean animate) {
        for (LoadState state : newStates.values()) {
            addState(state);
        }
    }

    private void addState(LoadState state) {
        if (states.containsValue(state)) return;
        states.put(state.getClass(), state);
        state.addTo(this, getContext(), false);
    }

    /** Shows the registered state of this class, if there is one. */
    public void showState(Class<? extends LoadState> stateClass) {
        LoadState state = states.get(stateClass);
        if (state != null) showState(state, false);
    }

    /** Shows this state, registering it first when it is new. */
    public void showState(LoadState state, boolean animate) {
        addState(state);
        View view = state.getView();
        if (current != null && current != state && current.successView != null) {
            if (animate) current.successView.startAnimation(animator.getExitAnimation());
            current.successView.setVisibility(GONE);
        }
        view.setVisibility(VISIBLE);
        if (animate && current != state) view.startAnimation(animator.getEnterAnimation());
        current = state;
    }

    /** The state shown now, or null. */
    public LoadState getCurrentState() {
        return current;
    }
}
