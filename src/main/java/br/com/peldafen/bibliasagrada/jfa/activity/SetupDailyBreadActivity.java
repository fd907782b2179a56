package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.Activity;
import android.app.Notification;
import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.reminders.DevotionalNotifications;
import app.share.ActivityNavigator;
import app.share.DateUtils;
import app.share.ToastUtils;
import app.ui.dialog.ThemeUtils;

import java.util.Calendar;

/**
 * Allows the user to setup the reminder of the daily breads notification.
 * 
 */
public class SetupDailyBreadActivity extends BaseActivity {
	
	// The time picker
	private TimePicker timePicker;
	
	private String cachedText;
	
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
		this.setContentView(R.layout.setup_daily_bread);
		
		// Get the theme color
		
		int theme = this.getThemeColor();
		
		// view references
		Button save = (Button)this.findViewById(R.id.save);
		
		// change button color to match theme
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
		    // Both branches multiply the button background by the theme color.
		    // BlendModeColorFilter exists only from API 29; older releases use the PorterDuff
		    // overload.
		    save.getBackground().setColorFilter(new BlendModeColorFilter(theme, BlendMode.MULTIPLY));
		} else {
		    save.getBackground().setColorFilter(theme, PorterDuff.Mode.MULTIPLY);
		}
		
		// hook up the save button
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// update settings and persist notification
				
				// Set this instance as the first run
            	getSettings().putBoolean("IS_FIRST_RUN_DAILY_BREAD", false);
            	// The switch's state is stored too: it shows on by default, and the publisher posts
            	// only when DAILY_BREAD_ON is stored as true.
            	getSettings().putBoolean("DAILY_BREAD_ON", ((SwitchCompat) findViewById(R.id.dailyBreadOn)).isChecked());
				
				// Get the time
				int hour;
				int minute;
				// getHour and getMinute exist from API 23. Older releases only offer
				// getCurrentHour and getCurrentMinute.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			          hour = timePicker.getHour();
			          minute = timePicker.getMinute();
			      } 
			      else {
			    	  hour = timePicker.getCurrentHour();
			    	  minute = timePicker.getCurrentMinute();
			      }
				
				// Save the time to the settings
            	getSettings().putInt("DAILY_BREAD_HOUR", hour);
            	// onCreate loads these values next time, with a default of 08:30.
            	getSettings().putInt("DAILY_BREAD_MINUTES", minute);
				
				// build the daily bread notification
				Activity that = SetupDailyBreadActivity.this;
				// The notification is built first because the scheduler takes the finished
				// Notification.
				Notification dailyBreadNotification = DevotionalNotifications.createDailyBreadNotification(that, that.getString(R.string.daily_bread_ready), that.getString(R.string.daily_bread) );
				
				// schedule the notification at the chosen time
				Calendar time = Calendar.getInstance();
				// The Calendar starts at the current instant and only hour and minute are
				// replaced. At 14:05:37 with the picker on 08:30, the result is today 08:30:37,
				// which is earlier than now.
				time.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
				time.set(Calendar.MINUTE, timePicker.getCurrentMinute() );
				DevotionalNotifications.scheduleDailyBreadAlarm(SetupDailyBreadActivity.this, dailyBreadNotification, time);
				

				// Get today's date as text
				String title = DateUtils.todayLocalized(SetupDailyBreadActivity.this);
				// Capitalize the first letter of the date
				title = title.substring(0, 1).toUpperCase() + title.substring(1);

				// break the line at each comma
				if( title.contains(",") )
			        title = title.replace(",", "<br/><br/>");
				
				// view today's devotion
				getSettings().putString("tableNameStringDictionary", "pao_diario");
				// All display settings below are written before openAndFinish, so any screen
				// reading them next sees the daily bread configuration.
				getSettings().putString("appNameStringDictionary", getString(R.string.daily_bread));
				getSettings().putString("dictAppName", getString(R.string.daily_bread));

				// title display options
				getSettings().putBoolean("showTitleNumbersbooleanDictionary", false);
				getSettings().putBoolean("showTitleInDetailbooleanDictionary", true);
				// hide the add to favorites button
				getSettings().putBoolean("showAddToFavoritebooleanDictionary", false);
				

				// allow multiple levels
				getSettings().putBoolean("allowMultiLevelbooleanDictionary", true);

				// remove navigational buttons from this view
				getSettings().putBoolean("hideDirectionalButtonsbooleanDictionary", true);
				// don't center the text horizontally
				getSettings().putBoolean("centerHorizontalbooleanDictionary", false);
				
				// insert it as the window title
				getSettings().putBoolean("replaceTitlebooleanDictionary", true);
				
				// The title carries HTML line breaks: "a, b" has become "A<br/><br/> b". The
				// breaks only take effect where the title is rendered as HTML.
				getSettings().putString("newTitleStringDictionary", title );
				
				getSettings().putBoolean("showPaginationbooleanDictionary", false);

				// go back to regular settings view
				ActivityNavigator.openAndFinish(SetupDailyBreadActivity.this, SetupActivity.class);
				
				// notify the user we've saved the settings
            	ToastUtils.show(that, that.getString(R.string.notification_saved));
			}
		});
		
		//set color and title in  toolbar
		View stv =(this.findViewById(R.id.dailyBreadTitleContainer));
		stv.setBackgroundColor(theme); 
		
		// load the saved notification time
		int hour = getSettings().getInt("DAILY_BREAD_HOUR", 8);
        // With nothing saved, the picker shows 08:30.
        int minutes = getSettings().getInt("DAILY_BREAD_MINUTES", 30);
		
		// Time picker
        this.timePicker = (TimePicker) this.findViewById(R.id.timePickerNotif);
        // 24-hour mode. The hour is 0 to 23 either way, but the display matches the stored value.
        this.timePicker.setIs24HourView(true);
        // setHour and setMinute need API 23. Older releases use the setCurrent setters.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        	timePicker.setHour(hour);
        	timePicker.setMinute(minutes);
        } else {
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minutes);
        }
        
		// enable the switches and buttons
		this.setupSwitches();
	}
	
	/**
     * Enable the switches and buttons
     */
    private void setupSwitches() {
    	
    	int theme = this.getThemeColor();
    	SwitchCompat dailyBreadOnSwitch = (SwitchCompat)findViewById(R.id.dailyBreadOn);
    	tintSwitch(dailyBreadOnSwitch,theme);
    	SwitchCompat changeDailyBreadsoundSwitch = (SwitchCompat)findViewById(R.id.changeDailyBreadSound);
    	tintSwitch(changeDailyBreadsoundSwitch, theme);
    	
    	//turn on daily bread switch
    	((SwitchCompat)findViewById(R.id.dailyBreadOn)).setChecked(getPreferences().getBoolean("DAILY_BREAD_ON", true));
    	// The listener is attached after the saved state is applied, so restoring the switch does
    	// not write the preference back or change visibility.
    	dailyBreadOnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    		@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    			SetupDailyBreadActivity.this.getPreferences().putBoolean("DAILY_BREAD_ON", isChecked );
				View devotionV = findViewById(R.id.dailyBreadParameters);

    			// INVISIBLE keeps the section's space in the layout, so the views below do not
    			// shift when it is hidden.
    			if(isChecked)
    				devotionV.setVisibility(View.VISIBLE);
    			else
    				devotionV.setVisibility(View.INVISIBLE);
    		}
    	});
    	
    	// turn on sound as default
    	((SwitchCompat)findViewById(R.id.changeDailyBreadSound)).setChecked(getPreferences().getBoolean("DAILY_BREAD_SOUND", true));
    	changeDailyBreadsoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    		@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    			SetupDailyBreadActivity.this.getPreferences().putBoolean("DAILY_BREAD_SOUND", isChecked );
    		}
    	});
    }
    
    /**
     * Tints the switch's thumb and track with the given color.
     */
    public static void tintSwitch(SwitchCompat sw, int color) {
        // 77 of 255 is about 30% alpha. For example, 0xFF3366CC becomes 0x4D3366CC, since 77 is
        // 0x4D.
        int transparentColor = Color.argb( 77, Color.red (color ), Color.green (color ), Color.blue (color ) ); // a switch's background is about 30% opaque

        // ColorStateList picks the first matching state set. The empty set matches every state, so
        // it must stay last or the checked color never applies.
        DrawableCompat.setTintList(sw.getThumbDrawable(),
                new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{}
                        },
                        new int[]{
                                color,
                                Color.WHITE
                        })
        );

        // The unchecked track uses alpha 0x4D, the same 77 as the checked track, in black.
        DrawableCompat.setTintList(sw.getTrackDrawable(),
                new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{}
                        },
                        new int[]{
                                transparentColor,
                                Color.parseColor("#4D000000") // switches when turned off have 30% black background
                        })
        );
    }

	/**
	 * {@inheritDoc}
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
    protected void onDestroy(){
        // perform default implementation
        super.onDestroy();
    }
	
	/**
	 * {@inheritDoc}
	 * @see android.app.Activity#onResume()
	 */
	@Override
    protected void onResume(){
        // perform default implementation
        super.onResume();
        
        //enable or disable section based on user preferences
        boolean dailyBreadOn = getPreferences().getBoolean("DAILY_BREAD_ON",true);
		View devotionV = findViewById(R.id.dailyBreadParameters);
		// Repeats the switch listener's rule on each resume, so the section matches the saved
		// preference, which defaults to on.
		if(dailyBreadOn)
			devotionV.setVisibility(View.VISIBLE);
		else
			devotionV.setVisibility(View.INVISIBLE);
        
		//set the text
        ((TextView) findViewById(R.id.setupDailyBreadTitle)).setText(this.getString(R.string.daily_bread2));
        ((TextView) findViewById(R.id.activate_daily_bread)).setText(this.getString(R.string.activate_daily_bread));
        ((TextView) findViewById(R.id.dailyBreadOn)).setText(this.getString(R.string.receive_daily_bread_daily));
		((TextView) findViewById(R.id.time_receive_daily_bread)).setText(this.getString(R.string.time_receive_daily_bread));
        ((TextView) findViewById(R.id.sound)).setText(this.getString(R.string.sound));
        ((TextView) findViewById(R.id.changeDailyBreadSound)).setText(this.getString(R.string.sound_description));
        ((TextView) findViewById(R.id.save)).setText(this.getString(R.string.save)); 
        
        // The theme is applied last, after all texts are set, and covers the whole root view.
        ThemeUtils.applyTheme(ThemeUtils.resolveTheme(getSettings()), (ViewGroup)findViewById(R.id.background).getRootView());
	}
	

}
