// Stand-in for Google Mobile Ads (not served by any registry): Ad Manager interstitial load events.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback
        extends AdLoadCallback<AdManagerInterstitialAd> {
}
