/*
 * Flies a small dot image from a start point toward a target. It lays a transparent full-screen
 * layer over the activity's decor view, places the dot there by margins, and runs four translate
 * steps together in one AnimationSet. start() stores the offsets in fields that
 * createAnimationSet() then reads, so that order must hold. FlyAnimationListener shows and hides
 * the dot, removes the layer and forwards each event to the caller's AnimationCallback.
 */
package com.ixvonex.user.ui.anim;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvonex.user.R;
import com.ixvonex.user.util.UiUtil;

/**
 * 小点飞入动画
 */
public class DotFlyAnimator {

    /**
     * Receives the set's start, repeat and end events. It must not be null, because the listener
     * calls it without a check.
     */
    public interface AnimationCallback {
        void onStart(Animation animation);
        void onRepeat(Animation animation);
        void onEnd(Animation animation);
    }

    private Context context;

    private int[] startPosition;

    private int[] endPosition;

    private int dotResId;

    /**
     * Pixel offsets filled by each start() call and read by createAnimationSet(); they are zero
     * until then.
     */
    private int endX = 0;
    private int endY = 0;
    private int sideOffset = 0;
    private int upOffset = 0;

    AnimationCallback callback;

    public DotFlyAnimator(Context context, int[] startPosition, int[] endPosition,
                          AnimationCallback callback) {
        this(context, R.drawable.spinner_dot, startPosition, endPosition, callback);
    }

    public DotFlyAnimator(Context context, int dotResId, int[] startPosition, int[] endPosition,
                          AnimationCallback callback) {
        this.context = context;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.callback = callback;
        this.dotResId = dotResId;
    }

    /**
     * Each call adds a full-screen transparent layout to the decor view, removed again when the
     * animation ends, then places the dot at startPosition.
     */
    public void start() {
        ViewGroup contentView = addLayoutToDecorView();
        View view = createDot();
        contentView.addView(view);
        positionView(view);
        // Example at density 2, start (500,300), endPosition y 1200: endX = -460, so the dot's
        // left edge ends 40 px from the layer's left. endY = 900, sideOffset = -160 and upOffset =
        // -80. Only endPosition[1] is read.
        endX = 0 - startPosition[0] + 40;
        endY = endPosition[1] - startPosition[1];
        sideOffset = -UiUtil.dp2px(80F);
        upOffset = -UiUtil.dp2px(40F);
        AnimationSet animationSet = createAnimationSet();
        animationSet.setAnimationListener(new FlyAnimationListener(this, view));
        view.startAnimation(animationSet);
    }

    private ViewGroup addLayoutToDecorView() {
        // The cast requires context to be an Activity. The layer fills the decor view, so the
        // dot's margins act as window coordinates.
        ViewGroup contentView = (ViewGroup) ((Activity) context)
                .getWindow().getDecorView();
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackgroundResource(android.R.color.transparent);
        contentView.addView(layout);
        return layout;
    }

    private View positionView(View view) {
        int x = startPosition[0];
        int y = startPosition[1];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                UiUtil.dp2px(20F), UiUtil.dp2px(20F)); // width and height
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
        return view;
    }

    private View createDot() {
        View view = new ImageView(context);
        view.setBackgroundResource(dotResId);
        return view;
    }

    private AnimationSet createAnimationSet() {
        // x 轴的第二段移动动画，延迟后移向目标
        TranslateAnimation animationX2 = new TranslateAnimation(0, endX - sideOffset, 0, 0);
        animationX2.setInterpolator(new LinearInterpolator());
        animationX2.setFillAfter(true);
        animationX2.setStartOffset(200);
        animationX2.setDuration(300);
        // x 轴方向的第一段移动动画，先移动 sideOffset 的距离
        TranslateAnimation animationX1 = new TranslateAnimation(0, sideOffset, 0, 0);
        // 给这个动画设置匀速插值器
        animationX1.setInterpolator(new LinearInterpolator());
        // Fill-after keeps each finished step's offset in force while later steps run, which is
        // what lets the sums land on endX and endY.
        animationX1.setFillAfter(true);
        animationX1.setDuration(200);
        // y 轴的移动动画，匀减速
        TranslateAnimation animationY1 = new TranslateAnimation(0, 0, 0, upOffset);
        animationY1.setInterpolator(new DecelerateInterpolator());
        animationY1.setFillAfter(true);
        animationY1.setDuration(200);
        // y 轴的移动动画，加速
        TranslateAnimation animationY2 = new TranslateAnimation(0, 0, 0, endY - upOffset);
        animationY2.setInterpolator(new AccelerateInterpolator());
        animationY2.setFillAfter(true);
        animationY2.setStartOffset(200);
        animationY2.setDuration(300);
        // 创建动画集合
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        // 将创建的移动动画加入到该动画集合中
        set.addAnimation(animationX1);
        set.addAnimation(animationY1);
        set.addAnimation(animationY2);
        set.addAnimation(animationX2);
        return set;
    }
}
