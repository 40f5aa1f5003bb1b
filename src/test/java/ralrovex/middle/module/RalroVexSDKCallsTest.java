/*
 * Checks RalroVexSDK's remaining calls after a full init. doCpPayCallback maps result 0 to code 6
 * and 3 to code 7, UserCenterlogout gives code 8, and siwch ends with DkSDK's logout. Authorize
 * answers success for a granted permission and failure for one not granted.
 */
package ralrovex.middle.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.dksdk.sdk.DkSDK;
import com.u8.sdk.SdkHarness;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RalroVexSDK's other public calls, after the SDK was inited as a game does. */
@RunWith(RobolectricTestRunner.class)
public class RalroVexSDKCallsTest {

    @Test
    public void otherCallsReachChannelAndGame() throws Exception {
        SdkHarness sdk = new SdkHarness();
        RalroVexSDK ralroVex = RalroVexSDK.getsInst();

        ralroVex.doCpPayCallback(0, "order-1");
        sdk.awaitCode(6);
        // A result of 3 gives the unpaid code 7 instead of 6.
        ralroVex.doCpPayCallback(3, "order-2");
        sdk.awaitCode(7);
        ralroVex.UserCenterlogout();
        sdk.awaitCode(8);
        ralroVex.siwch();
        // logout must be the very last DkSDK call, so siwch reaches the channel synchronously.
        assertEquals("logout", DkSDK.getInstance().calls.get(DkSDK.getInstance().calls.size() - 1));

        List<String> events = new CopyOnWriteArrayList<>();
        ralroVex.setRalroVexSDKCallback((event, data) -> events.add(event));
        shadowOf(sdk.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ralroVex.Authorize(Manifest.permission.CAMERA, true);
        SdkHarness.await(() -> events.contains("AUTHORIZATION_SUCCESS"));
        // RECORD_AUDIO was never granted, so this call answers AUTHORIZATION_FAIL.
        ralroVex.Authorize(Manifest.permission.RECORD_AUDIO, false);
        SdkHarness.await(() -> events.contains("AUTHORIZATION_FAIL"));
        // Exactly one event per Authorize call, with nothing extra.
        assertEquals(2, events.size());
    }
}
