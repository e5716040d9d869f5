// Stands in for the app's backend, its investment products: real-name certification, the
// investment account, product bundles whose floating rate follows an index or basket, purchases
// confirmed with an SMS code, their records and interest, banks and bound bank cards.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.before;
import static server.StubServer.map;
import static server.StubServer.obj;
import static server.StubServer.percent;
import static server.StubServer.round;

final class Invest {

    static final class Bundle {
        String id, type, name, namePrefix, targetType, targetId, targetName;
        double productRate, floatMin, floatMax;
        int period;
        long createdAt;
        final List<Product> products = new ArrayList<>();
    }

    static final class Product {
        String id, name, side, status = "正在招标";
        Bundle bundle;
        double total, sold, min, max;
        long publishAt, soldOutAt;

        long start() {
            return publishAt + Market.DAY_MS;
        }

        long end() {
            return start() + bundle.period * Market.DAY_MS;
        }
    }

    static final class Trade {
        String id, userId, productId, cardId;
        double amount;
        boolean confirmed;
        long createdAt = System.currentTimeMillis();
    }

    static final class Card {
        String id, userId, bankId, number, mobile;
        long createdAt = System.currentTimeMillis(), lastUse;
    }

    /** A user's investment side: certification and account. */
    static final class Holder {
        String name, idNumber, prettyId;
        boolean open;
    }

    private final StubServer s;
    private final Map<String, String[]> banks = new LinkedHashMap<>();
    private final List<Bundle> bundles = new ArrayList<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    /** Newest first. */
    private final List<Trade> trades = new ArrayList<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, Holder> holders = new LinkedHashMap<>();

    Invest(StubServer s) {
        this.s = s;
    }

    private Holder holder(Users.User user) {
        return holders.computeIfAbsent(user.id, k -> new Holder());
    }

    private Product product(String id) {
        Product product = products.get(id);
        if (product == null) {
            throw Fail.notFound("产品 " + id);
        }
        return product;
    }

    private Trade trade(Req q) {
        for (Trade trade : trades) {
            if (trade.id.equals(q.need("id")) && trade.userId.equals(q.user().id)) {
                return trade;
            }
        }
        throw Fail.notFound("交易 " + q.need("id"));
    }

    /** The target's change since the product began to earn. */
    private double targetChange(Product product) {
        Bundle bundle = product.bundle;
        if ("basket".equals(bundle.targetType)) {
            Community.Basket basket = s.community.basket(bundle.targetId);
            return s.community.nav(basket, Market.DAYS) / s.community.nav(basket, s.market.dayOf(product.start())) - 1;
        }
        Market.Quote quote = s.market.quote(bundle.targetId);
        return quote.price / s.market.priceAt(quote, product.start()) - 1;
    }

    /** The floating rate earned so far: the most when the target went the product's way. */
    private double floatRate(Product product) {
        double change = targetChange(product);
        boolean won = "down".equals(product.side) ? change < 0 : change > 0;
        return won ? product.bundle.floatMax : product.bundle.floatMin;
    }

    /** Interest of a purchase: at the base and floating rates, for the days it has earned. */
    private double interest(Trade trade, double rate, boolean toEnd) {
        Product product = product(trade.productId);
        long until = toEnd ? product.end() : Math.min(System.currentTimeMillis(), product.end());
        double days = Math.max(0, (until - product.start()) / (double) Market.DAY_MS);
        return trade.amount * rate * days / 365;
    }

    private List<Trade> confirmedOf(Users.User user) {
        List<Trade> result = new ArrayList<>();
        for (Trade trade : trades) {
            if (trade.confirmed && trade.userId.equals(user.id)) {
                result.add(trade);
            }
        }
        return result;
    }

    private Trade tradeOf(Users.User user, Product product) {
        for (Trade trade : confirmedOf(user)) {
            if (trade.productId.equals(product.id)) {
                return trade;
            }
        }
        return null;
    }

    /**
     * JSON
     */

