/*
 * Shows a splash screen with a five-second countdown while an interstitial ad loads. When the
 * countdown ends, it shows the ad if one is ready and no load is pending; otherwise it opens
 * DashboardActivity. The timerRunning and remainingMillis fields let onPause cancel the timer and
 * onResume restart it with the time that was left. adLoading is set when loadAdAndStartTimer
 * starts a load and is cleared by both load callbacks. After the ad is dismissed or fails to show,
 * the ad is cleared and the dashboard opens. Back presses are ignored.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.peldafen.bibliasagrada.jfa.R;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.config.AdUnitIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SplashActivity extends BaseAppCompatActivity {

    private final static String LOG_TAG = "SplashActivity";
    /**
     * The countdown runs for 5000 ms, shown as 5 down to 1 seconds.
     */
    private static final long SPLASH_DELAY_MS = 5000;

    private AdManagerInterstitialAd interstitialAd;
    private CountDownTimer countDownTimer;
    private long remainingMillis;
    private boolean timerRunning;
    private boolean adLoading;

    private void buildCountdownTimer(long millis) {
        // Cancelling the old timer first ensures only one countdown is ever ticking.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        final TextView waitView = findViewById(R.id.wait);
        final TextView loadingAdsView = findViewById(R.id.loadingAds);

        // Ticks every 50 ms so the seconds label updates promptly.
        countDownTimer = new CountDownTimer(millis, 50) {
            @Override
            public void onFinish() {
                // Clearing timerRunning stops onResume from restarting a finished countdown.
                timerRunning = false;
                if (loadingAdsView != null && waitView != null) {
                    loadingAdsView.setText("");
                    waitView.setText("");
                }
                // The ad is shown only if it is loaded and no load is in progress; the dashboard
                // then opens from the ad's dismiss or show-failure callback instead.
                if (!adLoading && interstitialAd != null) {
                    interstitialAd.show(SplashActivity.this);
                    return;
                }
                openDashboard();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Saved on each tick so a resumed countdown continues from where it paused.
                remainingMillis = millisUntilFinished;
                String locale = Locale.getDefault().getLanguage();
                String messageLocale = "";
                // Any language other than Portuguese or Spanish falls back to English.
                switch (locale) {
                    case "pt":
                        messageLocale = "pt";
                        break;
                    case "es":
                        messageLocale = "es";
                        break;
                    case "en":
                    default:
                        messageLocale = "en";
                        break;
                }
                String format = "x seconds";
                switch (messageLocale) {
                    case "pt":
                    case "es":
                        format = "x segundos";
                        break;
                    default:
                        break;
                }
                // Rounds up to whole seconds: 4321 ms gives 4321/1000 + 1 = 5, so the label reads
                // "5 seconds" or "5 segundos".
                String text = format.replace("x", "" + ((millisUntilFinished / 1000) + 1));

                if (loadingAdsView != null) {
                    loadingAdsView.setText(text);
                }
            }
        };
    }

    private void openDashboard() {
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
    }

    private void startCountdown(long millis) {
        timerRunning = true;
        // Sets the running state before building the timer so a pause right after start can resume
        // it.
        remainingMillis = millis;
        buildCountdownTimer(remainingMillis);
        countDownTimer.start();
    }

    /**
     * Shows an already loaded ad immediately; otherwise it starts a load and a new countdown.
     */
    private void showAdOrContinue() {
        if (interstitialAd != null) {
            interstitialAd.show(SplashActivity.this);
            return;
        }
        loadAdAndStartTimer();
    }

    private void loadAdAndStartTimer() {
        // adLoading ensures this method does not start a second load while one is pending; the
        // countdown restarts either way.
        if (!adLoading) {
            adLoading = true;
            loadInterstitialAd();
        }
        startCountdown(SPLASH_DELAY_MS);
    }

    public void loadInterstitialAd() {
        String showNonPersonalizedAdsKey = "SHOW_NOT_RELEVANTS_ADS";
        boolean showNonPersonalizedAds = getPreferences().getBoolean(showNonPersonalizedAdsKey, false);

        Bundle extras = new Bundle();
        // The "npa" extra set to "1" asks for non-personalized ads, and "0" allows personalized
        // ones.
        String npa = showNonPersonalizedAds ? "1" : "0";
        extras.putString("npa", npa);

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
            .build();

        /* TEST DEVICES || STARTS */
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("F111C0A6BADF5843DADF9A2857511947");
        testDeviceIds.add("63C5246E6555475C7192DC770177C500");
        testDeviceIds.add("554F55313C3407482C972B811F27A846");
        testDeviceIds.add("49BAF01A088DFF00A8E233AAA869C276");

        // Registers the listed devices as test devices for every later ad request in the app, not
        // just this one.
        RequestConfiguration configuration =
            new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        /* TEST DEVICES ||  ENDS */

        AdManagerInterstitialAd.load(this, AdUnitIds.getInterstitialAdUnitId(this), adRequest,
            new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                    // Clears the pending flag so the countdown's onFinish may show this ad.
                    adLoading = false;
                    SplashActivity.this.interstitialAd = interstitialAd;
                    Log.i(LOG_TAG, "onAdLoaded");
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d("TAG", "The ad was dismissed.");
                            // Dropping the reference prevents the same ad from being shown again.
                            SplashActivity.this.interstitialAd = null;
                            openDashboard();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d("TAG", "The ad failed to show.");
                            // The ad is cleared and the dashboard opened, as after a dismissed ad.
                            SplashActivity.this.interstitialAd = null;
                            openDashboard();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.d("TAG", "The ad was shown.");
                            // Replaces the splash layout with a black screen behind the ad, so the
                            // countdown views are no longer displayed.
                            setContentView(R.layout.black_screen);
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.i(LOG_TAG, loadAdError.getMessage());
                    // With no ad, onFinish opens the dashboard directly.
                    interstitialAd = null;
                    adLoading = false;
                    String error =
                        String.format("domain: %s, code: %d, message: %s",
                            loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                }
            });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Starts SDK initialization with an empty listener; ad loading does not wait for it to
        // complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadInterstitialAd();
        // Always starts the countdown, so countDownTimer exists before onPause can run.
        loadAdAndStartTimer();
    }

    @Override
    public void onPause() {
        countDownTimer.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timerRunning) {
            // Rebuilds the timer with the saved remaining time, because a cancelled CountDownTimer
            // does not resume.
            startCountdown(remainingMillis);
        }
    }

    /**
     * Left empty so the splash cannot be skipped with the back button.
     */
    @Override
    public void onBackPressed() {
        // DO NOTHING
    }
}
