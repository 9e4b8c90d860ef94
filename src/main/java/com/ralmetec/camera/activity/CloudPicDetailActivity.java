/*
 * Shows one cloud picture passed in the launching Intent under "CloudPic": its owner, file name,
 * upload date and image. It then fetches the same object again by id through
 * CloudPicDetailGetListener. The good and download actions first require a logged-in user. They
 * then query UserRecord rows matching user, operation type and picture id, and give the matching
 * listener a prepared record. objectId, goodNum and downloadNum are shared state that
 * increaseGoodNum and updateDownloadCount write back to the stored picture.
 */
package com.ralmetec.camera.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.base.BaseActivity;
import com.ralmetec.camera.bean.CloudPic;
import com.ralmetec.camera.bean.UserRecord;
import com.ralmetec.camera.settings.AppPaths;
import com.ralmetec.camera.util.FileUtils;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;

public class CloudPicDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView userNameView;
	private TextView picNameView;
	private TextView uploadDateView;
	private ImageView picImage;

	private FinalBitmap imageLoader;
	private FinalHttp downloader;

	/**
	 * Key for every update and record query; it stays empty when the Intent carried no picture.
	 */
	private String objectId = "";
	/**
	 * Counts used as the base for the next write; both start at 0.
	 */
	int goodNum = 0;
	int downloadNum = 0;
	Button goodButton;
	Button downloadButton;

	private CloudPic pic = null;
	ProgressDialog downloadDialog = null;

	/**
	 * With download true the count rises before sending, so 4 becomes 5; with false the current
	 * value is sent unchanged. The fresh CloudPic carries only this one field, and it is sent as
	 * an update for objectId.
	 */
	void updateDownloadCount(boolean download) {

		CloudPic newPic = new CloudPic();
		downloadNum = download ? downloadNum + 1 : downloadNum;
		newPic.setPicDownloadNum(downloadNum);
		newPic.update(this, objectId, new DownloadTextUpdateListener(this));
	}
	
	/**
	 * With no Intent or no picture, nothing is shown, no fetch happens and objectId stays empty.
	 */
	private void loadPicInfo() {
		Intent intent = getIntent();
		if(intent != null) {
			pic = (CloudPic)intent.getSerializableExtra("CloudPic");
			if(pic != null) {
				objectId = pic.getObjectId();
				userNameView.setText(pic.getUserName());
				picNameView.setText(pic.getPicFile().getFilename());
				uploadDateView.setText(pic.getCreatedAt());
				imageLoader.display(picImage, pic.getPicFile().getFileUrl());
				
				fetchPic();
			}
		}
	}
	
	/**
	 * Relies on pic being non-null, which loadPicInfo checks before calling.
	 */
	private void fetchPic() {
		
		BmobQuery<CloudPic> query = new BmobQuery<CloudPic>();
		query.getObject(this, pic.getObjectId(), new CloudPicDetailGetListener(this));
	}

	/**
	 * Looks for an existing DO_DOWNLOAD record by this user on this picture. The prepared record
	 * and the query result go to CloudPicRecordQueryListener. Without a login, the only effect is
	 * the toast from getLoginUser.
	 */
	final void recordDownload() {
		BmobUser user = getLoginUser();
		if (user != null) {

			BmobQuery<UserRecord> query = new BmobQuery<UserRecord>();
			UserRecord record = new UserRecord(user.getObjectId(),
					"DO_DOWNLOAD", objectId);

			query.addWhereEqualTo("userId", user.getObjectId());
			query.addWhereEqualTo("operationType", "DO_DOWNLOAD");
			query.addWhereEqualTo("operationTo", objectId);

			query.findObjects(this, new CloudPicRecordQueryListener(this, record));
		}
	}

	/**
	 * Same lookup for DO_GOOD, handled by UserRecordFindListener; the three equality filters
	 * combine, so a row must match user, type and picture.
	 */
	private void recordGood() {
		BmobUser user = getLoginUser();
		if (user != null) {

			BmobQuery<UserRecord> query = new BmobQuery<UserRecord>();
			UserRecord record = new UserRecord(user.getObjectId(),
					"DO_GOOD", objectId);

			query.addWhereEqualTo("userId", user.getObjectId());
			query.addWhereEqualTo("operationType", "DO_GOOD");
			query.addWhereEqualTo("operationTo", objectId);

			query.findObjects(this, new UserRecordFindListener(this, record));
		}
	}

	/**
	 * Sends goodNum + 1 without changing the field itself: with goodNum at 7, the update carries 8
	 * while goodNum stays 7 here.
	 */
	final void increaseGoodNum() {
		CloudPic newPic = new CloudPic();
		newPic.setPicGoodNum(goodNum + 1);
		newPic.update(this, objectId, new GoodNumUpdateListener(this));
	}

	/**
	 * Returns the current user, or shows the not-logged-in toast and returns null; callers check
	 * only for null.
	 */
	private BmobUser getLoginUser() {
		BmobUser user = BmobUser.getCurrentUser(this);
		if (user == null) {
			ToastUtils.showLong(this,
					getResources().getString(R.string.not_login));
			return null;
		}
		return user;
	}

	/**
	 * The target is the app folder plus the file name taken from the URL; if that file already
	 * exists, the success toast is shown and nothing is downloaded.
	 */
	private void downloadPic() {
		BmobUser user = getLoginUser();
		if (user != null) {

			String fileUrl = pic.getPicFile().getFileUrl();
			String targetPath = AppPaths.appDir
					+ FileUtils.getFileName(pic.getPicFile().getFileUrl());

			Logger.error("target path = " + targetPath);

			if (FileUtils.exists(targetPath)) {
				ToastUtils.showShort(this, getResources().getString(R.string.download_success));
			} else {
				// A new progress dialog is created only when none is showing, so repeated taps do
				// not stack dialogs.
				if (downloadDialog == null || !downloadDialog.isShowing()) {
					downloadDialog = ProgressDialog.show(
							CloudPicDetailActivity.this,
							getResources().getString(R.string.tips), getResources()
									.getString(R.string.handling), true);
				}

				// The download runs asynchronously, and DownloadFileCallback receives this
				// activity.
				downloader.download(fileUrl, targetPath, 
						new DownloadFileCallback(this));
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.pic_img:
			Intent intent = new Intent(CloudPicDetailActivity.this,
					ZoomImageActivity.class);
			intent.putExtra("CloudPicPath", pic.getPicFile().getFileUrl());
			startActivity(intent);
			break;
		case R.id.good_btn:
			recordGood();
			break;
		case R.id.download_btn:
			downloadPic();
			break;
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_cloud_pic_detail);

		// Both helpers must exist before loadPicInfo, which displays the image straight away.
		imageLoader = FinalBitmap.create(this);
		downloader = new FinalHttp();

		userNameView = (TextView) findViewById(R.id.pic_user);
		picNameView = (TextView) findViewById(R.id.pic_name);
		uploadDateView = (TextView) findViewById(R.id.upload_date);
		picImage = (ImageView) findViewById(R.id.pic_img);
		goodButton = (Button) findViewById(R.id.good_btn);
		downloadButton = (Button) findViewById(R.id.download_btn);

		goodButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		picImage.setOnClickListener(this);
		
		findViewById(R.id.back_btn).setOnClickListener(this);

		loadPicInfo();
		
		if(!TPApplication.isForbidAd) {
			initAppConnect();
		}
	}
}
