/*
 * Tests of the Tools helpers: speed formatting, the connectivity check and reading the IMEI.
 */
package com.mirorix.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void speedBelowAThousandIsInKbAboveInMb() {
		// Below 1000 the value is printed with Kb/s. From 1000 up it is divided by 1024: 1000/1024
		// ≈ 0.97, and 2053/1024 ≈ 2.005 shows as 2.
		assertEquals("999Kb/s", Tools.parseSpeedToText(999));
		assertEquals("0.97Mb/s", Tools.parseSpeedToText(1000));
		assertEquals("2Mb/s", Tools.parseSpeedToText(2053));
	}

	@Test
	public void connectedOnlyWithAConnectedActiveNetwork() {
		// Robolectric's default active network is connected; setting it to null makes checkConnect
		// return false.
		assertTrue(Tools.checkConnect(context));
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(Tools.checkConnect(context));
	}

	@Test
	public void imeiIsTheDeviceId() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// readImei returns the telephony device id unchanged.
		shadowOf(tm).setDeviceId("860000000000001");
		assertEquals("860000000000001", Tools.readImei(context));
	}
}
