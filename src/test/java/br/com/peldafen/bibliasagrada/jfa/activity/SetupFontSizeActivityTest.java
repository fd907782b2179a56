/*
 * One Robolectric test of the font size screen, opened as settings entry 3. It prepares
 * translations and databases through AppInitializer, then moves the slider and reports release
 * through its listener. The test checks that a release below 16 resets the slider to 16, that each
 * release stores the size under FONT_SIZE, and that the reader draws its verse text at the stored
 * size.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.service.AppInitializer;

/** The font size screen, opened from the settings list, sets the size the reader shows. */
@RunWith(RobolectricTestRunner.class)
public class SetupFontSizeActivityTest {

    @Test
    public void theSliderStoresSizesFromSixteenUpAndTheReaderUsesThem() {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        // Run on a plain activity first so the reader built at the end has a verse to show.
        new AppInitializer().initTranslations(start);
        new AppInitializer().initDatabases(start);
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());

        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        ListView items = setup.findViewById(R.id.listView);
        items.performItemClick(null, 3, 3);
        Intent intent = shadowOf(setup).getNextStartedActivity();
        SetupFontSizeActivity screen = Robolectric.buildActivity(SetupFontSizeActivity.class, intent).setup().get();
        TextView current = screen.findViewById(R.id.currentfontSize);
        // The starting label ends in " 20.0"; the assertion message is the label itself.
        assertTrue(current.getText().toString(), current.getText().toString().endsWith(" 20.0"));

        SeekBar slider = screen.findViewById(R.id.skbFontSize);
        slider.setProgress(10); // below the minimum: back to 16
        // setProgress alone is not a release, so the stop-tracking callback is called to make the
        // screen act.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertEquals(16, slider.getProgress());
        assertEquals(16f, prefs.getFloat("FONT_SIZE", 0), 0);

        slider.setProgress(30);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // After a release the label shows the size without a decimal part, unlike the starting "
        // 20.0".
        assertTrue(current.getText().toString().endsWith(" 30"));
        assertEquals(30f, prefs.getFloat("FONT_SIZE", 0), 0);

        MainActivity reader = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView verse = ((ListView) reader.findViewById(R.id.bibleContent)).getChildAt(0)
                .findViewById(R.id.historicDescription);
        // getTextSize is in pixels; dividing by scaledDensity gives sp, compared within 0.01.
        assertEquals(30f, verse.getTextSize() / reader.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }
}
