package lorbefen.lib.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    @Test
    public void rateShareAndFeedbackStartTheirIntents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        String link = "details?id=" + activity.getPackageName();

        Social.rate(activity);
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://" + link), rate.getData());

        Social.share(activity, "OMG! I got 12 points", "");
        Intent share = sent(shadow.getNextStartedActivity());
        assertEquals("OMG! I got 12 points", share.getStringExtra(Intent.EXTRA_TEXT));

        Social.feedback(activity);
        Intent feedback = sent(shadow.getNextStartedActivity());
        assertEquals("https://play.google.com/store/apps/" + link, feedback.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static Intent sent(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        return sent;
    }
}
