/*
 * Turns the topics loaded from the host activity's database into a plain list of their labels. On
 * a tap, it writes that topic's label and progress value to the host's preferences before opening
 * ListOfList2Activity.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.BaseAppCompatActivity;
import br.com.peldafen.bibliasagrada.jfa.activity.ListOfList2Activity;

import app.bible.model.ProgressItem;
import app.prefs.PrefKeys;
import app.share.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page of the topics screen (ListOfListActivity): lists the topics of the topics database.
 * A tap stores the topic's title and id, which ListOfList2Activity reads, and opens its verses.
 */
public class HomeFragment extends Fragment {

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a ListView. It is not attached to the container here because
        // the fragment returns it as its own view.
        ListView topicList = (ListView) inflater.inflate(R.layout.listview, container, false);

        // A host other than a BaseAppCompatActivity fails this cast, and only that class supplies
        // the database and the preferences used below.
        final BaseAppCompatActivity activity = (BaseAppCompatActivity) getActivity();
        final List<ProgressItem> topics = activity.getListOfListDb().getThemes();

        // Labels are added in list order, so row position p is topics.get(p) in the click handler.
        List<String> titles = new ArrayList<>();
        for (ProgressItem topic : topics) {
            titles.add(topic.getLabel());
        }
        topicList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));

        topicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProgressItem topic = topics.get(position);
                // Both values are stored before the screen opens, so they are already in place
                // when it starts.
                activity.getPreferences().putString(PrefKeys.TITLE_KEY, topic.getLabel());
                activity.getPreferences().putInt(PrefKeys.POSITION_KEY, topic.getProgress());
                ActivityNavigator.open(activity, ListOfList2Activity.class);
            }
        });

        return topicList;
    }
}
