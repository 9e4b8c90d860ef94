/*
 * Holds one grid row's image, date and like-count views, stored as the row's tag.
 */
package com.ralmetec.camera.adapter;

import android.widget.TextView;

import com.ralmetec.camera.view.staggeredGrid.DynamicHeightImageView;

class CloudPicViewHolder {
	DynamicHeightImageView image;
	TextView date;
	TextView goodNum;
}
