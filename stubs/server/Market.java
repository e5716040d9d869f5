// Stands in for the app's backend, its quotes: the stocks and indexes of stocks.txt, whose prices
// move by a deterministic random walk, one step per tick, and the minute and K-line charts,
// realtime logs, indexes, market info and comparisons derived from them.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static server.StubServer.map;
import static server.StubServer.obj;
import static server.StubServer.percent;
import static server.StubServer.round;

final class Market {
    static final long TICK_MS = 2000;
    static final long DAY_MS = 24 * 3600 * 1000L;
    /** Trading days of history before today. */
    static final int DAYS = 250;

    static final class Quote {
        String id, symbol, market, spelling, sector, name, indexKey;
        int lot;
        double prevClose, open, high, low, price, last, volume, turnover;
        /** Daily bars before today, aligned with Market.dayStarts: open, high, low, close, volume. */
        double[][] days = new double[DAYS][];
        /** Today by the minute: time, price, volume. */
        final List<double[]> minutes = new ArrayList<>();
        /** The latest trades, newest first: time, price, volume. */
        final Deque<String[]> rtLogs = new ArrayDeque<>();

        boolean isIndex() {
            return indexKey != null;
        }

        double changePercent() {
            return (price - prevClose) / prevClose;
        }

        /** Deterministic per stock: shares outstanding, P/E and P/B. */
        int hash() {
            return Math.abs(id.hashCode());
        }

        double sharesOut() {
            return 1e8 * (5 + hash() % 95);
        }

        double pe() {
            return 8 + hash() % 40;
        }
    }

    private final StubServer s;
    final Map<String, Quote> quotes = new LinkedHashMap<>();
    /** The start (local midnight) of each history day, oldest first; todayStart follows them. */
    final long[] dayStarts = new long[DAYS];
    long todayStart;
    private long ticks;

