/*
 * Browses the app's picture folder as a list and uploads selected files to one of two cloud
 * targets. loadDir rebuilds fileList from a folder, sorts it, adds a back entry below the root and
 * installs a new adapter; onResume reloads the root each time the screen returns. The upload
 * button toggles a select mode. Confirming either dialog takes the adapter's selection of one to
 * five files and starts one upload per file. uploadTotal, uploadDone, failedFiles and uploadDialog
 * are shared by every upload in a batch, so the counter and single dialog follow the whole batch.
 */
package com.ralmetec.camera.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.adapter.FileListAdapter;
import com.ralmetec.camera.base.BaseActivity;
import com.ralmetec.camera.bean.FileInfo;
import com.ralmetec.camera.settings.AppPaths;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * @Description: File Manager
 * 
 */
public class FileMngActivity extends BaseActivity implements View.OnClickListener {

	static final String TAG = FileMngActivity.class.getSimpleName();
	private GifView noDataGif;
	private RelativeLayout noDataLayout;
	private LinearLayout btnLayout;
	private Button uploadBtn;
	private Button cancelBtn;
	private Button myCloudBtn;
	private Button cloudBtn;
	private ListView fileListView;

	/**
	 * Mirrors whether the action buttons are shown, and is passed to each new FileListAdapter so a
	 * reload keeps the mode.
	 */
	boolean selectMode = false;

	/**
	 * One dialog per batch: the first upload call creates it while the field is null, and
	 * onUploadFailed clears it when the count completes.
	 */
	ProgressDialog uploadDialog = null;

	/**
	 * Each confirm method creates a fresh list before any upload starts, so the list must exist
	 * before onUploadFailed runs.
	 */
	List<FileInfo> failedFiles;

	/**
	 * Called once per failed upload, which it keeps in failedFiles. It updates the
	 * "(done/total)" text. When done reaches total, it closes the dialog and clears the field, so
	 * the next batch opens a fresh one.
	 */
	void onUploadFailed(FileInfo file) {
		failedFiles.add(file);

		uploadDone++;
		if (uploadDialog != null) {
			uploadDialog.setMessage(getResources().getString(R.string.uploading) + "(" + uploadDone + "/" + uploadTotal + ")");
		}

		// With uploadTotal 3, the call that raises uploadDone to 3 ends the batch.
		if (uploadDone == uploadTotal && uploadDialog != null) {
			// 上传完成
			if (failedFiles.isEmpty()) {
				ToastUtils.showShort(this, getResources().getString(R.string.upload_success));
			} else {
				ToastUtils.showShort(this, getResources().getString(R.string.some_upload_failed));
			}

			uploadDialog.dismiss();
			uploadDialog = null;
		}
	}

	/**
	 * index is the file's position in the selection and goes, with the file info and user, to
	 * UserPicUploadListener. Without a user the method returns after a toast, before any dialog or
	 * upload.
	 */
	private void uploadToMyCloud(final int index, final FileInfo fileInfo) {

		Logger.info("upLoadFile --" + fileInfo.path);

		BmobUser user = BmobUser.getCurrentUser(this);
		if (user == null) {
			ToastUtils.showLong(this,
					getResources().getString(R.string.not_login));
			return;
		}

		// The first file of a batch opens the dialog showing, for example, (0/3); later files in
		// the same batch reuse it.
		if (uploadDialog == null) {
			uploadDialog = ProgressDialog.show(FileMngActivity.this,
					getResources().getString(R.string.tips),
					getResources().getString(R.string.uploading) + "("
							+ uploadDone + "/" + uploadTotal + ")", true);
		}

		final File file = new File(fileInfo.path);
		final BmobFile bmobFile = new BmobFile(file);

		bmobFile.uploadblock(this, new UserPicUploadListener(this, index,
				user, bmobFile, fileInfo));
	}

	/**
	 * Batch size and finished count; the confirm methods set both before the first upload starts.
	 */
	int uploadTotal = 0;
	int uploadDone = 0;

