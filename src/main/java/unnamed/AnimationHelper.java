/*
 * Static helpers that build or start view animations: a three-part property animation on a
 * TextView, slide, scale and fade animation sets, a horizontal shake, a height tween driven
 * through layout params, and a scene-transition options bundle. The AnimationSet builders return
 * sets that have not started, which a caller must start on a view. playTextViewAnimation, shake
 * and animateHeight start their animation at once. The interpolator fields are static and reused
 * across calls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.quavafen.template.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4.0 makes the value swing well past its end before it settles, which gives the
     * second phase of playTextViewAnimation its pop.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4.0f);

    /**
     * Throws on construction so the class is used only through its static methods.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(TextHelper.lookupText(""));
    }

    /**
     * anim1 runs for 250 ms first, then anim2 and anim3 run together for another 250 ms, so the
     * sequence takes about 500 ms. The listener is attached only to anim3, so its end callback
     * marks the end of the whole sequence.
     */
    public static void playTextViewAnimation(final TextView textView, AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        //第一段动画，从0到360
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(textView, TextHelper.lookupText(""), 0.0f, 360.0f);
        anim1.setDuration(250);
        anim1.setInterpolator(accelerateInterpolator);
        //第二段动画，从0.2到1
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(textView, TextHelper.lookupText(""), 0.2f, 1f);
        anim2.setDuration(250);
        anim2.setInterpolator(overshootInterpolator);
        //第三段动画，从0.2到1
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(textView, TextHelper.lookupText(""), 0.2f, 1f);
        anim3.setDuration(250);
        anim3.setInterpolator(overshootInterpolator);
        anim3.addListener(listener);

        //播放动画
        animatorSet.play(anim2).with(anim3).after(anim1);
        animatorSet.start();
    }

    /**
     * Moves the view from one full height below its place (y offset 1.0 relative to itself) up to
     * its resting position in 250 ms, with x fixed.
     */
    public static AnimationSet slideUp(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        Animation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translate.setDuration(250);

        set.addAnimation(translate);
        return set;
    }

    /**
     * Mirror of slideUp: y goes from 0 to 1.0 of the view's own height, so over 250 ms the view
     * moves down by its full height.
     */
    public static AnimationSet slideDown(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        Animation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        translate.setDuration(250);
        set.addAnimation(translate);
        return set;
    }

    /**
     * Grows the view from half size to full size about its centre (pivot 0.5, 0.5 relative to
     * itself) over 3000 ms with a bounce. Fill-after keeps the full-size last frame once it ends,
     * and fill-before false applies no half-size frame before it starts.
     */
    public static AnimationSet scaleIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        Animation scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        scale.setDuration(3000);
        scale.setFillAfter(true);
        scale.setFillBefore(false);
        scale.setInterpolator(new BounceInterpolator());

        set.addAnimation(scale);
        return set;
    }

    /**
     * Fades in over 100 ms while scaling from 80% to 100% about the centre over 150 ms, with a
     * bounce interpolator set on the set as a whole.
     */
    public static AnimationSet fadeScaleIn(Context context) {

        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        alpha.setDuration(100);
        scale.setDuration(150);

        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setInterpolator(new BounceInterpolator());
        return set;
    }

    /**
     * Reverse of fadeScaleIn: opacity goes from 1 to 0 in 100 ms and scale shrinks from 100% to
     * 80% about the centre in 150 ms, with an overshoot interpolator set on the set.
     */
    public static AnimationSet fadeScaleOut(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        ScaleAnimation scale = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        alpha.setDuration(100);
        scale.setDuration(150);

        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

    /**
     * Offsets are in pixels. With repeat count 3 in REVERSE mode the view plays four 100 ms legs
     * (5 px left, back, left, back), about 400 ms in all, and ends where it started.
     */
    public static void shake(View view) {
        TranslateAnimation ta = new TranslateAnimation(0, -5, 0, 0);
        ta.setInterpolator(new OvershootInterpolator());
        ta.setDuration(100);
        ta.setRepeatCount(3);
        ta.setRepeatMode(Animation.REVERSE);

        view.startAnimation(ta);
    }

    /**
     * When sharedView is null the pair array is empty, which gives a scene transition with no
     * shared element. The returned Bundle is the options argument for starting the next activity.
     */
    public static Bundle makeSceneBundle(Activity activity, View sharedView, String transitionName) {
        List<Pair<View, String>> pairs = new ArrayList<>();

        if (sharedView != null) {
            pairs.add(Pair.create(sharedView, transitionName));
        }

        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()]));

        return options.toBundle();
    }


    /**
     * Animates an int from 1 to 100, and each value divided by 100 is the fraction that
     * IntEvaluator uses between the start height and targetHeight. For example, going from 200 to
     * 400 px, the value 50 gives 0.5 and a height of 300. Each frame writes the height into the
     * layout params and calls requestLayout so it takes effect, so the view must already have
     * layout params. The first frame is 1% of the way rather than exactly startHeight.
     */
    public static void animateHeight(View animatedView, final int targetHeight, long duration, Animator.AnimatorListener listener) {
        final int startHeight = animatedView.getHeight();
        ValueAnimator heightAnim = ValueAnimator.ofInt(1, 100);
        heightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float heightRatio = ((int) animation.getAnimatedValue()) / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                animatedView.getLayoutParams().height = evaluator.evaluate(heightRatio,
                        startHeight, targetHeight);
                animatedView.requestLayout();
            }
        });
        if (listener != null) {
            heightAnim.addListener(listener);
        }
        heightAnim.setDuration(duration).start();
    }
}
