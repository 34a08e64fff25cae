/*
 * Caches icon bitmaps as PNG files in a per-package folder on external storage, and checks whether
 * an APK exists in app-private storage. Each getInstance call re-reads the storage state. When
 * storage is mounted it points the shared cacheDir at that folder and creates it; otherwise it
 * sets cacheDir to null, so getBmp returns null and savaBmpData does nothing. deleteFile is a
 * static recursive delete that uses no cache state.
 */
package com.mirorix.recommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * sd卡上的图标缓存，以及已下载apk的检查
 */
public class FileCache {
	/**
	 * Shared by all callers, and every getInstance call overwrites its cacheDir.
	 */
	private static FileCache instance;
	private File cacheDir;

	public static synchronized FileCache getInstance(Context context) {
		if (instance == null) {
			instance = new FileCache();
		}
		// sd卡可能被拔出或重新挂载，每次取用时重新检查缓存目录
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// For example, package com.mirorix.run gives <external root>/com.mirorix.run/cache.
			instance.cacheDir = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + "/cache");
			instance.cacheDir.mkdirs();
		} else {
			instance.cacheDir = null;
		}
		return instance;
	}

	private File getBmpFile(String url) {
		// Files are named by the URL's String.hashCode, so two URLs with equal hash codes map to
		// the same file and the later save replaces the earlier icon.
		return cacheDir == null ? null : new File(cacheDir, String.valueOf(url.hashCode()));
	}

	public Bitmap getBmp(String url) {
		File file = getBmpFile(url);
		if (file == null || !file.exists()) {
			return null;
		}
		// BitmapFactory.decodeFile returns null for a file it cannot decode, so callers must
		// handle null even when the file exists.
		return BitmapFactory.decodeFile(file.getPath());
	}

	public void savaBmpData(String url, Bitmap bmp) {
		File file = getBmpFile(url);
		if (file == null || bmp == null) {
			return;
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Tools.downLoadApk按url最后一段文件名保存的apk是否存在
	 */
	public boolean isFileExist(Context context, String apkUrl) {
		String apkName = apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
		// getFileStreamPath resolves the name inside the app's private files directory, not on
		// external storage.
		return context.getFileStreamPath(apkName).exists();
	}

	/**
	 * 删除文件，目录则先删除其中的文件
	 * 
	 * @param deleteSelf
	 *            是否删除file本身
	 */
	public static void deleteFile(File file, boolean deleteSelf) {
		if (file == null || !file.exists()) {
			return;
		}
		// listFiles returns null for a plain file or on an I/O error, so a plain file skips the
		// loop.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				// Children are deleted even when deleteSelf is false, so false empties a directory
				// but keeps it.
				deleteFile(child, true);
			}
		}
		if (deleteSelf) {
			file.delete();
		}
	}
}
