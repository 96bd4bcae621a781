/*
 * Supplies the exit and enter animations; FadeAnimator and FadeScaleAnimator implement it.
 */
package app.ui.state;

import android.view.animation.Animation;

public interface StateAnimator {
    Animation getExitAnimation();
    Animation getEnterAnimation();
}
