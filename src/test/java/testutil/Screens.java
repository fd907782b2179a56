package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import br.com.peldafen.bibliasagrada.jfa.service.AppInitializer;
import org.robolectric.Robolectric;

/** Steps that several screens' tests take the same way. */
public final class Screens {

    private Screens() {
    }

    /** The first-run setup the launcher screen runs: default translation, bundled content, language. */
    public static void firstRun() {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        AppInitializer init = new AppInitializer();
        init.initTranslations(start);
        init.initDatabases(start);
        init.initLanguage(start);
    }

    /** Starts the screen a started intent names, as the system would, and lets it settle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
