/*
 * Sends every call of the REST API through one Volley RequestQueue. Each public method builds a
 * GsonRequest (for the avatar an AvatarRequest, which send() also accepts) on a URL from url(),
 * adds its parameters, and hands it to send(), which attaches the token and device headers held in
 * this object's fields and queues it. Answers reach the caller's listener, sometimes through a
 * wrapper that also gets this manager, or through an adapter that changes the parsed type (asList,
 * asJsonObjectData, the Map-to-JSONObject step in totalAccountsValue). When AppContext reports no
 * login, single stock and basket follows skip the network: AppContext records them and a built
 * model is posted to the main-thread handler. The queue must be set by the constructor or
 * createVolleyRequestQuene before the first call, and a new token or device id affects only
 * requests sent after it is set.
 */
package com.zallabex.stock.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;
import com.zallabex.stock.network.model.Ad;
import com.zallabex.stock.network.model.AnaAccount;
import com.zallabex.stock.network.model.Bank;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.BasketAdjustLog;
import com.zallabex.stock.network.model.BasketStockSection;
import com.zallabex.stock.network.model.Broker;
import com.zallabex.stock.network.model.BuyValidateResult;
import com.zallabex.stock.network.model.Comment;
import com.zallabex.stock.network.model.Comparison;
import com.zallabex.stock.network.model.Discover;
import com.zallabex.stock.network.model.DiscoverBasketsEnvelop;
import com.zallabex.stock.network.model.DiscoverRealtime;
import com.zallabex.stock.network.model.Favorite;
import com.zallabex.stock.network.model.Feed;
import com.zallabex.stock.network.model.FollowingAll;
import com.zallabex.stock.network.model.IndexData;
import com.zallabex.stock.network.model.InvestAccount;
import com.zallabex.stock.network.model.InvestProductBundle;
import com.zallabex.stock.network.model.InvestmentBoughtDetail;
import com.zallabex.stock.network.model.InvestmentTradingRecord;
import com.zallabex.stock.network.model.JsonObjectData;
import com.zallabex.stock.network.model.MarketData;
import com.zallabex.stock.network.model.MarketProfitLoss;
import com.zallabex.stock.network.model.Notification;
import com.zallabex.stock.network.model.Order;
import com.zallabex.stock.network.model.PKMarket;
import com.zallabex.stock.network.model.Permission;
import com.zallabex.stock.network.model.ReminderData;
import com.zallabex.stock.network.model.RiskEvaluation;
import com.zallabex.stock.network.model.SearchResult;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.StockMarketData;
import com.zallabex.stock.network.model.StockMarketInfo;
import com.zallabex.stock.network.model.StockMinuteChartItem;
import com.zallabex.stock.network.model.StockTradingDetail;
import com.zallabex.stock.network.model.Tag;
import com.zallabex.stock.network.model.TimeLine;
import com.zallabex.stock.network.model.TopicInfos;
import com.zallabex.stock.network.model.Trading;
import com.zallabex.stock.network.model.TradingMarketData;
import com.zallabex.stock.network.model.UsedBank;
import com.zallabex.stock.network.model.User;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.AvatarUpdateListener;
import unnamed.BasketDeliveryRunnable;
import unnamed.BasketDeliveryTask;
import unnamed.HttpManagerSingleton;
import unnamed.LoginProviderBindListener;
import unnamed.LoginProviderUnbindListener;
import unnamed.LoginSuccessListener;
import unnamed.LoginTipsListener;
import unnamed.LogoutListener;
import unnamed.RegisterSuccessListener;
import unnamed.StockDeliveryRunnable;
import unnamed.StockDeliveryTask;
import unnamed.StockFollowChangeListener;
import unnamed.StockFollowUpdateListener;
import unnamed.UnfollowBatchListener;
import unnamed.UserProfileRefreshListener;

/**
 * Process-wide client of the REST API: one method per call, each sending one GsonRequest (the
 * avatar upload one AvatarRequest) with the user token and device id headers to one Volley queue.
 * Every answer is the envelope {success, data, error}; the listener gets data as the model named
 * below. GET and DELETE send their parameters in the query, POST and PUT as a form body.
 */
public class HttpManager {

    /*
     * The API: method, path ({name} is filled by the method), parameters (snake_case) -> model of
     * data, and the HttpManager method(s) sending it.
     */

    // Session and users
    /** POST username, password -> User (login; LoginSuccessListener stores the user). */
    static final String USERS_LOGIN = "/users/login";
    /** POST uid, username, avatar_url, access_token -> User (login with a provider: wechat, weibo, qq). */
    static final String USERS_LOGIN_PROVIDER = "/users/login/{provider}";
    /** POST -> User (logout). */
    static final String USERS_LOGOUT = "/users/logout";
    /** POST mobile, password, code -> User (register). */
    static final String USERS = "/users";
    /** POST mobile, code, password, password_confirmation -> Object (forgotPassword). */
    static final String USERS_PASSWORD_RESET = "/users/password_reset";
    /** POST mobile -> Object (sendSmsCode: sends a verification code by SMS). */
    static final String SMS_CODES = "/sms_codes";
    /** GET -> Object (verifyPhone: succeeds while no user has this mobile, fails with 1001 once one has). */
    static final String MOBILE_AVAILABILITY = "/mobiles/{mobile}/availability";
    /** GET -> User (getUserProfile). */
    static final String USER = "/users/{id}";
    /** GET page, per_page -> Basket[] (getUserBaskets). */
    static final String USER_BASKETS = "/users/{id}/baskets";
    /** GET page, per_page -> User[] (getFollowings). */
    static final String USER_FOLLOWINGS = "/users/{id}/followings";
    /** GET page, per_page -> User[] (getFollowers). */
    static final String USER_FOLLOWERS = "/users/{id}/followers";
    /** GET page, per_page -> User[] (getFriends). */
    static final String USER_FRIENDS = "/users/{id}/friends";
    /** GET page, per_page -> FollowingAll[] (getUserFollowingAll: followed stocks and baskets). */
    static final String USER_FOLLOWS = "/users/{id}/follows";
    /** GET page, per_page -> Stock[] (getUserFollowingStock). */
    static final String USER_FOLLOWING_STOCKS = "/users/{id}/following_stocks";
    /** GET last_id -> TimeLine[] (getUserTimeLine). */
    static final String USER_TIMELINE = "/users/{id}/timeline";
    /** GET -> AnaAccount[] (getUserSimAccounts). */
    static final String USER_ANALOG_ACCOUNTS = "/users/{id}/analog_accounts";
    /** POST mobiles (comma separated) -> String[] (matchContacts: for each mobile in order, the id of the user with it, or null). */
    static final String USERS_CONTACT_MATCHES = "/users/contact_matches";

    // The current user
    /** PUT username, headline, province, city, intro, gender (1 male, 0 female, 9 leaves it) -> User (updateProfile). */
    static final String ME = "/users/me";
    /** PUT password, old_password -> Object (changePassword). */
    static final String ME_PASSWORD = "/users/me/password";
    /** PUT multipart user[avatar] (JPEG) -> User (uploadAvatar). */
    static final String ME_AVATAR = "/users/me/avatar";
    /** PUT mobile, code, password -> Object (bindPhone). */
    static final String ME_MOBILE = "/users/me/mobile";
    /** POST uid, username, avatar_url, access_token -> Object (bindThirdPartyAccount); DELETE -> Object (unbindThirdPartyAccount). */
    static final String ME_PROVIDER = "/users/me/providers/{provider}";
    /** GET -> Permission (getPermission); PUT all_following_stocks, all_position_scale, friend_position_scale -> Permission (updatePermission). */
    static final String ME_PERMISSION = "/users/me/permission";
    /** POST -> Date (checkedAt: marks the new fans and friends as seen). */
    static final String ME_CHECKED_AT = "/users/me/checked_at";

    // Follows of the current user
    /** GET -> MarketProfitLoss (myFocused: followed stocks and baskets with quotes). */
    static final String FOLLOWS = "/follows";
    /** GET stock_ids, basket_ids -> MarketProfitLoss (unloginFocused: the same for a guest's local follows). */
    static final String FOLLOWS_GUEST = "/follows/guest";
    /** POST -> Stock (followStock); DELETE -> Stock (unfollowStock, unfollowed set false). */
    static final String FOLLOWS_STOCK = "/follows/stocks/{symbol}";
    /** POST ids (comma separated) -> String[] (followStocks); DELETE ids -> String[] (unfollowStocks: the ids unfollowed). */
    static final String FOLLOWS_STOCKS = "/follows/stocks";
    /** POST -> Basket (followBasket); DELETE -> Basket (unfollowBasket; unMyfollowBasket reads it as Stock: id, followed). */
    static final String FOLLOWS_BASKET = "/follows/baskets/{id}";
    /** POST ids -> String[] (followBaskets); DELETE ids -> String[] (unfollowBaskets: the ids unfollowed). */
    static final String FOLLOWS_BASKETS = "/follows/baskets";
    /** POST -> User (followUser); DELETE -> User (unfollowUser). */
    static final String FOLLOWS_USER = "/follows/users/{id}";

    // Search
    /** GET keyword -> SearchResult (searchAll). */
    static final String SEARCH = "/search";
    /** GET page, per_page, keyword, markets (comma separated) -> Stock[] (searchStock). */
    static final String SEARCH_STOCKS = "/search/stocks";
    /** GET keyword, field (e.g. stock_name) -> Stock (searchPreciseStock: the one exact match). */
    static final String SEARCH_STOCKS_PRECISE = "/search/stocks/precise";
    /** GET page, per_page, type, with_followed, keyword -> User[] (searchUsers). */
    static final String SEARCH_USERS = "/search/users";
    /** GET username -> User (searchPreciseUser). */
    static final String SEARCH_USERS_PRECISE = "/search/users/precise";
    /** GET page, per_page, keyword, tag_id, filter, market, order_by -> Basket[] (searchBasket). */
    static final String SEARCH_BASKETS = "/search/baskets";

