/*
 * Checks the RalroVexIntentToAvtivity splash. With only a placeholder image, it shows one view
 * with a background and hides the video view. After two seconds of main-looper time it starts the
 * activity named in GAME_FIRST_ACTIVITY with the splash in and out animations, then finishes. Back
 * during the slideshow, followed by destroy, leaves no game activity started even after three
 * seconds.
 */
package ralrovex.middle.module.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ViewSwitcher;

import com.u8.sdk.app.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The splash shows its placeholder image, then opens GAME_FIRST_ACTIVITY and finishes. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashShowsImageThenOpensGameActivity() {
        RalroVexIntentToAvtivity splash = Robolectric.buildActivity(RalroVexIntentToAvtivity.class).setup().get();
        ViewSwitcher switcher = splash.findViewById(R.id.ralrovex_sdk_splash);
        // A single child means only the placeholder image is shown, with nothing to switch to.
        assertEquals(1, switcher.getChildCount());
        assertNotNull(switcher.getCurrentView().getBackground());
        assertEquals(View.GONE, splash.findViewById(R.id.ralrovex_sdk_video).getVisibility());

        ShadowActivity shadow = shadowOf(splash);
        // Two seconds of looper time runs the delayed start, after which getNextStartedActivity
        // sees the intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadow.getNextStartedActivity();
        // The class comes from the GAME_FIRST_ACTIVITY setting, here the example game activity.
        assertEquals("com.u8.example.GameActivity", next.getComponent().getClassName());
        assertEquals(R.anim.ralrovex_sdk_splash_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.ralrovex_sdk_splash_out, shadow.getPendingTransitionExitAnimationResourceId());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringSlideshowStartsNoGame() {
        // The activity is only created, not resumed, so back arrives while the slideshow is still
        // running.
        ActivityController<RalroVexIntentToAvtivity> controller = Robolectric.buildActivity(RalroVexIntentToAvtivity.class).create();
        controller.get().onBackPressed();
        controller.destroy();
        // Three seconds, longer than the two seconds the first test needed, shows the start was
        // cancelled and not merely late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
