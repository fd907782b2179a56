/*
 * Shows the stored reading history as a list and lets the user clear it. onCreate wires the delete
 * button to a confirmation dialog and shows a hint for that button only the first time the screen
 * opens. onResume colors the title bar, builds a loading dialog, reloads the history and attaches
 * the ad area, so the list is rebuilt each time the screen comes back to the front. An empty
 * history produces a toast and clears any list already shown. Otherwise each entry's translation
 * is rewritten as HTML, with the book name and reference in a lightened theme color, and bound to
 * a HistoricAdapter whose rows open the verse when tapped.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import dmax.dialog.SpotsDialog;

import app.bible.model.Verse;
import app.bible.model.VerseNote;
import app.prompt.TapTargetPrompt;
import app.share.ColorUtils;
import app.share.PreferenceStore;
import app.share.ToastUtils;
import app.ui.actions.VerseOpenClickListener;
import app.ui.adapter.HistoricAdapter;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.ThemeUtils;

import java.util.List;

/**
 * Activity que carrega o histórico de leitura
 */
public class HistoricActivity extends BaseActivity {

	private PreferenceStore prefs;
	private ListView historicListView;
	/**
	 * Built again on each resume, and dismissed only after a non-empty history has been bound.
	 */
	private AlertDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.historic);

		ImageButton button = (ImageButton) findViewById(R.id.deleteHistoricBtn);

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// historicListView stays null until a non-empty history has been shown once, so
				// the dialog can receive null.
				DialogHelper.showDeleteHistoryDialog(HistoricActivity.this, historicListView);
				
			}
		});	
		
		// The flag defaults to true and is set to false right after the prompt is shown, so the
		// hint appears once whether or not the user taps it.
		boolean show = getPreferences().getBoolean("SHOW_WISH_DELETE_HISTORIC", true);

		if (show) {
			new TapTargetPrompt.Builder(this)
			.setTarget(button)
			.setBackgroundColour(getThemeColor())
			.setPrimaryText(getString(R.string.wish_delete_historic))
			.setSecondaryText(getString(R.string.tap_delete_historic))
			.setFocalRadius(65f)  
			.setPromptStateChangeListener(new TapTargetPrompt.PromptStateChangeListener() {

				@Override
				public void onPromptStateChanged(TapTargetPrompt prompt, int state) {
				}
			})
			.show();

			getPreferences().putBoolean("SHOW_WISH_DELETE_HISTORIC", false); 
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		//choosing historic title color programmatically
		LinearLayout bookSelectLayout = (LinearLayout) findViewById(R.id.historicTitleLayout);
		int themeColor = getThemeColor();
		// A zero theme color keeps the background defined by the layout.
		if (themeColor != 0) {
			bookSelectLayout.setBackgroundColor(themeColor);
		}


		//initializing AlertDialog
		progressDialog = new SpotsDialog.Builder().setContext(this)
				.setMessage(getString(R.string.loading)).setCancelable(false).build();

		TextView titleText = (TextView) findViewById(R.id.historicTitle);

		titleText.setText(getString(R.string.historic));

		// Called on every resume, so changes made elsewhere, such as deleting the history or
		// opening verses, show up when the user returns.
		loadHistory();

		//admob
		ThemeUtils.attach(ThemeUtils.fromPreferences(getPreferences()), (LinearLayout) findViewById(R.id.adView));
		
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}


	private void loadHistory() {
		List<VerseNote> verseNotes = getAppHelper().loadHistory();
		
		// On an empty result the adapter is removed so rows from an earlier load disappear; if the
		// list was never shown there is nothing to clear.
		if (verseNotes.size()==0) {
			getThemeColor();
			ToastUtils.show(this, getString(R.string.search_no_historic));
			//para nao mostrar mais nenhum itens
			if (historicListView!=null) {
				historicListView.setAdapter(null);
			}
		} else {		
			this.showHistoricResults(verseNotes);
			if (progressDialog!=null) {
				progressDialog.dismiss();			
			}
		}
	}

	private void showHistoricResults(List<VerseNote> verseNotes) {

		// Each VerseNote is handled as a Verse, and its translation is replaced in place so the
		// adapter displays the formatted text.
		for (Verse verse : verseNotes) {			

			StringBuilder builder = new StringBuilder();

			StringBuilder boldBookName = new StringBuilder();
			
			// The fallback order is the saved theme color, then R.color.theme; the result is then
			// lightened by a factor of 0.8 for the label.
			int lighterColor = getThemeColor();
			if (lighterColor==0) {
				lighterColor = ContextCompat.getColor(this, R.color.theme);				
			}

			lighterColor = ColorUtils.lighten(lighterColor, 0.8f);
			
	        // The mask drops the alpha byte and %06X pads to six hex digits, so 0xFFCCA17F becomes
	        // "#CCA17F" and 0x000000FF becomes "#0000FF".
	        String hexColor = String.format("#%06X", (0xFFFFFF & lighterColor));
			boldBookName.append(" <b><font color=\"" + hexColor + "\">");

			boldBookName.append( verse.getBookName());
			boldBookName.append("</font></b>");

			StringBuilder boldVerseNumber = new StringBuilder();
			// This opens a second bold/font pair, which is closed by the " </font></b>" appended
			// after the reference; the book-name pair was already closed above.
			boldVerseNumber.append(" <b><font color=\"" + hexColor + "\">"); 
			builder.append(boldBookName);
			builder.append(boldVerseNumber);
			builder.append(verse.getVerse());
			builder.append(":");
			builder.append(verse.getVerseNumber());
			builder.append(" </font></b>");

			// The final text is book name, then getVerse() and getVerseNumber() joined by a colon,
			// then "- " and the original translation.
			builder.append("- ");
			builder.append(verse.getTranslation());
			
			verse.setTranslation(builder.toString());

		}

		//listview holder
		historicListView = (ListView) findViewById(R.id.historicResults);

		//choosing the right color for the background
		int screenMode = getPreferences().getInt("SCREEN_MODE", 1);
		 LinearLayout layoutPrincipal = (LinearLayout) findViewById(R.id.linearlayout);		
		 
		// SCREEN_MODE defaults to 1 (light); mode 0 gives dark gray, and any other value keeps the
		// layout's background.
		switch (screenMode) {
		case 0:
			//tema escuro
			layoutPrincipal.setBackgroundColor(0xff444444);
			break;

		case 1:
			//tema claro
			layoutPrincipal.setBackgroundColor(0xffffffff);
			break;

		default:
			break;
		}		
		
		HistoricAdapter searchAdapter = 
				new HistoricAdapter(this,R.layout.historic_item,	R.id.historicDescription,
						verseNotes); 

		historicListView.setAdapter(searchAdapter);

		// A tap on a row is handed to VerseOpenClickListener, which receives this activity as its
		// context.
		historicListView.setOnItemClickListener(
				new VerseOpenClickListener(HistoricActivity.this));		
		
		historicListView.requestFocus();

		
	}

}
