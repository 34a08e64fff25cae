/*
 * Callback that receives a RecommendBean's download progress with its speed, its failure, or its
 * completion.
 */
package com.mirorix.recommend;

/**
 * 下载状态回调
 */
public interface OnDownloadListener {
	void onDownloadProgress(RecommendBean bean, int progress, int speed);

	void onDownloadFailed(RecommendBean bean);

	void onDownloadComplete(RecommendBean bean);
}
