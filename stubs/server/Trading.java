// Stands in for the app's backend, its trading: brokers, simulated (analog) and bound broker
// accounts (bound, under review or to be bound again, each with its broker login session), orders
// that fill into positions as the quotes reach them, profit and loss, net worth charts,
// comparisons with the market and risk evaluation, all replayed from the filled orders.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.before;
import static server.StubServer.map;
import static server.StubServer.obj;
import static server.StubServer.percent;
import static server.StubServer.round;

final class Trading {
    private static final long SESSION_MS = 30 * 60 * 1000L;
    private static final String[] COLORS = {"#e5472e", "#385dae", "#f5a623", "#7ed321", "#9013fe", "#50e3c2"};

    static final class Broker {
        final String id, name, cname;
        final String[] markets;
        final boolean analog;

        Broker(String id, String name, String cname, boolean analog, String... markets) {
            this.id = id;
            this.name = name;
            this.cname = cname;
            this.analog = analog;
            this.markets = markets;
        }
    }

    static final class Order {
        String id, stockId, side, orderType, status = "confirmed";
        double price, fillPrice, commission;
        long amount, createdAt, updatedAt, filledAt;
    }

    static final class Account {
        String id, userId, brokerNo, password;
        Broker broker;
        /** 1 bound, 0 under the broker's review, 9 to be bound again. */
        int status = 1;
        /** Until when the broker login lasts; an analog account needs none. */
        long sessionUntil;
        double initialCash, cash, frozenCash;
        long createdAt = System.currentTimeMillis();
        /** Stock to {shares, total cost, shares frozen by sell orders}. */
        final Map<String, double[]> holdings = new LinkedHashMap<>();
        /** Newest first. */
        final List<Order> orders = new ArrayList<>();

        String market() {
            return broker.markets[0];
        }
    }

    private final StubServer s;
    private final Map<String, Broker> brokers = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();

    Trading(StubServer s) {
        this.s = s;
        for (Broker broker : new Broker[]{
                new Broker("1", "citics", "中信证券", false, "沪深"),
                new Broker("2", "unicorn", "环球证券", false, "港股", "美股"),
                new Broker("11", "analog_cn", "A股模拟", true, "沪深"),
                new Broker("12", "analog_hk", "港股模拟", true, "港股"),
                new Broker("13", "analog_us", "美股模拟", true, "美股")}) {
            brokers.put(broker.id, broker);
        }
    }

    private static String cashUnit(String market) {
        return "沪深".equals(market) ? "¥" : "港股".equals(market) ? "HK$" : "$";
    }

    /** Yuan per unit of the market's currency. */
    private static double rate(String market) {
        return "沪深".equals(market) ? 1 : "港股".equals(market) ? 0.92 : 7.2;
    }

    List<Account> accountsOf(Users.User user) {
        List<Account> result = new ArrayList<>();
        for (Account account : accounts.values()) {
            if (account.userId.equals(user.id)) {
                result.add(account);
            }
        }
        return result;
    }

    private Account account(Req q) {
        Account account = accounts.get(q.need("id"));
        if (account == null || !account.userId.equals(q.user().id)) {
            throw Fail.notFound("账户 " + q.need("id"));
        }
        return account;
    }

    /** The account, once logged in at its broker (an analog account always is). */
    private Account session(Req q) {
        Account account = account(q);
        if (!account.broker.analog && account.sessionUntil < System.currentTimeMillis()) {
            throw new Fail(Fail.BROKER_LOGIN_REQUIRED, "请先登录交易账户");
        }
        return account;
    }

    private Account open(Users.User user, Broker broker, String brokerNo, double cash, long createdAt) {
        Account account = new Account();
        account.id = s.newId();
        account.userId = user.id;
        account.broker = broker;
        account.brokerNo = brokerNo;
        account.initialCash = account.cash = cash;
        account.createdAt = createdAt;
        accounts.put(account.id, account);
        return account;
    }

    /**
     * Values
     */

    private double marketValue(Account account) {
        double value = 0;
        for (Map.Entry<String, double[]> holding : account.holdings.entrySet()) {
            value += holding.getValue()[0] * s.market.quote(holding.getKey()).price;
        }
        return value;
    }

