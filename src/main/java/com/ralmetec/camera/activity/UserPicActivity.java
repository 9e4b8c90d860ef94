/*
 * Lists the logged-in user's pictures ten at a time and lets the user select up to five of them to
 * publish as CloudPic records. loadPage queries Bmob for one page, and the query, load-more and
 * item-click listeners call back into the package-visible fields and methods here. Upload progress
 * is shared across parallel saves through totalCount and uploadedCount, which uploadSelected
 * resets and onUploadFailed advances. Uploads start only after the confirmation dialog routes
 * "confirm_upload_cloud" back through onDialogConfirmed.
 */
package com.ralmetec.camera.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.adapter.UserPicAdapter;
import com.ralmetec.camera.base.BaseActivity;
import com.ralmetec.camera.bean.CloudPic;
import com.ralmetec.camera.bean.User;
import com.ralmetec.camera.bean.UserPic;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;
import com.ralmetec.camera.view.CustomListView;

import java.util.List;

public class UserPicActivity extends BaseActivity implements OnClickListener {
	
	private static final String TAG = UserPicActivity.class.getSimpleName();
	
	/**
	 * Visible to the package so the item listener can record the tapped picture; onActivityResult
	 * removes it from the adapter after a successful result for request 10.
	 */
	UserPic selectedPic = null;
	
	UserPicAdapter adapter;
	CustomListView listView;
	private LinearLayout buttonLayout;
	private Button uploadButton;
	private Button cancelButton;
	private Button confirmButton;
	
	private GifView	 	noDataGif;		
	private RelativeLayout noDataLayout; 	//无数据时
	
	/**
	 * Mirrors whether the selection button row is visible and is pushed into the adapter whenever
	 * it changes.
	 */
	private boolean selectionMode = false;
	
	ProgressDialog progressDialog = null;
	/**
	 * One-based page number; loadPage turns it into a skip count.
	 */
	int pageIndex = 1;
	
	/**
	 * Size of the current upload batch, set by uploadSelected before any upload starts.
	 */
	int totalCount = 0;
	/**
	 * Finished uploads in the current batch; the "(done/total)" progress text is built from it.
	 */
	int uploadedCount = 0;
	@SuppressWarnings("unchecked")
	private void uploadFile(int position, final UserPic f) {
		Logger.info("upLoadFile --" + f.toString());
		BmobUser currentUser = BmobUser.getCurrentUser(this);
		// When no one is logged in, each picture in the batch shows its own toast and no progress
		// dialog is opened.
		if (currentUser == null) { //未登录
			ToastUtils.showLong(this, getResources().getString(R.string.not_login));
		} else {
			// All uploads in a batch share one progress dialog: the first call creates it, and
			// later calls only refresh its text, for example "(0/3)".
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(this, getResources().getString(R.string.tips), 
																		getResources().getString(R.string.uploading)+"("+uploadedCount+ "/" +totalCount+")", true);
			} else {
				progressDialog.setMessage(getResources().getString(R.string.uploading)+"("+uploadedCount+ "/" +totalCount+")");
				progressDialog.show();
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
			cloudPic.save(this, new UserPicSaveListener(this, f));
		} 
	}
	
	/**
	 * A failure counts as a finished upload so the batch can still end: with totalCount 3, the
	 * third finished callback makes uploadedCount 3, which equals totalCount. The dialog is then
	 * dismissed and cleared so the next batch opens a new one.
	 */
	void onUploadFailed(UserPic failedPic) {
		uploadedCount++;
		if (progressDialog != null) {
			progressDialog.setMessage(getResources().getString(R.string.uploading)+"("+uploadedCount+ "/" +totalCount+")");
			progressDialog.show();
		}
		ToastUtils.showShort(this, failedPic.getPicFile().getFilename()+getResources().getString(R.string.upload_failed));
		if (uploadedCount == totalCount) {
			if (progressDialog != null) {
				ToastUtils.showShort(this, getResources().getString(R.string.some_upload_failed));
				progressDialog.dismiss();
				progressDialog = null;
			}
			
		}
	}

