/*
 * getItemOffsets reserves a gap below every row except the last adapter position, and onDraw
 * paints a filled rectangle inside that gap. Both methods skip the same position test, so a line
 * is drawn only where a gap was made. Margins set through setMargin take effect on the next layout
 * and draw pass.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.element;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin line under each row of a feed list, but the last. The margins indent the line (left and
 * right) and add space above and below it, in pixels.
 */
public class RecyclerLineDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int lineHeight;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public RecyclerLineDecoration(Context context, int lineHeightPx) {
        // A height of zero or less is raised to 1, so a line always takes at least one pixel.
        this.lineHeight = Math.max(1, lineHeightPx);
        paint.setColor(0x1F000000);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            // Example: marginTop 4, lineHeight 1 and marginBottom 4 give a 9-pixel gap under the
            // row.
            outRect.set(0, 0, 0, marginTop + lineHeight + marginBottom);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            // The line starts marginTop below the row's bottom edge and is lineHeight tall,
            // leaving marginBottom empty before the next row.
            int top = child.getBottom() + marginTop;
            canvas.drawRect(left, top, right, top + lineHeight, paint);
        }
    }
}
