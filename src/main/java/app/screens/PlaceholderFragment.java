/*
 * A fragment over PlaceholderBinding that adds nothing to BaseFragment.
 */
package app.screens;

import app.binding.PlaceholderBinding;

public class PlaceholderFragment extends BaseFragment<PlaceholderBinding> {
}
