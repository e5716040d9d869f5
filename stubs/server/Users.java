// Stands in for the app's backend, its users: registration with an SMS code, login by mobile,
// email or a third-party account, tokens, profiles, avatars, passwords, provider bindings,
// privacy permissions, follows of stocks, baskets and users, friends, followers, and stock
// price reminders.
package server;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static server.StubServer.map;
import static server.StubServer.obj;
import static server.StubServer.percent;
import static server.StubServer.round;

final class Users {
    static final String[] PROVIDERS = {"wechat", "weibo", "qq"};

    static final class User {
        final String id;
        String mobile, email, username, password, avatar, headline, intro, gender, province, city;
        byte[] avatarJpeg;
        final long createdAt = System.currentTimeMillis();
        long checkedAt;
        /** Provider to {uid, username}. */
        final Map<String, String[]> providers = new LinkedHashMap<>();
        boolean allFollowingStocks = true, allPositionScale = false, friendPositionScale = true;
        /** Followed stock to {time, price then}. */
        final Map<String, double[]> stocks = new LinkedHashMap<>();
        final Map<String, Long> baskets = new LinkedHashMap<>();
        final Map<String, Long> followings = new LinkedHashMap<>();
        /** Stock to {up, down, scale (percent)}; -1 is off. */
        final Map<String, double[]> reminders = new LinkedHashMap<>();
        final Set<String> hiddenFeeds = new HashSet<>();

        User(String id) {
            this.id = id;
        }
    }

    private final StubServer s;
    final Map<String, User> all = new LinkedHashMap<>();
    final Map<String, User> byToken = new HashMap<>();
    private int avatarVersion;

    Users(StubServer s) {
        this.s = s;
    }

    User user(String id) {
        User user = all.get(id);
        if (user == null) {
            throw Fail.notFound("用户 " + id);
        }
        return user;
    }

