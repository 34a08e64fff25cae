/*
 * Builds and holds one RecommendOperator with fixed service settings. init stores the context and
 * creates the operator on a background thread with preloading on, so the fetch and parse finish
 * there before mOperator is assigned. showRecommend opens the list only after that and does
 * nothing before.
 */
package com.mirorix.recommend;

import android.content.Context;

import java.util.HashMap;

public class RecommendFactory {

	private static Context mContext;

	public final static String URL = "http://www.recommend.example:81/interface/image/ScoreList.aspx?item=AOU";
	private static final String METHOD_NAME = "ScoreList";
	private static final String NAMESPACE = "http://www.recommend.example/";
	private static RecommendOperator mOperator;
	private static int TIMEOUT = 10 * 1000;
	private static final String METHOD_DETAIL = "";
	private static HashMap<String, Object> params = new HashMap<String, Object>();

	private RecommendFactory() {

	}

	public static RecommendOperator create(String accessUrl, String serNameSpace, String methodName, String methodDetail, int timeOut, String item, boolean isPreLoad) {
		RecommendOperator recommendOperator = new RecommendOperator();
		recommendOperator.setAccessUrl(accessUrl);
		recommendOperator.setServiceNameSpace(serNameSpace);
		recommendOperator.setMethod(methodName);
		recommendOperator.setPreLoad(isPreLoad);
		recommendOperator.setTimeOut(timeOut);
		recommendOperator.setParams(params);
		// With preloading on, the data is fetched and parsed here on the caller's thread, so
		// create returns only after the parse and its callbacks finish.
		if (isPreLoad) {
			recommendOperator.getDataFromSer(accessUrl);
		}
		return recommendOperator;
	}

	/**
	 * 
	 * @param item
	 *            业务ID
	 */
	public static void init(Context con, final String item) {
		mContext = con;
		new Thread(new Runnable() {
			@Override
			public void run() {
				mOperator = RecommendFactory.create(URL, NAMESPACE, METHOD_NAME, METHOD_DETAIL, TIMEOUT, item, true);
			}
		}).start();
	}

	public static void showRecommend() {
		if (mOperator != null) {
			mOperator.showRecommendList(mContext);
		}
	}
}
