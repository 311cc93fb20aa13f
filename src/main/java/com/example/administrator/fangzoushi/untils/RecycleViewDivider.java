/*
 * Reserves a strip after each item in getItemOffsets and paints a filled rectangle of the same
 * size into that strip in onDraw. The two callbacks must agree on the side and the thickness, or
 * the line overlaps content or leaves a gap. The Paint is built once in the constructor and reused
 * on every frame.
 */
package com.example.administrator.fangzoushi.untils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A plain line between the rows of a list. HORIZONTAL draws a horizontal line under each row (a
 * vertical list), VERTICAL a vertical line right of each item. The colour is a resource id such as
 * R.color.view_line_color, the height is in pixels (1 when not given).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final int mDividerHeight;
    private final int mOrientation;

    public RecycleViewDivider(Context context, int orientation, int dividerColorRes) {
        this(context, orientation, 1, dividerColorRes);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColorRes) {
        // Any other int is rejected here, because both callbacks branch on exactly these two
        // values.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The colour is resolved once, and dividerColorRes must be a colour resource id, not an
        // ARGB value. An unknown id throws Resources.NotFoundException.
        mPaint.setColor(ContextCompat.getColor(context, dividerColorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // Example: with a height of 1, every row, the last one included, gains one pixel of
            // space below it.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Only the children currently laid out are visited, so rows that have scrolled off screen
        // cost nothing.
        int childCount = parent.getChildCount();
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // The line spans the list's content width and stops at the left and right padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts past the child's bottom margin, at the top of the strip that
                // getItemOffsets reserved. Example: a row ending at y 300 with margin 0 and height
                // 1 fills y 300 to 301.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(left, top, right, top + mDividerHeight, mPaint);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // This is the mirror of the horizontal case: the line starts past the right margin
                // and spans the padded content height.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, top, left + mDividerHeight, bottom, mPaint);
            }
        }
    }
}
