/*
 * Checks that a user located in London is sent into the age check, and that the check goes from
 * the ID photo to review to verified. inLondon puts the same position on the server profile and on
 * the emulated device, with permissions granted and both providers enabled, so the server and the
 * app agree on where the user is. The first test follows MainActivity to the check screen it
 * starts. The second builds the check's router and component by hand and drives them step by step,
 * reading the server status in between.
 */
package com.selvevan.grizzly.auth.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.auth.torsavik.TorsaVikFlowRouter;
import app.auth.torsavik.TorsaVikFlowRouter.Child;
import com.arkivanov.decompose.DefaultComponentContext;
import com.arkivanov.essenty.lifecycle.LifecycleRegistryKt;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.activity.MainActivity;
import di.AuthDIComponent;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import location.AppContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.Backend;
import torsavik.TorsaVikArgs;
import verification.TorsaVikState;

/** J33: the age check, asked of users placed where the law requires it (the stand-in server: Great Britain). */
@RunWith(RobolectricTestRunner.class)
public class AgeCheckTest {
    private static String inLondon(String name) {
        String token = Backend.signedIn(name).get("access_token").getAsString();
        // The server profile gets the coordinates 51.5, -0.12.
        Backend.call("PUT", "/profile/me/location", token, "{\"latitude\":51.5,\"longitude\":-0.12}", 204);
        Application app = ApplicationProvider.getApplicationContext();
        // Location permissions are granted, and both the network and GPS providers report the same
        // point as their last known location, so whichever provider the app asks gives London.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(51.5);
        here.setLongitude(-0.12);
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, here);
        }
        return token;
    }

    private static String ageStatus(String token) {
        // The server's age check status for the token's user.
        return Backend.call("GET", "/account/age-verification", token, null, 200).getAsJsonObject().get("status").getAsString();
    }

    @Test
    public void j33_startOpensTheAgeCheckWhenTheServerAsksForIt() {
        inLondon("Una");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // peek leaves the intent in place; getNextStartedActivityForResult then takes it, and it
        // finds only activities started for a result.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                && AuthActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        Intent check = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TorsaVikState.AGE_ASSURANCE_REQUIRED, check.getSerializableExtra("auth_bundle_key_verification_status"));
        // The default of -1 makes a missing user id fail the check.
        assertEquals(AppContainer.getInstance().getSessionStore().getUserId(), check.getLongExtra("auth_bundle_key_user_id", -1));
        // the check's screen opens on its first step
        assertTrue(!Robolectric.buildActivity(AuthActivity.class, check).setup().get().isFinishing());
        // with no status given it starts from that first step too
        check.removeExtra("auth_bundle_key_verification_status");
        // In both cases the test only checks that setup leaves the screen open rather than
        // finishing.
        assertTrue(!Robolectric.buildActivity(AuthActivity.class, check).setup().get().isFinishing());
    }

    @Test
    public void idPhotoIsReviewedThenTheCheckEnds() throws Exception {
        String token = inLondon("Vic");
        long id = AppContainer.getInstance().getSessionStore().getUserId();
        // The arguments carry a callback that does nothing, the token, the user id and the
        // ID_NEEDED state.
        AuthDIComponent di = new AuthDIComponent(new TorsaVikArgs(v -> Unit.INSTANCE, token, id, TorsaVikState.ID_NEEDED, null));
        // The router gets a fresh lifecycle registry as its component context and starts in
        // ID_NEEDED. It takes the DI component, which in turn needs the router, so the router is
        // set on the component once both exist.
        TorsaVikFlowRouter router = new TorsaVikFlowRouter(new DefaultComponentContext(LifecycleRegistryKt.LifecycleRegistry()), di,
                TorsaVikState.ID_NEEDED, null);
        di.setRouter(router);
        // In the ID_NEEDED state the first active child is the document guide.
        assertTrue(router.getChildSlot().getValue().getActive().getInstance() instanceof Child.DocumentGuideChild);
        // A temp file of three bytes is passed as the photo's path.
        File photo = File.createTempFile("id-photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Goes straight to the camera review step with that path, then submits it from the
        // review's view model.
        router.showDocumentCameraReview(photo.getPath());
        ((Child.DocumentCameraReviewChild) router.getChildSlot().getValue().getActive().getInstance()).getComponent().getViewModel().onSubmitVerification();
        // After submission the router moves to review in progress, and the server reports
        // id_under_review.
        waitFor(() -> router.getChildSlot().getValue().getActive().getInstance() instanceof Child.ReviewInProgressChild);
        assertEquals("id_under_review", ageStatus(token));
        // the moderator decides a moment later; the user asks again until the server has the answer
        waitFor(() -> "verified".equals(ageStatus(token)));
        ((Child.ReviewInProgressChild) router.getChildSlot().getValue().getActive().getInstance()).getComponent().getReviewInProgressComponent().refresh();
        // After the refresh the active child must be the VerifiedChild singleton, compared by
        // identity.
        waitFor(() -> router.getChildSlot().getValue().getActive().getInstance() == Child.VerifiedChild.INSTANCE);
    }
}
