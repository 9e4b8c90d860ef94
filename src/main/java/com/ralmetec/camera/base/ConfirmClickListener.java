/*
 * Positive-button listener for BaseActivity.showMessageDialog. It dismisses the dialog, then
 * passes the argument given to showMessageDialog to the activity's onDialogConfirmed hook.
 */
package com.ralmetec.camera.base;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener{
    final  BaseActivity activity;
    private final String confirmArg;
    ConfirmClickListener(BaseActivity activity,String confirmArg){
        this.activity=activity;
        this.confirmArg=confirmArg;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();// 隐藏对话框
		activity.onDialogConfirmed(confirmArg);
	}
}
