/*
 * A custom View that draws five icon bitmaps evenly around a circle, with a sixth in the centre,
 * and maps a touch to the icon under it. The constructor reads radii and sizes from styled
 * attributes and loads scaled bitmaps. onDraw works out each icon's top-left position and stores
 * it on the enum constant. getIconBasedOnTouch hit-tests against those stored positions, so it
 * needs onDraw to have run first. Bitmaps and locations live on enum constants, so every
 * CircleLayout instance shares them.
 */
package com.zalmemex.wordchain.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zalmemex.wordchain.R;

public class CircleLayout extends View {
    public static final String TAG = "CircleLayout";

    /**
     * Each constant holds its drawable id plus a bitmap and draw location. These are filled in by
     * the view, not by the enum.
     */
    public enum Icon {
        STATS(R.drawable.stats),
        TUTORIAL(R.drawable.tutorial),
        HINTS(R.drawable.hints),
        LEADERBOARD(R.drawable.leaderboard),
        ACHIEVEMENT(R.drawable.achievement),

        PLAY(R.drawable.play),
        ;

        private Icon(int resourceId) {
            this.resourceId = resourceId;
        }

        private final int resourceId;
        private Bitmap bitmap;
        // The location of the icon within the view
        private Point location;
    }

    public static final int DEFAULT_CENTER_ICON_SIZE = 256;
    public static final int DEFAULT_ICON_SIZE = 256;
    public static final int DEFAULT_INNER_RADIUS = 16;
    public static final int DEFAULT_OUTER_RADIUS = 16;

    /**
     * In screen coordinates y grows downward, so -90 degrees points straight up and the first
     * sector starts at the top.
     */
    private static final int START_DEGREE = -90;
    private static final int TOTAL_DEGREE = 360;

    private int mInnerRadius;
    private int mOuterRadius;
    private int mSweepAngle;

    private final int iconSize;
    private final int centerIconSize;

    private Icon[] icons;
    private Icon mCenterIcon;

    /**
     * onDraw indexes icons[i] for i below this count, so it must not exceed the five ring icons.
     */
    private final int mItemCount = 5;

    public CircleLayout(Context context) {
        this(context, null);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleLayout, 0, 0);
        // Integer division: 360 / 5 = 72 degrees per sector.
        mSweepAngle = TOTAL_DEGREE / mItemCount;
        mInnerRadius = attributes.getDimensionPixelSize(R.styleable.CircleLayout_innnerRadius, DEFAULT_INNER_RADIUS);
        mOuterRadius = attributes.getDimensionPixelSize(R.styleable.CircleLayout_outerRadius, DEFAULT_OUTER_RADIUS);
        iconSize = attributes.getDimensionPixelSize(R.styleable.CircleLayout_iconSize, DEFAULT_ICON_SIZE);
        centerIconSize = attributes.getDimensionPixelSize(R.styleable.CircleLayout_centerIconSize, DEFAULT_CENTER_ICON_SIZE);
        attributes.recycle();

        icons = new Icon[] {Icon.STATS, Icon.TUTORIAL, Icon.HINTS, Icon.LEADERBOARD, Icon.ACHIEVEMENT};
        // Loading again on each construction overwrites the shared bitmaps with this view's icon
        // size.
        for(Icon icon : icons)
            icon.bitmap =  getBitmap(icon.resourceId, iconSize);

        mCenterIcon = Icon.PLAY;
        mCenterIcon.bitmap =  getBitmap(mCenterIcon.resourceId, centerIconSize);
    }

    /**
     * Scales to a square iconSize by iconSize, so the drawable's aspect ratio is not kept.
     * Filtering is off.
     */
    private Bitmap getBitmap(final int resourceId, final int iconSize) {
        Log.d("Bitmap", String.format("Loading a new bitmap with id %d", resourceId));
        Bitmap icon = BitmapFactory.decodeResource(getResources(), resourceId);
        return Bitmap.createScaledBitmap(icon, iconSize, iconSize, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        int bitMapX;
        int bitMapY;

        for (int i = 0; i < mItemCount; i++) {
            // For i = 0 with default radii of 16, the sector starts at -90 and its middle is -54
            // degrees. The mid radius is (16 + 16) / 2 = 16, so x = (int) 9.4 = 9 and y = (int)
            // -12.9 = -12: up and to the right of centre.
            int startAngle = mSweepAngle * i + START_DEGREE;
            int x = (int) (((mOuterRadius + mInnerRadius) / 2) * Math.cos(Math.toRadians(startAngle + mSweepAngle / 2)));
            int y = (int) (((mOuterRadius + mInnerRadius) / 2) * Math.sin(Math.toRadians(startAngle + mSweepAngle / 2)));

            Bitmap iconBitmap = icons[i].bitmap;

            // Subtracting half the bitmap size centres the icon on its point on the circle.
            bitMapX = width / 2 + x - iconBitmap.getWidth() / 2;
            bitMapY = height / 2 + y - iconBitmap.getHeight() / 2;
            canvas.drawBitmap(iconBitmap, bitMapX, bitMapY, null);
            // Stores the top-left corner for later touch tests.
            icons[i].location = new Point(bitMapX, bitMapY);
        }

        Bitmap centerIconBitmap = mCenterIcon.bitmap;
        bitMapX = width / 2 - centerIconBitmap.getWidth() / 2;
        bitMapY = height / 2 - centerIconBitmap.getHeight() / 2;
        canvas.drawBitmap(centerIconBitmap, bitMapX, bitMapY, null);
        mCenterIcon.location = new Point(bitMapX, bitMapY);
        super.onDraw(canvas);
    }

    /**
     * Returns null when the event is not ACTION_DOWN or no icon contains the point.
     */
    public Icon getIconBasedOnTouch(MotionEvent event) {
        final int action = event.getAction();
        final float eventX = event.getX();
        final float eventY = event.getY();

        // Ring icons are tested before the centre, and the first match wins, so any overlap goes
        // to the earlier ring icon.
        for(Icon icon : icons) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Bitmap bitmap = icon.bitmap;
                    // Left and top edges count as inside, while right and bottom edges do not.
                    if (eventX >= icon.location.x && eventX < (icon.location.x + bitmap.getWidth())
                            && eventY >= icon.location.y && eventY < (icon.location.y + bitmap.getHeight()))
                        return icon;
            }
        }

        Bitmap centerBitmap = mCenterIcon.bitmap;
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                eventX >= mCenterIcon.location.x && eventX < (mCenterIcon.location.x + centerBitmap.getWidth())
                && eventY >= mCenterIcon.location.y && eventY < (mCenterIcon.location.y + centerBitmap.getHeight()))
            return mCenterIcon;

        return null;
    }
}
