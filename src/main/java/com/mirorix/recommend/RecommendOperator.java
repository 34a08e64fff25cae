/*
 * Holds the service settings and the list of recommended apps, fills that list from the server,
 * and opens RecommendAct to show it. getDataFromSer fetches text through Tools and parses its JSON
 * "list" array into beans. The parse skips the host app's own package and replaces duplicates, and
 * reports partial progress and a final result to the listener. isPreLoad routes every result to
 * either the preload or the normal callback. The bean list is shared with RecommendAct and
 * DownloadReceiver, which read it by index.
 */
package com.mirorix.recommend;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendOperator {
	public final static String TAG = "RecommendTest";
	public static String EXTRA_RECOM_OBJ_ARRLIST = "beanDataList";
	private static final String JSONKEY_APP_ID = "pid";
	private static final String JSONKEY_APP_ICON_URL = "icon";
	private static final String JSONKEY_APP_NAME = "AppName";
	private static final String JSONKEY_APP_PACKAG_NAME = "PackageName";
	private static final String JSONKEY_APP_INTRODUCE = "Msg";
	private static final String JSONKEY_APP_DOWNLOAD_URL = "Url";
	private static final String JSONKEY_APP_SIZE = "AppSize";
	private static final String JSONKEY_LIST = "list";
	private String accessUrl;
	private String serviceNameSpace;
	private String method;
	private String methodDetail;
	/**
	 * RecommendAct's adapter and DownloadReceiver read this same list object; parsing clears and
	 * refills it in place.
	 */
	private ArrayList<RecommendBean> beanDatas = new ArrayList<RecommendBean>();
	private OnRecommendListener recommendListener;
	private HashMap<String, Object> params = new HashMap<String, Object>();
	private int timeOut = 10 * 1000;
	private boolean isPreLoad = false;

	public String getMethodDetail() {
		return methodDetail;
	}

	public void setMethodDetail(String methodDetail) {
		this.methodDetail = methodDetail;
	}

	public HashMap<String, Object> getParams() {
		return params;
	}

	public void setParams(HashMap<String, Object> params) {
		this.params = params;
	}

	public OnRecommendListener getRecommendListener() {
		return recommendListener;
	}

	public void setRecommendListener(OnRecommendListener recommendListener) {
		this.recommendListener = recommendListener;
	}

	public boolean isPreLoad() {
		return isPreLoad;
	}

	public void setPreLoad(boolean isPreLoad) {
		this.isPreLoad = isPreLoad;
	}

	public void showRecommendList(Context context) {
		if (context != null) {
			Intent intent = new Intent(context, RecommendAct.class);
			// The operator reaches the Activity through a static field, not the Intent; a null
			// context starts nothing.
			RecommendAct.recommendOperator = this;
			context.startActivity(intent);
		}
	}

	public void setAccessUrl(String accessUrl) {
		this.accessUrl = accessUrl;
	}

	public String getAccessUrl() {
		return accessUrl;
	}

	public String getServiceNameSpace() {
		return serviceNameSpace;
	}

	public void setServiceNameSpace(String serviceNameSpace) {
		this.serviceNameSpace = serviceNameSpace;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public int getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public ArrayList<RecommendBean> getBeanDatas() {
		return beanDatas;
	}

	public void setBeanDatas(ArrayList<RecommendBean> beanDatas) {
		this.beanDatas = beanDatas;
	}
	
	/**
	 * Fetch and parse run on the caller's thread; both callers in this code call it from a
	 * background thread.
	 */
	public void getDataFromSer(final String netStr) {
		String dataStr = Tools.getStrFromUrlByPar(netStr);
		parseDataToBean(dataStr);
	}

	/**
	 * 解析json数据到beanDatas，并回调结果
	 * 
	 * @param dataStr
	 *            webservice中返回的json格式数据
	 */
	private void parseDataToBean(String dataStr) {
		boolean isSuccess = false;
		int remainCount = -1;
		JSONObject dataObj = null;
		try {
			dataObj = new JSONObject(dataStr);
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
		}
		// Invalid JSON leaves dataObj null and reports (false, -1); a missing list array reports
		// the same without touching beanDatas.
		if (dataObj != null) {
			JSONArray dataArr = dataObj.optJSONArray(JSONKEY_LIST);
			if (dataArr != null) {
				remainCount = dataArr.length();
				// The old list is cleared only once a list array is present.
				beanDatas.clear();
				String packageNames = "";
				try {
					// If this lookup fails, packageNames stays empty, and then entries without a
					// package name are the ones skipped.
					PackageInfo info = Tool.mActivity.getPackageManager().getPackageInfo(Tool.mActivity.getPackageName(), 0);
					packageNames = info.packageName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				JSONObject beanObj;
				for (int i = 0; i < dataArr.length(); i++) {
					beanObj = dataArr.optJSONObject(i);
					if (beanObj != null && !packageNames.equals(beanObj.optString(JSONKEY_APP_PACKAG_NAME, ""))) { //不添加自己
						RecommendBean bean = new RecommendBean();
						bean.setId(beanObj.optString(JSONKEY_APP_ID, ""));
						bean.setIconUrl(beanObj.optString(JSONKEY_APP_ICON_URL, ""));
						bean.setAppName(beanObj.optString(JSONKEY_APP_NAME, ""));
						bean.setPackageName(beanObj.optString(JSONKEY_APP_PACKAG_NAME, ""));
						bean.setIntroduce(beanObj.optString(JSONKEY_APP_INTRODUCE, ""));
						bean.setIconUrl(beanObj.optString(JSONKEY_APP_ICON_URL, ""));
						bean.setApkUrl(beanObj.optString(JSONKEY_APP_DOWNLOAD_URL, ""));
						bean.setPackageSize(beanObj.optString(JSONKEY_APP_SIZE, ""));
						// 如果重复，替换
						if (beanDatas.contains(bean)) {
							beanDatas.remove(bean);
						}
						beanDatas.add(bean);
					}

					// 每5个数据回调一次
					if (i > 0 && i % 5 == 0) {
						remainCount -= 5;
						excuteCallBack(true, 5);
					}
				}
				isSuccess = true;
			} else {
				isSuccess = false;
				remainCount = -1;
			}
		}
		excuteCallBack(isSuccess, remainCount);
	}

	private void excuteCallBack(boolean isSuccess, int countLess) {
		// With no listener set, results are dropped; otherwise isPreLoad picks the callback.
		if (recommendListener != null) {
			if (isPreLoad) {
				recommendListener.onPreLoadRecommendResult(isSuccess, countLess);
			} else {
				recommendListener.onRecommendResult(isSuccess, countLess);
			}
		}
	}

}
