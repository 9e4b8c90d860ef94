/*
 * Runs the first-run flow and the main menu under Robolectric. The flow goes GuideActivity, then
 * the GuideGuesActivity hint, then MenuActivity with its background image, navigation buttons,
 * exit dialog and online-config banner. The screens share state through PreferenceStore. Building
 * one MenuActivity changes what a later GuideActivity or MenuActivity does, so the order of builds
 * inside a test matters. started() pops the next activity a screen launched, so each check sees
 * only launches not yet read.
 */
package com.ralmetec.camera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.waps.AppConnect;

import com.ralmetec.camera.R;
import com.ralmetec.camera.activity.CloudPicActivity;
import com.ralmetec.camera.activity.FileMngActivity;
import com.ralmetec.camera.activity.GuideActivity;
import com.ralmetec.camera.activity.GuideGuesActivity;
import com.ralmetec.camera.activity.LoginActivity;
import com.ralmetec.camera.activity.SettingsActivity;
import com.ralmetec.camera.activity.SignInActivity;
import com.ralmetec.camera.settings.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * getNextStartedActivity removes the intent it returns, so calling this twice gives the next
     * launch or null, never the same launch again.
     */
    private static String started(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsGuideWhoseLastButtonOpensMenuLaterStartsSkipIt() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertFalse(guide.isFinishing());
        ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(4);
        guide.findViewById(R.id.next_btn).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(MenuActivity.class.getName(), started(guide));

        // Building a menu here is what makes the next GuideActivity finish at once and forward
        // straight to the menu.
        Robolectric.buildActivity(MenuActivity.class).setup();
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MenuActivity.class.getName(), started(again));
    }

    @Test
    public void hintShowsOnFirstMenuOnlyAndTapClosesIt() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The first menu of a fresh store launches the hint screen.
        assertEquals(GuideGuesActivity.class.getName(), started(menu));
        GuideGuesActivity hint = Robolectric.buildActivity(GuideGuesActivity.class).setup().get();
        hint.findViewById(R.id.root_view).performClick();
        assertTrue(hint.isFinishing());

        // A second menu, built after the first, launches nothing.
        MenuActivity second = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertNull(started(second));
    }

    @Test
    public void mainScreenShowsPickedBackgroundOpensScreensAndExitsFromBack() throws Exception {
        // The store is made on the application context, the same place the activities read their
        // settings from.
        PreferenceStore store = PreferenceStore.create(RuntimeEnvironment.getApplication());
        // First login is switched off before the menu is built. Because started() reads launches
        // in order, any extra launch would shift every check in the button loop.
        store.setFirstLogin(false);
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity menu = controller.get();
        ImageView bg = (ImageView) menu.findViewById(R.id.bg_img);
        // With no background picked, the drawable is a BitmapDrawable with no bitmap, and without
        // online config the ad layout stays empty.
        assertNull(((BitmapDrawable) bg.getDrawable()).getBitmap());
        assertEquals(0, ((ViewGroup) menu.findViewById(R.id.ad_layout)).getChildCount());

        File png = new File(menu.getFilesDir(), "bg.png");
        FileOutputStream out = new FileOutputStream(png);
        // Writes a real 8x8 PNG so the stored path points to a file that can be decoded.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        store.setCurrentBg(png.getPath());
        // The new background appears only after a pause and resume, so the menu reads it again on
        // resume, not when the setting changes.
        controller.pause().resume();
        assertNotNull(((BitmapDrawable) bg.getDrawable()).getBitmap());

        // buttons[i] must open screens[i]. Note that hide_ad_btn leads to SignInActivity and
        // account_btn to LoginActivity.
        int[] buttons = {R.id.file_btn, R.id.cloud_btn, R.id.hide_ad_btn, R.id.account_btn, R.id.settings_btn};
        Class<?>[] screens = {FileMngActivity.class, CloudPicActivity.class, SignInActivity.class,
                LoginActivity.class, SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(menu));
        }

        // Back does not finish the menu at once; it shows a dialog, and only the positive button,
        // followed by a looper idle, finishes it.
        menu.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertFalse(menu.isFinishing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void onlineConfigShowsTheBannerAndChecksForAnUpdate() {
        PreferenceStore.create(RuntimeEnvironment.getApplication()).setFirstLogin(false);
        // Setting QQ to "true" turns the banner on (one child in ad_layout). Setting
        // currentVersion makes the menu run an update check on start.
        AppConnect.setConfig("QQ", "true");
        AppConnect.setConfig("currentVersion", "9.9");
        try {
            MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
            assertEquals(1, ((ViewGroup) menu.findViewById(R.id.ad_layout)).getChildCount());
            // The update check is the first thing AppConnect logs on this start.
            assertEquals("checkUpdate: no update server", ShadowLog.getLogsForTag("AppConnect").get(0).msg);
        } finally {
            // Resetting the static config keeps it from leaking into other tests.
            AppConnect.setConfig("QQ", null);
            AppConnect.setConfig("currentVersion", null);
        }
    }
}
