/*
 * Load callback for showInterstitialWithDialog, holding the AdManager, the destination intent or
 * class and the optional dialog. On load it stores the ad in AdManager, starts the countdown,
 * clears the failure counter and NEXT_COMPANY, and attaches an InterstitialContentCallback built
 * from itself. On failure it closes the dialog, then either rotates to another provider through
 * AdRotator or finishes the activity and opens the destination. The second happens past the
 * failure limit or on a network error.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.share.ActivityNavigator;

class InterstitialLoadListener extends InterstitialAdLoadCallback {

    /**
     * All four are fixed at construction; intent and dialog may be null. The content callback
     * reads them through this listener.
     */
    final AdManager adManager;
    final Intent intent;
    final Class cls;
    final AlertDialog dialog;

    InterstitialLoadListener(AdManager adManager, Intent intent, Class cls, AlertDialog dialog) {
        this.adManager = adManager;
        this.intent = intent;
        this.cls = cls;
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded(@NonNull final InterstitialAd iAd) {
        adManager.interstitialAd = iAd;
        // The callback is attached after the countdown starts, but show waits for the countdown to
        // end, so the callback is set in time.
        adManager.startCountdownThenShow(adManager.interstitialAd);
        adManager.getPrefs(adManager.activity).putInt("Intersttial_Error", 0);
        adManager.getPrefs(adManager.activity).putInt("NEXT_COMPANY", 0);
        adManager.interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        adManager.interstitialAd = null;
        super.onAdFailedToLoad(loadAdError);
        if(dialog!=null){
            try
            {
                if (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
            catch(Exception e)
            {

            }
        }

        int fulscreenError = adManager.getPrefs(adManager.activity).getInt("Intersttial_Error",0);
        // Network errors go straight on to the destination. Other errors raise the persisted counter.
        // The reset just before the increment is overwritten, so the counter still goes up by one.
        if(loadAdError!=null && loadAdError.getCode()!=AdRequest.ERROR_CODE_NETWORK_ERROR) {
            adManager.getPrefs(adManager.activity).putInt("Intersttial_Error", 0);
            adManager.getPrefs(adManager.activity).putInt("NEXT_COMPANY", AdRotator.FACEBOOK_ID);
            fulscreenError++;
            adManager.getPrefs(adManager.activity).putInt("Intersttial_Error", fulscreenError);
            // Cancels a countdown left running from an earlier load on the same AdManager.
            if(adManager.countDownTimer!=null){
                adManager.countDownTimer.cancel();
            }
            // A stored count of 5 or more ends the chain with direct navigation. Lower counts pick
            // the AdRotator variant by which of intent and dialog are present.
            if(fulscreenError>4){
                adManager.activity.finish();
                if(intent!=null) {
                    ActivityNavigator.openIntent(adManager.activity, intent);
                }else{
                    ActivityNavigator.openActivity(adManager.activity, cls);
                }
            }else{
                AdRotator fullScreen=null;
                if(intent!=null){
                    fullScreen=new AdRotator(adManager.activity);
                    fullScreen.rotateInterstitialWithIntent(adManager.activity, cls,dialog,intent);
                }else{
                    if(dialog!=null){
                        fullScreen=new AdRotator(adManager.activity);
                        fullScreen.rotateInterstitialWithDialog(adManager.activity, cls,dialog);
                    }else{
                        fullScreen=new AdRotator(adManager.activity);
                        fullScreen.rotateInterstitial(adManager.activity, cls);
                    }
                }
            }
        }else{
            // A network error or null error skips both the counter and rotation.
            adManager.activity.finish();
            AdProvider.openTarget(adManager.activity, intent, cls);
        }
    }
}