    // Quotes
    /** GET ids (comma separated) -> Stock[] (stocksRealtimeData). */
    static final String STOCKS = "/stocks";
    /** GET -> Stock (stockDetail). */
    static final String STOCK = "/stocks/{symbol}";
    /** GET -> Stock (stockRealtimeData). */
    static final String STOCK_REALTIME = "/stocks/{symbol}/realtime";
    /** GET -> StockMarketInfo (stockMarketInfo). */
    static final String STOCK_MARKET_INFO = "/stocks/{symbol}/market_info";
    /** GET days (1 or 5) -> StockMinuteChartItem[] (stockMinutesChart). */
    static final String STOCK_MINUTES = "/stocks/{symbol}/minutes";
    /** GET precision (day, week, month...) -> StockMarketData[] (stockKChart). */
    static final String STOCK_KLINE = "/stocks/{symbol}/kline";
    /** GET -> String[][] (stockRtLogs). */
    static final String STOCK_RT_LOGS = "/stocks/{symbol}/rt_logs";
    /** GET -> ReminderData (reminderSingle); PUT up, down, scale (-1 is off) -> ReminderData (reminderSetting). */
    static final String STOCK_REMINDER = "/stocks/{symbol}/reminder";
    /** GET -> Comparison[] (tradingComparison). */
    static final String STOCK_COMPARISONS = "/stocks/{symbol}/comparisons";
    /** GET start_date -> Comparison (tradingComparisonChart). */
    static final String STOCK_COMPARISON_CHART = "/stocks/{symbol}/comparison_chart";
    /** GET -> IndexData[] (indexes). */
    static final String INDEXES = "/indexes";

    // Baskets, topics, discovery
    /** GET -> Basket (basketDetail). */
    static final String BASKET = "/baskets/{id}";
    /** GET -> BasketStockSection[] (basketStocks). */
    static final String BASKET_STOCKS = "/baskets/{id}/stocks";
    /** GET -> MarketData (basketReturn). */
    static final String BASKET_RETURNS = "/baskets/{id}/returns";
    /** GET page, per_page -> BasketAdjustLog[] (basketAdjustLogs). */
    static final String BASKET_ADJUST_LOGS = "/baskets/{id}/adjust_logs";
    /** GET page, per_page -> Tag[] (basketTags). */
    static final String TAGS = "/tags";
    /** GET -> TopicInfos (topicInfos). */
    static final String TOPIC = "/topics/{type}/{id}";
    /** GET -> Basket[] (topicBaskets). */
    static final String TOPIC_BASKETS = "/topics/{type}/{id}/baskets";
    /** GET -> Stock[] (topicStocks). */
    static final String TOPIC_STOCKS = "/topics/{type}/{id}/stocks";
    /** GET -> Discover (discover). */
    static final String DISCOVER = "/discover";
    /** GET -> DiscoverRealtime (discoverRealtime). */
    static final String DISCOVER_REALTIME = "/discover/realtime";
    /** GET -> DiscoverBasketsEnvelop (discoverBaskets). */
    static final String DISCOVER_BASKETS = "/discover/baskets";
    /** GET since_id, per_page -> Feed[] (feedsUp: newer than since_id); GET max_id, type, per_page -> Feed[] (feedsDown: older than max_id). */
    static final String FEEDS = "/feeds";
    /** DELETE -> Object (removeFeed). */
    static final String FEED = "/feeds/{id}";

    // Comments, favorites, notifications
    /** GET target_id, type, last_id, per_page -> Comment[] (getComments); POST target_id, type, content -> Comment (sendComment). */
    static final String COMMENTS = "/comments";
    /** GET -> Comment (getCommentDetail); DELETE -> Comment (deleteComment). */
    static final String COMMENT = "/comments/{id}";
    /** POST -> Object (praiseComment: likes the comment, or takes the like back when the user has liked it). */
    static final String COMMENT_PRAISE = "/comments/{id}/praise";
    /** GET page, per_page -> Favorite[] (getFavorites); POST target_id, type -> Favorite (addFavorite); DELETE ids -> String[] (removeFavorites). */
    static final String FAVORITES = "/favorites";
    /** DELETE -> Object (removeFavorite). */
    static final String FAVORITE = "/favorites/{type}/{id}";
    /** GET type, last_id, per_page -> Notification[] (getSystemNotification); DELETE ids -> Object (deleteNotifications). */
    static final String NOTIFICATIONS = "/notifications";
    /** GET type -> number of unread ones (notificationCount). */
    static final String NOTIFICATIONS_COUNT = "/notifications/count";
    /** PUT type -> Object (readNotificationAll). */
    static final String NOTIFICATIONS_READ = "/notifications/read";

    // Broker and analog trading accounts
    /** GET type (all, real, analog) -> Account[] (accounts); POST account_name, broker_id, password -> Object (bindBrokerAccount). */
    static final String ACCOUNTS = "/accounts";
    /** POST market (cn, us, hk, or several comma separated) -> Boolean (openAnalogAccounts, openMultiAnalogAccounts). */
    static final String ACCOUNTS_ANALOG = "/accounts/analog";
    /** GET -> AccountDetail (accountDetail); DELETE -> Object (unbindBrokerAccount). */
    static final String ACCOUNT = "/accounts/{id}";
    /** GET -> Object (accountCheckLogin: succeeds while logged in at the broker); POST password, extra_password -> Object (accountLogin). */
    static final String ACCOUNT_SESSION = "/accounts/{id}/session";
    /** GET -> RiskEvaluation (accountRiskEvaluation). */
    static final String ACCOUNT_RISK_EVALUATION = "/accounts/{id}/risk_evaluation";
    /** GET -> MarketProfitLoss (positionsForAccount). */
    static final String ACCOUNT_POSITIONS = "/accounts/{id}/positions";
    /** GET last_id, stock_ids, statuses (comma separated) -> Order[] (getOrders); POST stock_id, order_type, side (buy, sell), price, amount -> Order (placeOrder). */
    static final String ACCOUNT_ORDERS = "/accounts/{id}/orders";
    /** DELETE -> Order (cancelOrder). */
    static final String ACCOUNT_ORDER = "/accounts/{id}/orders/{order_id}";
    /** GET -> StockTradingDetail (stockTradingDetail). */
    static final String ACCOUNT_STOCK_TRADING = "/accounts/{id}/stocks/{symbol}/trading";
    /** GET period (day, month, year, total) -> PKMarket (getContrasts). */
    static final String ACCOUNT_CONTRAST = "/accounts/{id}/contrast";
    /** GET start_date, end_date (yyyy-MM-dd), count -> TradingMarketData (tradingNetWorthChart). */
    static final String ACCOUNT_NET_WORTH = "/accounts/{id}/net_worth";
    /** GET start_date, end_date (yyyy-MM-dd), days -> TradingMarketData (tradingProfitChart). */
    static final String ACCOUNT_PROFITS = "/accounts/{id}/profits";
    /** GET -> MarketProfitLoss (positions: over all accounts). */
    static final String POSITIONS = "/positions";
    /** GET -> object {total_property, today_profit} (totalAccountsValue). */
    static final String ASSETS = "/assets";
    /** GET -> Broker[] (brokers). */
    static final String BROKERS = "/brokers";

    // Investment products
    /** GET -> InvestAccount (investmentAccount); POST -> Object (investmentOpen). */
    static final String INVESTMENT_ACCOUNT = "/investment/account";
    /** POST name, id_number -> Object (realNameCertification). */
    static final String INVESTMENT_CERTIFICATION = "/investment/certification";
    /** GET -> Ad (investmentAds). */
    static final String INVESTMENT_ADS = "/investment/ads";
    /** GET per_page, last_id -> InvestProductBundle[] (investmentPackage). */
    static final String INVESTMENT_PACKAGES = "/investment/packages";
    /** GET -> InvestProductBundle.Product (investmentProductsDetail). */
    static final String INVESTMENT_PRODUCT = "/investment/products/{id}";
    /** POST amount, bank_id, card_number, mobile, card_id -> Trading (buyProduct). */
    static final String INVESTMENT_PRODUCT_TRADES = "/investment/products/{id}/trades";
    /** GET last_id, per_page, product_id -> InvestmentTradingRecord[] (investmentTradingRecords). */
    static final String INVESTMENT_TRADES = "/investment/trades";
    /** POST code -> BuyValidateResult (confirmValidationCode). */
    static final String INVESTMENT_TRADE_CONFIRMATION = "/investment/trades/{id}/confirmation";
    /** POST -> Object (resendSms: sends the trade's SMS code again). */
    static final String INVESTMENT_TRADE_SMS = "/investment/trades/{id}/sms";
    /** GET last_id, per_page, status (ing, finished) -> InvestProductBundle (getAccountProducts). */
    static final String INVESTMENT_ACCOUNT_PRODUCTS = "/investment/account/products";
    /** GET -> InvestmentBoughtDetail (investmentBoughtDetail). */
    static final String INVESTMENT_ACCOUNT_PRODUCT = "/investment/account/products/{id}";
    /** GET -> Bank[] (bankList). */
    static final String BANKS = "/banks";
    /** GET -> UsedBank[] (usedBankList). */
    static final String BANKS_USED = "/banks/used";

    /** The user's access token, sent when a user is logged in. */
    static final String HEADER_ACCESS_TOKEN = "X-Access-Token";
    /** The device id. */
    static final String HEADER_DEVICE_ID = "X-Device-Id";

