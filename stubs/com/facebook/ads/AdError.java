// Stand-in for Facebook Audience Network (not served by any registry): the error a load reports.
package com.facebook.ads;

public class AdError {

    /** The code every load in this stand-in reports: no ad to fill the slot. */
    static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;

    AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
