/*
 * Shows a picture from the URL in the "CloudPicPath" extra in a zoomable view and closes as soon
 * as the image is touched. onCreate starts a ZoomImageRunner thread, and loadBitmap takes the
 * bitmap from the image loader or downloads it, then sends message 0 to the ZoomImageHandler.
 */
package com.ralmetec.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import com.ralmetec.camera.R;
import com.ralmetec.camera.view.OnImageTouchedListener;
import com.ralmetec.camera.view.ZoomableImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import lib.image.loader.ImageLoader;

public class ZoomImageActivity extends Activity implements OnImageTouchedListener {

	private String imageUrl = null;

	ZoomableImageView imageView = null;
	Bitmap bitmap = null;

	private Handler handler = new ZoomImageHandler(this);
	
	private ImageLoader imageLoader;
	/**
	 * The stream is closed in the finally block even when decoding fails.
	 */
	public Drawable fetchDrawable(String urlString) throws IOException 
	{
		URL url = new URL(urlString);
		InputStream inputStream = (InputStream)url.getContent();
		try {
			Drawable drawable = Drawable.createFromStream(inputStream, "src");
			// An answer that is no image fails like a download that broke off.
			if (drawable == null) {
				throw new IOException("Not an image: " + urlString);
			}
			return drawable;
		} finally {
			inputStream.close();
		}
	}

	public void loadBitmap() 
	{
		try 
		{
			bitmap = imageLoader.getBitmap(imageUrl) ;
			if (bitmap == null) {
				// Falls back to a direct download only when the loader returns null; the cast
				// expects a bitmap image.
				bitmap = ((BitmapDrawable) fetchDrawable(imageUrl)).getBitmap();
			}
			
			// The message is sent only after a bitmap is in place; when an IOException occurs,
			// only the stack trace is printed and no message is sent.
			handler.sendEmptyMessage(0);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onImageTouched() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zoom_image);

		imageLoader = ImageLoader.getInstance(this);
		
		Intent intent = this.getIntent();
		imageUrl = intent.getStringExtra("CloudPicPath");

		imageView = (ZoomableImageView)findViewById(R.id.show_webimage_imageview);
		imageView.setOnImageTouchedListener(this);

		new Thread(new ZoomImageRunner(this)).start();
	}
}
