/*
 * A single Robolectric test: the screen starts a chooser at once, and back leads to the privacy
 * policy screen. The test checks the chooser's title and the wrapped send intent's type and text,
 * which joins the app name, the store link built from the package name and the publisher link.
 * Pressing back starts the privacy policy screen and finishes this one.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import br.com.peldafen.bibliasagrada.jfa.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "Share this app" hands a text with the app's store link to the system's share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareThisAppActivityTest {

    @Test
    public void sharesTheStoreLinkAndBackGoesToTheStart() {
        ShareThisAppActivity screen = Robolectric.buildActivity(ShareThisAppActivity.class).setup().get();
        // Starting the screen alone starts the chooser, with no click needed.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(screen.getString(R.string.share_this_app), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The send intent is wrapped inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(screen.getString(R.string.app_name) + ":\nhttps://play.google.com/store/apps/details?id="
                + screen.getPackageName() + "\n\n" + screen.getString(R.string.see_more_at) + "\n"
                + screen.getString(R.string.url_publisher_app_store), send.getStringExtra(Intent.EXTRA_TEXT));

        // Back starts another screen and finishes this one, rather than just closing it.
        screen.onBackPressed();
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