    private double total(Account account) {
        return account.cash + account.frozenCash + marketValue(account);
    }

    /** The account's value at the close of a day, replayed from the orders filled by then. */
    private double valueAt(Account account, int day) {
        long end = s.market.dayStart(day) + Market.DAY_MS;
        double cash = account.initialCash;
        Map<String, Double> shares = new LinkedHashMap<>();
        for (int i = account.orders.size() - 1; i >= 0; i--) {
            Order order = account.orders.get(i);
            if ("completed".equals(order.status) && order.filledAt < end) {
                int sign = "buy".equals(order.side) ? 1 : -1;
                cash -= sign * order.fillPrice * order.amount + order.commission;
                shares.merge(order.stockId, (double) sign * order.amount, Double::sum);
            }
        }
        double value = cash;
        for (Map.Entry<String, Double> holding : shares.entrySet()) {
            value += holding.getValue() * s.market.closeAt(s.market.quote(holding.getKey()), day);
        }
        return value;
    }

    private double todayProfit(Account account) {
        return total(account) - valueAt(account, Market.DAYS - 1);
    }

    /** Closed sells above their average cost, and held stocks above theirs, of all. */
    private double winRate(Account account) {
        int wins = 0, all = 0;
        Map<String, double[]> held = new LinkedHashMap<>();
        for (int i = account.orders.size() - 1; i >= 0; i--) {
            Order order = account.orders.get(i);
            if ("completed".equals(order.status)) {
                double[] h = held.computeIfAbsent(order.stockId, k -> new double[2]);
                if ("buy".equals(order.side)) {
                    h[0] += order.amount;
                    h[1] += order.fillPrice * order.amount;
                } else {
                    wins += order.fillPrice > h[1] / h[0] ? 1 : 0;
                    all++;
                    h[1] -= h[1] / h[0] * order.amount;
                    h[0] -= order.amount;
                }
            }
        }
        for (Map.Entry<String, double[]> holding : account.holdings.entrySet()) {
            wins += s.market.quote(holding.getKey()).price * holding.getValue()[0] > holding.getValue()[1] ? 1 : 0;
            all++;
        }
        return all == 0 ? 0 : (double) wins / all;
    }

    double winRate(Users.User user) {
        double sum = 0;
        List<Account> own = accountsOf(user);
        for (Account account : own) {
            sum += winRate(account);
        }
        return own.isEmpty() ? 0 : sum / own.size();
    }

    /** The traded value over the starting cash. */
    private double turnover(Account account) {
        double traded = 0;
        for (Order order : account.orders) {
            traded += "completed".equals(order.status) ? order.fillPrice * order.amount : 0;
        }
        return traded / account.initialCash;
    }

    /** The part of all the user's assets held in stocks. */
    double positionScale(Users.User user) {
        double stocks = 0, total = 0;
        for (Account account : accountsOf(user)) {
            stocks += marketValue(account) * rate(account.market());
            total += total(account) * rate(account.market());
        }
        return total == 0 ? 0 : stocks / total;
    }

    long shares(Users.User user, String stockId) {
        long shares = 0;
        for (Account account : accountsOf(user)) {
            double[] holding = account.holdings.get(stockId);
            shares += holding == null ? 0 : (long) holding[0];
        }
        return shares;
    }

    /** The shares that can be sold now: an A-share bought today only from tomorrow. */
    private long available(Account account, String stockId) {
        double[] holding = account.holdings.get(stockId);
        if (holding == null) {
            return 0;
        }
        long today = 0;
        for (Order order : account.orders) {
            boolean boughtToday = "completed".equals(order.status) && "buy".equals(order.side) && order.stockId.equals(stockId)
                    && order.filledAt >= s.market.todayStart;
            today += boughtToday && "沪深".equals(s.market.quote(stockId).market) ? order.amount : 0;
        }
        return (long) (holding[0] - holding[2]) - today;
    }

