// Stands in for the app's backend, its community content: baskets (portfolios of weighted
// stocks whose index and returns follow the quotes), their tags and adjust logs; stories (news,
// articles, topics and plates) with their stocks and baskets; discovery; search; and the H5 pages.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.map;
import static server.StubServer.obj;
import static server.StubServer.percent;
import static server.StubServer.round;

/**
 * Keeps baskets, tag names and stories in insertion-ordered maps, fills them in seed() and answers
 * the community GET paths that routes() registers on the shared StubServer. A basket's value comes
 * from its segments: adjust() prices the basket on the adjustment day, turns each weight into
 * units at that moment's price and keeps the rest as cash, so nav() for a day is that cash plus
 * units times closes under the latest segment begun before the day ended. Index, returns and
 * contest rank derive from nav() over s.market's quotes. seed() picks authors by their position in
 * s.users.all, so the users must be in place before it runs.
 */
final class Community {
    private static final String[] COLORS = {"#e5472e", "#385dae", "#f5a623", "#7ed321", "#9013fe", "#50e3c2"};
    /** The fixed H5 pages the app links to (Constants, MeFragment): path, title, text. */
    private static final String[][] PAGES = {
            {"/pages/eula", "用户使用协议", "注册或使用本应用即表示您同意本协议：账号仅限本人使用，行情与观点仅供参考，不构成投资建议。"},
            {"/pages/faq", "常见问题", "忘记密码可在登录页点击“忘记密码”，用注册手机号收取验证码后重设。"},
            {"/pages/common_issues", "购买理财的常见问题", "申购当日计息，到期后本金与收益自动返还至绑定的银行卡。"},
            {"/events/contest", "比赛", "用模拟账户参赛，按比赛期间的收益率排名。"},
            {"/events/benefit", "组合收益活动", "创建组合并保持正收益，即可参与收益排名。"},
            {"/events/shipan/", "我的比赛", "您参加的实盘比赛及其排名。"},
            {"/p2p/safety", "安全保障", "资金由银行存管，专款专用。"},
            {"/p2p/rules", "玩法规则", "按申购金额和期限计算收益，到期自动赎回。"},
            {"/p2p/daily_profit", "每日收益说明", "每日收益 = 持有金额 × 年化收益率 ÷ 365。"}};

    /** The holdings of a basket from a time on: weights, and the units they bought then. */
    static final class Segment {
        long from;
        Map<String, Double> weights = new LinkedHashMap<>();
        Map<String, Double> units = new LinkedHashMap<>();
        double cash;
    }

    static final class Basket {
        String id, title, market, authorId, description;
        List<String> tags;
        /** 3 for a contest basket (shown with its live-trading data), 0 otherwise. */
        int contest;
        long createdAt, modifiedAt;
        /** Oldest first; each adjustment starts one. */
        final List<Segment> segments = new ArrayList<>();
    }

    /** A news item, article, topic or plate: kind is its type in the API's paths. */
    static final class Story {
        String id, kind, title, content, source, category, authorId;
        long createdAt;
        List<String> stocks = new ArrayList<>(), baskets = new ArrayList<>();
    }

    private final StubServer s;
    final Map<String, Basket> baskets = new LinkedHashMap<>();
    final Map<String, String> tags = new LinkedHashMap<>();
    final Map<String, Story> stories = new LinkedHashMap<>();

    Community(StubServer s) {
        this.s = s;
    }

    Basket basket(String id) {
        Basket basket = baskets.get(id);
        if (basket == null) {
            throw Fail.notFound("组合 " + id);
        }
        return basket;
    }

    Story story(String id) {
        Story story = stories.get(id);
        if (story == null) {
            throw Fail.notFound("内容 " + id);
        }
        return story;
    }

    /** The story at /topics/{type}/{id}: its kind is the type (a plate is a topic too). */
    private Story story(String type, String id) {
        Story story = story(id);
        if (!story.kind.equals(type) && !("topic".equals(type) && "plate".equals(story.kind))) {
            throw Fail.notFound("内容 " + id);
        }
        return story;
    }

    List<Basket> basketsBy(Users.User user) {
        List<Basket> result = new ArrayList<>();
        for (Basket basket : baskets.values()) {
            if (basket.authorId.equals(user.id)) {
                result.add(basket);
            }
        }
        return result;
    }

