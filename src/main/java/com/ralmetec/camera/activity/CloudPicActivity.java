/*
 * Shows a paged, staggered grid of cloud pictures, newest first, with pull-down refresh and
 * pull-up loading of further pages. pageIndex and hasMore are shared between refreshing and
 * loading the next page. loadPage sends a query for ten items and hands the reply to
 * CloudPicQueryListener together with the requested page number. Tapping a picture opens
 * CloudPicDetailActivity for result 11, and the picGoodNum it returns is written back through the
 * adapter for the remembered selectedPic. An image returned under request code 1 is resolved to a
 * file path and uploaded if the path ends in jpg or png.
 */
package com.ralmetec.camera.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.widget.AdapterView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

import com.ab.view.pullview.AbPullToRefreshView;
import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.adapter.CloudPicAdapter;
import com.ralmetec.camera.base.BaseActivity;
import com.ralmetec.camera.bean.CloudPic;
import com.ralmetec.camera.util.Logger;
import com.ralmetec.camera.util.ToastUtils;
import com.ralmetec.camera.view.staggeredGrid.StaggeredGridView;

import java.io.File;

public class CloudPicActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener{ 
	
	private StaggeredGridView gridView;
	CloudPicAdapter adapter;
	AbPullToRefreshView pullRefreshView; 
	
	/**
	 * Checked by loadNextPage before it queries again; it starts true, so the first pull-up always
	 * sends a query.
	 */
	boolean hasMore = true;
	/**
	 * Set in onItemClick so that the good count returned by the detail screen can be matched to
	 * the picture that was opened.
	 */
	private CloudPic selectedPic = null;
	
	/**
	 * Shown only for first-page loads while this field is null, so a refresh started while the
	 * dialog exists reuses it instead of stacking another.
	 */
	ProgressDialog loadingDialog = null;
	ProgressDialog uploadDialog = null;
	/**
	 * 1-based page number: refreshPage resets it to 1 and loadNextPage advances it.
	 */
	private int pageIndex = 1;
	
	/**
	 * Shows a one-button alert with the pic_error text; onActivityResult uses it for every failure
	 * while turning a picked image into an uploadable path.
	 */
	private void showErrorDialog(boolean forusUpload) {
		new AlertDialog.Builder(this)
	  	.setTitle(getResources().getString(R.string.tips))
	  	.setMessage(getResources().getString(R.string.pic_error))
	  	.setPositiveButton(getResources().getString(R.string.confirm), new CloudPicNoopListener(this))
	  	.create()
	  	.show();
		
	}
	
	/**
	 * Needs setContentView to have run, as it does in onCreate; it wires the pull view, grid and
	 * buttons, then starts the first page load.
	 */
	private void initView(){
		
		pullRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        //设置监听
        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterLoadListener(this);
        
        //设置进度条的样式
        pullRefreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
        pullRefreshView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		
		gridView = (StaggeredGridView) findViewById(R.id.grid_view);

		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.share_btn).setOnClickListener(this);

		adapter = new CloudPicAdapter(CloudPicActivity.this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        
        loadPage(pageIndex);
	}
	
	/**
	 * The offset is (pageIndex - 1) * 10, so page 1 skips 0 items and page 3 skips 20. The
	 * parameter shadows the field, so the listener gets the page that was asked for even if the
	 * field changes before the reply arrives.
	 */
	private void loadPage(final int pageIndex){

		// Later pages get no blocking dialog and rely on the pull view's footer progress bar.
		if(pageIndex == 1 && loadingDialog == null){
            loadingDialog = ProgressDialog.show(CloudPicActivity.this, getResources().getString(R.string.tips), 
            		getResources().getString(R.string.p2refresh_doing_end_refresh), true);
		}
		
		Logger.error("pageIndex === "+pageIndex);
		BmobQuery<CloudPic> query = new BmobQuery<CloudPic>();
		final int pageSize = 10;
		query.setLimit(pageSize);	// 每页个数
		query.setSkip((pageIndex-1)*pageSize); // 跳过前面几页的数据
		query.order("-createdAt");
		// The reply arrives asynchronously in CloudPicQueryListener, which is given this activity
		// and the requested page number.
		query.findObjects(this, new CloudPicQueryListener(this, pageIndex));
	}
	
