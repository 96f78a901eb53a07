// Stand-in for the support library's DrawerLayout (served only as an AAR): a plain ViewGroup holding the
// content, which fills it, and a drawer, the child with a horizontal layout_gravity (start, left, end or
// right). The drawer lies off that edge until opened; a swipe from the edge opens it and a touch outside
// it closes it.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerLayout extends ViewGroup {

    private static final int EDGE_DP = 20;

    private boolean open;
    private float downX;
    private boolean tracking;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the support library, which finds the drawer with this gravity, throws
     * IllegalArgumentException when there is none and animates it open, this stub ignores the
     * gravity and jumps straight to the open layout.
     */
    public void openDrawer(int gravity) {
        open = true;
        requestLayout();
    }

    public void closeDrawer(int gravity) {
        open = false;
        requestLayout();
    }

    /**
     * The gravity is ignored here: the single open flag is reported for any edge, where the
     * library checks the drawer at that gravity.
     */
    public boolean isDrawerOpen(int gravity) {
        return open;
    }

    /** The drawer's absolute edge (Gravity.LEFT or Gravity.RIGHT), or 0 for the content. */
    private int edgeOf(View child) {
        int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        return gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY ? 0
                : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /**
     * Only the first child with a horizontal gravity counts as the drawer here, while the library
     * handles a drawer on each side.
     */
    private View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (edgeOf(getChildAt(i)) != 0) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (edgeOf(child) == 0) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
            } else {
                child.measure(getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width), exactHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int left;
            int edge = edgeOf(child);
            if (edge == Gravity.LEFT) {
                left = open ? 0 : -childWidth;
            } else if (edge == Gravity.RIGHT) {
                left = open ? width - childWidth : width;
            } else {
                left = 0;
            }
            child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
        }
    }

    /** Whether a touch down at x starts a drawer gesture: at the drawer's edge when closed, outside it when open. */
    private boolean startsGesture(View drawer, float x) {
        if (open) {
            return x < drawer.getLeft() || x >= drawer.getRight();
        }
        float edge = EDGE_DP * getResources().getDisplayMetrics().density;
        return edgeOf(drawer) == Gravity.LEFT ? x < edge : x > getWidth() - edge;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View drawer = drawer();
        return drawer != null && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && startsGesture(drawer, event.getX());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View drawer = drawer();
        if (drawer == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            tracking = startsGesture(drawer, downX);
        } else if (action == MotionEvent.ACTION_UP && tracking) {
            tracking = false;
            float moved = edgeOf(drawer) == Gravity.LEFT ? event.getX() - downX : downX - event.getX();
            if (open) {
                closeDrawer(edgeOf(drawer));
            } else if (moved > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                openDrawer(edgeOf(drawer));
            }
            return true;
        }
        return tracking;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new FrameLayout.LayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof FrameLayout.LayoutParams;
    }
}
