/*
 * Binds each Article into a reading_progress_item row, showing its position, author, category and
 * a "wordCount/pageNumber" figure, then colours the row from the SCREEN_MODE preference read
 * through ReadingProgressActivity. The author colour is computed once in the constructor from the
 * theme resource, and the screen mode is read on each bind. The positions list and textSize are
 * bookkeeping for callers, and getView uses neither.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.ReadingProgressActivity;

import app.bible.model.Article;
import app.share.ColorUtils;
import app.share.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReadingProgressAdapter extends ArrayAdapter<Article> {

    private Activity activity;

    private PreferenceStore p = null;

    /**
     * Defaults to 0 and is only returned by getTextSize.
     */
    private float textSize;

    private int themeColor;

    private int textColor;

    /**
     * May hold duplicates; getPositions and getLastPosition sort it in place.
     */
    private List<Integer> positions = new ArrayList<>();

    public ReadingProgressAdapter(Activity a, int recourceLayout, int resourceText, List<Article> articleList) {
        super(a, recourceLayout, resourceText, articleList);
        this.activity = a;

        // themeColor is still 0 at this point, so it takes the R.color.theme resource colour,
        // which adjustColor scales by 0.8 into the author text colour.
        int bgColor = ContextCompat.getColor(activity, R.color.theme);
        if (themeColor == 0) {
            themeColor = bgColor;
        }

        float ratio = 0.8f;
        int newColor = ColorUtils.adjustColor(themeColor, ratio);
        this.textColor = newColor;
    }

    private PreferenceStore getPreferences() {
        if (p == null)
            p = new PreferenceStore(activity);
        return p;
    }

    /**
     * Returns the largest stored position; an empty list makes get(-1) throw.
     */
    public int getLastPosition() {
        Collections.sort(positions);
        return positions.get(positions.size() - 1);
    }

    public int getSelectedCount() {
        return positions.size();
    }

    public List<Integer> getPositions() {
        Collections.sort(positions);
        return positions;
    }

    public float getTextSize() {
        return textSize;
    }

    public void addPosition(int postion) {
        positions.add(postion);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void clearPositions() {
        positions.clear();
    }

    public void removePosition(int position) {
        // The cast selects remove(Object), so the value is removed rather than the element at that
        // index.
        positions.remove((Integer) position);
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View savedView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View view = null;

        if (savedView == null) {
            view = mInflater.inflate(R.layout.reading_progress_item, parent, false);
        } else {
            view = savedView;
        }

        Article a = getItem(position);
        // The row keeps the bound Article as its tag, so code holding the view can reach the item
        // without the position.
        view.setTag(a);
        LinearLayout header = (LinearLayout) view.findViewById(R.id.row);

        LinearLayout rel = (LinearLayout) view.findViewById(R.id.borderLayout);

        int currentCounter = a.getPosition();

        TextView positionTextView = ((TextView) view.findViewById(R.id.id));
        positionTextView.setText(Integer.toString(currentCounter));

        TextView bookname = ((TextView) view.findViewById(R.id.bookOrTestment));
        bookname.setText(a.getAuthor());
        bookname.setTextColor(textColor);
        bookname.setTypeface(Typeface.DEFAULT_BOLD);
        bookname.setTextSize(20f);

        TextView percent = ((TextView) view.findViewById(com.google.android.material.R.id.percent));
        percent.setText(a.getCategory());
        percent.setTextSize(15f);

        TextView progress = ((TextView) view.findViewById(R.id.progress));
        // A word count of 12 and a page number of 50 show as "12/50 ", with a trailing space.
        progress.setText(a.getWordCount() + "/" + a.getPageNumber() + " ");
        progress.setTextSize(15f);

        // The cast requires the adapter to be built with a ReadingProgressActivity; any other
        // activity throws ClassCastException here.
        int screenMode = ((ReadingProgressActivity) activity).getPreferenceStore().getInt("SCREEN_MODE", 1);
        // In modes 0 and 1 the row whose article position is 0 gets a different background from
        // the rest. Mode 3 ends every row dark gray with white text. Any other mode, 2 included,
        // sets no colours, so the author keeps textColor and the row keeps its inflated or
        // recycled background.
        switch (screenMode) {
            case 0:
                if (a.getPosition() == 0) {
                    view.setBackgroundColor(Color.GRAY);
                } else {
                    view.setBackgroundColor(Color.DKGRAY);
                }
                bookname.setTextColor(Color.WHITE);
                percent.setTextColor(Color.WHITE);
                progress.setTextColor(Color.WHITE);
                break;

            case 1:
                if (a.getPosition() == 0) {
                    view.setBackgroundColor(Color.LTGRAY);
                    bookname.setTextColor(Color.WHITE);
                    progress.setTextColor(Color.WHITE);
                    percent.setTextColor(Color.WHITE);
                } else {
                    view.setBackgroundColor(Color.WHITE);
                    bookname.setTextColor(Color.BLACK);
                    progress.setTextColor(Color.BLACK);
                    percent.setTextColor(Color.BLACK);
                }
                break;

            case 3:
                if (a.getPosition() == 0) {
                    view.setBackgroundColor(Color.GRAY);
                } else {
                    view.setBackgroundColor(Color.DKGRAY);
                }
                view.setBackgroundColor(Color.DKGRAY);
                bookname.setTextColor(Color.WHITE);
                percent.setTextColor(Color.WHITE);
                progress.setTextColor(Color.WHITE);
                break;

            default:

                break;
        }

        return view;
    }

}
