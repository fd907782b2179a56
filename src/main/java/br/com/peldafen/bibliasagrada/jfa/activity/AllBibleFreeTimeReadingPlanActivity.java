package br.com.peldafen.bibliasagrada.jfa.activity;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Filter;

/**
 * Plan 1, the whole Bible in the reader's own time: its chapters have no days, so the rows show
 * only the book and chapter, and the list opens at the first chapter not yet read.
 */
public class AllBibleFreeTimeReadingPlanActivity extends ReadingPlanActivity {

    @Override
    protected int getStartPosition() {
        for (int i = 0; i < readings.size(); i++) {
            if (!readings.get(i).isEnabled()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void updateProgress() {
        progressView.setText(getString(R.string.reading_plan_chapters_read, countRead(), readings.size()));
    }

    @Override
    protected String describe(Filter reading) {
        return reading.getLabel() + " " + reading.getEndOffset();
    }
}
