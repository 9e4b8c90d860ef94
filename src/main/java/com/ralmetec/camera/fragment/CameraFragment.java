package com.ralmetec.camera.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralmetec.camera.R;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.base.BaseFragment;
import com.ralmetec.camera.settings.PreferenceStore;
import com.ralmetec.camera.util.BitmapUtils;

/**
 * Main screen content: the background picked in settings over a plain placeholder, and a banner
 * at the bottom while ads are on.
 */
public class CameraFragment extends BaseFragment {

	private ImageView bgImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_camera, container, false);
		bgImage = (ImageView) view.findViewById(R.id.bg_img);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(!TPApplication.isForbidAd) {
			initAppConnect();
			showBanner((LinearLayout) getView().findViewById(R.id.ad_layout));
			checkUpdate();
		}
	}

	/**
	 * Reloads the background each time, so a picture picked or cleared in settings shows on
	 * return. No picture gives a null bitmap, which leaves the placeholder behind it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		String path = PreferenceStore.create(getActivity()).getCurrentBg();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		bgImage.setImageBitmap(BitmapUtils.loadBitmap(path, Math.max(dm.widthPixels, dm.heightPixels), true));
	}

	/**
	 * Plain exit dialog, used by ExitDialogHelper when no pop ad is available.
	 */
	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.tips));
		builder.setMessage(getResources().getString(R.string.confirm_exit));
		builder.setPositiveButton(getResources().getString(R.string.exit), new ExitConfirmListener(this));
		builder.setNegativeButton(getResources().getString(R.string.cancel), null);
		builder.create().show();
	}
}
