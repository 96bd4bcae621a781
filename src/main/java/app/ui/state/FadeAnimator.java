/*
 * Supplies 200 ms alpha animations: exit fades from 1 to 0 with accelerate-decelerate easing, and
 * enter fades from 0 to 1 while decelerating. Every call builds a new Animation, so two views can
 * animate at the same time without sharing one instance.
 */
package app.ui.state;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class FadeAnimator implements StateAnimator {

    @Override
    public Animation getExitAnimation() {
        Animation exitAnimation = new AlphaAnimation(1.0F, 0.0F);
        exitAnimation.setDuration(200L);
        exitAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        return exitAnimation;
    }

    @Override
    public Animation getEnterAnimation() {
        Animation enterAnimation = new AlphaAnimation(0.0F, 1.0F);
        enterAnimation.setDuration(200L);
        enterAnimation.setInterpolator(new DecelerateInterpolator());
        return enterAnimation;
    }
}
