/*
 * Renders a list of WordEntry items in two kinds of row, chosen by isDownloaded. Entries for which
 * it is true get a header layout showing the pronunciation. The others get a full row with
 * definition, meaning, variant, category and a download status button, whose icon reflects whether
 * the file named by getFileName exists on disk. All text uses the theme color faded by
 * ColorUtils.scaleColor with factor 0.7, and backgrounds follow the current theme from ThemeUtils,
 * read through a lazily created PreferenceStore.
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

import app.bible.model.WordEntry;
import app.share.ColorUtils;
import app.share.PreferenceStore;
import app.share.ViewTinter;
import app.ui.dialog.ThemeUtils;

import java.io.File;
import java.util.List;

public class TranslationSelectAdapter extends ArrayAdapter<WordEntry> {

    private PreferenceStore mPreferences;

    private Context context;
    public TranslationSelectAdapter(Context context, int resource, int textViewResourceId,
                             List<WordEntry> items) {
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
     * A stored THEME_COLOR of 0 means unset and is replaced with R.color.theme from the given
     * context.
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
        WordEntry myTranslation = getItem(position);

        int themeColor = getThemeColor(context);
        int fadedThemeColor = ColorUtils.scaleColor(
                themeColor == 0 ? ContextCompat.getColor(context, R.color.theme) : themeColor, (float) 0.7);

        LayoutInflater mInflater = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is chosen and inflated anew on each call, since convertView could hold either
        // kind of row.
        if(myTranslation.isDownloaded())
            viewToUse = mInflater.inflate(R.layout.select_translation_row_header, null);
        else
            viewToUse = mInflater.inflate(R.layout.select_translation_row_item, null);

        if(myTranslation.isDownloaded()){
            TextView header = (TextView) viewToUse.findViewById(R.id.select_translation_header);
            if (header != null) {
                header.setText(myTranslation.getPronunciation());
                header.setTextColor(fadedThemeColor);

            }
            // Header rows get only the root background; applyRowTheme is applied just to full
            // rows.
            int currentTheme = ThemeUtils.getCurrentTheme(getPreferences());

            ThemeUtils.applyBackground(currentTheme, (ViewGroup) viewToUse.getRootView());
        }
        else {
            TextView translation_language= (TextView) viewToUse.findViewById(R.id.translation_language);
            // When the layout has no translation_language view, that step is skipped; otherwise
            // the view is made visible and filled with the definition.
            if (translation_language != null) {
                translation_language.setVisibility(View.VISIBLE);
                translation_language.setText(myTranslation.getDefinition());
                translation_language.setTextColor(fadedThemeColor);
            }
            Button download_status = (Button) viewToUse.findViewById(R.id.download_status);

            filePath = myTranslation.getFileName();
            // A null file name skips the check and leaves the button with the layout's own
            // background. Otherwise the saved icon is shown when the file exists and the download
            // icon when it does not.
            if (filePath != null) {
                File f = new File(filePath);
                if (download_status != null) {
                    if (f.exists())
                        download_status.setBackgroundResource(R.drawable.saved);
                    else
                        download_status.setBackgroundResource(R.drawable.download);
                }
            }
            ViewTinter.tint(download_status, fadedThemeColor);

            TextView translation_name = (TextView) viewToUse.findViewById(R.id.translation_name);
            translation_name.setText(myTranslation.getMeaning());
            translation_name.setTextColor(fadedThemeColor);

            TextView translation_initials = (TextView) viewToUse.findViewById(R.id.translation_initials);
            myTranslation.getVariant();
            translation_initials.setText(myTranslation.getVariant());
            translation_initials.setTextColor(fadedThemeColor);

            TextView url = (TextView) viewToUse.findViewById(R.id.url);
            url.setTextColor(fadedThemeColor);
            url.setText(myTranslation.getCategory());

            int currentTheme = ThemeUtils.getCurrentTheme(getPreferences());

            ThemeUtils.applyRowTheme(currentTheme, (ViewGroup) viewToUse);
            ThemeUtils.applyBackground(currentTheme, (ViewGroup) viewToUse.getRootView());
        }
        // Both kinds of row carry their WordEntry as tag, so handlers can tell header entries
        // apart by isDownloaded.
        viewToUse.setTag(myTranslation);

        return viewToUse;
    }
}
