package br.com.peldafen.bibliasagrada.jfa.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.peldafen.bibliasagrada.jfa.R;

import com.google.android.material.tabs.TabLayout;

import app.share.ActivityNavigator;
import app.share.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the reading plans and the user's own reading plans in two tabs.
 */
public class SelectReadingPlanActivity extends BaseAppCompatActivity {
	private int tabBackgroundColor = 0;

	/**
	 * The {@link ViewPager} that will host the section contents.
	 */
	private ViewPager viewPager;
	/**
	 * the tab the user wants
	 **/
	public static int initialTabIndex = 0;

	/**
	 * Setup the tab viewpager with all fragments.
	 * 
	 * @param viewPager
	 */
	private void setupViewPager(ViewPager viewPager) {
		SelectReadingPlanActivity.PlanPagerAdapter adapter = new SelectReadingPlanActivity.PlanPagerAdapter(getSupportFragmentManager());
		String lang = getPreferences().getString("userlanguage", getTranslationLocale());

		// reading plans tab
		adapter.addFragment(new SelectReadingPlanFragment(), getString(R.string.reading_plans));

		// my reading plans tab
		adapter.addFragment(new SelectReadingPlanItemFragment(), getString(R.string.my_reading_plans));

		// Tab indices follow the addFragment order: 0 is reading plans and 1 is my reading plans.
		// initialTabIndex uses these indices.
		viewPager.setAdapter(adapter);
	}

	/**
	 * Titles and fragments are kept in two parallel lists. addFragment appends to both, so index i
	 * in one always matches index i in the other.
	 */
	static class PlanPagerAdapter extends FragmentPagerAdapter {
		private final List<String> titles = new ArrayList<>();
		private final List<Fragment> fragments = new ArrayList<>();

		public PlanPagerAdapter(FragmentManager fm) {
			// behavior 1: only the current fragment is resumed
			super(fm, 1);
		}

		// number of pages
		@Override
		public int getCount() {
			return fragments.size();
		}

		// title of the page at the given position
		@Override
		public CharSequence getPageTitle(int position) {
			// The position must be below the number of added fragments, or get throws
			// IndexOutOfBoundsException.
			return titles.get(position);
		}

		// fragment of the page at the given position
		@Override
		public Fragment getItem(int position) {
			// position = 0 for the first tab, position = 1 for second tab
			return fragments.get(position);
		}

		public void addFragment(Fragment main, String title) {
			fragments.add(main);
			titles.add(title);
		}
	}

	@Override
	public void onBackPressed() {
	
		// Leaves through the dashboard rather than the back stack.
		ActivityNavigator.openAndFinish(this, DashboardActivity.class);
				// 0 means no enter animation. play_panel_close_background is used for the exit.
				overridePendingTransition(0, R.anim.play_panel_close_background);
				this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_tabs);
		// Get the theme color and adjust the brightness
		tabBackgroundColor = getThemeColor();
		// The tab bar uses the theme color passed through adjustBrightness with factor 0.6, not
		// the raw theme color.
		tabBackgroundColor = ColorUtils.adjustBrightness(tabBackgroundColor, 0.6f);

		// tabs
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The adapter must be set before setupWithViewPager, so the tabs take their titles from
		// it.
		setupViewPager(viewPager);

		// set the style of the tabs
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		// Set the adjusted color as the background of the TabLayout
		tabLayout.setBackgroundColor(tabBackgroundColor);
		// Set the selected tab color to white
		tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
		// initialTabIndex is static and never reset here. A value set before launch picks the tab,
		// and it stays in effect for later launches.
		this.selectTab(initialTabIndex);
	}

	public void selectTab(int tab_index) {
		viewPager.setCurrentItem(tab_index);
	}
}
