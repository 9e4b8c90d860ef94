/*
 * Opens the detail screen for a tapped picture and stores that picture as the activity's selected
 * one.
 */
package com.ralmetec.camera.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralmetec.camera.util.Logger;

class UserPicItemListener implements AdapterView.OnItemClickListener {

    final UserPicActivity activity;

    UserPicItemListener(UserPicActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos,
	    long id) {
	// The adapter index is one less than the list position, so tapping position 3 opens picture 2.
	activity.selectedPic = activity.adapter.getPic(pos - 1);
	Logger.info(activity.selectedPic.toString());

	Intent i = new Intent(activity, UserPicDetailActivity.class);
	i.putExtra("UserPic", activity.selectedPic);
	// Request code 10 lets the activity match the detail screen's result, such as the deletion
	// result it returns.
	activity.startActivityForResult(i, 10);
    }
}