    int followers(Basket basket) {
        int count = 0;
        for (Users.User user : s.users.all.values()) {
            count += user.baskets.containsKey(basket.id) ? 1 : 0;
        }
        return count;
    }

    /**
     * Basket values
     */

    /** Holdings from the time: the value then is spread by the weights, the rest is cash. */
    private void adjust(Basket basket, long time, Object... weights) {
        double nav = basket.segments.isEmpty() ? 1 : nav(basket, s.market.dayOf(time));
        Segment segment = new Segment();
        segment.from = time;
        segment.cash = nav;
        for (int i = 0; i < weights.length; i += 2) {
            String id = (String) weights[i];
            double weight = (Double) weights[i + 1];
            segment.weights.put(id, weight);
            segment.units.put(id, weight * nav / s.market.priceAt(s.market.quote(id), time));
            segment.cash -= weight * nav;
        }
        basket.segments.add(segment);
        basket.modifiedAt = time;
    }

    /** The value of a unit basket at the close of a day (Market.DAYS is now); 1 before it began. */
    double nav(Basket basket, int day) {
        Segment current = null;
        for (Segment segment : basket.segments) {
            if (segment.from < s.market.dayStart(day) + Market.DAY_MS) {
                current = segment;
            }
        }
        if (current == null) {
            return 1;
        }
        double value = current.cash;
        for (Map.Entry<String, Double> unit : current.units.entrySet()) {
            value += unit.getValue() * s.market.closeAt(s.market.quote(unit.getKey()), day);
        }
        return value;
    }

    double index(Basket basket) {
        return round(1000 * nav(basket, Market.DAYS), 2);
    }

    double dayReturn(Basket basket) {
        return nav(basket, Market.DAYS) / nav(basket, Market.DAYS - 1) - 1;
    }

    /** The return over the last days, or null when the basket is younger. */
    private Double returnOver(Basket basket, int days) {
        if (basket.createdAt > s.market.dayStart(Market.DAYS - days)) {
            return null;
        }
        return percent(nav(basket, Market.DAYS) / nav(basket, Market.DAYS - days) - 1);
    }

    private Segment last(Basket basket) {
        return basket.segments.get(basket.segments.size() - 1);
    }

    private static String action(Double from, Double to) {
        return from == null ? "New" : to == null ? "Delete" : to > from ? "Increase" : to < from ? "Decrease" : "UnChanged";
    }

    private static String actionName(String action) {
        switch (action) {
            case "New":
                return "新建";
            case "Delete":
                return "清仓";
            case "Increase":
                return "加仓";
            case "Decrease":
                return "减仓";
            default:
                return "不变";
        }
    }

    /** The changes a segment made to the one before: stock, weight from, weight to, action. */
    private List<Object[]> changes(Basket basket, int index) {
        Map<String, Double> before = index == 0 ? new LinkedHashMap<String, Double>() : basket.segments.get(index - 1).weights;
        Map<String, Double> after = basket.segments.get(index).weights;
        List<Object[]> changes = new ArrayList<>();
        for (String id : after.keySet()) {
            changes.add(new Object[]{id, before.get(id), after.get(id), action(before.get(id), after.get(id))});
        }
        for (String id : before.keySet()) {
            if (!after.containsKey(id)) {
                changes.add(new Object[]{id, before.get(id), null, "Delete"});
            }
        }
        return changes;
    }

    private Map<String, Double> sectors(Basket basket) {
        Map<String, Double> sectors = new LinkedHashMap<>();
        for (Map.Entry<String, Double> weight : last(basket).weights.entrySet()) {
            sectors.merge(s.market.quote(weight.getKey()).sector, weight.getValue(), Double::sum);
        }
        return sectors;
    }

    /**
     * JSON
     */

