/*
 * Checks that RalroVexSDK.onCreate gives INIT_SUCCESS before it returns, then runs the permission
 * step and DkSDK's init exactly once. This holds even with the early-permission metadata flag set.
 * A second onCreate on the same instance gives no second INIT_SUCCESS.
 */
package ralrovex.middle.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dksdk.sdk.DkSDK;
import com.u8.sdk.SdkHarness;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** onCreate with a callback gives INIT_SUCCESS once and goes on to the channel's init. */
@RunWith(RobolectricTestRunner.class)
public class RalroVexSDKCreateTest {

    @Test
    public void onCreateGivesInitSuccessOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The early-permission flag on: permissions are still asked once.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("RALROVEX_NEED_FIRST_GETPERMISSION", "true");
        List<String> events = new CopyOnWriteArrayList<>();
        RalroVexSDK.getsInst().onCreate(activity, Collections.<String>emptyList(), (event, data) -> events.add(event));
        RalroVexSDK.getsInst().setRalroVexSDKCallback((event, data) -> events.add(event));
        // INIT_SUCCESS is the only event when onCreate returns; the authorization event comes
        // later through the looper.
        assertEquals(Collections.singletonList("INIT_SUCCESS"), events);

        SdkHarness.await(() -> DkSDK.getInstance().calls.contains("init"));
        assertEquals(1, events.stream().filter("FIRST_AUTHORIZATION_SUCCESS"::equals).count());
        // One FIRST_AUTHORIZATION_SUCCESS and one init even with the early-permission flag on, so
        // permissions are asked only once.
        assertEquals(1, DkSDK.getInstance().calls.stream().filter("init"::equals).count());
        // Calling onCreate again on the same instance leaves the INIT_SUCCESS count at one.
        RalroVexSDK.getsInst().onCreate(activity, Collections.<String>emptyList(), (event, data) -> events.add(event));
        assertEquals(1, events.stream().filter("INIT_SUCCESS"::equals).count());
    }
}
