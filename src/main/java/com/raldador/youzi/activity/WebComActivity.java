/*
 * Displays one web page whose URL and first title come from the PageUrl and PageTitle intent
 * extras. The WebView is built in code on the application context and added to webViewContainer,
 * so destroyWebView can blank it, detach it and destroy it on back or in onDestroy. A
 * WebViewClient keeps every followed link inside this view and shows a toast on load or SSL
 * errors. A WebChromeClient hides the progress bar at full progress and replaces the title with
 * the page's own when one arrives.
 */
package com.raldador.youzi.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.oc.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WebComActivity extends AppCompatActivity {

    ProgressBar progressBarWebCom;
    WebView webView;
    TextView tvTitle;
    RelativeLayout webViewContainer;
    /**
     * Intent extra keys shared with callers such as the policy links in SplashActivity.
     */
    public static final String PageUrl = "PageUrl";
    public static final String PageTitle = "PageTitle";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_com);
        initView();
        initSettingAndData();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        progressBarWebCom = findViewById(R.id.progressBarWebCom);
        webViewContainer = findViewById(R.id.webViewContainer);
        findViewById(R.id.btBack).setOnClickListener(this::onBackClick);
        // Created on the application context rather than the activity, then attached to the
        // container by code instead of the layout.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webViewContainer.addView(webView);
    }

    public void destroyWebView() {
        if (webView != null) {
            // Replaces the page with an empty document and stops loading before the view is
            // detached and destroyed. webView is set to null at the end, so a second call, as from
            // onBackClick followed by onDestroy, does nothing.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.clearHistory();//清空历史记录
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public void initSettingAndData() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                CommonUtils.showToast(R.string.net_exception);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                CommonUtils.showToast(R.string.net_exception);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//表示去加载这个url
                return true;      //默认false做法是交给webivew加载，
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is only hidden here and never shown again, so later navigations load
                // without it.
                if (newProgress >= 100) {
                    //进度加载完毕
                    progressBarWebCom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty page titles are ignored, so the title from the PageTitle extra stays.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
        try {
            // Looked up by reflection and set to false; any failure in the lookup or the call is
            // only printed.
            Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{Boolean.TYPE});
            if (m != null) {
                m.invoke(webView.getSettings(), false);
            }
        } catch (IllegalArgumentException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        if (intent != null) {
            String pageUrl = intent.getStringExtra(PageUrl);
            // Both extras are optional. Without a URL nothing loads, and without a title tvTitle
            // keeps its layout text until the page reports one.
            if (!TextUtils.isEmpty(pageUrl)) {
                webView.loadUrl(pageUrl);
            }
            String pageTitle = intent.getStringExtra(PageTitle);
            if (!TextUtils.isEmpty(pageTitle)) {
                tvTitle.setText(pageTitle);
            }
        }
    }

    /**
     * Destroys the WebView before finishing. onDestroy then calls destroyWebView again, which does
     * nothing.
     */
    private void onBackClick(View view) {
        destroyWebView();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }
}
