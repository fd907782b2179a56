package bible.core.reader.android.app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

/**
 * Spinner adapter of the mark colours. Position 0 is "all"; position p stands for the mark slot
 * p + 1, so each row beside the first shows a sample of color_to_appy_(p + 1) before its label.
 */
public class ColorSpinnerAdapter extends ArrayAdapter<String> {

    private static final int[] SLOT_COLORS = { 0, R.color.color_to_appy_2, R.color.color_to_appy_3,
            R.color.color_to_appy_4, R.color.color_to_appy_5, R.color.color_to_appy_6, R.color.color_to_appy_7,
            R.color.color_to_appy_8, R.color.color_to_appy_9, R.color.color_to_appy_10 };

    private Activity activity;
    private int layout;
    /**
     * The caller passes ThemeUtils.resolveThemeColor, the screen mode: 0 dark, 1 light, 2 sepia.
     */
    private int screenMode;

    public ColorSpinnerAdapter(Activity activity, int layout, String[] labels, int screenMode) {
        super(activity, layout, labels);
        this.activity = activity;
        this.layout = layout;
        this.screenMode = screenMode;
    }

    /**
     * The closed spinner sits on the screen background, so its label follows the screen mode.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = bindRow(position, convertView, parent);
        ((TextView) view.findViewById(R.id.colorName)).setTextColor(screenMode == 0 ? Color.WHITE : Color.BLACK);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = bindRow(position, convertView, parent);
        ((TextView) view.findViewById(R.id.colorName)).setTextColor(Color.BLACK);
        return view;
    }

    private View bindRow(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(layout, parent, false);
        }
        ((TextView) view.findViewById(R.id.colorName)).setText(getItem(position));
        View sample = view.findViewById(R.id.colorSample);
        if (position > 0 && position < SLOT_COLORS.length) {
            sample.setBackgroundResource(SLOT_COLORS[position]);
            sample.setVisibility(View.VISIBLE);
        } else {
            sample.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
