/*
 * Static helpers for a recommendation list: a background APK download into app-private storage
 * that reports progress by broadcast, launching the installer on the downloaded file, plain HTTP
 * fetches of images and text, an installed-package check, speed formatting, a connectivity check
 * and a device id read. downLoadApk and installApk both take the file name from the last segment
 * of the APK URL, so installApk finds the file downLoadApk wrote. Global.downLoadingFile is shared
 * state holding the names of downloads in progress.
 */
package com.mirorix.recommend;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 工具类
 *
 */
public class Tools {
	public static final String serviceNameSpace = "http://www.scorewall.example/";
	public static final String SCORE_WALL_URI = "http://www.scorewall.example:81/interface/image/ScoreService.asmx";

	/**
	 * Returns at once and runs the download on a new thread. Results reach listeners only through
	 * DownloadReceiver broadcasts tagged with rn.getId(): downloading at progress 0, periodic
	 * downloading updates, then complete or failed.
	 */
	public static void downLoadApk(final Context context, final RecommendBean rn) {
		new Thread() {
			int progress = 0;
			boolean running = true;

			@Override
			public void run() {

				FileOutputStream fos = null;
				InputStream is = null;
				String fileName = null;
				try {
					// This one Intent is reused for every later broadcast, so extras put on it
					// earlier, such as speed, stay attached to later sends.
					Intent intent = new Intent(DownloadReceiver.ACTION_DOWNLOAD);
					intent.putExtra(DownloadReceiver.EXTRA_APPID, rn.getId());
					intent.putExtra(DownloadReceiver.EXTRA_DOWNLOAD_STATE, DownloadReceiver.DOWNLOAD_STATE_DOWNLOADING);
					intent.putExtra(DownloadReceiver.EXTRA_DOWNLOAD_PROGRESS, 0);
					context.sendBroadcast(intent);
					String urlString = rn.getApkUrl();
					URL url = new URL(urlString);
					HttpURLConnection con = (HttpURLConnection) url.openConnection();
					con.setConnectTimeout(5 * 1000);
					con.connect();
					int length = con.getContentLength();
					is = con.getInputStream();
					// The file name is the text after the last '/', so ".../apps/game.apk" gives
					// "game.apk".
					fileName = urlString.substring(urlString.lastIndexOf('/') + 1, urlString.length());
					// The name is marked as in progress here and removed again on both the success
					// path and the exception path.
					if (!Global.downLoadingFile.contains(fileName)) {
						Global.downLoadingFile.add(fileName);
					}
					String[] fileList = context.fileList();

					int numread = 0;
					int count = 0;
					byte[] buf = new byte[1024];
					long preSendTime = 0;
					int preLength = 0;
					// Any earlier file with the same name is deleted so the new download starts
					// from an empty file.
					for (String f : fileList) {
						if (f.equals(fileName)) {
							context.deleteFile(f);
						}
					}
					fos = context.openFileOutput(fileName, Context.MODE_WORLD_READABLE);

					do {
						numread = is.read(buf);
						count += numread;

						// Sends at most one update per second; because preSendTime starts at 0,
						// the first read always sends one. Speed is the KB read since the last
						// send, so 307200 bytes gives 300. Progress is the percent of the content
						// length, so 512000 of 1024000 gives 50; an unknown length gives 0.
						if (System.currentTimeMillis() - preSendTime >= 1000) {
							int speed = (count - preLength) / 1024;
							preSendTime = System.currentTimeMillis();
							progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
							preLength = count;
							intent.putExtra(DownloadReceiver.EXTRA_DOWNLOAD_SPEED, speed);
							intent.putExtra(DownloadReceiver.EXTRA_DOWNLOAD_STATE, DownloadReceiver.DOWNLOAD_STATE_DOWNLOADING);
							intent.putExtra(DownloadReceiver.EXTRA_DOWNLOAD_PROGRESS, progress);
							context.sendBroadcast(intent);
							Log.d("lkf", "DownLoadApk:::广播发送了：：进度" + progress + "\n" + "速度:" + speed + "KB/S");
						}
						// A read of -1 marks the end of the stream: a final downloading update at
						// 100 is sent, then the complete state.
						if (numread <= 0) {
							running = false;
							progress = 100;
							intent.putExtra(DownloadReceiver.EXTRA_DOWNLOAD_STATE, DownloadReceiver.DOWNLOAD_STATE_DOWNLOADING);
							intent.putExtra(DownloadReceiver.EXTRA_DOWNLOAD_PROGRESS, progress);
							context.sendBroadcast(intent);
							intent.putExtra(DownloadReceiver.EXTRA_DOWNLOAD_STATE, DownloadReceiver.DOWNLOAD_STATE_COMPLETE);
							context.sendBroadcast(intent);
							Log.d("lkf", "DownLoadApk:::下载完成了：：进度" + progress);
							break;
						} else {
							fos.write(buf, 0, numread);
						}
					} while (running);
					if (fileName != null) {
						Global.downLoadingFile.remove(fileName);
					}
					fos.flush();
				} catch (Exception e) {
					if (e != null) {
						e.printStackTrace();
					}
					// On any exception the in-progress mark is cleared and the failed state is
					// sent on a fresh Intent that carries no progress or speed.
					if (fileName != null) {
						Global.downLoadingFile.remove(fileName);
					}
					Intent intent = new Intent(DownloadReceiver.ACTION_DOWNLOAD);
					intent.putExtra(DownloadReceiver.EXTRA_APPID, rn.getId());
					intent.putExtra(DownloadReceiver.EXTRA_DOWNLOAD_STATE, DownloadReceiver.DOWNLOAD_STATE_FAILED);
					context.sendBroadcast(intent);
				} finally {
					try {
						fos.close();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					try {
						is.close();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}
		}.start();

	}

	/**
	 * 加载图片
	 */
	public static Bitmap getImageFromUrl(String url) {
		// Errors while opening the URL are only printed, so decoding may receive a null stream. An
		// OutOfMemoryError while decoding leaves the result null instead of propagating.
		InputStream is = null;
		URL path;
		Bitmap networkDrawable = null;
		try {
			path = new URL(url);
			is = (InputStream) path.getContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			networkDrawable = BitmapFactory.decodeStream(is);
		} catch (java.lang.OutOfMemoryError e2) {
            System.out.println("溢出...");
		}
		try {
			if (is != null) {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		return networkDrawable;

	}

	/**
	 * A NameNotFoundException leaves appInfo null, so a package that is not installed gives false.
	 */
	public static boolean isApkInstalled(Context context, String packageName) {
		ApplicationInfo appInfo = null;
		try {
			PackageManager pm = context.getPackageManager();
			appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {

		}
		return appInfo != null;
	}

	public static String getAddScore(String imei, String pid, String item) {
		return null;
	}

	/**
	 * @param url
	 * @return 从网络中获取字符串
	 */
	public static String getStrFromUrlByPar(String url) {
		// Returns the body only for HTTP 200. Any other status, or any exception, gives null. The
		// bytes are decoded with the platform default charset.
		String result = null;
		try {
			URL url2 = new URL(url);
			HttpURLConnection con = (HttpURLConnection) url2.openConnection();
			con.setRequestMethod("GET");
			con.setReadTimeout(5000);
			con.setConnectTimeout(5000);
			con.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");

			if (con.getResponseCode() == 200) {
				// 请求成功
				InputStream is = con.getInputStream();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = -1;

				try {
					while ((len = is.read(buffer)) != -1) {
						bos.write(buffer, 0, len);
					}
				} finally {
					is.close();
				}
				bos.close();
				result = new String(bos.toByteArray());

			} else {
				System.out.println("------------------链接失败-----------------");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Values below 1000 are shown as KB. From 1000 up they are divided by 1024, and 0.005 is
	 * subtracted before formatting to at most two decimals, which pushes the result down to the
	 * lower hundredth: 1000 gives 0.9765625, minus 0.005 is 0.9715625, shown as "0.97Mb/s" rather
	 * than "0.98Mb/s".
	 */
	public static String parseSpeedToText(int kBSpeed) {
		String speedText = null;
		if (kBSpeed < 1000) {
			speedText = String.valueOf(kBSpeed) + "Kb/s";
		} else {
			DecimalFormat decimalFormat = new DecimalFormat("0.##");
			double m = (double) kBSpeed / 1024 - 0.005;
			String p = decimalFormat.format(m);
			speedText = String.valueOf(p) + "Mb/s";
		}
		return speedText;
	}

	public static boolean checkConnect(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// True only when an active network exists and reports itself connected.
		return info != null && info.isConnected();
	}

	/**
	 * Looks in the app files directory for the name downLoadApk wrote. If the file is found, it
	 * opens it with the APK MIME type and returns true; otherwise it sets the bean's state to 274
	 * and returns false.
	 */
	public static boolean installApk(Context context, RecommendBean rn) {
		String urlString = rn.getApkUrl();
		String fileName = urlString.substring(urlString.lastIndexOf('/') + 1, urlString.length());
		File file = context.getFileStreamPath(fileName);
		if (file != null && file.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			context.startActivity(intent);
			return true;
		} else {
			rn.setState(274);
		}
		return false;
	}

	/**
	 * Reads the device id from the telephony service and returns it unchanged.
	 */
	public static String readImei(Context context) {
		TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = TelephonyMgr.getDeviceId();
		return imei;
	}
}
