/*
 * Receives download status broadcasts and finds the matching recommended app by id in the
 * operator's shared list. It then passes progress, completion or failure to the registered
 * OnDownloadListener. On failure it first deletes the partly written APK, resets the app to state
 * 274 and drops the file name from Global.downLoadingFile. Nothing reaches a listener until
 * setOnDownloadListener has been called.
 */
package com.mirorix.recommend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载状态监听
 * 
 */
public class DownloadReceiver extends BroadcastReceiver {

	public static final String ACTION_DOWNLOAD = "com.mirorix.zuanqian.receiver.DownloadReceiver";

	public static final int DOWNLOAD_FROM_APPLIST = 0x10;
	public static final int DOWNLOAD_FROM_RECOMLIST = 0x11;
	public static final int DOWNLOAD_FROM_SIGNLIST = 0x12;
	/**
	 * 下载状态
	 */
	public static final String EXTRA_DOWNLOAD_STATE = "downloadState";
	/**
	 * 应用id
	 */
	public static final String EXTRA_APPID = "appId";
	/**
	 * 下载进度
	 */
	public static final String EXTRA_DOWNLOAD_PROGRESS = "downloadProgress";// 下载进度
	public static final String EXTRA_DOWNLOAD_SPEED = "downloadSpeed";// 下载速度
	public static final String EXTRA_DOWNLOAD_FROM = "downloadFrom";
	public static final int DOWNLOAD_STATE_DOWNLOADING = 0X111;
	public static final int DOWNLOAD_STATE_COMPLETE = 0X112;
	public static final int DOWNLOAD_STATE_FAILED = 0X113;
	private OnDownloadListener downloadListener;
	private RecommendOperator operator;

	public void setOnDownloadListener(OnDownloadListener downloadListener) {
		this.downloadListener = downloadListener;
	}

	public DownloadReceiver(RecommendOperator operator) {
		this.operator = operator;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_DOWNLOAD.equals(action)) {
			// A broadcast without a state extra is treated as a progress update.
			int downloadState = intent.getIntExtra(EXTRA_DOWNLOAD_STATE, DOWNLOAD_STATE_DOWNLOADING);
			if (downloadListener != null) {
				int progress = intent.getIntExtra(EXTRA_DOWNLOAD_PROGRESS, 0);
				int speed = intent.getIntExtra(EXTRA_DOWNLOAD_SPEED, 0);
				String appId = intent.getStringExtra(EXTRA_APPID);
				// The temporary bean carries only the id as a search key, so the lookup depends on
				// how RecommendBean defines equality.
				RecommendBean tmp = new RecommendBean();
				tmp.setId(appId);
				int index = operator.getBeanDatas().indexOf(tmp);
				// Broadcasts for apps that are not in the list are dropped.
				if (index < 0) {
					return;
				}
				RecommendBean item = operator.getBeanDatas().get(index);
				switch (downloadState) {
				case DOWNLOAD_STATE_DOWNLOADING:
					downloadListener.onDownloadProgress(item, progress, speed);
					break;
				case DOWNLOAD_STATE_COMPLETE:
					downloadListener.onDownloadComplete(item);
					break;
				case DOWNLOAD_STATE_FAILED:

					try {
						if (item != null) {
							String apkurl = item.getApkUrl();
							// The stored file name is the URL's last path segment, e.g.
							// a/b/game.apk gives game.apk; a URL without '/' is used whole.
							String apkName = apkurl.substring(apkurl.lastIndexOf('/') + 1, apkurl.length());
							context.deleteFile(apkName);
							// 恢复为未下载状态
							item.setState(274);
							Global.downLoadingFile.remove(apkName);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Runs in finally so the listener hears of the failure even when deletion
						// throws.
						downloadListener.onDownloadFailed(item);
					}
					break;
				}
			}
		}
	}
}
