/*
 * Returns the view for a list position: the on-screen child when the position is visible,
 * otherwise a fresh unattached view built by the adapter.
 */
package app.share;

import android.view.View;
import android.widget.ListView;

public class ListViewUtils {

	public static View getItemView(int index, ListView listView) {
		try {
			final int firstListItemPosition = listView
					.getFirstVisiblePosition();
			final int lastListItemPosition = firstListItemPosition
					+ listView.getChildCount() - 1;

			if (index < firstListItemPosition
					|| index > lastListItemPosition) {

				// Off-screen positions get a new view from the adapter; an
				// IndexOutOfBoundsException for a position beyond the data yields null.
				return listView.getAdapter().getView(index, null, listView);
			} else {
				final int childIndex = index - firstListItemPosition;
				return listView.getChildAt(childIndex);
			}
		} catch (IndexOutOfBoundsException e) {
			return null;
		}
	}
}
