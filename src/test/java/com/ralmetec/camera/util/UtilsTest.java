/*
 * Runs the utility code under Robolectric: DateUtils relative times and day counts, FileInfo size
 * text and equality, StringUtils blank checks, BitmapUtils scaled loading with EXIF rotation,
 * PreferenceStore defaults and logout, and NetworkChangeReceiver. ago() turns an offset into a
 * "yyyy-MM-dd HH:mm:ss" timestamp that far before now, in the default zone, and jpeg() writes a
 * temporary JPEG tagged with an EXIF orientation. The date test changes the JVM default time zone
 * and restores it in a finally block.
 */
package com.ralmetec.camera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralmetec.camera.bean.FileInfo;
import com.ralmetec.camera.network.NetworkChangeReceiver;
import com.ralmetec.camera.network.NetworkListener;
import com.ralmetec.camera.settings.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * One day in milliseconds, 86,400,000. Because it is a long, its multiples are computed in
     * long arithmetic.
     */
    static final long DAY = 24 * 3600 * 1000L;

    /**
     * The formatter takes the default time zone when it is created, and a negative offset gives a
     * time in the future.
     */
    static String ago(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - ms));
    }

    static String jpeg(int w, int h, int orientation) throws Exception {
        File f = File.createTempFile("pic", ".jpg");
        // ImageIO writes a plain JPEG, then ExifInterface adds the orientation tag and
        // saveAttributes rewrites the file.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", f);
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return f.getPath();
    }

    @Test
    public void dateRules() throws Exception {
        // A date with slashes does not match the expected pattern and reads "Unknown".
        assertEquals("Unknown", DateUtils.formatRelativeTime("2014/01/02"));
        // Zero elapsed time still shows as one minute ago.
        assertEquals("1分钟前", DateUtils.formatRelativeTime(ago(0)));
        assertEquals("昨天", DateUtils.formatRelativeTime(ago(DAY)));
        assertEquals("前天", DateUtils.formatRelativeTime(ago(2 * DAY)));
        assertEquals("10天前", DateUtils.formatRelativeTime(ago(10 * DAY)));
        String old = ago(11 * DAY);
        // From 11 days back, only the date part is shown: the first 10 characters, such as
        // "2014-05-13".
        assertEquals(old.substring(0, 10), DateUtils.formatRelativeTime(old));
        // A time three days ahead gives an empty string.
        assertEquals("", DateUtils.formatRelativeTime(ago(-3 * DAY)));

        Date d = new Date(1400000000000L);
        // 47 hours counts as 1 day, not 2, and minus 47 hours counts as -1, so partial days are
        // dropped toward zero. Three days plus a minute gives daysSince 3.
        assertEquals(1, DateUtils.daysBetween(d, new Date(d.getTime() + 47 * 3600 * 1000L)));
        assertEquals(-1, DateUtils.daysBetween(d, new Date(d.getTime() - 47 * 3600 * 1000L)));
        assertEquals(3, DateUtils.daysSince(ago(3 * DAY + 60000)));

        // Two minutes ahead of UTC, a minute before UTC midnight is still today, short of a UTC
        // day's last minutes. A fresh thread formats in that zone.
        while (System.currentTimeMillis() % DAY > DAY - 180000) {
            Thread.sleep(1000);
        }
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(new SimpleTimeZone(120000, "UTC+2min"));
        try {
            FutureTask<String> shown = new FutureTask<String>(new Callable<String>() {
                public String call() {
                    // Worked example: at 10:00 UTC the timestamp is 23:59 UTC of the day before,
                    // which is 00:01 in the +2 min zone. That is the same local day as now
                    // (10:02), so it must read as hours ago, not as yesterday.
                    return DateUtils.formatRelativeTime(ago(System.currentTimeMillis() % DAY + 60000));
                }
            });
            new Thread(shown).start();
            // Passing the text as the assertion message shows what was produced when it fails.
            assertTrue(shown.get(), shown.get().matches("\\d+(小时|分钟)前"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void fileInfoAndStringRules() {
        // Sizes are divided by 1024 per unit and shown with two decimals: 1023 stays bytes, 1536
        // is 1.50K, 1048576 is 1.00M, and 1610612736 (1.5 × 2^30) is 1.50G.
        assertEquals("1023.00B 1.50K 1.00M 1.50G", FileInfo.formatSize(1023) + " " + FileInfo.formatSize(1536) + " "
                + FileInfo.formatSize(1048576) + " " + FileInfo.formatSize(1610612736L));

        // Selections and upload marks find a row again by its name.
        FileInfo a = new FileInfo();
        FileInfo b = new FileInfo();
        a.name = b.name = "a.jpg";
        a.path = "/x/a.jpg";
        // The two are equal and hash alike even though only a has a path set.
        assertTrue(a.equals(b) && a.hashCode() == b.hashCode());
        b.name = "b.jpg";
        assertFalse(a.equals(b));

        // Whitespace alone counts as blank but not as empty, and text with spaces around it is not
        // blank.
        assertTrue(StringUtils.isBlank("  "));
        assertFalse(StringUtils.isEmpty("  "));
        assertFalse(StringUtils.isBlank(" a "));
    }

    @Test
    public void loadBitmapScalesAndAppliesExifRotation() throws Exception {
        String turned = jpeg(400, 200, ExifInterface.ORIENTATION_ROTATE_90);
        // For both flag values, the 400x200 pixels scale down to 100x50 and the 90° EXIF turn
        // swaps them to 50x100.
        Bitmap b = BitmapUtils.loadBitmap(turned, 100, false);
        assertEquals("50x100", b.getWidth() + "x" + b.getHeight());
        b = BitmapUtils.loadBitmap(turned, 100, true);
        assertEquals("50x100", b.getWidth() + "x" + b.getHeight());

        String plain = jpeg(400, 200, ExifInterface.ORIENTATION_NORMAL);
        assertEquals(100, BitmapUtils.loadBitmap(plain, 100, false).getWidth());
        // A bound of 1000 above the image's size leaves the width at 400, so the image is not
        // enlarged.
        assertEquals(400, BitmapUtils.loadBitmap(plain, 1000, true).getWidth());
    }

    @Test
    public void preferenceStoreDefaultsAndLogout() {
        Context c = RuntimeEnvironment.getApplication();
        PreferenceStore s = PreferenceStore.create(c);
        assertTrue(s.isFirstLogin());
        assertEquals("0", s.getLoginDate() + s.getSerialDays() + s.getCurrentBg());
        s.setAutoLogin(true);
        s.logout();
        // The read defaults to true, so this passes only if logout stores false under auto_login,
        // not if it merely leaves the key unset.
        assertFalse(c.getSharedPreferences("TP_SHAREPREFERENCE", 0).getBoolean("auto_login", true));
    }

    /**
     * Appends one token per callback, for example "up1,down,", so the test can check order and
     * repeats in one string.
     */
    static class Recorder implements NetworkListener {
        String events = "";

        public void onNetworkConnected(int type) {
            events += "up" + type + ",";
        }

        public void onNetworkDisconnected() {
            events += "down,";
        }
    }

    @Test
    public void networkChangeReceiverFollowsTheActiveNetwork() {
        Context c = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        Recorder r = new Recorder();
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(r);

        // A connected Wi-Fi network gives one onNetworkConnected with TYPE_WIFI and sets
        // connected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(c, change);
        assertTrue(receiver.connected);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // A disconnected mobile network reports down, and a null network reports down again.
        // Repeated losses are not merged, which is why the expected string ends "down,down,".
        receiver.onReceive(c, change);
        assertFalse(receiver.connected);
        shadowOf(cm).setActiveNetworkInfo(null);
        receiver.onReceive(c, change);
        assertEquals("up" + ConnectivityManager.TYPE_WIFI + ",down,down,", r.events);
    }
}
