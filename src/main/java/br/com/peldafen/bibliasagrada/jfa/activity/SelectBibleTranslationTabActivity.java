/*
 * Hosts a two-tab pager for choosing a Bible translation: the first tab lists all translations and
 * the second the downloaded ones. onCreate sets the layout and fills the pager through setupPages.
 * It then binds the tab strip to the pager, tints the strip with a lightened theme color and moves
 * to selectedTab.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.peldafen.bibliasagrada.jfa.R;

import com.google.android.material.tabs.TabLayout;

import app.ui.translation.InstalledTranslationFragment;
import app.ui.translation.TranslationSelectFragment;
import app.share.ColorUtils;
import app.share.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class SelectBibleTranslationTabActivity extends BaseAppCompatActivity {

    private ViewPager pager;

    /**
     * Tab to start on.
     */
    public int selectedTab = 0;
    private PreferenceStore preferences;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_tabs);

        int color = getThemeColor();
        // The tab strip uses the theme color lightened by 0.6.
        color = ColorUtils.lighten(color, 0.6f);

        pager = (ViewPager) findViewById(R.id.viewpager);
        // The pager must have its adapter before setupWithViewPager and selectTab run, since both
        // read the adapter's pages.
        setupPages(pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(pager);
        tabLayout.setBackgroundColor(color);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);

        // With the default of 0 this opens the all-translations tab; 1 opens the downloaded tab.
        selectTab(selectedTab);
    }

    /**
     * Pager adapter for the tabbed view.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * These are parallel lists kept in step by addFragment: page i shows fragments[i] under
         * titles[i].
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            // 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page in view is moved to the
            // resumed state.
            super(fm, 1);
        }

        // number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        // title of a page
        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the last added page throws IndexOutOfBoundsException.
            return titles.get(position);
        }

        // fragment shown on a page
        @Override
        public Fragment getItem(int position) {
            // Returns the same instance added in setupPages instead of creating a new one.
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    private void setupPages(ViewPager pager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        TranslationSelectFragment retrieveTranslationsFragment = new TranslationSelectFragment();
        // The order in which pages are added fixes the tab indices: all translations 0, downloaded
        // 1.
        adapter.addFragment(retrieveTranslationsFragment, getString(R.string.all_translations));
        
        InstalledTranslationFragment downloadedTranslationsFragment = new InstalledTranslationFragment();
        adapter.addFragment(downloadedTranslationsFragment, getString(R.string.downloaded_translations));

        pager.setAdapter(adapter);
    }

    public void selectTab(int tabNumber) {
        // ViewPager clamps a number outside the page range to the first or last page.
        pager.setCurrentItem(tabNumber);
    }

}
