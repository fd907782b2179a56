/*
 * Opens a share of the app's name, package name and publisher store link under a "share this app"
 * title, without a layout of its own. Pressing back returns to PrivacyPolicyActivity.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.os.Bundle;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.share.ActivityNavigator;
import app.share.ShareHelper;

public class ShareThisAppActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityNavigator.navigateBackTo(this, PrivacyPolicyActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The package name identifies this app in the shared content.
        String appPackageName = getPackageName();
        String publisherUrl = getString(R.string.url_publisher_app_store);
        String shareTitle = getString(R.string.share_this_app);
        ShareHelper.shareTextWithSource(this, getString(R.string.app_name), appPackageName, publisherUrl, shareTitle);
    }
}
