/*
 * Robolectric tests of the SelectDlg payment-choice activity, with type 2, price 800 and order id
 * o1 preset in its static fields before each test. They check the old and new prices shown for
 * both options and which radio button starts checked. They also check the BillingResult strings
 * sent for cancel and for each payment result, and both outcomes of copyApkFromAssets.
 */
package com.mirorix.billing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mirorix.host.ShadowBilling;
import com.mirorix.recommend.Tool;
import com.mirorix.run.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectDlgTest {
	@Before
	public void startApp() {
		ShadowBilling.calls.clear();
		Robolectric.buildActivity(AppActivity.class).setup();
		// The static fields are set before open() so that each newly built dialog sees them; being
		// static, they also persist between tests.
		SelectDlg.mType = 2;
		SelectDlg.price = 800;
		SelectDlg.mOrderId = "o1";
	}

	private static SelectDlg open() {
		// Each call builds a new SelectDlg taken through create, start and resume.
		return Robolectric.buildActivity(SelectDlg.class, new Intent(Tool.mActivity, SelectDlg.class)).setup().get();
	}

	private static String text(SelectDlg dlg, int id) {
		return ((TextView) dlg.findViewById(id)).getText().toString();
	}

	@Test
	public void showsOldAndDiscountedPricesAndChecksAlipayWithoutWechat() {
		// With wxfee 6 stored in the getFee preferences, the weixin price becomes 8 × 0.6 = 4.8.
		// The ali price of 6.4 (8 × 0.8) appears without any stored value in this test.
		Tool.mActivity.getSharedPreferences("getFee", 0).edit().putInt("wxfee", 6).commit();
		SelectDlg dlg = open();
		// Without com.tencent.mm installed, the ali option starts checked.
		assertTrue(((RadioButton) dlg.findViewById(R.id.ali)).isChecked());
		assertFalse(((RadioButton) dlg.findViewById(R.id.weixin)).isChecked());
		assertEquals("￥8", text(dlg, R.id.wxoldprice));
		assertEquals("现只需4.8元", text(dlg, R.id.wxnewprice));
		assertEquals("￥8", text(dlg, R.id.alioldprice));
		assertEquals("现只需6.4元", text(dlg, R.id.alinewprice));

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Once com.tencent.mm is installed, a newly opened dialog checks weixin instead.
		shadowOf(Tool.mActivity.getPackageManager()).installPackage(wechat);
		dlg = open();
		assertTrue(((RadioButton) dlg.findViewById(R.id.weixin)).isChecked());
		assertFalse(((RadioButton) dlg.findViewById(R.id.ali)).isChecked());
	}

	@Test
	public void cancelAndPaymentResultsReachTheEngine() {
		SelectDlg dlg = open();
		dlg.findViewById(R.id.select_cancel).performClick();
		assertTrue(dlg.isFinishing());
		// Cancel reports code 0 with order id 0, even though o1 is set.
		assertEquals("BillingResult(2, 800, 0, 0)", BillingTest.engineLast());

		// A result extra of 1 reports 102 with o1; a result of 2 or a null Intent reports 0 with
		// o1.
		open().onActivityResult(0, 0, new Intent().putExtra("result", 1));
		assertEquals("BillingResult(2, 800, 102, o1)", BillingTest.engineLast());
		open().onActivityResult(0, 0, new Intent().putExtra("result", 2));
		assertEquals("BillingResult(2, 800, 0, o1)", BillingTest.engineLast());
		open().onActivityResult(0, 0, null);
		assertEquals("BillingResult(2, 800, 0, o1)", BillingTest.engineLast());
	}

	@Test
	public void copiesAnAssetAndReportsAFailedCopy() throws Exception {
		String asset = "images/android-logo-mask.png";
		File target = new File(Tool.mActivity.getCacheDir(), "copy.apk");
		// Copying an existing asset returns true, writes identical bytes and sends nothing to the
		// engine.
		assertTrue(open().copyApkFromAssets(Tool.mActivity, asset, target.getPath()));
		try (InputStream in = Tool.mActivity.getAssets().open(asset)) {
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(target.toPath()));
		}
		assertTrue(ShadowBilling.calls.isEmpty());

		// A missing asset returns false and reports code 0 with o1 to the engine.
		assertFalse(open().copyApkFromAssets(Tool.mActivity, "missing.apk", target.getPath()));
		assertEquals("BillingResult(2, 800, 0, o1)", BillingTest.engineLast());
	}
}
