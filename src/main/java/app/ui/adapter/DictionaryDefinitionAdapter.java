/*
 * Builds each row of a MenuItem2 list, showing the item title and a button whose icon says whether
 * a matching mp3 file is already stored in the app's data directory. Text and button use the theme
 * color faded by ColorUtils.scaleColor with factor 0.7. Row and root get the current theme from
 * ThemeUtils. Preferences are read through a lazily created PreferenceStore that both methods
 * share.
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

import java.io.File;
import java.util.List;

public class DictionaryDefinitionAdapter extends ArrayAdapter<MenuItem2> {

    private Context context;
    /**
     * Created on first use by getPreferences and then reused for every row.
     */
    private PreferenceStore mPreferences;

    public DictionaryDefinitionAdapter(Context context, int resource, int textViewResourceId,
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
     * A stored THEME_COLOR of 0 counts as unset, so the color resource R.color.theme from the
     * given context is returned instead.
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
        String filePath;
        MenuItem2 myTranslation = getItem(position);
        int themeColor = getThemeColor(context);
        int fadedThemeColor = ColorUtils.scaleColor(themeColor, (float) 0.7);
        LayoutInflater mInflater = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated on every call and convertView is not reused, so each row starts
        // from the layout's defaults.
        viewToUse = mInflater.inflate(R.layout.select_dictionary_defition_row_item, null);

        Button download_status = (Button) viewToUse.findViewById(R.id.download_status);

        // The path is the app data directory plus "/mp3/", the subtitle and ".mp3", so a subtitle
        // "abc" gives "<dataDir>/mp3/abc.mp3".
        StringBuilder sb = new StringBuilder();
        sb.append(context.getApplicationInfo().dataDir);
        sb.append("/mp3/");
        sb.append(myTranslation.getSubtitle());
        sb.append(".mp3");
        filePath = sb.toString();
        new File(filePath);

        filePath = sb.toString();
        if (filePath != null) {
            File f = new File(filePath);
            if (download_status != null) {
                // The saved icon is shown when that file exists or when the subtitle is exactly
                // "showTopics"; otherwise the download icon is shown.
                if (f.exists() || (myTranslation != null && "showTopics".equals(myTranslation.getSubtitle())))
                    download_status.setBackgroundResource(R.drawable.saved);
                else
                    download_status.setBackgroundResource(R.drawable.download);
            }
        }
        ViewTinter.tint(download_status, fadedThemeColor);

        TextView translation_name = (TextView) viewToUse.findViewById(R.id.translation_name);
        translation_name.setText(myTranslation.getTitle());
        translation_name.setTextColor(fadedThemeColor);

        TextView url = (TextView) viewToUse.findViewById(R.id.url);
        url.setTextColor(fadedThemeColor);

        int currentTheme = ThemeUtils.getCurrentTheme(getPreferences());

        ThemeUtils.applyRowTheme(currentTheme, (ViewGroup) viewToUse);
        ThemeUtils.applyBackground(currentTheme, (ViewGroup) viewToUse.getRootView());

        // The item is stored as the row's tag, so code handling the row can get the MenuItem2 back
        // without knowing its position.
        viewToUse.setTag(myTranslation);

        return viewToUse;
    }
}
