/*
 * Empty class in the ads package, with no fields or methods.
 */
package app.ads;

public class AdPlaceholder {
}
