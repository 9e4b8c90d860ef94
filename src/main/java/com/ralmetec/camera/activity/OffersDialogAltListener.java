/*
 * Click handler that opens the offers screen from the AppConnect library and then cancels the
 * dialog, if one was given.
 */
package com.ralmetec.camera.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.waps.AppConnect;

class OffersDialogAltListener implements View.OnClickListener {

    final ExitDialogHelper helper;
    private final Context context;
    private final Dialog dialog;

    OffersDialogAltListener(ExitDialogHelper helper, Context context, Dialog dialog) {
	this.helper = helper;
	this.context = context;
	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	// showOffers runs before the cancel, so the offers open even when no dialog was passed.
	AppConnect.getInstance(context).showOffers(context);
	if (dialog != null) {
	    dialog.cancel();
	}
    }
}