    private Map<String, Object> productJson(Product product, Users.User viewer) {
        Bundle bundle = product.bundle;
        double change = targetChange(product);
        Map<String, Object> stock = null;
        if (!"basket".equals(bundle.targetType)) {
            stock = s.market.stock(s.market.quote(bundle.targetId), viewer);
            stock.put("investment_change_percent", percent(change));
            stock.put("investment_change_percent_name", bundle.targetName + "区间涨跌");
        }
        Trade trade = viewer == null ? null : tradeOf(viewer, product);
        Map<String, Object> userTrading = trade == null ? null : obj("coupon_interest", 0, "id", trade.id,
                "withdraw_status", System.currentTimeMillis() > product.end() ? "已到期" : "未到期",
                "float_interest", round(interest(trade, floatRate(product), false), 2), "float_interest_rate", floatRate(product),
                "product_interest", round(interest(trade, bundle.productRate, false), 2), "product_interest_rate", bundle.productRate,
                "withdrawing_amount", 0, "principle", trade.amount);
        Market.Quote index = "basket".equals(bundle.targetType) ? null : s.market.quote(bundle.targetId);
        return obj("available_amount", product.total - product.sold, "company_description", "示例资产管理有限公司",
                "description", bundle.name + "：" + product.name, "end_time", new Date(product.end()),
                "start_interest_date", new Date(product.start()), "expected_earning_rate", bundle.productRate,
                "floating_earning_rate_description", "到期时" + bundle.targetName + (product.side.equals("down") ? "下跌" : "上涨") + "可获得浮动收益",
                "floating_earning_rate_max", bundle.floatMax, "floating_earning_rate_min", bundle.floatMin,
                "how_it_works", "基础收益加浮动收益，到期还本付息。", "id", product.id, "max_amount", product.max,
                "min_amount", product.min, "name", product.name,
                "package", obj("name", product.side.equals("down") ? "看跌" : "看涨", "type", product.side,
                        "target_name", bundle.targetName, "target_id", bundle.targetId, "target_type", bundle.targetType,
                        "suffix", bundle.period + "天"),
                "pay_method", "到期还本付息", "period", bundle.period, "period_type", "天", "publish_time", new Date(product.publishAt),
                "sold_out_time", product.soldOutAt == 0 ? null : new Date(product.soldOutAt), "status", product.status,
                "total_amount", (int) product.total, "warrant_description", "本金由示例担保公司全额担保", "last_id", product.id,
                "user_trading", userTrading,
                "share", obj("title", product.name, "content", bundle.name, "url", s.h5Base() + "/investment/" + product.id),
                "float_interest", index == null ? null : obj("start_date_index_name", index.name + "起始点位",
                        "start_date_index", s.market.priceAt(index, product.start()), "end_date_index_name", index.name + "当前点位",
                        "end_date_index", index.price, "interest_rate", floatRate(product)),
                "feature_url", s.h5Base() + "/investment/" + product.id + "/feature", "action_name", "立即购买",
                "contract_url", s.h5Base() + "/investment/" + product.id + "/contract", "stock", stock);
    }

    private Map<String, Object> bundleJson(Bundle bundle, List<Product> products, Users.User viewer) {
        return obj("type", bundle.type, "products", map(products, p -> productJson(p, viewer)), "product_rate", bundle.productRate,
                "name_prefix", bundle.namePrefix, "float_rate_description", "浮动收益随" + bundle.targetName + "表现",
                "float_rate_min", bundle.floatMin, "float_rate_max", bundle.floatMax, "product_rate_description", "基础年化收益",
                "period", bundle.period, "period_type", "天", "name", bundle.name, "id", bundle.id, "last_id", bundle.id,
                "created_time", new Date(bundle.createdAt));
    }

    private Map<String, Object> bankJson(String id) {
        String[] bank = banks.get(id);
        return obj("id", id, "code", bank[0], "name", bank[1], "logo_url", s.apiBase() + "/logos/" + bank[0] + ".png",
                "b2b_code", bank[0], "allow_mobile_deposit", true,
                "mobile_deposit_limit_description", "单笔5万元，单日20万元", "b2c", true, "mobile_deposit_limit", 50000);
    }

    private static String tail(String number) {
        return number.substring(Math.max(0, number.length() - 4));
    }

