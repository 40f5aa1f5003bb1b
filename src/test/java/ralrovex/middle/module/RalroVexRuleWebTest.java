/*
 * Checks the agreement page dialog: it loads the URL given by setUrl into its WebView and exposes
 * itself to JavaScript as RalroVex. agree() closes it and stores is_agree "1" in the FIRST_agree
 * preferences. It then goes on through beforAgree, which sends FIRST_AUTHORIZATION_SUCCESS at once
 * and one more event after the looper runs.
 */
package ralrovex.middle.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.u8.sdk.SdkHarness;
import com.u8.sdk.app.R;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The agreement page loads its URL; agree() stores the agreement and goes on through beforAgree. */
@RunWith(RobolectricTestRunner.class)
public class RalroVexRuleWebTest {

    @Test
    public void pageLoadsUrlAndAgreeGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new CopyOnWriteArrayList<>();
        // The SDK is created first so the callback is in place; the authorization event from this
        // start is awaited and then cleared so only agree's events remain.
        RalroVexSDK.getsInst().onCreate(activity, Collections.<String>emptyList(), (event, data) -> events.add(event));
        RalroVexSDK.getsInst().setRalroVexSDKCallback((event, data) -> events.add(event));
        SdkHarness.await(() -> events.contains("FIRST_AUTHORIZATION_SUCCESS"));
        events.clear();

        RalroVexRuleWeb web = new RalroVexRuleWeb(activity);
        web.setUrl("http://127.0.0.1/agreement/privacy?game_id=1001");
        web.show();
        WebView page = web.findViewById(R.id.yl_web_rule);
        assertEquals("http://127.0.0.1/agreement/privacy?game_id=1001", shadowOf(page).getLastLoadedUrl());
        // The dialog object itself is the JavaScript interface, which lets the page's script call
        // agree.
        assertSame(web, shadowOf(page).getJavascriptInterface("RalroVex"));

        web.agree();
        assertFalse(web.isShowing());
        assertEquals("1", activity.getSharedPreferences("FIRST_agree", 0).getString("is_agree", null));
        // beforAgree tells the game at once, then asks for the permissions again.
        assertEquals(List.of("FIRST_AUTHORIZATION_SUCCESS"), events);
        // The second event arrives only after the main looper runs the repeated permission
        // request.
        SdkHarness.await(() -> events.size() == 2);
    }
}
