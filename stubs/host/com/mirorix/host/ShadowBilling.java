/*
 * Stand-in for the game engine's native side of Billing (the C++ engine is not part of this
 * project). Robolectric makes Billing's natives no-ops; this shadow, registered in
 * robolectric.properties, logs each call that reaches the engine and keeps it for the tests.
 */
package com.mirorix.host;

import android.util.Log;

import com.mirorix.billing.Billing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Billing.class, isInAndroidSdk = false)
public class ShadowBilling {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	@Implementation
	protected static void BillingResult(int proid, int price, int result, String transid) {
		reach("BillingResult(" + proid + ", " + price + ", " + result + ", " + transid + ")");
	}

	@Implementation
	protected static void ResetShow() {
		reach("ResetShow()");
	}

	@Implementation
	protected static void Resume() {
		reach("Resume()");
	}

	private static void reach(String call) {
		Log.i("engine", call);
		calls.add(call);
	}
}