    /**
     * Server addresses. Each keeps its production default and a system property overrides it:
     * stock.api.base (API_BASE), stock.h5.base (H5_BASE) and, in SpotlightClient,
     * stock.spotlight.url (SOCKET_IO_URL).
     */
    public static final class URL {
        /** The REST API. */
        public static final String API_BASE = System.getProperty("stock.api.base", "https://api.stockapp.example");
        /** The web pages shown in WebActivity. */
        public static final String H5_BASE = System.getProperty("stock.h5.base", "http://www.stockapp.example");
    }

    /**
     * Told of any failure as an APIError: the server's error, or code 500 for a network error.
     */
    public interface ErrorListener {
        /**
         * Takes an APIError rather than a plain VolleyError. The private errorListener adapter
         * lets a Volley Response.ErrorListener stand behind it, which compiles only because
         * APIError is a VolleyError.
         */
        void onErrorResponse(APIError error);
    }

    /**
     * getInstance returns whatever this holder's get() yields, cast to HttpManager, so callers of
     * getInstance reach the instance the holder keeps.
     */
    private static final HttpManagerSingleton instanceHolder = new HttpManagerSingleton();

    /**
     * Not final, because createVolleyRequestQuene replaces it. send() calls add on it directly, so
     * it must be non-null before the first request or a NullPointerException is thrown.
     */
    private RequestQueue requestQueue;
    /**
     * Read by send() each time a request goes out and attached only while non-null, so setDeviceId
     * changes only requests sent after it.
     */
    private String deviceId;
    /**
     * Attached as X-Access-Token by send() only while non-null; with null, requests go out with no
     * token header at all.
     */
    private String userToken;
    /**
     * Delivers the answers of a guest's local follows on the main thread, as Volley does.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The queue may come here or, if null is passed, be set later by createVolleyRequestQuene;
     * token and device id start null, so requests sent before their setters carry neither header.
     */
    public HttpManager(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    /**
     * The cast is checked only at run time: a holder that returned another type would fail here
     * with ClassCastException.
     */
    public static HttpManager getInstance() {
        return (HttpManager) instanceHolder.get();
    }

    /**
     * Builds a new queue from the context and drops this object's reference to the old one;
     * requests already added to the old queue are not moved to the new one.
     */
    public void createVolleyRequestQuene(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Passing null stops send() from attaching X-Access-Token to any request sent afterwards.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Returns the value send() attaches as X-Access-Token, or null when none is set.
     */
    public String getUserToken() {
        return userToken;
    }

    /**
     * Session and users
     */

    public void login(String username, String password, Response.Listener<User> listener, ErrorListener errorListener) {
        // The request delivers to a LoginSuccessListener built with this manager and the caller's
        // listener, not to the caller's listener itself.
        GsonRequest<User> request = new GsonRequest<>(Request.Method.POST, url(USERS_LOGIN), User.class,
                new LoginSuccessListener(this, listener), errorListener);
        // putParam puts the credentials in the POST form body rather than the query.
        request.putParam("username", username);
        request.putParam("password", password);
        send(request);
    }

    public void login(String uid, ApiParams.LoginProvider provider, String username, String avatarUrl, String accessToken,
                      Response.Listener<User> listener, ErrorListener errorListener) {
        // provider.getValue() fills {provider}, so provider must be non-null or this line throws
        // NullPointerException before any request exists. The answer goes through
        // LoginTipsListener, also built with this manager.
        GsonRequest<User> request = new GsonRequest<>(Request.Method.POST, url(USERS_LOGIN_PROVIDER, provider.getValue()), User.class,
                new LoginTipsListener(this, listener), errorListener);
        request.putParam("uid", uid);
        request.putParam("username", username);
        request.putParam("avatar_url", avatarUrl);
        request.putParam("access_token", accessToken);
        send(request);
    }

    /**
     * Sends no parameters; the only thing naming the user is the X-Access-Token header send()
     * adds, so the token must still be set when this is called.
     */
    public void logout(Response.Listener<User> listener, ErrorListener errorListener) {
        send(new GsonRequest<>(Request.Method.POST, url(USERS_LOGOUT), User.class, new LogoutListener(this, listener), errorListener));
    }

    public void register(String mobile, String password, String code, Response.Listener<User> listener, ErrorListener errorListener) {
        // The answer is delivered through RegisterSuccessListener, built with this manager and the
        // caller's listener.
        GsonRequest<User> request = new GsonRequest<>(Request.Method.POST, url(USERS), User.class,
                new RegisterSuccessListener(this, listener), errorListener);
        request.putParam("mobile", mobile);
        request.putParam("password", password);
        request.putParam("code", code);
        send(request);
    }

    public void forgotPassword(String mobile, String code, String password, String passwordAgain,
                               Response.Listener<Object> listener, ErrorListener errorListener) {
        // passwordAgain is sent as password_confirmation and is not compared with password here,
        // so any mismatch is for the server to report through errorListener.
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.POST, url(USERS_PASSWORD_RESET), Object.class, listener, errorListener);
        request.putParam("mobile", mobile);
        request.putParam("code", code);
        request.putParam("password", password);
        request.putParam("password_confirmation", passwordAgain);
        send(request);
    }

    public void sendSmsCode(String mobile, Response.Listener<Object> listener, ErrorListener errorListener) {
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.POST, url(SMS_CODES), Object.class, listener, errorListener);
        request.putParam("mobile", mobile);
        send(request);
    }

    public void verifyPhone(String mobile, Response.Listener<Object> listener, ErrorListener errorListener) {
        // mobile goes into the path through url(), which percent-encodes it; a leading + in a
        // number arrives as %2B.
        send(new GsonRequest<>(Request.Method.GET, url(MOBILE_AVAILABILITY, mobile), Object.class, listener, errorListener));
    }

    public void getUserProfile(String userId, Response.Listener<User> listener, ErrorListener errorListener) {
        // UserProfileRefreshListener is built with the requested id as well as this manager and
        // the caller's listener.
        send(new GsonRequest<>(Request.Method.GET, url(USER, userId), User.class,
                new UserProfileRefreshListener(this, userId, listener), errorListener));
    }

    public void getUserBaskets(String userId, int page, int perPage, Response.Listener<Basket[]> listener, ErrorListener errorListener) {
        // pageRequest adds both paging values to the query; page 2 with perPage 20 adds page=2 and
        // per_page=20 to /users/{id}/baskets.
        send(pageRequest(url(USER_BASKETS, userId), page, perPage, Basket[].class, listener, errorListener));
    }

    public void getFollowings(String userId, int page, int perPage, Response.Listener<User[]> listener, ErrorListener errorListener) {
        // The same paged GET as getUserBaskets, on the followings path.
        send(pageRequest(url(USER_FOLLOWINGS, userId), page, perPage, User[].class, listener, errorListener));
    }

    public void getFollowers(String userId, int page, int perPage, Response.Listener<User[]> listener, ErrorListener errorListener) {
        // The same paged GET, on the followers path.
        send(pageRequest(url(USER_FOLLOWERS, userId), page, perPage, User[].class, listener, errorListener));
    }

    public void matchContacts(String[] mobiles, Response.Listener<String[]> listener, ErrorListener errorListener) {
        // The mobiles travel as one form field joined with commas: {"111", "222"} becomes
        // "111,222", and a null array sends null for the field.
        GsonRequest<String[]> request = new GsonRequest<>(Request.Method.POST, url(USERS_CONTACT_MATCHES), String[].class, listener, errorListener);
        request.putParam("mobiles", join(mobiles));
        send(request);
    }

    public void getFriends(String userId, int page, int perPage, Response.Listener<User[]> listener, ErrorListener errorListener) {
        // The same paged GET as getFollowings, on the friends path.
        send(pageRequest(url(USER_FRIENDS, userId), page, perPage, User[].class, listener, errorListener));
    }

    /**
     * The page size comes before the page here, as its callers pass them.
     */
    public void getUserFollowingAll(String userId, int perPage, int page, Response.Listener<FollowingAll[]> listener, ErrorListener errorListener) {
        // Hands the values to pageRequest as (page, perPage), undoing the order in which this
        // method takes them.
        send(pageRequest(url(USER_FOLLOWS, userId), page, perPage, FollowingAll[].class, listener, errorListener));
    }

    public void getUserFollowingStock(String userId, int perPage, int page, Response.Listener<Stock[]> listener, ErrorListener errorListener) {
        // Takes perPage before page, as getUserFollowingAll does, and swaps them back in the same
        // way.
        send(pageRequest(url(USER_FOLLOWING_STOCKS, userId), page, perPage, Stock[].class, listener, errorListener));
    }

    public void getUserTimeLine(String userId, String lastId, Response.Listener<TimeLine[]> listener, ErrorListener errorListener) {
        // Pages by cursor rather than page number: only last_id is added, with no per_page.
        GsonRequest<TimeLine[]> request = new GsonRequest<>(Request.Method.GET, url(USER_TIMELINE, userId), TimeLine[].class, listener, errorListener);
        request.putQueryParam("last_id", lastId);
        send(request);
    }

    public void getUserSimAccounts(String userId, Response.Listener<AnaAccount[]> listener, Response.ErrorListener errorListener) {
        // Takes Volley's own error listener; errorListener() wraps it so the GsonRequest can still
        // report an APIError.
        send(new GsonRequest<>(Request.Method.GET, url(USER_ANALOG_ACCOUNTS, userId), AnaAccount[].class, listener, errorListener(errorListener)));
    }

    /**
     * The current user
     */

