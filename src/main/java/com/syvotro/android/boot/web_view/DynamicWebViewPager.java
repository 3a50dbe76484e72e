package com.syvotro.android.boot.web_view;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.boot.R;
import com.melvenex.canteen.executor.ExecutorProvider;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen web module that talks to the app through named functions. The page calls
 * window.&lt;webViewType&gt;.invoke("name"); the function registered under that name then runs
 * on the UI thread. The app answers by calling a page function with executeFunction.
 */
public class DynamicWebViewPager extends GuiPiece {

    /**
     * Name of the bridge object in the page when the builder sets no type.
     */
    public static final String DEFAULT_WEB_VIEW_TYPE = "mainCtr";

    private String url;
    private String webViewType;
    private Map<String, Function> functions;
    private WebView webView;

    private DynamicWebViewPager(Builder builder) {
        this.url = builder.url;
        this.webViewType = builder.webViewType;
        this.functions = builder.functions;
    }

    @Override
    public int layout() {
        return R.layout.piece_dynamic_web_view;
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        webView = view.findViewById(R.id.piece_dynamic_web_view_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new Bridge(), webViewType);
        webView.loadUrl(url);
    }

    /**
     * Calls the page's global function with the params as one JSON object, e.g.
     * goNativePara({"token":"..."}). Safe to call from any thread.
     */
    public void executeFunction(String functionName, Map<String, String> params) {
        String script = functionName + "(" + new JSONObject(params == null ? new HashMap<>() : params) + ")";
        ExecutorProvider.getInstance().uiExecutor().execute(() -> {
            if (webView != null) {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    /**
     * Runs the function registered under the name; an unknown name does nothing.
     */
    void invoke(String functionName) {
        Function function = functions.get(functionName);
        if (function != null) {
            function.call(this, functionName);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.removeJavascriptInterface(webViewType);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * The object the page sees. JavaScript calls arrive on a WebView thread and are passed on to
     * the UI thread.
     */
    public class Bridge {
        @JavascriptInterface
        public void invoke(String functionName) {
            ExecutorProvider.getInstance().uiExecutor().execute(() -> DynamicWebViewPager.this.invoke(functionName));
        }
    }

    /**
     * What the app does when the page calls a function.
     */
    public interface Function {
        void call(DynamicWebViewPager pager, String functionName);
    }

    public static class Builder {
        private String url;
        private String webViewType = DEFAULT_WEB_VIEW_TYPE;
        private Map<String, Function> functions = new HashMap<>();

        public Builder(String url) {
            this.url = url;
        }

        /**
         * Name of the bridge object in the page.
         */
        public Builder webViewType(String webViewType) {
            this.webViewType = webViewType;
            return this;
        }

        /**
         * A later function with the same name replaces the earlier one.
         */
        public Builder function(String name, Function function) {
            functions.put(name, function);
            return this;
        }

        public DynamicWebViewPager build() {
            return new DynamicWebViewPager(this);
        }
    }
}
