/*
 * Activity that lets the user pick between two payment methods with radio buttons and shows each
 * method's list price and discounted price. The discount factors come from the "getFee" shared
 * preferences in tenths, so 8 means 80 percent. The cancel button and onActivityResult report the
 * outcome to the native Billing.BillingResult. Static mType and price must be set before the
 * activity is launched. Back is swallowed, so leaving the screen goes through one of those
 * reporting paths or a finish() call.
 */
package com.mirorix.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mirorix.recommend.Tool;
import com.mirorix.run.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class SelectDlg extends Activity{
	
	static SelectDlg mBillingDlg;
	public static Dialog mDialog;
	public static int mType;
	public static int price;
	public static String mOrderId;
	public static boolean isshowpop = false;
	public static final String[] TITLE = 
		{"每日礼包","每日优惠",
			"金币","钻石",
				"冲刺道具","巨人道具","磁铁道具",
					"复活功能","一键10级"};
	
    public static int mBillingIndex = 0;
    int wxfee,alifee;

    private int paytype = 0;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	// The running instance is kept in a static field so static code can reach it.
    	mBillingDlg = this;
        setContentView(R.layout.select_layout);
        ImageButton btn = (ImageButton)findViewById(R.id.select_cancel);
        btn.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) {
        		finish();
        		// Cancel reports result 0 with order id "0", the same code ShowBillingDlg uses for
        		// cancel.
        		Billing.BillingResult(mType, price, 0, "0");
        		return;
        	}
         });
        
        ImageButton btnconfi = (ImageButton)findViewById(R.id.select_confirm);
        btnconfi.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View v) { 
        	}
         });
        
        RadioButton wx = (RadioButton) findViewById(R.id.weixin);
        wx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				paytype = 0;
			}
		});
        
        RadioButton ali = (RadioButton) findViewById(R.id.ali);
        ali.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				paytype = 1;
			}
		});
        
        // paytype starts at 0, the first radio button. When package com.tencent.mm is absent, the
        // second option is preselected and paytype is set to match.
        if (Billing.isAppInstalled("com.tencent.mm") == false){
        	ali.setChecked(true);
        	paytype = 1;
        }
        //获取配置
        wxfee = Tool.mActivity.getSharedPreferences("getFee", Context.MODE_PRIVATE).getInt("wxfee", 8);
        alifee = Tool.mActivity.getSharedPreferences("getFee", Context.MODE_PRIVATE).getInt("alifee", 8);
        Log.e("test", "fee:" + wxfee+";"+alifee);
        //设置价格
        TextView wxold = (TextView)findViewById(R.id.wxoldprice);  
        // Integer division truncates price to whole units, so 650 is shown as 6.
        wxold.setText("￥" + (price / 100));
        
        final DecimalFormat df = new DecimalFormat(".0");  //定义格式 保留一位
        
        // price / 100 is computed as an int before the double multiply. For example, price 600
        // with wxfee 8 gives 6 * 8 * 0.1 = 4.8, which the ".0" pattern formats as "4.8".
        String wxnewprice = df.format(price / 100 * wxfee * 0.1);
        TextView wxnew = (TextView)findViewById(R.id.wxnewprice);  
        wxnew.setText("现只需"+wxnewprice+"元");
        
        TextView aliold = (TextView)findViewById(R.id.alioldprice);  
        aliold.setText("￥" + (price / 100));
         
        String alinewprice = df.format(price / 100 * alifee * 0.1);
        TextView alinew = (TextView)findViewById(R.id.alinewprice);  
        alinew.setText("现只需"+alinewprice+"元");
        
      
    }
	
	/**
	 * Builds a non-cancelable dialog from the dialog_view part of R.layout.loading_dialog, with
	 * loading_animation running on its img view. msg does not affect the result.
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载
																// view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.anim.loading_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		return loadingDialog;
	}
	
	/**
	 * Returning true consumes the back key, so the activity cannot be dismissed this way.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	     if (keyCode == KeyEvent.KEYCODE_BACK) { 
	         return true; 
	     } 
	     return super.onKeyDown(keyCode, event); 
	 }
	
    /**
     * Every path reports exactly one BillingResult and then finishes. Missing data counts as
     * failure (0), and only an int extra "result" equal to 1 maps to success (102).
     */
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if(data != null){
                if(data.getIntExtra("result", 0) == 1){
                	Billing.BillingResult(mType, price,102,mOrderId);
                }else{
                	Billing.BillingResult(mType, price,0,mOrderId);
                }
            }else{
            	Billing.BillingResult(mType, price,0,mOrderId);
            }
            finish();
    }
    
    
    /**
     * Copies an asset to the given path in 1024-byte chunks. It returns true once both streams are
     * closed. On an IOException it reports billing result 0 to native code and returns false.
     */
    public boolean copyApkFromAssets(Context context, String fileName, String path) {
        boolean copyIsFinish = false;
        try {
            InputStream is = context.getAssets().open(fileName);
            File file = new File(path);
            // createNewFile returns false without failing when the file already exists.
            // FileOutputStream then truncates and overwrites it.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            fos.close();
            is.close();
            copyIsFinish = true;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
     		Billing.BillingResult(mType, price,0,mOrderId);  
        }
        return copyIsFinish;
    }
}