    /** The user's position in the stock per account, and over all of them (broker_no "all"). */
    List<Map<String, Object>> positions(Users.User user, String stockId) {
        Market.Quote quote = s.market.quote(stockId);
        List<Map<String, Object>> positions = new ArrayList<>();
        double shares = 0, cost = 0;
        for (Account account : accountsOf(user)) {
            double[] h = account.holdings.get(stockId);
            if (h != null) {
                positions.add(position(account.id, account.brokerNo, account.broker.cname, h[0], h[1], quote));
                shares += h[0];
                cost += h[1];
            }
        }
        if (!positions.isEmpty()) {
            positions.add(position(null, "all", "全部", shares, cost, quote));
        }
        return positions;
    }

    private static Map<String, Object> position(String accountId, String brokerNo, String brokerName, double shares, double cost,
                                                 Market.Quote quote) {
        double value = shares * quote.price;
        double today = shares * (quote.price - quote.prevClose);
        return obj("account_id", accountId, "broker_no", brokerNo, "broker_name", brokerName, "shares", (long) shares,
                "avg_cost", round(cost / shares, 3), "market_value", round(value, 2), "total_cost", round(cost, 2),
                "current_change", round(today, 2), "current_change_percent", percent(today / (value - today)),
                "total_change", round(value - cost, 2), "total_change_percent", percent((value - cost) / cost));
    }

    /** Stocks held, each with its shares, cost and profit (of one account, or of all). */
    private Map<String, Object> holdings(List<Account> of, Users.User user) {
        Map<String, double[]> merged = new LinkedHashMap<>();
        Map<String, Long> available = new LinkedHashMap<>();
        for (Account account : of) {
            for (Map.Entry<String, double[]> h : account.holdings.entrySet()) {
                double[] m = merged.computeIfAbsent(h.getKey(), k -> new double[2]);
                m[0] += h.getValue()[0];
                m[1] += h.getValue()[1];
                available.merge(h.getKey(), available(account, h.getKey()), Long::sum);
            }
        }
        List<Object> stocks = new ArrayList<>();
        for (Map.Entry<String, double[]> h : merged.entrySet()) {
            Market.Quote quote = s.market.quote(h.getKey());
            Map<String, Object> p = position(null, null, null, h.getValue()[0], h.getValue()[1], quote);
            Map<String, Object> stock = s.market.stock(quote, user);
            stock.putAll(obj("count", p.get("shares"), "available_count", available.get(h.getKey()), "average_cost", p.get("avg_cost"),
                    "total_value", p.get("market_value"), "today_change", p.get("current_change"),
                    "today_change_percent", p.get("current_change_percent"), "total_change", p.get("total_change"),
                    "total_change_percent", p.get("total_change_percent"), "position", positions(user, quote.id)));
            stocks.add(stock);
        }
        return obj("stocks", stocks, "baskets", new Object[0]);
    }

    /**
     * Orders
     */

    private static double commission(double value) {
        return round(Math.max(1, value * 0.0003), 2);
    }

    private Order place(Account account, Req q) {
        Market.Quote quote = s.market.quote(q.need("stock_id"));
        if (!Arrays.asList(account.broker.markets).contains(quote.market) || quote.isIndex()) {
            throw new Fail(Fail.WRONG_MARKET, "该账户不能交易" + quote.name);
        }
        String side = q.need("side");
        String orderType = q.opt("order_type") == null ? "limit" : q.opt("order_type");
        long amount = (long) q.decimal("amount");
        if (!("buy".equals(side) || "sell".equals(side)) || !("limit".equals(orderType) || "market".equals(orderType))) {
            throw new Fail(Fail.INVALID_VALUE, "委托类型无效");
        }
        if (amount <= 0 || ("buy".equals(side) && amount % quote.lot != 0)) {
            throw new Fail(Fail.INVALID_VALUE, "委托数量须为" + quote.lot + "的整数倍");
        }
        double price = "market".equals(orderType) ? quote.price : q.decimal("price");
        if (price <= 0) {
            throw new Fail(Fail.INVALID_VALUE, "委托价格无效");
        }
        if ("buy".equals(side)) {
            double need = price * amount + commission(price * amount);
            if (need > account.cash) {
                throw new Fail(Fail.NO_CASH, "可用资金不足");
            }
            account.cash -= need;
            account.frozenCash += need;
        } else {
            if (available(account, quote.id) < amount) {
                throw new Fail(Fail.NO_SHARES, "可卖数量不足");
            }
            account.holdings.get(quote.id)[2] += amount;
        }
        Order order = new Order();
        order.id = s.newId();
        order.stockId = quote.id;
        order.side = side;
        order.orderType = orderType;
        order.price = round(price, 3);
        order.amount = amount;
        order.createdAt = order.updatedAt = System.currentTimeMillis();
        account.orders.add(0, order);
        fill(account, order);
        return order;
    }

