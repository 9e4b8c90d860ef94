package com.ralmetec.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralmetec.camera.R;
import com.ralmetec.camera.bean.FileInfo;
import com.ralmetec.camera.settings.AppPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileMngActivityTest {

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

    static String names(ListAdapter a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.getCount(); i++) {
            sb.append(((FileInfo) a.getItem(i)).name).append(',');
        }
        return sb.toString();
    }

    @Test
    public void browseOpenShareDeleteAndMediaRemoved() throws Exception {
        File root = new File(AppPaths.appDir);
        root.mkdirs();
        for (File f : root.listFiles()) {
            f.delete();
        }
        long t = 1400000000000L;
        make(root, "old_dir", true, t);
        File newDir = make(root, "new_dir", true, t + 5000);
        make(newDir, "inner.png", false, t);
        make(root, "a.jpg", false, t + 1000);
        File txt = make(root, "b.txt", false, t + 9000);
        make(root, ".hidden", false, t + 9999);
        ShadowStatFs.registerStats(AppPaths.appDir, 1000, 500, 500);

        FileMngActivity activity = Robolectric.buildActivity(FileMngActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview_file_list);
        View noData = activity.findViewById(R.id.nodata_layout);
        // Folders first, newest first, hidden files left out, no back entry at the root.
        assertEquals("new_dir,old_dir,b.txt,a.jpg,", names(list.getAdapter()));

        // Enter a folder: the back entry leads the list, and it returns to the root.
        list.performItemClick(null, 0, 0);
        assertEquals(activity.getString(R.string.back) + ",inner.png,", names(list.getAdapter()));
        list.performItemClick(null, 0, 0);
        assertEquals("new_dir,old_dir,b.txt,a.jpg,", names(list.getAdapter()));

        // Open a file: a viewer for its type.
        list.performItemClick(null, 2, 2);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        assertEquals(Uri.fromFile(txt), open.getData());

        // Share a file: the chooser carries the picture as a stream.
        View row = list.getAdapter().getView(3, null, list);
        row.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(new File(root, "a.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete a file: gone from disk and from the list.
        row = list.getAdapter().getView(2, null, list);
        row.findViewById(R.id.delete_btn).performClick();
        assertFalse(txt.exists());
        assertEquals("new_dir,old_dir,a.jpg,", names(list.getAdapter()));
        assertEquals(View.GONE, noData.getVisibility());

        // An empty folder shows the no-data view.
        list.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, noData.getVisibility());

        // Back at the root, the storage goes away: the list empties.
        activity.onResume();
        assertEquals(View.GONE, noData.getVisibility());
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED,
                Uri.fromFile(Environment.getExternalStorageDirectory())));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, noData.getVisibility());
    }
}
