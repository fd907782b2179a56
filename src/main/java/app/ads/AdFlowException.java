/*
 * Unchecked exception type that loadAds and the Facebook interstitial error callbacks declare in
 * their throws clauses.
 */
package app.ads;

public class AdFlowException extends RuntimeException {
}
