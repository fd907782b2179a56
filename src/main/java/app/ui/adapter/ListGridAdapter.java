package app.ui.adapter;

import android.content.Context;

import app.ui.dialog.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter backed by an in-memory list; subclasses are told of changes through the on* hooks.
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
     * Leaves context null and the column count at 0.
     */
    public ListGridAdapter() {
    }

    /**
     * Calls the hook before adding, without notifying, so it can be used from the constructor.
     */
    private void appendItems(List<?> newItems) {
        onAddItems(newItems);
        items.addAll(newItems);
    }

    @Override
    public Object getItem(int position) {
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
    public boolean isItemEnabled(int position) {
        return true;
    }

    public void addItem(Object item) {
        onAddItem(item);
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<?> newItems) {
        onAddItems(newItems);
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clearItems() {
        onClearItems();
        items.clear();
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
    }

    public List<Object> getItems() {
        return items;
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // Only the target index is checked; the bound checks for fromPosition are left to
        // ListUtils.move.
        if (toPosition < getCount()) {
            ListUtils.move(items, fromPosition, toPosition);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike the add paths, the hook runs after the item has already been removed.
     */
    public void removeItem(Object item) {
        items.remove(item);
        onRemoveItem(item);
        notifyDataSetChanged();
    }

    /**
     * Notifies twice, once from clearItems and once here.
     */
    public void setItems(List<?> newItems) {
        clearItems();
        appendItems(newItems);
        notifyDataSetChanged();
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        notifyDataSetChanged();
    }

    public void insertItem(int location, Object object) {
        onAddItem(object);
        items.add(location, object);
        notifyDataSetChanged();
    }

}
