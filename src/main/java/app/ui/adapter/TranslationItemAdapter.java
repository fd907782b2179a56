/*
 * Builds each row of a MenuItem2 list, showing title, subtitle and link in the theme color faded
 * by ColorUtils.scaleColor with factor 0.7. A download status button is tinted the same way. Row
 * and root backgrounds follow the current theme from ThemeUtils, and the item is stored as the
 * row's tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.MenuItem2;
import app.share.ColorUtils;
import app.share.PreferenceStore;
import app.share.ViewTinter;
import app.ui.dialog.ThemeUtils;

import java.util.List;

public class TranslationItemAdapter extends ArrayAdapter<MenuItem2> {

    private Context context;
    /**
     * Created lazily by getPreferences and reused for every row.
     */
    private PreferenceStore mPreferences;

    public TranslationItemAdapter(Context context, int resource, int textViewResourceId,
                             List<MenuItem2> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
    }
    private PreferenceStore getPreferences() {
        if (mPreferences == null) {
            mPreferences = new PreferenceStore(context);
        }
        return mPreferences;
    }
    /**
     * Returns the stored THEME_COLOR, or R.color.theme from the given context when the stored
     * value is 0, which stands for unset.
     */
    public int getThemeColor(Context v) {
        int color = getPreferences().getInt("THEME_COLOR", 0);
        if (color == 0) {
            color = ContextCompat.getColor(v, R.color.theme);
        }
        return color;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewToUse;
        MenuItem2 myTranslation = getItem(position);

        int themeColor = getThemeColor(context);
        int fadedThemeColor = ColorUtils.scaleColor(themeColor, (float) 0.7);
        LayoutInflater mInflater = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on each call; convertView is ignored.
        viewToUse = mInflater.inflate(R.layout.select_translation_row_item2, null);

        Button download_status = (Button) viewToUse.findViewById(R.id.download_status);
        // When the layout has the button, the saved icon is shown; no file check is made here.
        if (download_status != null) {
            download_status.setBackgroundResource(R.drawable.saved);
        }
        else
            download_status.setBackgroundResource(R.drawable.download);

        ViewTinter.tint(download_status, fadedThemeColor);

        TextView translation_name = (TextView) viewToUse.findViewById(R.id.translation_name);
        translation_name.setText(myTranslation.getTitle());
        translation_name.setTextColor(fadedThemeColor);

        TextView translation_initials = (TextView) viewToUse.findViewById(R.id.translation_initials);
        translation_initials.setText(myTranslation.getSubtitle());
        translation_initials.setTextColor(fadedThemeColor);

        TextView url = (TextView) viewToUse.findViewById(R.id.url);
        url.setText(myTranslation.getLink());
        url.setTextColor(fadedThemeColor);

        int currentTheme = ThemeUtils.getCurrentTheme(getPreferences());

        ThemeUtils.applyRowTheme(currentTheme, (ViewGroup) viewToUse);
        ThemeUtils.applyBackground(currentTheme, (ViewGroup) viewToUse.getRootView());

        // The tag lets click handlers read the MenuItem2 back from the row view.
        viewToUse.setTag(myTranslation);

        return viewToUse;
    }
}
