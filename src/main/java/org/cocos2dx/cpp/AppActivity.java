/*
 * On creation, publishes itself and a new main-thread Handler through Tool's static fields, then
 * initializes billing and the recommend module.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.mirorix.billing.Billing;
import com.mirorix.recommend.RecommendFactory;
import com.mirorix.recommend.Tool;

/**
 * 启动界面：游戏引擎由C++部分提供，这里只设置Java层的全局对象并启动各模块
 */
public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Tool fields are assigned before Billing.Init and RecommendFactory.init, so they are
		// already set when those calls run.
		Tool.mActivity = this;
		Tool.context = this;
		Tool.handler = new Handler();
		Billing.Init();
		RecommendFactory.init(this, "AOU");
	}
}
