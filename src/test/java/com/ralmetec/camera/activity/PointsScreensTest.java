/*
 * Exercises the points screens under Robolectric: the sign-in screen's hide-ad dialog, which needs
 * a logged-in user and 60 points, and the settings screen's points label, background picker and
 * ad-helper option. Balances are set through AppConnect.setPoints, and the main looper is idled
 * after actions whose results are posted. The first test resets the static
 * TPApplication.isForbidAd flag once its hide-ad run succeeds, since the flag outlives the test.
 */
package com.ralmetec.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import cn.bmob.v3.BmobUser;
import cn.waps.AppConnect;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.TestSupport;
import com.ralmetec.camera.bean.User;
import com.ralmetec.camera.settings.PreferenceStore;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PointsScreensTest {

    /**
     * Opens the background option dialog and clicks an item by index: 0 shows the ad helper, 1
     * picks a gallery image, 2 clears the background.
     */
    private static void pickOption(SettingsActivity settings, int item) {
        settings.findViewById(R.id.bg_btn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void hidingAdsNeedsLoginAnd60PointsThenStoresDateSpendsPointsAndHidesAds() throws Exception {
        TestSupport.startServer();
        AppConnect.setPoints(0);
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity signIn = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the points lookup post its answer, so the label shows 0.
        assertEquals("0", signIn.pointsText.getText().toString());
        Button hideAd = (Button) signIn.findViewById(R.id.hide_ad_btn);
        hideAd.performClick();
        assertTrue(signIn.hideAdDialog.isShowing());
        signIn.hideAdDialog.findViewById(R.id.check_btn).performClick();
        // With no current user the check shows not_login and closes the dialog before points
        // matter.
        assertEquals(signIn.getString(R.string.not_login), ShadowToast.getTextOfLatestToast());
        assertFalse(signIn.hideAdDialog.isShowing());

        // With a registered user the login check passes and the 0 balance fails with
        // points_not_enough; no progress dialog is left, the user gets no start date and ads stay
        // on.
        AccountTest.register("points" + System.nanoTime());
        hideAd.performClick();
        signIn.hideAdDialog.findViewById(R.id.check_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(signIn.getString(R.string.points_not_enough), ShadowToast.getTextOfLatestToast());
        assertNull(signIn.progressDialog);
        assertNull(BmobUser.getCurrentUser(signIn, User.class).getStartHideAdDate());
        assertFalse(TPApplication.isForbidAd);

        AppConnect.setPoints(60);
        // Pausing and resuming reloads the balance, now 60, into the label.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60", signIn.pointsText.getText().toString());
        hideAd.performClick();
        signIn.hideAdDialog.findViewById(R.id.check_btn).performClick();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return TPApplication.isForbidAd;
            }
        });
        // isForbidAd is static, so it is cleared by hand to keep it from carrying into later
        // tests.
        TPApplication.isForbidAd = false;
        // After success the user has a start date, the 60 points are spent leaving 0, and the
        // button reads ad_hidden.
        assertNotNull(BmobUser.getCurrentUser(signIn, User.class).getStartHideAdDate());
        assertEquals("0", signIn.pointsText.getText().toString());
        assertEquals(signIn.getString(R.string.ad_hidden), hideAd.getText().toString());
    }

    @Test
    public void settingsShowPointsStoreAndClearBackgroundAndOpenAboutAds() {
        AppConnect.setPoints(0);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With 0 points the score button shows its label followed by 【0】.
        assertEquals(settings.getString(R.string.setting_get_score) + "   【0】", settings.scoreButton.getText().toString());

        pickOption(settings, 0);
        assertTrue(settings.adHelper.isShowing());

        final Uri picked = Uri.parse("content://gallery/images/7");
        // A fake cursor for the picked Uri: every column is index 0, moveToFirst succeeds and
        // every string is the path, so the Uri resolves to /sdcard/DCIM/bg.jpg.
        shadowOf(settings.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int index) {
                return "/sdcard/DCIM/bg.jpg";
            }
        });
        pickOption(settings, 1);
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Handing back RESULT_OK with the picked Uri makes the activity store the resolved path as
        // the current background.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        PreferenceStore store = PreferenceStore.create(settings);
        assertEquals("/sdcard/DCIM/bg.jpg", store.getCurrentBg());

        // Option 2 clears the stored background.
        pickOption(settings, 2);
        assertEquals("", store.getCurrentBg());
    }
}
