/*
 * Integer result constants: none as 0, then first and second.
 */
package app.rating;

public class ResultCode {
	
	public static final int VALUE_NONE = 0;
	
	public static final int VALUE_FIRST = 1;
	
	public static final int VALUE_SECOND = 2;
	
}
