/*
 * Chooses which network, AdMob or Facebook, serves each banner, medium rectangle and interstitial
 * request, and forwards fixed-network requests straight to AdManager. The rotate methods go
 * through provider() and pickCompany, which reads one share string via loadFrequencies, advances
 * per-format, per-network counters and returns a network id. A positive "NEXT_COMPANY" preference,
 * which FacebookAdProvider writes after a failed load, overrides that choice until a later success
 * writes 0. Counters, shares and overrides live in the PreferenceStore, not in fields.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import app.share.PreferenceStore;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class AdRotator {

    /**
     * Network ids used throughout: the values stored under the provider keys and "NEXT_COMPANY",
     * the keys of the frequency map, and what pickCompany returns.
     */
    public static final int FACEBOOK_ID = 2;
    public static final int ADMOB_ID = 1;
    /**
     * Preference holding the share string parsed by loadFrequencies; one string applies to all
     * three formats.
     */
    public static final String COMPANIES_FREQUENCY_KEY = "AD_COMPANIES_FREQUENCY";
    /**
     * These three keys name a format for pickCompany and are also the preference keys under which
     * a provider records the network it last loaded for that format.
     */
    public static final String INTERSTITIAL_PROVIDER_KEY = "ADS_PROVIDER_INTERSTITIAL";
    public static final String BANNER_PROVIDER_KEY = "ADS_PROVIDER_BANNER";
    public static final String MEDIUM_RECTANGLE_PROVIDER_KEY = "ADS_PROVIDER_MEDIUM_RECTANGLE";
    public static final String ADMOB_BANNER_KEY = "ADMOB_BANNER";
    public static final String FACEBOOK_BANNER_KEY = "FACEBOOK_BANNER";
    public static final String ADMOB_INTERSTITIAL_KEY = "ADMOB_INTERSTITIAL";
    public static final String FACEBOOK_INTERSTITIAL_KEY = "FACEBOOK_INTERSTITIAL";
    public static final String ADMOB_MEDIUM_RECTANGLE_KEY = "ADMOB_MEDIUM_RECTANGLE";
    public static final String FACEBOOK_MEDIUM_RECTANGLE_KEY = "FACEBOOK_MEDIUM_RECTANGLE";
    /**
     * Picks made in the current cycle, kept per format and per network; pickCompany sets both
     * counts of a format back to 0 once each has reached its network's frequency.
     */
    public static final String ADMOB_BANNER_COUNT_KEY = "ADMOB_BANNER_COUNT";
    public static final String FACEBOOK_BANNER_COUNT_KEY = "FACEBOOK_BANNER_COUNT";
    public static final String ADMOB_INTERSTITIAL_COUNT_KEY = "ADMOB_INTERSTITIAL_COUNT";
    public static final String FACEBOOK_INTERSTITIAL_COUNT_KEY = "FACEBOOK_INTERSTITIAL_COUNT";
    public static final String ADMOB_MEDIUM_RECTANGLE_COUNT_KEY = "ADMOB_MEDIUM_RECTANGLE_COUNT";
    public static final String FACEBOOK_MEDIUM_RECTANGLE_COUNT_KEY = "FACEBOOK_MEDIUM_RECTANGLE_COUNT";
    /**
     * Built on first use by getPrefs from activity.
     */
    private PreferenceStore prefs;
    private Activity activity;

    private AdRotator() {}

    /**
     * Returns 1 or 2 for a known format key and 0 for any other. The three format branches run the
     * same steps on their own pair of counters: close a finished cycle, pick the network whose
     * turn it is, store its count plus one, and return that network unless "NEXT_COMPANY" holds a
     * positive id, which then wins.
     */
    private int pickCompany(String provider) {
        int company = FACEBOOK_ID;
        try {
            Map<Integer, Integer> frequencies = loadFrequencies();
            if (provider.equals(BANNER_PROVIDER_KEY)) {
                int admobBannerCount = getPrefs().getInt(ADMOB_BANNER_COUNT_KEY, 0);
                int facebookBannerCount = getPrefs().getInt(FACEBOOK_BANNER_COUNT_KEY, 0);
                int admobFrequency = frequencies.get(ADMOB_ID);
                int facebookFrequency = frequencies.get(FACEBOOK_ID);
                // A cycle ends only when both networks have used up their slots; with F=1, A=1 and
                // counts 1 and 1, both counts are written back as 0 before this pick.
                if (admobBannerCount >= admobFrequency && facebookBannerCount >= facebookFrequency) {
                    admobBannerCount = 0;
                    facebookBannerCount = 0;
                    getPrefs().putInt(FACEBOOK_BANNER_COUNT_KEY, admobBannerCount);
                    getPrefs().putInt(ADMOB_BANNER_COUNT_KEY, facebookBannerCount);
                }
                // The network with the higher frequency fills the rest of the cycle after the
                // other network takes its slots. Example with A=3, F=1: Facebook, AdMob,
                // AdMob, AdMob, then reset.
                if (admobFrequency > facebookFrequency) {
                    if (facebookBannerCount < facebookFrequency) {
                        getPrefs().putInt(FACEBOOK_BANNER_COUNT_KEY, facebookBannerCount + 1);
                        // The override is read after the count was stored, so a forced pick still
                        // uses the rotation's slot: with A=3, F=1, fresh counts and
                        // NEXT_COMPANY=1, Facebook's count becomes 1 yet 1 is returned.
                        int nextCompany = getPrefs().getInt("NEXT_COMPANY", 0);
                        return nextCompany > 0 ? nextCompany : 2;
                    }
                    getPrefs().putInt(ADMOB_BANNER_COUNT_KEY, admobBannerCount + 1);
                    int nextCompany = getPrefs().getInt("NEXT_COMPANY", 0);
                    return nextCompany > 0 ? nextCompany : 1;
                }
                // With equal frequencies AdMob takes its slots first in each cycle; with F=1, A=1
                // the order is AdMob, Facebook, then reset.
                if (admobBannerCount < admobFrequency) {
                    getPrefs().putInt(ADMOB_BANNER_COUNT_KEY, admobBannerCount + 1);
                    int nextCompany = getPrefs().getInt("NEXT_COMPANY", 0);
                    return nextCompany > 0 ? nextCompany : 1;
                }
                getPrefs().putInt(FACEBOOK_BANNER_COUNT_KEY, facebookBannerCount + 1);
                int nextCompany = getPrefs().getInt("NEXT_COMPANY", 0);
                return nextCompany > 0 ? nextCompany : 2;
            }
            // Same steps as the banner branch, on the medium-rectangle counters.
            if (provider.equals(MEDIUM_RECTANGLE_PROVIDER_KEY)) {
                int admobBannerCount = getPrefs().getInt(ADMOB_MEDIUM_RECTANGLE_COUNT_KEY, 0);
                int facebookBannerCount = getPrefs().getInt(FACEBOOK_MEDIUM_RECTANGLE_COUNT_KEY, 0);
                int admobFrequency = frequencies.get(ADMOB_ID);
                int facebookFrequency = frequencies.get(FACEBOOK_ID);
                if (admobBannerCount >= admobFrequency && facebookBannerCount >= facebookFrequency) {
                    admobBannerCount = 0;
                    facebookBannerCount = 0;
                    getPrefs().putInt(FACEBOOK_MEDIUM_RECTANGLE_COUNT_KEY, admobBannerCount);
                    getPrefs().putInt(ADMOB_MEDIUM_RECTANGLE_COUNT_KEY, facebookBannerCount);
                }
                if (admobFrequency > facebookFrequency) {
                    if (facebookBannerCount < facebookFrequency) {
                        getPrefs().putInt(FACEBOOK_MEDIUM_RECTANGLE_COUNT_KEY, facebookBannerCount + 1);
                        int nextCompany = getPrefs().getInt("NEXT_COMPANY", 0);
                        return nextCompany > 0 ? nextCompany : 2;
                    }
                    getPrefs().putInt(ADMOB_MEDIUM_RECTANGLE_COUNT_KEY, admobBannerCount + 1);
                    int nextCompany = getPrefs().getInt("NEXT_COMPANY", 0);
                    return nextCompany > 0 ? nextCompany : 1;
                }
                if (admobBannerCount < admobFrequency) {
                    getPrefs().putInt(ADMOB_MEDIUM_RECTANGLE_COUNT_KEY, admobBannerCount + 1);
                    int nextCompany = getPrefs().getInt("NEXT_COMPANY", 0);
                    return nextCompany > 0 ? nextCompany : 1;
                }
                getPrefs().putInt(FACEBOOK_MEDIUM_RECTANGLE_COUNT_KEY, facebookBannerCount + 1);
                int nextCompany = getPrefs().getInt("NEXT_COMPANY", 0);
                return nextCompany > 0 ? nextCompany : 2;
            }
            // Same steps again, on the interstitial counters.
            if (provider.equals(INTERSTITIAL_PROVIDER_KEY)) {
                int admobInterstitialCount = getPrefs().getInt(ADMOB_INTERSTITIAL_COUNT_KEY, 0);
                int facebookInterstitialCount = getPrefs().getInt(FACEBOOK_INTERSTITIAL_COUNT_KEY, 0);
                int admobFrequency = frequencies.get(ADMOB_ID);
                int facebookFrequency = frequencies.get(FACEBOOK_ID);
                if (admobInterstitialCount >= admobFrequency && facebookInterstitialCount >= facebookFrequency) {
                    admobInterstitialCount = 0;
                    facebookInterstitialCount = 0;
                    getPrefs().putInt(FACEBOOK_INTERSTITIAL_COUNT_KEY, admobInterstitialCount);
                    getPrefs().putInt(ADMOB_INTERSTITIAL_COUNT_KEY, facebookInterstitialCount);
                }
                if (admobFrequency > facebookFrequency) {
                    if (facebookInterstitialCount < facebookFrequency) {
                        getPrefs().putInt(FACEBOOK_INTERSTITIAL_COUNT_KEY, facebookInterstitialCount + 1);
                        int nextCompany = getPrefs().getInt("NEXT_COMPANY", 0);
                        return nextCompany > 0 ? nextCompany : 2;
                    }
                    getPrefs().putInt(ADMOB_INTERSTITIAL_COUNT_KEY, admobInterstitialCount + 1);
                    int nextCompany = getPrefs().getInt("NEXT_COMPANY", 0);
                    return nextCompany > 0 ? nextCompany : 1;
                }
                if (admobInterstitialCount < admobFrequency) {
                    getPrefs().putInt(ADMOB_INTERSTITIAL_COUNT_KEY, admobInterstitialCount + 1);
                    int nextCompany = getPrefs().getInt("NEXT_COMPANY", 0);
                    return nextCompany > 0 ? nextCompany : 1;
                }
                getPrefs().putInt(FACEBOOK_INTERSTITIAL_COUNT_KEY, facebookInterstitialCount + 1);
                int nextCompany = getPrefs().getInt("NEXT_COMPANY", 0);
                return nextCompany > 0 ? nextCompany : 2;
            }
            // For an unknown format, 0 is not FACEBOOK_ID, so provider() builds an AdManager.
            return 0;
        } catch (Exception ex) {
            // Reached when a share is missing, since unboxing the null from frequencies.get
            // throws; a stored "F=2" alone has no AdMob entry. No counter has been written by
            // then. For every format this reads the network last recorded under the
            // medium-rectangle key and returns the other one: 2 gives 1, 1 gives 2 (also when
            // nothing is stored), any other value comes back as is.
            company = getPrefs().getInt(MEDIUM_RECTANGLE_PROVIDER_KEY, ADMOB_ID);
            return company == FACEBOOK_ID ? ADMOB_ID : (company == ADMOB_ID ? FACEBOOK_ID : company);
        }
    }

    private PreferenceStore getPrefs() {
        if(prefs == null) prefs = new PreferenceStore(activity);
        return prefs;
    }

    // Parses "X=n;Y=m" pairs, where "A" stands for AdMob and "F" for Facebook
    private Map<Integer, Integer> loadFrequencies() {
        Map<Integer, Integer> frequencies = new HashMap<>();
        // With no stored string both networks get a share of 1.
        String preferenceKey = this.getPrefs().getString(COMPANIES_FREQUENCY_KEY, "F=1;A=1");
        try {
            StringTokenizer tokens = new StringTokenizer(preferenceKey, ";");
            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();
                // A token without "=" makes indexOf return -1, so substring throws and the catch
                // below runs.
                String sigla = token.substring(0, token.indexOf("="));
                // Any prefix other than "A" or "F" maps to id 0, which pickCompany never reads; a
                // repeated letter keeps its last value.
                int companyId = 0;
                if (sigla != null && sigla.equals("A")) {
                    companyId = 1;
                }
                if (sigla != null && sigla.equals("F")) {
                    companyId = 2;
                }
                // A non-numeric share makes the Integer constructor throw NumberFormatException,
                // which also lands in the catch.
                frequencies.put(new Integer(companyId), new Integer(token.substring(token.indexOf("=") + 1, token.length())));
            }
        } catch (Exception ex) {
            // The catch writes 1 for both ids, so "A=3;F=x" ends as A=1, F=1. An empty string
            // yields no tokens and an empty map, not this fallback, so pickCompany then takes its
            // own catch.
            frequencies.put(1, 1);
            frequencies.put(2, 1);
        }
        return frequencies;
    }

    /**
     * The activity given here backs the PreferenceStore and every provider that showBanner, the
     * other non-interstitial show methods and the rotate methods build.
     */
    public AdRotator(Activity activity) {
        this.activity = activity;
    }

    /**
     * The show methods skip rotation and counters: each builds a fresh AdManager and calls its
     * matching method. FacebookAdProvider's error handlers use them to retry a failed Facebook
     * load.
     */
    public void showInterstitial(Activity context, final Class targetActivity) {
        new AdManager(context).showInterstitial(targetActivity);
    }

    /**
     * progressDialog is not passed on; this makes the same call as showInterstitial.
     */
    public void showInterstitialDialog(Activity context, final Class targetActivity, final AlertDialog progressDialog) {
        new AdManager(context).showInterstitial(targetActivity);
    }

    /**
     * The only forward here that hands both the dialog and the intent to AdManager.
     */
    public void showInterstitialWithIntent(Activity context, final Class targetActivity, final android.app.AlertDialog progressDialog, final Intent intent) {
        new AdManager(context).showInterstitialWithDialog(targetActivity, progressDialog, intent);
    }

    /**
     * Uses the constructor's activity, while the interstitial forwards take the activity as an
     * argument.
     */
    public void showBanner() {
        new AdManager(activity).showBanner();
    }

    public void onFallback(int errorCode) {
        new AdManager(activity).onFallback(errorCode);
    }

    public void showMediumRectangle() {
        new AdManager(activity).showMediumRectangle();
    }

    public void showSmallBanner() {
        new AdManager(activity).showSmallBanner();
    }

    /**
     * Interstitial before opening a screen; the dialog is passed on so the ad flow dismisses it.
     */
    public void showAdAndStart(Activity context, final Class targetActivity, final AlertDialog progressDialog) {
        showInterstitialWithIntent(context, targetActivity, progressDialog, null);
    }

    public void showAdAndStartIntent(Activity context, final Class targetActivity, final AlertDialog progressDialog, final Intent intent) {
        showInterstitialWithIntent(context, targetActivity, progressDialog, intent);
    }

    /**
     * The network picked for a format: Facebook for 2 (the "NEXT_COMPANY" a failed AdMob load
     * writes), AdMob otherwise.
     */
    private AdProvider provider(Activity context, String providerKey) {
        // Each call advances the counters for providerKey, so one ad request should build its
        // provider only once.
        return pickCompany(providerKey) == FACEBOOK_ID ? new FacebookAdProvider(context) : new AdManager(context);
    }

    /**
     * Every rotate call goes through provider(), so each request moves its format's rotation on by
     * one slot.
     */
    public void rotateBanner() {
        provider(activity, BANNER_PROVIDER_KEY).showBanner();
    }

    public void rotateMediumRectangle() {
        provider(activity, MEDIUM_RECTANGLE_PROVIDER_KEY).showMediumRectangle();
    }

    public void rotateInterstitial(Activity context, final Class targetActivity) {
        provider(context, INTERSTITIAL_PROVIDER_KEY).showInterstitial(targetActivity);
    }

    /**
     * A null intent leaves targetActivity as the destination.
     */
    public void rotateInterstitialWithDialog(Activity context, final Class targetActivity, final AlertDialog progressDialog) {
        provider(context, INTERSTITIAL_PROVIDER_KEY).showInterstitialWithDialog(targetActivity, progressDialog, null);
    }

    public void rotateInterstitialWithIntent(Activity context, final Class targetActivity, final AlertDialog progressDialog, final Intent intent) {
        provider(context, INTERSTITIAL_PROVIDER_KEY).showInterstitialWithDialog(targetActivity, progressDialog, intent);
    }
}