    Map<String, Object> basketJson(Basket basket, Users.User viewer) {
        Object[] change = null;
        for (Object[] c : changes(basket, basket.segments.size() - 1)) {
            if (change == null && !"UnChanged".equals(c[3])) {
                change = c;
            }
        }
        List<Object> positions = new ArrayList<>();
        for (Map.Entry<String, Double> sector : sectors(basket).entrySet()) {
            positions.add(obj("name", sector.getKey(), "scale", round(sector.getValue(), 4)));
        }
        List<Messages.Comment> comments = s.messages.commentsOn("Basket", basket.id);
        return obj("id", basket.id, "market", basket.market, "title", basket.title,
                "created_at", new Date(basket.createdAt), "modified_at", new Date(basket.modifiedAt),
                "author", s.users.json(s.users.user(basket.authorId), viewer), "description", basket.description,
                "change_percent", percent(dayReturn(basket)), "followed", viewer != null && viewer.baskets.containsKey(basket.id),
                "follows_count", followers(basket), "comments_count", comments.size(), "likes_count", 0,
                "return_from_start_on", percent(nav(basket, Market.DAYS) - 1), "one_day_return", percent(dayReturn(basket)),
                "one_month_return", returnOver(basket, 22), "three_month_return", returnOver(basket, 66),
                "one_year_return", returnOver(basket, Market.DAYS - 1),
                "tags", map(basket.tags, id -> obj("id", id, "name", tags.get(id))),
                "comments", map(comments.subList(0, Math.min(3, comments.size())), c -> s.messages.commentJson(c, viewer)),
                "last_ajustment_time", new Date(last(basket).from),
                "ajustment_info_zh", change == null ? null : actionName((String) change[3]) + " " + s.market.quote((String) change[0]).name,
                "ajustment_info_action", change == null ? null : change[3],
                "position_scale", positions, "contest", basket.contest, "realtime_index", (int) index(basket),
                "shipan_data", basket.contest == 0 ? null : obj("victory", percent(s.trading.winRate(s.users.user(basket.authorId))),
                        "total_percent", percent(nav(basket, Market.DAYS) - 1), "change_percent", percent(dayReturn(basket)),
                        "total_property", round(1000000 * nav(basket, Market.DAYS), 2), "position_percent",
                        percent(last(basket).weights.values().stream().mapToDouble(Double::doubleValue).sum()),
                        "rank_change", 0, "adjust_count", basket.segments.size() - 1, "status", "比赛中", "now_rank", contestRank(basket)));
    }

    /** The place of a contest basket among the contest baskets, by total return. */
    private int contestRank(Basket basket) {
        int rank = 1;
        for (Basket other : baskets.values()) {
            rank += other.contest != 0 && nav(other, Market.DAYS) > nav(basket, Market.DAYS) ? 1 : 0;
        }
        return rank;
    }

    /** A basket as a row of a follow list (a Stock with is_basket). */
    Map<String, Object> basketRow(Basket basket, boolean followed) {
        return obj("id", basket.id, "is_basket", true, "title", basket.title, "market", basket.market,
                "realtime_index", index(basket), "change_percent", percent(dayReturn(basket)), "followed", followed);
    }

    private List<Map<String, Object>> basketStocks(Basket basket, Users.User viewer) {
        Map<String, Double> before = basket.segments.size() < 2 ? new LinkedHashMap<String, Double>()
                : basket.segments.get(basket.segments.size() - 2).weights;
        List<Map<String, Object>> sections = new ArrayList<>();
        int color = 0;
        for (Map.Entry<String, Double> sector : sectors(basket).entrySet()) {
            List<Object> stocks = new ArrayList<>();
            for (Map.Entry<String, Double> weight : last(basket).weights.entrySet()) {
                Market.Quote quote = s.market.quote(weight.getKey());
                if (quote.sector.equals(sector.getKey())) {
                    Map<String, Object> stock = s.market.stock(quote, viewer);
                    stock.put("weight", weight.getValue());
                    stock.put("single_position", percent(weight.getValue()));
                    stock.put("action", basket.segments.size() < 2 ? "UnChanged" : action(before.get(quote.id), weight.getValue()));
                    stocks.add(stock);
                }
            }
            sections.add(obj("sector_name", sector.getKey(), "sector_scale", percent(sector.getValue()),
                    "sector_color", COLORS[color++ % COLORS.length], "stocks", stocks));
        }
        return sections;
    }

    private List<Map<String, Object>> adjustLogs(Basket basket) {
        List<Map<String, Object>> logs = new ArrayList<>();
        for (int i = basket.segments.size() - 1; i >= 0; i--) {
            long time = basket.segments.get(i).from;
            List<Object> entries = new ArrayList<>();
            for (Object[] c : changes(basket, i)) {
                Market.Quote quote = s.market.quote((String) c[0]);
                entries.add(obj("stock_id", quote.id, "stock_name", quote.name, "weight_from", c[1] == null ? 0.0 : c[1],
                        "weight_to", c[2] == null ? 0.0 : c[2], "stock_price", s.market.priceAt(quote, time),
                        "action_desc", actionName((String) c[3]), "action", c[3]));
            }
            logs.add(obj("created_at", new Date(time), "basket_adjust_logs", entries, "state", "0"));
        }
        return logs;
    }