    Market(StubServer s) {
        this.s = s;
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        todayStart = day.getTimeInMillis();
        for (int i = DAYS - 1; i >= 0; i--) {
            do {
                day.add(Calendar.DAY_OF_MONTH, -1);
            } while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
            dayStarts[i] = day.getTimeInMillis();
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Market.class.getResourceAsStream("stocks.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.startsWith("#") && !line.isEmpty()) {
                    load(line.split("\t"));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One line of stocks.txt, with its history made up backwards from its price. */
    private void load(String[] f) {
        Quote q = new Quote();
        q.id = f[0];
        q.symbol = f[1];
        q.market = f[2];
        q.prevClose = Double.parseDouble(f[3]);
        q.lot = Integer.parseInt(f[4]);
        q.spelling = f[5];
        q.sector = f[6];
        q.name = f[7];
        q.indexKey = f.length > 8 ? f[8] : null;
        Random random = new Random(q.id.hashCode());
        double vol = q.isIndex() ? 0.008 : 0.012;
        double close = q.prevClose;
        for (int i = DAYS - 1; i >= 0; i--) {
            double open = close * (1 + random.nextGaussian() * vol / 2);
            double high = Math.max(open, close) * (1 + Math.abs(random.nextGaussian()) * vol / 2);
            double low = Math.min(open, close) * (1 - Math.abs(random.nextGaussian()) * vol / 2);
            q.days[i] = new double[]{round(open, 2), round(high, 2), round(low, 2), round(close, 2),
                    Math.round(q.sharesOut() * 0.005 * (0.5 + random.nextDouble()))};
            close = close / (1 + random.nextGaussian() * vol);
        }
        q.open = q.high = q.low = q.price = q.last = round(q.prevClose * (1 + random.nextGaussian() * 0.005), 2);
        // The day so far: an hour of minutes before the server started.
        long minute = Math.max(todayStart, System.currentTimeMillis() / 60000 * 60000 - 3600 * 1000L);
        for (; minute <= System.currentTimeMillis(); minute += 60000) {
            walk(q, random.nextGaussian() * (q.isIndex() ? 0.0007 : 0.0014), minute, 1 / 240.0);
        }
        quotes.put(q.id, q);
    }

    /**
     * Moves the quote by the relative step r at the time, within an A-share's daily limits, with
     * the part of a day's volume that the step stands for.
     */
    private void walk(Quote q, double r, long time, double partOfDay) {
        double price = q.price * (1 + r);
        if ("沪深".equals(q.market) && !q.isIndex()) {
            price = Math.max(q.prevClose * 0.9, Math.min(q.prevClose * 1.1, price));
        }
        q.last = q.price;
        q.price = round(price, 2);
        q.high = Math.max(q.high, q.price);
        q.low = Math.min(q.low, q.price);
        int lot = Math.max(1, q.lot);
        long shares = Math.max(lot, Math.round(q.days[DAYS - 1][4] * partOfDay * (0.5 + Math.abs(r) * 1000) / lot) * lot);
        q.volume += shares;
        q.turnover += shares * q.price;
        long minute = time / 60000 * 60000;
        if (q.minutes.isEmpty() || q.minutes.get(q.minutes.size() - 1)[0] != minute) {
            q.minutes.add(new double[]{minute, q.price, shares});
        } else {
            double[] point = q.minutes.get(q.minutes.size() - 1);
            point[1] = q.price;
            point[2] += shares;
        }
        q.rtLogs.addFirst(new String[]{new SimpleDateFormat("HH:mm:ss").format(new Date(time)),
                String.valueOf(q.price), String.valueOf(shares)});
        if (q.rtLogs.size() > 20) {
            q.rtLogs.removeLast();
        }
    }

    /** One tick: every quote takes a step, the same step for the same stock and tick count. */
    void step() {
        long now = System.currentTimeMillis();
        if (now >= todayStart + DAY_MS) {
            newDay(now);
        }
        ticks++;
        for (Quote q : quotes.values()) {
            walk(q, new Random(q.id.hashCode() * 1000003L + ticks).nextGaussian() * (q.isIndex() ? 0.0002 : 0.0004), now,
                    TICK_MS / (240 * 60000.0));
        }
    }

    /** Today becomes the last history day. */
    private void newDay(long now) {
        System.arraycopy(dayStarts, 1, dayStarts, 0, DAYS - 1);
        dayStarts[DAYS - 1] = todayStart;
        todayStart = now - (now - todayStart) % DAY_MS;
        for (Quote q : quotes.values()) {
            System.arraycopy(q.days, 1, q.days, 0, DAYS - 1);
            q.days[DAYS - 1] = new double[]{q.open, q.high, q.low, q.price, q.volume};
            q.prevClose = q.open = q.high = q.low = q.price;
            q.volume = q.turnover = 0;
            q.minutes.clear();
        }
    }

    Quote quote(String id) {
        Quote q = quotes.get(id);
        if (q == null) {
            throw Fail.notFound("股票 " + id);
        }
        return q;
    }

    /** The close of history day i (0 to DAYS - 1), or the price now for DAYS. */
    double closeAt(Quote q, int day) {
        return day >= DAYS ? q.price : q.days[day][3];
    }

    /** The history day that holds the time (DAYS for today, -1 before the history). */
    int dayOf(long time) {
        if (time >= todayStart) {
            return DAYS;
        }
        int day = -1;
        while (day + 1 < DAYS && dayStarts[day + 1] <= time) {
            day++;
        }
        return day;
    }

    long dayStart(int day) {
        return day >= DAYS ? todayStart : dayStarts[Math.max(0, day)];
    }

    /** The price at a past time, by the close of its day. */
    double priceAt(Quote q, long time) {
        return closeAt(q, Math.max(0, dayOf(time)));
    }

    /** The first index of the market: 沪深 上证指数, 港股 恒生指数, 美股 标普500. */
    Quote indexOf(String market) {
        for (Quote q : quotes.values()) {
            if (q.isIndex() && q.market.equals(market)) {
                return q;
            }
        }
        throw Fail.notFound("指数");
    }

    List<Quote> stocks() {
        List<Quote> stocks = new ArrayList<>();
        for (Quote q : quotes.values()) {
            if (!q.isIndex()) {
                stocks.add(q);
            }
        }
        return stocks;
    }

    /** The stocks that moved most today, up or down. */
    List<Quote> movers(int count) {
        List<Quote> stocks = stocks();
        stocks.sort(Comparator.comparingDouble((Quote q) -> Math.abs(q.changePercent())).reversed());
        return stocks.subList(0, Math.min(count, stocks.size()));
    }

    /**
     * JSON
     */

    /** A Stock with its quote, and, for a viewer, whether it is followed, reminded and held. */
    Map<String, Object> stock(Quote q, Users.User viewer) {
        double change = q.price - q.prevClose;
        Map<String, Object> json = obj("id", q.id, "name", q.name, "cn_name", q.name, "symbol", q.symbol,
                "market", q.market, "ch_spelling", q.spelling, "is_index", q.isIndex(), "listed_state", 1,
                "trading_status", "交易中", "trading_time", new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date()),
                "comments_count", s.messages.commentsOn("BaseStock", q.id).size(),
                "realtime_price", q.price, "change_percent", percent(q.changePercent()), "change_price", round(change, 2),
                "previous_close", q.prevClose, "open", q.open, "high", q.high, "low", q.low,
                "high52_weeks", extreme(q, true), "low52_weeks", extreme(q, false), "volume", q.volume,
                "turnover", round(q.turnover, 0), "amplitude", percent((q.high - q.low) / q.prevClose));
        if ("沪深".equals(q.market) && !q.isIndex()) {
            json.put("up_price", round(q.prevClose * 1.1, 2));
            json.put("down_price", round(q.prevClose * 0.9, 2));
        }
        if (!q.isIndex()) {
            json.putAll(obj("turnover_rate", percent(q.volume / q.sharesOut()), "volume_ratio", round(q.volume / average(q, 4, 5), 2),
                    "bid_ratio", percent(bidRatio(q)), "pe_ratio", q.pe(), "eps", round(q.prevClose / q.pe(), 2),
                    "dividend", round(q.prevClose / q.pe() * 0.3, 2), "market_capitalization", round(q.price * q.sharesOut(), 0),
                    "non_restricted_market_capitalization", round(q.price * q.sharesOut() * 0.8, 0),
                    "net_asset_rate", 1 + q.hash() % 5, "board_lot", q.lot, "offers", book(q, 1), "bids", book(q, -1)));
        }
        if (viewer != null) {
            json.put("followed", viewer.stocks.containsKey(q.id));
            json.put("exist_reminder", viewer.reminders.containsKey(q.id));
            json.put("positioned", s.trading.shares(viewer, q.id) > 0);
        }
        return json;
    }

    /** The stock page: the quote with fund flows, the viewer's positions and friends. */
    private Map<String, Object> detail(Quote q, Users.User viewer) {
        Map<String, Object> json = stock(q, viewer);
        List<Map<String, Object>> flows = new ArrayList<>();
        for (int day = DAYS - 5; day < DAYS; day++) {
            double[] bar = q.days[day];
            flows.add(obj("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(dayStarts[day])),
                    "value", round((bar[3] - bar[0]) / bar[0] * bar[4] * bar[3] * 0.1, 0)));
        }
        double in = 0.5 + q.changePercent() * 2;
        json.put("funds_flow", flows);
        json.put("flow_charts", new double[]{percent(in * 0.4), percent(in * 0.6), percent((1 - in) * 0.6), percent((1 - in) * 0.4)});
        if (viewer != null) {
            json.put("position", s.trading.positions(viewer, q.id));
            List<Map<String, Object>> following = new ArrayList<>();
            List<Map<String, Object>> holding = new ArrayList<>();
            for (Users.User friend : s.users.friends(viewer)) {
                if (friend.stocks.containsKey(q.id)) {
                    following.add(s.users.json(friend, viewer));
                }
                if (s.trading.shares(friend, q.id) > 0) {
                    holding.add(s.users.json(friend, viewer));
                }
            }
            json.put("stock_follow_friends", following);
            json.put("stock_position_friends", holding);
        }
        return json;
    }

    private double extreme(Quote q, boolean high) {
        double value = high ? q.high : q.low;
        for (int day = DAYS - 250; day < DAYS; day++) {
            value = high ? Math.max(value, q.days[day][1]) : Math.min(value, q.days[day][2]);
        }
        return value;
    }

    /** The mean daily volume of n days from the first, or today's when there is none. */
    private double average(Quote q, int n, int from) {
        double sum = 0;
        for (int day = DAYS - from; day < DAYS - from + n; day++) {
            sum += q.days[day][4];
        }
        return Math.max(1, sum / n);
    }

    /** Five levels of the order book above (1) or below (-1) the price: price, amount. */
    private double[][] book(Quote q, int side) {
        double[][] levels = new double[5][];
        for (int i = 0; i < 5; i++) {
            double tick = q.price >= 100 ? 0.1 : 0.01;
            levels[i] = new double[]{round(q.price + side * (i + (side > 0 ? 1 : 0)) * tick, 2),
                    q.lot * (1 + (q.hash() + i * (side > 0 ? 7 : 11) + ticks) % 40)};
        }
        return levels;
    }

    private double bidRatio(Quote q) {
        double bids = 0, offers = 0;
        for (int i = 0; i < 5; i++) {
            bids += book(q, -1)[i][1];
            offers += book(q, 1)[i][1];
        }
        return (bids - offers) / (bids + offers);
    }

    /** A tick as the quotes server pushes it; a mini tick has the price fields only. */
    Map<String, Object> tick(Quote q, boolean mini) {
        Map<String, Object> json = obj("stock_id", q.id, "realtime_price", q.price,
                "change_price", round(q.price - q.prevClose, 2), "change_percent", percent(q.changePercent()));
        if (!mini) {
            Map<String, Object> stock = stock(q, null);
            for (String key : new String[]{"open", "high", "low", "volume", "turnover", "turnover_rate", "amplitude",
                    "volume_ratio", "bid_ratio", "trading_status", "offers", "bids"}) {
                json.put(key, stock.get(key));
            }
        }
        return json;
    }

    Map<String, Object> index(Quote q) {
        return obj("id", q.id, "symbol", q.indexKey, "percent", percent(q.changePercent()),
                "change", round(q.price - q.prevClose, 2), "index", q.price,
                "trend", q.price > q.last ? "Increase" : q.price < q.last ? "Decrease" : "SameAsLast");
    }

    /** Daily bars: time, open, high, low, close, volume; today last. */
    private List<double[]> dailyBars(Quote q) {
        List<double[]> bars = new ArrayList<>();
        for (int day = 0; day < DAYS; day++) {
            double[] d = q.days[day];
            bars.add(new double[]{dayStarts[day], d[0], d[1], d[2], d[3], d[4]});
        }
        bars.add(new double[]{todayStart, q.open, q.high, q.low, q.price, q.volume});
        return bars;
    }

    /** Bars of the same key (per the date pattern) merged into one; each keeps its start time. */
    private static List<double[][]> group(List<double[]> bars, String pattern) {
        List<double[][]> groups = new ArrayList<>();
        String key = null;
        List<double[]> current = null;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        for (double[] bar : bars) {
            String k = format.format(new Date((long) bar[0]));
            if (!k.equals(key)) {
                if (current != null) {
                    groups.add(current.toArray(new double[0][]));
                }
                current = new ArrayList<>();
                key = k;
            }
            current.add(bar);
        }
        groups.add(current.toArray(new double[0][]));
        return groups;
    }

    private List<Map<String, Object>> kline(Quote q, String precision) {
        List<double[]> source;
        String pattern;
        switch (precision) {
            case "minute":
            case "hour":
                source = new ArrayList<>();
                for (double[] m : q.minutes) {
                    source.add(new double[]{m[0], m[1], m[1], m[1], m[1], m[2]});
                }
                pattern = "minute".equals(precision) ? "yyyyMMddHHmm" : "yyyyMMddHH";
                break;
            case "day":
                source = dailyBars(q);
                pattern = "yyyyMMdd";
                break;
            case "week":
                source = dailyBars(q);
                pattern = "YYYYww";
                break;
            case "month":
                source = dailyBars(q);
                pattern = "yyyyMM";
                break;
            default:
                throw new Fail(Fail.INVALID_VALUE, "precision 无效");
        }
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        List<Map<String, Object>> result = new ArrayList<>();
        List<Double> closes = new ArrayList<>();
        for (double[][] g : group(source, pattern)) {
            double high = g[0][2], low = g[0][3], volume = 0;
            for (double[] bar : g) {
                high = Math.max(high, bar[2]);
                low = Math.min(low, bar[3]);
                volume += bar[5];
            }
            double close = g[g.length - 1][4];
            closes.add(close);
            result.add(obj("date", (long) g[0][0], "open", g[0][1], "high", high, "low", low, "close", close,
                    "volume", (long) volume, "ma5", ma(closes, 5), "ma10", ma(closes, 10), "ma20", ma(closes, 20),
                    "ma30", ma(closes, 30), "start_date", date.format(new Date((long) g[0][0])),
                    "end_date", date.format(new Date((long) g[g.length - 1][0]))));
        }
        return result;
    }

    private static double ma(List<Double> closes, int n) {
        double sum = 0;
        int count = Math.min(n, closes.size());
        for (int i = closes.size() - count; i < closes.size(); i++) {
            sum += closes.get(i);
        }
        return round(sum / count, 2);
    }

    /** Today by the minute, and for 5 days the four days before in five-minute steps too. */
    private List<Map<String, Object>> minutes(Quote q, int days) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (int day = DAYS - days + 1; day < DAYS; day++) {
            double[] bar = q.days[day];
            Random random = new Random(q.id.hashCode() + dayStarts[day]);
            for (int i = 0; i <= 48; i++) {
                double price = bar[0] + (bar[3] - bar[0]) * i / 48 + random.nextGaussian() * (bar[1] - bar[2]) / 6;
                result.add(obj("timestamp", dayStarts[day] + (570 + i * 5) * 60000L,
                        "price", round(Math.max(bar[2], Math.min(bar[1], price)), 2), "volume", (long) (bar[4] / 49)));
            }
        }
        for (double[] m : q.minutes) {
            result.add(obj("timestamp", (long) m[0], "price", m[1], "volume", (long) m[2]));
        }
        return result;
    }

    private Map<String, Object> marketInfo(Quote q) {
        List<Quote> peers = new ArrayList<>();
        for (Quote other : stocks()) {
            if (other.market.equals(q.market) && other != q) {
                peers.add(other);
            }
        }
        peers.sort(Comparator.comparingDouble(Quote::changePercent).reversed());
        List<Map<String, Object>> rise = map(peers.subList(0, Math.min(5, peers.size())), this::related);
        List<Quote> falling = new ArrayList<>(peers);
        falling.sort(Comparator.comparingDouble(Quote::changePercent));
        List<Map<String, Object>> related = new ArrayList<>();
        for (Quote other : peers) {
            if (other.sector.equals(q.sector)) {
                related.add(related(other));
            }
        }
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        List<Map<String, Object>> announcements = new ArrayList<>();
        String[] titles = {"年度报告", "关于召开股东大会的通知", "第一季度报告", "半年度报告", "第三季度报告",
                "利润分配实施公告", "董事会决议公告"};
        for (int i = 0; i < titles.length; i++) {
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(dayStarts[DAYS - 1 - i * 20]));
            announcements.add(obj("id", q.id + "-" + (i + 1), "title", q.name + year + titles[i], "pub_date", day,
                    "category", "公告", "year", year, "info_publ_date", day, "info_title", q.name + ":" + year + titles[i]));
        }
        return obj("score", score(q), "com_intro", q.name + "（" + q.symbol + "）是" + q.market + "市场" + q.sector + "行业的上市公司。",
                "news", s.community.newsAbout(q.id), "announcements", announcements, "related_stocks", related,
                "desc_stocks", rise, "asc_stocks", map(falling.subList(0, Math.min(5, falling.size())), this::related),
                "score_values", new Object[]{
                        obj("index", round(100 - q.pe() * 2, 0), "label", "估值", "title", "市盈率 " + q.pe()),
                        obj("index", round(50 + q.changePercent() * 500, 0), "label", "动量", "title", "今日涨跌"),
                        obj("index", round(closeAt(q, DAYS) / closeAt(q, DAYS - 60) * 50, 0), "label", "趋势", "title", "三个月表现")});
    }

