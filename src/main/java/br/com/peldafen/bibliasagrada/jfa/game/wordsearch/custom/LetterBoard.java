/*
 * Draws a char grid as square cells and turns touches into a straight-line selection. onTouchEvent
 * maps the finger to a clamped cell, keeps the start and end cells, and reports the spelled
 * letters to the listener while dragging and once on release. The owner answers by calling
 * addFoundLine, and onDraw paints those lines first, then the current selection, then the letters.
 * Touches do nothing until setGrid has been called, because without a grid the cell size is 0.
 */
package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter grid of a word search. A drag from one letter selects the letters on a straight line
 * (row, column or diagonal) up to the finger; found words stay marked.
 */
public class LetterBoard extends View {

    /**
     * The drag callback gets the letters from the start cell to the current end. The end callback
     * gets the final letters and both end cells, once per finished drag.
     */
    public interface OnSelectionListener {

        void onSelectionDrag(String selection);

        void onSelectionEnd(String selection, int startRow, int startCol, int endRow, int endCol);
    }

    /**
     * Indexed as grid[row][col]. The column count is read from the first row, so every row is
     * taken to be that long.
     */
    private char[][] grid;
    /**
     * Each entry holds the start row, start column, end row and end column of a found word.
     */
    private List<int[]> foundLines = new ArrayList<>();
    /**
     * -1 means no drag is in progress; onDraw and the move and up cases test for it.
     */
    private int startRow = -1;
    private int startCol;
    private int endRow;
    private int endCol;
    private OnSelectionListener listener;

    private Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint foundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        letterPaint.setColor(Color.BLACK);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        selectionPaint.setColor(Color.argb(120, 255, 193, 7));
        selectionPaint.setStrokeCap(Paint.Cap.ROUND);
        foundPaint.setColor(Color.argb(100, 76, 175, 80));
        foundPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setGrid(char[][] grid) {
        this.grid = grid;
        // A new grid drops the old marks. The layout is redone because the measured height depends
        // on the row and column counts.
        foundLines.clear();
        requestLayout();
        invalidate();
    }

    public void addFoundLine(int startRow, int startCol, int endRow, int endCol) {
        foundLines.add(new int[]{startRow, startCol, endRow, endCol});
        invalidate();
    }

    public void setOnSelectionListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    private int rows() {
        return grid == null ? 0 : grid.length;
    }

    private int cols() {
        return rows() == 0 ? 0 : grid[0].length;
    }

    private float cellSize() {
        if (rows() == 0 || cols() == 0)
            return 0;
        // The smaller fit wins so the whole grid stays inside the view, e.g. 1000 by 1250 px with
        // 8 columns and 10 rows gives 125 px cells.
        return Math.min((float) getWidth() / cols(), (float) getHeight() / rows());
    }

    /**
     * Square cells as wide as the board allows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows the shape of the grid, e.g. 1000 px wide with 10 rows and 8 columns asks
        // for 1250 px. Without a grid the view asks to be square, and resolveSize may still cut
        // the height to the parent's limit.
        int height = cols() == 0 ? width : width * rows() / cols();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellSize();
        if (cell == 0)
            return;
        // Strokes are 0.8 of a cell wide, and their round caps reach past the centres of the end
        // cells. The letters are drawn last, so they stay above both kinds of line.
        foundPaint.setStrokeWidth(cell * 0.8f);
        selectionPaint.setStrokeWidth(cell * 0.8f);
        for (int[] line : foundLines)
            drawLine(canvas, line[0], line[1], line[2], line[3], foundPaint);
        if (startRow >= 0)
            drawLine(canvas, startRow, startCol, endRow, endCol, selectionPaint);

        letterPaint.setTextSize(cell * 0.6f);
        // Half of ascent plus descent is the offset from the baseline to the middle of the text,
        // so subtracting it centres each letter vertically in its cell.
        float baseline = (letterPaint.descent() + letterPaint.ascent()) / 2;
        for (int row = 0; row < rows(); row++) {
            for (int col = 0; col < cols(); col++) {
                canvas.drawText(String.valueOf(grid[row][col]), (col + 0.5f) * cell,
                        (row + 0.5f) * cell - baseline, letterPaint);
            }
        }
    }

    private void drawLine(Canvas canvas, int row1, int col1, int row2, int col2, Paint paint) {
        float cell = cellSize();
        canvas.drawLine((col1 + 0.5f) * cell, (row1 + 0.5f) * cell,
                (col2 + 0.5f) * cell, (row2 + 0.5f) * cell, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = cellSize();
        // Returning false before there is a grid leaves the touch stream to other views.
        if (cell == 0)
            return false;
        // Clamping keeps a finger beyond the edges on the border cells, so a drag that leaves the
        // board still ends on a valid cell.
        int row = Math.max(0, Math.min(rows() - 1, (int) (event.getY() / cell)));
        int col = Math.max(0, Math.min(cols() - 1, (int) (event.getX() / cell)));

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRow = endRow = row;
                startCol = endCol = col;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startRow < 0)
                    return true;
                // Only straight lines count; elsewhere the selection keeps its last end.
                int dr = row - startRow;
                int dc = col - startCol;
                // An end is accepted only in the same row, the same column or on a 45-degree
                // diagonal, e.g. from (2,2) a finger on (5,5) is taken but (5,4) is not. This
                // keeps getSelection inside the grid.
                if (dr == 0 || dc == 0 || Math.abs(dr) == Math.abs(dc)) {
                    endRow = row;
                    endCol = col;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (startRow < 0)
                    return true;
                // The selection is read before startRow is reset, since getSelection needs it. The
                // cells are copied into line for the listener for the same reason.
                String selection = getSelection();
                int[] line = {startRow, startCol, endRow, endCol};
                startRow = -1;
                invalidate();
                // The listener runs after the highlight is cleared. A drag on a single cell still
                // reports its one letter.
                if (listener != null)
                    listener.onSelectionEnd(selection, line[0], line[1], line[2], line[3]);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag is dropped without reporting anything.
                startRow = -1;
                invalidate();
                return true;
            default:
                return true;
        }
        // Down and move both end here: the highlight is redrawn and the listener hears the current
        // letters, a single letter right after the touch down.
        invalidate();
        if (listener != null)
            listener.onSelectionDrag(getSelection());
        return true;
    }

    private String getSelection() {
        int stepRow = Integer.signum(endRow - startRow);
        int stepCol = Integer.signum(endCol - startCol);
        // Steps are -1, 0 or 1 on each axis, and the length counts both end cells. For example,
        // from (1,4) to (4,1) the steps are +1 and -1, and the letters come from (1,4), (2,3),
        // (3,2) and (4,1).
        int length = Math.max(Math.abs(endRow - startRow), Math.abs(endCol - startCol)) + 1;
        StringBuilder selection = new StringBuilder();
        for (int i = 0; i < length; i++)
            selection.append(grid[startRow + stepRow * i][startCol + stepCol * i]);
        return selection.toString();
    }
}
