/*
 * The interface has a single abstract method, so the host may supply it as a lambda.
 */
package contracts;

/** What the onboarding pages tell their host activity. */
public interface Listener {
    void onLocationReady();
}
