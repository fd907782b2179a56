package br.com.peldafen.bibliasagrada.jfa.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Download;
import app.bible.model.Filter;
import app.share.ActivityNavigator;
import app.share.TitleFormatter;

import java.util.List;

/**
 * The chapters of the reading plan chosen on SelectReadingPlanActivity (preferences planIdint,
 * titleString and subTitleString), each with the day it belongs to and a box that marks it read.
 * The list opens at today's day, counted from the plan's start date; the button stops the plan.
 */
public class ReadingPlanActivity extends BaseAppCompatActivity {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    protected int planId;
    protected Download plan;
    protected List<Filter> readings;
    protected TextView progressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_plan);

        planId = getPreferences().getInt("planIdint", 1);
        String title = getPreferences().getString("titleString", "");

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getThemeColor()));
        String htmlTitle = TitleFormatter.format(getString(R.color.action_bar_title_color), title);
        getSupportActionBar().setTitle(HtmlCompat.fromHtml(htmlTitle, HtmlCompat.FROM_HTML_MODE_LEGACY));

        findViewById(R.id.readingPlanTitleContainer).setBackgroundColor(getThemeColor());
        ((TextView) findViewById(R.id.readingPlanTitle)).setText(title);
        ((TextView) findViewById(R.id.readingPlanSubTitle)).setText(getPreferences().getString("subTitleString", ""));
        progressView = (TextView) findViewById(R.id.readingPlanProgress);

        plan = getSyncHelper().getPlan(planId);
        readings = getSyncHelper().getPlanReadings(planId);

        ListView listView = (ListView) findViewById(R.id.readingPlanListView);
        listView.setAdapter(new ReadingsAdapter());
        listView.setSelection(getStartPosition());
        updateProgress();

        findViewById(R.id.stopReadingPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSyncHelper().stopPlan(planId);
                ActivityNavigator.openAndFinish(ReadingPlanActivity.this, SelectReadingPlanActivity.class);
            }
        });
    }

    /**
     * Today's day of the plan: 1 on the start date, never beyond the plan's length.
     */
    protected int getCurrentDay() {
        int day = 1;

        if (plan.getTimestamp() > 0) {
            day = (int) ((System.currentTimeMillis() - plan.getTimestamp()) / DAY_MILLIS) + 1;
        }

        return Math.max(1, plan.getWidth() > 0 ? Math.min(day, plan.getWidth()) : day);
    }

    /**
     * The first chapter of today's day.
     */
    protected int getStartPosition() {
        int day = getCurrentDay();

        for (int i = 0; i < readings.size(); i++) {
            if (readings.get(i).getPriority() >= day) {
                return i;
            }
        }
        return 0;
    }

    protected int countRead() {
        int read = 0;

        for (Filter reading : readings) {
            if (reading.isEnabled()) {
                read++;
            }
        }
        return read;
    }

    protected void updateProgress() {
        progressView.setText(getString(R.string.reading_plan_day, getCurrentDay(), plan.getWidth())
                + " - " + getString(R.string.reading_plan_chapters_read, countRead(), readings.size()));
    }

    /**
     * The row text: the day, the book and the chapter, e.g. "Dia 2 - Mateus 4".
     */
    protected String describe(Filter reading) {
        return getString(R.string.reading_plan_day_short, reading.getPriority()) + " - "
                + reading.getLabel() + " " + reading.getEndOffset();
    }

    /**
     * One box per chapter; ticking it stores the chapter as read in the plan's table.
     */
    private class ReadingsAdapter extends ArrayAdapter<Filter> {

        ReadingsAdapter() {
            super(ReadingPlanActivity.this, R.layout.reading_plan_row, R.id.readingPlanChapter, readings);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            if (row == null) {
                row = getLayoutInflater().inflate(R.layout.reading_plan_row, parent, false);
            }

            final Filter reading = getItem(position);
            CheckBox box = (CheckBox) row.findViewById(R.id.readingPlanChapter);

            // A recycled row still holds the listener of its former chapter.
            box.setOnCheckedChangeListener(null);
            box.setText(describe(reading));
            box.setChecked(reading.isEnabled());
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    reading.setEnabled(isChecked);
                    getSyncHelper().setChapterRead(planId, reading.getStartOffset(), reading.getEndOffset(), isChecked);
                    updateProgress();
                }
            });

            return row;
        }
    }
}