    /** Fills a pending order whose price the quote has reached, at the quote's price. */
    private void fill(Account account, Order order) {
        Market.Quote quote = s.market.quote(order.stockId);
        boolean buy = "buy".equals(order.side);
        boolean reached = "market".equals(order.orderType) || (buy ? quote.price <= order.price : quote.price >= order.price);
        if (!"confirmed".equals(order.status) || !reached) {
            return;
        }
        double value = quote.price * order.amount;
        unfreeze(account, order);
        order.status = "completed";
        order.fillPrice = quote.price;
        order.commission = commission(value);
        order.filledAt = order.updatedAt = System.currentTimeMillis();
        double[] holding = account.holdings.computeIfAbsent(order.stockId, k -> new double[3]);
        if (buy) {
            account.cash -= value + order.commission;
            holding[0] += order.amount;
            holding[1] += value + order.commission;
        } else {
            account.cash += value - order.commission;
            holding[1] -= holding[1] / holding[0] * order.amount;
            holding[0] -= order.amount;
            if (holding[0] <= 0) {
                account.holdings.remove(order.stockId);
            }
        }
        s.messages.notify(s.users.user(account.userId), "Position", null, "委托成交",
                (buy ? "买入 " : "卖出 ") + quote.name + " " + order.amount + "股，成交价 " + quote.price, "BaseStock", quote.id);
    }

    /** Gives back what a pending order holds: the cash of a buy, the shares of a sell. */
    private void unfreeze(Account account, Order order) {
        if ("buy".equals(order.side)) {
            double held = order.price * order.amount + commission(order.price * order.amount);
            account.frozenCash -= held;
            account.cash += held;
        } else {
            account.holdings.get(order.stockId)[2] -= order.amount;
        }
    }

    void fillOrders() {
        for (Account account : accounts.values()) {
            for (Order order : new ArrayList<>(account.orders)) {
                fill(account, order);
            }
        }
    }

    private Map<String, Object> orderJson(Account account, Order order) {
        Market.Quote quote = s.market.quote(order.stockId);
        boolean done = "completed".equals(order.status);
        double est = order.price * order.amount;
        double real = done ? order.fillPrice * order.amount : 0;
        String exchange = quote.symbol.contains(".") ? quote.symbol.substring(quote.symbol.indexOf('.') + 1) : "US";
        return obj("id", order.id, "type", "buy".equals(order.side) ? "OrderBuy" : "OrderSell", "status", order.status,
                "sn", order.id, "commission", order.commission, "created_at", new Date(order.createdAt),
                "updated_at", new Date(order.updatedAt), "expiry", new Date(s.market.todayStart + Market.DAY_MS),
                "est_cost", round(est, 2), "real_cost", round(real, 2), "market", quote.market, "exchange", exchange,
                "product_type", "stock", "order_details", new Object[]{obj("symbol", quote.symbol, "base_stock_id", quote.id,
                        "trade_time", done ? new Date(order.filledAt) : null, "currency", cashUnit(quote.market),
                        "com_name", quote.name, "real_shares", done ? order.amount : 0, "est_shares", order.amount,
                        "est_cost", round(est, 2), "real_cost", round(real, 2), "average_cost", done ? order.fillPrice : 0,
                        "limit_price", order.price, "status", order.status, "commission", order.commission,
                        "base_stock_name", quote.name)});
    }

    /**
     * JSON
     */

