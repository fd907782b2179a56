/*
 * Binds a list of Church objects to rows of the nearby_church_map_row layout. Each row shows the
 * church's name in bold black above its address, both at 16sp. Alongside the binding it keeps a
 * list of selected integer ids that callers add to, remove from and read back sorted. It also
 * holds a text size value with a getter and setter, and reads the theme color through a
 * PreferenceStore created on first use.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.content.model.Church;
import app.share.ColorUtils;
import app.share.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChurchAdapter extends ArrayAdapter<Church> {

	
    private Context context;	
    /**
     * Created by getPrefs on first use and reused after that.
     */
    private PreferenceStore prefs = null;
	private float textSize = 20f;	
    /**
     * Duplicates are allowed, since addSelected does not check whether the id is already present.
     */
    private List<Integer> selectedIds = new ArrayList<Integer>();
    
	public ChurchAdapter(Context ctx, 
            int resId, 
            int textViewResId, 
            List<Church> objects) {
		super(ctx, resId, textViewResId, objects);
		context = ctx;
	}

	private PreferenceStore getPrefs() {
		if (prefs == null) {
			prefs = new PreferenceStore(context);
		}
		return prefs;
	}

	
	/**
	 * Sorts the ids in place and returns the largest, e.g. {7, 2, 9} yields 9. An empty selection
	 * throws IndexOutOfBoundsException.
	 */
	public int getLastSelectedId() {		
		Collections.sort(selectedIds);
		return selectedIds.get(selectedIds.size() -1);
	}
	
	public int getSelectedCount() {
		return selectedIds.size();
	}	
	
	/**
	 * A stored THEME_COLOR of 0 counts as unset and falls back to R.color.theme, so a saved color
	 * whose value is exactly 0 is never returned.
	 */
	public int getThemeColor(Context context) {		
	   PreferenceStore prefs = getPrefs();	
	   int color = prefs.getInt("THEME_COLOR", 0) ;	 
	   if (color == 0) {
		   color = ContextCompat.getColor(context, R.color.theme);		   
	   }
       return  color;		
	}
	/**
	 * Sorts in place and hands back the adapter's own list, so changes the caller makes show up in
	 * later calls.
	 */
	public List<Integer> getSelectedIds() {
		Collections.sort(selectedIds);
		return selectedIds;
	}
	
	public float getTextSize() {
		return textSize;
	}
	    
	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// assign the view we are converting to a local variable
		View v = convertView;

		LayoutInflater inflater = 
				(LayoutInflater) super.getContext().
				              getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Reuses convertView when given. Otherwise it inflates with a null parent, which the
		// InflateParams suppression covers.
		if (v == null) {
			v = inflater.inflate(R.layout.nearby_church_map_row, null);
		}

		final Church church = getItem(position);

		TextView title = (TextView) v.findViewById(R.id.churchName);
		title.setTypeface(null, Typeface.BOLD);		

		TextView description = (TextView) v.findViewById(R.id.churchAddress);
		int colorId = getThemeColor(context);
		ColorUtils.lighten(colorId, 0.8f);
		
		// getName must be non-null here because contains is called on it; each " - " becomes a
		// line break.
		String churchName = church.getName();
		if (churchName.contains(" - ")) {
			churchName = churchName.replace(" - ", "\n");
		}
		title.setText(churchName);

		String address = church.getAddress();
		// Every single hyphen becomes a line break, e.g. "Rua A-123" shows as "Rua A" and "123". A
		// null address is passed through unchanged.
		if (address != null  && address.contains("-") ) {
			address = address.replace("-", "\n");
		}
		description.setText(address);
		
		// Both views use a fixed 16sp; the textSize field plays no part here.
		title.setTextSize(16f);
		description.setTextSize(16f);
		title.setTextColor(Color.BLACK);
		

		return v;

	}	

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
	
	public void addSelected(int id) {
		selectedIds.add(id);
	}
	
	public void clearSelected() {
		selectedIds.clear();
	}
	
	/**
	 * The cast selects remove(Object), so the value is dropped rather than the element at that
	 * index. For example, removeSelected(5) removes the first 5 found and leaves any duplicate.
	 */
	public void removeSelected(int id) {
		selectedIds.remove((Integer) id);
	}
	
}
