/*
 * Drives the login, register and user-info activities against TestSupport's server through their
 * real buttons. fill builds an activity and types the credentials. Asynchronous answers are
 * awaited with TestSupport.await on small conditions: the activity finishing, any toast appearing,
 * or UserInfoActivity showing its name and picture count. register is the shared first step of
 * each test. Names are made unique with nanoTime because the server and its users are shared by
 * all tests.
 */
package com.ralmetec.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.SaveListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TestSupport;
import com.ralmetec.camera.bean.UserPic;
import com.ralmetec.camera.settings.PreferenceStore;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * setup takes the activity through its lifecycle first, so the edit fields exist before they
     * are filled.
     */
    static <T extends Activity> T fill(Class<T> type, String name, String password) {
        T a = Robolectric.buildActivity(type).setup().get();
        ((EditText) a.findViewById(R.id.username_edit)).setText(name);
        ((EditText) a.findViewById(R.id.password_edit)).setText(password);
        return a;
    }

    static String started(Activity a) {
        // Reads the next intent the activity started; if none was started, getComponent is called
        // on null and the test fails.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    /**
     * Any toast satisfies this condition, so a test resets ShadowToast before it waits for a
     * second one.
     */
    static final Callable<Boolean> TOAST = new Callable<Boolean>() {
        public Boolean call() {
            return ShadowToast.getTextOfLatestToast() != null;
        }
    };

    /** Registers through RegisterActivity, which logs the new user in and opens the user info. */
    static void register(String name) throws Exception {
        RegisterActivity reg = fill(RegisterActivity.class, name, "pw");
        reg.findViewById(R.id.register_btn).performClick();
        TestSupport.await(finishing(reg));
        assertEquals(UserInfoActivity.class.getName(), started(reg));
    }

    /** Waits until both the user's row and the picture count have answered. */
    private static void awaitInfo(final UserInfoActivity info, final String count) throws Exception {
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // The name and the count come from separate answers, so both must be shown before
                // the screen is complete.
                return info.usernameText.length() > 0 && count.equals(info.uploadCountText.getText().toString());
            }
        });
    }

    @Test
    public void registerLandsOnUserInfoAndTakenNameShowsServerMessage() throws Exception {
        TestSupport.startServer();
        String name = "reg" + System.nanoTime();
        register(name);
        // A fresh UserInfoActivity loads the current user, and a new user has 0 pictures.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        awaitInfo(info, "0");
        assertEquals(name, info.usernameText.getText().toString());
        // The register time shown is the user's createdAt text exactly as stored.
        assertEquals(BmobUser.getCurrentUser(info).getCreatedAt(), info.registerTimeText.getText().toString());

        // Registering the same name again is refused with the server's message as a toast, and the
        // screen stays open.
        RegisterActivity again = fill(RegisterActivity.class, name, "other");
        again.findViewById(R.id.register_btn).performClick();
        TestSupport.await(TOAST);
        assertEquals("username '" + name + "' already taken.", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());

        ShadowToast.reset();
        // Empty fields are refused with a fixed toast, and the screen stays open.
        RegisterActivity empty = fill(RegisterActivity.class, "", "");
        empty.findViewById(R.id.register_btn).performClick();
        TestSupport.await(TOAST);
        assertEquals("username or password is empty.", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensUserInfo() throws Exception {
        TestSupport.startServer();
        String name = "login" + System.nanoTime();
        register(name);
        // Clears the registered user's session, so that the wrong login below leaves no current
        // user.
        PreferenceStore.create(RuntimeEnvironment.getApplication()).logout();

        LoginActivity wrong = fill(LoginActivity.class, name, "bad");
        wrong.findViewById(R.id.login_btn).performClick();
        TestSupport.await(TOAST);
        assertEquals(wrong.getString(R.string.username_password_incorrect), ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        assertNull(BmobUser.getCurrentUser(wrong));
        // The login screen's register button opens RegisterActivity.
        wrong.findViewById(R.id.register_btn).performClick();
        assertEquals(RegisterActivity.class.getName(), started(wrong));

        LoginActivity right = fill(LoginActivity.class, name, "pw");
        right.findViewById(R.id.login_btn).performClick();
        TestSupport.await(finishing(right));
        assertEquals(UserInfoActivity.class.getName(), started(right));
        assertEquals(name, BmobUser.getCurrentUser(right).getUsername());
    }

    @Test
    public void pictureCountFollowsTheUsersOwnPicturesAndLogoutEndsTheSession() throws Exception {
        TestSupport.startServer();
        String name = "info" + System.nanoTime();
        register(name);
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity info = controller.get();
        awaitInfo(info, "0");

        String userId = BmobUser.getCurrentUser(info).getObjectId();
        // The count lives in an array so that the anonymous listener can change it.
        final int[] saved = {0};
        SaveListener counter = new SaveListener() {
            public void onSuccess() {
                saved[0]++;
            }

            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        };
        new UserPic(userId, name, null).save(info, counter);
        new UserPic(userId, name, null).save(info, counter);
        // The third picture belongs to another user, so it must not be counted.
        new UserPic("someoneElse", "other", null).save(info, counter);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return saved[0] == 3;
            }
        });
        // Pausing and resuming makes UserInfoActivity ask again for the count, which is now 2 of
        // the 3 saved pictures.
        controller.pause().resume();
        awaitInfo(info, "2");

        // Logout removes the current user at once, finishes the screen and opens LoginActivity.
        info.findViewById(R.id.logout_btn).performClick();
        assertNull(BmobUser.getCurrentUser(info));
        assertTrue(info.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(info));
    }
}
