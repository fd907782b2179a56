/*
 * Shows Facebook Audience Network banners, medium rectangles, small banners and interstitials in
 * the activity given to the constructor. Each display method builds an ad object, records Facebook
 * as that format's last provider, and loads with a listener. On a counted error the listener bumps
 * a per-format failure count, sets "NEXT_COMPANY" to ADMOB_ID and retries through AdRotator until
 * the count passes 4; a success resets the count. Interstitial requests also start a countdown
 * whose onFinish shows the ad if loaded, else finishes the activity and opens targetClass or
 * pendingIntent.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.config.AdUnitIds;
import app.share.ActivityNavigator;
import app.share.NetworkUtils;

import java.util.Locale;

public class FacebookAdProvider extends AdProvider {

    private Activity activity;
    /**
     * Destination the countdown's onFinish passes to openTarget; every interstitial request sets
     * it.
     */
    private Class targetClass;
    /**
     * Opened instead of targetClass when non-null; only the dialog variants set it, so a later
     * plain showInterstitial on the same instance keeps any earlier intent.
     */
    private Intent pendingIntent;
    /**
     * Built by the first showBanner call and reused by later ones on this instance, unlike the
     * other formats, which make a new AdView each time.
     */
    private AdView bannerView;
    /**
     * The running interstitial countdown; the error handlers cancel it so its onFinish does not
     * also navigate or show.
     */
    private CountDownTimer countdown;
    private TextView loadingView;
    private InterstitialAdListener interstitialListener;

    private FacebookAdProvider() {}

    public FacebookAdProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadAds() throws AdFlowException {
        // Initializes the Audience Network SDK with this activity; the display methods do not call
        // it themselves.
        AudienceNetworkAds.initialize(activity);
    }

    @Override
    public void showInterstitial(Class targetClass) {
        // Loading starts before the countdown, so the ad has the full SPLASH_TIMEOUT_MS to arrive;
        // the listener handles errors and dismissal, and onFinish handles the show.
        this.targetClass = targetClass;
        InterstitialAd interstitialAd = new InterstitialAd(activity, AdUnitIds.getInterstitialId(activity));
        loadInterstitial(interstitialAd, activity, AdRotator.FACEBOOK_ID, targetClass);
        showLoadingCountdown(interstitialAd);
    }

    @Override
    public void showInterstitialWithDialog(final Class targetActivity, final AlertDialog progressDialog, final Intent intent) {
        // The intent is stored on the instance because onFinish, not the listener, opens the
        // destination when no ad loaded in time.
        this.targetClass = targetActivity;
        this.pendingIntent = intent;
        InterstitialAd interstitialAd = new InterstitialAd(activity, AdUnitIds.getInterstitialId(activity));
        if (intent != null) {
            loadInterstitialWithDialog(interstitialAd, activity, AdRotator.FACEBOOK_ID, targetActivity, progressDialog, intent);
        } else {
            loadInterstitialWithDialog(interstitialAd, activity, AdRotator.FACEBOOK_ID, targetActivity, progressDialog, null);
        }
        showLoadingCountdown(interstitialAd);
    }

    @Override
    public void showBanner() {
        if(bannerView == null) {
            bannerView = new AdView(activity, AdUnitIds.getBannerId(activity), AdSize.BANNER_HEIGHT_90);
        }
        // The activity's layout must contain a LinearLayout with id banner_container.
        final LinearLayout container = (LinearLayout) activity.findViewById(R.id.banner_container);
        container.addView(bannerView);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                int bannerErrorCount = getPrefs(activity).getInt("Medium_Banner_Error", 0);
                // Error code 1000 is neither counted nor retried, but the container is still
                // hidden below.
                if(adError.getErrorCode() != 1000) {
                    bannerErrorCount += 1;
                    getPrefs(activity).putInt("Medium_Banner_Error", bannerErrorCount);
                    if (bannerView != null) {
                        bannerView.destroy();
                    }
                    // Failures count across calls: failures 1 to 4 since the last success each
                    // retry through AdRotator.showBanner, which goes to AdManager; the fifth
                    // resets the count to 0 and retries nothing.
                    if (bannerErrorCount > 4) {
                        getPrefs(activity).putInt("Medium_Banner_Error", 0);
                    } else {
                        // Stays set until a later success writes 0, so meanwhile pickCompany
                        // returns ADMOB_ID for every rotated format.
                        getPrefs(activity).putInt("NEXT_COMPANY", AdRotator.ADMOB_ID);
                        new AdRotator(activity).showBanner();
                    }
                 }
                // Hidden on every error, the uncounted code included, so the empty area takes no
                // space.
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A success ends the failure streak and clears the override, so rotation resumes
                // from the counters.
                getPrefs(activity).putInt("Medium_Banner_Error", 0);
                container.setVisibility(View.VISIBLE);
                getPrefs(activity).putInt("NEXT_COMPANY", 0);
            }

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
        };
        // Written before loading, whatever the outcome; pickCompany's fallback reads the
        // medium-rectangle key, not this one.
        getPrefs(activity).putInt(AdRotator.BANNER_PROVIDER_KEY, AdRotator.FACEBOOK_ID);
        AdView.AdViewLoadConfig config = bannerView.buildLoadAdConfig().withAdListener(listener).build();
        bannerView.loadAd(config);
    }

    @Override
    public void onFallback(int errorCode) {
        // super does nothing and errorCode goes unread, so this always falls back to a Facebook
        // medium rectangle.
        super.onFallback(errorCode);
        showMediumRectangle();
    }

    @Override
    public void showMediumRectangle() {
        // A new AdView per call, so each call adds one more view to banner_container.
        AdView adView = new AdView(activity, AdUnitIds.getMediumRectangleId(activity), AdSize.RECTANGLE_HEIGHT_250);
        final LinearLayout container = (LinearLayout) activity.findViewById(R.id.banner_container);
        container.addView(adView);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                int adErrorCount = getPrefs(activity).getInt("Medium_Rectangle_Error", 0);
                if(adError.getErrorCode() != 1000) {
                    adErrorCount += 1;
                    getPrefs(activity).putInt("Medium_Rectangle_Error", adErrorCount);
                    if (adView != null) {
                        adView.destroy();
                    }
                    // Same streak rule as showBanner on its own "Medium_Rectangle_Error" count;
                    // retries go through AdRotator.showMediumRectangle.
                    if (adErrorCount > 4) {
                        getPrefs(activity).putInt("Medium_Rectangle_Error", 0);
                    } else {
                        getPrefs(activity).putInt("NEXT_COMPANY", AdRotator.ADMOB_ID);
                        new AdRotator(activity).showMediumRectangle();
                    }
                }
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                getPrefs(activity).putInt("Medium_Rectangle_Error", 0);
                container.setVisibility(View.VISIBLE);
                getPrefs(activity).putInt("NEXT_COMPANY", 0);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The value pickCompany's catch reads: with 2 stored here, a fallback pick returns 1.
        getPrefs(activity).putInt(AdRotator.MEDIUM_RECTANGLE_PROVIDER_KEY, AdRotator.FACEBOOK_ID);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
    }

    @Override
    public void showSmallBanner() {
        // Same flow as showMediumRectangle with a 50-high banner and the "Small_Banner_Error"
        // count.
        AdView adView = new AdView(activity, AdUnitIds.getBannerId(activity), AdSize.BANNER_HEIGHT_50);
        final LinearLayout container = (LinearLayout) activity.findViewById(R.id.banner_container);
        container.addView(adView);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                int adErrorCount = getPrefs(activity).getInt("Small_Banner_Error", 0);
                if(adError.getErrorCode() != 1000) {
                    adErrorCount += 1;
                    getPrefs(activity).putInt("Small_Banner_Error", adErrorCount);
                    if (adView != null) {
                        adView.destroy();
                    }
                    if (adErrorCount > 4) {
                        getPrefs(activity).putInt("Small_Banner_Error", 0);
                    } else {
                        getPrefs(activity).putInt("NEXT_COMPANY", AdRotator.ADMOB_ID);
                        new AdRotator(activity).showSmallBanner();
                    }
                }
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Unlike the other formats, a success here leaves "NEXT_COMPANY" as it is.
                getPrefs(activity).putInt("Small_Banner_Error", 0);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // Shares BANNER_PROVIDER_KEY with showBanner, so the last of the two to run decides the
        // stored value.
        getPrefs(activity).putInt(AdRotator.BANNER_PROVIDER_KEY, AdRotator.FACEBOOK_ID);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
    }

    public void loadInterstitial(final InterstitialAd interstitialAdObj, final Activity activity, final int company, final Class targetActivity) {
        this.targetClass = targetActivity;
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("TAG", "Interstitial ad displayed.");
                // Clears the override once an ad is on screen.
                getPrefs(activity).putInt("NEXT_COMPANY", 0);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("TAG", "Interstitial ad dismissed.");
                // The host activity is finished before the target opens, so it leaves the back
                // stack.
                activity.finish();
                ActivityNavigator.openActivity(activity, targetActivity);
            }

            @Override
            public void onError(Ad ad, AdError adError) throws AdFlowException {
                int facebookBannerCount = 0;
                // Code 1000 is ignored here: the countdown keeps running and, with no ad loaded,
                // onFinish opens the target.
                if(adError.getErrorCode() != 1000) {
                    getPrefs(activity).putInt("NEXT_COMPANY", AdRotator.ADMOB_ID);
                    // "Intersttial_Error" is shared with loadInterstitialWithDialog, so failures
                    // on both paths add to one streak.
                    facebookBannerCount = getPrefs(activity).getInt("Intersttial_Error", 0) + 1;
                    getPrefs(activity).putInt("Intersttial_Error", facebookBannerCount);
                    // Cancelling first keeps onFinish from also navigating or showing while this
                    // handler decides.
                    if(countdown != null) {
                        countdown.cancel();
                    }
                    // The count is already stored when a finishing activity makes this return
                    // early.
                    if (activity.isFinishing()) {
                        return;
                    }
                    // On the fifth counted failure since a success, count 5 > 4: it resets to 0
                    // and opens targetActivity with no ad; failures 1 to 4 retry through
                    // AdRotator.showInterstitial.
                    if (facebookBannerCount > 4) {
                        getPrefs(activity).putInt("Intersttial_Error", 0);
                        activity.finish();
                        ActivityNavigator.openActivity(activity, targetActivity);
                    } else {
                        new AdRotator(activity).showInterstitial(activity, targetActivity);
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                getPrefs(activity).putInt("Intersttial_Error", 0);
                getPrefs(activity).putInt("NEXT_COMPANY", 0);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("TAG", "Interstitial ad impression logged!");
            }
        };
        getPrefs(activity).putInt(AdRotator.INTERSTITIAL_PROVIDER_KEY, AdRotator.FACEBOOK_ID);
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = interstitialAdObj.buildLoadAdConfig();
        builder.withAdListener(listener);
        interstitialAdObj.loadAd(builder.build());
    }

    /**
     * Same flow as loadInterstitial, plus a progress dialog closed when the ad appears or fails,
     * and an optional intent that replaces targetActivity as the destination.
     */
    public void loadInterstitialWithDialog(final InterstitialAd interstitialAdObj, final Activity activity, final int company, final Class targetActivity, final AlertDialog progressDialog, final Intent intent) {
        this.targetClass = targetActivity;
        this.pendingIntent = intent;
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (progressDialog != null) {
                    try {
                        // Exceptions from dismiss are swallowed, so a failing dismiss does not
                        // stop the flow.
                        progressDialog.dismiss();
                    } catch (Exception ex) {
                    }
                }
                Log.e("TAG", "Interstitial ad displayed.");
                getPrefs(activity).putInt("NEXT_COMPANY", 0);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("TAG", "Interstitial ad dismissed.");
                activity.finish();
                if (intent != null) {
                    ActivityNavigator.openIntent(activity, intent);
                } else {
                    ActivityNavigator.openActivity(activity, targetActivity);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) throws AdFlowException {
                int facebookBannerCount = 0;
                // Dismissed on every error, including the ignored code 1000, before the code is
                // checked.
                if (progressDialog != null) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception ex) {
                    }
                }
                if(adError.getErrorCode() != 1000) {
                    getPrefs(activity).putInt("NEXT_COMPANY", AdRotator.ADMOB_ID);
                    facebookBannerCount = getPrefs(activity).getInt("Intersttial_Error", 0) + 1;
                    getPrefs(activity).putInt("Intersttial_Error", facebookBannerCount);
                    if(countdown != null) {
                        countdown.cancel();
                    }
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (facebookBannerCount > 4) {
                        getPrefs(activity).putInt("Intersttial_Error", 0);
                        activity.finish();
                        if (intent != null) {
                            ActivityNavigator.openIntent(activity, intent);
                        } else {
                            ActivityNavigator.openActivity(activity, targetActivity);
                        }
                    } else {
                        // The retry keeps the intent when one was given; showInterstitialDialog
                        // passes no dialog to AdManager.
                        if(intent != null) {
                            new AdRotator(activity).showInterstitialWithIntent(activity, targetActivity, progressDialog, intent);
                        } else {
                            new AdRotator(activity).showInterstitialDialog(activity, targetActivity, progressDialog);
                        }
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                getPrefs(activity).putInt("Intersttial_Error", 0);
                getPrefs(activity).putInt("NEXT_COMPANY", 0);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("TAG", "Interstitial ad impression logged!");
            }
        };
        getPrefs(activity).putInt(AdRotator.INTERSTITIAL_PROVIDER_KEY, AdRotator.FACEBOOK_ID);
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = interstitialAdObj.buildLoadAdConfig();
        builder.withAdListener(listener);
        interstitialAdObj.loadAd(builder.build());
    }

    /**
     * Counts down SPLASH_TIMEOUT_MS in one-second ticks, then shows the interstitial if it has
     * loaded, otherwise opens the target (the intent when one was given).
     */
    private void showLoadingCountdown(final InterstitialAd interstitialAd) {
        // findViewById returns null when the layout has no loadingAds view; each use below checks
        // for null.
        loadingView = (TextView) activity.findViewById(R.id.loadingAds);
        String language = Locale.getDefault().getLanguage();
        // Each hash test is paired with equals, so only exact "en", "es" or "pt" give 0, 1 or 2,
        // and any other language gives -1; the switch then maps 1 to "es", 2 to "pt", and 0 or -1
        // to "en".
        int langIndex = (language.hashCode() == 3241 && language.equals("en")) ? 0 : (language.hashCode() == 3246 && language.equals("es")) ? 1 : (language.hashCode() == 3588 && language.equals("pt")) ? 2 : -1;
        String stringkey;
        switch (langIndex) {
            case 1:
                stringkey = "es";
                break;
            case 2:
                stringkey = "pt";
                break;
            default:
                stringkey = "en";
                break;
        }

        // stringkey is only the fallback passed to getString; a stored "userlanguage" value takes
        // its place.
        final String userLanguage = getPrefs(activity).getString("userlanguage", stringkey);

        // Ticks every 1000 ms over SPLASH_TIMEOUT_MS, 4000 ms.
        countdown = new CountDownTimer(SPLASH_TIMEOUT_MS, 1000) {
            public void onTick(long millisUntilFinished) {
                if (loadingView == null) {
                    try {
                        loadingView = (TextView) activity.findViewById(R.id.loadingAds);
                    } catch (Exception ex) {
                    }
                }
                boolean hasInternet = NetworkUtils.isConnected(activity);
                // Offline, the text is hidden, but the timer keeps running and onFinish still
                // decides.
                if (!hasInternet && loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
                // Integer division: 3999 ms left shows 3, and any tick under 1000 ms gives 0,
                // which clears the text.
                int seconds = (int) millisUntilFinished / 1000;
                if (seconds != 0) {
                    String suffix;
                    // " seconds" for "en", " segundos" for "es" and "pt", and the fallback suffix
                    // for any other stored value.
                    switch (userLanguage.hashCode()) {
                        case 3241:
                            if (userLanguage.equals("en")) {
                                suffix = " seconds";
                                break;
                            }
                            suffix = " secconds";
                            break;
                        case 3246:
                            if (userLanguage.equals("es")) {
                                suffix = " segundos";
                                break;
                            }
                            suffix = " secconds";
                            break;
                        case 3588:
                            if (userLanguage.equals("pt")) {
                                suffix = " segundos";
                                break;
                            }
                            suffix = " secconds";
                            break;
                        default:
                            suffix = " secconds";
                            break;
                    }

                    if (loadingView != null) {
                        loadingView.setText(seconds + suffix);
                    }
                } else {
                    if (loadingView != null) {
                        loadingView.setText("");
                    }
                }
            }

            public void onFinish() {
                if (loadingView != null) {
                    loadingView.setText("");
                }
                try {
                    if (countdown != null) {
                        countdown.cancel();
                    }
                } catch (Exception ex) {
                }
                try {
                    // The ad is checked once, here; one that loads after the countdown ends is not
                    // shown by this timer.
                    if(interstitialAd != null && interstitialAd.isAdLoaded()) {
                        // The layout is swapped before the ad covers it; closing the ad then goes
                        // through the listener's dismissal path.
                        activity.setContentView(R.layout.black_screen);
                        interstitialAd.show();
                    } else {
                        // Not loaded: finish and open pendingIntent if set, else targetClass.
                        activity.finish();
                        openTarget(activity, pendingIntent, targetClass);
                    }
                } catch (Exception ex) {
                    // A throw while showing takes the same route as an ad that never loaded.
                    activity.finish();
                    openTarget(activity, pendingIntent, targetClass);
                }
            }
        }.start();
    }
}
