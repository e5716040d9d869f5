/*
 * Hosts a WebView for a URL taken from the launching intent. onCreate finds the views, then getApp
 * sets JavaScript and viewport options, attaches the page and chrome clients and decides whether
 * to expose the JS bridge; next the cookie step makes the web session match the app token, and
 * only then does loadPage send the request. The url field must be set before these steps, since
 * each parses it. The clients built with this activity reach its loading flag and progress bar
 * through static accessors, and checkBridge reruns the bridge decision when the page changes.
 */
package com.zallabex.stock;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.SystemUtils;
import com.zallabex.stock.web.JsInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.WebPageClient;
import unnamed.WebProgressChromeClient;

/**
 * Loads the page given by KEY_URL. The session cookie is set from the app token, and the JS bridge
 * is added only for the app's own H5 pages and https pages on known domains.
 */
public class WebActivity extends BaseActivity {

    public static final String KEY_URL = "key.url";

    public static final int RESULT_ACCOUNT_BINDED = 100;

    /**
     * Each pair holds a domain suffix, used both to match hosts and as the cookie Domain
     * attribute, and the host that cookies are set on and read from.
     */
    private static final String[][] cookieDomains = {{".zallabex.com", "www.zallabex.com"}};

    private WebView webView;
    private ProgressBar progressBar;

    private String url;

    /**
     * Starts true; the client objects read and change it through isLoading and setLoading.
     */
    private boolean loading = true;

    private WebViewClient webViewClient = new WebPageClient(this);

    private WebChromeClient webChromeClient = new WebProgressChromeClient(this);

    public static boolean isLoading(WebActivity webActivity) {
        return webActivity.loading;
    }

    public static boolean setLoading(WebActivity webActivity, boolean b) {
        webActivity.loading = b;
        return b;
    }

    public static ProgressBar getProgressBar(WebActivity webActivity) {
        return webActivity.progressBar;
    }

    /**
     * Applies the bridge check again for each page that the view goes to, so a link or a redirect
     * away from a trusted page takes the bridge away, and a way back to one brings it back.
     */
    public static void checkBridge(WebActivity webActivity, String url) {
        // url is replaced first because getApp and isOwnPage read it, and the bridge is removed so
        // that getApp adds it back only when the new url passes the check.
        webActivity.url = url;
        webActivity.webView.removeJavascriptInterface(JsInterface.INTERFACE_NAME);
        webActivity.getApp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setupActionBar(TitleBarStyle.Plain);
        setTitle(null);
        setRightIcon(0);
        setRightText(getString(R.string.close));

        if (getIntent() != null) {
            url = getIntent().getStringExtra(KEY_URL);
        }

        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // getApp and the cookie step run before loadPage so that settings, bridge and cookies are
        // in place for the first request.
        getApp();

        unregisterInvalidTokenReceiver();
        loadPage(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void getApp() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Expose the javascript bridge only to the app's own H5 pages and pages on the known domains
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        boolean secure = "https".equalsIgnoreCase(uri.getScheme());
        for (String[] cookieDomain : cookieDomains) {
            if (isOwnPage() || secure && host != null && host.toLowerCase(Locale.US).endsWith(cookieDomain[0])) {
                webView.addJavascriptInterface(new JsInterface(this), "ZallabexBridge");
                break;
            }
        }

        // The clients are set again on each call, including the reruns from checkBridge.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    private void loadPage(String url) {
        // The X-Requested-With header carries the app package name with every load.
        String ua = getApplicationContext().getPackageName();

        Map<String, String> params = new HashMap<>();
        params.put("X-Requested-With", ua);

        webView.loadUrl(url, params);
    }

    private void unregisterInvalidTokenReceiver() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // With no token, or a non-https URL that is not the app's own H5 page, all cookies are
        // cleared so no session is sent.
        if (AppContext.INSTANCE.getToken() == null || !url.toLowerCase()
                .startsWith("https://") && !isOwnPage()) {
            cookieManager.removeAllCookie();
        } else {
            // The current SESS value is read from the host the page will use; cookies are
            // rewritten only when it is missing or differs from the token, so a matching session
            // is left untouched.
            String header = cookieManager.getCookie(isOwnPage() ? HttpManager.URL.H5_BASE : cookieDomains[0][1]);
            String value = findCookieValue(header, "SESS");

            if (value == null || !value.equals(AppContext.INSTANCE.getToken())) {
                cookieManager.removeAllCookie();
                // Session and device cookies are written for every known domain and for the H5
                // base host.
                for (String[] cookieDomain : cookieDomains) {
                    cookieManager.setCookie(cookieDomain[1],
                            sessionCookie(cookieDomain[0]));
                    cookieManager.setCookie(cookieDomain[1],
                            deviceCookie(cookieDomain[0]));
                }
                String h5Host = Uri.parse(HttpManager.URL.H5_BASE).getHost();
                cookieManager.setCookie(HttpManager.URL.H5_BASE, sessionCookie(h5Host));
                cookieManager.setCookie(HttpManager.URL.H5_BASE, deviceCookie(h5Host));
            }
        }

        // Syncing pushes the cookie changes out before loadPage runs.
        CookieSyncManager.createInstance(this).sync();
    }

    /**
     * A page under the app's own H5 base (HttpManager.URL.H5_BASE).
     */
    private boolean isOwnPage() {
        // The trailing slash means neither the bare base URL nor a URL that continues the base
        // host with more characters counts as an own page.
        return url.startsWith(HttpManager.URL.H5_BASE + "/");
    }

    /**
     * Splits a Cookie header on semicolons and returns the value after the first entry starting
     * with key=; for example "a=1; SESS=abc" with key SESS gives "abc". Null input or no match
     * gives null.
     */
    private String findCookieValue(String cookies, String key) {
        if (cookies == null || key == null) {
            return null;
        }

        key = key.trim();

        String[] values = cookies.split(";");
        for (String val : values) {
            val = val.trim();
            if (val.startsWith(key + "=")) {
                return val.substring(key.length() + 1);
            }
        }

        return null;
    }

    private String sessionCookie(String domain) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss", Locale.US);
        // 365 * 24 * 3600 is 31,536,000, which fits in an int, and multiplying by 1000L makes a
        // long of 31,536,000,000 ms, so the cookie expires one year ahead.
        String expires = sdf.format(new Date().getTime() + 365 * 24 * 3600 * 1000L);
        return "SESS=" + AppContext.INSTANCE.getToken() + ";Path=/;Domain=" + domain + ";Expires=" + expires;
    }

    private String deviceCookie(String domain) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "EEE, dd-MMM-yyyy HH:mm:ss", Locale.US);
        String expires = sdf.format(new Date().getTime() + 365 * 24 * 3600 * 1000L);
        return "X-SN-Code=" + SystemUtils.getDeviceId(this) + ";Path=/;Domain=" + domain
                + ";Expires=" + expires;
    }

    @Override
    public void onLeftClick(View leftView) {
        // The back arrow steps back through the page history first and leaves the screen only when
        // no earlier page remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onLeftClick(leftView);
        }
    }

    @Override
    public void onRightAccomplish(View rightView) {
        // The right-side text is the close label, so tapping it ends the screen regardless of
        // history.
        finish();
    }

}
