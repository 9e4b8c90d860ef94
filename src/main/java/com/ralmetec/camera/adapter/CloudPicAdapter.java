/*
 * Feeds CloudPic items into a staggered grid. addPics appends items, clear empties them, and
 * getView binds each row's image, uploader line and like count. Each position gets a random height
 * ratio, kept in a static map, so a row keeps its height when it is rebound or scrolled back into
 * view. updatePicGoodNum changes one item's count in place and redraws.
 */
package com.ralmetec.camera.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmetec.camera.R;
import com.ralmetec.camera.bean.CloudPic;
import com.ralmetec.camera.util.DateUtils;
import com.ralmetec.camera.view.staggeredGrid.DynamicHeightImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.tsz.afinal.FinalBitmap;

public class CloudPicAdapter extends BaseAdapter {
    private List<CloudPic> pics = new ArrayList<CloudPic>();
	private Context context;
	private final LayoutInflater inflater;
	private final Random random;
	/**
	 * Shared by all instances and keyed by position, not by pic. clear leaves it intact, so a new
	 * list takes the ratios already drawn for each position.
	 */
	private static final SparseArray<Double> heightRatios = new SparseArray<Double>();
	private FinalBitmap imageLoader;

	public CloudPicAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		random = new Random();
		imageLoader = FinalBitmap.create(this.context);
	}

	/**
	 * nextDouble lies in [0, 1), so the ratio lies in [1.0, 1.5); for example 0.4 gives 0.2 + 1.0
	 * = 1.2. It is never 0, which lets getHeightRatio use 0.0 to mean that no ratio is stored yet.
	 */
	private double randomRatio() {
		return (random.nextDouble() / 2.0) + 1.0;
	}

	private double getHeightRatio(int position) {
		double ratio = heightRatios.get(position, 0.0);
		if (ratio == 0) {
			ratio = randomRatio();
			heightRatios.append(position, ratio);
		}
		return ratio;
	}

	public CloudPic getPic(int position) {
		return pics.get(position);
	}

	public void clear() {
		pics.clear();
		notifyDataSetChanged();
	}

	public void updatePicGoodNum(CloudPic pic, int goodNum) {
		// Found by List.indexOf, so CloudPic.equals decides the match. When the pic is absent
		// nothing changes and no redraw is made.
		int index = pics.indexOf(pic);
		if (index != -1) {
			pics.get(index).setPicGoodNum(goodNum);
			notifyDataSetChanged();
		}
	}

	public void addPics(List<CloudPic> items) {
		pics.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pics.size();
	}

	@Override
	public Object getItem(int position) {
		return getPic(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CloudPicViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_cloud, parent,
					false);
			holder = new CloudPicViewHolder();
			holder.image = (DynamicHeightImageView) convertView
					.findViewById(R.id.dh_img);
			holder.date = (TextView) convertView.findViewById(R.id.upload_date);
			holder.goodNum = (TextView) convertView.findViewById(R.id.good_num);
			convertView.setTag(holder);
		} else {
			holder = (CloudPicViewHolder) convertView.getTag();
		}
		CloudPic pic = getPic(position);
		holder.image.setHeightRatio(getHeightRatio(position));
        imageLoader.display(holder.image, pic.getPicFile().getFileUrl());
		holder.date.setText(pic.getUserName()
				+ context.getResources().getString(R.string.post_in)
				+ DateUtils.formatRelativeTime(pic.getCreatedAt()));
		holder.goodNum.setText(pic.getPicGoodNum() + "");
		return convertView;
	}
}
