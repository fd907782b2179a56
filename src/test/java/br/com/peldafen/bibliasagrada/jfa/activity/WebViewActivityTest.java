/*
 * Starts PrivacyPolicyActivity with a page address and a title, checks that it forwards them by
 * starting WebViewActivity, then checks that the web view loaded that address with JavaScript on
 * and shows the title in the action bar. It then registers one app that can receive plain-text
 * ACTION_SEND, picks it in the chooser opened from the menu, and checks that the send intent goes
 * to that package and carries the address.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.*;
import android.webkit.WebView;
import android.widget.ListView;

import br.com.peldafen.bibliasagrada.jfa.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A notification that carries a web address opens it in the app's web view, which can share it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void notifiedPageOpensWithItsTitleAndIsSharedToAChosenApp() {
        String page = "https://example.org/news.html";
        // The router reads the "webview" and "title" extras; CheckRecentRunServiceTest shows a
        // notification whose content intent also targets PrivacyPolicyActivity.
        Intent notified = new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity.class)
                .putExtra("webview", page).putExtra("title", "Notícias");
        PrivacyPolicyActivity router = Robolectric.buildActivity(PrivacyPolicyActivity.class, notified).setup().get();
        // setup() runs the activity through resume, so a forwarding start has already happened;
        // getNextStartedActivity gives null if nothing was started, and the next line would then
        // throw.
        Intent open = shadowOf(router).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());

        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = screen.findViewById(R.id.web_view_content);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals("Notícias", screen.getSupportActionBar().getTitle().toString());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        PackageInfo chat = new PackageInfo();
        chat.packageName = "org.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        // The chooser lists only what the package manager resolves, so the expected count of one
        // holds only while this is the sole match for ACTION_SEND with type text/plain.
        shadowOf(screen.getPackageManager()).installPackage(chat);
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = chat.packageName;
        share.activityInfo.name = "Share";
        share.activityInfo.applicationInfo = chat.applicationInfo;
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), share);

        // The item with id action_favorite is the one that opens the app chooser dialog here.
        shadowOf(screen).clickMenuItem(R.id.action_favorite);
        ListView apps = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(1, apps.getAdapter().getCount());
        // getView(0, null, apps) builds a real row, so the list's click listener receives a view
        // for position 0.
        apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(chat.packageName, sent.getPackage());
        // Checked with contains, so the shared text may hold more than the address.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(page));
    }
}