    private double score(Quote q) {
        return round(Math.max(0, Math.min(100, 60 + q.changePercent() * 300 + (40 - q.pe()) / 2)), 0);
    }

    private Map<String, Object> related(Quote q) {
        return obj("id", q.id, "com_name", q.name, "symbol", q.symbol, "name", q.name, "score", score(q),
                "change_percent", percent(q.changePercent()), "realtime_price", q.price);
    }

    /**
     * How the viewer's follow of the stock compares with every other follower's, by the return
     * since each follow (a non-follower counts as following at the last close): how many it
     * beats, of them how many followed earlier (passed), and how many later followers beat it.
     */
    private Map<String, Object> comparison(Quote q, Users.User viewer) {
        double[] mine = viewer != null && viewer.stocks.containsKey(q.id) ? viewer.stocks.get(q.id)
                : new double[]{todayStart, q.prevClose};
        int beaten = 0, passed = 0, passedBy = 0, others = 0;
        for (Users.User other : s.users.all.values()) {
            double[] theirs = other.stocks.get(q.id);
            if (theirs == null || other == viewer) {
                continue;
            }
            others++;
            if (theirs[1] > mine[1]) {
                beaten++;
                if (theirs[0] < mine[0]) {
                    passed++;
                }
            } else if (theirs[1] < mine[1] && theirs[0] > mine[0]) {
                passedBy++;
            }
        }
        int winning = others == 0 ? 100 : beaten * 100 / others;
        return obj("follow_compare", obj("winning", winning, "beyond", String.valueOf(beaten),
                "forward", String.valueOf(passed), "behind", String.valueOf(passedBy)));
    }

