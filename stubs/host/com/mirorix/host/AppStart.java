/*
 * The start. Robolectric stands in for the device that would run the game: this serves a small
 * recommend list from the recommend stand-in, launches AppActivity as the launcher would and, once
 * the app has preloaded the list, opens the recommended-apps wall. The app's log goes to stdout with
 * -Drobolectric.logging=stdout (see README.md). Tests start the app through launch() as well.
 */
package com.mirorix.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import com.mirorix.recommend.RecommendAct;
import com.mirorix.recommend.RecommendBean;
import com.mirorix.recommend.RecommendFactory;
import com.mirorix.recommend.RecommendOperator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
	public static final String LIST_PATH = "interface/image/ScoreList.aspx";

	@Test
	public void start() throws Exception {
		File root = Files.createTempDirectory("recommend").toFile();
		serve(root, LIST_PATH, "{\"list\":[{\"pid\":\"1\",\"icon\":\"http://www.recommend.example:81/icon/1.png\","
				+ "\"AppName\":\"Demo\",\"PackageName\":\"com.example.demo\",\"Msg\":\"A demo app\","
				+ "\"Url\":\"http://www.recommend.example:81/apk/demo.apk\",\"AppSize\":\"1.2M\"}]}");
		new File(root, "icon").mkdirs();
		Files.copy(Paths.get("src/main/res/drawable/icon.png"), new File(root, "icon/1.png").toPath());
		RecommendServer server = new RecommendServer(root);
		try {
			Robolectric.buildActivity(RecommendAct.class, launch()).setup();
			for (RecommendBean bean : RecommendAct.recommendOperator.getBeanDatas()) {
				Log.i("AppStart", "preloaded: " + bean.getAppName() + " (" + bean.getPackageSize() + ") "
						+ bean.getApkUrl());
			}
		} finally {
			server.stop();
		}
	}

	/** Writes a file that the recommend stand-in serves at the given path. */
	public static void serve(File root, String path, String text) throws Exception {
		File file = new File(root, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Launches AppActivity, then calls RecommendFactory.showRecommend() until the list this launch
	 * preloads opens the wall (10 s at most), and returns the Intent that opened it.
	 */
	public static Intent launch() throws InterruptedException {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		RecommendFactory.showRecommend(); // the list of an earlier launch, if there was one
		RecommendOperator before = RecommendAct.recommendOperator;
		Robolectric.buildActivity(AppActivity.class).setup();
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			RecommendFactory.showRecommend();
			if (RecommendAct.recommendOperator != before) {
				Intent last = null;
				for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
					last = next;
				}
				return last;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("the recommend list was not preloaded");
	}
}
