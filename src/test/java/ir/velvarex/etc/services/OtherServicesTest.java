/*
 * Checks that tapping tiles in the other-services grid starts the expected screen. opens builds a
 * fresh grid activity on each call, lays out its list, clicks one tile and returns the class name
 * of the activity the grid then started. The test compares positions 0 and 1 with the bills and
 * citizenship screens.
 */
package ir.velvarex.etc.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.R;
import ir.velvarex.etc.ui.bills.PreviousBillsActivity;
import ir.velvarex.etc.ui.citizenship.CitizenshipActivity;
import ir.velvarex.etc.ui.otherservices.OtherServicesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Other services: the service grid opens each service's screen. */
public class OtherServicesTest extends AppTest {

    static String opens(int tile) {
        Activity grid = Robolectric.buildActivity(OtherServicesActivity.class, OtherServicesActivity.Companion
                .createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        RecyclerView services = grid.findViewById(R.id.rcvOtherServices);
        services.measure(0, 0);
        // Measuring with 0 (unspecified) and laying out at 320 by 2000 pixels binds the first
        // rows. findViewHolderForAdapterPosition returns null for a row that is not laid out, and
        // the chained call would then throw.
        services.layout(0, 0, 320, 2000);
        services.findViewHolderForAdapterPosition(tile).itemView.findViewById(R.id.rootSetServiceView).performClick();
        // Runs the work the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(grid).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theGridOpensTheCitizenCardAndTheBills() {
        assertEquals(PreviousBillsActivity.class.getName(), opens(0));
        assertEquals(CitizenshipActivity.class.getName(), opens(1));
    }
}
