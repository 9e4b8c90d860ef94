/*
 * Checks TPApplication.checkHideAdDate, which sets the static isForbidAd flag from the current
 * user's startHideAdDate. With no user the flag is cleared; a start 31 days back leaves it false,
 * and one 10 days back sets it. Done counts listener successes, so each sign-up, update or login
 * is awaited in turn before the flag is checked. Logging out clears the flag, and logging in again
 * restores it from the user's stored date.
 */
package com.ralmetec.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.requestmanager.RequestManager;

import com.ralmetec.camera.bean.User;
import com.ralmetec.camera.settings.PreferenceStore;

import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckHideAdDateTest {

    /** Counts the successes of sign-up, login and update; a failure fails the test. */
    static class Done implements SaveListener, UpdateListener, Callable<Boolean> {
        int count;
        int waited;

        public void onSuccess() { count++; }
        public void onFailure(int code, String msg) { throw new AssertionError(code + " " + msg); }
        /**
         * True once a success arrives after the last await; await then records the count, so the
         * next wait needs a new success.
         */
        public Boolean call() { return count > waited; }

        void await() throws Exception {
            TestSupport.await(this);
            waited = count;
        }
    }

    private final Done done = new Done();
    private final TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();

    private void startHidingAdsDaysAgo(int days) throws Exception {
        User user = BmobUser.getCurrentUser(app, User.class);
        // The long literal 86400000L keeps the product from overflowing int: 31 days is 2678400000
        // ms, which is above the int maximum of 2147483647.
        user.setStartHideAdDate(new BmobDate(new Date(System.currentTimeMillis() - days * 86400000L)));
        user.update(app, done);
        done.await();
        app.checkHideAdDate();
    }

    @Test
    public void adsHideWithin30DaysOfTheKeptUsersStartDate() throws Exception {
        TestSupport.startServer();
        // The flag is set first so that the reset is visible: with no current user,
        // checkHideAdDate clears it.
        TPApplication.isForbidAd = true;
        app.checkHideAdDate();
        assertFalse(TPApplication.isForbidAd);

        String name = "hide" + System.nanoTime();
        User user = new User();
        user.setUsername(name);
        user.setPassword("secret");
        user.signUp(app, done);
        done.await();
        // A 32-character session token in the common headers shows that sign-up left a logged-in
        // user.
        assertEquals(32, RequestManager.getCommonHeaders(app).get("X-Bmob-Session-Token").length());
        startHidingAdsDaysAgo(31);
        assertFalse(TPApplication.isForbidAd);
        startHidingAdsDaysAgo(10);
        assertTrue(TPApplication.isForbidAd);

        // Logging out through PreferenceStore removes the current user, so the check falls back to
        // clearing the flag.
        new PreferenceStore(app).logout();
        app.checkHideAdDate();
        assertFalse(TPApplication.isForbidAd);
        // Logging in again keeps the user as the server has it, with the start date.
        User again = new User();
        again.setUsername(name);
        again.setPassword("secret");
        again.login(app, done);
        done.await();
        app.checkHideAdDate();
        assertTrue(TPApplication.isForbidAd);
    }
}
