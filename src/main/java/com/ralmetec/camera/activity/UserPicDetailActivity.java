/*
 * Shows one UserPic passed in the "UserPic" intent extra, with its file name, creation date and
 * image, and offers zoom, publish-to-cloud, delete and share actions. Publish and delete first go
 * through the confirmation dialog, whose id comes back through onDialogConfirmed. The save and
 * delete results are handled by separate listener classes, which call back into onUploadFailed and
 * the package-visible fields.
 */
package com.ralmetec.camera.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.base.BaseActivity;
import com.ralmetec.camera.bean.CloudPic;
import com.ralmetec.camera.bean.UserPic;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;

import lib.image.loader.ImageLoader;

public class UserPicDetailActivity extends BaseActivity implements OnClickListener {
    
	private TextView nameView;
	private TextView dateView;
	
	private ImageView picView;
	
	/**
	 * Stays null when the extra is missing, but the click and dialog handlers use it directly, so
	 * they expect initData to have found it.
	 */
	UserPic pic = null;
	
	ProgressDialog progressDialog = null;
	
	private ImageLoader imageLoader;
	private void initData() {
		Intent intent = this.getIntent();
		if (intent!=null) {
			pic = (UserPic) intent.getSerializableExtra("UserPic");
			if (pic!=null) {
				nameView.setText(pic.getPicFile().getFilename());
				dateView.setText(pic.getCreatedAt());
				imageLoader.displayImage(picView, pic.getPicFile().getFileUrl());
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private void uploadToCloud(final UserPic f) {
		Logger.info("upLoadFile --" + f.toString());
		BmobUser currentUser = BmobUser.getCurrentUser(this);
		if (currentUser == null) { //未登录
			ToastUtils.showLong(this, getResources().getString(R.string.not_login));
		} else {
			// A dialog left open by an earlier call is reused as it is, with no progress counter.
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(this, getResources().getString(R.string.tips), 
						getResources().getString(R.string.uploading), true);
			}
			//上传图片到云端
			final BmobFile cloudFile = f.getPicFile();
			int imgViews = 0;
			int fans = 0;
			int follows = 0;
			CloudPic cloudPic = new CloudPic( 
					currentUser.getObjectId(), 
					currentUser.getUsername(),
					imgViews, 
					fans, 
					follows, 
					cloudFile);
			// The new record points at the picture's existing BmobFile, with all counters starting
			// at zero.
			cloudPic.save(this, new UserPicDetailSaveListener(this, f));
		} 
	}
	
	/**
	 * The progress dialog must already be open; clearing it afterwards lets the next upload create
	 * a new one.
	 */
	final void onUploadFailed(UserPic failedPic) {
		ToastUtils.showShort(this, failedPic.getPicFile().getFilename()+getResources().getString(R.string.upload_failed));
		progressDialog.dismiss();
		progressDialog = null;
	}
	
	protected void deletePic(UserPic pic) {
		pic.delete(this, new UserPicDeleteListener(this));
	}

	@Override
	protected void onDialogConfirmed(String msgId) {
		if ("confirm_delete".equals(msgId)) {
			deletePic(pic);
		} else if ("confirm_upload_cloud".equals(msgId)) {
			uploadToCloud(pic);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;	
		case R.id.pic_img:
			Intent intent = new Intent(this, ZoomImageActivity.class);
			// The "CloudPicPath" key is the one ZoomImageActivity reads to get the image URL.
			intent.putExtra("CloudPicPath", pic.getPicFile().getFileUrl());
			startActivity(intent);
			break;
		case R.id.cloud_btn:
			showMessageDialog(getResources().getString(R.string.confirm_upload_cloud), "confirm_upload_cloud");
			break;
		case R.id.delete_btn:
			showMessageDialog(getResources().getString(R.string.confirm_delete), "confirm_delete");
			break;
		case R.id.share_btn:
			BmobFile cloudFile = pic.getPicFile();
			// Sharing passes the file's URL as text and null as the last argument, and it is
			// skipped when the picture has no file.
			if (cloudFile != null) {
				shareContent(this, getResources().getString(R.string.share), cloudFile.getFileUrl(), null);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_img_detail);
		
		// The loader and the three views must be set before initData, which uses all of them.
		imageLoader = ImageLoader.getInstance(this);
		
		nameView = (TextView)findViewById(R.id.pic_name);
		dateView = (TextView)findViewById(R.id.upload_date);
		picView = (ImageView)findViewById(R.id.pic_img);
		
		picView.setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.delete_btn).setOnClickListener(this);
		findViewById(R.id.share_btn).setOnClickListener(this);
		findViewById(R.id.cloud_btn).setOnClickListener(this);
		
		initData();
		if (!TPApplication.isForbidAd) {
			initAppConnect();
		}
	}
}
