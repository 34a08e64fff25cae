/*
 * Shows the recommended apps held by the static recommendOperator as a list with one action button
 * per app. A DownloadReceiver updates the beans' download state, and the adapter derives each
 * row's state again on every bind to pick the button label and action. If preloaded data exists it
 * is shown at once; otherwise it is fetched on a background thread. Every redraw from background
 * threads, the receiver or click actions goes through MyHandler's success message, which notifies
 * the adapter and hides the loading spinner.
 */
package com.mirorix.recommend;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class RecommendAct extends Activity {
	private static final int MSG_RECOM_SUCCESS = 0x111;
	private static final int MSG_RECOM_FAILED = 0x112;
	private ListView lvRecomList;
	/**
	 * RecommendOperator.showRecommendList sets this before starting the Activity, and onCreate
	 * finishes at once when it is null.
	 */
	public static RecommendOperator recommendOperator;
	private ProgressBar prgLoading;
	private PackageManager packageManager;
	private ImageButton btnBack;
	private DownloadReceiver downloadReceiver;
	private MyHandler handler = new MyHandler(this);

	/**
	 * Holds the Activity weakly so queued messages don't keep it alive; because it is created on
	 * the main thread, callbacks from other threads use it to redraw the list on that thread.
	 */
	private static class MyHandler extends Handler {
		WeakReference<RecommendAct> mActivity;

		public MyHandler(RecommendAct act) {
			mActivity = new WeakReference<RecommendAct>(act);
		}

		@Override
		public void handleMessage(Message msg) {
			RecommendAct recommendAct = mActivity.get();
			switch (msg.what) {
			case MSG_RECOM_SUCCESS:
				recommendAct.handleRecomSuccess();
				break;
			case MSG_RECOM_FAILED:
				recommendAct.handleRecomFailed();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int id = ResourceUtil.getLayoutId(this, "act_recom");
		setContentView(id);
		FileCache.getInstance(this); // 初始化一些跟 sd有关的方法、变量
		// 初始化广播;
		downloadReceiver = new DownloadReceiver(recommendOperator);
		downloadReceiver.setOnDownloadListener(new OnDownloadListener() {
			@Override
			public void onDownloadProgress(RecommendBean bean, int progress, int speed) {
				// State 276 stops getView from replacing the state with the result of its file
				// check while the download runs.
				bean.setDownProgress(progress);
				bean.setDownSpeed(speed);
				// 下载中
				bean.setState(276);
				handler.sendEmptyMessage(MSG_RECOM_SUCCESS);
			}

			@Override
			public void onDownloadFailed(RecommendBean bean) {
				// 未下载
				bean.setState(274);
				handler.sendEmptyMessage(MSG_RECOM_SUCCESS);
			}

			@Override
			public void onDownloadComplete(RecommendBean bean) {
				bean.setDownSpeed(100);
				// 已下载未安装
				bean.setState(275);
				handler.sendEmptyMessage(MSG_RECOM_SUCCESS);
				// The redraw is queued before the install is attempted.
				Tools.installApk(RecommendAct.this, bean);
			}
		});
		// Balanced by unregisterReceiver in onDestroy.
		this.registerReceiver(downloadReceiver, new IntentFilter(DownloadReceiver.ACTION_DOWNLOAD));
		packageManager = this.getPackageManager();
		id = ResourceUtil.getId(this, "lv_recom_list");
		lvRecomList = (ListView) findViewById(id);
		lvRecomList.setAdapter(new BaseAdapter() {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					int resid = ResourceUtil.getLayoutId(RecommendAct.this, "item_recom");
					convertView = LayoutInflater.from(RecommendAct.this).inflate(resid, null);
					convertView.setClickable(true);
				}
				final RecommendBean bean = recommendOperator.getBeanDatas().get(position);

				// The row listener is replaced on every bind, so a recycled view never keeps the
				// previous row's action.
				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}

				});
				int resid = ResourceUtil.getId(RecommendAct.this, "recomitem_icon");
				ImageView ivIcon = (ImageView) convertView.findViewById(resid);
				resid = ResourceUtil.getAni(RecommendAct.this, "progress_rotate");
				// The rotating animation is the placeholder and is cancelled only on the
				// memory-cache path; the SD and network paths store the bitmap on the bean and
				// request a redraw, so the next bind takes that path.
				ivIcon.startAnimation(AnimationUtils.loadAnimation(RecommendAct.this, resid));
				Bitmap bmp = bean.getBmpIcon();
				if (bmp != null) { // 内存缓存
					ivIcon.setImageBitmap(bmp);
					if (ivIcon.getAnimation() != null) {
						ivIcon.getAnimation().cancel();
					}
				} else if (bean.getIconUrl() != null) {
					// 从sd中获取
					Bitmap bmpSD = FileCache.getInstance(RecommendAct.this).getBmp(bean.getIconUrl());
					if (bmpSD == null) { // 网络缓存
						// The download runs off the main thread; the bitmap is saved to SD, kept
						// on the bean, and a redraw is requested through the handler.
						new Thread() {
							@Override
							public void run() {
								Bitmap downBmp = Tools.getImageFromUrl(bean.getIconUrl());
								/**
								 * 从网络获取的图片保存到sd
								 */
								FileCache.getInstance(RecommendAct.this).savaBmpData(bean.getIconUrl(), downBmp);
								bean.setBmpIcon(downBmp);
								handler.sendEmptyMessage(MSG_RECOM_SUCCESS);
							}
						}.start();
					} else { // sd缓存
						bean.setBmpIcon(bmpSD);
						handler.sendEmptyMessage(MSG_RECOM_SUCCESS);
					}
				}
				resid = ResourceUtil.getId(RecommendAct.this, "recomitem_appname");
				TextView tvAppName = (TextView) convertView.findViewById(resid);
				String content = bean.getAppName() + " (" + bean.getPackageSize() + ")";
				SpannableStringBuilder ssb = new SpannableStringBuilder(content);
				// Only the size suffix is greyed with semi-transparent black: for name "Foo" and
				// size "2M", content is "Foo (2M)" and the span covers indices 3 to 8, " (2M)".
				ssb.setSpan(new ForegroundColorSpan(0x44000000), bean.getAppName().length(), content.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvAppName.setText(ssb);
				resid = ResourceUtil.getId(RecommendAct.this, "recomitem_introduction");
				TextView tvAppIntroduce = (TextView) convertView.findViewById(resid);
				tvAppIntroduce.setText(bean.getIntroduce());
				resid = ResourceUtil.getId(RecommendAct.this, "recomitem_btn");
				Button btn = (Button) convertView.findViewById(resid);
				// 状态: 273 已安装, 274 未下载, 275 已下载未安装, 276 下载中
				if (Tools.isApkInstalled(RecommendAct.this, bean.getPackageName())) {
					bean.setState(273);
				} else if (bean.getState() != 276) {
					if (FileCache.getInstance(RecommendAct.this).isFileExist(RecommendAct.this, bean.getApkUrl())) {
						bean.setState(275);
					} else {
						bean.setState(274);
					}
				}
				String btnText;
				OnClickListener clickListener;
				// Each state gets its own button label and click action, and any state not listed
				// falls to the download case.
				switch (bean.getState()) {
				case 276:
					btnText = "\u6d93\u5b2d\u6d47\u6d93\ufffd" + bean.getDownProgress() + "%";
					// The button does nothing while a download is in progress.
					clickListener = new OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					};
					break;
				case 273:
					btnText = "\u93b5\u64b3\u7d11";
					clickListener = new OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// A failed launch is caught and shown as a toast instead of ending
								// the app.
								startActivity(packageManager.getLaunchIntentForPackage(bean.getPackageName()));
							} catch (Exception e) {
								Toast.makeText(RecommendAct.this, "\u93b5\u64b3\u7d11\u6fb6\u8fab\u89e6", Toast.LENGTH_SHORT).show();
							}
						}
					};
					break;
				case 275:
					btnText = "\u7039\u590e\ue5ca";
					clickListener = new OnClickListener() {
						@Override
						public void onClick(View v) {
							// When install fails, the app is reset to 274, its APK is removed from
							// the app's files directory and the list is redrawn, so the button
							// offers a fresh download.
							if (!Tools.installApk(RecommendAct.this, bean)) {
								bean.setState(274);
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(RecommendAct.this, "\u7039\u590e\ue5ca\u6fb6\u8fab\u89e6", Toast.LENGTH_SHORT).show();
									}
								});

								String apkurl = bean.getApkUrl();
								String apkName = apkurl.substring(apkurl.lastIndexOf('/') + 1, apkurl.length());
								FileCache.deleteFile(getFileStreamPath(apkName), true);
								handler.sendEmptyMessage(MSG_RECOM_SUCCESS);
							}
						}
					};
					break;
				case 274:
				default:
					btnText = "\u6d93\u5b2d\u6d47";
					clickListener = new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Progress after this arrives through DownloadReceiver broadcasts,
							// whose listener sets state 276.
							Tools.downLoadApk(RecommendAct.this, bean);
						}
					};
					break;
				}
				btn.setText(btnText);
				btn.setOnClickListener(clickListener);
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return recommendOperator.getBeanDatas().get(position);
			}

			@Override
			public int getCount() {
				// Returns 0 while the operator is null because the adapter is attached before
				// onCreate checks for it.
				return recommendOperator == null ? 0 : recommendOperator.getBeanDatas().size();
			}

		});
		id = ResourceUtil.getId(this, "progress_loading");
		prgLoading = (ProgressBar) findViewById(id);
		// The spinner stays visible until the first success message hides it.
		prgLoading.setVisibility(View.VISIBLE);
		if (recommendOperator == null) {
			this.finish();
			return;
		}
		// Preloaded, non-empty data is shown at once; anything else triggers a fresh fetch.
		if (recommendOperator.isPreLoad() && recommendOperator.getBeanDatas().size() > 0) {
			handler.sendEmptyMessage(MSG_RECOM_SUCCESS);
			((BaseAdapter) lvRecomList.getAdapter()).notifyDataSetChanged();
		} else {
			// Clearing the flag makes the operator report through onRecommendResult, not
			// onPreLoadRecommendResult.
			recommendOperator.setPreLoad(false);
			// These callbacks arrive on the fetch thread, so they only post messages to the
			// handler.
			recommendOperator.setRecommendListener(new OnRecommendListener() {
				@Override
				public void onRecommendResult(boolean isSuccess, int countLess) {
					if (isSuccess) {
						handler.sendEmptyMessage(MSG_RECOM_SUCCESS);
					} else {
						handler.sendEmptyMessage(MSG_RECOM_FAILED);
					}
				}

				@Override
				public void onPreLoadRecommendResult(boolean isSuccess, int countLess) {
				}
			});
			// Fetch and parse run on a background thread so onCreate returns without waiting for
			// them.
			new Thread() {
				@Override
				public void run() {
					recommendOperator.getDataFromSer(recommendOperator.getAccessUrl());
				}
			}.start();

		}

		id = ResourceUtil.getId(this, "recom_backbtn");
		btnBack = (ImageButton) findViewById(id);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RecommendAct.this.finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		this.unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}

	/**
	 * 获取推荐列表数据成功的处理
	 */
	private void handleRecomSuccess() {
		((BaseAdapter) lvRecomList.getAdapter()).notifyDataSetChanged();
		// Each redraw also hides the spinner, which does nothing after the first time.
		prgLoading.setVisibility(View.GONE);

	}

	/**
	 * 获取推荐列表数据失败的处理
	 */
	private void handleRecomFailed() {
		// A failed load shows a toast and closes the screen.
		Toast.makeText(this, "\u93c1\u7248\u5d41\u947e\u5cf0\u5f47\u5bee\u509a\u7236!", Toast.LENGTH_SHORT).show();
		this.finish();
	}

	@Override
	protected void onResume() {
		((BaseAdapter) lvRecomList.getAdapter()).notifyDataSetChanged();
		super.onResume();
	}

}
