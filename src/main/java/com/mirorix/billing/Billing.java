/*
 * Static bridge between the native game code and Android UI and billing. pay copies the product id
 * and price into ShowBillingDlg's static fields and launches that activity, whose outcome comes
 * back through the native BillingResult. The remaining helpers read the SIM serial, show a custom
 * toast, check whether a package is installed, and hand music state, the more-games view and the
 * exit prompt to GameInterface.
 */
package com.mirorix.billing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.mirorix.recommend.Tool;
import com.mirorix.run.R;

public class Billing {
    
    public static int mProid;  
    public static int mPrice; 
    public static String mOrderId;
    public static String mRandomID = "";
    public static int mPropId = 1;

    public static void Init() {   
    }
    
    /**
     * The work is posted to Tool.handler, so the activity starts on that handler's thread rather
     * than on the caller's. The static fields must be set before startActivity because
     * ShowBillingDlg.onCreate reads them. FLAG_ACTIVITY_SINGLE_TOP keeps a second copy from
     * stacking when the dialog is already on top.
     */
    public static void pay(final int proid, final int price) {
        Log.e("test", "pay:" + proid);
    	
        Tool.handler.post(new Runnable(){
            public void run() {
                ShowBillingDlg.mType = proid;
                ShowBillingDlg.price = price;
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClass(Tool.mActivity, ShowBillingDlg.class);
                Tool.mActivity.startActivity(intent);
            }   
        });
    }
    
    /**
     * An absent or empty serial becomes the literal string "NULL", so callers always receive a
     * non-null, non-empty value.
     */
    public static String getICCID() {
    	TelephonyManager tm = (TelephonyManager)Tool.context
		.getSystemService(Context.TELEPHONY_SERVICE);
		String ret = tm.getSimSerialNumber();
		if(ret == null || ret.equals(""))
			ret = "NULL";
		return ret;
    }
    
    /**
     * The toast uses R.layout.toastview instead of the stock toast view, with the message placed
     * in its R.id.text child and shown for LENGTH_LONG.
     */
    public static void ShowToast(String message) {        
        LayoutInflater inflater = Tool.mActivity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toastview,
                (ViewGroup) Tool.mActivity.findViewById(R.id.mytoast));

        // set a message
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(message);
        
        // Toast...
        Toast toast = new Toast(
                Tool.mActivity.getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
    public static boolean isAppInstalled(String packagename){
    	 PackageInfo packageInfo;
    	    try {
    	        // Flags 0 ask only for basic package info. The lookup serves only as an existence
    	        // test.
    	        packageInfo = Tool.context.getPackageManager().getPackageInfo(packagename, 0);
    	    } catch (PackageManager.NameNotFoundException e) {
    	        // A missing package throws NameNotFoundException rather than returning null.
    	        // Mapping it to null sends it to the false branch below.
    	        packageInfo = null;
    	        e.printStackTrace();
    	    }
    	    if(packageInfo ==null){
    	        return false;
    	    }else{
    	        return true;
    	    }
    }
    /**
     * Native result sink used by both dialogs. The result is 102 on success and 0 on cancel or
     * failure, together with the order id.
     */
    public static native void BillingResult(int proid, int price, int result, String transid);
    
    public static native void ResetShow();
    static public native void Resume();
    
    public static boolean isMusicEnable(){
    	return GameInterface.isMusicEnabled();
    }
    
    public static void showMore(){
    	Log.e("test", "showmore");
    	 // Like pay, posted to Tool.handler so GameInterface is called on the handler's thread.
    	 Tool.handler.post(new Runnable(){
             public void run() {
            	 Log.e("test", "showmore1");
            	 GameInterface.viewMoreGames(Tool.context);
             }
         });
    }
    
    public static void showExitView(){
    	Tool.handler.post(new Runnable(){
            public void run() {
           	 	// On confirm, System.exit(0) ends the whole process. On cancel, the native
           	 	// ResetShow is told so the game can restore its own UI.
           	 	GameInterface.exit(Tool.mActivity, new GameInterface.GameExitCallback() {
					@Override
					public void onConfirmExit() {
						System.exit(0);
					}
	
					@Override
					public void onCancelExit() {
						ResetShow();
					}
				});
            }
        });
    }
}