	/**
	 * Same flow as uploadToMyCloud, but the result goes to BatchCloudPicUploadListener.
	 */
	private void uploadToCloud(final int index, final FileInfo fileInfo) {

		Logger.info("upLoadFile --" + fileInfo.path);

		BmobUser user = BmobUser.getCurrentUser(this);
		if (user == null) {
			ToastUtils.showLong(this,
					getResources().getString(R.string.not_login));
			return;
		}

		if (uploadDialog == null) {
			uploadDialog = ProgressDialog.show(FileMngActivity.this,
					getResources().getString(R.string.tips),
					getResources().getString(R.string.uploading) + "("
							+ uploadDone + "/" + uploadTotal + ")", true);
		}

		final File file = new File(fileInfo.path);
		final BmobFile bmobFile = new BmobFile(file);

		bmobFile.uploadblock(this, new BatchCloudPicUploadListener(this, index,
				user, bmobFile, fileInfo));

	}

	FileListAdapter fileAdapter;

	List<FileInfo> fileList;
	String currentPath;

	/**
	 * fileName is ignored; each call returns a new VisibleFileFilter.
	 */
	private FileFilter createFileFilter(String fileName) {
		return new VisibleFileFilter(this);
	}

	private AdapterView.OnItemClickListener itemClickListener = new FileItemClickListener(
			this);