	/**
	 * Without a logged-in user this method shows a toast and returns before any dialog appears.
	 * The upload listener is handed the user and the BmobFile being sent.
	 */
	private void uploadFile(String localFile) {

		Logger.info("upLoadFile --" + localFile);

		BmobUser user = BmobUser.getCurrentUser(this);
		if (user == null) {
			ToastUtils.showLong(this, getResources().getString(R.string.not_login));
			return;
		}

		if(uploadDialog == null){
			uploadDialog = ProgressDialog.show(CloudPicActivity.this, getResources().getString(R.string.tips), 
	            		getResources().getString(R.string.uploading), 
	            		true);
		}
		
		final File file = new File(localFile);
        final BmobFile bmobFile = new BmobFile(file);
        
        bmobFile.uploadblock(this, new CloudPicUploadListener(this, user, bmobFile));
		
	}
	
	/**
	 * Offers two sources for a picture; the index of the chosen item goes to
	 * CloudPicOptionListener.
	 */
	private void showShareDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.choose_pic_from));
		String items[] = new String[] {
				getResources().getString(R.string.choose_pic),
				getResources().getString(R.string.choose_from_my)
		};
		builder.setItems(items, new CloudPicOptionListener(this));
		builder.create().show();
	}

	/**
	 * Resets paging to page 1 and reloads it, which brings the loading dialog back if none exists.
	 */
	final void refreshPage() {
		pageIndex = 1;
		loadPage(pageIndex);
	}

	/**
	 * When hasMore is false no query is sent; the pull view is told via stopLoadMore() and a toast says
	 * nothing more is left.
	 */
	private void loadNextPage() {
		if(hasMore) {
			pageIndex++;
			loadPage(pageIndex);
		}
		else {
			pullRefreshView.stopLoadMore();
			ToastUtils.showShort(CloudPicActivity.this, getResources().getString(R.string.load_more_over));
		}
	}

	/**
	 * Both cases run only on RESULT_OK: 11 comes from the detail screen with an updated good
	 * count, and 1 carries a content Uri for a picked image.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(resultCode == Activity.RESULT_OK) {
			int index = -1;
			switch(requestCode) {
			case 11:
				if(data != null) {
					int picGoodNum = data.getIntExtra("picGoodNum", 0);
					// selectedPic was set in onItemClick just before the detail screen was
					// started.
					adapter.updatePicGoodNum(selectedPic, picGoodNum);
				}
				break;
			case 1:	
				
				Uri originalUri = data.getData();
			     
		        try {
		        	
		        	// Resolves the content Uri to a file path through its DATA column; any
		        	// exception in this lookup, such as a missing column, ends in the error
		        	// dialog.
		        	Cursor cursor = managedQuery(originalUri, new String[]{MediaColumns.DATA}, null, null, null);
		        	if(cursor != null) {
		        		
		        		getContentResolver();
				        
			            index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
			            cursor.moveToFirst();
				        String filePath = cursor.getString(index);
				        
				        // The check is case-sensitive: /sdcard/a.png passes, but a.gif and a.JPG
				        // do not.
				        if(filePath.endsWith("jpg") || filePath.endsWith("png")) {
				        	uploadFile(filePath);
				        }
				        else {
				        	showErrorDialog(true);
				        }
		        	}
		        	else {
		        		showErrorDialog(true);
		        	}
		        	
		        }catch (Exception e) {
		        	showErrorDialog(true);
		        }
				
				break;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadNextPage();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshPage();
	}
	
	@Override
	public void onClick(View v) {

		switch(v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.share_btn:
			showShareDialog();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sgv);
		initView();
		
		// Ad setup runs only when the application flag allows it.
		if(!TPApplication.isForbidAd) {
			initAppConnect();
		}
	}

	/**
	 * Remembers the tapped picture and starts its detail screen with request code 11, so the
	 * returned good count comes back through onActivityResult.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectedPic = adapter.getPic(position);
		Logger.info(selectedPic.toString());
		Intent intent = new Intent(CloudPicActivity.this, CloudPicDetailActivity.class);
		intent.putExtra("CloudPic", selectedPic);
		startActivityForResult(intent, 11);
	}
	
}
