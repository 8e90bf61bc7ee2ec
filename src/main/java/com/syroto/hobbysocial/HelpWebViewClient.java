/*
 * Keeps link navigation inside the help page's WebView. Each requested URL is loaded into the same
 * view, and returning true stops the system from handling it.
 */
package com.syroto.hobbysocial;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebViewClient extends WebViewClient {

    final ActivityMeOtherHelp activity;

    HelpWebViewClient(ActivityMeOtherHelp activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
