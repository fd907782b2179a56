/*
 * Unchecked exception type in the ads package with no members of its own.
 */
package app.ads;

public class AdException extends RuntimeException {
}
