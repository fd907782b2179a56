/*
 * Hosts a three-tab pager for picking a place in the Bible: book, chapter and verse, in that
 * order. onCreate sets the layout and fills the pager through setupPages, giving the tabs titles
 * in the user's language. It then binds the tab strip, tints it with a lightened theme color and
 * jumps to the static selectedTab.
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

import app.ui.translation.VerseGridFragment;
import app.share.ColorUtils;
import app.share.LocaleStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements a tabbed dialog to select any location in the bible.
 * 
 * 
 */
public class SelectBookChapterVerseTabActivity extends BaseAppCompatActivity {

    private ViewPager pager;

    /**
     * Tab to start on.
     */
    public static int selectedTab = 0;
    /**
     * Holds the theme color after it is lightened by 0.6 in onCreate; it is used for the tab strip
     * background.
     */
    private int toolbarColor = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_tabs);

        toolbarColor = getThemeColor();
        // Lightening by 0.6 makes the tab strip a paler shade of the theme color.
        toolbarColor = ColorUtils.lighten(toolbarColor, 0.6f);

        pager = (ViewPager) findViewById(R.id.viewpager);
        // Pages are added before setupWithViewPager and selectTab, so both see all three tabs.
        setupPages(pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(pager);
        tabLayout.setBackgroundColor(toolbarColor);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);

        // selectedTab is static and shared by every instance, so a value stored in it before this
        // activity is created decides the opening tab: 0 book, 1 chapter, 2 verse.
        selectTab(selectedTab);
    }

    /**
     * Pager adapter for the tabbed view.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * These are parallel lists: index i pairs a fragment with its title, and only addFragment
         * keeps them in step.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            // 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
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
            // A position past the third page throws IndexOutOfBoundsException.
            return titles.get(position);
        }

        // fragment shown on a page
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    private void setupPages(ViewPager pager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        // Titles use the "userlanguage" preference, falling back to getTranslationLocale() when it
        // is missing; LocaleStrings resolves each title string for that language.
        String userLanguage = getPreferences().getString("userlanguage", getTranslationLocale());

        // The order of adding sets the tab indices: book 0, chapter 1, verse 2, which is what
        // selectedTab refers to.
        SelectBookFragment selectBookFragment = new SelectBookFragment();
        adapter.addFragment(selectBookFragment,
                LocaleStrings.getLocalizedString(this, R.string.book, userLanguage));

        ChapterGridFragment selectChapterGridFragment = new ChapterGridFragment();
        adapter.addFragment(selectChapterGridFragment,
                LocaleStrings.getLocalizedString(this, R.string.chapter_upper_case, userLanguage));

        VerseGridFragment verseGridFragment = new VerseGridFragment();
        adapter.addFragment(verseGridFragment,
                LocaleStrings.getLocalizedString(this, R.string.verse, userLanguage));

        pager.setAdapter(adapter);
    }

    public void selectTab(int tabNumber) {
        // ViewPager clamps an out-of-range number to the first or last page.
        pager.setCurrentItem(tabNumber);
    }

}