    /** The stock's and its market index's return since the start date, day by day. */
    private Map<String, Object> comparisonChart(Quote q, String startDate) {
        long start;
        try {
            start = startDate == null ? dayStarts[DAYS - 22] : new SimpleDateFormat("yyyy-MM-dd").parse(startDate).getTime();
        } catch (ParseException e) {
            throw new Fail(Fail.INVALID_VALUE, "start_date 无效");
        }
        Quote index = indexOf(q.market);
        int from = Math.max(0, dayOf(start));
        return obj("net_return_percent", returns(q, from), "index_percent", returns(index, from), "index_name", index.indexKey);
    }

    private List<Map<String, Object>> returns(Quote q, int from) {
        List<Map<String, Object>> points = new ArrayList<>();
        for (int day = from; day <= DAYS; day++) {
            points.add(obj("date", dayStart(day), "value", round(closeAt(q, day) / closeAt(q, from) - 1, 4)));
        }
        return points;
    }

    /**
     * Stocks (no indexes) whose code, symbol, name or spelling holds the keyword, of the markets
     * (a or cn for 沪深, hk, us).
     */
    List<Quote> search(String keyword, List<String> markets) {
        List<Quote> found = new ArrayList<>();
        String k = keyword == null ? "" : keyword.toLowerCase();
        for (Quote q : stocks()) {
            boolean market = markets.isEmpty() || markets.contains("all") || markets.contains(marketParam(q.market))
                    || "沪深".equals(q.market) && markets.contains("cn");
            if (market && (q.id.toLowerCase().contains(k) || q.symbol.toLowerCase().contains(k)
                    || q.name.toLowerCase().contains(k) || q.spelling.contains(k))) {
                found.add(q);
            }
        }
        return found;
    }

