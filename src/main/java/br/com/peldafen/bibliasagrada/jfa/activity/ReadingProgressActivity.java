package br.com.peldafen.bibliasagrada.jfa.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import androidx.core.text.HtmlCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Article;
import app.bible.model.Devotional;
import app.share.ActivityNavigator;
import app.share.PreferenceStore;
import app.share.TitleFormatter;
import app.ui.actions.ChapterOpenClickListener;
import app.ui.adapter.ReadingProgressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * How much of the Bible has been read: a row per testament with its percentage and read/total
 * chapters, then a row per book. A tap on a book opens the chapter picker for it.
 */
public class ReadingProgressActivity extends BaseAppCompatActivity {

    private ListView listView;

    public PreferenceStore getPreferenceStore() {
        return getPreferences();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_progress);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getThemeColor()));
        String htmlTitle = TitleFormatter.format(getString(R.color.action_bar_title_color), getString(R.string.reading_progress));
        getSupportActionBar().setTitle(HtmlCompat.fromHtml(htmlTitle, HtmlCompat.FROM_HTML_MODE_LEGACY));

        listView = (ListView) findViewById(R.id.readingProgressListView);
        listView.setOnItemClickListener(new ChapterOpenClickListener(this));
    }

    /**
     * Counted again on each return, so chapters read meanwhile show.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Devotional statistics = getAppHelper().getReadingStatistics();

        List<Article> rows = new ArrayList<Article>();
        rows.add(header(getString(R.string.old_testament), statistics.getTitle(),
                statistics.getStartVerse(), statistics.getEndChapter()));
        rows.addAll(statistics.getReadings());
        rows.add(header(getString(R.string.new_testament), statistics.getSubtitle(),
                statistics.getStartChapter(), statistics.getEndVerse()));
        rows.addAll(statistics.getNotes());

        listView.setAdapter(new ReadingProgressAdapter(this, R.layout.reading_progress_item, R.id.bookOrTestment, rows));
    }

    /**
     * A testament row: position 0 marks it as a header, which the adapter draws apart and a tap
     * ignores.
     */
    private Article header(String name, String percent, int read, int total) {
        Article header = new Article();
        header.setPosition(0);
        header.setAuthor(name);
        header.setCategory(percent);
        header.setWordCount(read);
        header.setPageNumber(total);
        return header;
    }

    // Started on a cleared task from the dashboard, so back returns there.
    @Override
    public void onBackPressed() {
        ActivityNavigator.openAndFinish(this, DashboardActivity.class);
    }
}
