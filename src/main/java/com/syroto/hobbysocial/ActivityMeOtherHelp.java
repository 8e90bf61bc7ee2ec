/*
 * Shows a help page from bundled HTML assets in a WebView, picking the page from the
 * EXTRA_INPUT_HELP_TYPE string. onCreate sets the default title, reads the extra and then calls
 * loadHelpPage. That method enables JavaScript, attaches HelpWebViewClient and maps each known
 * type to one asset file. Only the protocol type also changes the title.
 */
package com.syroto.hobbysocial;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.util.FontUtil;

/**
 * 类描述：帮助说明页面
</p>
 */
public class ActivityMeOtherHelp extends TitleActivity {

    private WebView webView;
    /**
     * Null or empty when the extra is absent, in which case loadHelpPage loads nothing and the
     * WebView stays blank.
     */
    private String helpType;

    private void loadHelpPage() {
        webView = (WebView)findViewById(R.id.me_other_help_wv1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HelpWebViewClient(this));

        // Types are compared with equals in order, so a match must be exact, including case.
        if (!TextUtils.isEmpty(helpType)) {
            if (helpType.equals("HELP_TYPE_SHOW_PHOTO")) {

                webView.loadUrl("file:///android_asset/helps/" + "publish-photo.html");
            } else if (helpType.equals("HELP_TYPE_SHOW_LIFE")) {

                webView.loadUrl("file:///android_asset/helps/" + "drip-life.html");

            } else if (helpType.equals("HELP_TYPE_IDENTITY_CERT")) {

                webView.loadUrl("file:///android_asset/helps/" + "i-d-card.html");

            } else if (helpType.equals("HELP_TYPE_PROTOCOL")) {

                webView.loadUrl("file:///android_asset/helps/" + "help.html");
                // Runs after onCreate set the default title, so for this type it replaces that
                // title.
                setTitleLeftText("\u6ce8\u518c\u534f\u8bae");
            } else if (helpType.equals("HELP_TYPE_ADD_INTERESTS")) {

                webView.loadUrl("file:///android_asset/helps/" + "add-interest.html");
            } else if (helpType.equals("HELP_TYPE_ADD_STAR")) {

                webView.loadUrl("file:///android_asset/helps/" + "add-star.html");
            } else if (helpType.equals("HELP_TYPE_FORGET_PASSWORD")) {

                webView.loadUrl("file:///android_asset/helps/" + "forget-password.html");
            } else if (helpType.equals("HELP_TYPE_LEVEL_AND_STAR")) {

                webView.loadUrl("file:///android_asset/helps/" + "grade-identity.html");
            } else if (helpType.equals("HELP_TYPE_ADVICE")) {

                webView.loadUrl("file:///android_asset/helps/" + "how-advice.html");
            } else if (helpType.equals("HELP_TYPE_OTHER_INTERESTS")) {

                webView.loadUrl("file:///android_asset/helps/" + "i-interest.html");
            } else if (helpType.equals("HELP_TYPE_GET_INTEGRAL")) {

                webView.loadUrl("file:///android_asset/helps/" + "integral.html");
            } else if (helpType.equals("HELP_TYPE_MESSAGE_CENTER")) {

                webView.loadUrl("file:///android_asset/helps/" + "the-news.html");
            } else {

                webView.loadUrl("file:///android_asset/helps/" + "publish-photo.html");
            }
        }
    }

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.me_other_help);

        // 手动设置字体
        FontUtil.changeFonts(getContentView());

        setTitleLeftText("\u5e2e\u52a9\u8bf4\u660e");

        // Must be read before loadHelpPage, which branches on it.
        helpType = this.getIntent().getStringExtra("EXTRA_INPUT_HELP_TYPE");

        loadHelpPage();
	}

}
