/*
 * Base type for one ad network: each display method is an empty default that a network subclass
 * overrides, so a caller holding an AdProvider can ask for any format. Subclasses share the lazily
 * built PreferenceStore from getPrefs and the openTarget navigation helper.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import app.share.ActivityNavigator;
import app.share.PreferenceStore;

public abstract class AdProvider {

    /**
     * Length in milliseconds of the loading countdown FacebookAdProvider runs before it either
     * shows a loaded interstitial or opens the target.
     */
    public static final int SPLASH_TIMEOUT_MS = 4000;
    private PreferenceStore prefs;

    /**
     * The store is built from the activity of the first call; later calls return that same store
     * even if they pass another activity.
     */
    public PreferenceStore getPrefs(Activity activity) {
        if (prefs == null) prefs = new PreferenceStore(activity);
        return prefs;
    }

    public void loadAds() throws AdFlowException {}

    public void showInterstitial(Class targetActivity) {}

    public void showInterstitialWithDialog(final Class targetActivity, final AlertDialog progressDialog, final Intent intent) {}

    public void showBanner() {}

    public void onFallback(int errorCode) {}

    public void showMediumRectangle() {}

    public void showSmallBanner() {}

    /**
     * Opens the intent the caller handed in, else the target class, once no ad is shown.
     */
    protected static void openTarget(Activity activity, Intent intent, Class targetClass) {
        if (intent != null) {
            ActivityNavigator.openIntent(activity, intent);
        } else {
            ActivityNavigator.openActivity(activity, targetClass);
        }
    }
}
