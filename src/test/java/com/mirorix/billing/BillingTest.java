/*
 * Robolectric tests of the billing flow started from AppActivity. Each test launches the activity
 * fresh and clears ShadowBilling.calls, which records the calls that reach the engine. pay() calls
 * Billing.pay, idles the main looper and builds ShowBillingDlg from the Intent that was started;
 * confirm() clicks confirm and returns the last engine call. Other tests cover the toast, the
 * loading dialogs that cannot be cancelled, ICCID fallbacks, installed-package checks and
 * GameInterface settings.
 */
package com.mirorix.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cmgame.billing.api.GameInterface;

import com.mirorix.host.ShadowBilling;
import com.mirorix.recommend.Tool;
import com.mirorix.recommend.Tools;
import com.mirorix.run.R;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	@Before
	public void startApp() {
		// Cleared first, so engineLast sees only calls made in the current test.
		ShadowBilling.calls.clear();
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	static void idle() {
		// Runs the tasks queued on the main looper, so posted work such as starting an activity
		// has happened before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String engineLast() {
		// Throws IndexOutOfBoundsException, and so fails the test, when nothing has reached the
		// engine yet.
		return ShadowBilling.calls.get(ShadowBilling.calls.size() - 1);
	}

	private static ShowBillingDlg pay(int proid, int price) {
		Billing.pay(proid, price);
		idle();
		// The Intent that Billing.pay started is replayed to build the ShowBillingDlg activity
		// under test.
		Intent intent = shadowOf(Tool.mActivity).getNextStartedActivity();
		return Robolectric.buildActivity(ShowBillingDlg.class, intent).setup().get();
	}

	private static int art(ShowBillingDlg dlg, int id) {
		// Returns the drawable resource id the ImageView's image was created from, so tests
		// compare resource ids rather than bitmaps.
		return shadowOf(((ImageView) dlg.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String confirm(ShowBillingDlg dlg) {
		dlg.findViewById(R.id.billing_confirm).performClick();
		idle();
		// Confirming must finish the dialog before the result is read.
		assertTrue(dlg.isFinishing());
		return engineLast();
	}

	@Test
	public void payShowsTheItemAndReportsWhatTheSdkAnswers() {
		ShowBillingDlg dlg = pay(3, 800);
		assertEquals(R.drawable.billing_title_3, art(dlg, R.id.billing_title));
		assertEquals(R.drawable.billing_content_3, art(dlg, R.id.billing_tip1));
		// A price of 800 is shown as 8.
		assertEquals("所需信息费8元,信息费由运营商代收", ((TextView) dlg.findViewById(R.id.billing_price)).getText());
		String reached = confirm(dlg);
		// A first purchase reports code 0 together with the dialog's current order id.
		assertEquals("BillingResult(3, 800, 0, " + ShowBillingDlg.mOrderId + ")", reached);

		// With GameInterface.setPaid(true), the same purchase reports code 102 instead.
		GameInterface.setPaid(true);
		try {
			reached = confirm(pay(3, 800));
			assertEquals("BillingResult(3, 800, 102, " + ShowBillingDlg.mOrderId + ")", reached);
		} finally {
			// Reset in finally, so a failing assertion cannot carry the paid flag into later
			// tests.
			GameInterface.setPaid(false);
		}

		dlg = pay(5, 600);
		dlg.findViewById(R.id.billing_cancel).performClick();
		assertTrue(dlg.isFinishing());
		// Cancel finishes the dialog and reports code 0 with order id 0.
		assertEquals("BillingResult(5, 600, 0, 0)", engineLast());
	}

	@Test
	public void typeElevenCostsACentAndTypesAboveElevenAreGrantedAtOnce() {
		// Type 11 shows 0.01 no matter what price was passed.
		ShowBillingDlg dlg = pay(11, 800);
		assertEquals("所需信息费0.01元,信息费由运营商代收", ((TextView) dlg.findViewById(R.id.billing_price)).getText());

		// For type 14 the title falls back to billing_title_1 while the content art is chosen per
		// type. Price and cancel are hidden, and confirming reports 102 with the literal order id
		// orderid.
		dlg = pay(14, 600);
		assertEquals(R.drawable.billing_title_1, art(dlg, R.id.billing_title));
		assertEquals(R.drawable.billing_content_14, art(dlg, R.id.billing_tip1));
		assertEquals(View.GONE, dlg.findViewById(R.id.billing_price).getVisibility());
		assertEquals(View.GONE, dlg.findViewById(R.id.billing_cancel).getVisibility());
		assertEquals("BillingResult(14, 600, 102, orderid)", confirm(dlg));
	}

	@Test
	public void toastShowsTheMessage() {
		Billing.ShowToast("hello");
		TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text);
		assertEquals("hello", text.getText().toString());
	}

	@Test
	public void loadingDialogsCannotBeCancelled() {
		// The message is empty; only cancelability and the img view are checked, and in
		// SelectDlg's dialog that view carries an animation.
		Dialog billing = ShowBillingDlg.createLoadingDialog(Tool.mActivity, "");
		Dialog select = SelectDlg.createLoadingDialog(Tool.mActivity, "");
		assertFalse(shadowOf(billing).isCancelable());
		assertFalse(shadowOf(select).isCancelable());
		assertNotNull(billing.findViewById(R.id.img));
		assertNotNull(select.findViewById(R.id.img).getAnimation());
	}

	@Test
	public void iccidIsTheSimSerialOrNull() {
		TelephonyManager tm = (TelephonyManager) Tool.context.getSystemService(Context.TELEPHONY_SERVICE);
		// A set serial is returned as is; both an empty and a null serial yield the string NULL.
		shadowOf(tm).setSimSerialNumber("89860012345");
		assertEquals("89860012345", Billing.getICCID());
		shadowOf(tm).setSimSerialNumber("");
		assertEquals("NULL", Billing.getICCID());
		shadowOf(tm).setSimSerialNumber(null);
		assertEquals("NULL", Billing.getICCID());
	}

	@Test
	public void onlyAnInstalledPackageCountsAsInstalled() {
		// Both the Billing and the Tools checks are false before the package manager has the
		// package, and true after.
		assertFalse(Billing.isAppInstalled("com.example.other"));
		assertFalse(Tools.isApkInstalled(Tool.context, "com.example.other"));
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.other";
		shadowOf(Tool.context.getPackageManager()).installPackage(info);
		assertTrue(Billing.isAppInstalled("com.example.other"));
		assertTrue(Tools.isApkInstalled(Tool.context, "com.example.other"));
	}

	@Test
	public void musicMoreGamesAndExitAskTheSdk() {
		// The music flag is restored in finally, so later tests see music enabled again.
		GameInterface.setMusicEnabled(false);
		try {
			assertFalse(Billing.isMusicEnable());
		} finally {
			GameInterface.setMusicEnabled(true);
		}

		// showMore must start an activity whose data is GameInterface.MORE_GAMES_URL.
		Billing.showMore();
		idle();
		Intent more = shadowOf(Tool.mActivity).getNextStartedActivity();
		assertEquals(Uri.parse(GameInterface.MORE_GAMES_URL), more.getData());

		Billing.showExitView();
		idle();
		// Clicking the exit dialog's negative button makes ResetShow() the last engine call.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("ResetShow()", engineLast());
	}
}
