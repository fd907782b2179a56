/*
 * Handles the full-screen stage of an interstitial loaded through InterstitialLoadListener,
 * reading the destination, dialog and AdManager from that listener. Showing clears AdManager's ad
 * reference and closes the dialog. Dismissal opens the destination and finishes the activity.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.share.ActivityNavigator;

class InterstitialContentCallback extends FullScreenContentCallback {

    final InterstitialLoadListener loadListener;

    InterstitialContentCallback(InterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The intent takes precedence over the class; the activity finishes after the destination
        // has been started.
        if(loadListener.intent!=null) {
            ActivityNavigator.openIntent(loadListener.adManager.activity, loadListener.intent);
        }else{
            ActivityNavigator.openActivity(loadListener.adManager.activity, loadListener.cls);
        }
        loadListener.adManager.activity.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The dialog is dismissed only while showing, and any exception from it is ignored.
        loadListener.adManager.interstitialAd = null;
        if(loadListener.dialog!=null){
            try
            {
                if (loadListener.dialog.isShowing())
                {
                    loadListener.dialog.dismiss();
                }
            }
            catch(Exception e)
            {

            }
        }
    }

    /**
     * A show failure closes the dialog and goes on to the destination, as a dismissal does.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        onAdShowedFullScreenContent();
        onAdDismissedFullScreenContent();
    }
}
