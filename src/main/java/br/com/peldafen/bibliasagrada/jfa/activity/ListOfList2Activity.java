/*
 * Lists the verses of one topic and opens a tapped verse in MainActivity. The title and the topic
 * position are read from preferences. The references come from getListOfListDb().getThemeVerses,
 * their texts are filled in by loadVerseTexts, and a TopicVerseAdapter binds them. A tap stores
 * book, chapter and verse in settings, adds a history entry, and opens MainActivity with the same
 * values as string extras, but only if findVerseId finds the verse. Any options item, the Up arrow
 * included, returns to ListOfListActivity.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.BibleReference;
import app.prefs.PrefKeys;
import app.share.ActivityNavigator;
import app.share.TitleFormatter;
import app.text.HtmlText;
import app.ui.adapter.TopicVerseAdapter;

import java.util.Hashtable;
import java.util.List;

public class ListOfList2Activity extends BaseAppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	

		setContentView(R.layout.fragment_list_without_edit_search);

		String title = getPreferences().getString(PrefKeys.TITLE_KEY, "");

		// The title is wrapped in color markup and then parsed as HTML, so the action bar shows it
		// in the title color.
		String titleWithColor = TitleFormatter.colorize(getString(R.color.action_bar_title_color), title);

		getSupportActionBar().setTitle(HtmlText.fromHtml(titleWithColor, 0));		

		int actionBarColor = ContextCompat.getColor(this, R.color.theme);
		// A non-zero saved THEME_COLOR overrides R.color.theme; the check below fails only if that
		// resource also resolves to 0.
		int savedActionBarColor = getSettings().getInt("THEME_COLOR", 0);
		if (savedActionBarColor!=0) {
			actionBarColor = savedActionBarColor;
		}

		if (actionBarColor!=0) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(actionBarColor));
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); // showing activity back icon on actionbar

		//pegar os dados do ListView
		ListView lstList = (ListView) findViewById(R.id.SCHEDULE);

		// The topic position defaults to 1 when none was stored.
		int position = getPreferences().getInt(PrefKeys.POSITION_KEY, 1);

		List<BibleReference> listOfArticles = getListOfListDb().getThemeVerses(position);

		List<BibleReference> verses = getListOfListDb().loadVerseTexts(listOfArticles);

		TopicVerseAdapter versesAdapter = 
				new TopicVerseAdapter(this, R.layout.topic_verse_item, R.id.topic_verse_Id, verses);			

		//define o adapter para apresentar os dados no ListView
		lstList.setAdapter(versesAdapter);	

		lstList.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {				
					@Override
					public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
						// The row view's tag must hold a BibleReference; a row whose translation
						// is null or empty ignores the tap.
						BibleReference topicVerseInfo = (BibleReference) view.getTag();

						if (topicVerseInfo.getTranslation()==null || topicVerseInfo.getTranslation().equals("")) return;

						Hashtable<String,String> mapSelectedVerse = new Hashtable();				

						String bookId = Integer.toString(topicVerseInfo.getBookId());
						String chapterId = Integer.toString(topicVerseInfo.getChapter());
						int verseNumber = topicVerseInfo.getVerseNumber();

						mapSelectedVerse.put("BOOK_ID", bookId);
						mapSelectedVerse.put("CHAPTER_NUMBER", chapterId);
						mapSelectedVerse.put("VERSE_NUMBER", Integer.toString(verseNumber));

						//set verse selected in MainActivity
						getSettings().putInt("BOOK_ID", topicVerseInfo.getBookId());
						getSettings().putInt("CHAPTER_NUMBER", topicVerseInfo.getChapter());
						getSettings().putInt("VERSE_NUMBER", topicVerseInfo.getVerseNumber());
						getAppHelper().addHistory(topicVerseInfo.getBookId(), topicVerseInfo.getChapter(), topicVerseInfo.getVerseNumber());

						int verseNum = topicVerseInfo.getVerseNumber();
						// A verse number of zero or less is replaced by 1 only for the lookup; the
						// extras and settings keep the original value, so verse 0 is looked up as
						// verse 1 but passed on as "0".
						if (topicVerseInfo.getVerseNumber()<=0) {
							verseNum = 1;
						}
						
						int p = getAppHelper().findVerseId(topicVerseInfo.getBookId(), topicVerseInfo.getChapter(), verseNum);

						// findVerseId must return a positive id; any other result leaves the user
						// on this screen.
						if (p>0) {
							//only call chapter activity if exist this verse in it
							ActivityNavigator.openWithExtras(ListOfList2Activity.this, MainActivity.class, mapSelectedVerse);	
						}


					}
				}
				);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item is handled this way: open the topic list, play the closing animation and
		// finish.
		ActivityNavigator.open(this, ListOfListActivity.class);
		overridePendingTransition(0, R.anim.play_panel_close_background);        
		finish();            
		return true;
	}

	public boolean isHomeEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {				
		super.onBackPressed();
		finish();    
	}

	@Override
	public void onResume() {		
		super.onResume();

		LinearLayout adView = (LinearLayout) findViewById(R.id.adView);
	}

	/**
	 * Returns the SHOW_ADS setting, which counts as true when it was never stored.
	 */
	private boolean shouldShowAds() {
		boolean showAds = getSettings().getBoolean("SHOW_ADS", true);
		if(!showAds) {
			return false;
		}

		return true;
	}
}
