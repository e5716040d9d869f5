/*
 * Two scenarios run against the stub backend and return once the expected screen, result or text
 * appears. The first signs up and opens WebActivity on the contest page, then drives the page
 * through its chrome client, its view client and the bridge taken from the shadow WebView. The
 * second makes one user follow another, logs in as the followed user and sends the opened-push
 * broadcast to a running HomeActivity. Between steps, ShadowLooper or StubBackend.idleUntil lets
 * queued work run before anything is checked.
 */
package com.zallabex.stock;

import static com.zallabex.stock.Session.next;
import static com.zallabex.stock.Session.tap;
import static com.zallabex.stock.Session.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.zallabex.stock.domain.Constants;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.web.JsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * An H5 page of the app calling the app through its JS bridge, and a push message opened from the
 * notification bar.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAndPushTest {

    @Test
    public void theAppsOwnPageUsesTheBridge() throws Exception {
        // Signing up gives AppContext the token that the check below expects to find in the SESS
        // cookie for the H5 base URL.
        Session.signUp(Session.newMobile(), "abc123");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra(WebActivity.KEY_URL, Constants.URL_CONTEST)).setup().get();
        assertTrue(CookieManager.getInstance().getCookie(HttpManager.URL.H5_BASE).contains("SESS=" + AppContext.INSTANCE.getToken()));
        WebView page = web.findViewById(R.id.webview);
        // The bridge object is taken once here, and later calls keep using this reference even
        // while the page has no interface registered.
        JsInterface bridge = (JsInterface) Shadows.shadowOf(page).getJavascriptInterface(JsInterface.INTERFACE_NAME);
        // The page's progress fills the bar as far.
        page.getWebChromeClient().onProgressChanged(page, 60);
        ProgressBar bar = web.findViewById(R.id.progress_bar);
        // The check is a percentage of the bar's maximum, so it holds for any max: with max 1000,
        // a progress of 600 gives 100 * 600 / 1000 = 60.
        assertEquals(60, 100 * bar.getProgress() / bar.getMax());

        bridge.invoke("openpage", "{\"goto\":\"stock\",\"id\":\"600519\",\"name\":\"贵州茅台\",\"symbol\":\"600519.SH\"}");
        // Runs the main-looper tasks queued by the openpage call before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        // The JSON "id" field reaches the details screen as the "key.id" extra.
        assertEquals("600519", next(web, StockDetailsActivity.class).getStringExtra("key.id"));
        // A link to a page outside the app takes the bridge away, and the way back brings it back.
        page.getWebViewClient().shouldOverrideUrlLoading(page, "https://news.example.org/");
        assertNull(Shadows.shadowOf(page).getJavascriptInterface(JsInterface.INTERFACE_NAME));
        // Starting the app's own URL again registers the interface under the same name.
        page.getWebViewClient().onPageStarted(page, Constants.URL_CONTEST, null);
        assertNotNull(Shadows.shadowOf(page).getJavascriptInterface(JsInterface.INTERFACE_NAME));
        bridge.invoke("sendback", "{\"event\":\"forcelogin\"}");
        next(web, LoginActivity.class);
        // A successful bind sets RESULT_ACCOUNT_BINDED as the result and finishes the web screen.
        bridge.invoke("sendback", "{\"event\":\"bindaccount\",\"status\":\"success\"}");
        assertEquals(WebActivity.RESULT_ACCOUNT_BINDED, Shadows.shadowOf(web).getResultCode());
        assertTrue(web.isFinishing());
    }

    @Test
    public void anOpenedPushMessageAsksThenShowsTheNotifications() throws Exception {
        // Another user follows the new one, which the stub notifies.
        String mobile = Session.newMobile();
        User followed = Session.signUp(mobile, "abc123");
        // The follow below is made in this second user's session, so the notification names this
        // username.
        String fan = Session.signUp(Session.newMobile(), "abc123").username;
        // A one-element array lets the lambda set a flag that the wait condition reads.
        boolean[] done = new boolean[1];
        HttpManager.getInstance().followUser(followed.id, (Response.Listener<User>) user -> done[0] = true, error -> { });
        StubBackend.idleUntil(() -> done[0]);
        Session.logOut();
        HttpManager.getInstance().login(mobile, "abc123", (Response.Listener<User>) user -> { }, error -> { });
        // The login answer arrives asynchronously, so the test idles the stub until AppContext
        // reports a login.
        StubBackend.idleUntil(AppContext.INSTANCE::isLogin);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The extras carry the push title and alert, which the dialog tagged "push" shows as
        // "[title] [alert]".
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "新通知")
                .putExtra("cn.jpush.android.ALERT", "您关注的股票涨了"));
        ShadowLooper.idleMainLooper();
        DialogFragment confirm = (DialogFragment) home.getFragmentManager().findFragmentByTag("push");
        assertTrue(AppHost.shows(confirm.getView()).contains("[新通知] [您关注的股票涨了]"));
        // Confirming the dialog starts NotificationActivity, and the started intent is used to
        // build that screen.
        tap(confirm.getView().findViewById(R.id.btn_ok));

        NotificationActivity notices = Robolectric.buildActivity(NotificationActivity.class,
                next(home, NotificationActivity.class)).setup().get();
        assertEquals("系统通知", title(notices));
        // The list loads from the stub after setup, so the test waits until the decor view shows
        // the follow notice.
        StubBackend.idleUntil(() -> AppHost.shows(notices.getWindow().getDecorView()).contains(fan + " 关注了你"));
    }
}
