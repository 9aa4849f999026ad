/*
 * Holds one flag, and isEnabled always returns true.
 */
package location;

public class FeatureFlags {

	public static boolean isEnabled() {
	    return true;
	}
}
