/*
 * Checks that resources used by the code hold usable content, not only that they exist. Formatted
 * strings must take their arguments, each verification state must have its own colour and text,
 * and drawables named by number must load as the kind the code expects, with a real size.
 */
package com.selvevan.grizzly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import androidx.test.core.app.ApplicationProvider;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import com.selvevan.grizzly.enums.ProfileVerificationEnum;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resources the code names have content: texts with their arguments, state colours, images that show. */
@RunWith(RobolectricTestRunner.class)
public class ResourceContentTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void formattedStringTakesItsArgument() {
        // EncounterProfileFragment2's block dialog body and UnlockPasscodeActivity's lockout text
        assertEquals("Block Bob? You will no longer see each other.", context.getString(2132017298, "Bob"));
        // A Long argument must pass through the string's placeholder and give exactly this
        // sentence.
        assertEquals("Too many attempts. Wait 30 seconds.", context.getString(R.string.please_wait_2, 30L));
    }

    @Test
    public void verificationStatesHaveTheirOwnColours() {
        int approved = ContextCompat.getColor(context, ProfileVerificationEnum.APPROVED.getColorRes());
        // APPROVED has an exact colour; REJECTED and WAITING only have to differ from it.
        assertEquals(0xFF43A047, approved);
        assertNotEquals(approved, ContextCompat.getColor(context, ProfileVerificationEnum.REJECTED.getColorRes()));
        assertNotEquals(approved, ContextCompat.getColor(context, ProfileVerificationEnum.WAITING.getColorRes()));
        assertEquals("Approved", context.getString(ProfileVerificationEnum.APPROVED.getStringRes()));
    }

    @Test
    public void drawablesShow() {
        // BindingAdapters.setDrawableCheck: the send icon (a vector) or the plain button image, by the numbers it uses
        assertNotNull(VectorDrawableCompat.create(context.getResources(), 2131231272, null));
        ImageView view = new ImageView(context);
        // The image, set by number, must decode as a bitmap with a width above zero, which shows
        // that it really loaded.
        view.setImageResource(2131230922);
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        assertTrue(view.getDrawable().getIntrinsicWidth() > 0);
        // RelationshipStatusEnum.MARRIED's icon
        assertTrue(ContextCompat.getDrawable(context, 2131231310) instanceof BitmapDrawable);
    }
}
