/*
 * Walks the first launch from the launcher intent through every screen it reaches. Each next
 * screen is built from the intent the previous one started, so it gets the same extras a real
 * start would pass. Along the way the single test checks the copied audio files, the saved verse
 * path and language, the policy dialog, the daily alarm, both ad choices and the splash countdown.
 * The steps must run in this order because each screen reads preferences the one before it wrote.
 * The final relaunch passes only because the agree step has already cleared the first-run flag.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.Calendar;

import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.broadcast_receiver.VerseOfDayNotificationPublisher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The first run from the launcher: set-up, policy consent, ad consent, splash, dashboard. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    /**
     * The preference store is built on the application context, so it reads the same values the
     * screens write and the test can check what each screen saved.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore prefs = new PreferenceStore(app);

    /**
     * Takes the next intent from the activity's queue of started intents and returns only its
     * target class name. It returns null when nothing was started, so an assertNull on it means
     * the screen has not moved on yet.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Starts the activity with the package's launch intent, so it sees the same intent a launcher
     * tap would give it. setup() runs it through create, start and resume.
     */
    private PrivacyPolicyActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(PrivacyPolicyActivity.class, launcher).setup().get();
    }

    @Test
    public void firstRunInstallsTheContentAsksForConsentAndCountsDownToTheDashboard() {
        PrivacyPolicyActivity policy = launch();

        // Installing the content copies the audio files into an mp3 folder under the app's data
        // directory.
        File mp3 = new File(app.getApplicationInfo().dataDir, "mp3");
        assertTrue(new File(mp3, "pt_jfa.mp3").isFile());
        assertTrue(new File(mp3, "pao_diario.mp3").isFile());
        // The stored path is the absolute path of the copied file: the folder path, a slash, then
        // pt_jfa.mp3.
        assertEquals(mp3 + "/pt_jfa.mp3", prefs.getString("TRANSLATION_DB_VERSE_FILE_PATH", null));
        // With no locale qualifier, Robolectric runs in English, so the saved user language is en.
        assertEquals("en", prefs.getString("userlanguage", null));

        // the policy link opens in a dialog, in the user's language
        policy.findViewById(R.id.privacy_policy).performClick();
        // The dialog holds its WebView as the first child of the custom-view frame, which is where
        // a view given to the dialog is placed.
        ViewGroup custom = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom);
        WebView page = (WebView) custom.getChildAt(0);
        // The language code is appended straight to the configured URL string with no separator,
        // here giving the URL text followed by en.
        assertEquals(app.getString(R.string.privacy_policy_url) + "en", shadowOf(page).getLastLoadedUrl());
        ShadowDialog.getLatestDialog().dismiss();

        policy.findViewById(R.id.i_agree_btn).performClick();
        // The default of true means this check passes only if the screen actually wrote false.
        assertFalse(prefs.getBoolean("IS_FIRST_RUN", true));
        assertTrue(policy.isFinishing());
        // agreeing sets the daily verse of the day at its default time, 12:00 local
        ShadowAlarmManager alarms = shadowOf(policy.getSystemService(AlarmManager.class));
        // Exactly one alarm must exist after agreeing, so any extra scheduling would fail this
        // check.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(12, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(VerseOfDayNotificationPublisher.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Here the whole intent is needed, not just its class name, because the next screen is
        // built from it.
        Intent next = shadowOf(policy).getNextStartedActivity();
        assertEquals(ConsentAdsActivity.class.getName(), next.getComponent().getClassName());
        ConsentAdsActivity consent = Robolectric.buildActivity(ConsentAdsActivity.class, next).setup().get();
        // Tapping the "no" option before agreeing is what should store true for the
        // non-relevant-ads flag.
        consent.findViewById(R.id.tv_no).performClick();
        consent.findViewById(R.id.agreeBtn).performClick();
        assertTrue(prefs.getBoolean("SHOW_NOT_RELEVANTS_ADS", false));
        assertTrue(prefs.getBoolean("USER_SELECTED_AD_CONSENT", false));

        next = shadowOf(consent).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // After 2500 ms of idle time, the countdown label reads 3 seconds and no screen has been
        // started yet.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("3 seconds", ((TextView) splash.findViewById(R.id.loadingAds)).getText().toString());
        assertNull(started(splash));
        // no ad is filled, so the dashboard opens when the countdown ends
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        assertEquals(DashboardActivity.class.getName(), started(splash));

        // later starts skip the policy and the consent
        PrivacyPolicyActivity again = launch();
        // A second launch finishes at once and goes straight to the splash screen, since
        // IS_FIRST_RUN is now false.
        assertTrue(again.isFinishing());
        assertEquals(SplashActivity.class.getName(), started(again));
    }
}
