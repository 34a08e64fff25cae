/*
 * Callback for the outcome of fetching or preloading the recommend list, with a success flag and
 * an int count.
 */
package com.mirorix.recommend;

/**
 * 推荐列表获取结果回调
 */
public interface OnRecommendListener {
	void onRecommendResult(boolean isSuccess, int countLess);

	void onPreLoadRecommendResult(boolean isSuccess, int countLess);
}
