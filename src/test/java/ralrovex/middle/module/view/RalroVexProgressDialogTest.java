/*
 * Checks RalroVexProgressDialog: showDialog puts the given text in its message view, back does not
 * close it, and removeDiaog does.
 */
package ralrovex.middle.module.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.u8.sdk.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The progress dialog shows its text, ignores back, and closes on removeDiaog. */
@RunWith(RobolectricTestRunner.class)
public class RalroVexProgressDialogTest {

    @Test
    public void showsTextUntilRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null second argument is enough for showing and removing the dialog.
        RalroVexProgressDialog dialog = new RalroVexProgressDialog(activity, null);
        dialog.showDialog("正在加载");
        assertEquals("正在加载", ((TextView) dialog.findViewById(R.id.ralrovex_sdk_progress_msg)).getText().toString());

        // Back is ignored, so only removeDiaog can close the dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.removeDiaog();
        assertFalse(dialog.isShowing());
    }
}
