/*
 * Stand-in for China Mobile's game billing SDK, which no package registry serves. It holds only the
 * members that the project calls. Billing answers unpaid unless a test's own call to setPaid(true)
 * has set it to pay; "more games" opens a page; exit asks with a plain dialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class GameInterface {
	public static final int RESULT_PAID = 1;
	public static final int RESULT_UNPAID = 2;
	public static final String MORE_GAMES_URL = "http://games.example/more";

	private static boolean paid = false;
	private static boolean musicEnabled = true;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object arg);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void setPaid(boolean willPay) {
		paid = willPay;
	}

	public static void setMusicEnabled(boolean enabled) {
		musicEnabled = enabled;
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void viewMoreGames(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAMES_URL));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void doBilling(Context context, int mode, int option, String billingIndex, String cpParam,
			IPayCallback callback) {
		callback.onResult(paid ? RESULT_PAID : RESULT_UNPAID, billingIndex, null);
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("退出游戏?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}
}
