// Stand-in for the AdMob mediation adapter (not served by any registry): only named as the key of
// a request's extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
