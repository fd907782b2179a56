/*
 * Places Google Mobile Ads banners, medium rectangles, native ads and interstitials into the
 * owning activity, and hands off to AdRotator when a load fails. Each show method builds its view
 * or loader, attaches listeners and sends the request. The listeners keep a per-format error
 * counter and the NEXT_COMPANY preference in step. An interstitial is shown after a four-second
 * on-screen countdown. When it is dismissed or fails to show, when its load hits a network error,
 * or when failures pass the limit, the activity finishes and the destination intent or class
 * opens. InterstitialLoadListener and InterstitialContentCallback read and write interstitialAd,
 * activity and countDownTimer here.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.peldafen.bibliasagrada.jfa.R;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.share.ActivityNavigator;
import app.share.DisplayUtils;
import app.share.NetworkUtils;

import app.config.AdUnitIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdManager extends AdProvider
{

    /**
     * Holds the loaded interstitial. It is package-visible so InterstitialLoadListener and
     * InterstitialContentCallback can set and clear it. It is nulled when the ad shows or when a
     * load fails.
     */
    InterstitialAd interstitialAd;
    Activity activity;
    /**
     * Optional waiting dialog, set only by showInterstitialWithDialog. It is dismissed once the
     * interstitial shows or its load fails.
     */
    private AlertDialog dialog;
    /**
     * Destination intent, set only by showInterstitialWithDialog. When non-null, the dismissal and
     * rotation paths here use it instead of the activity class.
     */
    private Intent intent;
    /**
     * The countdown started when an interstitial loads. A later non-network load failure cancels
     * it.
     */
    CountDownTimer countDownTimer;
    /**
     * The R.id.loadingAds view that shows the seconds left. It can stay null if the layout has no
     * such view, so each use below is null-checked.
     */
    private TextView loadingText;
    /**
     * Destination class kept for the countdown's onFinish, which has no other way to reach the
     * caller's class.
     */
    private Class targetClass;


    /**
     * An instance made this way has a null activity, and every ad method here dereferences
     * activity.
     */
    private AdManager()
    {
    }

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Has no body and throws nothing; the show methods request the ads.
     */
    @Override
    public void loadAds() throws AdFlowException {
    }

    /**
     * Converts the display width from pixels to density-independent pixels for an anchored
     * adaptive banner in the current orientation. For example, 1080 px at density 2.75 gives (int)
     * 392.7 = 392 dp.
     */
    private AdSize createAdSize()
    {
        Display display = DisplayUtils.getDisplay(activity);

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int adWidth = (int)(metrics.widthPixels / metrics.density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    @Override
    public void showBanner()
    {

        // Starts SDK initialization with an empty callback, so the request below is sent without
        // waiting for initialization to finish.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // The ad view is appended to the R.id.adView container. The listener hides the container
        // on failure and shows it on success.
        final LinearLayout adContainer = activity.findViewById(R.id.adView);

        // Create a new ad view.

        AdView adView = new AdView(activity);
        adView.setAdUnitId(AdUnitIds.bannerId(activity));
        adContainer.addView(adView);

        boolean showNotRelevantAds = getPrefs(activity).getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
        final String npa = showNotRelevantAds ? "0" : "1";
        final Bundle extras = new Bundle();
        extras.putString("npa", npa);
        // Registers the listed test device ids in the process-wide MobileAds request
        // configuration. The other methods repeat the same list.
        List<String> testDeviceIds = new ArrayList<>() ;
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("F111C0A6BADF5843DADF9A2857511947");
        testDeviceIds.add("63C5246E6555475C7192DC770177C500");
        testDeviceIds.add("554F55313C3407482C972B811F27A846");
        testDeviceIds.add("49BAF01A088DFF00A8E233AAA869C276");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // Set the adSize in the new AdView.
        adView.setAdSize(createAdSize());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // Hides the container for every error, so a failed slot takes no space.
                adContainer.setVisibility(View.GONE);


                int banerError = getPrefs(activity).getInt("Medium_Banner_Error", 0);

                // A network error or a null error leaves the counter alone and nothing more
                // happens. Any other error raises the count. From 0 it becomes 1, NEXT_COMPANY is
                // set and AdRotator.rotateBanner tries another provider. From 4 it becomes 5, is
                // reset to 0, and no rotation happens, which ends the chain.
                if(loadAdError!=null && loadAdError.getCode()!=AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    banerError++;
                    getPrefs(activity).putInt("Medium_Banner_Error", banerError);
                    if(banerError>4){
                        getPrefs(activity).putInt("Medium_Banner_Error", 0);
                    }else{
                        getPrefs(activity).putInt("NEXT_COMPANY", AdRotator.FACEBOOK_ID);
                        AdRotator smallBaner=new AdRotator(activity);
                        smallBaner.rotateBanner();
                    }

                }
            }
            @Override
            public void onAdLoaded() {
                // A success shows the container and clears both the counter and NEXT_COMPANY, so
                // counting starts from zero on the next failure.
                adContainer.setVisibility(View.VISIBLE);
                getPrefs(activity).putInt("Medium_Banner_Error",0);
                getPrefs(activity).putInt("NEXT_COMPANY",0);
            }
            @Override
            public void onAdClicked(){
            }
            @Override
            public void onAdOpened(){
            }
        });
        // Records ADMOB_ID under AdRotator's banner provider key before the request goes out.
        getPrefs(activity).putInt(AdRotator.BANNER_PROVIDER_KEY, AdRotator.ADMOB_ID);
        boolean showNotRelevantAds2 = getPrefs(activity).getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
        final Bundle extras2 = new Bundle();
        final String npa2 = showNotRelevantAds2 ? "1" : "0";
        extras2.putString("npa", npa2);
        // Carries the npa value derived from SHOW_NOT_RELEVANTS_ADS as network extras for the
        // AdMob adapter.
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras2)
                .build();
        adView.loadAd(adRequest);


    }

    /**
     * Follows the same flow as showBanner, but uses the fixed medium rectangle size and its own
     * Medium_Rectangle_Error counter. A failure under the limit rotates through
     * rotateMediumRectangle.
     */
    @Override
    public void showMediumRectangle(){

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        final LinearLayout adContainer = activity.findViewById(R.id.adView);
        // Centres the ad and pads the container in raw pixels: 50 on the left and right, 110 at
        // the bottom.
        adContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        adContainer.setPadding(50,0,50,110);

        // Create a new ad view.

        AdView adView = new AdView(activity);
        adView.setAdUnitId(AdUnitIds.bannerId(activity));
        adContainer.addView(adView);

        boolean showNotRelevantAds = getPrefs(activity).getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
        final String npa = showNotRelevantAds ? "0" : "1";
        final Bundle extras = new Bundle();
        extras.putString("npa", npa);
        List<String> testDeviceIds = new ArrayList<>() ;
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("F111C0A6BADF5843DADF9A2857511947");
        testDeviceIds.add("63C5246E6555475C7192DC770177C500");
        testDeviceIds.add("554F55313C3407482C972B811F27A846");
        testDeviceIds.add("49BAF01A088DFF00A8E233AAA869C276");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // Set the adSize in the new AdView.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                adContainer.setVisibility(View.GONE);


                // onFallback's native listener uses this same counter, so failures of both formats
                // add up toward the same limit.
                int medium_rectangle = getPrefs(activity).getInt("Medium_Rectangle_Error", 0);
                if(loadAdError!=null && loadAdError.getCode()!=AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    medium_rectangle++;
                    getPrefs(activity).putInt("Medium_Rectangle_Error", medium_rectangle);
                    if(medium_rectangle>4){
                        getPrefs(activity).putInt("Medium_Rectangle_Error", 0);
                    }else{
                        getPrefs(activity).putInt("NEXT_COMPANY", AdRotator.FACEBOOK_ID);
                        AdRotator smallBaner=new AdRotator(activity);
                        smallBaner.rotateMediumRectangle();
                    }

                }
            }
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
                getPrefs(activity).putInt("Medium_Rectangle_Error",0);
                getPrefs(activity).putInt("NEXT_COMPANY",0);
            }
            @Override
            public void onAdClicked(){
            }
            @Override
            public void onAdOpened(){
            }
        });
        // Records ADMOB_ID under AdRotator's medium rectangle provider key.
        getPrefs(activity).putInt(AdRotator.MEDIUM_RECTANGLE_PROVIDER_KEY, AdRotator.ADMOB_ID);
        boolean showNotRelevantAds2 = getPrefs(activity).getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
        final Bundle extras2 = new Bundle();
        final String npa2 = showNotRelevantAds2 ? "1" : "0";
        extras2.putString("npa", npa2);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras2)
                .build();
        adView.loadAd(adRequest);
    }




    /**
     * Loads a native ad into the template view.
     *
     * @param color call-to-action background color
     */
    @Override
    public void onFallback(final int color)
    {
        super.onFallback(color);
        /*-----------------------------------------------------------------------
        |  Create the Native Ad Listener.
        *-----------------------------------------------------------------------*/
        List<String> testDeviceIds = new ArrayList<>() ;
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("F111C0A6BADF5843DADF9A2857511947");
        testDeviceIds.add("63C5246E6555475C7192DC770177C500");
        testDeviceIds.add("554F55313C3407482C972B811F27A846");
        testDeviceIds.add("49BAF01A088DFF00A8E233AAA869C276");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // The test configuration is set before initialize runs here, and no completion listener is
        // passed.
        MobileAds.initialize(activity);

        getPrefs(activity).getString("ADMOB_NATIVE","ca-app-pub-0000000000000000/0000000000");
        // The loader chains a native-ad listener that renders the ad, an AdListener that handles
        // failures, and default NativeAdOptions.
        AdLoader adLoader = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener()
                {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd)
                    {

                        // The call-to-action button gets the caller's color as its background and
                        // white text.
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                                .withCallToActionBackgroundColor(new ColorDrawable(color))
                                .withCallToActionTypefaceColor(Color.WHITE).build();

                        // The template is looked up on each load and made visible only once an ad
                        // has arrived.
                        TemplateView template = activity.findViewById(R.id.my_template);
                        template.setVisibility(View.VISIBLE);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);

                    }
                })
                .withAdListener(new AdListener()
                {
                    @Override public void onAdFailedToLoad(LoadAdError error)
                    {
                        // Uses the medium rectangle counter and limit. Unlike the banner
                        // listeners, a network error or null error does not give up: it falls back
                        // to a medium rectangle banner through showMediumRectangle.
                        int medium_rectangle = getPrefs(activity).getInt("Medium_Rectangle_Error", 0);
                        if(error!=null && error.getCode()!=AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            medium_rectangle++;
                            getPrefs(activity).putInt("Medium_Rectangle_Error", medium_rectangle);
                            if(medium_rectangle>4){
                                getPrefs(activity).putInt("Medium_Rectangle_Error", 0);
                            }else{
                                getPrefs(activity).putInt("NEXT_COMPANY", AdRotator.FACEBOOK_ID);
                                AdRotator smallBaner=new AdRotator(activity);
                                smallBaner.rotateMediumRectangle();
                            }
                        }else{
                            showMediumRectangle();
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        boolean showNotRelevantAds2 = getPrefs(activity).getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
        final Bundle extras2 = new Bundle();
        final String npa2 = showNotRelevantAds2 ? "1" : "0";
        extras2.putString("npa", npa2);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras2)
                .build();

        // The request goes out only after the loader is fully built with its listeners.
        adLoader.loadAd(adRequest);
    }


    /**
     * Follows the same flow as showBanner, adaptive size included, but counts failures in
     * Small_Banner_Error. Rotation still uses rotateBanner and the banner provider key.
     */
    @Override
    public void showSmallBanner(){

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        final LinearLayout adContainer = activity.findViewById(R.id.adView);

        // Create a new ad view.

        AdView adView = new AdView(activity);
        adView.setAdUnitId(AdUnitIds.bannerId(activity));
        adContainer.addView(adView);

        boolean showNotRelevantAds = getPrefs(activity).getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
        final String npa = showNotRelevantAds ? "0" : "1";
        final Bundle extras = new Bundle();
        extras.putString("npa", npa);

        List<String> testDeviceIds = new ArrayList<>() ;
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("F111C0A6BADF5843DADF9A2857511947");
        testDeviceIds.add("63C5246E6555475C7192DC770177C500");
        testDeviceIds.add("554F55313C3407482C972B811F27A846");
        testDeviceIds.add("49BAF01A088DFF00A8E233AAA869C276");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // Set the adSize in the new AdView.
        adView.setAdSize(createAdSize());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                adContainer.setVisibility(View.GONE);


                int small_banner = getPrefs(activity).getInt("Small_Banner_Error", 0);
                if(loadAdError!=null && loadAdError.getCode()!=AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    small_banner++;
                    getPrefs(activity).putInt("Small_Banner_Error", small_banner);
                    if(small_banner>4){
                        getPrefs(activity).putInt("Small_Banner_Error", 0);
                    }else{
                        getPrefs(activity).putInt("NEXT_COMPANY", AdRotator.FACEBOOK_ID);
                        AdRotator smallBaner=new AdRotator(activity);
                        smallBaner.rotateBanner();
                    }

                }
            }
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
                getPrefs(activity).putInt("Small_Banner_Error",0);
                getPrefs(activity).putInt("NEXT_COMPANY", 0);
            }
            @Override
            public void onAdClicked(){
            }
            @Override
            public void onAdOpened(){
            }
        });
        getPrefs(activity).putInt(AdRotator.BANNER_PROVIDER_KEY, AdRotator.ADMOB_ID);

        boolean showNotRelevantAds2 = getPrefs(activity).getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
        final Bundle extras2 = new Bundle();
        final String npa2 = showNotRelevantAds2 ? "1" : "0";
        extras2.putString("npa", npa2);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras2)
                .build();


        adView.loadAd(adRequest);



    }
    /**
     * Loads an interstitial and handles it with inline callbacks: show after the countdown, then
     * open appActivity. It does not set dialog or intent, so values from an earlier
     * showInterstitialWithDialog on this instance still apply.
     */
    @Override
    public void showInterstitial(Class appActivity){
        // Kept so the countdown's onFinish can reach the destination if showing fails.
        this.targetClass=appActivity;
        AdRequest adRequest;
        boolean showNotRelevantAds = getPrefs(activity).getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
        final Bundle extras = new Bundle();
        final String npa = showNotRelevantAds ? "1" : "0";
        extras.putString("npa", npa);
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // The load runs asynchronously, so the rest of this method runs before either callback.
        InterstitialAd.load(activity, AdUnitIds.interstitialId(activity), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull final InterstitialAd iAd) {
                        interstitialAd = iAd;
                        // The countdown shows the ad only when it finishes, so the content
                        // callback set below is in place before show is called.
                        startCountdownThenShow(interstitialAd);
                        // A successful load clears the interstitial failure counter and
                        // NEXT_COMPANY.
                        getPrefs(activity).putInt("Intersttial_Error", 0);
                        getPrefs(activity).putInt("NEXT_COMPANY", 0);
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // After the ad closes, the destination opens and this
                                        // activity finishes, so it leaves the back stack.
                                        if(intent!=null) {
                                            ActivityNavigator.openIntent(activity, intent);
                                        }else{
                                            ActivityNavigator.openActivity(activity, appActivity);
                                        }
                                        activity.finish();

                                    }
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Drops the ad reference as soon as it shows, then closes
                                        // the dialog; any exception from dismiss is ignored.
                                        interstitialAd = null;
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
                                    }
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Goes on as a shown and then dismissed ad does.
                                        onAdShowedFullScreenContent();
                                        onAdDismissedFullScreenContent();
                                    }
                                });

                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Drops any ad still held from an earlier load.
                        interstitialAd = null;
                        super.onAdFailedToLoad(loadAdError);

                        // Closes the waiting dialog before the rotation or navigation that
                        // follows.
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

                        // The counter is reset to 0 and then overwritten with the incremented
                        // value, so the net effect is a plus one. Network errors go straight on to
                        // the destination.
                        int fulscreenError=getPrefs(activity).getInt("Intersttial_Error",0);
                        if(loadAdError!=null && loadAdError.getCode()!=AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            getPrefs(activity).putInt("Intersttial_Error", 0);
                            getPrefs(activity).putInt("NEXT_COMPANY", AdRotator.FACEBOOK_ID);
                            fulscreenError++;
                            getPrefs(activity).putInt("Intersttial_Error", fulscreenError);
                            // Stops a countdown left running from an earlier load so its onFinish
                            // cannot also act.
                            if(countDownTimer!=null){
                                countDownTimer.cancel();
                            }
                            // When the counter passes 4 (4 read, 5 stored), the chain stops: the
                            // activity finishes and the destination opens directly. The counter
                            // stays above 4 until a load succeeds, so later failures also skip
                            // rotation. Below the limit, AdRotator retries with the variant that
                            // carries the intent, the dialog, or neither.
                            if(fulscreenError>4){
                                activity.finish();
                                if(intent!=null) {
                                    ActivityNavigator.openIntent(activity, intent);
                                }else{
                                    ActivityNavigator.openActivity(activity, appActivity);
                                }
                            }else {
                                AdRotator fullScreen = null;
                                if (intent != null) {
                                    fullScreen = new AdRotator(activity);
                                    fullScreen.rotateInterstitialWithIntent(activity, appActivity, dialog, intent);
                                } else {
                                    if (dialog != null) {
                                        fullScreen = new AdRotator(activity);
                                        fullScreen.rotateInterstitialWithDialog(activity, appActivity, dialog);
                                    } else {
                                        fullScreen = new AdRotator(activity);
                                        fullScreen.rotateInterstitial(activity, appActivity);
                                    }
                                }
                            }
                        }else{
                            // A network error or null error skips the counter and rotation and
                            // goes straight to the destination.
                            activity.finish();
                            openTarget(activity, intent, appActivity);
                        }

                    }
                });
        boolean showNotRelevantAds2 = getPrefs(activity).getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
        final Bundle extras2 = new Bundle();
        final String npa2 = showNotRelevantAds2 ? "0" : "1";
        extras2.putString("npa", npa2);
        List<String> testDeviceIds = new ArrayList<>() ;
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("F111C0A6BADF5843DADF9A2857511947");
        testDeviceIds.add("63C5246E6555475C7192DC770177C500");
        testDeviceIds.add("554F55313C3407482C972B811F27A846");
        testDeviceIds.add("49BAF01A088DFF00A8E233AAA869C276");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // Records ADMOB_ID under AdRotator's interstitial provider key. This runs right after the
        // load is issued, before its callbacks.
        getPrefs(activity).putInt(AdRotator.INTERSTITIAL_PROVIDER_KEY, AdRotator.ADMOB_ID);

    }

    /**
     * Stores dialog and intent on this instance for the countdown's fallback. It passes them, with
     * appActivity, to an InterstitialLoadListener that runs the same load, show and rotation logic
     * as showInterstitial's inline callbacks.
     */
    @Override
    public void showInterstitialWithDialog(Class appActivity, AlertDialog mdialog, Intent intent){
        this.targetClass=appActivity;
        this.dialog=mdialog;
        this.intent=intent;
        AdRequest adRequest;
        boolean showNotRelevantAds = getPrefs(activity).getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
        final Bundle extras = new Bundle();
        final String npa = showNotRelevantAds ? "1" : "0";
        extras.putString("npa", npa);
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        InterstitialAd.load(activity, AdUnitIds.interstitialId(activity), adRequest,
                new InterstitialLoadListener(this, intent, appActivity, mdialog));
        boolean showNotRelevantAds2 = getPrefs(activity).getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
        final Bundle extras2 = new Bundle();
        final String npa2 = showNotRelevantAds2 ? "0" : "1";
        extras2.putString("npa", npa2);
        List<String> testDeviceIds = new ArrayList<>() ;
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("F111C0A6BADF5843DADF9A2857511947");
        testDeviceIds.add("63C5246E6555475C7192DC770177C500");
        testDeviceIds.add("554F55313C3407482C972B811F27A846");
        testDeviceIds.add("49BAF01A088DFF00A8E233AAA869C276");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        getPrefs(activity).putInt(AdRotator.INTERSTITIAL_PROVIDER_KEY, AdRotator.ADMOB_ID);

    }

    /**
     * Counts down four seconds in R.id.loadingAds, then shows the interstitial over a black layout
     * or, failing that, opens the destination.
     */
    final void startCountdownThenShow(final InterstitialAd ad) {
        loadingText = activity.findViewById(R.id.loadingAds);

        String deflanguage;
        // The text language defaults from the device locale: pt and es map to themselves and
        // anything else to en. A stored userlanguage preference overrides it.
        switch(Locale.getDefault().getLanguage()) {
            case "pt":
                deflanguage="pt";
                break;
            case "es":
                deflanguage="es";
                break;
            default:
                deflanguage="en";
        }
        final String userLanguage=getPrefs(activity).getString("userlanguage",deflanguage);
        // Runs four seconds in all, with a tick every second.
        countDownTimer = new CountDownTimer(4 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Retries the lookup on each tick in case the view was not present when the
                // countdown began.
                if (loadingText == null) {
                    try
                    {
                        loadingText = activity.findViewById(R.id.loadingAds);
                    }
                    catch(Exception e)
                    {

                    }

                }
                // With no network the text is hidden, but the timer keeps running and the ad is
                // still attempted.
                if (!NetworkUtils.isNetworkAvailable(activity)&&loadingText!=null) {
                    loadingText.setVisibility(View.INVISIBLE);

                }

                // The cast applies before the division. For example, 2950 ms left gives 2950 /
                // 1000 = 2, shown as 2 seconds for en or 2 segundos for pt and es. Any other
                // stored language keeps the suffix set before the switch.
                int timeLeftInSeconds = (int) millisUntilFinished / 1000;
                if (timeLeftInSeconds != 0) {
                    String segundos=" secconds";
                    switch(userLanguage) {
                        case "pt":
                        case "es":
                            segundos=" segundos";
                            break;
                        case "en":
                           segundos=" seconds";
                            break;

                    }
                    if (loadingText != null) {
                        loadingText.setText(timeLeftInSeconds + segundos);
                    }

                } else {
                    // A tick under one second clears the text instead of showing 0.
                    if (loadingText != null) {
                        loadingText.setText("");
                    }
                }

            }

            @Override
            public void onFinish() {
                if(countDownTimer!=null){
                    try
                    {
                        countDownTimer.cancel();
                    }
                    catch(Exception e)
                    {

                    }
                }
                // Clears the text so no stale count stays on screen behind the ad.
                if (loadingText != null) {
                    loadingText.setText("");
                }
                  try {
                      // Only the ad argument is null-checked; the ad shown is the interstitialAd
                      // field. The activity content is first replaced with R.layout.black_screen.
                      if(ad!=null) {
                          activity.setContentView(R.layout.black_screen);
                          interstitialAd.show(activity);
                      }else{
                          activity.finish();
                          openTarget(activity, intent, targetClass);
                      }
                   } catch(Exception e) {
                      // Any exception while swapping the layout or showing finishes the activity
                      // and opens the destination, as a null ad does.
                      activity.finish();
                      openTarget(activity, intent, targetClass);
                   }


            }
        };
        countDownTimer.start();
    }
}
