/*
 * A final class with no members, state or behavior.
 */
package location;

public final class ReservedHolder {
}
