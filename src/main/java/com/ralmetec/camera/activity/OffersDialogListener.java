/*
 * Button handler that shows AppConnect's offers for the given context and then cancels the dialog,
 * if there is one.
 */
package com.ralmetec.camera.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.waps.AppConnect;

class OffersDialogListener implements View.OnClickListener {

    final ExitDialogHelper helper;
    private final Context context;
    private final Dialog dialog;

    OffersDialogListener(ExitDialogHelper helper, Context context, Dialog dialog) {
	this.helper = helper;
	this.context = context;
	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	// Offers are requested first, and a null dialog only skips the cancel, not the offers.
	AppConnect.getInstance(context).showOffers(context);
	if (dialog != null) {
	    dialog.cancel();
	}
    }
}
