package app.config;

import android.content.Context;

import br.com.peldafen.bibliasagrada.jfa.R;

/**
 * The ad units of the two ad networks, from the string resources (Google's and Facebook's public
 * test units).
 */
public final class AdUnitIds {

    private AdUnitIds() {
    }

    /** AdMob banner, also used for the medium rectangle. */
    public static String bannerId(Context context) {
        return context.getString(R.string.admob_banner_id);
    }

    public static String interstitialId(Context context) {
        return context.getString(R.string.admob_interstitial_id);
    }

    /** Ad Manager interstitial of the splash screen. */
    public static String getInterstitialAdUnitId(Context context) {
        return context.getString(R.string.ad_manager_interstitial_id);
    }

    /** Facebook Audience Network placements. */
    public static String getBannerId(Context context) {
        return context.getString(R.string.facebook_banner_id);
    }

    public static String getInterstitialId(Context context) {
        return context.getString(R.string.facebook_interstitial_id);
    }

    public static String getMediumRectangleId(Context context) {
        return context.getString(R.string.facebook_medium_rectangle_id);
    }
}
