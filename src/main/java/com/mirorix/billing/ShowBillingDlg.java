package com.mirorix.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cmgame.billing.api.GameInterface;

import com.mirorix.recommend.Tool;
import com.mirorix.run.R;

import java.util.UUID;

/**
 * Full-screen purchase confirmation launched by Billing.pay for product mType (starting at 1) and
 * price in hundredths. Confirm takes one of two paths. For mType up to 11 it posts
 * GameInterface.doBilling with the matching PROID code, and the shared billingCallback later turns
 * the SDK result into BillingResult. For mType above 11 it reports success straight away without
 * calling the SDK. Cancel reports result 0. All values are passed through static fields, so only
 * one purchase is described at a time.
 */
public class ShowBillingDlg extends Activity{
	
	static ShowBillingDlg mBillingDlg;
	public static Dialog mDialog;
	public static int mType;
	public static int price;
	public static String mOrderId;
	public static boolean isshowpop = false;
	
    public static int mBillingIndex = 0;
    public static String mRandomID = "";
    public static int mPropId = 1;
    
    /**
     * Indexed by mType - 1, so mType 1 maps to "001" and mType 11 to "011". The array is only read
     * when mType is between 1 and 11.
     */
    static String[] PROID = {"001","002"
    	,"003","004","005","006","007","008","009","010","011"};
	
    /**
     * Static so it outlives this activity, which finishes before the SDK replies. It reads mType,
     * price and mOrderId when the reply arrives. resultCode 1 becomes 102, and any other code
     * becomes 0.
     */
    static GameInterface.IPayCallback billingCallback = new GameInterface.IPayCallback() {
        @Override
        public void onResult(int resultCode, String billingIndex, Object arg) {
        	Log.e("test", "result:" + resultCode);
            if (resultCode == 1) {
            	Billing.BillingResult(mType, price, 102, mOrderId);
            } else {
            	Billing.BillingResult(mType, price, 0, mOrderId);
            }
        }
    };
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	mBillingDlg = this;
        setContentView(R.layout.payui);
        //隐藏状态栏
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        		WindowManager.LayoutParams.MATCH_PARENT);
        // The window is stretched to fill the screen and the status bar is hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageButton btnbilling = (ImageButton)findViewById(R.id.billing_cancel);
        
        btnbilling.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) { 
        		// Cancel reports result 0 with order id "0" before finishing.
        		Billing.BillingResult(mType, price, 0, "0");  
        		finish();
        		return;
        	}
         });
        
        Log.e("test", "onCreate:" + mType);
        ImageButton btnconfi = (ImageButton)findViewById(R.id.billing_confirm);
        btnconfi.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) { 
        		// Products above 11 bypass GameInterface and are reported as successful with the
        		// literal order id "orderid".
        		if (mType > 11){
        			Billing.BillingResult(mType, price, 102, "orderid");  
        			finish();
        		}else{
                    // finish() below runs right after posting, before doBilling. The purchase
                    // result reaches native code only through billingCallback.
                    Tool.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A fresh random UUID for each attempt becomes the order id that
                            // billingCallback passes to BillingResult.
                            mOrderId = "" + UUID.randomUUID();
                            GameInterface.doBilling(Tool.mActivity, 2, 2, 
                                    PROID[mType - 1], null, billingCallback);
                        }
                    });
            		
                    finish();
        		}

        		return;
        	}
         });
        
        TextView tip = (TextView)findViewById(R.id.billing_price);  
        // Product 11 shows a fixed 0.01 text. Other products show price / 100 truncated, so 600 is
        // shown as 6.
        if (mType == 11)
        	tip.setText("所需信息费0.01元,信息费由运营商代收");
        else
        	tip.setText("所需信息费"+(price/100)+"元,信息费由运营商代收");
        
        // For these products the price text and the cancel button are hidden and disabled. With
        // back swallowed, confirm is the only way out.
        if (mType > 11){
        	tip.setVisibility(View.GONE);
        	btnbilling.setVisibility(View.GONE);
        	btnbilling.setEnabled(false);
        }
        
        ImageView content = (ImageView)findViewById(R.id.billing_tip1);  

        ImageView title = (ImageView)findViewById(R.id.billing_title);  
        // Picks the title and body images for each product. Cases 6 and 7 reuse title_5, and case
        // 14 reuses title_1. Values outside 1 to 14 keep the layout's default images.
        switch(mType) {
        case 1:
        	title.setImageResource(R.drawable.billing_title_1);
        	content.setImageResource(R.drawable.billing_content_1);
        	break;
        case 2:
        	title.setImageResource(R.drawable.billing_title_2);
        	content.setImageResource(R.drawable.billing_content_2);
        	break;
        case 3:
        	title.setImageResource(R.drawable.billing_title_3);
        	content.setImageResource(R.drawable.billing_content_3);
        	break;
        case 4:
        	title.setImageResource(R.drawable.billing_title_4);
        	content.setImageResource(R.drawable.billing_content_4);
        	break;
        case 5:
        	title.setImageResource(R.drawable.billing_title_5);
        	content.setImageResource(R.drawable.billing_content_5);
        	break;
        case 6:
        	title.setImageResource(R.drawable.billing_title_5);
        	content.setImageResource(R.drawable.billing_content_6);
        	break;
        case 7:
        	title.setImageResource(R.drawable.billing_title_5);
        	content.setImageResource(R.drawable.billing_content_7);
        	break;
        case 8:
            title.setImageResource(R.drawable.billing_title_8);
            content.setImageResource(R.drawable.billing_content_8);
            break;
        case 9:
            title.setImageResource(R.drawable.billing_title_9);
            content.setImageResource(R.drawable.billing_content_9);
            break;
        case 10:
            title.setImageResource(R.drawable.billing_title_10);
            content.setImageResource(R.drawable.billing_content_10);
            break;
        case 11:
            title.setImageResource(R.drawable.billing_title_11);
            content.setImageResource(R.drawable.billing_content_11);
            break;
        case 12:
            title.setImageResource(R.drawable.billing_title_12);
            content.setImageResource(R.drawable.billing_content_12);
            break;
        case 13:
            title.setImageResource(R.drawable.billing_title_13);
            content.setImageResource(R.drawable.billing_content_13);
            break;
        case 14:
            title.setImageResource(R.drawable.billing_title_1);
            content.setImageResource(R.drawable.billing_content_14);
            break;
        }
    }
	
	private static boolean isNeedShowWaiting(int proid) {
        return true;
    }
	
	/**
	 * Non-cancelable dialog built from the dialog_view section of R.layout.loading_dialog. msg
	 * does not affect the result.
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载
																// view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		// 加载动画
		AnimationUtils.loadAnimation(
				context, R.anim.loading_animation);

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		return loadingDialog;
	}
	
	/**
	 * Consuming back forces the user to leave through the confirm or cancel buttons, which report
	 * a result.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	     //拦截back
	     if (keyCode == KeyEvent.KEYCODE_BACK) { 
	         return true; 
	     } 
	     return super.onKeyDown(keyCode, event); 
	 }
}
