/*
 * Pairs a fade with a scale about the view's centre. Exit shrinks to 10% while fading out, and
 * enter grows from 10% while fading in, both over 200 ms on a decelerating curve. Each call
 * returns a new AnimationSet, so no instance is shared between views.
 */
package app.ui.state;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

public class FadeScaleAnimator implements StateAnimator {

    @Override
    public Animation getExitAnimation() {
        // Passing true makes the children share the set's interpolator, so the
        // DecelerateInterpolator set below governs both the fade and the scale.
        AnimationSet set = new AnimationSet(true);
        Animation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        // The pivots are RELATIVE_TO_SELF, so 0.5F scales about the view's centre.
        Animation scaleAnimation = new ScaleAnimation(1.0F, 0.1F, 1.0F, 0.1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // A duration set on an AnimationSet is pushed down to its children, so the fade and the
        // scale finish together.
        set.setDuration(200L);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        return set;
    }

    @Override
    public Animation getEnterAnimation() {
        AnimationSet set = new AnimationSet(true);
        Animation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        Animation scaleAnimation = new ScaleAnimation(0.1F, 1.0F, 0.1F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        set.setDuration(200L);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        return set;
    }
}