	/**
	 * Requires fileList to exist, as loadRoot ensures. Nothing changes when getTotalSpace is not
	 * positive, including its -1 when StatFs throws. Exceptions after the clear are only printed
	 * and leave the list as far as it got.
	 */
	final void loadDir(String path) {

		try {
			if (getTotalSpace(path) > 0) {

				fileList.clear();
				File dir = new File(path);
				
				File[] files = dir.listFiles(createFileFilter(null));
				// An empty or missing folder shows the no-data view, and only the back entry below.
				if (files == null || files.length == 0) {
					setNoDataVisible(true);
					files = new File[0];
				} else {
					setNoDataVisible(false);
				}

				for (File f : files) {
					FileInfo fi = new FileInfo();
					fi.name = f.getName();
					fi.date = f.lastModified();
					fi.path = f.getAbsolutePath();
					fi.size = f.length();

					// Type 2 marks folders and 1 marks files; 0 is used for the back entry added
					// below.
					if (f.isDirectory()) {
						fi.type = 2;
					} else {
						fi.type = 1;
					}
					fileList.add(fi);
				}

				if (!fileList.isEmpty()) {
					// The back entry is added after sorting, so it always stays first whatever
					// FileItemComparator decides.
					Collections.sort(fileList, new FileItemComparator(this));
				}

				// Only folders other than the app root get a back entry; the paths are compared
				// without regard to case.
				if (!path.equalsIgnoreCase(AppPaths.appDir)) {
					FileInfo bi = new FileInfo();
					bi.name = getResources().getString(R.string.back);
					bi.type = 0;

					fileList.add(0, bi);
				}

				// A new adapter is built on each load with the current selectMode.
				fileAdapter = new FileListAdapter(this, fileList, selectMode);
				fileListView.setAdapter(fileAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a new list object, records the app root as currentPath and lists that folder.
	 */
	private void loadRoot() {
		fileList = new ArrayList<FileInfo>();
		currentPath = AppPaths.appDir;
		loadDir(AppPaths.appDir);
	}
	
	/**
	 * The local fileList is the adapter's selection, not the field of the same name. More than
	 * five files, or none, gives a toast and no upload. For 3 files, uploadTotal becomes 3 and
	 * uploadDone 0, and uploads for indexes 0, 1 and 2 start without waiting for one another.
	 */
	private void confirmUploadToMyCloud() {
		failedFiles = new ArrayList<FileInfo>();
		List<FileInfo> fileList = fileAdapter.getSelectedFiles();
		if (fileList != null && fileList.size() > 5) {
			ToastUtils.showShort(this, getResources().getString(R.string.data_too_much));
		} else if (fileList == null || fileList.isEmpty()) {
			ToastUtils.showShort(this, getResources().getString(R.string.not_select));
		} else {
			uploadTotal = fileList.size();
			uploadDone = 0;
			for (int i = 0; i < uploadTotal; i++) {
				uploadToMyCloud(i, fileList.get(i));
			}
		}
	}
	

	/**
	 * Same checks and counters as confirmUploadToMyCloud, but each file goes through
	 * uploadToCloud.
	 */
	private void confirmUploadToCloud() {
		failedFiles = new ArrayList<FileInfo>();
		List<FileInfo> fileList = fileAdapter.getSelectedFiles();
		if (fileList != null && fileList.size() > 5) {
			ToastUtils.showShort(this, getResources().getString(R.string.data_too_much));
		} else if (fileList == null || fileList.isEmpty()) {
			ToastUtils.showShort(this, getResources().getString(R.string.not_select));
		} else {
			uploadTotal = fileList.size();
			uploadDone = 0;
			for (int i = 0; i < uploadTotal; i++) {
				uploadToCloud(i, fileList.get(i));
			}
		}
	}
	

	/**
	 * Size of the filesystem holding path, as block count times block size: 1000 blocks of 4096
	 * bytes give 4,096,000. It returns -1 if StatFs throws.
	 */
	private long getTotalSpace(String path) {
		long total = -1;
		try {
			StatFs sf = new StatFs(path);
			if (sf != null) {
				long blockSize = sf.getBlockSize();
				long totalBlock = sf.getBlockCount();
				total = totalBlock * blockSize;
			}
		} catch (Exception e) {

		}

		return total;
	}

	/**
	 * The ids match those passed to showMessageDialog in onClick; any other id is ignored.
	 */
	@Override
	protected void onDialogConfirmed(String dialogId) {
		if("confirm_upload_mycloud".equals(dialogId)) {
			confirmUploadToMyCloud();
		}
		else if("confirm_upload_cloud".equals(dialogId)) {
			confirmUploadToCloud();
		}
	}

	public void setNoDataVisible(boolean visible) {
		if (visible) {
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			noDataLayout.setVisibility(View.GONE);
		}
	}

	private void initView() {

		noDataGif = (GifView) findViewById(R.id.no_data_gif);
		noDataGif.setGifImageType(GifImageType.COVER);
		noDataGif.setGifImage(R.drawable.no_data_gif);
		noDataLayout = (RelativeLayout) findViewById(R.id.nodata_layout);
		btnLayout = (LinearLayout) findViewById(R.id.btn_layout);
		uploadBtn = (Button) findViewById(R.id.upload_btn);
		cancelBtn = (Button) findViewById(R.id.cancel_btn);
		myCloudBtn = (Button) findViewById(R.id.my_cloud_btn);
		cloudBtn = (Button) findViewById(R.id.cloud_btn);
		fileListView = (ListView) findViewById(R.id.listview_file_list);
		Button backBtn = (Button) findViewById(R.id.back_btn);

		uploadBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		myCloudBtn.setOnClickListener(this);
		cloudBtn.setOnClickListener(this);

		backBtn.setOnClickListener(this);

		fileListView.setOnItemClickListener(itemClickListener);
		fileListView.setOnLongClickListener(null);
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.upload_btn:
			
			// Select mode can only be toggled while the list has entries, and the back entry
			// counts as one.
			if(fileList == null || fileList.isEmpty()) {
				return;
			}
			
			if (btnLayout.getVisibility() == View.VISIBLE) {
				btnLayout.setVisibility(View.GONE);
				selectMode = false;
			} else {
				btnLayout.setVisibility(View.VISIBLE);
				selectMode = true;
			}

			if (fileAdapter != null) {
				fileAdapter.setSelectMode(selectMode);
			}

			break;
		// Leaves select mode and drops any selection in the current adapter.
		case R.id.cancel_btn:
			btnLayout.setVisibility(View.GONE);
			selectMode = false;

			if (fileAdapter != null) {
				fileAdapter.setSelectMode(selectMode);
				fileAdapter.clearSelection();
			}
			
			break;
		case R.id.my_cloud_btn:
			showMessageDialog(
					getResources().getString(R.string.confirm_upload_mycloud),
					"confirm_upload_mycloud");
			break;
		case R.id.cloud_btn:
			showMessageDialog(
					getResources().getString(R.string.confirm_upload_cloud),
					"confirm_upload_cloud");
			break;
		}
	}

	/**
	 * Created with this activity; it is registered only between onCreate and onDestroy.
	 */
	private final BroadcastReceiver mediaReceiver = new MediaReceiver(this);

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_manager);

		// Receiver that handles changes in external storage availability
		IntentFilter filter = new IntentFilter(
				Intent.ACTION_MEDIA_SHARED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		// Media broadcasts carry a file: Uri, and a filter without this scheme would not match
		// them.
		filter.addDataScheme("file");

		registerReceiver(mediaReceiver, filter);

		initView();
		
		if(!TPApplication.isForbidAd) {
			initAppConnect();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mediaReceiver);

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Reloading on every resume brings the list back to the root folder whenever the screen
		// returns.
		loadRoot();
		super.onResume();
	}

}
