package com.selvevan.grizzly.activity.migrate_status;

import static testing.Screens.locationOn;
import static testing.Screens.started;
import static testing.Screens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;
import chat.model.MigrationStatus;
import chat.model.MigrationStatusApiModel;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.messages.chat.api.models.MigrationOptions;
import com.selvevan.grizzly.messages.chat.api.models.OptionLabel;
import com.selvevan.grizzly.messages.chat.api.models.Options;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testing.Backend;

/** J10: an account whose chats must move first. */
@RunWith(RobolectricTestRunner.class)
public class MigrateStatusTest {
    @Test
    public void j10_chosenMigrationRunsOnTheServerUntilComplete() {
        Backend.signedIn("Eve");
        locationOn();
        MigrationStatusApiModel pending = new MigrationStatusApiModel(MigrationStatus.PENDING, null, null, null,
                new MigrationOptions(30, Arrays.asList(new Options(30, OptionLabel.FREE))));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(ApplicationProvider.getApplicationContext(), pending)).setup().get();
        Intent next = started(main);
        assertEquals(MigrateStatusActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MigrateStatusActivity> controller = Robolectric.buildActivity(MigrateStatusActivity.class, next).setup();
        MigrateStatusActivity screen = controller.get();
        waitFor(() -> screen.findViewById(R.id.btnAction).hasOnClickListeners());
        screen.findViewById(R.id.btnAction).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment") != null);
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment")).getDialog();
        dialog.findViewById(R.id.positiveButton).performClick();
        // the server runs the migration and reports it complete (socket or the 10 s poll)
        waitFor(screen::isFinishing, 15000);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        controller.destroy();
        assertFalse(MigrateStatusActivity.isMigrationActive());
    }
}
