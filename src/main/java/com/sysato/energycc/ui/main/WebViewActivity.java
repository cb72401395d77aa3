/*
 * Shows one web page in a WebView, with the address and the screen title read from the launching
 * Intent's "url" and "title" extras. initData reads both extras, sets the title and calls
 * loadWebPage. loadWebPage shows a progress indicator, configures the WebView, installs a client
 * and starts the load. The indicator is hidden when the page finishes, when a load error is
 * reported, or when the activity is destroyed.
 */
package com.sysato.energycc.ui.main;

import android.annotation.SuppressLint;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.utils.LogUtils;

public class WebViewActivity extends BaseActivity {

    /**
     * Set by WebViewActivity_ViewBinding's constructor and nulled by its unbind; it is
     * package-private so that class can assign it.
     */
    @BindView(R.id.webview)
    WebView webview;

    private String mTitle;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {
        //设置标题
        showTopTitle("title");
    }

    @Override
    public void initData() {
        // getStringExtra returns null for a missing extra, and url is then passed unchanged to
        // loadUrl at the end of loadWebPage.
        url = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");

        // Replaces the fixed "title" text that initViews put up with the value passed in the
        // Intent.
        showTopTitle(mTitle);
        loadWebPage();
    }

    /**
     * 加载web
     */
    @SuppressLint("JavascriptInterface")
    private void loadWebPage() {
        // The indicator stays up until onPageFinished, onReceivedError or onDestroy calls
        // hideProgress.
        showProgress(getString(R.string.kLoadingWeb));
        LogUtils.debug("WebActivity", "current loading url:" + url);
        WebSettings webSetting = webview.getSettings();
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        // These three lines keep file: URLs and pages loaded from files away from local files and
        // other origins, while JavaScript stays on.
        webSetting.setAllowFileAccess(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setSupportZoom(true);
        // Together with overview mode, the page is laid out at its declared viewport width and
        // then zoomed out to fit the screen.
        webSetting.setUseWideViewPort(true);
        webSetting.setJavaScriptEnabled(true);
        // Pinch zoom works through the built-in controls, but the on-screen zoom buttons are
        // hidden.
        webSetting.setDisplayZoomControls(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 加载结束时
                hideProgress();
            }

            // Loading the URL into this same view and returning true keeps each clicked link
            // inside the activity instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在链接上点击时
                view.loadUrl(url);
                return true;
            }

            // This overload is called for errors on any resource of the page, not only the main
            // document, so the indicator can disappear before the page has finished.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // 加载错误时
                hideProgress();
            }

        });
        webview.loadUrl(url);
        webview.setLongClickable(true);
    }

    @Override
    protected void onDestroy() {
        // Any exception from hiding the indicator is caught and printed, so super.onDestroy below
        // still runs.
        try {
            hideProgress();
        } catch (Exception e) {
            System.out.println("myDialog cancel fail!!!");
        }
        super.onDestroy();

    }
}
