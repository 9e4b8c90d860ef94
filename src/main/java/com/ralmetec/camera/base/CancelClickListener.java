/*
 * Negative-button listener for BaseActivity.showMessageDialog that only dismisses the dialog.
 */
package com.ralmetec.camera.base;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
	
    final BaseActivity activity;
    CancelClickListener(BaseActivity activity){
        this.activity=activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
