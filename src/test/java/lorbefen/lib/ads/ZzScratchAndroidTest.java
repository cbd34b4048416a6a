package lorbefen.lib.ads;
import android.app.Activity;
import android.view.*;
import android.widget.*;
import com.google.android.gms.ads.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import lorbefen.lib.ads.banner.AdBanner;
@RunWith(RobolectricTestRunner.class)
public class ZzScratchAndroidTest {
    @Test public void t() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = (FrameLayout) a.getWindow().getDecorView().findViewById(android.R.id.content);
        LinearLayout layout = new LinearLayout(a);
        parent.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        AdBanner b = new AdBanner(a, "x"); b.attachTo(layout);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        AdView v = (AdView) layout.getChildAt(0);
        System.out.println("before " + v.getWidth() + "x" + v.getHeight() + " shown " + v.isShown());
        b.load();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("after " + v.getWidth() + "x" + v.getHeight() + " shown " + v.isShown() + " top " + v.getTop() + " layoutTop " + layout.getTop() + " parentH " + parent.getHeight());
        b.setVisible(false);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("hidden " + v.getWidth() + "x" + v.getHeight() + " shown " + v.isShown());
    }
}