    private User byMobile(String mobile) {
        for (User user : all.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    private User byName(String username) {
        for (User user : all.values()) {
            if (username.equals(user.username)) {
                return user;
            }
        }
        return null;
    }

    private User create(String username) {
        User user = new User(s.newId());
        String name = username;
        for (int n = 2; byName(name) != null; n++) {
            name = username + n;
        }
        user.username = name;
        all.put(user.id, user);
        return user;
    }

    /** A new token for the user; the old one is no longer valid (1003). */
    private Map<String, Object> session(User user, boolean isNew) {
        byToken.values().remove(user);
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, user);
        Map<String, Object> json = json(user, user);
        json.put("access_token", token);
        json.put("is_new", isNew);
        return json;
    }

    List<User> followers(User user) {
        List<User> followers = new ArrayList<>();
        for (User other : all.values()) {
            if (other.followings.containsKey(user.id)) {
                followers.add(other);
            }
        }
        return followers;
    }

    List<User> followings(User user) {
        return map(new ArrayList<>(user.followings.keySet()), this::user);
    }

    List<User> friends(User user) {
        List<User> friends = new ArrayList<>();
        for (User other : followers(user)) {
            if (user.followings.containsKey(other.id)) {
                friends.add(other);
            }
        }
        return friends;
    }

    boolean isFriend(User a, User b) {
        return a != null && b != null && a.followings.containsKey(b.id) && b.followings.containsKey(a.id);
    }

    private int relationship(User user, User viewer) {
        if (viewer == null) {
            return 4;
        }
        boolean following = viewer.followings.containsKey(user.id);
        boolean followed = user.followings.containsKey(viewer.id);
        return user == viewer ? 0 : following && followed ? 1 : following ? 2 : followed ? 3 : 4;
    }

    /** The User as the viewer (or a guest, null) sees it; the mobile and email only to the user. */
    Map<String, Object> json(User user, User viewer) {
        int newFollowers = 0, newFriends = 0, commonFriends = 0;
        for (User follower : followers(user)) {
            long since = follower.followings.get(user.id);
            newFollowers += since > user.checkedAt ? 1 : 0;
            if (user.followings.containsKey(follower.id)) {
                newFriends += Math.max(since, user.followings.get(follower.id)) > user.checkedAt ? 1 : 0;
                commonFriends += isFriend(follower, viewer) ? 1 : 0;
            }
        }
        Map<String, String> providers = new LinkedHashMap<>();
        for (Map.Entry<String, String[]> provider : user.providers.entrySet()) {
            providers.put(provider.getKey(), provider.getValue()[1]);
        }
        int followedBaskets = 0;
        for (Community.Basket basket : s.community.basketsBy(user)) {
            followedBaskets += s.community.followers(basket);
        }
        boolean self = user == viewer;
        boolean showScale = self || user.allPositionScale || (user.friendPositionScale && isFriend(user, viewer));
        return obj("id", user.id, "username", user.username, "avatar", avatar(user),
                "mobile", self ? user.mobile : null, "email", self ? user.email : null,
                "headline", user.headline, "intro", user.intro, "gender", user.gender,
                "province", user.province, "city", user.city,
                "user_baskets_count", s.community.basketsBy(user).size(),
                "followers_count", followers(user).size(), "followings_count", user.followings.size(),
                "friends_count", friends(user).size(),
                "new_followers_count", self ? newFollowers : null, "new_friends_count", self ? newFriends : null,
                "following_stocks_count", user.stocks.size(), "following_baskets_count", user.baskets.size(),
                "followed_baskets_count", followedBaskets,
                "notification_count", self ? s.messages.unread(user, null) : null,
                "position_scale", showScale ? percent(s.trading.positionScale(user)) : null,
                "relationship", relationship(user, viewer), "password_exist", user.password != null,
                "common_friends_count", commonFriends, "providers", self ? providers : null);
    }

    /** The app parses every avatar as a URI, so a user without one gets the default picture's. */
    String avatar(User user) {
        return user.avatar != null ? user.avatar : s.apiBase() + "/avatars/default.jpg";
    }

    byte[] avatar(String file) {
        User user = user(file.replace(".jpg", ""));
        if (user.avatarJpeg == null) {
            throw Fail.notFound("头像");
        }
        return user.avatarJpeg;
    }

    private String provider(Req q) {
        String provider = q.need("provider");
        for (String known : PROVIDERS) {
            if (known.equals(provider)) {
                return provider;
            }
        }
        throw Fail.notFound("登录方式 " + provider);
    }

    /** The user holding this provider account, or null. */
    private User byProvider(String provider, String uid) {
        for (User user : all.values()) {
            String[] account = user.providers.get(provider);
            if (account != null && account[0].equals(uid)) {
                return user;
            }
        }
        return null;
    }

    /** The follows of a user: stocks (with their quotes) and baskets, as Stock rows. */
    Map<String, Object> follows(User viewer, List<String> stockIds, List<String> basketIds) {
        List<Object> stocks = new ArrayList<>();
        for (String id : stockIds) {
            if (s.market.quotes.containsKey(id)) {
                Map<String, Object> stock = s.market.stock(s.market.quotes.get(id), viewer);
                stock.put("followed", true);
                stocks.add(stock);
            }
        }
        List<Object> baskets = new ArrayList<>();
        for (String id : basketIds) {
            if (s.community.baskets.containsKey(id)) {
                baskets.add(s.community.basketRow(s.community.baskets.get(id), true));
            }
        }
        return obj("stocks", stocks, "baskets", baskets);
    }

    private Map<String, Object> followStock(User user, String id) {
        Market.Quote quote = s.market.quote(id);
        if (!user.stocks.containsKey(id)) {
            user.stocks.put(id, new double[]{System.currentTimeMillis(), quote.price});
            s.messages.act(user, "stock_follow", "关注了 " + quote.name, "stock", quote.id);
        }
        return s.market.stock(quote, user);
    }

    private Map<String, Object> followBasket(User user, String id, boolean follow) {
        Community.Basket basket = s.community.basket(id);
        if (follow && !user.baskets.containsKey(id)) {
            user.baskets.put(id, System.currentTimeMillis());
            s.messages.act(user, "basket_follow", "关注了组合 " + basket.title, "basket", basket.id);
        } else if (!follow) {
            user.baskets.remove(id);
        }
        return s.community.basketJson(basket, user);
    }

    /** Answers 1002 unless the code is the one sent, 1000 for a missing one. */
    private void checkCode(Req q, String mobile) {
        s.sms.check(mobile, q.need("code"));
    }

    private static void checkPassword(String password) {
        if (password.length() < 6) {
            throw new Fail(Fail.INVALID_VALUE, "密码至少6位");
        }
    }

    /** Stock reminders reached by the price are sent as notifications, once each. */
    void checkReminders() {
        for (User user : all.values()) {
            for (Map.Entry<String, double[]> entry : user.reminders.entrySet()) {
                Market.Quote quote = s.market.quotes.get(entry.getKey());
                double[] r = entry.getValue();
                String text = null;
                if (r[0] > 0 && quote.price >= r[0]) {
                    text = quote.name + " 股价已涨到 " + quote.price + "，高于您设置的 " + r[0];
                    r[0] = -1;
                } else if (r[1] > 0 && quote.price <= r[1]) {
                    text = quote.name + " 股价已跌到 " + quote.price + "，低于您设置的 " + r[1];
                    r[1] = -1;
                } else if (r[2] > 0 && Math.abs(quote.changePercent()) * 100 >= r[2]) {
                    text = quote.name + " 今日涨跌幅已达 " + round(quote.changePercent() * 100, 2) + "%";
                    r[2] = -1;
                }
                if (text != null) {
                    s.messages.notify(user, "StockReminder", null, "股价提醒", text, "BaseStock", quote.id);
                }
            }
            user.reminders.values().removeIf(r -> r[0] <= 0 && r[1] <= 0 && r[2] <= 0);
        }
    }

    void seed() {
        String[][] people = {
                {"价值投资老王", "13800000001", "长期持有好公司", "m", "上海", "上海", "wang@stub.local"},
                {"短线小李", "13800000002", "专注新能源赛道", "m", "广东", "深圳", "li@stub.local"},
                {"美股观察家", "13800000003", "关注美股科技龙头", "f", "北京", "北京", "observer@stub.local"}};
        List<User> seeded = new ArrayList<>();
        for (String[] p : people) {
            User user = create(p[0]);
            user.mobile = p[1];
            user.password = "123456";
            user.headline = p[2];
            user.intro = p[2];
            user.gender = p[3];
            user.province = p[4];
            user.city = p[5];
            user.email = p[6];
            seeded.add(user);
        }
        long month = System.currentTimeMillis() - 30 * Market.DAY_MS;
        seeded.get(0).followings.put(seeded.get(1).id, month);
        seeded.get(1).followings.put(seeded.get(0).id, month);
        seeded.get(2).followings.put(seeded.get(0).id, month);
        String[][] follows = {{"600519", "000858", "00700"}, {"300750", "002594", "600519"}, {"AAPL", "TSLA", "MSFT"}};
        for (int i = 0; i < follows.length; i++) {
            long since = System.currentTimeMillis() - (20 + i * 15) * Market.DAY_MS;
            for (String id : follows[i]) {
                seeded.get(i).stocks.put(id, new double[]{since, s.market.priceAt(s.market.quote(id), since)});
            }
        }
    }

    void routes() {
        s.post("/users/login", q -> {
            String name = q.need("username");
            String password = q.need("password");
            for (User user : all.values()) {
                if ((name.equals(user.mobile) || name.equalsIgnoreCase(user.email) || name.equals(user.username))
                        && password.equals(user.password)) {
                    return session(user, false);
                }
            }
            throw new Fail(Fail.WRONG_PASSWORD, "用户名或密码错误");
        });
        s.post("/users/login/{provider}", q -> {
            String provider = provider(q);
            String uid = q.need("uid");
            User user = byProvider(provider, uid);
            boolean isNew = user == null;
            if (isNew) {
                user = create(q.opt("username") != null ? q.opt("username") : provider + "用户");
                user.avatar = q.opt("avatar_url");
                user.providers.put(provider, new String[]{uid, q.opt("username")});
            }
            return session(user, isNew);
        });
        s.post("/users/logout", q -> {
            User user = q.user();
            byToken.values().remove(user);
            return json(user, user);
        });
        s.post("/users", q -> {
            String mobile = q.need("mobile");
            String password = q.need("password");
            if (byMobile(mobile) != null) {
                throw new Fail(Fail.ALREADY_REGISTERED, "该手机号已注册");
            }
            checkCode(q, mobile);
            checkPassword(password);
            User user = create("用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            user.mobile = mobile;
            user.password = password;
            s.messages.notify(user, "System", null, "欢迎", "欢迎加入，关注感兴趣的股票和组合吧。", null, null);
            return session(user, true);
        });
        s.post("/users/password_reset", q -> {
            String mobile = q.need("mobile");
            User user = byMobile(mobile);
            if (user == null) {
                throw Fail.notFound("手机号 " + mobile + " 的用户");
            }
            checkCode(q, mobile);
            String password = q.need("password");
            if (!password.equals(q.need("password_confirmation"))) {
                throw new Fail(Fail.INVALID_VALUE, "两次输入的密码不一致");
            }
            checkPassword(password);
            user.password = password;
            return obj();
        });
        s.post("/sms_codes", q -> {
            s.sms.send(q.need("mobile"));
            return obj();
        });
        s.get("/mobiles/{mobile}/availability", q -> {
            if (byMobile(q.need("mobile")) != null) {
                throw new Fail(Fail.ALREADY_REGISTERED, "该手机号已注册");
            }
            return obj();
        });
        s.post("/users/contact_matches", q -> {
            List<String> ids = new ArrayList<>();
            for (String mobile : q.list("mobiles")) {
                User user = byMobile(mobile);
                ids.add(user == null ? null : user.id);
            }
            return ids;
        });
        s.get("/users/{id}", q -> json(user(q.need("id")), q.viewer()));
        s.get("/users/{id}/followings", q -> map(StubServer.page(followings(user(q.need("id"))), q), u -> json(u, q.viewer())));
        s.get("/users/{id}/followers", q -> map(StubServer.page(followers(user(q.need("id"))), q), u -> json(u, q.viewer())));
        s.get("/users/{id}/friends", q -> map(StubServer.page(friends(user(q.need("id"))), q), u -> json(u, q.viewer())));
        s.get("/users/{id}/follows", q -> {
            User user = user(q.need("id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            if (user == q.viewer() || user.allFollowingStocks) {
                for (String id : user.stocks.keySet()) {
                    Market.Quote quote = s.market.quote(id);
                    rows.add(obj("stock", s.market.stock(quote, q.viewer()), "price", quote.price,
                            "change", percent(quote.changePercent())));
                }
            }
            for (String id : user.baskets.keySet()) {
                Community.Basket basket = s.community.basket(id);
                rows.add(obj("basket", s.community.basketJson(basket, q.viewer()), "price", s.community.index(basket),
                        "change", percent(s.community.dayReturn(basket))));
            }
            return StubServer.page(rows, q);
        });
        s.get("/users/{id}/following_stocks", q -> {
            User user = user(q.need("id"));
            List<String> ids = user == q.viewer() || user.allFollowingStocks ? new ArrayList<>(user.stocks.keySet()) : new ArrayList<String>();
            return map(StubServer.page(ids, q), id -> s.market.stock(s.market.quote(id), q.viewer()));
        });
        s.put("/users/me", q -> {
            User user = q.user();
            String username = q.opt("username");
            if (username != null && byName(username) != null && byName(username) != user) {
                throw new Fail(Fail.NAME_TAKEN, "该昵称已被使用");
            }
            if (username != null) {
                user.username = username;
            }
            String gender = q.opt("gender");
            if ("1".equals(gender) || "0".equals(gender)) {
                user.gender = "1".equals(gender) ? "m" : "f";
            }
            user.headline = q.opt("headline") != null ? q.opt("headline") : user.headline;
            user.province = q.opt("province") != null ? q.opt("province") : user.province;
            user.city = q.opt("city") != null ? q.opt("city") : user.city;
            user.intro = q.opt("intro") != null ? q.opt("intro") : user.intro;
            return json(user, user);
        });
        s.put("/users/me/password", q -> {
            User user = q.user();
            String password = q.need("password");
            if (user.password != null && !user.password.equals(q.opt("old_password"))) {
                throw new Fail(Fail.WRONG_PASSWORD, "原密码错误");
            }
            checkPassword(password);
            user.password = password;
            return obj();
        });
        s.put("/users/me/avatar", q -> {
            User user = q.user();
            byte[] jpeg = q.files.get("user[avatar]");
            if (jpeg == null || jpeg.length == 0) {
                throw new Fail(Fail.MISSING_FIELD, "缺少参数 user[avatar]");
            }
            user.avatarJpeg = jpeg;
            user.avatar = s.apiBase() + "/avatars/" + user.id + ".jpg?v=" + (++avatarVersion);
            return json(user, user);
        });
        s.put("/users/me/mobile", q -> {
            User user = q.user();
            String mobile = q.need("mobile");
            if (byMobile(mobile) != null && byMobile(mobile) != user) {
                throw new Fail(Fail.ALREADY_REGISTERED, "该手机号已注册");
            }
            checkCode(q, mobile);
            user.mobile = mobile;
            if (q.opt("password") != null) {
                checkPassword(q.opt("password"));
                user.password = q.opt("password");
            }
            return obj();
        });
        s.post("/users/me/providers/{provider}", q -> {
            User user = q.user();
            String provider = provider(q);
            User holder = byProvider(provider, q.need("uid"));
            if (holder != null && holder != user) {
                throw new Fail(Fail.ALREADY_BOUND, "该账号已绑定其他用户");
            }
            user.providers.put(provider, new String[]{q.need("uid"), q.opt("username")});
            return obj();
        });
        s.delete("/users/me/providers/{provider}", q -> {
            if (q.user().providers.remove(provider(q)) == null) {
                throw Fail.notFound("绑定");
            }
            return obj();
        });
        s.get("/users/me/permission", q -> permission(q.user()));
        s.put("/users/me/permission", q -> {
            User user = q.user();
            user.allFollowingStocks = q.flag("all_following_stocks");
            user.allPositionScale = q.flag("all_position_scale");
            user.friendPositionScale = q.flag("friend_position_scale");
            return permission(user);
        });
        s.post("/users/me/checked_at", q -> {
            User user = q.user();
            user.checkedAt = System.currentTimeMillis();
            return new Date(user.checkedAt);
        });
        s.get("/follows", q -> {
            User user = q.user();
            return follows(user, new ArrayList<>(user.stocks.keySet()), new ArrayList<>(user.baskets.keySet()));
        });
        s.get("/follows/guest", q -> follows(null, q.list("stock_ids"), q.list("basket_ids")));
        s.post("/follows/stocks/{symbol}", q -> followStock(q.user(), q.need("symbol")));
        s.delete("/follows/stocks/{symbol}", q -> {
            User user = q.user();
            Market.Quote quote = s.market.quote(q.need("symbol"));
            user.stocks.remove(quote.id);
            return s.market.stock(quote, user);
        });
        s.post("/follows/stocks", q -> {
            User user = q.user();
            List<String> done = new ArrayList<>();
            for (String id : q.list("ids")) {
                if (s.market.quotes.containsKey(id)) {
                    followStock(user, id);
                    done.add(id);
                }
            }
            return done;
        });
        s.delete("/follows/stocks", q -> {
            User user = q.user();
            List<String> done = new ArrayList<>();
            for (String id : q.list("ids")) {
                if (user.stocks.remove(id) != null) {
                    done.add(id);
                }
            }
            return done;
        });
        s.post("/follows/baskets/{id}", q -> followBasket(q.user(), q.need("id"), true));
        s.delete("/follows/baskets/{id}", q -> followBasket(q.user(), q.need("id"), false));
        s.post("/follows/baskets", q -> {
            User user = q.user();
            List<String> done = new ArrayList<>();
            for (String id : q.list("ids")) {
                if (s.community.baskets.containsKey(id)) {
                    followBasket(user, id, true);
                    done.add(id);
                }
            }
            return done;
        });
        s.delete("/follows/baskets", q -> {
            User user = q.user();
            List<String> done = new ArrayList<>();
            for (String id : q.list("ids")) {
                if (user.baskets.remove(id) != null) {
                    done.add(id);
                }
            }
            return done;
        });
        s.post("/follows/users/{id}", q -> {
            User user = q.user();
            User other = user(q.need("id"));
            if (other == user) {
                throw new Fail(Fail.INVALID_VALUE, "不能关注自己");
            }
            if (!user.followings.containsKey(other.id)) {
                user.followings.put(other.id, System.currentTimeMillis());
                s.messages.act(user, "friend", "关注了 " + other.username, "user", other.id);
                s.messages.notify(other, "Other", user, "新粉丝", user.username + " 关注了你", "User", user.id);
            }
            return json(other, user);
        });
        s.delete("/follows/users/{id}", q -> {
            User user = q.user();
            User other = user(q.need("id"));
            user.followings.remove(other.id);
            return json(other, user);
        });
        s.get("/search/users", q -> {
            User viewer = q.viewer();
            String keyword = q.opt("keyword") == null ? "" : q.opt("keyword");
            List<User> found = new ArrayList<>();
            for (User user : all.values()) {
                // Without with_followed, the users the viewer follows are left out.
                boolean followed = viewer != null && viewer.followings.containsKey(user.id);
                if (user.username.contains(keyword) && user != viewer && (q.flag("with_followed") || !followed)) {
                    found.add(user);
                }
            }
            return map(StubServer.page(found, q), u -> json(u, viewer));
        });
        s.get("/search/users/precise", q -> {
            User user = byName(q.need("username"));
            if (user == null) {
                throw Fail.notFound("用户 " + q.need("username"));
            }
            return json(user, q.viewer());
        });
        s.get("/stocks/{symbol}/reminder", q -> {
            // A guest's stock page asks too: a guest has no reminder.
            User viewer = q.viewer();
            return reminder(viewer == null ? null : viewer.reminders.get(s.market.quote(q.need("symbol")).id));
        });
        s.put("/stocks/{symbol}/reminder", q -> {
            User user = q.user();
            String id = s.market.quote(q.need("symbol")).id;
            double[] r = {q.decimal("up"), q.decimal("down"), q.decimal("scale")};
            user.reminders.put(id, r);
            user.reminders.values().removeIf(x -> x[0] <= 0 && x[1] <= 0 && x[2] <= 0);
            return reminder(r);
        });
    }

    /** A stock's reminder as the app reads it: 0 for each item that is off (stored as -1). */
    private static Map<String, Object> reminder(double[] r) {
        return r == null ? reminder(new double[3])
                : obj("up", Math.max(0, r[0]), "down", Math.max(0, r[1]), "scale", Math.max(0, r[2]));
    }

    private static Map<String, Object> permission(User user) {
        return obj("all_following_stocks", user.allFollowingStocks, "all_position_scale", user.allPositionScale,
                "friend_position_scale", user.friendPositionScale);
    }
}
