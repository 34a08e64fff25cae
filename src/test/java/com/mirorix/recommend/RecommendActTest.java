/*
 * Robolectric tests of the RecommendAct wall against a local HTTP server. The server serves files
 * from a temporary folder: the list JSON, an icon copied from the app's drawables and a 3000-byte
 * alpha.apk. Tests open the wall through AppStart.launch, read rows through the ListView adapter,
 * and poll with await while idling the main looper so background work can post its results. They
 * cover row text, icon caching, download and install, progress broadcasts, the row button in each
 * state, and the list being absent or not preloaded.
 */
package com.mirorix.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirorix.host.AppStart;
import com.mirorix.host.RecommendServer;
import com.mirorix.run.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecommendActTest {
	/**
	 * Every URL in LIST uses this host. RecommendServer's http.proxyHost and http.proxyPort
	 * settings send the requests to the local server, which maps each request path onto the
	 * temporary folder.
	 */
	private static final String HOST = "http://www.recommend.example:81/";
	/**
	 * Two apps share one icon URL: Alpha, whose APK is served, and Beta, whose apk/missing.apk is
	 * never written, so its download fails.
	 */
	private static final String LIST = "{\"list\":["
			+ "{\"pid\":\"1\",\"icon\":\"" + HOST + "icon/1.png\",\"AppName\":\"Alpha\",\"PackageName\":\"com.example.alpha\","
			+ "\"Msg\":\"First app\",\"Url\":\"" + HOST + "apk/alpha.apk\",\"AppSize\":\"3K\"},"
			+ "{\"pid\":\"2\",\"icon\":\"" + HOST + "icon/1.png\",\"AppName\":\"Beta\",\"PackageName\":\"com.example.beta\","
			+ "\"Msg\":\"\",\"Url\":\"" + HOST + "apk/missing.apk\",\"AppSize\":\"1K\"}]}";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private RecommendServer server;
	private RecommendAct act;
	private ListView list;

	@Before
	public void serve() throws Exception {
		// Mounted storage lets FileCache.getInstance set a cache directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File icon = new File(tmp.getRoot(), "icon/1.png");
		icon.getParentFile().mkdirs();
		Files.copy(Paths.get("src/main/res/drawable/icon.png"), icon.toPath());
		// 3000 'a' characters, so a complete download is exactly 3000 bytes long.
		AppStart.serve(tmp.getRoot(), "apk/alpha.apk", new String(new char[3000]).replace('\0', 'a'));
		// Created after the files are written; its constructor also points the JVM's HTTP proxy at
		// it.
		server = new RecommendServer(tmp.getRoot());
	}

	@After
	public void stop() {
		server.stop();
	}

	private void openWall() throws Exception {
		// launch() starts AppActivity and waits until the preloaded list opens the wall;
		// RecommendAct is then built from the Intent it returns.
		act = Robolectric.buildActivity(RecommendAct.class, AppStart.launch()).setup().get();
		list = (ListView) act.findViewById(R.id.lv_recom_list);
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls every 10 ms for up to 10 s, idling the main looper each round so posted callbacks
		// run, and fails with "timed out" when time runs out.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private View row(int position) {
		// Builds a new row view on each call, so the row reflects the bean's current state.
		return list.getAdapter().getView(position, null, list);
	}

	private RecommendBean bean(int position) {
		return (RecommendBean) list.getAdapter().getItem(position);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void wallShowsTheAppsAndDownloadsOne() throws Exception {
		AppStart.serve(tmp.getRoot(), AppStart.LIST_PATH, LIST);
		openWall();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(View.GONE, act.findViewById(R.id.progress_loading).getVisibility());
		View row = row(0);
		// The row shows the name followed by the size in parentheses.
		assertEquals("Alpha (3K)", text(row, R.id.recomitem_appname));
		assertEquals("First app", text(row, R.id.recomitem_introduction));

		RecommendBean alpha = bean(0);
		// The icon arrives asynchronously; once it is set, the ImageView shows that same bitmap
		// and FileCache also holds it.
		await(() -> alpha.getBmpIcon() != null);
		ImageView icon = (ImageView) row(0).findViewById(R.id.recomitem_icon);
		assertSame(alpha.getBmpIcon(), ((BitmapDrawable) icon.getDrawable()).getBitmap());
		assertNotNull(FileCache.getInstance(act).getBmp(alpha.getIconUrl()));

		// The state goes from 274 to 275 after the click. The file is saved under the URL's last
		// segment, alpha.apk, and an install Intent for that path is started.
		assertEquals(274, alpha.getState());
		row(0).findViewById(R.id.recomitem_btn).performClick();
		await(() -> alpha.getState() == 275);
		File apk = act.getFileStreamPath("alpha.apk");
		assertEquals(3000, apk.length());
		Intent install = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// A progress broadcast for app id 2 sets Beta to 276 and shows 40% on its button; a
		// broadcast for the unknown id 9 changes nothing.
		act.sendBroadcast(new Intent(DownloadReceiver.ACTION_DOWNLOAD).putExtra(DownloadReceiver.EXTRA_APPID, "2")
				.putExtra(DownloadReceiver.EXTRA_DOWNLOAD_PROGRESS, 40));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(276, bean(1).getState());
		assertTrue(text(row(1), R.id.recomitem_btn).endsWith("40%"));
		act.sendBroadcast(new Intent(DownloadReceiver.ACTION_DOWNLOAD).putExtra(DownloadReceiver.EXTRA_APPID, "9"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(276, bean(1).getState());

		act.findViewById(R.id.recom_backbtn).performClick();
		assertTrue(act.isFinishing());
	}

	@Test
	public void buttonFollowsTheAppsState() throws Exception {
		AppStart.serve(tmp.getRoot(), AppStart.LIST_PATH, LIST);
		openWall();
		RecommendBean beta = bean(1);
		row(1).findViewById(R.id.recomitem_btn).performClick();
		// Waits for two broadcasts from Beta's failed download, then checks that Beta is back at
		// 274 and that no file remains.
		await(() -> shadowOf(act.getApplication()).getBroadcastIntents().size() == 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(274, beta.getState());
		assertFalse(act.getFileStreamPath("missing.apk").exists());

		// A file under the expected name makes the next click treat Beta as downloaded, giving
		// state 275 and an install Intent.
		Files.write(act.getFileStreamPath("missing.apk").toPath(), new byte[] { 1 });
		row(1).findViewById(R.id.recomitem_btn).performClick();
		assertEquals(275, beta.getState());
		assertEquals(Intent.ACTION_VIEW, shadowOf(act).getNextStartedActivity().getAction());
		View installRow = row(1);
		// Deleting the file under a row that was built in the downloaded state makes the next
		// click fall back to 274 without starting anything.
		act.getFileStreamPath("missing.apk").delete();
		installRow.findViewById(R.id.recomitem_btn).performClick();
		assertEquals(274, beta.getState());
		assertNull(shadowOf(act).getNextStartedActivity());

		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.beta";
		// With the package installed and a launcher activity resolvable, a click sets 273 and
		// launches that package.
		shadowOf(act.getPackageManager()).installPackage(info);
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.beta");
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.example.beta";
		launcher.activityInfo.name = "com.example.beta.Main";
		shadowOf(act.getPackageManager()).addResolveInfoForIntent(main, launcher);
		row(1).findViewById(R.id.recomitem_btn).performClick();
		assertEquals(273, beta.getState());
		assertEquals("com.example.beta", shadowOf(act).getNextStartedActivity().getComponent().getPackageName());

		await(() -> beta.getBmpIcon() != null);
		// With the icon cleared and the server stopped, row() restores the icon at once, so it
		// cannot come from the network.
		beta.setBmpIcon(null);
		server.stop();
		row(1);
		assertNotNull(beta.getBmpIcon());
	}

	@Test
	public void listIsFetchedWhenNotPreloadedAndAFailureClosesTheWall() throws Exception {
		// No list file is served yet, so the wall finishes itself and shows a toast.
		openWall();
		await(() -> act.isFinishing());
		assertNotNull(ShadowToast.getLatestToast());

		AppStart.serve(tmp.getRoot(), AppStart.LIST_PATH, LIST);
		// Built without AppStart.launch, the wall fetches the list itself, shows both rows and
		// stays open.
		act = Robolectric.buildActivity(RecommendAct.class).setup().get();
		list = (ListView) act.findViewById(R.id.lv_recom_list);
		await(() -> list.getAdapter().getCount() == 2);
		assertFalse(act.isFinishing());

		// With recommendOperator set to null, the wall finishes during create.
		RecommendAct.recommendOperator = null;
		assertTrue(Robolectric.buildActivity(RecommendAct.class).create().get().isFinishing());
	}
}