    private Map<String, Object> brokerJson(Broker broker) {
        String logo = s.apiBase() + "/logos/" + broker.name;
        return obj("name", broker.name, "cname", broker.cname, "id", broker.id, "market", broker.markets, "logo", logo + ".png",
                "small_logo", logo + "_small.png");
    }

    private Map<String, Object> accountJson(Account account) {
        return obj("id", account.id, "broker", brokerJson(account.broker), "broker_no", account.brokerNo,
                "analog", account.broker.analog, "status", account.status,
                "status_name", account.status == 1 ? "已绑定" : account.status == 0 ? "审核中" : "需重新绑定", "password_type", 1,
                "current_cash_unit", cashUnit(account.market()));
    }

    private Map<String, Object> detail(Account account) {
        double total = total(account);
        double mv = marketValue(account);
        double yesterday = valueAt(account, Market.DAYS - 1);
        double winAll = 0, turnoverAll = 0, profitAll = 0;
        for (Account other : accounts.values()) {
            winAll += winRate(other) / accounts.size();
            turnoverAll += turnover(other) / accounts.size();
            profitAll += (total(other) / other.initialCash - 1) / accounts.size();
        }
        Map<String, Double> sectors = new LinkedHashMap<>();
        for (Map.Entry<String, double[]> h : account.holdings.entrySet()) {
            Market.Quote quote = s.market.quote(h.getKey());
            sectors.merge(quote.sector, h.getValue()[0] * quote.price, Double::sum);
        }
        List<Object> sectorRates = new ArrayList<>();
        int color = 0;
        for (Map.Entry<String, Double> sector : sectors.entrySet()) {
            sectorRates.add(obj("name", sector.getKey(), "rate", round(sector.getValue() / mv, 4), "color", COLORS[color++ % COLORS.length]));
        }
        double cost = 0;
        for (double[] h : account.holdings.values()) {
            cost += h[1];
        }
        String unit = cashUnit(account.market());
        return obj("id", account.id, "total_property", round(total, 2), "total_profit", round(total - account.initialCash, 2),
                "total_profit_percent", percent(total / account.initialCash - 1), "today_profit", round(total - yesterday, 2),
                "today_profit_percent", percent(total / yesterday - 1), "position_percent", percent(mv / total),
                "win_rate", new double[]{percent(winAll), percent(winRate(account))},
                "v_percent", new double[]{percent(profitAll), percent(total / account.initialCash - 1)},
                "total_cash", obj("cash_unit", unit, "total_cash", round(account.cash + account.frozenCash, 2)),
                "turnover_rate", obj("average_rate", percent(turnoverAll), "turnover_rate", percent(turnover(account))),
                "invest_sector_rates", sectorRates,
                "part_market_value", mv == 0 ? new Object[0] : new Object[]{obj("name", account.market(),
                        "cname", account.market(), "amount", round(mv / 1e6, 4), "delta", round(mv - cost, 2), "percent", percent(mv / total))},
                "market_value", String.format("%.2f", mv), "current_cash_unit", unit, "risk_analysis_usable", mv > 0);
    }

    /** The app names levels 1, 3 and 5 (low, middle, high): a risk from 0 to 1 takes its third's. */
    private static int level(double risk) {
        return 1 + 2 * (int) Math.min(2, risk * 3);
    }

    private Map<String, Object> risk(Account account) {
        double mv = marketValue(account);
        double top = 0;
        Map<String, Double> sectors = new LinkedHashMap<>();
        for (Map.Entry<String, double[]> h : account.holdings.entrySet()) {
            Market.Quote quote = s.market.quote(h.getKey());
            double value = h.getValue()[0] * quote.price;
            top = Math.max(top, value / mv);
            sectors.merge(quote.sector, value / mv, Double::sum);
        }
        double topSector = 0;
        for (double weight : sectors.values()) {
            topSector = Math.max(topSector, weight);
        }
        double[] daily = new double[20];
        double mean = 0, variance = 0;
        for (int i = 0; i < daily.length; i++) {
            daily[i] = valueAt(account, Market.DAYS - i) / valueAt(account, Market.DAYS - i - 1) - 1;
            mean += daily[i] / daily.length;
        }
        for (double r : daily) {
            variance += (r - mean) * (r - mean) / daily.length;
        }
        double volatility = Math.sqrt(variance);
        int stock = level(top);
        int plate = sectors.isEmpty() ? 1 : level(1.0 / sectors.size());
        int industry = level(topSector);
        int fluctuation = level(volatility * 50);
        int average = Math.round((stock + plate + industry + fluctuation) / 4f);
        return obj("stock_level", stock, "plate_level", plate, "industry_level", industry, "basket_fluctuation_level", fluctuation,
                "average_level", average, "average_score", 100 - average * 15,
                "basket_var95_score", -(int) (1.65 * volatility * total(account)), "basket_var95_unit", cashUnit(account.market()));
    }

