/*
 * Static holders that AppActivity.onCreate fills, so other code can reach the activity, a context
 * and a Handler created on the main thread.
 */
package com.mirorix.recommend;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * 游戏主界面启动时设置的全局对象
 */
public class Tool {
	public static Activity mActivity;
	public static Context context;
	public static Handler handler;
}
