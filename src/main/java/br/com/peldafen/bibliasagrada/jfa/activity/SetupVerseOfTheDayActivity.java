/*
 * Configures the daily verse-of-the-day notification through an on/off switch, a sound switch and
 * a delivery time. It works like the reading-plan setup, but falls back to the R.color.theme
 * resource when the theme color is 0, and it picks the verse on save. Saving reuses the verse
 * index already chosen today, or draws a new random one through pickRandomVerse, which honors the
 * Old- or New-Testament-only settings. It then stores the time, schedules the alarm for that time
 * today and returns to SetupActivity. Switch states go to the PreferenceStore, while the time, the
 * date and the verse index go to getSettings().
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
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Verse;
import app.reminders.DevotionalNotifications;
import app.ui.dialog.ThemeUtils;
import app.share.ActivityNavigator;
import app.share.DateUtils;
import app.share.PreferenceStore;
import app.share.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class SetupVerseOfTheDayActivity extends BaseActivity {

    private String label;
    private TimePicker timePicker;
    public Verse reminderHelper;
    /**
     * The VERSE_IDS row chosen on the last save. Its first element is the book number that
     * pickRandomVerse tests.
     */
    private int[] verse;
    private PreferenceStore prefs;

    /**
     * Same tinting as the reading-plan screen. The thumb is the theme color when checked and white
     * otherwise. The track is the theme color at alpha 77 when checked and a translucent black
     * otherwise. The checked entry is listed first because the first matching state set wins.
     */
    public static void tintSwitch(SwitchCompat switchCompat, int color) {
        // Track uses the theme color at about 30% opacity
        int trackColor = Color.argb(77, Color.red(color), Color.green(color), Color.blue(color));

        Drawable thumbDrawable = switchCompat.getThumbDrawable();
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

    private void setupSwitches() {
        int themeColor = getThemeColor();
        // A result of 0 is fully transparent, so the theme color resource is used instead and the
        // switches still get a visible tint.
        if (themeColor == 0) {
            themeColor = ContextCompat.getColor(this, R.color.theme);
        }

        SwitchCompat wordOfDaySwitch = (SwitchCompat) findViewById(R.id.wordOfDayOn);
        tintSwitch(wordOfDaySwitch, themeColor);
        SwitchCompat wordOfDaySound = (SwitchCompat) findViewById(R.id.changeWordOfDaySound);
        tintSwitch(wordOfDaySound, themeColor);

        // Both flags default to true here, so a first visit shows the verse notification on and
        // with sound. Listeners are attached after setChecked, so loading does not write the
        // values back.
        boolean active = prefs.getBoolean("WORD_OF_DAY_ON", true);
        wordOfDaySwitch.setChecked(active);
        wordOfDaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.putBoolean("WORD_OF_DAY_ON", isChecked);
                // INVISIBLE keeps the block's space in the layout, so hiding it does not move the
                // views below.
                View wordOfDayParameters = findViewById(R.id.wordOfDayParameters);
                if (isChecked) {
                    wordOfDayParameters.setVisibility(View.VISIBLE);
                } else {
                    wordOfDayParameters.setVisibility(View.INVISIBLE);
                }
            }
        });

        active = prefs.getBoolean("WORD_OF_DAY_SOUND", true);
        wordOfDaySound.setChecked(active);
        wordOfDaySound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.putBoolean("WORD_OF_DAY_SOUND", isChecked);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_word_of_day);
        prefs = new PreferenceStore(this);

        // Same 0 fallback as setupSwitches, used for the save button and the header.
        int themeColor = getThemeColor();
        if (themeColor == 0) {
            themeColor = ContextCompat.getColor(this, R.color.theme);
        }

        final Button save = (Button) findViewById(R.id.save);
        if (Build.VERSION.SDK_INT >= 29) {
            save.getBackground().setColorFilter(new BlendModeColorFilter(themeColor, BlendMode.MULTIPLY));
        } else {
            save.getBackground().setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
        }
        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Perform action on click
                String today = DateUtils.formatDate(new Date());
                // Holds the formatted date of the last draw. It is null on first use, which never
                // equals today and so forces a draw.
                String curWordOfDayDate = getSettings().getString("WORD_OF_DAY_TIME", null);
                int indexVerseOfTheDay = getSettings().getInt("WORD_OF_DAY_IDS_INDEX", 0);

                // Saves on the same day keep the same verse: if the stored date equals today and
                // the stored index is 12, VERSE_IDS[12] is used again. On a new day a fresh index
                // is drawn, and the date and index are stored together so later saves that day
                // reuse them.
                if (today.equals(curWordOfDayDate)) {
                    verse = VerseOfTheDayActivity.VERSE_IDS[indexVerseOfTheDay];
                } else {
                    // The argument is length, so random indices fall in 0..length-1.
                    int randomIndex = pickRandomVerse(VerseOfTheDayActivity.VERSE_IDS.length);
                    verse = VerseOfTheDayActivity.VERSE_IDS[randomIndex];
                    // pickRandomVerse has already stored this index; writing it here too keeps it
                    // paired with the new date.
                    getSettings().putString("WORD_OF_DAY_TIME", DateUtils.formatDate(new Date()));
                    getSettings().putInt("WORD_OF_DAY_IDS_INDEX", randomIndex);
                }

                Notification notification = DevotionalNotifications.createWordOfDayNotification(SetupVerseOfTheDayActivity.this, getString(R.string.verse_of_the_day_ready), getString(R.string.word_of_day));

                int hourDay;
                int minutes;
                // getHour and getMinute exist from API 23; older releases only have the getCurrent
                // variants, and both return 0-23.
                if (Build.VERSION.SDK_INT >= 23) {
                    hourDay = timePicker.getHour();
                    minutes = timePicker.getMinute();
                } else {
                    hourDay = timePicker.getCurrentHour();
                    minutes = timePicker.getCurrentMinute();
                }
                getSettings().putInt("WORD_OF_DAY_HOUR", hourDay);
                getSettings().putInt("WORD_OF_DAY_MINUTES", minutes);

                // Keeps today's date and the current seconds, replacing only hour and minute with
                // the picked 24-hour time.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                cal.set(Calendar.MINUTE, timePicker.getCurrentMinute());

                DevotionalNotifications.scheduleWordOfDayAlarm(SetupVerseOfTheDayActivity.this, notification, cal);

                // Cleared only after the alarm is scheduled, so it is set once a time has actually
                // been saved from this screen.
                getSettings().putBoolean("IS_FIRST_RUN_WORD_OF_DAY", false);

                ActivityNavigator.navigateTo(SetupVerseOfTheDayActivity.this, SetupActivity.class);
                ToastUtils.showToast(SetupVerseOfTheDayActivity.this, getString(R.string.notification_saved));
            }
        });


        View colorBottomCardView = findViewById(R.id.wordOfDayTitleContainer);
        colorBottomCardView.setBackgroundColor(themeColor);

        // Defaults to 12:00 when no time has been saved yet.
        int hourOfDay = getSettings().getInt("WORD_OF_DAY_HOUR", 12);
        int minutes = getSettings().getInt("WORD_OF_DAY_MINUTES", 0);

        timePicker = (TimePicker) findViewById(R.id.timePickerNotif);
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

        // The default true matches setupSwitches, so the parameter block is visible on a first
        // visit.
        boolean active = prefs.getBoolean("WORD_OF_DAY_ON", true);

        View wordOfDayParameters = findViewById(R.id.wordOfDayParameters);
        if (active) {
            wordOfDayParameters.setVisibility(View.VISIBLE);
        } else {
            wordOfDayParameters.setVisibility(View.INVISIBLE);
        }

        TextView title = (TextView) findViewById(R.id.setupVerseOfDayTitle);
        title.setText(getString(R.string.word_of_day2));

        title = (TextView) findViewById(R.id.activate_word_of_day);
        title.setText(getString(R.string.activate_word_of_day));

        title = (TextView) findViewById(R.id.wordOfDayOn);
        title.setText(getString(R.string.receive_word_of_day_daily));

        title = (TextView) findViewById(R.id.time_receive_word_of_day);
        title.setText(getString(R.string.time_receive_word_of_day));
        title = (TextView) findViewById(R.id.sound);
        title.setText(getString(R.string.sound));
        title = (TextView) findViewById(R.id.changeWordOfDaySound);
        title.setText(getString(R.string.sound_description));

        title = (TextView) findViewById(R.id.save);
        title.setText(getString(R.string.save));

        // Applies the stored theme to the window root, reached through the background view.
        int theme = ThemeUtils.getThemeFor(getSettings());
        ViewGroup viewGroupBackground = (ViewGroup) findViewById(R.id.background).getRootView();
        ThemeUtils.applyTheme(theme, viewGroupBackground);


    }

    /**
     * Returns an index in 0..max-1 into VERSE_IDS and also stores it as WORD_OF_DAY_IDS_INDEX.
     * With TRANSLATION_ONLY_OT it redraws until the row's book number is 39 or less; with
     * TRANSLATION_ONLY_NT it redraws until that number is 40 or more. For example, a draw that
     * lands on book 43 under OT-only is rejected and drawn again. Each loop ends only when a
     * matching row is drawn, so VERSE_IDS must hold at least one verse of the requested testament.
     */
    public int pickRandomVerse(int max) {
        Random random = new Random();
        int randomNumber;

        boolean onlyOT = getSettings().getBoolean("TRANSLATION_ONLY_OT", false);
        boolean onlyNT = getSettings().getBoolean("TRANSLATION_ONLY_NT", false);

        // Random.nextInt requires max > 0; an empty VERSE_IDS would make it throw
        // IllegalArgumentException.
        randomNumber = random.nextInt(max);
        if (onlyOT || onlyNT) {
            // Books 1-39 belong to the Old Testament, 40 and above to the New Testament
            if (onlyOT) {
                while (VerseOfTheDayActivity.VERSE_IDS[randomNumber][0] > 39) {
                    randomNumber = random.nextInt(max);
                }
            }
            if (onlyNT) {
                while (VerseOfTheDayActivity.VERSE_IDS[randomNumber][0] < 40) {
                    randomNumber = random.nextInt(max);
                }
            }
        } else {
            randomNumber = random.nextInt(max);
        }
        getSettings().putInt("WORD_OF_DAY_IDS_INDEX", randomNumber);
        return randomNumber;
    }

}
