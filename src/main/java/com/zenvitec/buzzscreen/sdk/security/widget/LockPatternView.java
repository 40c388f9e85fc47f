/*
 * Tracks one touch stroke over a 3x3 grid. onTouchEvent hit-tests each point with hitCell, and
 * addCell appends the cell, plus any cell jumped over, to both the ordered pattern list and the
 * selected grid. The listener hears the start, every added cell, the finished pattern on lift and
 * a clear on cancel. onDraw paints the joined lines, a trailing line to the finger while drawing,
 * and the dots. Geometry is recomputed from the current size and padding on every call.
 */
package com.zenvitec.buzzscreen.sdk.security.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 3x3 grid of dots the user joins with one stroke. Cells are numbered 1 to 9 row by row; the
 * joined cells as digits ("1235") are the pattern's simple form, which is what the lock stores.
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        /** The pattern drawn is correct. */
        Correct,
        /** The pattern is being shown back to the user. */
        Animate,
        /** The pattern drawn is wrong or too short. */
        Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List pattern, String simplePattern);

        void onPatternDetected(List pattern, String simplePattern);
    }

    /** One dot of the grid, 0-based row and column. */
    public static final class Cell {
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /** 1 to 9, row by row. */
        public int getNumber() {
            // Example: row 1, column 2 gives 1*3+2+1 = 6.
            return row * 3 + column + 1;
        }

        @Override
        public String toString() {
            return String.valueOf(getNumber());
        }
    }

    /**
     * The cells in the order joined. The selected grid mirrors this list so addCell can refuse a
     * repeat in constant time, which caps a pattern at nine cells.
     */
    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private int accentColor = Color.WHITE;
    private boolean inProgress;
    /**
     * -1 means no finger is down; onDraw checks touchX >= 0 before drawing the line to the finger.
     */
    private float touchX = -1;
    private float touchY = -1;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        setClickable(true);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        invalidate();
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    /**
     * A read-only copy, so a listener keeps a snapshot that later strokes do not change.
     */
    public List<Cell> getPattern() {
        return Collections.unmodifiableList(new ArrayList<>(pattern));
    }

    /**
     * Also resets the mode to Correct, so a Wrong colour never carries into the next stroke.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    /** The digits of the joined cells, e.g. "1235". */
    public static String patternToString(List<Cell> cells) {
        // Each cell adds one digit from 1 to 9, so the string's length equals the number of cells
        // joined.
        StringBuilder builder = new StringBuilder();
        for (Cell cell : cells) {
            builder.append(cell.getNumber());
        }
        return builder.toString();
    }

    private float cellCenterX(int column) {
        // A cell is a third of the width inside the padding, and its center sits half a cell in.
        // Example: 300 wide with no padding puts column 2 at 200 + 50 = 250.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
        return getPaddingLeft() + cellWidth * column + cellWidth / 2f;
    }

    private float cellCenterY(int row) {
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
        return getPaddingTop() + cellHeight * row + cellHeight / 2f;
    }

    /** The cell whose hit circle (a third of the cell) holds the point, or null. */
    private Cell hitCell(float x, float y) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
        // The hit radius is a third of the smaller cell side, which leaves gaps between dots where
        // a moving finger selects nothing. Example: a 300x300 view with no padding has cells of
        // 100 and a radius of about 33, so a point 40 from every center misses.
        float radius = Math.min(cellWidth, cellHeight) / 3f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - cellCenterX(column);
                float dy = y - cellCenterY(row);
                if (dx * dx + dy * dy <= radius * radius) {
                    return new Cell(row, column);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (selected[cell.row][cell.column]) {
            return;
        }
        // A cell skipped over on a straight line between two cells is joined too, as on the
        // system lock: going from 1 to 3 passes 2.
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // Two cells an even step apart in both directions have a cell exactly between them. So
            // 1 to 9 passes 5 and 3 to 7 passes 5, while 1 to 8 has no middle and joins directly.
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                Cell middle = new Cell(last.row + dRow / 2, last.column + dColumn / 2);
                if (!selected[middle.row][middle.column]) {
                    selected[middle.row][middle.column] = true;
                    pattern.add(middle);
                }
            }
        }
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        if (listener != null) {
            // Called once per newly joined touched cell, with the whole pattern so far including
            // any skipped middle; a middle never gets a call of its own.
            listener.onPatternCellAdded(getPattern(), patternToString(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch starts from an empty grid. A stroke that begins between dots
                // starts no pattern until the move handler hits one.
                clearPattern();
                Cell first = hitCell(x, y);
                if (first != null) {
                    inProgress = true;
                    if (listener != null) {
                        listener.onPatternStart();
                    }
                    addCell(first);
                }
                touchX = x;
                touchY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                Cell cell = hitCell(x, y);
                if (cell != null) {
                    // Starts the pattern late for a stroke that began off every dot, so
                    // onPatternStart still comes before the first cell.
                    if (!inProgress) {
                        inProgress = true;
                        if (listener != null) {
                            listener.onPatternStart();
                        }
                    }
                    addCell(cell);
                }
                touchX = x;
                touchY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The joined cells stay drawn after the lift, and setDisplayMode can still
                // recolour them; only the next touch, a cancel or clearPattern empties them.
                inProgress = false;
                touchX = -1;
                touchY = -1;
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(getPattern(), patternToString(pattern));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the whole pattern and reports a clear, not a detected
                // pattern.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellSize = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
        // Correct and Animate both draw in the accent colour; only Wrong switches to red.
        int color = displayMode == DisplayMode.Wrong ? Color.RED : accentColor;
        linePaint.setColor(color);
        // Sizes follow the cell. On a 240-pixel square with no padding, cells of 80 give lines
        // about 6.7 wide, and dots of radius 10 when joined and about 6.7 when not.
        linePaint.setStrokeWidth(cellSize / 12f);
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine(cellCenterX(from.column), cellCenterY(from.row), cellCenterX(to.column), cellCenterY(to.row), linePaint);
        }
        if (inProgress && !pattern.isEmpty() && touchX >= 0) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(cellCenterX(last.column), cellCenterY(last.row), touchX, touchY, linePaint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(selected[row][column] ? color : Color.GRAY);
                canvas.drawCircle(cellCenterX(column), cellCenterY(row), cellSize / (selected[row][column] ? 8f : 12f), dotPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the smaller of the two given sizes, 240dp when neither is bounded.
        int fallback = (int) (240 * getResources().getDisplayMetrics().density);
        // resolveSize takes an exact size as given, caps an at-most size at the fallback, and uses
        // the fallback when unspecified. Example at density 2: an exact width of 1080 and an
        // at-most height of 1600 give 1080 and 480, so the view is 480 square.
        int width = resolveSize(fallback, widthMeasureSpec);
        int height = resolveSize(fallback, heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }
}
