package app.screens;

import Lc.PlaceholderBinding;

/**
 * Adds nothing to BaseFragment beyond its binding type.
 */
public class PlaceholderFragment extends BaseFragment<PlaceholderBinding> {
}