    public void updateProfile(String username, String headline, String province, String city, String intro, ApiParams.Gender gender,
                              Response.Listener<User> listener, ErrorListener errorListener) {
        // PUT, so putParam puts each field in the form body; every field but gender is passed as
        // given, null included.
        GsonRequest<User> request = new GsonRequest<>(Request.Method.PUT, url(ME), User.class, listener, errorListener);
        request.putParam("username", username);
        request.putParam("headline", headline);
        request.putParam("province", province);
        request.putParam("city", city);
        request.putParam("intro", intro);
        // A null gender sends null for the field; otherwise its numeric value goes as text, so a
        // value of 1 becomes "1".
        request.putParam("gender", gender != null ? String.valueOf(gender.getValue()) : null);
        send(request);
    }

    public void changePassword(String password, String oldPassword, Response.Listener<Object> listener, ErrorListener errorListener) {
        // Both the new and the old password go in the form body of one PUT.
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.PUT, url(ME_PASSWORD), Object.class, listener, errorListener);
        request.putParam("password", password);
        request.putParam("old_password", oldPassword);
        send(request);
    }

    public void uploadAvatar(Bitmap bitmap, String filename, Response.Listener<User> listener, ErrorListener errorListener) {
        // AvatarRequest takes the bitmap and filename in place of form params and still passes
        // through send(), so it carries the same headers. AvatarUpdateListener gets this manager
        // as well as the caller's listener.
        send(new AvatarRequest(url(ME_AVATAR), bitmap, filename, new AvatarUpdateListener(this, listener), errorListener));
    }

    public void bindPhone(String mobile, String code, String password, Response.Listener<Object> listener, ErrorListener errorListener) {
        // The code, new mobile and password go together in one PUT body.
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.PUT, url(ME_MOBILE), Object.class, listener, errorListener);
        request.putParam("mobile", mobile);
        request.putParam("code", code);
        request.putParam("password", password);
        send(request);
    }

    public void bindThirdPartyAccount(String uid, ApiParams.LoginProvider provider, String username, String avatarUrl, String accessToken,
                                      Response.Listener<Object> listener, ErrorListener errorListener) {
        // LoginProviderBindListener is built with the provider and username as well as this
        // manager and the caller's listener, and the Object answer is passed on through it.
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.POST, url(ME_PROVIDER, provider.getValue()), Object.class,
                new LoginProviderBindListener(this, provider, username, listener), errorListener);
        request.putParam("uid", uid);
        request.putParam("username", username);
        request.putParam("avatar_url", avatarUrl);
        request.putParam("access_token", accessToken);
        send(request);
    }

    public void unbindThirdPartyAccount(ApiParams.LoginProvider provider, Response.Listener<Object> listener, ErrorListener errorListener) {
        // The same path as bindThirdPartyAccount, sent as DELETE with no parameters; provider must
        // be non-null for getValue().
        send(new GsonRequest<>(Request.Method.DELETE, url(ME_PROVIDER, provider.getValue()), Object.class,
                new LoginProviderUnbindListener(this, provider, listener), errorListener));
    }

    public void getPermission(Response.Listener<Permission> listener, ErrorListener errorListener) {
        // GET and PUT share the permission path; this one sends nothing but headers.
        send(new GsonRequest<>(Request.Method.GET, url(ME_PERMISSION), Permission.class, listener, errorListener));
    }

    public void updatePermission(boolean allFollowingStocks, boolean allPositionScale, boolean friendPositionScale,
                                 Response.Listener<Permission> listener, ErrorListener errorListener) {
        GsonRequest<Permission> request = new GsonRequest<>(Request.Method.PUT, url(ME_PERMISSION), Permission.class, listener, errorListener);
        // Each boolean is sent as the text "true" or "false" from String.valueOf.
        request.putParam("all_following_stocks", String.valueOf(allFollowingStocks));
        request.putParam("all_position_scale", String.valueOf(allPositionScale));
        request.putParam("friend_position_scale", String.valueOf(friendPositionScale));
        send(request);
    }

    public void checkedAt(Response.Listener<Date> listener, ErrorListener errorListener) {
        // Sends no parameters; the request parses the answer's data into a Date before the
        // listener sees it.
        send(new GsonRequest<>(Request.Method.POST, url(ME_CHECKED_AT), Date.class, listener, errorListener));
    }

    /**
     * Follows. A guest's stock and basket follows are kept in AppContext and answered on the main
     * thread without a request.
     */

    public void myFocused(Response.Listener<MarketProfitLoss> listener, ErrorListener errorListener) {
        // Has no guest branch: it always sends the request, whatever AppContext.isLogin() reports.
        send(new GsonRequest<>(Request.Method.GET, url(FOLLOWS), MarketProfitLoss.class, listener, errorListener));
    }

    public void unloginFocused(String[] stockIds, String[] basketIds, Response.Listener<MarketProfitLoss> listener, ErrorListener errorListener) {
        // Both id lists are joined into the query: stockIds {"a", "b"} and basketIds {"c"} give
        // stock_ids=a,b and basket_ids=c. An empty array joins to the empty string and a null one
        // to null.
        GsonRequest<MarketProfitLoss> request = new GsonRequest<>(Request.Method.GET, url(FOLLOWS_GUEST), MarketProfitLoss.class, listener, errorListener);
        request.putQueryParam("stock_ids", join(stockIds));
        request.putQueryParam("basket_ids", join(basketIds));
        send(request);
    }

    public void followStock(String stockId, Response.Listener<Stock> listener, ErrorListener errorListener) {
        // The wrapper is made before the login check so the guest path and the network path both
        // deliver through StockFollowChangeListener.
        Response.Listener<Stock> followListener = new StockFollowChangeListener(this, listener);
        // Guest path: the follow never reaches the server, and errorListener is never called.
        if (!AppContext.INSTANCE.isLogin()) {
            // Recorded before posting, so by the time the listener runs AppContext already holds
            // the stock as followed.
            AppContext.INSTANCE.localFollowStock(stockId, true);
            // Posted rather than called, so the listener runs later on the main thread after
            // followStock has returned, as a Volley answer would. The Stock carries only its id
            // and followed=true.
            handler.post(new StockDeliveryRunnable(this, followListener, localStock(stockId, true)));
            // Without this return a guest's follow would also go to the server as a POST.
            return;
        }
        send(new GsonRequest<>(Request.Method.POST, url(FOLLOWS_STOCK, stockId), Stock.class, followListener, errorListener));
    }

    public void unfollowStock(String stockId, Response.Listener<Stock> listener, ErrorListener errorListener) {
        // Delivery goes through StockFollowUpdateListener in both paths, a different wrapper from
        // the one followStock uses.
        Response.Listener<Stock> followListener = new StockFollowUpdateListener(this, listener);
        if (!AppContext.INSTANCE.isLogin()) {
            AppContext.INSTANCE.localFollowStock(stockId, false);
            // Posts a StockDeliveryTask, where followStock posts a StockDeliveryRunnable; both
            // carry a Stock holding only the id, here with followed=false.
            handler.post(new StockDeliveryTask(this, followListener, localStock(stockId, false)));
            return;
        }
        // Logged-in path: the same symbol path as followStock, sent as DELETE.
        send(new GsonRequest<>(Request.Method.DELETE, url(FOLLOWS_STOCK, stockId), Stock.class, followListener, errorListener));
    }

    public void followStocks(String[] stockIds, Response.Listener<String[]> listener, ErrorListener errorListener) {
        // No guest branch here: batch follows always go to the server, with the ids joined into
        // one form field.
        GsonRequest<String[]> request = new GsonRequest<>(Request.Method.POST, url(FOLLOWS_STOCKS), String[].class, listener, errorListener);
        request.putParam("ids", join(stockIds));
        send(request);
    }

    public void unfollowStocks(String[] stockIds, Response.Listener<String[]> listener, ErrorListener errorListener) {
        // Unlike followStocks, the answer passes through UnfollowBatchListener, built with this
        // manager, before the caller sees it.
        GsonRequest<String[]> request = new GsonRequest<>(Request.Method.DELETE, url(FOLLOWS_STOCKS), String[].class,
                new UnfollowBatchListener(this, listener), errorListener);
        // DELETE, so the joined ids go in the query rather than a body.
        request.putQueryParam("ids", join(stockIds));
        send(request);
    }

    public void followBasket(String basketId, Response.Listener<Basket> listener, ErrorListener errorListener) {
        // Same guest branch as followStock, but the caller's listener is used as is, with no
        // wrapping listener in either path.
        if (!AppContext.INSTANCE.isLogin()) {
            AppContext.INSTANCE.localFollowBasket(basketId, true);
            // The posted Basket carries only the id and followed=true.
            handler.post(new BasketDeliveryRunnable(this, listener, localBasket(basketId, true)));
            return;
        }
        send(new GsonRequest<>(Request.Method.POST, url(FOLLOWS_BASKET, basketId), Basket.class, listener, errorListener));
    }

    public void unfollowBasket(String basketId, Response.Listener<Basket> listener, ErrorListener errorListener) {
        if (!AppContext.INSTANCE.isLogin()) {
            AppContext.INSTANCE.localFollowBasket(basketId, false);
            // The guest unfollow is recorded first, then a Basket with followed=false is posted
            // through BasketDeliveryTask.
            handler.post(new BasketDeliveryTask(this, listener, localBasket(basketId, false)));
            return;
        }
        // Logged-in path: DELETE on the same path followBasket posts to.
        send(new GsonRequest<>(Request.Method.DELETE, url(FOLLOWS_BASKET, basketId), Basket.class, listener, errorListener));
    }

    /**
     * Unfollows a basket shown as a row of the following list, so its answer is read as a Stock.
     */
    public void unMyfollowBasket(String basketId, Response.Listener<Stock> listener, ErrorListener errorListener) {
        // The same DELETE as unfollowBasket but without its guest branch, so it always reaches the
        // server. Gson fills only the Stock fields whose names the answer also has; the rest keep
        // their defaults.
        send(new GsonRequest<>(Request.Method.DELETE, url(FOLLOWS_BASKET, basketId), Stock.class, listener, errorListener));
    }

    public void followBaskets(String[] basketIds, Response.Listener<String[]> listener, ErrorListener errorListener) {
        // The ids go joined into one POST form field; there is no guest branch.
        GsonRequest<String[]> request = new GsonRequest<>(Request.Method.POST, url(FOLLOWS_BASKETS), String[].class, listener, errorListener);
        request.putParam("ids", join(basketIds));
        send(request);
    }

    public void unfollowBaskets(String[] basketIds, Response.Listener<String[]> listener, ErrorListener errorListener) {
        // The ids go joined into the DELETE query, and the listener gets the raw String[] with no
        // wrapper.
        GsonRequest<String[]> request = new GsonRequest<>(Request.Method.DELETE, url(FOLLOWS_BASKETS), String[].class, listener, errorListener);
        request.putQueryParam("ids", join(basketIds));
        send(request);
    }

    public void followUser(String userId, Response.Listener<User> listener, ErrorListener errorListener) {
        // No guest branch: following a user always goes to the server.
        send(new GsonRequest<>(Request.Method.POST, url(FOLLOWS_USER, userId), User.class, listener, errorListener));
    }

    public void unfollowUser(String userId, Response.Listener<User> listener, ErrorListener errorListener) {
        // The same path as followUser, sent as DELETE.
        send(new GsonRequest<>(Request.Method.DELETE, url(FOLLOWS_USER, userId), User.class, listener, errorListener));
    }

    /**
     * Search
     */

    public void searchAll(String keyword, Response.Listener<SearchResult> listener, ErrorListener errorListener) {
        // The keyword is the only query parameter; the answer is one SearchResult object.
        GsonRequest<SearchResult> request = new GsonRequest<>(Request.Method.GET, url(SEARCH), SearchResult.class, listener, errorListener);
        request.putQueryParam("keyword", keyword);
        send(request);
    }

    public void searchStock(int page, int perPage, String keyword, String[] markets, Response.Listener<Stock[]> listener, ErrorListener errorListener) {
        // The page request is built first and then extended: markets {"cn", "hk"} adds
        // markets=cn,hk next to keyword, page and per_page.
        GsonRequest<Stock[]> request = pageRequest(url(SEARCH_STOCKS), page, perPage, Stock[].class, listener, errorListener);
        request.putQueryParam("keyword", keyword);
        request.putQueryParam("markets", join(markets));
        send(request);
    }

    public void searchPreciseStock(String keyword, String field, Response.Listener<Stock> listener, ErrorListener errorListener) {
        // Both values go in the query; the answer is a single Stock, not an array.
        GsonRequest<Stock> request = new GsonRequest<>(Request.Method.GET, url(SEARCH_STOCKS_PRECISE), Stock.class, listener, errorListener);
        request.putQueryParam("keyword", keyword);
        request.putQueryParam("field", field);
        send(request);
    }

    public void searchUsers(int page, int perPage, String type, boolean withFollowed, String keyword,
                            Response.Listener<User[]> listener, ErrorListener errorListener) {
        // withFollowed becomes the text "true" or "false" in the query.
        GsonRequest<User[]> request = pageRequest(url(SEARCH_USERS), page, perPage, User[].class, listener, errorListener);
        request.putQueryParam("type", type);
        request.putQueryParam("with_followed", String.valueOf(withFollowed));
        request.putQueryParam("keyword", keyword);
        send(request);
    }

    public void searchPreciseUser(String username, Response.Listener<User> listener, ErrorListener errorListener) {
        // username is the only query parameter; the answer is one User.
        GsonRequest<User> request = new GsonRequest<>(Request.Method.GET, url(SEARCH_USERS_PRECISE), User.class, listener, errorListener);
        request.putQueryParam("username", username);
        send(request);
    }

    public void searchBasket(int page, int perPage, String keyword, String tagId, String filter,
                             ApiParams.MarketType market, ApiParams.OrderBy orderBy,
                             Response.Listener<Basket[]> listener, ErrorListener errorListener) {
        // keyword, tagId and filter are added as given, null included.
        GsonRequest<Basket[]> request = pageRequest(url(SEARCH_BASKETS), page, perPage, Basket[].class, listener, errorListener);
        request.putQueryParam("keyword", keyword);
        request.putQueryParam("tag_id", tagId);
        request.putQueryParam("filter", filter);
        // market and orderBy are dereferenced with getValue(), so both must be non-null or this
        // throws NullPointerException.
        request.putQueryParam("market", market.getValue());
        request.putQueryParam("order_by", orderBy.getValue());
        send(request);
    }

    /**
     * Quotes
     */

    public void stocksRealtimeData(String[] stockIds, Response.Listener<Stock[]> listener, ErrorListener errorListener) {
        GsonRequest<Stock[]> request = new GsonRequest<>(Request.Method.GET, url(STOCKS), Stock[].class, listener, errorListener);
        // The ids go joined into one query value: {"a", "b", "c"} gives ids=a,b,c.
        request.putQueryParam("ids", join(stockIds));
        send(request);
    }

    public void stockDetail(String stockId, Response.Listener<Stock> listener, ErrorListener errorListener) {
        // stockId fills {symbol} after percent-encoding by url(); a dot is one of the characters
        // Uri.encode leaves alone, so an id containing one passes through unchanged.
        send(new GsonRequest<>(Request.Method.GET, url(STOCK, stockId), Stock.class, listener, errorListener));
    }

    public void stockRealtimeData(String stockId, Response.Listener<Stock> listener, ErrorListener errorListener) {
        // Same path shape as stockDetail, with /realtime appended.
        send(new GsonRequest<>(Request.Method.GET, url(STOCK_REALTIME, stockId), Stock.class, listener, errorListener));
    }

    public void stockMarketInfo(String stockId, Response.Listener<StockMarketInfo> listener, ErrorListener errorListener) {
        // Parsed into StockMarketInfo; no query parameters.
        send(new GsonRequest<>(Request.Method.GET, url(STOCK_MARKET_INFO, stockId), StockMarketInfo.class, listener, errorListener));
    }

    public void stockMinutesChart(String stockId, int days, Response.Listener<StockMinuteChartItem[]> listener, ErrorListener errorListener) {
        GsonRequest<StockMinuteChartItem[]> request = new GsonRequest<>(Request.Method.GET, url(STOCK_MINUTES, stockId),
                StockMinuteChartItem[].class, listener, errorListener);
        // days goes as text, so 5 becomes "5"; nothing here limits it to the values the constant
        // names.
        request.putQueryParam("days", String.valueOf(days));
        send(request);
    }

    public void stockKChart(String stockId, ApiParams.Precision precision, Response.Listener<StockMarketData[]> listener, ErrorListener errorListener) {
        GsonRequest<StockMarketData[]> request = new GsonRequest<>(Request.Method.GET, url(STOCK_KLINE, stockId),
                StockMarketData[].class, listener, errorListener);
        // precision must be non-null, since getValue() is called on it.
        request.putQueryParam("precision", precision.getValue());
        send(request);
    }

    public void stockRtLogs(String stockId, Response.Listener<String[][]> listener, ErrorListener errorListener) {
        // Parsed as String[][]: each row is an array of strings, with no model class.
        send(new GsonRequest<>(Request.Method.GET, url(STOCK_RT_LOGS, stockId), String[][].class, listener, errorListener));
    }

    public void reminderSingle(String stockId, Response.Listener<ReminderData> listener, ErrorListener errorListener) {
        // GET on the reminder path; reminderSetting sends PUT to the same path.
        send(new GsonRequest<>(Request.Method.GET, url(STOCK_REMINDER, stockId), ReminderData.class, listener, errorListener));
    }

    public void reminderSetting(String stockId, String up, String down, String scale, Response.Listener<ReminderData> listener, ErrorListener errorListener) {
        GsonRequest<ReminderData> request = new GsonRequest<>(Request.Method.PUT, url(STOCK_REMINDER, stockId), ReminderData.class, listener, errorListener);
        // up, down and scale are passed as strings the caller has already formatted; nothing here
        // converts or checks them.
        request.putParam("up", up);
        request.putParam("down", down);
        request.putParam("scale", scale);
        send(request);
    }

    public void tradingComparison(String stockId, Response.Listener<Comparison[]> listener, ErrorListener errorListener) {
        // Parsed as an array of Comparison, where tradingComparisonChart reads a single
        // Comparison.
        send(new GsonRequest<>(Request.Method.GET, url(STOCK_COMPARISONS, stockId), Comparison[].class, listener, errorListener));
    }

    public void tradingComparisonChart(String stockId, String startDate, Response.Listener<Comparison> listener, ErrorListener errorListener) {
        GsonRequest<Comparison> request = new GsonRequest<>(Request.Method.GET, url(STOCK_COMPARISON_CHART, stockId), Comparison.class, listener, errorListener);
        // startDate is passed as the caller's string, unlike the account charts, which format a
        // Date themselves.
        request.putQueryParam("start_date", startDate);
        send(request);
    }

    public void indexes(Response.Listener<IndexData[]> listener, ErrorListener errorListener) {
        // No parameters; parsed as an IndexData array.
        send(new GsonRequest<>(Request.Method.GET, url(INDEXES), IndexData[].class, listener, errorListener));
    }

    /**
     * Baskets, topics, discovery
     */

    public void basketDetail(String basketId, Response.Listener<Basket> listener, ErrorListener errorListener) {
        // basketId fills {id}; parsed as a single Basket.
        send(new GsonRequest<>(Request.Method.GET, url(BASKET, basketId), Basket.class, listener, errorListener));
    }

    public void basketStocks(String basketId, Response.Listener<BasketStockSection[]> listener, ErrorListener errorListener) {
        // Parsed as BasketStockSection[].
        send(new GsonRequest<>(Request.Method.GET, url(BASKET_STOCKS, basketId), BasketStockSection[].class, listener, errorListener));
    }

    public void basketReturn(String basketId, Response.Listener<MarketData> listener, ErrorListener errorListener) {
        // Parsed as MarketData; no parameters.
        send(new GsonRequest<>(Request.Method.GET, url(BASKET_RETURNS, basketId), MarketData.class, listener, errorListener));
    }

    public void basketAdjustLogs(String basketId, int page, int perPage, Response.Listener<BasketAdjustLog[]> listener, ErrorListener errorListener) {
        // Paged through pageRequest like the user lists.
        send(pageRequest(url(BASKET_ADJUST_LOGS, basketId), page, perPage, BasketAdjustLog[].class, listener, errorListener));
    }

    public void basketTags(int page, int perPage, Response.Listener<Tag[]> listener, ErrorListener errorListener) {
        // The path has no placeholder, so url() gets no values; page and per_page come from
        // pageRequest.
        send(pageRequest(url(TAGS), page, perPage, Tag[].class, listener, errorListener));
    }

    public void topicInfos(String topicId, String topicType, Response.Listener<TopicInfos> listener, ErrorListener errorListener) {
        // url() fills placeholders left to right, so topicType must come first to land in {type}
        // even though the method takes the id first: topicInfos("9", "theme", ...) requests
        // /topics/theme/9.
        send(new GsonRequest<>(Request.Method.GET, url(TOPIC, topicType, topicId), TopicInfos.class, listener, errorListener));
    }

    public void topicBaskets(String topicId, String topicType, Response.Listener<Basket[]> listener, ErrorListener errorListener) {
        // Same argument swap as topicInfos, so the type fills {type} and the id fills {id}.
        send(new GsonRequest<>(Request.Method.GET, url(TOPIC_BASKETS, topicType, topicId), Basket[].class, listener, errorListener));
    }

    public void topicStocks(String topicId, String topicType, Response.Listener<Stock[]> listener, ErrorListener errorListener) {
        // Same argument swap, on the stocks path.
        send(new GsonRequest<>(Request.Method.GET, url(TOPIC_STOCKS, topicType, topicId), Stock[].class, listener, errorListener));
    }

    public void discover(Response.Listener<Discover> listener, ErrorListener errorListener) {
        // No parameters; parsed as one Discover object.
        send(new GsonRequest<>(Request.Method.GET, url(DISCOVER), Discover.class, listener, errorListener));
    }

    public void discoverRealtime(Response.Listener<DiscoverRealtime> listener, ErrorListener errorListener) {
        // Parsed as DiscoverRealtime.
        send(new GsonRequest<>(Request.Method.GET, url(DISCOVER_REALTIME), DiscoverRealtime.class, listener, errorListener));
    }

    public void discoverBaskets(Response.Listener<DiscoverBasketsEnvelop> listener, ErrorListener errorListener) {
        // Parsed as DiscoverBasketsEnvelop.
        send(new GsonRequest<>(Request.Method.GET, url(DISCOVER_BASKETS), DiscoverBasketsEnvelop.class, listener, errorListener));
    }

    public void feedsUp(String sinceId, int perPage, Response.Listener<Feed[]> listener, ErrorListener errorListener) {
        // feedsUp and feedsDown share this path; the cursor parameter sent, since_id here, is what
        // selects the direction.
        GsonRequest<Feed[]> request = new GsonRequest<>(Request.Method.GET, url(FEEDS), Feed[].class, listener, errorListener);
        request.putQueryParam("since_id", sinceId);
        request.putQueryParam("per_page", String.valueOf(perPage));
        send(request);
    }

    public void feedsDown(String maxId, String type, int perPage, Response.Listener<Feed[]> listener, ErrorListener errorListener) {
        GsonRequest<Feed[]> request = new GsonRequest<>(Request.Method.GET, url(FEEDS), Feed[].class, listener, errorListener);
        // max_id is the cursor for the older direction, and type is added only here, not in
        // feedsUp.
        request.putQueryParam("max_id", maxId);
        request.putQueryParam("type", type);
        request.putQueryParam("per_page", String.valueOf(perPage));
        send(request);
    }

    public void removeFeed(String feedId, Response.Listener<Object> listener, ErrorListener errorListener) {
        // DELETE with the feed id in the path and no parameters.
        send(new GsonRequest<>(Request.Method.DELETE, url(FEED, feedId), Object.class, listener, errorListener));
    }

    /**
     * Comments, favorites, notifications
     */

    public void getComments(String targetId, String type, String lastId, int perPage, Response.Listener<Comment[]> listener, ErrorListener errorListener) {
        // Uses a last_id cursor plus per_page, all in the query, on the path sendComment posts to.
        GsonRequest<Comment[]> request = new GsonRequest<>(Request.Method.GET, url(COMMENTS), Comment[].class, listener, errorListener);
        request.putQueryParam("target_id", targetId);
        request.putQueryParam("type", type);
        request.putQueryParam("last_id", lastId);
        request.putQueryParam("per_page", String.valueOf(perPage));
        send(request);
    }

    public void getCommentDetail(String commentId, Response.Listener<Comment> listener, ErrorListener errorListener) {
        // GET on the same path deleteComment sends DELETE to.
        send(new GsonRequest<>(Request.Method.GET, url(COMMENT, commentId), Comment.class, listener, errorListener));
    }

    public void deleteComment(String commentId, Response.Listener<Comment> listener, ErrorListener errorListener) {
        // The deleted comment comes back parsed as a Comment.
        send(new GsonRequest<>(Request.Method.DELETE, url(COMMENT, commentId), Comment.class, listener, errorListener));
    }

    public void praiseComment(String commentId, Response.Listener<Object> listener, ErrorListener errorListener) {
        // POST with no body: the id in the path is all that is sent.
        send(new GsonRequest<>(Request.Method.POST, url(COMMENT_PRAISE, commentId), Object.class, listener, errorListener));
    }

    public void sendComment(String targetId, String type, String content, Response.Listener<Comment> listener, ErrorListener errorListener) {
        // POST, so target_id, type and content go in the form body rather than the query as in
        // getComments.
        GsonRequest<Comment> request = new GsonRequest<>(Request.Method.POST, url(COMMENTS), Comment.class, listener, errorListener);
        request.putParam("target_id", targetId);
        request.putParam("type", type);
        request.putParam("content", content);
        send(request);
    }

    public void getFavorites(int page, int perPage, Response.Listener<Favorite[]> listener, ErrorListener errorListener) {
        // Paged through pageRequest.
        send(pageRequest(url(FAVORITES), page, perPage, Favorite[].class, listener, errorListener));
    }

    public void addFavorite(String targetId, String type, Response.Listener<Favorite> listener, ErrorListener errorListener) {
        // POST form body with target_id and type; the answer is the new Favorite.
        GsonRequest<Favorite> request = new GsonRequest<>(Request.Method.POST, url(FAVORITES), Favorite.class, listener, errorListener);
        request.putParam("target_id", targetId);
        request.putParam("type", type);
        send(request);
    }

    public void removeFavorite(String targetId, String type, Response.Listener<Object> listener, ErrorListener errorListener) {
        // url() fills {type} first and {id} second, so the arguments are passed in that order
        // despite the method's parameter order.
        send(new GsonRequest<>(Request.Method.DELETE, url(FAVORITE, type, targetId), Object.class, listener, errorListener));
    }

    public void removeFavorites(String[] ids, Response.Listener<String[]> listener, ErrorListener errorListener) {
        // DELETE with the joined ids in the query; the listener gets a String[].
        GsonRequest<String[]> request = new GsonRequest<>(Request.Method.DELETE, url(FAVORITES), String[].class, listener, errorListener);
        request.putQueryParam("ids", join(ids));
        send(request);
    }

    public void getSystemNotification(String type, String lastId, int perPage, Response.Listener<Notification[]> listener, ErrorListener errorListener) {
        // type, last_id and per_page all go in the query.
        GsonRequest<Notification[]> request = new GsonRequest<>(Request.Method.GET, url(NOTIFICATIONS), Notification[].class, listener, errorListener);
        request.putQueryParam("type", type);
        request.putQueryParam("last_id", lastId);
        request.putQueryParam("per_page", String.valueOf(perPage));
        send(request);
    }

    public void deleteNotifications(String[] ids, Response.Listener<Object> listener, ErrorListener errorListener) {
        // DELETE with the joined ids in the query; the answer is read as a plain Object.
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.DELETE, url(NOTIFICATIONS), Object.class, listener, errorListener);
        request.putQueryParam("ids", join(ids));
        send(request);
    }

    /**
     * The listener gets the count as a Double.
     */
    public void notificationCount(String type, Response.Listener<Object> listener, ErrorListener errorListener) {
        // Parsed into Object, so Gson hands back its untyped number form: a count of 3 arrives as
        // 3.0.
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.GET, url(NOTIFICATIONS_COUNT), Object.class, listener, errorListener);
        request.putQueryParam("type", type);
        send(request);
    }

    public void readNotificationAll(String type, Response.Listener<Object> listener, ErrorListener errorListener) {
        // PUT, so type goes in the form body.
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.PUT, url(NOTIFICATIONS_READ), Object.class, listener, errorListener);
        request.putParam("type", type);
        send(request);
    }

    /**
     * Broker and analog trading accounts
     */

    public void accounts(Response.Listener<Account[]> listener, ErrorListener errorListener) {
        // No type parameter; the listener gets the raw Account array.
        send(new GsonRequest<>(Request.Method.GET, url(ACCOUNTS), Account[].class, listener, errorListener));
    }

    public void accounts(String type, Response.Listener<List<Account>> listener, ErrorListener errorListener) {
        // asList turns the parsed Account[] into a List before the caller's listener sees it; type
        // goes in the query.
        GsonRequest<Account[]> request = new GsonRequest<>(Request.Method.GET, url(ACCOUNTS), Account[].class, asList(listener), errorListener);
        request.putQueryParam("type", type);
        send(request);
    }

    public void bindBrokerAccount(String accountName, String brokerId, String password, Response.Listener<Object> listener, ErrorListener errorListener) {
        // POST form body with the account name, broker id and password.
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.POST, url(ACCOUNTS), Object.class, listener, errorListener);
        request.putParam("account_name", accountName);
        request.putParam("broker_id", brokerId);
        request.putParam("password", password);
        send(request);
    }

    public void openAnalogAccounts(String market, Response.Listener<Boolean> listener, ErrorListener errorListener) {
        // market is sent as given, a single market or several already joined.
        GsonRequest<Boolean> request = new GsonRequest<>(Request.Method.POST, url(ACCOUNTS_ANALOG), Boolean.class, listener, errorListener);
        request.putParam("market", market);
        send(request);
    }

    public void openMultiAnalogAccounts(String markets, Response.Listener<Boolean> listener, ErrorListener errorListener) {
        // Builds the same request as openAnalogAccounts; the caller passes markets already joined,
        // e.g. "cn,us", since no join() is applied here.
        GsonRequest<Boolean> request = new GsonRequest<>(Request.Method.POST, url(ACCOUNTS_ANALOG), Boolean.class, listener, errorListener);
        request.putParam("market", markets);
        send(request);
    }

    public void accountDetail(String accountId, Response.Listener<AccountDetail> listener, ErrorListener errorListener) {
        // GET on the account path; unbindBrokerAccount sends DELETE to the same path.
        send(new GsonRequest<>(Request.Method.GET, url(ACCOUNT, accountId), AccountDetail.class, listener, errorListener));
    }

    public void unbindBrokerAccount(String accountId, Response.Listener<Object> listener, ErrorListener errorListener) {
        // DELETE with no parameters.
        send(new GsonRequest<>(Request.Method.DELETE, url(ACCOUNT, accountId), Object.class, listener, errorListener));
    }

    public void accountCheckLogin(String accountId, Response.Listener<Object> listener, ErrorListener errorListener) {
        // GET on the session path sends nothing but headers.
        send(new GsonRequest<>(Request.Method.GET, url(ACCOUNT_SESSION, accountId), Object.class, listener, errorListener));
    }

    public void accountLogin(String accountId, String password, String extraPassword, Response.Listener<Object> listener, ErrorListener errorListener) {
        // POST on the same session path, with both passwords in the form body.
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.POST, url(ACCOUNT_SESSION, accountId), Object.class, listener, errorListener);
        request.putParam("password", password);
        request.putParam("extra_password", extraPassword);
        send(request);
    }

    public void accountRiskEvaluation(String accountId, Response.Listener<RiskEvaluation> listener, ErrorListener errorListener) {
        // Parsed as RiskEvaluation.
        send(new GsonRequest<>(Request.Method.GET, url(ACCOUNT_RISK_EVALUATION, accountId), RiskEvaluation.class, listener, errorListener));
    }

    public void positionsForAccount(String accountId, Response.Listener<MarketProfitLoss> listener, ErrorListener errorListener) {
        // Positions of one account, where positions covers all of them.
        send(new GsonRequest<>(Request.Method.GET, url(ACCOUNT_POSITIONS, accountId), MarketProfitLoss.class, listener, errorListener));
    }

    public void positions(Response.Listener<MarketProfitLoss> listener, ErrorListener errorListener) {
        // No account id in the path.
        send(new GsonRequest<>(Request.Method.GET, url(POSITIONS), MarketProfitLoss.class, listener, errorListener));
    }

    public void getOrders(String accountId, String lastId, String[] stockIds, String[] statuses, Response.Listener<Order[]> listener, ErrorListener errorListener) {
        // stockIds and statuses are each joined into one query value; a null array gives null for
        // that value.
        GsonRequest<Order[]> request = new GsonRequest<>(Request.Method.GET, url(ACCOUNT_ORDERS, accountId), Order[].class, listener, errorListener);
        request.putQueryParam("last_id", lastId);
        request.putQueryParam("stock_ids", join(stockIds));
        request.putQueryParam("statuses", join(statuses));
        send(request);
    }

    public void placeOrder(String accountId, String stockId, String orderType, Order.Type side, float price, long amount,
                           Response.Listener<Order> listener, ErrorListener errorListener) {
        // POST on the orders path getOrders reads from.
        GsonRequest<Order> request = new GsonRequest<>(Request.Method.POST, url(ACCOUNT_ORDERS, accountId), Order.class, listener, errorListener);
        request.putParam("stock_id", stockId);
        request.putParam("order_type", orderType);
        // side must be non-null, since toParam() is called on it.
        request.putParam("side", side.toParam());
        // String.valueOf(float) gives shortest round-trip text, e.g. 12.5f becomes "12.5"; values
        // of 10^7 or more come out in E notation, such as "1.0E7".
        request.putParam("price", String.valueOf(price));
        // A long becomes plain digits, e.g. 100 becomes "100".
        request.putParam("amount", String.valueOf(amount));
        send(request);
    }

    public void cancelOrder(String accountId, String orderId, Response.Listener<Order> listener, ErrorListener errorListener) {
        // accountId fills {id} and orderId fills {order_id}; the \w+ pattern in url() matches the
        // underscore, so both placeholders are found.
        send(new GsonRequest<>(Request.Method.DELETE, url(ACCOUNT_ORDER, accountId, orderId), Order.class, listener, errorListener));
    }

    public void stockTradingDetail(String accountId, String stockId, Response.Listener<StockTradingDetail> listener, ErrorListener errorListener) {
        // accountId fills {id} first and stockId {symbol} second.
        send(new GsonRequest<>(Request.Method.GET, url(ACCOUNT_STOCK_TRADING, accountId, stockId), StockTradingDetail.class, listener, errorListener));
    }

    public void getContrasts(String accountId, String period, Response.Listener<PKMarket> listener, ErrorListener errorListener) {
        // period is sent as given in the query.
        GsonRequest<PKMarket> request = new GsonRequest<>(Request.Method.GET, url(ACCOUNT_CONTRAST, accountId), PKMarket.class, listener, errorListener);
        request.putQueryParam("period", period);
        send(request);
    }

    public void tradingNetWorthChart(String accountId, Date startDate, Date endDate, int count,
                                     Response.Listener<TradingMarketData> listener, ErrorListener errorListener) {
        // GET on the net worth path of the given account.
        GsonRequest<TradingMarketData> request = new GsonRequest<>(Request.Method.GET, url(ACCOUNT_NET_WORTH, accountId),
                TradingMarketData.class, listener, errorListener);
        // formatDate gives yyyy-MM-dd text in the device's default time zone, or null for a null
        // Date.
        request.putQueryParam("start_date", formatDate(startDate));
        request.putQueryParam("end_date", formatDate(endDate));
        // count is sent as its decimal text.
        request.putQueryParam("count", String.valueOf(count));
        send(request);
    }

    public void tradingProfitChart(String accountId, Date startDate, Date endDate, int days,
                                   Response.Listener<TradingMarketData> listener, ErrorListener errorListener) {
        // GET on the profits path; the same date formatting as tradingNetWorthChart.
        GsonRequest<TradingMarketData> request = new GsonRequest<>(Request.Method.GET, url(ACCOUNT_PROFITS, accountId),
                TradingMarketData.class, listener, errorListener);
        request.putQueryParam("start_date", formatDate(startDate));
        request.putQueryParam("end_date", formatDate(endDate));
        // Sends days where tradingNetWorthChart sends count.
        request.putQueryParam("days", String.valueOf(days));
        send(request);
    }

    /**
     * The listener gets the answer's object as a JSONObject.
     */
    public void totalAccountsValue(final Response.Listener<JSONObject> listener, ErrorListener errorListener) {
        // Parsed as a raw Map, so Gson builds an untyped map of the answer's object, with numbers
        // as Double.
        send(new GsonRequest<>(Request.Method.GET, url(ASSETS), Map.class, new Response.Listener<Map>() {
            @Override
            public void onResponse(Map response) {
                // The JSONObject is built from the parsed map, so the caller reads total_property
                // and today_profit through the JSONObject API.
                listener.onResponse(new JSONObject(response));
            }
        }, errorListener));
    }

    public void brokers(Response.Listener<Broker[]> listener, ErrorListener errorListener) {
        // Parsed as Broker[] with no parameters.
        send(new GsonRequest<>(Request.Method.GET, url(BROKERS), Broker[].class, listener, errorListener));
    }

    /**
     * Investment products. The screens of this part pass Volley's own error listener.
     */

    public void investmentAccount(Response.Listener<JsonObjectData<InvestAccount>> listener, Response.ErrorListener errorListener) {
        // asJsonObjectData wraps the parsed InvestAccount back into an envelope, and
        // errorListener() adapts the Volley error listener to an APIError one.
        send(new GsonRequest<>(Request.Method.GET, url(INVESTMENT_ACCOUNT), InvestAccount.class, asJsonObjectData(listener), errorListener(errorListener)));
    }

    public void investmentAccount(Response.Listener<InvestAccount> listener, ErrorListener errorListener) {
        // The same GET as the other overload, but the listener gets the bare InvestAccount and
        // errors go to an APIError listener; the listener types decide which overload is called.
        send(new GsonRequest<>(Request.Method.GET, url(INVESTMENT_ACCOUNT), InvestAccount.class, listener, errorListener));
    }

    public void investmentOpen(Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        // POST with no parameters on the path investmentAccount reads.
        send(new GsonRequest<>(Request.Method.POST, url(INVESTMENT_ACCOUNT), Object.class, listener, errorListener(errorListener)));
    }

    public void realNameCertification(String name, String idNumber, Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        // POST form body with name and id_number.
        GsonRequest<Object> request = new GsonRequest<>(Request.Method.POST, url(INVESTMENT_CERTIFICATION), Object.class, listener, errorListener(errorListener));
        request.putParam("name", name);
        request.putParam("id_number", idNumber);
        send(request);
    }

    public void investmentAds(Response.Listener<JsonObjectData<Ad>> listener, Response.ErrorListener errorListener) {
        // The single Ad is wrapped by asJsonObjectData before delivery.
        send(new GsonRequest<>(Request.Method.GET, url(INVESTMENT_ADS), Ad.class, asJsonObjectData(listener), errorListener(errorListener)));
    }

    public void investmentPackage(int perPage, String lastId, Response.Listener<InvestProductBundle[]> listener, Response.ErrorListener errorListener) {
        // Cursor paging: per_page and last_id, with no page number.
        GsonRequest<InvestProductBundle[]> request = new GsonRequest<>(Request.Method.GET, url(INVESTMENT_PACKAGES),
                InvestProductBundle[].class, listener, errorListener(errorListener));
        request.putQueryParam("per_page", String.valueOf(perPage));
        request.putQueryParam("last_id", lastId);
        send(request);
    }

    public void investmentProductsDetail(String productId, Response.Listener<InvestProductBundle.Product> listener, ErrorListener errorListener) {
        // Parsed as the nested InvestProductBundle.Product type.
        send(new GsonRequest<>(Request.Method.GET, url(INVESTMENT_PRODUCT, productId), InvestProductBundle.Product.class, listener, errorListener));
    }

    public void buyProduct(String productId, String amount, String bankId, String cardNumber, String mobile, String cardId,
                           Response.Listener<Trading> listener, Response.ErrorListener errorListener) {
        // productId fills {id}; the five purchase fields go in the form body, and amount is passed
        // as the caller's string.
        GsonRequest<Trading> request = new GsonRequest<>(Request.Method.POST, url(INVESTMENT_PRODUCT_TRADES, productId), Trading.class,
                listener, errorListener(errorListener));
        request.putParam("amount", amount);
        request.putParam("bank_id", bankId);
        request.putParam("card_number", cardNumber);
        request.putParam("mobile", mobile);
        request.putParam("card_id", cardId);
        send(request);
    }

    public void investmentTradingRecords(String lastId, int perPage, String productId,
                                         Response.Listener<InvestmentTradingRecord[]> listener, ErrorListener errorListener) {
        // last_id, per_page and product_id all go in the query.
        GsonRequest<InvestmentTradingRecord[]> request = new GsonRequest<>(Request.Method.GET, url(INVESTMENT_TRADES),
                InvestmentTradingRecord[].class, listener, errorListener);
        request.putQueryParam("last_id", lastId);
        request.putQueryParam("per_page", String.valueOf(perPage));
        request.putQueryParam("product_id", productId);
        send(request);
    }

    public void confirmValidationCode(String tradingId, String code, Response.Listener<BuyValidateResult> listener, ErrorListener errorListener) {
        // tradingId fills {id}; the code goes in the form body.
        GsonRequest<BuyValidateResult> request = new GsonRequest<>(Request.Method.POST, url(INVESTMENT_TRADE_CONFIRMATION, tradingId),
                BuyValidateResult.class, listener, errorListener);
        request.putParam("code", code);
        send(request);
    }

    public void resendSms(String tradingId, Response.Listener<Object> listener, ErrorListener errorListener) {
        // POST with no parameters on the trade's sms path.
        send(new GsonRequest<>(Request.Method.POST, url(INVESTMENT_TRADE_SMS, tradingId), Object.class, listener, errorListener));
    }

    public void getAccountProducts(String lastId, int perPage, String status,
                                   Response.Listener<JsonObjectData<InvestProductBundle>> listener, Response.ErrorListener errorListener) {
        // The answer is one InvestProductBundle, not an array, and asJsonObjectData wraps it
        // before delivery.
        GsonRequest<InvestProductBundle> request = new GsonRequest<>(Request.Method.GET, url(INVESTMENT_ACCOUNT_PRODUCTS),
                InvestProductBundle.class, asJsonObjectData(listener), errorListener(errorListener));
        request.putQueryParam("last_id", lastId);
        request.putQueryParam("per_page", String.valueOf(perPage));
        request.putQueryParam("status", status);
        send(request);
    }

    public void investmentBoughtDetail(String productId, Response.Listener<InvestmentBoughtDetail> listener, ErrorListener errorListener) {
        // Parsed as InvestmentBoughtDetail.
        send(new GsonRequest<>(Request.Method.GET, url(INVESTMENT_ACCOUNT_PRODUCT, productId), InvestmentBoughtDetail.class, listener, errorListener));
    }

    public void bankList(Response.Listener<List<Bank>> listener, ErrorListener errorListener) {
        // Parsed as Bank[] and turned into a List by asList.
        send(new GsonRequest<>(Request.Method.GET, url(BANKS), Bank[].class, asList(listener), errorListener));
    }

    public void usedBankList(Response.Listener<List<UsedBank>> listener, Response.ErrorListener errorListener) {
        // Parsed as UsedBank[] and turned into a List; the Volley error listener is adapted by
        // errorListener().
        send(new GsonRequest<>(Request.Method.GET, url(BANKS_USED), UsedBank[].class, asList(listener), errorListener(errorListener)));
    }

    /**
     * Helpers
     */

    /**
     * Adds the token and device headers and queues the request.
     */
    private void send(GsonRequest<?> request) {
        // A null token sends no token header at all, rather than an empty one.
        if (userToken != null) {
            request.putHeader(HEADER_ACCESS_TOKEN, userToken);
        }
        if (deviceId != null) {
            request.putHeader(HEADER_DEVICE_ID, deviceId);
        }
        // The headers are set before the request is queued; Volley runs it off the main thread and
        // delivers the answer back to the listeners.
        requestQueue.add(request);
    }

    /**
     * The API address of path, its {name} parts filled with values in order.
     */
    private static String url(String path, String... values) {
        // Values are used in order, one per placeholder; placeholders left without a value stay in
        // the path as written, and extra values change nothing.
        for (String value : values) {
            // Uri.encode turns $ and \ into %XX escapes, so replaceFirst never sees its own
            // special replacement characters: url(ACCOUNT_ORDER, "7", "42") gives
            // "/accounts/7/orders/42".
            path = path.replaceFirst("\\{\\w+\\}", Uri.encode(value));
        }
        // API_BASE is read once, when URL is first loaded, so a system property set after that is
        // not seen.
        return URL.API_BASE + path;
    }

    private static <T> GsonRequest<T> pageRequest(String url, int page, int perPage, Class<T> type,
                                                  Response.Listener<T> listener, ErrorListener errorListener) {
        GsonRequest<T> request = new GsonRequest<>(Request.Method.GET, url, type, listener, errorListener);
        // page goes first and per_page second; callers then add their own query parameters to the
        // same request.
        request.putQueryParam("page", String.valueOf(page));
        request.putQueryParam("per_page", String.valueOf(perPage));
        return request;
    }

    private static String join(String[] values) {
        // A null array gives null and an empty one the empty string; {"a", "b"} gives "a,b".
        return values != null ? TextUtils.join(",", values) : null;
    }

    private static String formatDate(Date date) {
        // A new formatter on each call uses the default locale and time zone, with month and day
        // zero-padded to two digits.
        return date != null ? new SimpleDateFormat("yyyy-MM-dd").format(date) : null;
    }

    /**
     * Hands a parsed array to a listener of a List.
     */
    private static <T> Response.Listener<T[]> asList(final Response.Listener<List<T>> listener) {
        return new Response.Listener<T[]>() {
            @Override
            public void onResponse(T[] response) {
                // Copied into an ArrayList because Arrays.asList alone gives a fixed-size list,
                // which would throw if the listener added or removed items.
                listener.onResponse(new ArrayList<>(Arrays.asList(response)));
            }
        };
    }

    /**
     * Hands a parsed data object to a listener of the whole answer. Only a successful answer
     * reaches a GsonRequest's listener.
     */
    private static <T> Response.Listener<T> asJsonObjectData(final Response.Listener<JsonObjectData<T>> listener) {
        return new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                // Only success and data are set; any other field of the envelope keeps its
                // default.
                JsonObjectData<T> data = new JsonObjectData<>();
                // Set to true because this listener runs only for a successful answer.
                data.success = true;
                data.data = response;
                listener.onResponse(data);
            }
        };
    }

    /**
     * Tells a Volley error listener of the request's APIError.
     */
    private static ErrorListener errorListener(final Response.ErrorListener errorListener) {
        return new ErrorListener() {
            @Override
            public void onErrorResponse(APIError error) {
                // The APIError is handed on as the VolleyError Volley's listener expects.
                errorListener.onErrorResponse(error);
            }
        };
    }

    private static Stock localStock(String stockId, boolean followed) {
        // Only the id and followed are set; every other field of the Stock keeps its default.
        Stock stock = new Stock();
        stock.id = stockId;
        stock.followed = followed;
        return stock;
    }

    private static Basket localBasket(String basketId, boolean followed) {
        // Only the id and followed are set, as in localStock.
        Basket basket = new Basket();
        basket.id = basketId;
        basket.followed = followed;
        return basket;
    }
}
