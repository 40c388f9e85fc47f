/*
 * Wraps the activity's content and moves it up with the user's finger so the lock screen can be
 * slid away. attachToActivity must run first, because until content is set every touch is passed
 * on. onInterceptTouchEvent uses DragTracker to classify the first move past the touch slop, and
 * takes the gesture only when it goes up. onTouchEvent then translates the content, and on release
 * settle animates it away or back. Every drag state change goes through setDragState to the drag
 * state listener, while the event listener hears the start and end of a finishing slide.
 */
package com.zenvitec.buzzscreen.sdk.widget.v2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lets the user slide the whole lock screen up to unlock. It takes the activity's content into
 * itself; a vertical drag moves the content, and a release past a third of the height (or a quick
 * fling) slides it away and reports the finish.
 */
public class SlidingLayout extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    /** The drag went sideways: the slider's pager takes the touches. */
    public static final int STATE_HORIZONTAL = 3;
    /** The drag went up or down: the campaigns' vertical pager takes the touches. */
    public static final int STATE_VERTICAL = 4;

    public interface EventListener {
        void onScrollToFinish();

        void onFinish();
    }

    public interface DragStateChangeListener {
        void onChanged(int oldState, int newState);
    }

    /** Follows one drag: where it started and whether it went past the touch slop. */
    public static class DragTracker {
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean overTouchSlop;

        DragTracker(int touchSlop) {
            this.touchSlop = touchSlop;
        }

        void down(float x, float y) {
            downX = x;
            downY = y;
            overTouchSlop = false;
        }

        /** 0 while inside the slop, else STATE_HORIZONTAL or STATE_VERTICAL. */
        int move(float x, float y) {
            float dx = x - downX;
            float dy = y - downY;
            if (!overTouchSlop && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                overTouchSlop = true;
                // A direction is reported once per gesture: only the first move past the slop
                // returns one, and later moves return 0 until the next down. Example with a slop
                // of 8: dx 3 and dy -10 give vertical, while dx 12 and dy -10 give horizontal.
                return Math.abs(dx) > Math.abs(dy) ? STATE_HORIZONTAL : STATE_VERTICAL;
            }
            return 0;
        }

        public boolean isOverTouchSlop() {
            return overTouchSlop;
        }

        float dy(float y) {
            return y - downY;
        }
    }

    private final DragTracker dragTracker;
    private EventListener eventListener;
    private DragStateChangeListener dragStateChangeListener;
    private boolean touchEnabled = true;
    private int dragState = STATE_IDLE;
    private View content;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragTracker = new DragTracker(ViewConfiguration.get(context).getScaledTouchSlop());
    }

    /** Moves the activity's content into this layout, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child is taken as the content. Afterwards this layout takes its
        // place in the decor view and holds the content inside it.
        content = decorView.getChildAt(0);
        decorView.removeView(content);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDragStateChangeListener(DragStateChangeListener dragStateChangeListener) {
        this.dragStateChangeListener = dragStateChangeListener;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * Hands out the tracker so other code can ask isOverTouchSlop about the current gesture.
     */
    public DragTracker getViewDragHelper() {
        return dragTracker;
    }

    private void setDragState(int state) {
        // Repeated states are dropped, so the listener hears each change once, even though every
        // move in onTouchEvent asks for dragging.
        if (state == dragState) {
            return;
        }
        int old = dragState;
        dragState = state;
        if (dragStateChangeListener != null) {
            dragStateChangeListener.onChanged(old, state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!touchEnabled || content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragTracker.down(event.getRawX(), event.getRawY());
                return false;
            case MotionEvent.ACTION_MOVE:
                int direction = dragTracker.move(event.getRawX(), event.getRawY());
                if (direction == STATE_HORIZONTAL) {
                    setDragState(STATE_HORIZONTAL);
                    return false;
                }
                // Only an upward drag slides the screen; others go to the pager below.
                if (direction == STATE_VERTICAL && dragTracker.dy(event.getRawY()) < 0) {
                    // Returning true takes the rest of the gesture away from the children, which
                    // receive a cancel. The later moves arrive in onTouchEvent.
                    setDragState(STATE_DRAGGING);
                    return true;
                }
                if (direction == STATE_VERTICAL) {
                    setDragState(STATE_VERTICAL);
                }
                // A downward drag marks the state as vertical and leaves the touches to the
                // children.
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down only reaches here when no child took it. The layout then gets the later
                // moves directly, without the direction checks in onInterceptTouchEvent.
                dragTracker.down(event.getRawX(), event.getRawY());
                return true;
            case MotionEvent.ACTION_MOVE:
                setDragState(STATE_DRAGGING);
                // The value is clamped at 0, so the content can go up but never below its resting
                // place.
                content.setTranslationY(Math.min(0f, dragTracker.dy(event.getRawY())));
                return true;
            case MotionEvent.ACTION_UP:
                // Example: with a height of 1,800 pixels the threshold is 600. A release at
                // translation -700 slides the content away, while one at -500 springs it back.
                settle(-content.getTranslationY() > getHeight() / 3f);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always springs back and never finishes.
                settle(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settle(final boolean finish) {
        setDragState(STATE_SETTLING);
        // onScrollToFinish fires as the animation starts, and onFinish fires 200 ms later, once
        // the content has moved a full height up. A spring back reports neither.
        if (finish && eventListener != null) {
            eventListener.onScrollToFinish();
        }
        content.animate().translationY(finish ? -getHeight() : 0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setDragState(STATE_IDLE);
                if (finish && eventListener != null) {
                    eventListener.onFinish();
                }
            }
        }).start();
    }
}
