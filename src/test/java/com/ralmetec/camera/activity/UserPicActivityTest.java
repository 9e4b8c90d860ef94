/*
 * Tests the my-pictures list and the picture detail screen against a Bmob backend, creating real
 * users, an uploaded file and UserPic records and then checking server counts after each action.
 * Calls is one listener for save, upload, delete and count callbacks: each success bumps done,
 * onFailure throws an AssertionError, and await resets done so one instance serves calls made one
 * after another. savePics is the shared setup. deleteInDetail confirms deletion in a detail screen
 * and returns its result so the list screen can be handed it.
 */
package com.ralmetec.camera.activity;

import static com.ralmetec.camera.activity.FileMngActivityTest.check;
import static com.ralmetec.camera.activity.FileMngActivityTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.DeleteListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TestSupport;
import com.ralmetec.camera.bean.CloudPic;
import com.ralmetec.camera.bean.User;
import com.ralmetec.camera.bean.UserPic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UserPicActivityTest {
    /** The Bmob calls a test makes itself: each waits for its answer, and a failure fails the test. */
    static class Calls implements SaveListener, UploadFileListener, DeleteListener, CountListener, Callable<Boolean> {
        /**
         * Successes not yet consumed by await; call() reports true once it is above zero.
         */
        int done;
        /**
         * Set by onSuccess(int) from the latest count query and read by count() after await.
         */
        int count;

        public void onSuccess() {
            done++;
        }

        /**
         * Count callback: stores the number and marks the call done.
         */
        public void onSuccess(int n) {
            count = n;
            done++;
        }

        /**
         * Upload progress is ignored; only completion counts.
         */
        public void onProgress(Integer p) {
        }

        public void onFailure(int code, String msg) {
            throw new AssertionError(code + " " + msg);
        }

        public Boolean call() {
            return done > 0;
        }

        /**
         * Waits for a success, then resets done so the next call waits for its own answer; without
         * the reset a second await would return at once.
         */
        void await() throws Exception {
            TestSupport.await(this);
            done = 0;
        }

        /**
         * Unique name from the prefix and nanoTime, fixed password; returns only after signUp has
         * succeeded.
         */
        User signUp(String prefix) throws Exception {
            User user = new User();
            user.setUsername(prefix + System.nanoTime());
            user.setPassword("secret");
            user.signUp(RuntimeEnvironment.getApplication(), this);
            await();
            return user;
        }

        <T> int count(Class<T> type, String key, String value) throws Exception {
            // Counts rows of the type whose key equals value; count(UserPic.class, "userId", id)
            // gives the user's picture count.
            BmobQuery<T> query = new BmobQuery<T>();
            query.addWhereEqualTo(key, value);
            query.count(RuntimeEnvironment.getApplication(), type, this);
            await();
            return count;
        }
    }

    /**
     * One Calls instance for all of a test's helper calls, so they must run one after another.
     */
    final Calls calls = new Calls();
    User user;
    /**
     * Holds the last picture savePics saved.
     */
    UserPic pic;

    /** A new user with n pictures of one uploaded file. */
    void savePics(String prefix, int n) throws Exception {
        TestSupport.startServer();
        user = calls.signUp(prefix);
        File f = File.createTempFile("pic", ".jpg");
        Files.write(f.toPath(), new byte[] {1, 2});
        BmobFile file = new BmobFile(f);
        // The upload must finish before any picture refers to the file, hence the await; all n
        // pictures share this one uploaded file.
        file.uploadblock(RuntimeEnvironment.getApplication(), calls);
        calls.await();
        for (int i = 0; i < n; i++) {
            pic = new UserPic(user.getObjectId(), user.getUsername(), file);
            pic.save(RuntimeEnvironment.getApplication(), calls);
            calls.await();
        }
    }

    /**
     * Reads the text from the chooser's wrapped intent, where share buttons put the picture URL.
     */
    static String sharedText(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Confirms delete in a new detail screen, waits until it is finishing and returns its
     * RESULT_OK intent for the list screen.
     */
    static Intent deleteInDetail(Intent start) throws Exception {
        final UserPicDetailActivity d = Robolectric.buildActivity(UserPicDetailActivity.class, start).setup().get();
        confirm(d, R.id.delete_btn);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return d.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        return shadowOf(d).getResultIntent();
    }

    @Test
    public void detailZoomsSharesSavesToTheCloudAndDeletes() throws Exception {
        savePics("detail", 1);
        String url = pic.getPicFile().getFileUrl();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UserPicDetailActivity.class).putExtra("UserPic", pic);
        final UserPicDetailActivity d = Robolectric.buildActivity(UserPicDetailActivity.class, start).setup().get();
        // Tapping the picture opens a viewer with the file URL under the CloudPicPath extra.
        d.findViewById(R.id.pic_img).performClick();
        assertEquals(url, shadowOf(d).getNextStartedActivity().getStringExtra("CloudPicPath"));
        d.findViewById(R.id.share_btn).performClick();
        assertEquals(url, sharedText(d));
        confirm(d, R.id.cloud_btn);
        // The cloud save's progress dialog is cleared on completion, which ends the wait; one
        // CloudPic then exists.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return d.progressDialog == null;
            }
        });
        assertEquals(1, calls.count(CloudPic.class, "userName", user.getUsername()));

        // Deleting in a second detail screen removes the user's only UserPic.
        deleteInDetail(start);
        assertEquals(0, calls.count(UserPic.class, "userId", user.getObjectId()));
    }

    /**
     * Waits until the adapter holds exactly n rows, since pages arrive asynchronously.
     */
    static void awaitRows(final UserPicActivity a, final int n) throws Exception {
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return a.adapter.getCount() == n;
            }
        });
    }

    @Test
    public void aPictureWithoutAFileShowsAnEmptyRow() throws Exception {
        savePics("nofile", 1);
        // A second picture with no file, so the list has one row with a file and one without.
        new UserPic(user.getObjectId(), user.getUsername(), null).save(RuntimeEnvironment.getApplication(), calls);
        calls.await();
        UserPicActivity a = Robolectric.buildActivity(UserPicActivity.class).setup().get();
        awaitRows(a, 2);
        // The row that showed the picture with a file is handed back for the one without.
        int none = a.adapter.getPic(0).getPicFile() == null ? 0 : 1;
        // The view built for the other row is passed as convertView, so the check shows a reused
        // row gets empty name and date instead of keeping the old text.
        View row = a.adapter.getView(none, a.adapter.getView(1 - none, null, a.listView), a.listView);
        assertEquals("", ((TextView) row.findViewById(R.id.textview_file_name)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.textview_file_date)).getText().toString());
    }

    @Test
    public void myPicturesPageShareDeleteSaveAndDetailDelete() throws Exception {
        savePics("mine", 11);
        final UserPicActivity a = Robolectric.buildActivity(UserPicActivity.class).setup().get();
        // Eleven pictures load as a first page of 10.
        awaitRows(a, 10);
        // Scrolling to the list's end asks for the next page.
        while (a.listView.getLastVisiblePosition() < a.listView.getCount() - 1) {
            // Scrolling by 300 pixels until the last row is visible makes the list request the
            // next page, which brings the 11th.
            a.listView.scrollListBy(300);
        }
        awaitRows(a, 11);

        a.adapter.getView(0, null, null).findViewById(R.id.share_btn).performClick();
        // All pictures share one file, so row 0's shared text is that file's URL whichever picture
        // it is.
        assertEquals(pic.getPicFile().getFileUrl(), sharedText(a));
        a.adapter.getView(0, null, null).findViewById(R.id.delete_btn).performClick();
        // Deleting row 0 drops the list from 11 to 10 rows.
        awaitRows(a, 10);

        a.findViewById(R.id.upload_btn).performClick();
        // Rows 0 and 1 ticked and confirmed with confirm_btn save two CloudPic records.
        check(a.adapter, 0, 1);
        confirm(a, R.id.confirm_btn);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return a.progressDialog == null;
            }
        });
        assertEquals(a.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
        assertEquals(2, calls.count(CloudPic.class, "userName", user.getUsername()));

        a.findViewById(R.id.cancel_btn).performClick();
        a.listView.performItemClick(null, 1, 1);
        Intent open = shadowOf(a).getNextStartedActivity();
        // Row 1 is deleted in the detail screen; its result handed back to the list removes the
        // row, 10 to 9, matching the server count.
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, deleteInDetail(open));
        assertEquals(9, a.adapter.getCount());
        assertEquals(9, calls.count(UserPic.class, "userId", user.getObjectId()));
    }
}
