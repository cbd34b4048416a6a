/*
 * Checks two things in AdManager and AdBanner: that AdManager's marker matching tells an ad-free
 * type from a plain one, and that a banner adds its AdView and counts loads only while ads are
 * enabled. Ads are turned off through the shared AdManager instance, so the flag is put back
 * afterwards.
 */
package lorbefen.lib.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lorbefen.lib.ads.banner.AdBanner;
import lorbefen.lib.ads.banner.AdVariant;
import lorbefen.lib.ads.common.AdManager;
import lorbefen.lib.gdx.game.tools.AdFreeMarker;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
    /**
     * A private subtype of the marker, giving matches a positive case beside AdVariant's negative
     * one.
     */
    private interface AdFreeVariant extends AdFreeMarker {
    }

    @Test
    public void adFreeCheckAndDisabledAds() throws Exception {
        assertFalse(AdManager.matches(AdVariant.class, AdFreeMarker.class));
        assertTrue(AdManager.matches(AdFreeVariant.class, AdFreeMarker.class));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        AdBanner banner = new AdBanner(activity, "unit");
        banner.attachTo(parent);
        banner.load();
        banner.refresh();
        // attachTo put the AdView as the parent's first child, and load and refresh each count one
        // load on it, so the count is 2.
        assertEquals(2, ((AdView) parent.getChildAt(0)).getLoadCount());

        // The disabled state lives in the shared instance, so finally sets the flag back by
        // reflection and later tests in the same JVM don't inherit ads turned off.
        Field enabled = AdManager.class.getDeclaredField("adsEnabled");
        enabled.setAccessible(true);
        try {
            AdManager.getInstance().disableAds();
            FrameLayout adFree = new FrameLayout(activity);
            AdBanner none = new AdBanner(activity, "unit");
            none.attachTo(adFree);
            none.load();
            // With ads disabled, attachTo and load leave the new parent without any child.
            assertEquals(0, adFree.getChildCount());
        } finally {
            enabled.setBoolean(AdManager.getInstance(), true);
        }
    }
}
