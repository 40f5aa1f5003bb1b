/*
 * Checks the RalroVexExit dialog. It shows its fixed message and ignores back. Cancel closes it
 * with EXIT_FAIL, and Confirm, after the dialog is shown again, sends EXIT_SUCCESS.
 */
package ralrovex.base.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.u8.sdk.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The exit dialog shows its message; Cancel and Confirm answer, back does nothing. */
@RunWith(RobolectricTestRunner.class)
public class RalroVexExitTest {

    @Test
    public void buttonsAnswerAndBackDoesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // The listener keeps only the event name, so the final list shows exactly which buttons
        // answered and in what order.
        RalroVexExit exit = new RalroVexExit(activity, (event, result) -> events.add(event));
        exit.show();
        assertEquals("您确定要离开游戏吗？", ((TextView) exit.findViewById(R.id.ralrovex_sdk_msg)).getText().toString());

        // Back leaves the dialog open and sends no event, as the final two-item list confirms.
        exit.onBackPressed();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.ralrovex_sdk_cancel).performClick();
        assertFalse(exit.isShowing());
        // The same dialog can be shown again after Cancel closed it.
        exit.show();
        exit.findViewById(R.id.ralrovex_sdk_confirm).performClick();
        assertEquals(List.of("EXIT_FAIL", "EXIT_SUCCESS"), events);
    }
}
