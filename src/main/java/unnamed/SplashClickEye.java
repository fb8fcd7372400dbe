/*
 * Singleton that shrinks a splash ad's view into a small floating window and moves it into another
 * container. attach stores the ad, its view and the anchor's size, then recomputes the window
 * size. attachTo calls moveToTarget, which animates the view inside root toward a bottom corner.
 * When that animation ends, the view moves into a new FrameLayout placed in target at the same
 * spot. The shown flag is only stored for callers, and reset clears the ad and the view.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.csjcore.TTSplashUtil;

public class SplashClickEye {

    private static final String tag = TextHelper.lookupText("");

    /**
     * volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile SplashClickEye instance;

    private static final int MODE_IDLE = 0;

    private static final int MODE_ACTIVE = 1;

    /**
     * Filled by attach with the splash view's screen x and y.
     */
    private int[] anchorLocation = new int[2];

    private TTSplashAd splashAd;

    private View splashView;

    //是否已贴片
    private boolean shown = false;
    //宽度像素
    private int widthPx;
    // 高度像素
    private int heightPx;
    // 距离view边界的距离
    private int marginX;

    private int marginY;
    //根布局宽度为0时使用的宽度
    private int anchorWidth;
    //根布局高度为0时使用的高度
    private int anchorHeight;
    //0贴左侧，其他贴右侧
    private int anchorSide;
    //动画时长
    private int animDuration;

    /**
     * Margins are 16 dp from the side and 100 dp from the bottom, and anchorSide 1 places the
     * window on the right. No ad is set yet, so measure uses the default size based on the screen.
     */
    private SplashClickEye() {
        measure();
        marginX = PxUtils.dip2px(16f);
        marginY = PxUtils.dip2px(100f);
        anchorSide = 1;
        animDuration = 300;
    }

    public static SplashClickEye getInstance() {
        if (instance == null) {
            synchronized (SplashClickEye.class) {
                if (instance == null) {
                    instance = new SplashClickEye();
                }
            }
        }
        return instance;
    }

    private void measure() {
        //根据屏幕大小比例配置
        int screenHeight = ScreenUtils.getScreenHeight();
        int screenWidth = ScreenUtils.getScreenWidth();
        // The default width is 30% of the shorter screen edge, with a 9:16 upright shape. For
        // example, a 1080x2340 screen gives a width of 324 and a height of 576. When the ad
        // supplies a size in dp, that size is converted to pixels instead.
        int edgePx = Math.min(screenHeight, screenWidth);
        if (splashAd != null && splashAd.getSplashClickEyeSizeToDp() != null) {
            widthPx = PxUtils.dip2px(splashAd.getSplashClickEyeSizeToDp()[0]);
            heightPx = PxUtils.dip2px(splashAd.getSplashClickEyeSizeToDp()[1]);
        } else {
            widthPx = Math.round(0.3f * edgePx);
            heightPx = Math.round(widthPx * 16 / 9);
        }
    }

    /**
     * 清理信息
     */
    public void reset() {
        splashAd = null;
        splashView = null;
    }

    /**
     * 获取对应的splashAd
     */
    public TTSplashAd getSplashAd() {
        return splashAd;
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * 传入广告信息
     */
    public void attach(TTSplashAd splashAd, View splashView, View anchor) {
        // anchor's size is the fallback that moveToTarget uses when root has not been laid out yet
        // and reports a width or height of 0.
        this.splashAd = splashAd;
        this.splashView = splashView;
        splashView.getLocationOnScreen(anchorLocation);
        anchorWidth = anchor.getWidth();
        anchorHeight = anchor.getHeight();
        measure();
    }

    /**
     * 设置是否已贴片
     */
    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * 移动到某个view中
     */
    public ViewGroup moveToTarget(final View splashView, ViewGroup root, ViewGroup target, final ClickEyeCallback callback) {
        if (splashView == null || target == null) {
            return null;
        }
        //移动前的位置
        final int[] fromAnchorLocation = new int[2];
        // The screen position before the move, which the end handler uses to place the container
        // where the animation finished.
        splashView.getLocationOnScreen(fromAnchorLocation);
        Context context = target.getContext();
        //宽度高度
        int splashViewWidth = splashView.getWidth();
        int splashViewHeight = splashView.getHeight();
        int rootViewWidth = root.getWidth();
        int rootViewHeight = root.getHeight();
        if (rootViewWidth == 0) {
            rootViewWidth = anchorWidth;
        }
        if (rootViewHeight == 0) {
            rootViewHeight = anchorHeight;
        }
        // Scale factors shrink the full view down to the window size. For example, a 1080 px view
        // with a 324 px window gives scaleX 0.3.
        float scaleX = (float) widthPx / splashViewWidth;
        float scaleY = (float) heightPx / splashViewHeight;
        float translationX;
        // The window's left edge is marginX from the left when anchorSide is 0, otherwise marginX
        // in from root's right edge (for example 1080 - 48 - 324 = 708). Its top is always marginY
        // above the bottom of root.
        if (anchorSide == 0) {
            translationX = marginX;
        } else {
            translationX = rootViewWidth - marginX - widthPx;
        }
        float translationY = rootViewHeight - marginY - heightPx;
        // The view is moved into root at its current size, so the scale and move animation runs in
        // root's coordinates.
        TTSplashUtil.removeFromParent(splashView);
        root.addView(splashView, new FrameLayout.LayoutParams(splashViewWidth, splashViewHeight));
        //动画结束后承载splashView的容器
        final FrameLayout clickEyeContainer = new FrameLayout(context);
        // With the pivot at the top-left corner, scaling does not move the left and top edges, so
        // x and y mark the window's corner directly.
        splashView.setPivotX(0F);
        splashView.setPivotY(0F);
        // An overshoot tension of 0 means the motion stops at its targets without swinging past
        // them.
        splashView.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .x(translationX)
                .y(translationY)
                .setInterpolator(new OvershootInterpolator(0))
                .setDuration(animDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (callback != null) {
                            callback.onStart(animDuration);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Undoes the animation's scale and offset so that the view, added with
                        // MATCH_PARENT, fills the container at its real layout size. The
                        // container, sized widthPx by heightPx, carries the small size instead.
                        TTSplashUtil.removeFromParent(splashView);
                        splashView.setScaleX(1);
                        splashView.setScaleY(1);
                        splashView.setX(0);
                        splashView.setY(0);
                        int[] toAnchorLocation = new int[2];
                        target.getLocationOnScreen(toAnchorLocation);
                        // The container offset is the window position minus target's screen
                        // position plus the splash view's starting screen position. For example,
                        // 708 - 0 + 0 gives 708.
                        float diffX = translationX - toAnchorLocation[0];
                        float toAnchorX = diffX + fromAnchorLocation[0];
                        float toAnchorY = translationY - toAnchorLocation[1]
                                + fromAnchorLocation[1];
                        clickEyeContainer.addView(splashView, -1, -1);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                widthPx, heightPx);
                        target.addView(clickEyeContainer, params);
                        clickEyeContainer.setTranslationX(toAnchorX);
                        clickEyeContainer.setTranslationY(toAnchorY);
                        if (callback != null) {
                            callback.onEnd();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
        // Returned at once, before the animation ends, so the container is still empty and not yet
        // in target.
        return clickEyeContainer;
    }

    /**
     * Returns null when root, target or the stored ad is missing, or when attach has not supplied
     * a splash view.
     */
    public ViewGroup attachTo(ViewGroup root, ViewGroup target, ClickEyeCallback callback) {
        if (root == null || target == null || splashAd == null) {
            return null;
        }
        if (splashView != null) {
            return moveToTarget(splashView, root, target, callback);
        }
        return null;
    }

    /**
     * onStart receives the animation length in ms. onEnd fires once the view sits in its container
     * inside target.
     */
    public static interface ClickEyeCallback {
        void onStart(int animDuration);

        void onEnd();
    }
}
