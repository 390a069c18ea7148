/*
 * Scroll container whose first inner child, a header ConstraintLayout, is resized by vertical
 * drags between collapsed (0), default (152dp) and the full height of this view. Once the root
 * view has been measured, onAttachedToWindow sets the header to 152dp and the list below it to the
 * measured height, minus any notch. onInterceptTouchEvent reads the header's state at touch down
 * and decides whether to take over the drag. onTouchEvent then resizes the header while dragging
 * and, on release, uses progress_animation to animate it to one of the three heights. Each height
 * change and each animation end is reported to the IScrollChanged listener when one is set.
 */
package com.norrotia.imagepicker.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.SizeUtils;
import com.norrotia.imagepicker.activity.BasePickerActivity;
import com.smarx.notchlib.NotchScreenManager;

public class PickerNestedScrollView extends NestedScrollView {
    private float startY;
    /**
     * Set only inside the sizing callback; until then, touch interception falls back to
     * NestedScrollView's default.
     */
    ConstraintLayout constraintLayout;
    private IScrollChanged iScrollChanged;
    private int status; // 0: header at default height, 1: in between, 2: header collapsed
    /**
     * Queried for its scroll offset so that a drag from the collapsed state is taken over only
     * when the list is at its top; it must be set before such a drag.
     */
    private PickerRecycleView pickerRecycleView;
    /**
     * Read on every intercepted move once the header is known, so it must be set before the first
     * drag.
     */
    private TextView tv_title;

    public void setPickerRecycleView(PickerRecycleView pickerRecycleView) {
        this.pickerRecycleView = pickerRecycleView;
    }

    public void setTv_title(TextView tv_title) {
        this.tv_title = tv_title;
    }

    public PickerNestedScrollView(Context context) {
        this(context, null);
    }

