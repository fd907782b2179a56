/*
 * Lets the user switch a daily reading-plan notification on or off, choose whether it plays a
 * sound and pick its time, then schedules it. onCreate tints the save button and the header with
 * the theme color, loads the saved hour and minute into a 24-hour TimePicker and wires the two
 * switches. Switch changes are written to the PreferenceStore right away, while the time is stored
 * through getSettings() only when save is pressed. onResume re-reads the on/off flag to show or
 * hide the parameter block, sets every label from string resources and applies the theme. Save
 * stores the picked time, builds the notification, schedules its alarm for that time today and
 * returns to SetupActivity.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.Notification;
import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import app.ui.dialog.ThemeUtils;
import app.share.ActivityNavigator;
import app.share.PreferenceStore;
import app.share.ToastUtils;

import java.util.Calendar;

public class SetupReadingPlanActivity extends BaseActivity {

    private String label;
    /**
     * Created in onCreate before setupSwitches and onResume read it; holds the on/off and sound
     * flags.
     */
    private PreferenceStore prefs;
    /**
     * Assigned in onCreate after the save listener is registered; the listener reads it only on
     * click, and by then it is set.
     */
    private TimePicker timePicker;

    /**
     * Must run after prefs is assigned. Each switch starts from its stored flag (plan off and
     * sound on by default). setChecked is called before the listener is attached, so the loaded
     * state is not written back and does not toggle visibility.
     */
    private void setupSwitches() {
        int themeColor = getThemeColor();

        SwitchCompat readingPlanSwitch = (SwitchCompat) findViewById(R.id.readingPlanOn);
        tintSwitch(readingPlanSwitch, themeColor);
        SwitchCompat readingPlanSound = (SwitchCompat) findViewById(R.id.changeReadingPlanSound);
        tintSwitch(readingPlanSound, themeColor);

        boolean active = prefs.getBoolean("READING_PLAN_ON", false);
        readingPlanSwitch.setChecked(active);
        readingPlanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.putBoolean("READING_PLAN_ON", isChecked);
                // INVISIBLE rather than GONE keeps the block's space, so views below it do not
                // shift when the plan is switched off.
                View readingPlanParameters = findViewById(R.id.readingPlanParameters);
                if (isChecked) {
                    readingPlanParameters.setVisibility(View.VISIBLE);
                } else {
                    readingPlanParameters.setVisibility(View.INVISIBLE);
                }
            }
        });

        active = prefs.getBoolean("READING_PLAN_SOUND", true);
        readingPlanSound.setChecked(active);
        readingPlanSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.putBoolean("READING_PLAN_SOUND", isChecked);
            }
        });
    }

    /**
     * The thumb takes the theme color when checked and white otherwise. The track takes the theme
     * color at alpha 77 of 255 when checked and a translucent black otherwise.
     */
    public static void tintSwitch(SwitchCompat switchCompat, int color) {
        // Track uses the theme color at about 30% opacity
        int trackColor = Color.argb(77, Color.red(color), Color.green(color), Color.blue(color));

        Drawable thumbDrawable = switchCompat.getThumbDrawable();
        // A ColorStateList uses the first state set that matches, so the checked entry must come
        // first. The empty set matches any state and is the fallback for unchecked.
        ColorStateList thumbTintList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        color,
                        Color.WHITE
                }
        );
        DrawableCompat.setTintList(thumbDrawable, thumbTintList);

        Drawable trackDrawable = switchCompat.getTrackDrawable();
        // "#4D000000" is black with alpha 0x4D, the same 77 as the checked track, so only the hue
        // changes between states.
        ColorStateList tint = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        trackColor,
                        Color.parseColor("#4D000000")
                }
        );
        DrawableCompat.setTintList(trackDrawable, tint);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_reading_plan);
        prefs = new PreferenceStore(this);

        final int themeColor = getThemeColor();

        final Button save = (Button) findViewById(R.id.save);
        // Both branches multiply the theme color into the button background. BlendModeColorFilter
        // exists only from API 29, so older releases use the PorterDuff overload.
        if (Build.VERSION.SDK_INT >= 29) {
            save.getBackground().setColorFilter(new BlendModeColorFilter(themeColor, BlendMode.MULTIPLY));
        } else {
            save.getBackground().setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
        }
        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Perform action on click
                getSettings().putBoolean("IS_FIRST_RUN_READING_PLAN", false);
                int hourDay;
                int minutes;
                // getHour and getMinute exist from API 23; earlier releases only have
                // getCurrentHour and getCurrentMinute. Both give the hour as 0-23.
                if (Build.VERSION.SDK_INT >= 23) {
                    hourDay = timePicker.getHour();
                    minutes = timePicker.getMinute();
                } else {
                    hourDay = timePicker.getCurrentHour();
                    minutes = timePicker.getCurrentMinute();
                }
                // These keys are read back in onCreate as the picker's starting time.
                getSettings().putInt("READING_PLAN_HOUR", hourDay);
                getSettings().putInt("READING_PLAN_MINUTES", minutes);

                Notification notification = DevotionalNotifications.createReadingPlanNotification(SetupReadingPlanActivity.this, getString(R.string.reading_plan_ready), getString(R.string.reading_plan));

                // The calendar starts at the current date and time, and only hour and minute are
                // replaced. Picking 07:30 at 15:10:42 gives today at 07:30:42, with seconds and
                // milliseconds kept from now.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                cal.set(Calendar.MINUTE, timePicker.getCurrentMinute());

                DevotionalNotifications.scheduleReadingPlanAlarm(SetupReadingPlanActivity.this, notification, cal);

                ActivityNavigator.navigateTo(SetupReadingPlanActivity.this, SetupActivity.class);
                ToastUtils.showToast(SetupReadingPlanActivity.this, getString(R.string.notification_saved));
            }
        });

        View colorBottomCardView = findViewById(R.id.readingPlanTitleContainer);
        colorBottomCardView.setBackgroundColor(themeColor);

        // Defaults to 19:00 when no time has been saved yet.
        int hourOfDay = getSettings().getInt("READING_PLAN_HOUR", 19);
        int minutes = getSettings().getInt("READING_PLAN_MINUTES", 0);

        timePicker = (TimePicker) findViewById(R.id.timePickerNotif);
        // 24-hour mode matches the HOUR_OF_DAY values that are stored and used for the alarm.
        timePicker.setIs24HourView(true);
        if (Build.VERSION.SDK_INT >= 23) {
            timePicker.setHour(hourOfDay);
            timePicker.setMinute(minutes);
        } else {
            timePicker.setCurrentHour(hourOfDay);
            timePicker.setCurrentMinute(minutes);
        }

        setupSwitches();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The default false matches setupSwitches, so a first visit shows the switch off and the
        // parameter block hidden.
        boolean active = prefs.getBoolean("READING_PLAN_ON", false);

        View readingPlanParameters = findViewById(R.id.readingPlanParameters);
        if (active) {
            readingPlanParameters.setVisibility(View.VISIBLE);
        } else {
            readingPlanParameters.setVisibility(View.INVISIBLE);
        }

        TextView title = (TextView) findViewById(R.id.setupReadingPlanTitle);
        title.setText(getString(R.string.reading_plan2));

        title = (TextView) findViewById(R.id.activate_reading_plan);
        title.setText(getString(R.string.activate_reading_plan));

        title = (TextView) findViewById(R.id.readingPlanOn);
        title.setText(getString(R.string.receive_reading_plan_daily));

        title = (TextView) findViewById(R.id.time_receive_reading_plan);
        title.setText(getString(R.string.time_receive_reading_plan));
        title = (TextView) findViewById(R.id.sound);
        title.setText(getString(R.string.sound));
        title = (TextView) findViewById(R.id.changeReadingPlanSound);
        title.setText(getString(R.string.sound_description));

        title = (TextView) findViewById(R.id.save);
        title.setText(getString(R.string.save));

        // The theme is resolved from the settings and applied to the whole window, which is
        // reached through the background view's getRootView.
        int theme = ThemeUtils.getThemeFor(getSettings());
        ViewGroup viewGroupBackground = (ViewGroup) findViewById(R.id.background).getRootView();
        ThemeUtils.applyTheme(theme, viewGroupBackground);


    }
}
