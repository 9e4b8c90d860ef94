/*
 * Runs FileMngActivity under Robolectric and checks the ad banner gated by adConfig,
 * PopAdService's timed broadcasts, the lost-network toast, the intents built by shareContent, and
 * checkUpdate. Each test gets a fresh activity that has been created and resumed, with
 * TPApplication.isForbidAd cleared first. Calls into AppConnect are counted from its log entries
 * through calls(). Tests that change AppConnect config put it back in a finally block, so later
 * tests see the defaults.
 */
package com.ralmetec.camera.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.waps.AppConnect;
import cn.waps.ProgressHost;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.TestSupport;
import com.ralmetec.camera.activity.FileMngActivity;
import com.ralmetec.camera.service.PopAdService;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The ad config gate, the banner, PopAdService's broadcast, network toast, share, update. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The controller is kept, not just the activity, so a test can drive the lifecycle later, as
     * the broadcast test does with pause().
     */
    private ActivityController<FileMngActivity> screen;
    private FileMngActivity a;

    @Before
    public void start() {
        // The flag is static, so a value set by another test would carry over; it is cleared
        // before the activity is built.
        TPApplication.isForbidAd = false;
        // setup() takes the activity through create, start and resume, so it counts as the visible
        // screen until a test pauses it.
        screen = Robolectric.buildActivity(FileMngActivity.class).setup();
        a = screen.get();
    }

    /** How many times the stand-in was asked for the given call (it logs each). */
    private static int calls(String what) {
        // Counts log entries under the AppConnect tag whose message starts with the given prefix.
        // For example, the entry "checkUpdate: no update server" counts once for
        // calls("checkUpdate").
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppConnect")) {
            if (item.msg.startsWith(what)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void configGateKeepsAdsOffAndBannerShowsAdContainer() throws Exception {
        // With no online config, adConfig reads "false" and showBanner leaves the layout empty.
        assertEquals("false", a.adConfig);
        LinearLayout layout = new LinearLayout(a);
        a.showBanner(layout);
        assertEquals(0, layout.getChildCount());

        a.adConfig = "true";
        a.showBanner(layout);
        // Once ads are on, the banner is the layout's first child, and its own first child is the
        // WebView.
        final WebView web = (WebView) ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
        // The URL is checked only after TestSupport.await reports it set, so the load may happen
        // after showBanner returns.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(web).getLastLoadedUrl() != null;
            }
        });
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://localhost"));
        // A tapped download link is announced; any other link opens in ProgressHost.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "http://localhost/down?id=1&name=Cam");
        assertEquals(a.getString(R.string.waps_prepare_to_download), ShadowToast.getTextOfLatestToast());
        client.shouldOverrideUrlLoading(web, "http://localhost/page");
        // Runs pending main-looper tasks before reading which activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProgressHost.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void popAdBroadcastReachesOnlyTheVisibleScreenWhileBound() {
        a.adConfig = "true";
        // Binding starts the timer. After one INTERVAL of main-looper time there is one broadcast,
        // which the resumed screen turns into one showPopAd call.
        ServiceController<PopAdService> service = Robolectric.buildService(PopAdService.class).create().bind();
        ShadowLooper.idleMainLooper(PopAdService.INTERVAL, TimeUnit.MILLISECONDS);
        assertEquals(1, calls("showPopAd"));

        // Trace: in the second interval the service still broadcasts (2 intents), but the paused
        // screen does not act, so showPopAd stays at 1.
        screen.pause();
        ShadowLooper.idleMainLooper(PopAdService.INTERVAL, TimeUnit.MILLISECONDS);
        assertEquals(1, calls("showPopAd"));
        assertEquals(2, shadowOf(a.getApplication()).getBroadcastIntents().size());

        // After unbinding, a third interval adds no broadcast; the count stays at 2.
        service.unbind();
        ShadowLooper.idleMainLooper(PopAdService.INTERVAL, TimeUnit.MILLISECONDS);
        assertEquals(2, shadowOf(a.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void lostNetworkShowsToast() {
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection when the connectivity broadcast arrives.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsImageFileOrText() throws Exception {
        File image = new File(a.getCacheDir(), "share.jpg");
        image.createNewFile();
        a.shareContent(a, "t", "x", image.getPath());
        // The started activity carries the real send intent under EXTRA_INTENT, as a chooser
        // intent does.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A null path falls back to a plain-text share: there is no stream extra, and the fourth
        // argument becomes EXTRA_TEXT.
        a.shareContent(a, "t", "x", null);
        send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("x", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updateChecksOnlyWhenOnlineVersionDiffers() {
        // Without a currentVersion config, no checkUpdate call is logged.
        a.checkUpdate();
        assertEquals(0, calls("checkUpdate"));
        AppConnect.setConfig("currentVersion", "9.9");
        try {
            a.checkUpdate();
        } finally {
            // Cleared even if the call throws, so other tests don't start with a version
            // configured.
            AppConnect.setConfig("currentVersion", null);
        }
        assertEquals(1, calls("checkUpdate"));
    }
}
