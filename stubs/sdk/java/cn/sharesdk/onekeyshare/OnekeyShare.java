// Stand-in for ShareSDK OnekeyShare (cn.sharesdk.onekeyshare), written for this project. It drives no other app:
// show() reports on the main looper to the callback: onComplete for the chosen platform (with the share fields as
// the result), onCancel when no platform was chosen.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
	private final HashMap<String, Object> fields = new HashMap<String, Object>();
	private String platform;
	private PlatformActionListener callback;

	public void setSilent(boolean silent) {
		fields.put("silent", silent);
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setTheme(OnekeyShareTheme theme) {
		fields.put("theme", theme);
	}

	public void setDialogMode() {
		fields.put("dialogMode", true);
	}

	public void disableSSOWhenAuthorize() {
		fields.put("disableSSO", true);
	}

	public void setTitle(String title) {
		fields.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		fields.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		fields.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		fields.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		fields.put("url", url);
	}

	public void setComment(String comment) {
		fields.put("comment", comment);
	}

	public void setSite(String site) {
		fields.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		fields.put("siteUrl", siteUrl);
	}

	public void setVenueName(String venueName) {
		fields.put("venueName", venueName);
	}

	public void setVenueDescription(String venueDescription) {
		fields.put("venueDescription", venueDescription);
	}

	public void setShareFromQQAuthSupport(boolean support) {
		fields.put("shareFromQQAuth", support);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	/** The custom entry would only show on the platform grid, which this stand-in has not. */
	public void setCustomerLogo(Bitmap enableLogo, Bitmap disableLogo, String label, View.OnClickListener listener) {
	}

	public void show(final Context context) {
		// With no callback this returns at once, whereas OnekeyShare still opens its share page.
		if (callback == null)
			return;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (platform == null)
				callback.onCancel(null, Platform.ACTION_SHARE);
			else
				callback.onComplete(new Platform(context, platform), Platform.ACTION_SHARE, new HashMap<String, Object>(fields));
		});
	}
}