	private void initViews() {
		noDataGif = (GifView)findViewById(R.id.no_data_gif);
		noDataGif.setGifImageType(GifImageType.COVER);
        noDataGif.setGifImage(R.drawable.no_data_gif);
		noDataLayout = (RelativeLayout)findViewById(R.id.nodata_layout);
		
		buttonLayout = (LinearLayout) findViewById(R.id.btn_layout);
		
		uploadButton = (Button)findViewById(R.id.upload_btn);
		cancelButton = (Button)findViewById(R.id.cancel_btn);
		confirmButton = (Button)findViewById(R.id.confirm_btn);
		Button backButton = (Button)findViewById(R.id.back_btn);
		listView = (CustomListView)findViewById(R.id.listview_file_list);
		
		uploadButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		// Pull-down refresh is off, so new data arrives only through the load-more listener and
		// the first loadPage call in initViews.
		listView.setOnLongClickListener(null);
		//不能下拉刷新
		listView.setCanRefresh(false);
		listView.setOnLoadListener(new UserPicLoadMoreListener(this));
		listView.setOnItemClickListener(new UserPicItemListener(this));
		
		adapter = new UserPicAdapter(this, selectionMode);
		listView.setAdapter(adapter);
		loadPage(pageIndex);
	}
	
	//分页查询
	@SuppressWarnings("unchecked")
	final void loadPage(final int pageIndex) {
		if (pageIndex == 1 && progressDialog == null) {
			progressDialog = ProgressDialog.show(this, getResources().getString(R.string.tips), getResources().getString(R.string.p2refresh_doing_end_refresh), true);
		}
		Logger.error("pageIndex === "+pageIndex);
		BmobQuery query = new BmobQuery();
		String userId = BmobUser.getCurrentUser(this, User.class)
				.getObjectId();
		query.addWhereEqualTo("userId", userId);// 查询当前用户下图片
		query.setLimit(10);// 限制10条结果
		query.setSkip(10 * (pageIndex - 1));// 从第几条数据开始
		query.order("createdAt");
		query.findObjects(this, new UserPicQueryListener(this, pageIndex));
	}

	//同时上传
	private void uploadSelected() {
		List<UserPic> list = adapter.getSelectedPics();
		//一次最多上传5张
		int maxSelectCount = 5;
		if (list!=null && list.size()>maxSelectCount) {
			ToastUtils.showShort(this, getResources().getString(R.string.data_too_much));
		} else if (list!=null && !list.isEmpty()) {
			totalCount = list.size();
			uploadedCount = 0;
			for (int i=0; i<totalCount; i++) {
				uploadFile(i, list.get(i));
			}
		} else {
			ToastUtils.showShort(this, getResources().getString(R.string.not_select));
		}
	}
	
	@Override
	protected void onDialogConfirmed(String msgId) {
		// The id matches the one passed to showMessageDialog by the confirm button.
		if ("confirm_upload_cloud".equals(msgId)) {
			uploadSelected();
		}
	}

    public void setNoDataVisible(boolean isVisible) {
		if (isVisible) {
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			noDataLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Any request code other than 10 is ignored, and a result that carries no Intent
			// leaves the list unchanged.
			case 10:
				if (data != null) {
					adapter.removePic(selectedPic);
				}
				break;
			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.upload_btn:
			// The upload button toggles selection mode, while cancel always leaves it and also
			// clears any ticked pictures.
			if (buttonLayout.getVisibility() == View.VISIBLE) {
				buttonLayout.setVisibility(View.GONE);
				selectionMode = false;
			} else {
				buttonLayout.setVisibility(View.VISIBLE);
				selectionMode = true;
			}
			adapter.setSelectMode(selectionMode);
			break;
		case R.id.cancel_btn:
			buttonLayout.setVisibility(View.GONE);
			selectionMode = false;
			adapter.setSelectMode(selectionMode);
			adapter.clearSelection();
			break;
		case R.id.confirm_btn:
			// This only asks for confirmation; the upload itself starts in onDialogConfirmed.
			showMessageDialog(getResources().getString(R.string.confirm_upload_cloud), "confirm_upload_cloud");
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_pic);
		
		//更新数据
		initViews();
		if (!TPApplication.isForbidAd) {
			initAppConnect();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
