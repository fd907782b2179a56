// Stand-in for Google Mobile Ads (not served by any registry): called once initialization ends.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
