/*
 * Decodes, shrinks and EXIF-rotates images read from file paths. loadBitmap either fully decodes
 * and scales with scaleBitmap, or reads the bounds with decodeBounds and decodes with a sample
 * size. Both routes end in rotateBitmapByExif, which uses the orientation tag only when the static
 * check has enabled EXIF support. Out-of-memory and I/O failures are caught and turned into null
 * results.
 */
package com.ralmetec.camera.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils {
   
    private static int sampleWidth = 0;
    private static int sampleHeight = 0;
    
    private static final PorterDuffXfermode srcInXfermode = 
        new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    
    private static boolean exifSupported = false;
    static {
        // If the availability check throws anything, including errors such as a missing class,
        // EXIF reading stays off and every orientation reads as normal.
        try {
            ExifReader.checkAvailable();
            exifSupported = true;
        } catch (Throwable e) {
            exifSupported = false;
        }
    }
    
    /**
     *  按给定的最大边scale bitmap
     */
    public static Bitmap scaleBitmap(final Bitmap original, final int maxEdge) {
        if (original == null) {
            return null;
        }
        
        // Only shrinks: the longer side is brought down to maxEdge and the other side keeps the
        // ratio. For example, 4000x3000 with maxEdge 1000 scales by 0.25 to 1000x750, while a
        // smaller image keeps its size.
        int originalMaxEdge = Math.max(original.getWidth(), original.getHeight());
        float scaledWidth = original.getWidth();
        float scaledHeight = original.getHeight();
        if (originalMaxEdge > maxEdge) {
            final float scale = ((float) maxEdge) / originalMaxEdge;
            scaledWidth *= scale;
            scaledHeight *= scale;
        }
        
        Bitmap ret;
        try {
            ret = Bitmap.createScaledBitmap(original, Math.round(scaledWidth), Math.round(scaledHeight), false);
        }catch(OutOfMemoryError e){
        	ret = null;
        	e.printStackTrace();
        }
        
        return ret;
    }

    public static Bitmap loadBitmap(final String path, final int maxEdge, boolean justRotate) {
        if (path == null || path.length() == 0) {
            return null;
        }
        
        Bitmap ret = null;
        /*
         * 先整图解码再缩放，失败时退回到采样解码
         */
        if (justRotate) {
            // Full decode path: a missing file or a read error returns null at once. A full decode
            // that runs out of memory or yields null falls through to the sampled decode below.
            Bitmap rotated = null;
            try (FileInputStream fin = new FileInputStream(path)) {
				BufferedInputStream bin = new BufferedInputStream(fin, 8192);
				rotated = BitmapFactory.decodeStream(bin);
				bin.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} catch(OutOfMemoryError e){
                rotated = null;
            }
            if (rotated != null) {
                rotated = scaleBitmap(rotated, maxEdge);
                return rotateBitmapByExif(path, rotated);
            }
        } 
        
        BitmapFactory.Options o = decodeBounds(path);
        if (o == null) {
            return null;
        }
        
        int opSampleSize = 1;
        final int originalMaxEdge = Math.max(o.outWidth, o.outHeight);
        if (originalMaxEdge > maxEdge) {
            // The sample size is the rounded ratio of the longer side to maxEdge, so 4000 over
            // 1000 gives 4 and 2500 over 1000 rounds to 3. Unlike the full path, this result is
            // not passed through scaleBitmap.
            opSampleSize = Math.round(((float) originalMaxEdge) / maxEdge);
        }
        // decodeBounds returned options with inJustDecodeBounds set, so it must be cleared here,
        // or the next decode would again return only sizes.
        o.inJustDecodeBounds = false;
        o.inSampleSize = opSampleSize;
        try (FileInputStream fin = new FileInputStream(path)) {
			BufferedInputStream bin = new BufferedInputStream(fin, 8192);
			final Bitmap sampled = BitmapFactory.decodeStream(bin, null, o);
			bin.close();
			ret = rotateBitmapByExif(path, sampled);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ret = null;
		} catch (IOException e) {
			e.printStackTrace();
			ret = null;
		} catch(OutOfMemoryError e){
			ret = null;
			e.printStackTrace();
		}
        return ret;
    }
	
	/**
	 * 按EXIF方向旋转图片，无需旋转时返回原图
	 */
	public static Bitmap rotateBitmapByExif(String path, final Bitmap bitmap) {
		// Returns the input unchanged when either argument is null or no rotation is needed, and
		// returns null if building the rotated copy runs out of memory.
		Bitmap bmp = bitmap;
		if (path != null && bitmap != null) {
			Matrix matrix = getExifRotationMatrix(path);
			if (matrix != null) {
				try {
					bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
							bitmap.getHeight(), matrix, true);
				} catch (OutOfMemoryError e) {
					bmp = null;
					e.printStackTrace();
				}
			}
		}
		return bmp;
	}


	/**
	 * 解码file的bounds，inJustDecodeBounds=true
	 */
	public static BitmapFactory.Options decodeBounds(final String pathName) {
		// Only the size fields are filled in and no pixels are allocated; null comes back when the
		// file cannot be opened or read.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		try {
			FileInputStream fin = new FileInputStream(pathName);
			BufferedInputStream bin = new BufferedInputStream(fin, 8192);
			BitmapFactory.decodeStream(bin, null, opt);
			bin.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			opt = null;
		} catch (IOException e) {
			e.printStackTrace();
			opt = null;
		} catch (OutOfMemoryError e) {
			opt = null;
			e.printStackTrace();
		}
		return opt;
	}

    public static int readExifOrientation(final String path) {
        if (path == null) {
            return ExifInterface.ORIENTATION_NORMAL;
        }
        
        // Falls back to ORIENTATION_NORMAL when EXIF is unsupported or when reading the file
        // throws IOException.
        int ret = ExifInterface.ORIENTATION_NORMAL;
        if (exifSupported) {
            try {
				ExifReader exif = new ExifReader(path);
				ret = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
			} catch (IOException e) {
			}
        }
        return ret;
    }

    /**
     *  根据原始图像，得到相应的旋转矩阵
     */
    public static Matrix getExifRotationMatrix(final String imgPath) {
		if (imgPath == null) {
			return null;
		}

		float angle = 0f;
		// Only the three pure rotations map to an angle; mirrored and undefined orientations leave
		// the angle at 0 and yield null.
		switch (readExifOrientation(imgPath)) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			angle = 90f;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			angle = 180f;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			angle = 270f;
			break;
		}

		if (angle != 0f) {
			// The pivot is the center of the file's stored dimensions, which are read again from
			// disk.
			BitmapFactory.Options opt = decodeBounds(imgPath);
			Matrix ret = new Matrix();
			ret.postRotate(angle, ((float) opt.outWidth) / 2.0f,
					((float) opt.outHeight) / 2.0f);
			return ret;
		}

		return null;
	}
}
