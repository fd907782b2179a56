/*
 * Robolectric tests of the push service. push() hands MyFirebaseMessagingService a RemoteMessage
 * built from a title and key-value data, then takes the intent of the notification it shows.
 * route() opens PrivacyPolicyActivity with that intent and returns the screen it starts. A url is
 * taken before an activity, a web view address starts WebViewActivity, and a web view address that
 * is not http(s) falls back to the named activity. The notification manager is shared across
 * pushes in a test, so push() cancels everything after reading one.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.share.PreferenceStore;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push is shown as a notification whose tap goes through PrivacyPolicyActivity's router. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** Hands the message to the service and returns the intent its notification opens, or null. */
    private Intent push(String title, String... data) {
        // data alternates key and value, so ("book", "43", "chapter", "3") maps book to 43 and
        // chapter to 3; an odd count throws at data[i + 1].
        Map<String, String> pairs = new HashMap<>();
        for (int i = 0; i < data.length; i += 2) {
            pairs.put(data[i], data[i + 1]);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(pairs, new RemoteMessage.Notification(title, "body")));
        // An empty notification list means the service dropped the message, and that is reported
        // as null.
        if (shadowOf(notifications).getAllNotifications().isEmpty()) {
            return null;
        }
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(title, shadowOf(shown).getContentTitle());
        // Clearing here makes get(0) on the next push return that push's own notification.
        notifications.cancelAll();
        // getSavedIntent is the intent wrapped in the PendingIntent that a tap on the notification
        // fires.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    /** Opens the router with the notification's intent and returns the screen it starts. */
    private Intent route(Intent tap) {
        PrivacyPolicyActivity router = Robolectric.buildActivity(PrivacyPolicyActivity.class, tap).setup().get();
        // The result is null when the router started nothing.
        return shadowOf(router).getNextStartedActivity();
    }

    @Test
    public void aPushForAVerseOpensTheReaderThere() {
        // The tap goes to the router first, not straight to the reader.
        Intent tap = push("Versículo", "book", "43", "chapter", "3", "verse", "16");
        assertEquals(PrivacyPolicyActivity.class.getName(), tap.getComponent().getClassName());

        // The router passes book and chapter on as string extras and stores book and verse as int
        // preferences.
        Intent reader = route(tap);
        assertEquals(MainActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("43", reader.getStringExtra("BOOK_ID"));
        assertEquals("3", reader.getStringExtra("CHAPTER_NUMBER"));
        PreferenceStore prefs = new PreferenceStore(app);
        assertEquals(43, prefs.getInt("BOOK_ID", 0));
        assertEquals(16, prefs.getInt("VERSE_NUMBER", 0));
    }

    @Test
    public void theRouterTakesOneTargetInItsOrder() {
        // a link wins over a named screen
        Intent view = route(push("Link", "url", "https://example.org/x", "activity", "radio"));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/x", view.getDataString());

        Intent page = route(push("Page", "webview", "https://example.org/p", "title", "P"));
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/p", page.getStringExtra("WEBVIEW_URL"));

        // a web view address that is not http(s) is dropped, and the named screen opens
        Intent plans = route(push("Plans", "webview", "javascript:alert(1)", "activity", "reading-plan"));
        assertEquals(SelectReadingPlanActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals(RadioActivity.class.getName(), route(push("Radio", "activity", "radio")).getComponent().getClassName());

        // an unknown screen opens nothing, and a message without a body is not shown
        assertNull(route(push("Other", "activity", "unknown")));
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(new HashMap<>(), new RemoteMessage.Notification("t", null)));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
