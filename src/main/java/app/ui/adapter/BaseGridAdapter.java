/*
 * Gives items stable ids by mapping each registered object to the next value of a counter that
 * never goes back. Removed or cleared items never free their ids for reuse, and subclasses must
 * register items before their ids are asked for.
 */
package app.ui.adapter;

import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class BaseGridAdapter extends BaseAdapter implements
		GridListener {
	public static final int INVALID_ID = -1;
	private int nextId = 0;
	private HashMap<Object, Integer> idMap = new HashMap<Object, Integer>();

	protected void addAll(List<?> data) {
		for (Object object : data) {
			registerItem(object);
		}
	}

	protected void registerItem(Object item) {
		idMap.put(item, nextId++);
	}

	protected void clearIds() {
		idMap.clear();
	}

	protected void removeId(Object item) {
		idMap.remove(item);
	}

	@Override
	public final long getItemId(int position) {
		// The bounds use the number of registered ids, not getCount. Positions outside them return
		// INVALID_ID's value of -1.
		if (position < 0 || position >= idMap.size()) {
			return -1;
		}

		Object item = getItem(position);
		return idMap.get(item);
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}
}