    /** The basket's index and its market index, day by day from its start. */
    private Map<String, Object> returns(Basket basket) {
        Market.Quote index = s.market.indexOf(basket.market);
        List<double[]> market = new ArrayList<>();
        List<double[]> values = new ArrayList<>();
        for (int day = Math.max(0, s.market.dayOf(basket.createdAt)); day <= Market.DAYS; day++) {
            market.add(new double[]{s.market.dayStart(day), s.market.closeAt(index, day)});
            values.add(new double[]{s.market.dayStart(day), round(1000 * nav(basket, day), 2)});
        }
        return obj("market_name", index.name, "market_data", market, "basket", values);
    }

    private Map<String, Object> storyItem(Story story) {
        return obj("id", story.id, "type", story.kind, "name", story.title, "url", url(story), "source", story.source,
                "category", story.category);
    }

    String url(Story story) {
        return s.h5Base() + "/" + story.kind + "/" + story.id;
    }

    /** The news about a stock, as its page lists them. */
    List<Map<String, Object>> newsAbout(String stockId) {
        List<Map<String, Object>> news = new ArrayList<>();
        for (Story story : stories.values()) {
            if ("news".equals(story.kind) && story.stocks.contains(stockId)) {
                Date date = new Date(story.createdAt);
                news.add(obj("id", story.id, "title", story.title, "url", url(story), "views", 100 + story.content.length(),
                        "body", story.content, "source", story.source, "author", story.source, "pub_date", date,
                        "updated_at", date, "created_at", date, "time", new SimpleDateFormat("MM-dd HH:mm").format(date),
                        "symbols", map(story.stocks, id -> s.market.quote(id).symbol)));
            }
        }
        return news;
    }

    /** An H5 page: a fixed page by its path, a story by its id, otherwise a page naming the path. */
    String page(String path) {
        for (String[] page : PAGES) {
            if (page[0].equals(path)) {
                return html(page[1], page[2]);
            }
        }
        String[] parts = path.split("/");
        Story story = parts.length > 0 ? stories.get(parts[parts.length - 1]) : null;
        return html(story != null ? story.title : "页面", story != null ? story.content : path);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>";
    }

    private List<Basket> searchBaskets(Req q) {
        String keyword = q.opt("keyword");
        String market = q.opt("market");
        List<Basket> found = new ArrayList<>();
        for (Basket basket : baskets.values()) {
            boolean matches = (keyword == null || basket.title.contains(keyword) || basket.description.contains(keyword))
                    && (q.opt("tag_id") == null || basket.tags.contains(q.opt("tag_id")))
                    && (market == null || "all".equals(market) || market.equals(Market.marketParam(basket.market)));
            if (matches) {
                found.add(basket);
            }
        }
        String orderBy = q.opt("order_by") == null ? "total_return" : q.opt("order_by");
        Comparator<Basket> order;
        switch (orderBy) {
            case "1d_return":
                order = Comparator.comparingDouble(this::dayReturn);
                break;
            case "1m_return":
            case "1y_return":
            case "bullish":
                int days = "1y_return".equals(orderBy) ? Market.DAYS - 1 : 22;
                order = Comparator.comparingDouble(b -> returnOver(b, days) == null ? -1 : returnOver(b, days));
                break;
            case "start_date":
                order = Comparator.comparingLong(b -> b.createdAt);
                break;
            case "hot":
                order = Comparator.comparingInt(this::followers);
                break;
            case "modified_at":
            case "adjustment_at":
                order = Comparator.comparingLong(b -> last(b).from);
                break;
            default:
                order = Comparator.comparingDouble(b -> nav(b, Market.DAYS));
        }
        found.sort(order.reversed());
        return found;
    }

    private Map<String, Object> topicInfos(Story story, Users.User viewer) {
        return obj("baskets", map(story.baskets, id -> basketJson(basket(id), viewer)),
                "stocks", map(story.stocks, id -> s.market.stock(s.market.quote(id), viewer)),
                "infos", obj("is_favorite", s.messages.favorite(viewer, story.id) != null,
                        "comments_count", s.messages.commentsOn(Messages.commentType(story.kind), story.id).size(),
                        "stocks_count", story.stocks.size(), "baskets_count", story.baskets.size()));
    }

