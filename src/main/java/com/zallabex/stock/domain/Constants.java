package com.zallabex.stock.domain;

import com.zallabex.stock.network.HttpManager;

/**
 * Addresses of the web pages the app opens in WebActivity or shares. Each is on the H5 server
 * (HttpManager.URL.H5_BASE); a "%s" takes the id the caller formats in.
 */
public class Constants {
    /** 用户协议 */
    public static final String URL_ZALLABEX_EULA = HttpManager.URL.H5_BASE + "/pages/eula";
    /** 常见问题 */
    public static final String URL_ZALLABEX_FAQ = HttpManager.URL.H5_BASE + "/pages/faq";
    /** 购买理财的常见问题 */
    public static final String URL_COMMON_ISSUES = HttpManager.URL.H5_BASE + "/pages/common_issues";

    /** 股票详情（分享），%s 为股票 id */
    public static final String URL_STOCK_DETAIL = HttpManager.URL.H5_BASE + "/stocks/%s";
    /** 组合详情（分享），%s 为组合 id */
    public static final String URL_BASKET_DETAIL = HttpManager.URL.H5_BASE + "/baskets/%s";
    /** 组合说明全文，%s 为组合 id */
    public static final String URL_BASKET_DESCRIPTION_MORE = HttpManager.URL.H5_BASE + "/baskets/%s/description";

    /** 比赛 */
    public static final String URL_CONTEST = HttpManager.URL.H5_BASE + "/events/contest";
    /** 组合收益活动 */
    public static final String URL_BENEFIT = HttpManager.URL.H5_BASE + "/events/benefit";

    /** 账户与全部用户比较，%s 为账户 id */
    public static final String URL_COMPARE_ALL = HttpManager.URL.H5_BASE + "/accounts/%s/compare/all";
    /** 账户与好友比较，%s 为账户 id */
    public static final String URL_COMPARE_FRIENDS = HttpManager.URL.H5_BASE + "/accounts/%s/compare/friends";
    /** 投资分析，%s 为账户 id */
    public static final String URL_ACCOUNT_ANALYSIS = HttpManager.URL.H5_BASE + "/accounts/%s/analysis";

    /** 理财产品：安全保障 */
    public static final String URL_P2P_SAFETY = HttpManager.URL.H5_BASE + "/p2p/safety";
    /** 理财产品：投资记录，%s 为产品 id */
    public static final String URL_P2P_INVEST_RECORD = HttpManager.URL.H5_BASE + "/p2p/products/%s/records";
    /** 理财产品：玩法规则 */
    public static final String URL_P2P_PLAY_RULE = HttpManager.URL.H5_BASE + "/p2p/rules";
    /** 理财产品（分享），%s 为产品 id */
    public static final String URL_P2P_PRODUCT_SHARE = HttpManager.URL.H5_BASE + "/p2p/products/%s";
    /** 理财：每日收益说明 */
    public static final String URL_DAILY_PROFIT = HttpManager.URL.H5_BASE + "/p2p/daily_profit";
}
