/*
 * Checks that launching AppActivity sets Tool's globals and preloads the recommend list that the
 * wall then opens with.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mirorix.host.AppStart;
import com.mirorix.host.RecommendServer;
import com.mirorix.recommend.RecommendAct;
import com.mirorix.recommend.RecommendBean;
import com.mirorix.recommend.Tool;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void startPreloadsTheListThatTheWallShows() throws Exception {
		// The list has two entries, but the preloaded list keeps only Seven, so the
		// com.mirorix.run entry is dropped.
		AppStart.serve(tmp.getRoot(), AppStart.LIST_PATH, "{\"list\":[{\"pid\":\"7\",\"AppName\":\"Seven\","
				+ "\"PackageName\":\"com.example.seven\"},{\"pid\":\"8\",\"PackageName\":\"com.mirorix.run\"}]}");
		// The server must be running before launch, because the preload fetch happens while
		// AppActivity starts.
		RecommendServer server = new RecommendServer(tmp.getRoot());
		try {
			Intent wall = AppStart.launch();
			// The last activity started by the launch is the wall.
			assertEquals(RecommendAct.class.getName(), wall.getComponent().getClassName());
			assertTrue(Tool.mActivity instanceof AppActivity);
			assertNotNull(Tool.context);
			assertNotNull(Tool.handler);
			// isPreLoad is true because the list was fetched before the wall opened.
			assertTrue(RecommendAct.recommendOperator.isPreLoad());
			List<RecommendBean> apps = RecommendAct.recommendOperator.getBeanDatas();
			assertEquals(1, apps.size());
			assertEquals("Seven", apps.get(0).getAppName());
		} finally {
			server.stop();
		}
	}
}
