/*
 * Screen fragment with an EmptyScreenBinding layout and no behavior of its own.
 */
package app.screens;

import app.binding.EmptyScreenBinding;

public class EmptyViewModel extends BaseFragment<EmptyScreenBinding> {
}
