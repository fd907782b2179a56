/*
 * Contract for a grid's column count, range selection and selectable positions.
 */
package app.ui.adapter;

public interface GridListener {
    int getColumnCount();
    void selectRange(int startColumn, int endColumn);
    boolean isSelectable(int position);
}
