package com.ralmetec.camera.fragment;

import android.content.DialogInterface;

/**
 * Exit button of the plain exit dialog: closes the dialog and finishes the hosting activity.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

	final CameraFragment fragment;

	ExitConfirmListener(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.getActivity().finish();
	}
}
