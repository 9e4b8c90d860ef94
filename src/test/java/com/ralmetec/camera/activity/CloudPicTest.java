/*
 * Exercises the cloud picture screens: CloudPicActivity's paged two-column grid with pull refresh,
 * load more and picture picking, CloudPicDetailActivity's likes and download counts, and
 * ZoomImageActivity. Before each test a user signs up and one 40 by 30 PNG is uploaded; every
 * CloudPic saved afterwards reuses that BmobFile. Done turns save and upload callbacks into
 * successes the test can wait for. drag feeds slow touch gestures while delivering answers,
 * queries counts page requests in the app's log, and column with assertStaggered checks how the
 * grid placed its items.
 */
package com.ralmetec.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bmob.server.BmobServer;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TestSupport;
import com.ralmetec.camera.bean.CloudPic;
import com.ralmetec.camera.bean.User;
import com.ralmetec.camera.settings.AppPaths;
import com.ralmetec.camera.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CloudPicTest {

    /** Counts successful saves and uploads; a failure fails the test. */
    static class Done implements SaveListener, UploadFileListener, Callable<Boolean> {
        int count;
        int waited;

        public void onSuccess() { count++; }
        public void onProgress(Integer progress) { }
        public void onFailure(int code, String msg) { throw new AssertionError(code + " " + msg); }
        public Boolean call() { return count > waited; }

        void await() throws Exception {
            TestSupport.await(this);
            waited = count;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Done done = new Done();
    private BmobFile file;
    private BmobServer server;

    /** On a server of its own, so the grid pages through this test's pictures only. */
    @Before
    public void logInAndUploadAPicture() throws Exception {
        server = BmobServer.start();
        signUp();
        // nanoTime keeps the uploaded file's name unique.
        file = new BmobFile(png("pic" + System.nanoTime() + ".png"));
        file.uploadblock(app, done);
        done.await();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void signUp() throws Exception {
        User user = new User();
        user.setUsername("views" + System.nanoTime());
        user.setPassword("secret");
        user.signUp(app, done);
        done.await();
    }

    private File png(String name) throws Exception {
        File png = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(png);
        // The PNG is 40 by 30, and the zoom test checks that these sizes come back.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return png;
    }

    private CloudPic savePic() throws Exception {
        BmobUser user = BmobUser.getCurrentUser(app);
        // Each picture has zero counts and the shared file; every save is awaited, so pictures are
        // created one after another, which the newest-first checks rely on.
        CloudPic pic = new CloudPic(user.getObjectId(), user.getUsername(), 0, 0, 0, file);
        pic.save(app, done);
        done.await();
        return pic;
    }

    private static void awaitFirst(final CloudPicActivity activity, final String id, final int count) throws Exception {
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // A matching count alone could still be the old page, so the first id is checked
                // as well.
                return activity.adapter.getCount() == count && activity.adapter.getPic(0).getObjectId().equals(id);
            }
        });
    }

    private static void awaitText(final TextView view, final String text) throws Exception {
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /** A drag at a finger's pace: 20 small moves, with the server's answers delivered meanwhile. */
    private static void drag(View view, float fromY, float toY) throws Exception {
        // Each event is stamped 10 ms after the last, matching the real 10 ms sleeps, so the pull
        // view sees a finger-speed drag; idling between moves lets answers arrive during the
        // gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // Move i lies at fraction i/20 of the way: from 100 to 400, move 1 is at 115 and move
            // 20 at 400.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** How many times a page was asked for. */
    private static int queries(int page) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TP-Camera")) {
            // Relies on the app logging "pageIndex === n" under the TP-Camera tag each time it
            // asks for page n.
            count += item.msg.equals("pageIndex === " + page) ? 1 : 0;
        }
        return count;
    }

    /** Lays the grid out and returns its column i. */
    private static ViewGroup column(CloudPicActivity activity, int i) {
        // Idling 100 ms lets the requested layout run; the grid's only child is the row that holds
        // the two columns.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.grid_view)).getChildAt(0)).getChildAt(i);
    }

    /** Every item is in a column, each put under the shorter one: the taller is higher by at most its last item. */
    private static void assertStaggered(CloudPicActivity activity) {
        ViewGroup left = column(activity, 0), right = column(activity, 1);
        assertEquals(activity.adapter.getCount(), left.getChildCount() + right.getChildCount());
        // Since each item goes under the shorter column, the gap never exceeds the taller column's
        // last item: with left at 300 and right at 250, an item 120 high goes right, giving 370
        // against 300, a gap of 70, which is at most 120.
        ViewGroup taller = left.getHeight() > right.getHeight() ? left : right;
        assertTrue(Math.abs(left.getHeight() - right.getHeight())
                <= taller.getChildAt(taller.getChildCount() - 1).getHeight());
    }

    @Test
    public void cloudPicturesPageNewestFirstRefreshLoadMoreUploadAndOpenFiles() throws Exception {
        List<String> ids = new ArrayList<String>();
        // Inserting at index 0 keeps ids newest first, matching the grid's order.
        for (int i = 0; i < 11; i++) {
            ids.add(0, savePic().getObjectId());
        }
        final CloudPicActivity activity = Robolectric.buildActivity(CloudPicActivity.class).setup().get();
        // The first page holds 10 of the 11 pictures.
        awaitFirst(activity, ids.get(0), 10);
        for (int i = 0; i < 10; i++) {
            assertEquals(ids.get(i), activity.adapter.getPic(i).getObjectId());
        }

        assertStaggered(activity);

        // Tapping the right column's first cell opens picture 1's detail; the like count it returns shows.
        View cell = column(activity, 1).getChildAt(0);
        // Item 0 goes left when both columns are at height 0, so item 1 is the first cell on the
        // right.
        cell.performClick();
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ids.get(1), ((CloudPic) detail.intent.getSerializableExtra("CloudPic")).getObjectId());
        // The detail screen's result carries picGoodNum 3, which the activity writes into that
        // cell's like count.
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK, new Intent().putExtra("picGoodNum", 3));
        assertEquals("3", ((TextView) cell.findViewById(R.id.good_num)).getText().toString());

        // A slow pull down reloads page 1 once, with the picture saved meanwhile at its top.
        ids.add(0, savePic().getObjectId());
        View pullView = activity.findViewById(R.id.mPullRefreshView);
        // Counting page-1 queries before the drag lets the check demand exactly one more query.
        int queried = queries(1);
        drag(pullView, 100, 400);
        awaitFirst(activity, ids.get(0), 10);
        assertEquals(queried + 1, queries(1));
        assertStaggered(activity);

        // A slow push up at the grid's end appends page 2, then there is no more.
        View grid = activity.findViewById(R.id.grid_view);
        // ScrollView clamps the scroll, so scrolling to 100000 lands at the bottom, where a push
        // up asks for page 2.
        grid.scrollTo(0, 100000);
        drag(pullView, 400, 100);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // There are 12 pictures, so page 2 adds the last 2 after the first 10.
                return activity.adapter.getCount() == 12;
            }
        });
        assertEquals(ids.get(10), activity.adapter.getPic(10).getObjectId());
        assertStaggered(activity);
        grid.scrollTo(0, 100000);
        // A further push at the end shows exactly one toast, the load_more_over message, because
        // no pictures are left.
        int toasts = ShadowToast.shownToastCount();
        drag(pullView, 400, 100);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.load_more_over), ShadowToast.getTextOfLatestToast());

        // A picked picture is uploaded and shows first; one not jpg/png, or any once logged out, is refused.
        final File picked = png("picked" + System.nanoTime() + ".png");
        pick(activity, picked.getPath());
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.adapter.getPic(0).getPicFile().getFilename().equals(picked.getName());
            }
        });
        // picked.gif holds PNG data, yet its name is refused with the pic_error dialog.
        pick(activity, png("picked.gif").getPath());
        assertEquals(activity.getString(R.string.pic_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        BmobUser.logOut(app);
        // After logout, a picked picture is refused with the not_login toast.
        pick(activity, picked.getPath());
        assertEquals(activity.getString(R.string.not_login), ShadowToast.getTextOfLatestToast());

        // Item 1 of the share dialog opens FileMngActivity and finishes this screen.
        activity.findViewById(R.id.share_btn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(FileMngActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPullAfterAFailedLoadTriesAgain() throws Exception {
        String id = savePic().getObjectId();
        // A server is started and stopped at once; until bmob.server is set back to this test's
        // server below, the page request fails.
        BmobServer.start().stop();
        CloudPicActivity activity = Robolectric.buildActivity(CloudPicActivity.class).setup().get();
        final View header = activity.pullRefreshView.getHeaderView();
        View pullView = activity.findViewById(R.id.mPullRefreshView);
        int queried = queries(1);
        drag(pullView, 100, 400);
        assertEquals(queried + 1, queries(1));
        // Once the failure has been handled, the refresh header is hidden again and the view
        // accepts another pull.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return header.getVisibility() == View.GONE;
            }
        });
        System.setProperty("bmob.server", server.getBaseUrl());
        // The second pull queries again and now finds the one saved picture.
        drag(pullView, 100, 400);
        awaitFirst(activity, id, 1);
    }

    /**
     * Imitates the gallery: share dialog item 0 starts the picker, and the result is a content URI
     * whose cursor holds the path in the DATA column.
     */
    private static void pick(CloudPicActivity activity, String path) {
        activity.findViewById(R.id.share_btn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The path's hashCode only gives each path its own URI.
        Uri uri = Uri.parse("content://test.gallery/images/" + path.hashCode());
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.MediaColumns.DATA));
        cursor.setResults(new Object[][] {{path}});
        shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void detailLikesAndCountsADownloadOncePerUserAndZooms() throws Exception {
        final CloudPicDetailActivity activity = Robolectric.buildActivity(CloudPicDetailActivity.class,
                new Intent().putExtra("CloudPic", savePic())).setup().get();
        // With no likes the button shows the plain good label; one tap raises it to good(1) and
        // puts picGoodNum 1 in the result intent.
        awaitText(activity.goodButton, activity.getString(R.string.good));
        activity.goodButton.performClick();
        awaitText(activity.goodButton, activity.getString(R.string.good) + "(1)");
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("picGoodNum", 0));
        // A second like by the same user is refused with the have_did toast, and the count stays
        // at 1.
        activity.goodButton.performClick();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.getString(R.string.have_did).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(activity.getString(R.string.good) + "(1)", activity.goodButton.getText().toString());

        String counted = activity.getString(R.string.download) + "(1)";
        // The first download counts once; the file lands in AppPaths.appDir under the file name
        // taken from its URL.
        activity.downloadButton.performClick();
        awaitText(activity.downloadButton, counted);
        // Downloading again after the file is gone does not count again.
        assertTrue(new File(AppPaths.appDir + FileUtils.getFileName(file.getFileUrl())).delete());
        // Clearing the text makes the wait below prove that the button was written again, still
        // with count 1.
        activity.downloadButton.setText("");
        activity.downloadButton.performClick();
        awaitText(activity.downloadButton, counted);

        // Another user's like and download count again.
        signUp();
        // signUp made a new current user, so this user's like and download both count again.
        activity.goodButton.performClick();
        awaitText(activity.goodButton, activity.getString(R.string.good) + "(2)");
        assertTrue(new File(AppPaths.appDir + FileUtils.getFileName(file.getFileUrl())).delete());
        activity.downloadButton.performClick();
        awaitText(activity.downloadButton, activity.getString(R.string.download) + "(2)");

        // Tapping the picture opens ZoomImageActivity with the file's URL.
        activity.findViewById(R.id.pic_img).performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(file.getFileUrl(), zoom.getStringExtra("CloudPicPath"));

        BmobUser.logOut(app);
        // With no user logged in, liking is refused with the not_login toast.
        activity.goodButton.performClick();
        assertEquals(activity.getString(R.string.not_login), ShadowToast.getTextOfLatestToast());
    }


    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void zoomShowsTheWholePictureAndATouchClosesIt() throws Exception {
        // The activity loads the picture from its URL, so the test waits until the image view has
        // a drawable.
        final ZoomImageActivity activity = Robolectric.buildActivity(ZoomImageActivity.class,
                new Intent().putExtra("CloudPicPath", file.getFileUrl())).setup().get();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.imageView.getDrawable() != null;
            }
        });
        Bitmap shown = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        // A drag that does not move still ends in ACTION_UP, and the activity finishes on that
        // touch.
        drag(activity.imageView, 10, 10);
        assertTrue(activity.isFinishing());

        // An answer that is no picture leaves the view empty.
        File text = new File(app.getCacheDir(), "note" + System.nanoTime() + ".txt");
        Files.write(text.toPath(), "no picture".getBytes("UTF-8"));
        BmobFile note = new BmobFile(text);
        note.uploadblock(app, done);
        done.await();
        ZoomImageActivity empty = Robolectric.buildActivity(ZoomImageActivity.class,
                new Intent().putExtra("CloudPicPath", note.getFileUrl())).setup().get();
        // loadBitmap is called directly so its result can be read at once; text that does not
        // decode leaves bitmap null.
        empty.loadBitmap();
        assertNull(empty.bitmap);
    }
}
