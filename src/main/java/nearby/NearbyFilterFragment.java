package nearby;

import filter.DistanceFilterFragment;

/**
 * The nearby grid's filter screen. It edits the session's filter settings as the discover tab's
 * screen does (DistanceFilterFragment), so it adds nothing to it.
 */
public class NearbyFilterFragment extends DistanceFilterFragment {
}