    /** The market parameter of the API (a, hk, us) for a market name. */
    static String marketParam(String market) {
        return "沪深".equals(market) ? "a" : "港股".equals(market) ? "hk" : "us";
    }

    void routes() {
        s.get("/stocks", q -> {
            List<Object> result = new ArrayList<>();
            for (String id : q.list("ids")) {
                if (quotes.containsKey(id)) {
                    result.add(stock(quotes.get(id), q.viewer()));
                }
            }
            return result;
        });
        s.get("/stocks/{symbol}", q -> detail(quote(q.need("symbol")), q.viewer()));
        s.get("/stocks/{symbol}/realtime", q -> stock(quote(q.need("symbol")), q.viewer()));
        s.get("/stocks/{symbol}/market_info", q -> marketInfo(quote(q.need("symbol"))));
        s.get("/stocks/{symbol}/minutes", q -> minutes(quote(q.need("symbol")), Math.max(1, Math.min(5, q.num("days", 1)))));
        s.get("/stocks/{symbol}/kline", q -> kline(quote(q.need("symbol")), q.need("precision")));
        s.get("/stocks/{symbol}/rt_logs", q -> new ArrayList<>(quote(q.need("symbol")).rtLogs));
        s.get("/stocks/{symbol}/comparisons", q -> new Object[]{comparison(quote(q.need("symbol")), q.viewer())});
        s.get("/stocks/{symbol}/comparison_chart", q -> comparisonChart(quote(q.need("symbol")), q.opt("start_date")));
        s.get("/indexes", q -> {
            List<Object> result = new ArrayList<>();
            for (Quote index : quotes.values()) {
                if (index.isIndex()) {
                    result.add(index(index));
                }
            }
            return result;
        });
        s.get("/search/stocks", q -> map(StubServer.page(search(q.opt("keyword"), q.list("markets")), q), x -> stock(x, q.viewer())));
        s.get("/search/stocks/precise", q -> {
            String keyword = q.need("keyword");
            for (Quote x : stocks()) {
                String value = "stock_name".equals(q.opt("field")) ? x.name : "symbol".equals(q.opt("field")) ? x.symbol : x.id;
                if (value.equalsIgnoreCase(keyword)) {
                    return stock(x, q.viewer());
                }
            }
            throw Fail.notFound("股票 " + keyword);
        });
    }
}
