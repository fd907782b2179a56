/*
 * Shows four settings entries whose list positions map onto the screens in SCREENS. The click
 * listener is attached once in onCreate. onResume rebuilds the title, the item texts and the
 * themed adapter each time the screen returns.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.share.ActivityNavigator;
import app.ui.dialog.ThemeUtils;

/**
 * The settings screen: a list that opens the daily bread, verse of the day and reading plan
 * reminder screens and the font size screen. The reminder screens come back here after saving.
 */
public class SetupActivity extends BaseActivity {

    /**
     * The order must match the items array built in onResume, because a tap at position n opens
     * SCREENS[n]. An entry added to one must be added to the other at the same index.
     */
    private static final Class<?>[] SCREENS = {
            SetupDailyBreadActivity.class,
            SetupVerseOfTheDayActivity.class,
            SetupReadingPlanActivity.class,
            SetupFontSizeActivity.class
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes SCREENS directly, so the list may never hold more rows than
                // this array has entries.
                ActivityNavigator.start(SetupActivity.this, SCREENS[position]);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The texts are set here so that they follow a language change.
        findViewById(R.id.setupTitleContainer).setBackgroundColor(getThemeColor());
        ((TextView) findViewById(R.id.setupTitle)).setText(getString(R.string.setup));

        String[] items = {
                getString(R.string.daily_bread2),
                getString(R.string.word_of_day2),
                getString(R.string.reading_plan2),
                getString(R.string.font_size)
        };
        ListView listView = (ListView) findViewById(R.id.listView);
        // getView themes each row both when it is created and when it is recycled, so rows that
        // scroll into view also carry the current theme.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ThemeUtils.applyTheme(ThemeUtils.getThemeFor(getSettings()), row);
                return row;
            }
        });

        // Applied on every resume, like the rows, so a theme changed elsewhere shows once this
        // screen comes back.
        ThemeUtils.applyBackground(ThemeUtils.getThemeFor(getSettings()), findViewById(R.id.background));
    }
}
