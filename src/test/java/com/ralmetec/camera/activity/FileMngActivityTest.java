/*
 * Drives the file-manager activity under Robolectric against real files in AppPaths.appDir. It
 * checks the list order, folder navigation, opening, sharing and deleting, the no-data view,
 * media-removal handling and the upload flow to both cloud targets. Static helpers build files
 * with chosen timestamps and read the adapter's rows as one comma-joined name string. Further
 * helpers tick upload checkboxes, press a button and accept its confirmation, and test whether a
 * row's icon is shown; UserPicActivityTest reuses check and confirm. Each test begins with
 * emptyRoot, which clears the directory's top level and registers disk stats for it.
 */
package com.ralmetec.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.bmob.v3.BmobUser;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TestSupport;
import com.ralmetec.camera.bean.CloudPic;
import com.ralmetec.camera.bean.User;
import com.ralmetec.camera.bean.UserPic;
import com.ralmetec.camera.bean.FileInfo;
import com.ralmetec.camera.settings.AppPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FileMngActivityTest {

    /**
     * Creates a folder (with parents) or an empty file, then stamps its modification time so a
     * test controls the newest-first order.
     */
    static File make(File dir, String name, boolean folder, long date) throws Exception {
        File f = new File(dir, name);
        if (folder) {
            f.mkdirs();
        } else {
            f.createNewFile();
        }
        f.setLastModified(date);
        return f;
    }

    /**
     * Appends each row's FileInfo name and a comma, so rows a and b read "a,b,"; every item must
     * be a FileInfo or the cast throws.
     */
    static String names(ListAdapter a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.getCount(); i++) {
            sb.append(((FileInfo) a.getItem(i)).name).append(',');
        }
        return sb.toString();
    }

    static File emptyRoot() {
        // Makes the app directory if needed, then deletes each direct entry of it.
        File root = new File(AppPaths.appDir);
        root.mkdirs();
        for (File f : root.listFiles()) {
            f.delete();
        }
        // Registers StatFs numbers for the app directory so a lookup of it under Robolectric
        // answers with 1000 blocks, 500 free and 500 available.
        ShadowStatFs.registerStats(AppPaths.appDir, 1000, 500, 500);
        return root;
    }

    @Test
    public void browseOpenShareDeleteAndMediaRemoved() throws Exception {
        File root = emptyRoot();
        // Base time in milliseconds: new_dir (t+5000) sorts before old_dir (t), and b.txt (t+9000)
        // before a.jpg (t+1000).
        long t = 1400000000000L;
        make(root, "old_dir", true, t);
        File newDir = make(root, "new_dir", true, t + 5000);
        make(newDir, "inner.png", false, t);
        make(root, "a.jpg", false, t + 1000);
        File txt = make(root, "b.txt", false, t + 9000);
        // .hidden is the newest entry, so its absence from the expected list shows it is filtered
        // out, not merely sorted last.
        make(root, ".hidden", false, t + 9999);

        // setup() runs create, start and resume, so the list is already filled when it is read.
        FileMngActivity activity = Robolectric.buildActivity(FileMngActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview_file_list);
        View noData = activity.findViewById(R.id.nodata_layout);
        // Folders first, newest first, hidden files left out, no back entry at the root.
        assertEquals("new_dir,old_dir,b.txt,a.jpg,", names(list.getAdapter()));

        // Into a folder (back entry first) and back.
        list.performItemClick(null, 0, 0);
        assertEquals(activity.getString(R.string.back) + ",inner.png,", names(list.getAdapter()));
        // Inside a folder position 0 is the back entry, so the same click leads up to the root
        // listing.
        list.performItemClick(null, 0, 0);
        assertEquals("new_dir,old_dir,b.txt,a.jpg,", names(list.getAdapter()));

        // Position 2 at the root is b.txt; tapping it starts an ACTION_VIEW intent with type
        // text/plain and the file's Uri.
        list.performItemClick(null, 2, 2);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        assertEquals(Uri.fromFile(txt), open.getData());

        list.getAdapter().getView(3, null, list).findViewById(R.id.share_btn).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(new File(root, "a.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Row 2's delete button removes b.txt from disk and from the list at once, with no dialog
        // to accept.
        list.getAdapter().getView(2, null, list).findViewById(R.id.delete_btn).performClick();
        assertFalse(txt.exists());
        assertEquals("new_dir,old_dir,a.jpg,", names(list.getAdapter()));
        assertEquals(View.GONE, noData.getVisibility());

        // An empty folder shows the no-data view.
        list.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, noData.getVisibility());

        // Back at the root, the storage goes away.
        activity.onResume();
        // Resumed at the root, the activity lists entries again, so the no-data view is hidden.
        assertEquals(View.GONE, noData.getVisibility());
        // The main looper is idled after the broadcast so the receiver runs before the list is
        // checked.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED,
                Uri.fromFile(Environment.getExternalStorageDirectory())));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    @Test
    public void missingAndEmptyFoldersShowTheNoDataView() throws Exception {
        File root = emptyRoot();
        // Removing the now-empty root makes the activity open on a directory that does not exist.
        root.delete();
        FileMngActivity activity = Robolectric.buildActivity(FileMngActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview_file_list);
        View noData = activity.findViewById(R.id.nodata_layout);
        assertEquals(View.VISIBLE, noData.getVisibility());

        // mkdirs for the folder also recreates the missing root, which is why b.txt can be created
        // afterwards; both dates are 0, so only folders-first decides the order.
        make(root, "empty", true, 0);
        make(root, "b.txt", false, 0);
        // onResume rereads the directory; idling lets any posted work finish before the visibility
        // check.
        activity.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, noData.getVisibility());
        // Into the empty folder: only the back entry, and a tap on it goes up again.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(activity.getString(R.string.back) + ",", names(list.getAdapter()));
        list.performItemClick(null, 0, 0);
        assertEquals("empty,b.txt,", names(list.getAdapter()));
        assertEquals(View.GONE, noData.getVisibility());
    }

    /**
     * Ticks the upload checkbox in a freshly built view for each row; the view is then discarded,
     * so the choice lasts only if the adapter keeps it.
     */
    static void check(ListAdapter list, int... rows) {
        for (int row : rows) {
            ((CheckBox) list.getView(row, null, null).findViewById(R.id.upload_cb)).setChecked(true);
        }
    }

    /**
     * Clicks the button, accepts the latest AlertDialog with its positive button and idles the
     * main looper so work posted by the confirmation runs; the click must have opened a dialog.
     */
    static void confirm(Activity a, int button) {
        a.findViewById(button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True when the row's file icon is visible; the upload test waits on this to know a row's
     * upload has finished.
     */
    static boolean marked(ListAdapter list, int row) {
        return list.getView(row, null, null).findViewById(R.id.imageview_file_icon).getVisibility() == View.VISIBLE;
    }

    @Test
    public void uploadSelectedFilesToMyCloudAndTheCloud() throws Exception {
        TestSupport.startServer();
        File root = emptyRoot();
        // Six one-byte JPEG files, p0.jpg to p5.jpg, each with different content.
        for (int i = 0; i < 6; i++) {
            Files.write(new File(root, "p" + i + ".jpg").toPath(), new byte[] {(byte) i});
        }
        // Logged out first, so the my-cloud upload below reaches the not_login case.
        BmobUser.logOut(RuntimeEnvironment.getApplication());
        final FileMngActivity a = Robolectric.buildActivity(FileMngActivity.class).setup().get();
        a.findViewById(R.id.upload_btn).performClick();
        confirm(a, R.id.my_cloud_btn);
        assertEquals(a.getString(R.string.not_select), ShadowToast.getTextOfLatestToast());
        // Six ticked rows give data_too_much, while the later batches of two and one file go
        // through.
        check(a.fileAdapter, 0, 1, 2, 3, 4, 5);
        confirm(a, R.id.cloud_btn);
        assertEquals(a.getString(R.string.data_too_much), ShadowToast.getTextOfLatestToast());
        // Cancel leaves upload mode and drops the ticks: otherwise the cloud batch below would
        // send rows 0 to 2 and count 3 CloudPics, not 1.
        a.findViewById(R.id.cancel_btn).performClick();
        a.findViewById(R.id.upload_btn).performClick();
        check(a.fileAdapter, 0);
        confirm(a, R.id.my_cloud_btn);
        assertEquals(a.getString(R.string.not_login), ShadowToast.getTextOfLatestToast());

        // signUp makes this user current, so row 0, still ticked, plus row 1 now upload to my
        // cloud.
        UserPicActivityTest.Calls calls = new UserPicActivityTest.Calls();
        User user = calls.signUp("files");
        check(a.fileAdapter, 1);
        confirm(a, R.id.my_cloud_btn);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return marked(a.fileAdapter, 0) && marked(a.fileAdapter, 1);
            }
        });
        assertEquals(a.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.cancel_btn).performClick();
        a.findViewById(R.id.upload_btn).performClick();
        check(a.fileAdapter, 2);
        confirm(a, R.id.cloud_btn);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return marked(a.fileAdapter, 2);
            }
        });
        // Row 3 was never ticked in this batch, so it stays unmarked; the server holds two UserPic
        // rows for the user and one CloudPic.
        assertFalse(marked(a.fileAdapter, 3));
        assertEquals(2, calls.count(UserPic.class, "userId", user.getObjectId()));
        assertEquals(1, calls.count(CloudPic.class, "userName", user.getUsername()));

        // A file gone before its upload fails at once, and the batch ends saying so.
        a.findViewById(R.id.cancel_btn).performClick();
        a.findViewById(R.id.upload_btn).performClick();
        check(a.fileAdapter, 3, 4);
        // Row 3's file is deleted after it was ticked, so its upload fails while row 4 still
        // completes and the batch ends with some_upload_failed.
        assertTrue(new File(((FileInfo) a.fileAdapter.getItem(3)).path).delete());
        confirm(a, R.id.cloud_btn);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return marked(a.fileAdapter, 4);
            }
        });
        assertEquals(a.getString(R.string.some_upload_failed), ShadowToast.getTextOfLatestToast());
    }
}
