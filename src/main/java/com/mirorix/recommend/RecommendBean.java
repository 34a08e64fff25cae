/*
 * Plain data holder for one recommended app: the fields from its list entry, a state code,
 * download progress and speed, and the decoded icon. equals and hashCode use only id, so two beans
 * with the same id are interchangeable in collections whatever their other fields hold. Two beans
 * whose ids are both null are also equal.
 */
package com.mirorix.recommend;

import android.graphics.Bitmap;

/**
 * 推荐应用，按id判断是否相同
 */
public class RecommendBean {
	private String id;
	private String iconUrl;
	private String appName;
	private String packageName;
	private String introduce;
	private String apkUrl;
	private String packageSize;
	// 状态: 273 已安装, 274 未下载, 275 已下载未安装, 276 下载中
	private int state;
	private int downProgress;
	private int downSpeed;
	/**
	 * Decoded icon held in memory; null until something sets it.
	 */
	private Bitmap bmpIcon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public String getPackageSize() {
		return packageSize;
	}

	public void setPackageSize(String packageSize) {
		this.packageSize = packageSize;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getDownProgress() {
		return downProgress;
	}

	public void setDownProgress(int downProgress) {
		this.downProgress = downProgress;
	}

	public int getDownSpeed() {
		return downSpeed;
	}

	public void setDownSpeed(int downSpeed) {
		this.downSpeed = downSpeed;
	}

	public Bitmap getBmpIcon() {
		return bmpIcon;
	}

	public void setBmpIcon(Bitmap bmpIcon) {
		this.bmpIcon = bmpIcon;
	}

	/**
	 * Compares ids only; because the check uses instanceof, a subclass instance equals a base bean
	 * that has the same id.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof RecommendBean)) {
			return false;
		}
		String otherId = ((RecommendBean) o).id;
		return id == null ? otherId == null : id.equals(otherId);
	}

	/**
	 * Matches equals: equal ids give equal hashes, and every bean with a null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
