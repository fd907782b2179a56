package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.wordsearch.di.AppComponent;

import br.com.peldafen.bibliasagrada.jfa.activity.MyApplication;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.Preferences;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Base of the word-search screens: shown without title or status bar. The subclasses fill their
 * injected fields through the application's component.
 */
public class FullscreenActivity extends AppCompatActivity {

    @Inject
    Preferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected AppComponent getAppComponent() {
        return ((MyApplication) getApplication()).getAppComponent();
    }

    /**
     * Seconds as minutes:seconds, e.g. 75 gives "01:15".
     */
    protected String formatDuration(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
