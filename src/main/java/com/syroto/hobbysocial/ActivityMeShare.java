/*
 * Shows a share panel pinned to the bottom of the screen. onCreate inflates the layout, applies
 * fonts and wires every button to onClick, which picks a ShareSDK platform name for each button
 * and hands it to showShareDialog. showShareDialog fills a OnekeyShare request with the app name
 * and fixed links and texts, then shows it. Share outcomes go to ShareCallback and logo clicks go
 * to ShareClickListener, and both are given this activity. The cancel label only finishes the
 * activity.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.syroto.hobbysocial.common.BaseActivity;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.ShareUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityMeShare extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to this in onCreate and passed as the context for every share dialog.
	 */
	private Context activity;

	/**
	 * Every case passes false, so each share runs silently with no content editor. Ids not listed
	 * in the switch do nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		// 微信好友分享
		case R.id.share_wechat_btn:
			showShareDialog(activity, Wechat.NAME, false);
			break;

		// 微信朋友圈分享
		case R.id.share_wechatmmt_btn:
			showShareDialog(activity, WechatMoments.NAME, false);
			break;

		// QQ好友分享
		case R.id.share_sina_btn:
			showShareDialog(activity, QQ.NAME, false);
			break;

		// QQ空间分享
		case R.id.share_qzone_btn:
			showShareDialog(activity, QZone.NAME, false);
			break;

		// 新浪分享
		case R.id.share_qq_btn:
			showShareDialog(activity, SinaWeibo.NAME, false);
			break;

		// 取消分享
		case R.id.share_cancel_tv:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		View contentView = View.inflate(this, R.layout.mine_share, null);
		setContentView(contentView);
		this.activity = this;
		FontUtil.changeFonts((ViewGroup) contentView);
		bindClickListeners();
		// Stretching the window to full width and pinning it to the bottom makes the activity
		// appear as a sheet rising from the screen edge, which matches the push-up transition set
		// above.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(params);
	}

	/**
	 * Every option in the layout, including the cancel label, reports to this activity's onClick.
	 */
	private void bindClickListeners() {
		((TextView) findViewById(R.id.share_wechat_btn))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.share_wechatmmt_btn))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.share_sina_btn)).setOnClickListener(this);
		((TextView) findViewById(R.id.share_qzone_btn))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.share_qq_btn)).setOnClickListener(this);
		((TextView) findViewById(R.id.share_cancel_tv))
				.setOnClickListener(this);
	}

	/**
	 * Only the five known platform names produce a toast; any other name returns before DialogUtil
	 * is called. For example, Wechat.NAME shows the WeChat friends success text.
	 */
	final void showShareResult(String platformName) {
		ShareUtil shareUtil = new ShareUtil();
		String slogan = shareUtil.getString(platformName);
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.format(date);
		String successResult = "";
		if (platformName.equals(Wechat.NAME)) {
			successResult = "微信好友分享成功";
		} else if (platformName.equals(WechatMoments.NAME)) {
			successResult = "微信朋友圈分享成功";
		} else if (platformName.equals(QQ.NAME)) {
			successResult = "QQ好友分享成功";
		} else if (platformName.equals(QZone.NAME)) {
			successResult = "QQ空间分享成功";
		} else if (platformName.equals(SinaWeibo.NAME)) {
			successResult = "新浪微博分享成功";
		} else {
			return;
		}
		DialogUtil.shortToast(successResult);
	}

	public void showShareDialog(final Context context, String platformToShare,
			boolean showContentEditor) {
		OnekeyShare oks = new OnekeyShare();
		// Silent mode is the inverse of showContentEditor, so passing false shares straight to the
		// platform without the editing page.
		oks.setSilent(!showContentEditor);
		// When the argument is null, no single platform is fixed on the request.
		if (platformToShare != null) {
			oks.setPlatform(platformToShare);
		}
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		// 令编辑页面显示为Dialog模式
		oks.setDialogMode();
		// 在自动授权时可以禁用SSO方式
		oks.disableSSOWhenAuthorize();

		// The title, site and both text bodies embed the app_name string, so the shared card names
		// the app.
		oks.setTitle(getResources().getString(R.string.app_name));
		oks.setTitleUrl("http://www.share-site.example/");
		oks.setText("兴趣社交平台，秀场、达人、伙伴、恋人、知音…尽在"
				+ getResources().getString(R.string.app_name));
		oks.setImageUrl("http://www.share-site.example/logo.png");
		oks.setUrl("http://www.share-site.example");
		oks.setComment("分享");
		oks.setSite(getResources().getString(R.string.app_name));
		oks.setSiteUrl("http://www.share-site.example/");
		oks.setVenueName("ShareSDK");
		oks.setVenueDescription("兴趣社交平台，秀场、达人、伙伴、恋人、知音…尽在"
				+ getResources().getString(R.string.app_name));
		oks.setShareFromQQAuthSupport(false);

		// The callback and the custom logo click listener each hold this activity, not the context
		// argument.
		oks.setCallback(new ShareCallback(this));
		oks.setCustomerLogo(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.newlauncher),
				BitmapFactory.decodeResource(context.getResources(),
						R.drawable.newlauncher), "ShareSDK",
				new ShareClickListener(this));
		oks.show(context);
	}

	/**
	 * Built with this activity during field initialisation, which happens before onCreate runs.
	 */
	Handler handler = new ShareHandler(this);
}
