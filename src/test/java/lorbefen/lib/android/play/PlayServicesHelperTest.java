/*
 * Drives PlayServicesHelper through a sign-in round trip on Robolectric activities. signIn starts
 * an activity for a result, and the test answers it by passing that request's code to
 * handleActivityResult. Each listener call is recorded in one shared string. A second helper
 * started on a new activity after stop shows that the sign-in carries over without any activity
 * being started.
 */
package lorbefen.lib.android.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesHelperTest {
    /**
     * Every helper built by startHelper shares this string, so the listener calls of both helpers
     * add up here in order.
     */
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void signInRoundTripAndQuietConnectLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        PlayServicesHelper helper = startHelper(activity);
        assertFalse(helper.isSignedIn());
        // start on its own neither signs in nor opens a sign-in activity.
        assertNull(shadow.getNextStartedActivityForResult());

        helper.signIn();
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // The request code is read back from what signIn started, so the test doesn't depend on
        // its value. A cancelled result calls onSignInFailed, which appends "started ". The string
        // holds nothing else, so start appended nothing.
        helper.handleActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
        assertFalse(helper.isSignedIn());
        assertEquals("started ", calls.toString());

        helper.signIn();
        request = shadow.getNextStartedActivityForResult();
        helper.handleActivityResult(request.requestCode, Activity.RESULT_OK, null);
        assertTrue(helper.isSignedIn());
        assertEquals("started closed ", calls.toString());
        // The leaderboard's result is not the helper's.
        helper.handleActivityResult(123, Activity.RESULT_CANCELED, null);
        assertEquals("started closed ", calls.toString());
        helper.stop();
        assertFalse(helper.isSignedIn());

        Activity later = Robolectric.buildActivity(Activity.class).setup().get();
        // The new helper comes up signed in from start and calls onSignedIn a third time, so
        // "closed " is appended again. No activity is started, so the earlier sign-in still counts
        // after stop.
        assertTrue(startHelper(later).isSignedIn());
        assertEquals("started closed closed ", calls.toString());
        assertNull(Shadows.shadowOf(later).getNextStartedActivityForResult());
    }

    private PlayServicesHelper startHelper(Activity activity) {
        // The listener is set before start because the later helper's start itself calls
        // onSignedIn, and a listener set afterwards would miss it.
        PlayServicesHelper helper = new PlayServicesHelper(activity, 1);
        helper.setClientMode(0);
        helper.setListener(new PlayServicesHelper.Listener() {
            @Override
            public void onSignedIn() {
                calls.append("closed ");
            }

            @Override
            public void onSignInFailed() {
                calls.append("started ");
            }
        });
        helper.start(activity);
        return helper;
    }
}
