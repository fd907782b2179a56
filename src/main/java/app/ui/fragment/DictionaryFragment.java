package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.DictionaryDetailActivity;

import app.bible.db.ContentStore;
import app.bible.model.BibleVersion;
import app.bible.model.Passage;
import app.share.ActivityNavigator;
import app.share.PreferenceStore;
import app.ui.adapter.FavoritesListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the study, hymnal or dictionary opened from the dashboard (the table named by
 * tableNameStringDictionary), one "id - title" row each with a star on the favourites. A tap
 * stores the entry id under currentIdIntDictionary, where DictionaryDetailActivity reads it.
 */
public class DictionaryFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);

        listView = (ListView) view.findViewById(R.id.list);
        listView.setOnItemClickListener(this);

        return view;
    }

    /**
     * The rows are loaded again on each return, so a star set on the detail screen shows here.
     */
    @Override
    public void onResume() {
        super.onResume();

        String tableName = new PreferenceStore(getActivity()).getString("tableNameStringDictionary", "");

        List<Passage> entries = new ArrayList<Passage>();

        for (BibleVersion entry : new ContentStore(getActivity(), tableName).getEntries()) {
            int icon = entry.isInstalled() ? R.drawable.staron : R.drawable.staroff;

            entries.add(new Passage(Integer.parseInt(entry.getAbbreviation()), icon, "", entry.getLanguage()));
        }

        listView.setAdapter(new FavoritesListAdapter(getActivity(), R.layout.favorites_list_row, entries));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Passage entry = (Passage) parent.getItemAtPosition(position);

        new PreferenceStore(getActivity()).putInt("currentIdIntDictionary", entry.getStartPosition());

        ActivityNavigator.start(getActivity(), DictionaryDetailActivity.class);
    }
}
