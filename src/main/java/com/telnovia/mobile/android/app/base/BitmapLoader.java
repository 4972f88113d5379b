/*
 * Loads bitmaps for exercise images either from the app's video directory on storage or from the
 * packaged assets. A path starting with "sd:" is always read from storage.
 */
package com.telnovia.mobile.android.app.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.telnovia.mobile.android.common.util.AppPaths;

import java.io.IOException;

public final class BitmapLoader {
	
	/**
	 * For "sd:a.png" this decodes VIDEO_DIR + "a.png", and a missing file there gives null, not
	 * the fallback. Other paths try assets first, then storage; the storage retry is decoded
	 * without these options.
	 */
	public static Bitmap loadBitmap (Context context, String path){
		BitmapFactory.Options options = new BitmapFactory.Options(); 
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap result = null;	
		try {
			if (path.startsWith("sd:")) {
				result = BitmapFactory.decodeFile(AppPaths.VIDEO_DIR
						+ path.substring(3), options);
			} else {//resource
				try{
					result = BitmapFactory.decodeStream(context.getResources().getAssets()
							.open(path));
				}catch(IOException e){
					//different path
					result = BitmapFactory.decodeFile(AppPaths.VIDEO_DIR + path);
					if(result == null){
						throw e;
					}
				}
			}
		} catch (Exception e) {
			// Any failure here yields the back_holo drawable instead. This includes a null path
			// and a non-"sd:" image missing from both places.
			e.printStackTrace();
			result = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.back_holo);
		}
		return result;
	}
	/**
	 * Unlike loadBitmap, this tries storage before assets. It returns null when the path is empty
	 * or the image is found in neither place.
	 */
	public static Bitmap loadBitmapIfExists(Context context, final String path){
		Bitmap result = null;
		if(TextUtils.isEmpty(path)) {
			return null;
		}
		if (path.startsWith("sd:")) {
			result = BitmapFactory
					.decodeFile(AppPaths.VIDEO_DIR
							+ path.substring(3));
		} else {
			result = BitmapFactory. decodeFile(AppPaths.VIDEO_DIR + path);
			if(null == result){
				try {
					result = BitmapFactory.decodeStream(context.getResources()
							.getAssets().open(path));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}
