package br.com.peldafen.bibliasagrada.jfa.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.share.LocaleStrings;
import app.share.PreferenceStore;
import app.ui.dialog.ThemeUtils;

/**
 * A class for setting the app's font size.
 */
public class SetupFontSizeActivity extends BaseActivity {
	
	/** 
	 * A label displaying the current font size.
	 * @see SetupFontSizeActivity#getCurrentSizeView()
	 * @see SetupFontSizeActivity#setCurrentSizeView(TextView)
	 */
	private TextView currentSizeView;
	
	/** 
	 * A sample text shown at the current font size.
	 * @see SetupFontSizeActivity#getExampleView()
	 * @see SetupFontSizeActivity#setExampleView(TextView)
	 */
	private TextView exampleView;
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// return to calling activity
		super.onBackPressed();
		this.finish();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// perform default implementation
		super.onCreate(savedInstanceState);
		
		// init the layout
		this.setContentView(R.layout.setup_font_size);
	}

	@Override
	protected void onResume() {
		// All setup runs on every resume, so the seek bar listener and labels are rebuilt each
		// time the screen is shown.
		super.onResume();
		
		//Update the top bar color
		LinearLayout layout = findViewById(R.id.fontSizeTitleContainer);
		int themeColor = this.getThemeColor();

        // Apply the color if it's valid
        if (themeColor != 0) {
            layout.setBackgroundColor(themeColor);
        }
        
		// load preferences store
		PreferenceStore settings = new PreferenceStore(this);
		
		// Set the top bar color
		
		((LinearLayout) findViewById(R.id.fontSizeTitleContainer)).setBackgroundColor(this.getThemeColor());
		
		// set view references
		this.exampleView = (TextView)this.findViewById(R.id.textExample);
		this.currentSizeView = (TextView)this.findViewById(R.id.currentfontSize);

		// load the value currently in settings
		float fontSize = settings.getFloat("FONT_SIZE", 20f);
		
		// set the retrieved font size so the user can see it
		this.getCurrentSizeView().setText(this.getString(R.string.current_font_size)+" "+fontSize);
		// setTextSize with a float uses sp units, so 20 means 20sp.
		this.getExampleView().setTextSize(fontSize);
		
		//setup seek  bar
		SeekBar sk1 = (SeekBar) findViewById(R.id.skbFontSize);
		// The bar runs from 0 to 40, but values below 16 snap back to 16. In practice the range is
		// 16 to 40.
		sk1.setMax(40);
		// The stored float is truncated, so 20.5 puts the bar at 20.
		sk1.setProgress((int)fontSize);
		sk1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
				// Only sizes of 16 or more are saved. Releasing below 16 snaps the bar to 16
				// without saving, so the stored size keeps its previous value.
				if(progress >= 16 )
				{
					getPreferences().putFloat("FONT_SIZE", progress);
				}
				else 
				{
					// setProgress calls onProgressChanged again with 16, which updates the label
					// and example but saves nothing.
					seekBar.setProgress(16);
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				if(progress >= 16 )
				{
					// The label shows the formatted text followed by the size, e.g. "... 24".
					getCurrentSizeView().setText(LocaleStrings.format(SetupFontSizeActivity.this,
							R.string.current_font_size, SetupFontSizeActivity.this.getTranslationLocale())
							+" "+progress);
					getExampleView().setTextSize(progress);
				}
				else 
				{
					// The snap does not loop: the nested onProgressChanged call receives 16, which
					// passes the check.
					seekBar.setProgress(16);
				}
			}
		});

		((TextView)findViewById(R.id.font_size)).setText(this.getString(R.string.font_size));
		((TextView)findViewById(R.id.fontSizeExample)).setText(this.getString(R.string.example));		
		
		// The theme is applied at the end of each resume, after the texts are set.
		ThemeUtils.applyTheme(ThemeUtils.resolveTheme(getPreferences()), (ViewGroup)findViewById(R.id.background).getRootView());
		
	}
	
	/**
	 * View callback that does nothing.
	 * 
	 * @param view the calling view
	 */
	public void onChangeFontSize(View view) {
	}

	/**
	 * Returns the TextView label that displays the current font size.
	 * 
	 * @return a TextView object.
	 */
	public TextView getCurrentSizeView() {
		return currentSizeView;
	}

	/**
	 * Give this class a TextView object that will display the current font size.
	 * 
	 * @param currentSizeView a TextView object.
	 */
	public void setCurrentSizeView(TextView currentSizeView) {
		this.currentSizeView = currentSizeView;
	}

	/**
	 * Returns the TextView that shows the example text at the current font size.
	 * 
	 * @return a TextView object.
	 */
	public TextView getExampleView() {
		return exampleView;
	}

	/**
	 * Give this class a TextView object that will show the example text at the current font size.
	 * 
	 * @param sizeExample a TextView object.
	 */
	public void setExampleView(TextView sizeExample) {
		this.exampleView = sizeExample;
	}
}