    public PickerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCommon();
    }

    private void initCommon() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Child views are read inside this callback so the root already has its final size; the
        // first child must be a LinearLayout holding the header and then a RelativeLayout list.
        SizeUtils.forceGetViewSize(getRootView(), middleView -> {
            LinearLayout view = (LinearLayout) getChildAt(0);
            constraintLayout = (ConstraintLayout) view.getChildAt(0);
            RelativeLayout list = (RelativeLayout) view.getChildAt(1);

            ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(152);
            constraintLayout.setLayoutParams(layoutParams);
            scrollTo(0, 0);


            ViewGroup.LayoutParams layoutParams2 = list.getLayoutParams();
            layoutParams2.height = middleView.getHeight();

            list.setLayoutParams(layoutParams2);
            // On a notched display the list loses the bottom of the first notch rect; for example,
            // 2000px with a notch ending at 80px gives 1920px.
            NotchScreenManager.getInstance().getNotchInfo(((BasePickerActivity) getContext()), notchScreenInfo -> {
                if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                    layoutParams2.height = middleView.getHeight() - notchScreenInfo.notchRects.get(0).bottom;
                    list.setLayoutParams(layoutParams2);
                }
            });
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (constraintLayout == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();

            // The state is fixed once per gesture, from the header height at touch down.
            if (constraintLayout.getHeight() == SizeUtils.dp2px(152)) {
                status = 0;
            } else if (constraintLayout.getHeight() == 0) {
                status = 2;
            } else {
                status = 1;
            }
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int[] location = new int[2];
            tv_title.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];

            // Raw screen coordinates are compared with the title's on-screen bounds, so drags that
            // start on the title are left to it.
            if (ev.getRawX() >= x && ev.getRawX() <= x + tv_title.getWidth()
                    && ev.getRawY() >= y && ev.getRawY() <= y + tv_title.getHeight()) {
                return false;
            }

            // At default height any vertical movement is taken over; when collapsed, only a
            // downward drag with the list at its top is. In between, the default handling decides.
            if (status == 0) {
                return ev.getY() - startY != 0;
            } else if (status == 2) {
                return pickerRecycleView.computeVerticalScrollOffset() == 0 && ev.getY() - startY > 0;
            }
        }


        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:

                // Reports the height as it was before this move's change is applied.
                if (iScrollChanged != null)
                    iScrollChanged.onCameraHeightChanged(constraintLayout.getHeight());

                if (status == 0) {
                    ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
                    // The header follows half the finger distance: at 3px per dp, 152dp is 456px,
                    // and dragging up 100px gives 406px; dragging far enough up clamps it at 0.
                    layoutParams.height = (int) (SizeUtils.dp2px(152) + (ev.getY() - startY) * 0.5);
                    if (layoutParams.height <= 0)
                        layoutParams.height = 0;
                    constraintLayout.setLayoutParams(layoutParams);
                } else if (status == 1) {
                    // A gesture that began between the two end heights, for example during an
                    // animation, doesn't resize the header.
                    return false;
                } else {
                    ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
                    // From collapsed, the header grows from 0 by half the drag; for example, 300px
                    // down gives 150px, and upward drags keep it at 0.
                    layoutParams.height = (int) ((ev.getY() - startY) * 0.5);
                    if (layoutParams.height <= 0)
                        layoutParams.height = 0;
                    constraintLayout.setLayoutParams(layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (status == 0) {
                    // Ending more than 50dp above the default expands to the full view height.
                    // Otherwise, ending less than 20px below 152dp snaps back to the default, and
                    // anything lower collapses. The first test is made in dp and the second in px.
                    if (SizeUtils.px2dp(constraintLayout.getHeight()) - 152 > 50) {
                        progress_animation(constraintLayout.getHeight(), getHeight());
                    } else if (SizeUtils.px2dp(constraintLayout.getHeight()) - 152 <= 50 && constraintLayout.getHeight() - SizeUtils.dp2px(152) > -20) {
                        progress_animation(constraintLayout.getHeight(), SizeUtils.dp2px(152));
                    } else {
                        progress_animation(constraintLayout.getHeight(), 0);
                    }
                } else if (status == 2) {
                    // From collapsed, a release above 50dp and up to 152dp opens to the default,
                    // above 152dp expands fully, and 50dp or less collapses again.
                    if (SizeUtils.px2dp(constraintLayout.getHeight()) > 50 && SizeUtils.px2dp(constraintLayout.getHeight()) <= 152) {
                        progress_animation(constraintLayout.getHeight(), SizeUtils.dp2px(152));
                    } else if (SizeUtils.px2dp(constraintLayout.getHeight()) > 152) {
                        progress_animation(constraintLayout.getHeight(), getHeight());
                    } else {
                        progress_animation(constraintLayout.getHeight(), 0);
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void progress_animation(int start, int end) {

        // Nested scrolling stays off for the 500ms animation and is turned back on in
        // onAnimationEnd.
        setNestedScrollingEnabled(false);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end, end);
        // Each frame writes the animated value as the header height and reports it to the
        // listener.
        valueAnimator.addUpdateListener(animation -> {
            int currentValue = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
            layoutParams.height = currentValue;
            constraintLayout.setLayoutParams(layoutParams);

            if (iScrollChanged != null)
                iScrollChanged.onCameraHeightChanged(constraintLayout.getHeight());
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setNestedScrollingEnabled(true);

                if (iScrollChanged != null)
                    iScrollChanged.onCameraAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    public void setIScrollChanged(IScrollChanged iScrollChanged) {
        this.iScrollChanged = iScrollChanged;
    }

    /**
     * 0 animates from full height to 152dp and 1 from 152dp to full height; other ids do nothing.
     * The start values are fixed rather than taken from the header's current height.
     */
    public void scroll_to(int id) {
        switch (id) {
            case 0:
                progress_animation(getHeight(), SizeUtils.dp2px(152));
                break;
            case 1:
                progress_animation(SizeUtils.dp2px(152), getHeight());
                break;
        }
    }

    /**
     * Receives the header height at each drag step and animation frame, and a call when each snap
     * animation ends.
     */
    public interface IScrollChanged {
        void onCameraHeightChanged(int height);

        void onCameraAnimationEnd();
    }
}
