/*
 * Touches are handled only between startEditMode and a drop; at all other times they go to the
 * plain GridView. While a drag runs, the tile's cell is kept in dragPosition and the starting cell
 * in originalPosition. Each move asks the adapter, which must be a GridListener, to shift the
 * tile. A drop ends the drag but leaves editMode on until stopEditMode resets both positions and
 * redraws the rows.
 */
package br.com.peldafen.bibliasagrada.jfa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import app.ui.adapter.GridListener;

/**
 * The dashboard's reorderable grid. startEditMode picks up the tile at a position; while the
 * finger moves, the tile is moved to the cell under it, and lifting the finger drops it.
 */
public class DynamicGridView extends GridView {

    /**
     * Called when the finger lifts or the gesture is cancelled during a drag.
     */
    public interface OnDropListener {
        void onActionDrop();
    }

    /**
     * onDragStarted comes from startEditMode; onDragPositionsChanged comes after each accepted
     * move, with the cell where the drag began and the cell it has reached.
     */
    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int originalPosition, int newPosition);
    }

    private OnDropListener onDropListener;
    private OnDragListener onDragListener;
    private boolean editMode;
    /**
     * Fixed for the whole drag, so listeners get the full move and not just its last step.
     */
    private int originalPosition = INVALID_POSITION;
    /**
     * INVALID_POSITION whenever no drag is running, which hands touches back to GridView.
     */
    private int dragPosition = INVALID_POSITION;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDropListener(OnDropListener listener) {
        this.onDropListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        this.onDragListener = listener;
    }

    /**
     * The position is not checked against the adapter's count.
     */
    public void startEditMode(int position) {
        this.editMode = true;
        this.originalPosition = position;
        this.dragPosition = position;
        if (this.onDragListener != null) {
            this.onDragListener.onDragStarted(position);
        }
    }

    /**
     * The redraw shows the tiles in the order the adapter now holds.
     */
    public void stopEditMode() {
        this.editMode = false;
        this.originalPosition = INVALID_POSITION;
        this.dragPosition = INVALID_POSITION;
        refreshItems();
    }

    public void refreshItems() {
        invalidateViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After a drop, dragPosition is invalid, so touches fall through again even though
        // editMode is still true.
        if (!this.editMode || this.dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // pointToPosition gives INVALID_POSITION over gaps between cells and outside the
                // grid.
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                // For example, dragging from cell 2 over cell 5 calls selectRange(2, 5) and
                // reports (2, 5); moving on to 6 calls selectRange(5, 6) and reports (2, 6). No
                // move happens over the same cell, over a cell that is not selectable, or when the
                // adapter is not a GridListener.
                if (target != INVALID_POSITION && target != this.dragPosition
                        && getAdapter() instanceof GridListener
                        && ((GridListener) getAdapter()).isSelectable(target)) {
                    ((GridListener) getAdapter()).selectRange(this.dragPosition, target);
                    this.dragPosition = target;
                    if (this.onDragListener != null) {
                        this.onDragListener.onDragPositionsChanged(this.originalPosition, target);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // editMode is left on here, so only stopEditMode ends it.
                this.dragPosition = INVALID_POSITION;
                if (this.onDropListener != null) {
                    this.onDropListener.onActionDrop();
                }
                break;
            default:
                break;
        }
        // Consuming every event of a drag keeps GridView from scrolling or clicking while a tile
        // is carried.
        return true;
    }
}
