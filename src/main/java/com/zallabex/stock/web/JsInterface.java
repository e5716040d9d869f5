/*
 * Carries calls from page script into the app. invoke takes an action name and a JSON string, then
 * passes the string to one of three handlers, which parse it with Gson into JsShare, JsNavigation
 * or JsCallback. Share and navigation wrap their work in tasks posted through runOnUiThread,
 * because bridge calls arrive off the UI thread. Callback events act on the activity directly.
 * Most paths cast the context to Activity, so the bridge needs an Activity as its context.
 */
package com.zallabex.stock.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.LoginActivity;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.TopLineActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.web.model.JsCallback;
import com.zallabex.stock.web.model.JsNavigation;
import com.zallabex.stock.web.model.JsShare;
import com.google.gson.Gson;

import unnamed.ShowShareBoardTask;
import unnamed.StartActivityTask;
import unnamed.StartIntentActivityTask;
import unnamed.StartWebActivityTask;

/**
 * Java 和 Js Webview通信桥接类
 * action: 当前已支持的接口：
 * 1.openpage 打开新页面
 * 2.sendback 写入返回内容
 * 3.sharepage 分享页面
 */
public class JsInterface {
    public static final String INTERFACE_NAME = "ZallabexBridge";

    private Context context;
    public JsInterface(Context context) {
        this.context = context;
    }

    /**
     * This is the only method exposed to page script. A null or unrecognised action is dropped
     * without a log, and data reaches the handler as raw JSON.
     */
    @JavascriptInterface
    public void invoke(String action, String data) {
        if (action != null) {
            switch (action) {
                case "openpage":
                    navigate(data);
                    break;
                case "sendback":
                    handleCallback(data);
                    break;
                case "sharepage":
                    share(data);
                    break;
            }
        }
    }

    /**
     * Builds a share task from the bridge, the activity and the parsed model, and posts it to the
     * UI thread.
     */
    private void share(String parameters) {
        Gson json = new Gson();
        JsShare jsShare = json.fromJson(parameters, JsShare.class);
        Activity activity = ((Activity) this.context);
        activity.runOnUiThread(new ShowShareBoardTask(this, activity, jsShare));
    }

    private void navigate(String parameters) {
        Gson json = new Gson();
        JsNavigation jsNavigation = json.fromJson(parameters, JsNavigation.class);
        // A payload without "goto" logs the same warning as an unknown target, with the page
        // printed as null.
        if (jsNavigation.page == null) {
            Log.w("JSInterface", "Unknown Navigation Target:" + jsNavigation.page);
            return;
        }
        switch (jsNavigation.page) {
            case JsNavigation.PAGE_STOCK:
                Intent intent = new Intent(this.context, StockDetailsActivity.class);
                intent.putExtra("key.id", jsNavigation.id);
                intent.putExtra("key.name", jsNavigation.name);
                intent.putExtra("key.symbol", jsNavigation.symbol);
                Activity activity = ((Activity) this.context);
                activity.runOnUiThread(new StartActivityTask(this, activity, intent));
                break;
            case JsNavigation.PAGE_BASKET:
                intent = new Intent(this.context, BasketDetailActivity.class);
                intent.putExtra("key.id", jsNavigation.id);
                // The integer match_id travels under the "key.type" extra; it is 0 when the JSON
                // omits it.
                intent.putExtra("key.type", jsNavigation.matchId);
                activity = ((Activity) this.context);
                activity.runOnUiThread(new StartWebActivityTask(this, activity, intent));
                break;
            case JsNavigation.PAGE_USER:
                intent = new Intent(this.context, PersonalHomepageActivity.class);
                // The profile screen receives a User that holds only the id from the payload, plus
                // isDetail set to false.
                User user = new User();
                user.id = jsNavigation.id;
                intent.putExtra("key.user", user);
                intent.putExtra("key.isDetail", false);
                activity = ((Activity) this.context);
                activity.runOnUiThread(new StartIntentActivityTask(this, activity, intent));
                break;
            default:
                Log.w("JSInterface", "Unknown Navigation Target:" + jsNavigation.page);
        }

    }

    /**
     * An unknown or missing event name does nothing.
     */
    private void handleCallback(String parameters) {
        Gson json = new Gson();
        JsCallback jsCallback = json.fromJson(parameters, JsCallback.class);
        if (jsCallback.event == null) {
            return;
        }
        switch (jsCallback.event) {
            case JsCallback.EVENT_FORCE_LOGIN:
                Activity activity = (Activity) this.context;
                activity.startActivity(new Intent(activity, LoginActivity.class));
                break;
            case JsCallback.EVENT_BIND_ACCOUNT:
                // Only a status of "success", in any letter case, closes the activity, after
                // setting result code 100 for its caller; any other status leaves it open.
                if (jsCallback.inSuccess()) {
                    activity = (Activity) this.context;
                    activity.setResult(100);
                    activity.finish();
                }
                break;
            case JsCallback.EVENT_RESIZE_WINDOW:
                // Resize events reach only a TopLineActivity host; in any other activity they are
                // dropped.
                if (this.context instanceof TopLineActivity) {
                    ((TopLineActivity) this.context).notifyContentHeight();
                }
                break;
        }
    }

}