    private static String mask(String mobile) {
        return mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private Map<String, Object> recordJson(Trade trade) {
        Users.User user = s.users.user(trade.userId);
        Card card = cards.get(trade.cardId);
        return obj("user", obj("zallabex_id", user.id, "mobile", mask(user.mobile)), "amount", trade.amount,
                "created_at", new Date(trade.createdAt), "last_id", trade.id, "product_name", product(trade.productId).name,
                "status", trade.confirmed ? "成功" : "待确认",
                "card_info", obj("bank_name", banks.get(card.bankId)[1], "card_tail", tail(card.number)),
                "bank_card_id", card.id, "is_success", trade.confirmed);
    }

    private Map<String, Object> account(Users.User user) {
        Holder holder = holder(user);
        double principle = 0, earned = 0, atEnd = 0, lastDay = 0;
        for (Trade trade : confirmedOf(user)) {
            Product product = product(trade.productId);
            double rate = product.bundle.productRate + floatRate(product);
            if (System.currentTimeMillis() < product.end()) {
                principle += trade.amount;
                lastDay += trade.amount * rate / 365;
            }
            earned += interest(trade, rate, false);
            atEnd += interest(trade, rate, true);
        }
        return obj("account_exist", holder.open, "pretty_id", holder.prettyId, "current_principle", round(principle, 2),
                "interest_already_mine", round(earned, 2), "interest_when_finish", round(atEnd, 2),
                "total_asset", round(principle + earned, 2), "interest_prev_day", round(lastDay, 2),
                "ordered", !confirmedOf(user).isEmpty());
    }

    private Map<String, Object> boughtDetail(Users.User user, Product product) {
        Trade trade = tradeOf(user, product);
        if (trade == null) {
            throw Fail.notFound("持有的产品 " + product.id);
        }
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        double rate = product.bundle.productRate + floatRate(product);
        Card card = cards.get(trade.cardId);
        return obj("sections", new Object[][]{
                {section("产品名称", product.name), section("买入金额", String.format("%.2f", trade.amount))},
                {section("已获收益", String.format("%.2f", interest(trade, rate, false))),
                        section("预期到期收益", String.format("%.2f", interest(trade, rate, true)))},
                {section("起息日", date.format(new Date(product.start()))), section("到期日", date.format(new Date(product.end())))},
                {section("回款银行卡", banks.get(card.bankId)[1] + " 尾号" + tail(card.number))}});
    }

    private static Map<String, Object> section(String name, String value) {
        return obj("highlight", false, "name", name, "type", "text", "value", new String[]{value});
    }

    /**
     * Purchases
     */

    private Card card(Users.User user, Req q) {
        if (q.opt("card_id") != null) {
            Card card = cards.get(q.opt("card_id"));
            if (card == null || !card.userId.equals(user.id)) {
                throw Fail.notFound("银行卡 " + q.opt("card_id"));
            }
            return card;
        }
        if (!banks.containsKey(q.need("bank_id"))) {
            throw Fail.notFound("银行 " + q.need("bank_id"));
        }
        Card card = new Card();
        card.id = s.newId();
        card.userId = user.id;
        card.bankId = q.need("bank_id");
        card.number = q.need("card_number");
        card.mobile = q.need("mobile");
        cards.put(card.id, card);
        return card;
    }

    private Map<String, Object> buy(Users.User user, Product product, Req q) {
        if (!holder(user).open) {
            throw new Fail(Fail.NO_INVEST_ACCOUNT, "请先开通理财账户");
        }
        double amount = q.decimal("amount");
        if (!"正在招标".equals(product.status)) {
            throw new Fail(Fail.BAD_AMOUNT, "该产品当前不可购买");
        }
        if (amount < product.min || amount > product.max || amount > product.total - product.sold) {
            throw new Fail(Fail.BAD_AMOUNT, "购买金额须在" + (int) product.min + "元至"
                    + (int) Math.min(product.max, product.total - product.sold) + "元之间");
        }
        Trade trade = new Trade();
        trade.id = s.newId();
        trade.userId = user.id;
        trade.productId = product.id;
        trade.cardId = card(user, q).id;
        trade.amount = amount;
        trades.add(0, trade);
        s.sms.send(cards.get(trade.cardId).mobile);
        return obj("trading_id", trade.id);
    }

    private Map<String, Object> confirm(Trade trade, String code) {
        Card card = cards.get(trade.cardId);
        if (trade.confirmed) {
            throw new Fail(Fail.INVALID_VALUE, "该交易已确认");
        }
        s.sms.check(card.mobile, code);
        Product product = product(trade.productId);
        if (trade.amount > product.total - product.sold) {
            throw new Fail(Fail.BAD_AMOUNT, "产品剩余额度不足");
        }
        trade.confirmed = true;
        card.lastUse = System.currentTimeMillis();
        product.sold += trade.amount;
        if (product.sold >= product.total) {
            product.status = "已售罄";
            product.soldOutAt = System.currentTimeMillis();
        }
        return obj("trade_id", trade.id);
    }

    void seed() {
        String[][] bankList = {{"ICBC", "工商银行"}, {"CCB", "建设银行"}, {"CMB", "招商银行"}, {"ABC", "农业银行"}};
        for (String[] bank : bankList) {
            banks.put(s.newId(), bank);
        }
        bundle("index", "沪深300看涨看跌", "指数宝", "index", "SH000300", "沪深300", 0.04, 0.0, 0.08, 30, "up", "down");
        Community.Basket liquor = s.community.baskets.values().iterator().next();
        bundle("basket", liquor.title + "跟投宝", "组合宝", "basket", liquor.id, liquor.title, 0.035, 0.0, 0.12, 90, "up");
    }

    private void bundle(String type, String name, String prefix, String targetType, String targetId, String targetName,
                        double rate, double floatMin, double floatMax, int period, String... sides) {
        Bundle bundle = new Bundle();
        bundle.id = s.newId();
        bundle.type = type;
        bundle.name = name;
        bundle.namePrefix = prefix;
        bundle.targetType = targetType;
        bundle.targetId = targetId;
        bundle.targetName = targetName;
        bundle.productRate = rate;
        bundle.floatMin = floatMin;
        bundle.floatMax = floatMax;
        bundle.period = period;
        bundle.createdAt = s.market.dayStart(Market.DAYS - 5);
        for (String side : sides) {
            Product product = new Product();
            product.id = s.newId();
            product.bundle = bundle;
            product.side = side;
            product.name = prefix + ("down".equals(side) ? "看跌" : "看涨") + period + "天";
            product.total = 1000000;
            product.min = 1000;
            product.max = 100000;
            product.publishAt = bundle.createdAt;
            bundle.products.add(product);
            products.put(product.id, product);
        }
        bundles.add(0, bundle);
    }

    void routes() {
        s.get("/investment/account", q -> account(q.user()));
        s.post("/investment/account", q -> {
            Holder holder = holder(q.user());
            if (holder.idNumber == null) {
                throw new Fail(Fail.NOT_CERTIFIED, "请先完成实名认证");
            }
            if (!holder.open) {
                holder.open = true;
                holder.prettyId = "ZX" + q.user().id;
            }
            return obj();
        });
        s.post("/investment/certification", q -> {
            String name = q.need("name");
            String idNumber = q.need("id_number");
            if (!idNumber.matches("\\d{17}[\\dXx]")) {
                throw new Fail(Fail.INVALID_VALUE, "身份证号码格式不正确");
            }
            Holder holder = holder(q.user());
            holder.name = name;
            holder.idNumber = idNumber;
            return obj();
        });
        s.get("/investment/ads", q -> obj("items", new Object[]{
                obj("title", "新手指南：三分钟了解指数宝", "url", s.h5Base() + "/investment/guide", "enable", true),
                obj("title", "组合宝上线", "url", s.h5Base() + "/investment/basket", "enable", true)}));
        s.get("/investment/packages", q -> map(before(bundles, b -> b.id, q, "last_id"), b -> bundleJson(b, b.products, q.viewer())));
        s.get("/investment/products/{id}", q -> productJson(product(q.need("id")), q.viewer()));
        s.post("/investment/products/{id}/trades", q -> buy(q.user(), product(q.need("id")), q));
        s.get("/investment/trades", q -> {
            List<Trade> matching = new ArrayList<>();
            for (Trade trade : trades) {
                boolean mine = q.opt("product_id") == null && trade.userId.equals(q.user().id);
                if (mine || (trade.confirmed && trade.productId.equals(q.opt("product_id")))) {
                    matching.add(trade);
                }
            }
            return map(before(matching, t -> t.id, q, "last_id"), this::recordJson);
        });
        s.post("/investment/trades/{id}/confirmation", q -> confirm(trade(q), q.need("code")));
        s.post("/investment/trades/{id}/sms", q -> {
            Trade trade = trade(q);
            s.sms.send(cards.get(trade.cardId).mobile);
            return obj();
        });
        s.get("/investment/account/products", q -> {
            Users.User user = q.user();
            boolean finished = "finished".equals(q.opt("status"));
            List<Product> own = new ArrayList<>();
            for (Trade trade : confirmedOf(user)) {
                Product product = product(trade.productId);
                if ((System.currentTimeMillis() >= product.end()) == finished && !own.contains(product)) {
                    own.add(product);
                }
            }
            Bundle all = new Bundle();
            all.id = "mine";
            all.type = "mine";
            all.name = finished ? "已结束" : "持有中";
            all.targetName = "";
            return bundleJson(all, before(own, p -> p.id, q, "last_id"), user);
        });
        s.get("/investment/account/products/{id}", q -> boughtDetail(q.user(), product(q.need("id"))));
        s.get("/banks", q -> map(new ArrayList<>(banks.keySet()), this::bankJson));
        s.get("/banks/used", q -> {
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<Object> used = new ArrayList<>();
            for (Card card : cards.values()) {
                if (card.userId.equals(q.user().id)) {
                    used.add(obj("update_at", time.format(new Date(card.createdAt)), "create_at", time.format(new Date(card.createdAt)),
                            "last_use", card.lastUse == 0 ? null : time.format(new Date(card.lastUse)), "bind_mobile", mask(card.mobile),
                            "status_string", "已绑定", "status", 1, "card_id", card.id, "user_id", card.userId,
                            "card_number", "**** **** **** " + tail(card.number), "bank", bankJson(card.bankId)));
                }
            }
            return used;
        });
    }
}
