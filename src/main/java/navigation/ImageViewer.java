/*
 * Lets presenters open a screen on their host without knowing the host's class, since every
 * default method forwards unchanged to showFragment.
 */
package navigation;

import androidx.fragment.app.Fragment;

/**
 * Implemented by a host activity that shows the screens its presenters open: the fragment goes
 * into the host's content under the tag, with the title resource when one is given (-1 for none).
 * The presenters call it by several names, which all lead to showFragment.
 */
public interface ImageViewer {
    /**
     * This is the only abstract method, so an implementer writes this one and the other names
     * follow it. Overriding one of the other names makes that name behave apart from the rest.
     */
    void showFragment(Fragment fragment, String tag, int titleRes);

    default void openFragment(Fragment fragment, String tag, int titleRes) {
        showFragment(fragment, tag, titleRes);
    }

    default void navigateTo(Fragment fragment, String tag, int titleRes) {
        showFragment(fragment, tag, titleRes);
    }

    default void navigate(Fragment fragment, String tag, int titleRes) {
        showFragment(fragment, tag, titleRes);
    }

    default void show(Fragment fragment, String tag, int titleRes) {
        showFragment(fragment, tag, titleRes);
    }

    default void open(Fragment fragment, String tag, int titleRes) {
        showFragment(fragment, tag, titleRes);
    }
}
