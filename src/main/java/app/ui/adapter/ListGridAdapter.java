/*
 * Keeps grid items in a plain list and reports them to BaseGridAdapter through its addAll,
 * registerItem, removeId and clearIds, and every public change ends with notifyDataSetChanged.
 * getItem and getCount read the list directly, so grid positions are list indices.
 */
package app.ui.adapter;

import android.content.Context;

import app.ui.dialog.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter backed by an in-memory list; every change also registers or drops the items' ids
 * in BaseGridAdapter.
 */
public abstract class ListGridAdapter extends BaseGridAdapter {

    private List<Object> items = new ArrayList<Object>();

    private Context context;

    private int columnCount;

    public ListGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        appendItems(items);
    }

    protected ListGridAdapter(Context context, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
    }

    /**
     * Leaves context null and columnCount 0 until they are set.
     */
    public ListGridAdapter() {
    }

    /**
     * Registers the ids before adding, without notifying, so it can be used from the constructor.
     */
    private void appendItems(List<?> newItems) {
        addAll(newItems);
        items.addAll(newItems);
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for any position outside 0 to getCount()-1.
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public boolean isSelectable(int position) {
        return true;
    }

    public void addItem(Object item) {
        registerItem(item);
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<?> newItems) {
        addAll(newItems);
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clearItems() {
        clearIds();
        items.clear();
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Returns the live list; changes made through it skip the id calls and the notify.
     */
    public List<Object> getItems() {
        return items;
    }

    @Override
    public void selectRange(int fromPosition, int toPosition) {
        // A toPosition at or past getCount() is ignored; otherwise ListUtils.move reorders the
        // list in place before the grid is notified.
        if (toPosition < getCount()) {
            ListUtils.move(items, fromPosition, toPosition);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike the add paths, the id is dropped after the item has already been removed.
     */
    public void removeItem(Object item) {
        items.remove(item);
        removeId(item);
        notifyDataSetChanged();
    }

    public void setItems(List<?> newItems) {
        // clearItems already notifies once before the new items are appended.
        clearItems();
        appendItems(newItems);
        notifyDataSetChanged();
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        notifyDataSetChanged();
    }

    /**
     * location must lie between 0 and the current size inclusive, as List.add(int, Object)
     * requires.
     */
    public void insertItem(int location, Object object) {
        registerItem(object);
        items.add(location, object);
        notifyDataSetChanged();
    }

}
