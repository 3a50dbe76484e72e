/*
 * Shows a titled screen with a back button over a WebView that loads the given url with JavaScript
 * and DOM storage enabled; onDestroy releases the WebView.
 */
package com.syvotro.android.boot.web_view;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.widget.BackBaseView;

/**
 * Shows one web page under a title bar. Links open inside the page; back goes back in the page's
 * history first and closes the piece when there is none.
 */
public class WebViewPiece extends BackBaseView {

    private String title;
    private String url;
    private WebView webView;

    public WebViewPiece(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public int layout() {
        return R.layout.piece_web_view;
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        setTitleName(title);
        showBack(true);
        webView = view.findViewById(R.id.piece_web_view_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public boolean back() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            // Returns false while page history remains and true once none is left, which is how
            // back steps through the page before the piece closes.
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