    /** The authors of baskets, best total return first. */
    private List<Map<String, Object>> aces(Users.User viewer) {
        List<Basket> best = new ArrayList<>(baskets.values());
        best.sort(Comparator.comparingDouble((Basket b) -> nav(b, Market.DAYS)).reversed());
        List<Map<String, Object>> aces = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Basket basket : best) {
            Users.User author = s.users.user(basket.authorId);
            if (!seen.contains(author.id)) {
                seen.add(author.id);
                aces.add(obj("avator", author.avatar, "user_id", author.id, "username", author.username,
                        "win_rate", percent(s.trading.winRate(author)), "return_value", percent(nav(basket, Market.DAYS) - 1),
                        "contest", false, "last_order_detail", s.trading.lastFill(author), "basket_id", basket.id,
                        "value_type", "total", "tag", author.headline));
            }
        }
        return aces;
    }

    private Map<String, Object> discoverTag(String id) {
        int count = 0;
        for (Basket basket : baskets.values()) {
            count += basket.tags.contains(id) ? 1 : 0;
        }
        return obj("id", id, "name", tags.get(id), "taggings_count", count, "sort", Integer.parseInt(id),
                "hot", count > 0, "state", 1);
    }

    private Map<String, Object> discover(Users.User viewer) {
        List<Map<String, Object>> featured = new ArrayList<>();
        for (Basket basket : baskets.values()) {
            featured.add(obj("id", basket.id, "basket_id", basket.id, "title", basket.title, "reason", basket.description,
                    "one_day_return", percent(dayReturn(basket)), "market", basket.market,
                    "tags", map(basket.tags, this::discoverTag), "contest", basket.contest, "value_type", "day"));
        }
        List<Map<String, Object>> news = new ArrayList<>();
        for (Story story : stories.values()) {
            if ("news".equals(story.kind) || "article".equals(story.kind)) {
                news.add(obj("tag", new String[]{story.category}, "title", story.title, "id", story.id,
                        "modified_at", new Date(story.createdAt)));
            }
        }
        return obj("aces", aces(viewer), "featured_baskets", featured, "notification_count", s.messages.unread(viewer, null),
                "news", news, "updateTime", System.currentTimeMillis(), "banners", banners());
    }

    /** The articles as H5 pages, then the basket of the best total return, each with its author's picture. */
    private List<Map<String, Object>> banners() {
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Story story : stories.values()) {
            if ("article".equals(story.kind)) {
                banners.add(obj("type", "H5", "link", url(story), "url", s.users.avatar(s.users.user(story.authorId))));
            }
        }
        Basket best = Collections.max(baskets.values(), Comparator.comparingDouble((Basket b) -> nav(b, Market.DAYS)));
        banners.add(obj("type", "BASKET", "link", best.id, "url", s.users.avatar(s.users.user(best.authorId))));
        return banners;
    }

    private Map<String, Object> discoverRealtime(Users.User viewer) {
        List<Market.Quote> rising = s.market.stocks();
        rising.sort(Comparator.comparingDouble(Market.Quote::changePercent).reversed());
        List<Market.Quote> falling = new ArrayList<>(rising);
        Collections.reverse(falling);
        List<Map<String, Object>> panels = new ArrayList<>();
        List<Map<String, Object>> aces = aces(viewer);
        if (!aces.isEmpty()) {
            Map<String, Object> ace = aces.get(0);
            panels.add(obj("type", 1, "user_id", ace.get("user_id"), "username", ace.get("username"), "avatar", ace.get("avator"),
                    "basket_id", ace.get("basket_id"), "basket_title", basket((String) ace.get("basket_id")).title,
                    "total_profit", ace.get("return_value"), "contest", 0));
        }
        Market.Quote top = rising.get(0);
        panels.add(obj("type", 2, "stock_id", top.id, "stock_name", top.name, "symbol", top.symbol,
                "realtime_price", top.price, "change_percent", percent(top.changePercent()), "contest", 0));
        List<Basket> best = new ArrayList<>(baskets.values());
        best.sort(Comparator.comparingDouble(this::dayReturn).reversed());
        Basket basket = best.get(0);
        panels.add(obj("type", 3, "basket_id", basket.id, "title", basket.title, "basket_title", basket.title,
                "user_id", basket.authorId, "username", s.users.user(basket.authorId).username,
                "one_month_return", returnOver(basket, 22) == null ? 0.0 : returnOver(basket, 22), "contest", 0));
        return obj("notification_count", s.messages.unread(viewer, null), "panels", panels, "hots", new Object[]{
                obj("title", "今日领涨", "stocks", map(rising.subList(0, 3), x -> s.market.stock(x, viewer))),
                obj("title", "今日领跌", "stocks", map(falling.subList(0, 3), x -> s.market.stock(x, viewer)))});
    }

    private Basket basket(String title, String market, int author, String tag, String description, int daysAgo, Object... weights) {
        Basket basket = new Basket();
        basket.id = s.newId();
        basket.title = title;
        basket.market = market;
        basket.authorId = new ArrayList<>(s.users.all.values()).get(author).id;
        basket.tags = Arrays.asList(tag);
        basket.description = description;
        basket.createdAt = s.market.dayStart(Market.DAYS - daysAgo) + 10 * 3600 * 1000L;
        adjust(basket, basket.createdAt, weights);
        baskets.put(basket.id, basket);
        s.messages.act(s.users.user(basket.authorId), "basket_create", "创建了组合 " + title, "basket", basket.id).createdAt = basket.createdAt;
        return basket;
    }

    private Story story(String kind, String title, String content, String source, String category, String... stocks) {
        Story story = new Story();
        story.id = s.newId();
        story.kind = kind;
        story.title = title;
        story.content = content;
        story.source = source;
        story.category = category;
        story.createdAt = System.currentTimeMillis() - stories.size() * 5 * 3600 * 1000L;
        story.stocks = Arrays.asList(stocks);
        stories.put(story.id, story);
        return story;
    }

    void seed() {
        String[] names = {"消费", "新能源", "科技", "金融", "医药"};
        for (int i = 0; i < names.length; i++) {
            tags.put(String.valueOf(i + 1), names[i]);
        }
        basket("白酒龙头", "沪深", 0, "1", "重仓高端白酒，长期持有。", 200, "600519", 0.5, "000858", 0.4);
        Basket liquor = baskets.values().iterator().next();
        adjust(liquor, s.market.dayStart(Market.DAYS - 30) + 10 * 3600 * 1000L, "600519", 0.6, "000858", 0.3, "601318", 0.1);
        basket("新能源先锋", "沪深", 1, "2", "电池与整车双龙头。", 120, "300750", 0.5, "002594", 0.5);
        Basket energy = new ArrayList<>(baskets.values()).get(1);
        adjust(energy, s.market.dayStart(Market.DAYS - 10) + 10 * 3600 * 1000L, "300750", 0.4, "002594", 0.4);
        basket("港股互联网", "港股", 0, "3", "港股互联网平台。", 90, "00700", 0.6, "09988", 0.4);
        basket("美股科技", "美股", 2, "3", "美股科技龙头组合。", 180, "AAPL", 0.3, "MSFT", 0.3, "TSLA", 0.2, "BIDU", 0.1, "JD", 0.1);
        basket("银行稳健", "沪深", 0, "4", "银行与保险，稳健收息。", 150, "600000", 0.4, "601318", 0.3, "000001", 0.3);
        basket("港股高息实盘赛", "港股", 0, "4", "参赛组合：港股高股息。", 60, "00005", 0.5, "00941", 0.4).contest = 3;
        story("news", "贵州茅台发布年度报告，营收稳步增长", "贵州茅台公布年度报告，营业收入与净利润均实现稳步增长。", "财经快讯", "公司", "600519");
        story("news", "新能源车销量创新高", "本月新能源车销量再创新高，动力电池需求旺盛。", "财经快讯", "行业", "300750", "002594", "TSLA");
        story("news", "美股科技股普涨", "隔夜美股科技股普遍上涨，纳斯达克指数收涨。", "环球市场", "美股", "AAPL", "MSFT");
        Story article = story("article", "价值投资的三个原则", "买好公司，等好价格，长期持有。", "价值投资老王", "投资心得", "600519", "000858");
        article.authorId = liquor.authorId;
        article.baskets = Arrays.asList(liquor.id);
        Story topic = story("topic", "新能源车", "新能源车产业链的投资机会。", "话题", "话题", "300750", "002594", "01211", "TSLA");
        topic.baskets = Arrays.asList(energy.id);
        Story plate = story("plate", "白酒", "白酒板块。", "板块", "板块", "600519", "000858");
        plate.baskets = Arrays.asList(liquor.id);
        s.messages.act(null, "filter", "今日异动股", "filter", null);
        for (Story story : stories.values()) {
            if (!"plate".equals(story.kind)) {
                s.messages.act(story.authorId == null ? null : s.users.user(story.authorId), story.kind, story.title, story.kind, story.id);
            }
        }
        // Older news of 贵州茅台, past the six that its details list, for the details' 更多 page.
        for (String title : new String[]{"一季度业绩预告", "直营渠道占比提升", "召开年度股东大会", "公布年度分红方案", "新品上市", "获北向资金增持"}) {
            story("news", "贵州茅台" + title, "贵州茅台" + title + "。", "财经快讯", "公司", "600519");
        }
    }

    void routes() {
        s.get("/baskets/{id}", q -> basketJson(basket(q.need("id")), q.viewer()));
        s.get("/baskets/{id}/stocks", q -> basketStocks(basket(q.need("id")), q.viewer()));
        s.get("/baskets/{id}/returns", q -> returns(basket(q.need("id"))));
        s.get("/baskets/{id}/adjust_logs", q -> StubServer.page(adjustLogs(basket(q.need("id"))), q));
        s.get("/users/{id}/baskets", q -> map(StubServer.page(basketsBy(s.users.user(q.need("id"))), q), b -> basketJson(b, q.viewer())));
        s.get("/tags", q -> StubServer.page(map(new ArrayList<>(tags.keySet()), id -> obj("id", id, "name", tags.get(id))), q));
        s.get("/search/baskets", q -> map(StubServer.page(searchBaskets(q), q), b -> basketJson(b, q.viewer())));
        s.get("/search", q -> {
            String keyword = q.need("keyword");
            List<Object> users = new ArrayList<>();
            for (Users.User user : s.users.all.values()) {
                if (user.username.contains(keyword) && users.size() < 5) {
                    users.add(s.users.json(user, q.viewer()));
                }
            }
            List<Object> found = new ArrayList<>();
            for (Basket basket : baskets.values()) {
                if (basket.title.contains(keyword) && found.size() < 5) {
                    found.add(basketJson(basket, q.viewer()));
                }
            }
            List<Market.Quote> stocks = s.market.search(keyword, new ArrayList<String>());
            return obj("stocks", map(stocks.subList(0, Math.min(5, stocks.size())), x -> s.market.stock(x, q.viewer())),
                    "users", users, "baskets", found);
        });
        s.get("/topics/{type}/{id}", q -> topicInfos(story(q.need("type"), q.need("id")), q.viewer()));
        s.get("/topics/{type}/{id}/baskets", q -> topicInfos(story(q.need("type"), q.need("id")), q.viewer()).get("baskets"));
        s.get("/topics/{type}/{id}/stocks", q -> topicInfos(story(q.need("type"), q.need("id")), q.viewer()).get("stocks"));
        s.get("/discover", q -> discover(q.viewer()));
        s.get("/discover/realtime", q -> discoverRealtime(q.viewer()));
        s.get("/discover/baskets", q -> {
            List<Object> hot = new ArrayList<>();
            for (String id : tags.keySet()) {
                if ((Boolean) discoverTag(id).get("hot")) {
                    hot.add(obj("id", id, "name", tags.get(id)));
                }
            }
            return obj("notification_count", s.messages.unread(q.viewer(), null), "hot_tags", hot, "banners", banners());
        });
    }

    Map<String, Object> item(String kind, String id, Users.User viewer) {
        switch (kind) {
            case "stock":
                Market.Quote quote = s.market.quote(id);
                return obj("id", id, "type", "stock", "name", quote.name, "symbol", quote.symbol, "realtime_price", quote.price,
                        "change_percent", percent(quote.changePercent()), "listed_state", 1,
                        "followed", viewer != null && viewer.stocks.containsKey(id),
                        "stock_name", quote.name, "stock_symbol", quote.symbol, "stock_id", id);
            case "basket":
                Basket basket = basket(id);
                return obj("id", id, "type", "basket", "name", basket.title, "total_return", percent(nav(basket, Market.DAYS) - 1),
                        "change_percent", percent(dayReturn(basket)), "main_value", index(basket),
                        "followed", viewer != null && viewer.baskets.containsKey(id));
            case "user":
                return obj("id", id, "type", "user", "name", s.users.user(id).username);
            default:
                return storyItem(story(id));
        }
    }
}
