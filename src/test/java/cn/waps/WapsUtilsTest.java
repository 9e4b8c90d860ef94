/*
 * Checks two helpers of the ad package under Robolectric: AnimationType's mini-ad animation, which
 * only the MINI_RANDOM type starts, and AppLog's on/off switch, read back through ShadowLog.
 */
package cn.waps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WapsUtilsTest {

    @Test
    public void miniAdSlidesInFromASideOnlyForRandomLayout() {
        View banner = new View(RuntimeEnvironment.getApplication());
        banner.setLayoutParams(new ViewGroup.LayoutParams(200, 50));
        AnimationType type = new AnimationType();
        // Type 0 starts no animation, so the view has none attached.
        type.startMiniAdAnimation(0, banner);
        assertNull(banner.getAnimation());

        type.startMiniAdAnimation(AnimationType.MINI_RANDOM, banner);
        Animation a = banner.getAnimation();
        assertTrue(a instanceof TranslateAnimation);
        // The slide lasts 2000 ms and slows down towards its end.
        assertEquals(2000, a.getDuration());
        assertTrue(a.getInterpolator() instanceof DecelerateInterpolator);
    }

    @Test
    public void appLogHonoursItsSwitch() {
        // Only the warning logged while logging is enabled reaches the log, giving exactly one
        // WARN entry under the tag.
        AppLog.enableLogging(false);
        AppLog.e("WapsTag", "hidden");
        AppLog.enableLogging(true);
        AppLog.w("WapsTag", "shown");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WapsTag");
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
    }
}