    /** The account's and its market index's return over day, month, year or since it opened. */
    private Map<String, Object> contrast(Account account, String period) {
        int days;
        switch (period == null ? "total" : period) {
            case "day":
                days = 1;
                break;
            case "month":
                days = 22;
                break;
            case "year":
                days = Market.DAYS - 1;
                break;
            case "total":
                days = Market.DAYS - Math.max(0, s.market.dayOf(account.createdAt));
                break;
            default:
                throw new Fail(Fail.INVALID_VALUE, "period 无效");
        }
        Market.Quote index = s.market.indexOf(account.market());
        return obj("account_proportion", round(total(account) / valueAt(account, Market.DAYS - days) - 1, 4),
                "market_proportion", round(index.price / s.market.closeAt(index, Market.DAYS - days) - 1, 4));
    }

    /** The days (as Market days) from start_date to end_date; the last month without them. */
    private int[] range(Req q) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            int from = q.opt("start_date") == null ? Market.DAYS - 22 : s.market.dayOf(format.parse(q.opt("start_date")).getTime());
            int to = q.opt("end_date") == null ? Market.DAYS : s.market.dayOf(format.parse(q.opt("end_date")).getTime());
            return new int[]{Math.max(1, from), Math.max(1, to)};
        } catch (ParseException e) {
            throw new Fail(Fail.INVALID_VALUE, "日期无效");
        }
    }

    /** Value per starting unit, at most count points (evenly picked), day by day. */
    private Map<String, Object> netWorth(Account account, Req q) {
        int[] range = range(q);
        int count = q.num("count", 0);
        int step = count <= 0 ? 1 : Math.max(1, (range[1] - range[0] + 1) / count);
        List<double[]> rows = new ArrayList<>();
        for (int day = range[1]; day >= range[0] && (count <= 0 || rows.size() < count); day -= step) {
            rows.add(0, new double[]{s.market.dayStart(day), round(valueAt(account, day) / account.initialCash, 4)});
        }
        return obj("datas", rows, "unit", "");
    }

    /** The profit of each of the last days of the range. */
    private Map<String, Object> profits(Account account, Req q) {
        int[] range = range(q);
        int days = q.num("days", range[1] - range[0] + 1);
        List<double[]> rows = new ArrayList<>();
        for (int day = Math.max(range[0], range[1] - days + 1); day <= range[1]; day++) {
            rows.add(new double[]{s.market.dayStart(day), round(valueAt(account, day) - valueAt(account, day - 1), 2)});
        }
        return obj("datas", rows, "unit", cashUnit(account.market()));
    }

    /** The stock and price of the user's latest filled buy, or null. */
    Map<String, Object> lastFill(Users.User user) {
        Order last = null;
        for (Account account : accountsOf(user)) {
            for (Order order : account.orders) {
                if ("completed".equals(order.status) && "buy".equals(order.side) && (last == null || order.filledAt > last.filledAt)) {
                    last = order;
                }
            }
        }
        return last == null ? null : obj("stock_name", s.market.quote(last.stockId).name, "average_cost", last.fillPrice);
    }

    /** A filled buy of the past, for the seeded accounts. */
    private void bought(Account account, String stockId, long amount, int daysAgo) {
        Order order = new Order();
        order.id = s.newId();
        order.stockId = stockId;
        order.side = "buy";
        order.orderType = "limit";
        order.amount = amount;
        order.createdAt = order.updatedAt = order.filledAt = s.market.dayStart(Market.DAYS - daysAgo) + 14 * 3600 * 1000L;
        order.price = order.fillPrice = s.market.closeAt(s.market.quote(stockId), Market.DAYS - daysAgo);
        order.commission = commission(order.fillPrice * amount);
        order.status = "completed";
        account.orders.add(0, order);
        account.cash -= order.fillPrice * amount + order.commission;
        double[] holding = account.holdings.computeIfAbsent(stockId, k -> new double[3]);
        holding[0] += amount;
        holding[1] += order.fillPrice * amount + order.commission;
    }

    void seed() {
        List<Users.User> users = new ArrayList<>(s.users.all.values());
        long created = s.market.dayStart(Market.DAYS - 60);
        Account wang = open(users.get(0), brokers.get("11"), users.get(0).mobile, 1000000, created);
        bought(wang, "600519", 200, 50);
        bought(wang, "000858", 1000, 40);
        Account li = open(users.get(1), brokers.get("11"), users.get(1).mobile, 1000000, created);
        bought(li, "300750", 2000, 30);
        bought(li, "002594", 1000, 20);
        // Li's broker accounts: one bound (its trading password 888888, not logged in), one under
        // review and one to be bound again.
        open(users.get(1), brokers.get("2"), "88001234", 100000, created).password = "888888";
        open(users.get(1), brokers.get("2"), "88005678", 100000, created).status = 0;
        Account rebind = open(users.get(1), brokers.get("1"), "31000002", 100000, created);
        rebind.password = "888888";
        rebind.status = 9;
        Account observer = open(users.get(2), brokers.get("13"), users.get(2).mobile, 1000000, created);
        bought(observer, "AAPL", 1000, 45);
        bought(observer, "MSFT", 500, 25);
    }

    void routes() {
        s.get("/users/{id}/analog_accounts", q -> {
            List<Object> result = new ArrayList<>();
            for (Account account : accountsOf(s.users.user(q.need("id")))) {
                if (account.broker.analog) {
                    result.add(obj("id", account.id, "broker", brokerJson(account.broker), "broker_no", account.brokerNo,
                            "password_type", 1, "status", 1, "win_rate", percent(winRate(account)),
                            "total_profit", round(total(account) - account.initialCash, 2),
                            "total_profit_percent", percent(total(account) / account.initialCash - 1)));
                }
            }
            return result;
        });
        s.get("/brokers", q -> {
            List<Object> result = new ArrayList<>();
            for (Broker broker : brokers.values()) {
                if (!broker.analog) {
                    result.add(brokerJson(broker));
                }
            }
            return result;
        });
        s.get("/accounts", q -> {
            String type = q.opt("type") == null ? "all" : q.opt("type");
            List<Object> result = new ArrayList<>();
            for (Account account : accountsOf(q.user())) {
                if ("all".equals(type) || account.broker.analog == "analog".equals(type)) {
                    result.add(accountJson(account));
                }
            }
            return result;
        });
        s.post("/accounts", q -> {
            Users.User user = q.user();
            Broker broker = brokers.get(q.need("broker_id"));
            if (broker == null || broker.analog) {
                throw Fail.notFound("券商 " + q.need("broker_id"));
            }
            String name = q.need("account_name");
            Account bound = null;
            for (Account account : accounts.values()) {
                if (account.broker == broker && account.brokerNo.equals(name)) {
                    if (!account.userId.equals(user.id) || account.status != 9) {
                        throw new Fail(Fail.ALREADY_BOUND, "该券商账户已被绑定");
                    }
                    bound = account;
                }
            }
            if (bound == null) {
                bound = open(user, broker, name, 100000, System.currentTimeMillis());
                s.messages.act(user, "trading_account", "绑定了" + broker.cname + "账户", "user", user.id);
            }
            // With a password the broker confirms the account at once; by name alone it reviews it.
            bound.password = q.opt("password");
            bound.status = bound.password == null ? 0 : 1;
            return obj();
        });
        s.post("/accounts/analog", q -> {
            Users.User user = q.user();
            List<String> markets = q.list("market");
            if (markets.isEmpty()) {
                throw new Fail(Fail.MISSING_FIELD, "缺少参数 market");
            }
            for (String market : markets) {
                Broker broker = brokers.get("cn".equals(market) ? "11" : "hk".equals(market) ? "12" : "us".equals(market) ? "13" : "");
                if (broker == null) {
                    throw new Fail(Fail.INVALID_VALUE, "市场 " + market + " 无效");
                }
                boolean exists = false;
                for (Account account : accountsOf(user)) {
                    exists |= account.broker == broker;
                }
                if (!exists) {
                    open(user, broker, user.id + "-" + market, 1000000, System.currentTimeMillis());
                }
            }
            return true;
        });
        s.get("/accounts/{id}", q -> detail(account(q)));
        s.delete("/accounts/{id}", q -> {
            accounts.remove(account(q).id);
            return obj();
        });
        s.get("/accounts/{id}/session", q -> {
            session(q);
            return obj();
        });
        s.post("/accounts/{id}/session", q -> {
            Account account = account(q);
            if (account.password != null && !account.password.equals(q.need("password"))) {
                throw new Fail(Fail.BROKER_PASSWORD, "交易密码错误");
            }
            account.sessionUntil = System.currentTimeMillis() + SESSION_MS;
            return obj();
        });
        s.get("/accounts/{id}/risk_evaluation", q -> risk(account(q)));
        s.get("/accounts/{id}/positions", q -> holdings(Arrays.asList(account(q)), q.user()));
        s.get("/positions", q -> holdings(accountsOf(q.user()), q.user()));
        s.get("/accounts/{id}/orders", q -> {
            Account account = account(q);
            List<String> stocks = q.list("stock_ids");
            List<String> statuses = q.list("statuses");
            List<Order> matching = new ArrayList<>();
            for (Order order : account.orders) {
                if ((stocks.isEmpty() || stocks.contains(order.stockId)) && (statuses.isEmpty() || statuses.contains(order.status))) {
                    matching.add(order);
                }
            }
            return map(before(matching, o -> o.id, q, "last_id"), o -> orderJson(account, o));
        });
        s.post("/accounts/{id}/orders", q -> {
            Account account = session(q);
            return orderJson(account, place(account, q));
        });
        s.delete("/accounts/{id}/orders/{order_id}", q -> {
            Account account = session(q);
            for (Order order : account.orders) {
                if (order.id.equals(q.need("order_id"))) {
                    if (!"confirmed".equals(order.status)) {
                        throw new Fail(Fail.ORDER_CLOSED, "该委托已无法撤销");
                    }
                    unfreeze(account, order);
                    order.status = "cancelled";
                    order.updatedAt = System.currentTimeMillis();
                    return orderJson(account, order);
                }
            }
            throw Fail.notFound("委托 " + q.need("order_id"));
        });
        s.get("/accounts/{id}/stocks/{symbol}/trading", q -> {
            Account account = account(q);
            Market.Quote quote = s.market.quote(q.need("symbol"));
            Map<String, Object> stock = s.market.stock(quote, null);
            // An account whose broker does not trade 沪深 has the level-1 quote: one offer and one bid.
            int levels = Arrays.asList(account.broker.markets).contains("沪深") ? 5 : 1;
            return obj("board_lot", quote.lot, "position", available(account, quote.id), "realtime_price", quote.price,
                    "offers", Arrays.copyOf((double[][]) stock.get("offers"), levels),
                    "bids", Arrays.copyOf((double[][]) stock.get("bids"), levels), "order_types", new Object[]{
                            obj("title", "限价委托", "value", "limit"), obj("title", "市价委托", "value", "market")});
        });
        s.get("/accounts/{id}/contrast", q -> contrast(account(q), q.opt("period")));
        s.get("/accounts/{id}/net_worth", q -> netWorth(account(q), q));
        s.get("/accounts/{id}/profits", q -> profits(account(q), q));
        s.get("/assets", q -> {
            double total = 0, today = 0;
            for (Account account : accountsOf(q.user())) {
                total += total(account) * rate(account.market());
                today += todayProfit(account) * rate(account.market());
            }
            return obj("total_property", round(total, 2), "today_profit", round(today, 2));
        });
    }
}
