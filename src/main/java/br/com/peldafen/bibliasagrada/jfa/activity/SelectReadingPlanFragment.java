package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.peldafen.bibliasagrada.jfa.R;

import commons.android.bible.app.core.adapter.ReadingPlanAdapter;
import app.bible.db.PlanDatabase;
import app.bible.model.Download;
import app.ui.dialog.DialogHelper;
import commons.android.bible.app.core.constants.ReadingPlanConstants;
import app.share.ActivityNavigator;
import app.share.PreferenceStore;

import java.util.List;

/**
 * Lists all reading plans; tapping one stores it as the current plan, restarts it if inactive, and
 * opens its reading screen.
 */
public class SelectReadingPlanFragment extends Fragment {

	private PlanDatabase planRepository;
	private ListView listView = null;
	private PreferenceStore preferences;

	/**
	 * Keeps the first visible row's pixel offset, less the list's top padding, while jumping to
	 * the saved position; before layout there is no child and the offset is 0.
	 */
	private void scrollToPosition(int position) {
		View view = listView.getChildAt(0);
		int top = (view == null) ? 0 : view.getTop() - listView.getPaddingTop();
		listView.setSelectionFromTop(position, top);
	}

	private PlanDatabase getPlanRepository() {
		if (planRepository == null) {
			planRepository = new PlanDatabase(getActivity());
		}
		return planRepository;
	}

	private PreferenceStore getPreferences() {
		if (preferences == null) {
			preferences = new PreferenceStore(getActivity());
		}
		return preferences;
	}

	/**
	 * A stored 0 means no theme chosen, so the colour resource is used; a real colour that is
	 * exactly 0 also falls back.
	 */
	public int getThemeColor() {
		String key = "THEME_COLOR";
		int defaultValue = 0;
		int themeColor = getPreferences().getInt(key, defaultValue);
		int zeroColor = defaultValue;
		if (themeColor == zeroColor) {
			themeColor = getResources().getColor(R.color.theme);
		}
		return themeColor;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int layout = R.layout.select_reading_plan;
		boolean attachToRoot = false;
		View view = inflater.inflate(layout, container, attachToRoot);

		int id = R.id.select_reading_plan_layout;
		LinearLayout readingPlanLayout = view.findViewById(id);
		if (readingPlanLayout != null) {
			int backgroundColor = Color.GRAY;
			readingPlanLayout.setBackgroundColor(backgroundColor);
		}

		List<Download> planTypes = getPlanRepository().getAllPlans();
		id = R.id.selectReadingPlanlistView;
		listView = view.findViewById(id);

		// create the adapter for the list view
		Activity activity = getActivity();
		layout = R.layout.select_reading_plan_row;
		int resource = layout;
		id = R.id.readingPlanId;
		int textViewResourceId = id;
		List<Download> objects = planTypes;
		final ReadingPlanAdapter adapter = new ReadingPlanAdapter(activity, resource, textViewResourceId, objects);

		// set adapter for the list view
		listView.setAdapter(adapter);
		listView.setVisibility(View.VISIBLE);
		listView.setDivider(null);

		int defaultValue = 1;
		// Read but not used; the tap handler takes the id from the tapped row.
		int planIdint = getPreferences().getInt("planIdint", defaultValue);

		// Restores the row last tapped in this list, saved under POSITION_KEY.
		int position = getPreferences().getInt(ReadingPlanConstants.POSITION_KEY, 0);

		// scroll to position
		scrollToPosition(position);

		// act on list item tap
		OnItemClickListener onItemClickListener = new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				//the plan id is taken from the tag of the id TextView,
				//falling back to position + 1

				int idViewId = R.id.readingPlanId;
				TextView idView = view.findViewById(idViewId);
				// A row without an Integer tag falls back to position + 1, which assumes plan ids
				// run from 1 in list order.
				int planIdint = position + 1;
				if (idView != null && idView.getTag() != null) {
					try {
						// A tag that is not an Integer throws here; the catch keeps the
						// position-based fallback.
						planIdint = (Integer) idView.getTag();
					} catch (Exception e) {
						//supress any casting/parsing exception
					}
				}
				// The id and position are stored before the activity check so the next screen and
				// the next visit read them.
				getPreferences().putInt("planIdint", planIdint);
				getPreferences().putInt(ReadingPlanConstants.POSITION_KEY, position);
				boolean activePlan = getPlanRepository().isPlanActive(planIdint);
				TextView formTextView = view.findViewById(R.id.readingPlanTitle);
				// Assumes every row has title and subtitle views; a missing one throws a
				// NullPointerException.
				String textViewString = formTextView.getText().toString();
				String titleKey = "titleString";
				getPreferences().putString(titleKey, textViewString);
				formTextView = view.findViewById(R.id.readingPlanSubTitle);
				textViewString = formTextView.getText().toString();
				String subTitleKey = "subTitleString";
				getPreferences().putString(subTitleKey, textViewString);

				if (!activePlan) {
					//new selection so restart plan
					getPlanRepository().restartPlan(planIdint);
				}
				// Plan 1 opens its own activity; every other id shares ReadingPlanActivity.
				if (planIdint != 1) {
					//any id other than 1 is treated as a normal reading plan
					Activity activity = getActivity();
					ActivityNavigator.navigate(activity, ReadingPlanActivity.class);

				} else {
					//id = 1 - the 'whole bible in free time' plan
					Activity activity = getActivity();
					ActivityNavigator.navigate(activity, AllBibleFreeTimeReadingPlanActivity.class);
				}

			}
		};

		listView.setOnItemClickListener(onItemClickListener);

		//check if we should offer the reading plan notification service
		boolean defaultResult = true;
		boolean offerToTurnOnReadingPlanNotification = getPreferences().getBoolean("OFFER_READING_PLAN_NOTIFICATION", defaultResult);
		// The offer shows only if it was never shown, so it appears once whatever the
		// notification setting.
		if (offerToTurnOnReadingPlanNotification) {
			DialogHelper.showReadingPlanOffer(getActivity());

			//now that user been offere we will only provide the offer once
			getPreferences().putBoolean("OFFER_READING_PLAN_NOTIFICATION", false);
		}
		return view;
	}
}
