/*
 * Pins two resource numbers that code uses as literals: each must still equal its generated R
 * field, resolve to the same entry name, and load. The animation must load as a
 * TranslateAnimation, and the layout must inflate under AppTheme, so a renumbering of resources
 * fails here first.
 */
package com.selvevan.grizzly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The code names resources by number; the linked resources must hold them under those numbers. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void numbersTheCodeUsesResolveToTheirResources() {
        // BindingAdapters' ViewFlipper in-animation and WelcomeActivity's FragmentConfig layout
        assertEquals(R.anim.slide_in_left, 2130772019);
        assertEquals(R.layout.activity_welcome, 2131624032);
        assertEquals("slide_in_left", context.getResources().getResourceEntryName(2130772019));
        assertTrue(AnimationUtils.loadAnimation(context, 2130772019) instanceof TranslateAnimation);
        assertEquals("activity_welcome", context.getResources().getResourceEntryName(2131624032));
        // Inflating through a context wrapped in AppTheme lets theme attributes in the layout
        // resolve; any exception fails the test.
        LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme)).inflate(2131624032, null);
    }
}
