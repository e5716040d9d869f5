// Stands in for the app's backend, what users say and are told: activities (the feeds and each
// user's timeline), comments and replies, favorites, and notifications with their counts.
package server;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.before;
import static server.StubServer.map;
import static server.StubServer.obj;

final class Messages {

    /** Something a user did (or, without a user, a story published or the day's movers), shown in the feeds. */
    static final class Act {
        /** sourceId is what the row opens: the comment of a comment act, else the target. */
        String id, userId, type, title, kind, targetId, sourceId;
        long createdAt = System.currentTimeMillis();
    }

    static final class Comment {
        String id, type, targetId, userId, content;
        final Set<String> likes = new HashSet<>();
        boolean deleted;
        long createdAt = System.currentTimeMillis();
    }

    static final class Favorite {
        String id, userId, type, targetId;
        long createdAt = System.currentTimeMillis();
    }

    static final class Note {
        String id, userId, type, triggerId, title, content, targetType, targetId;
        boolean read;
        long createdAt = System.currentTimeMillis();
    }

    private final StubServer s;
    /** Each list newest first. */
    private final List<Act> acts = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Favorite> favorites = new ArrayList<>();
    private final List<Note> notes = new ArrayList<>();

    Messages(StubServer s) {
        this.s = s;
    }

    Act act(Users.User user, String type, String title, String kind, String targetId) {
        Act act = new Act();
        act.id = s.newId();
        act.userId = user == null ? null : user.id;
        act.type = type;
        act.title = title;
        act.kind = kind;
        act.targetId = act.sourceId = targetId;
        acts.add(0, act);
        return act;
    }

    void notify(Users.User user, String type, Users.User trigger, String title, String content, String targetType, String targetId) {
        Note note = new Note();
        note.id = s.newId();
        note.userId = user.id;
        note.type = type;
        note.triggerId = trigger == null ? null : trigger.id;
        note.title = title;
        note.content = content;
        note.targetType = targetType;
        note.targetId = targetId;
        notes.add(0, note);
    }

    /** The comment type of a story kind. */
    static String commentType(String kind) {
        return "news".equals(kind) ? "MD::Data::SpiderNews" : "article".equals(kind) ? "Article" : "Topic";
    }

    /**
     * Comments
     */

    List<Comment> commentsOn(String type, String targetId) {
        List<Comment> result = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.type.equals(type) && comment.targetId.equals(targetId) && !comment.deleted) {
                result.add(comment);
            }
        }
        return result;
    }

    private Comment comment(String id) {
        for (Comment comment : comments) {
            if (comment.id.equals(id)) {
                return comment;
            }
        }
        throw Fail.notFound("评论 " + id);
    }

    /** The comment a reply belongs to, through its replied comments. */
    private Comment root(Comment comment) {
        return "Comment".equals(comment.type) ? root(comment(comment.targetId)) : comment;
    }

    /** The title of what a comment type and id point at; an unknown target answers 1005. */
    private String targetTitle(String type, String id) {
        switch (type) {
            case "Basket":
                return s.community.basket(id).title;
            case "BaseStock":
                return s.market.quote(id).name;
            case "Article":
            case "Topic":
            case "MD::Data::SpiderNews":
                return s.community.story(id).title;
            case "Comment":
                return comment(id).content;
            default:
                throw Fail.notFound("评论对象 " + type);
        }
    }

    Map<String, Object> commentJson(Comment comment, Users.User viewer) {
        Comment root = root(comment);
        boolean reply = "Comment".equals(comment.type);
        return obj("id", Integer.parseInt(comment.id), "content", comment.content,
                "commenter", s.users.json(s.users.user(comment.userId), viewer), "created_at", new Date(comment.createdAt),
                "likes_count", comment.likes.size(), "is_liked", viewer != null && comment.likes.contains(viewer.id), "is_chat", reply, "comments_count", commentsOn("Comment", comment.id).size(),
                "top_comment", reply ? commentJson(comment(comment.targetId), viewer) : null, "deleted", comment.deleted, "is_top", false,
                "source_info", obj("type", root.type, "id", root.targetId, "title", targetTitle(root.type, root.targetId)));
    }

    private Map<String, Object> sendComment(Users.User user, String type, String targetId, String content) {
        targetTitle(type, targetId);
        Comment comment = new Comment();
        comment.id = s.newId();
        comment.type = type;
        comment.targetId = targetId;
        comment.userId = user.id;
        comment.content = content;
        comments.add(0, comment);
        Comment root = root(comment);
        String feedType = root.type.equals("BaseStock") ? "stock_comment" : root.type.equals("MD::Data::SpiderNews") ? "news_comment"
                : root.type.toLowerCase() + "_comment";
        act(user, feedType, content, kindOf(root.type), root.targetId).sourceId = comment.id;
        Users.User owner = "Comment".equals(type) ? s.users.user(comment(targetId).userId)
                : "Basket".equals(type) ? s.users.user(s.community.basket(targetId).authorId) : null;
        if (owner != null && owner != user) {
            notify(owner, "Comment", user, "新评论", user.username + " 评论了你：" + content, "Comment", comment.id);
        }
        for (Users.User mentioned : s.users.all.values()) {
            if (content.contains("@" + mentioned.username) && mentioned != user) {
                notify(mentioned, "Mention", user, "有人提到了你", user.username + " 提到了你：" + content, "Comment", comment.id);
            }
        }
        return commentJson(comment, user);
    }

    /** The feed item kind of a comment target type. */
    private static String kindOf(String type) {
        switch (type) {
            case "Basket":
                return "basket";
            case "BaseStock":
                return "stock";
            case "Article":
                return "article";
            case "MD::Data::SpiderNews":
                return "news";
            default:
                return "topic";
        }
    }

    /**
     * Feeds and timelines
     */

    /** Stories, and for a user the acts of the users followed and its own, newest first. */
    private List<Act> feed(Users.User viewer, String type) {
        List<Act> feed = new ArrayList<>();
        for (Act act : acts) {
            boolean visible = act.kind.equals(act.type) || (viewer != null
                    && (viewer.id.equals(act.userId) || viewer.followings.containsKey(act.userId)));
            if (visible && !"basket_create".equals(act.type) && !"basket_follow".equals(act.type)
                    && (viewer == null || !viewer.hiddenFeeds.contains(act.id)) && (type == null || type.equals(act.type))) {
                feed.add(act);
            }
        }
        return feed;
    }

    private Map<String, Object> feedJson(Act act, Users.User viewer) {
        if ("filter".equals(act.kind)) {
            return obj("id", act.id, "feed_type", act.type, "title", act.title, "source_id", act.id, "pics", new String[0],
                    "items", map(s.market.movers(5), x -> s.community.item("stock", x.id, viewer)),
                    "created_at", new Date(act.createdAt), "category", "异动");
        }
        Map<String, Object> item = s.community.item(act.kind, act.targetId, viewer);
        List<Object> items = new ArrayList<>();
        items.add(item);
        String type = act.type;
        // News about a stock the viewer holds or follows carries the first such stock too.
        for (String stockId : viewer != null && "news".equals(act.kind) ? s.community.story(act.targetId).stocks : new ArrayList<String>()) {
            boolean held = s.trading.shares(viewer, stockId) > 0;
            if (held || viewer.stocks.containsKey(stockId)) {
                items.add(s.community.item("stock", stockId, viewer));
                type = held ? "news_position" : "news_stock";
                break;
            }
        }
        return obj("id", act.id, "feed_type", type,
                "feeder", act.userId == null ? null : s.users.json(s.users.user(act.userId), viewer),
                "title", act.title, "content", act.title, "source_id", act.sourceId, "url", item.get("url"),
                "pics", new String[0], "items", items, "created_at", new Date(act.createdAt),
                "category", item.get("category"));
    }

    private Map<String, Object> timelineJson(Act act, Users.User viewer) {
        Users.User user = s.users.user(act.userId);
        Map<String, Object> item = s.community.item(act.kind, act.targetId, viewer);
        return obj("id", act.id, "source_id", act.sourceId,
                "feeder", obj("avatar", user.avatar, "id", Integer.parseInt(user.id), "username", user.username),
                "feed_type", act.type, "items", new Object[]{obj("id", act.targetId, "action_name", act.title,
                        "type", act.kind, "name", item.get("name"), "url", item.get("url"), "stock_id", item.get("stock_id"),
                        "stock_name", item.get("stock_name"), "total_return", item.containsKey("total_return") ? String.valueOf(item.get("total_return")) : null,
                        "message", act.title, "mobile_message", act.title)},
                "category", item.get("category"), "display_type", act.kind, "url", item.get("url"), "content", act.title,
                "title", act.title, "pics", new String[0], "created_at", new Date(act.createdAt));
    }

    /**
     * Favorites and notifications
     */

    Favorite favorite(Users.User user, String targetId) {
        for (Favorite favorite : favorites) {
            if (user != null && favorite.userId.equals(user.id) && favorite.targetId.equals(targetId)) {
                return favorite;
            }
        }
        return null;
    }

    private Map<String, Object> favoriteJson(Favorite favorite) {
        Community.Story story = s.community.story(favorite.targetId);
        return obj("id", favorite.id, "followable_id", favorite.targetId, "followable_type", favorite.type,
                "target_info", obj("content", story.content, "modified_at", new Date(story.createdAt), "title", story.title,
                        "url", s.community.url(story), "category", story.category, "source", story.source),
                "created_at", new Date(favorite.createdAt), "is_favorite", true);
    }

    /** Whether a note answers the query type: "news" the comments, mentions and likes, otherwise the rest. */
    private static boolean ofType(Note note, String type) {
        return "news".equals(type) == ("Comment".equals(note.type) || "Mention".equals(note.type) || "Like".equals(note.type));
    }

    /** The user's notifications of a query type. */
    private List<Note> notes(Users.User user, String type) {
        List<Note> result = new ArrayList<>();
        for (Note note : notes) {
            if (note.userId.equals(user.id) && ofType(note, type)) {
                result.add(note);
            }
        }
        return result;
    }

    /** Unread notifications of a query type; all of them for null. */
    int unread(Users.User user, String type) {
        int count = 0;
        for (Note note : notes) {
            count += user != null && note.userId.equals(user.id) && !note.read && (type == null || ofType(note, type)) ? 1 : 0;
        }
        return count;
    }

    private Map<String, Object> noteJson(Note note, Users.User viewer) {
        String info = note.targetType == null ? null : note.targetType.equals("User") ? s.users.user(note.targetId).username
                : note.targetType.equals("BaseStock") ? s.market.quote(note.targetId).name : note.content;
        // A comment, mention or like comes from a comment (or a like of it), which a reply answers,
        // under what that comment answers.
        Comment said = ofType(note, "news") ? comment(note.targetId) : null;
        boolean like = "Like".equals(note.type);
        String quoted = said == null ? info : like ? said.content
                : "Comment".equals(said.type) ? comment(said.targetId).content : targetTitle(said.type, said.targetId);
        return obj("id", note.id, "triggered_user", note.triggerId == null ? null : s.users.json(s.users.user(note.triggerId), viewer),
                "read", note.read, "type", note.type, "title", note.title, "content", note.content,
                "mentionable_type", note.targetType, "mentionable_id", note.targetId, "mentionable_info", quoted,
                "targetable_type", note.targetType, "targetable_id", note.targetId, "targetable_info", info,
                "originable_type", like ? "Like" : note.targetType, "originable_id", note.targetId,
                "originable_info", said == null ? info : said.content, "created_at", note.createdAt / 1000);
    }

    void seed() {
        List<Users.User> users = new ArrayList<>(s.users.all.values());
        Community.Basket liquor = s.community.baskets.values().iterator().next();
        sendComment(users.get(1), "Basket", liquor.id, "调仓很及时，学习了！");
        sendComment(users.get(2), "BaseStock", "600519", "茅台的护城河依然很深。");
        sendComment(users.get(0), "Comment", comments.get(1).id, "同意，长期看好。");
    }

    void routes() {
        s.get("/users/{id}/timeline", q -> {
            Users.User user = s.users.user(q.need("id"));
            List<Act> own = new ArrayList<>();
            for (Act act : acts) {
                if (user.id.equals(act.userId)) {
                    own.add(act);
                }
            }
            return map(before(own, a -> a.id, q, "last_id"), a -> timelineJson(a, q.viewer()));
        });
        s.get("/feeds", q -> {
            List<Act> feed = feed(q.viewer(), q.opt("type"));
            if (q.opt("since_id") != null) {
                List<Act> newer = new ArrayList<>();
                for (Act act : feed) {
                    if (Long.parseLong(act.id) > q.num("since_id", 0)) {
                        newer.add(act);
                    }
                }
                feed = newer;
            }
            return map(before(feed, a -> a.id, q, "max_id"), a -> feedJson(a, q.viewer()));
        });
        s.delete("/feeds/{id}", q -> {
            Users.User user = q.viewer();
            if (user == null) {
                // A guest's dismissal is not recorded.
                return obj();
            }
            for (Act act : feed(user, null)) {
                if (act.id.equals(q.need("id"))) {
                    user.hiddenFeeds.add(act.id);
                    return obj();
                }
            }
            throw Fail.notFound("动态 " + q.need("id"));
        });
        s.get("/comments", q -> {
            String type = q.need("type");
            String targetId = q.need("target_id");
            targetTitle(type, targetId);
            return map(before(commentsOn(type, targetId), c -> c.id, q, "last_id"), c -> commentJson(c, q.viewer()));
        });
        s.post("/comments", q -> sendComment(q.user(), q.need("type"), q.need("target_id"), q.need("content")));
        s.get("/comments/{id}", q -> commentJson(comment(q.need("id")), q.viewer()));
        s.delete("/comments/{id}", q -> {
            Comment comment = comment(q.need("id"));
            if (!comment.userId.equals(q.user().id)) {
                throw new Fail(Fail.INVALID_VALUE, "只能删除自己的评论");
            }
            comment.deleted = true;
            return commentJson(comment, q.user());
        });
        s.post("/comments/{id}/praise", q -> {
            Users.User user = q.user();
            Comment comment = comment(q.need("id"));
            if (!comment.likes.remove(user.id)) {
                comment.likes.add(user.id);
                if (!comment.userId.equals(user.id)) {
                    notify(s.users.user(comment.userId), "Like", user, "新的赞", user.username + " 赞了你的评论", "Comment", comment.id);
                }
            }
            return obj();
        });
        s.get("/favorites", q -> {
            Users.User user = q.user();
            List<Favorite> own = new ArrayList<>();
            for (Favorite favorite : favorites) {
                if (favorite.userId.equals(user.id)) {
                    own.add(favorite);
                }
            }
            return map(StubServer.page(own, q), this::favoriteJson);
        });
        s.post("/favorites", q -> {
            Users.User user = q.user();
            String targetId = q.need("target_id");
            s.community.story(targetId);
            Favorite favorite = favorite(user, targetId);
            if (favorite == null) {
                favorite = new Favorite();
                favorite.id = s.newId();
                favorite.userId = user.id;
                favorite.type = q.need("type");
                favorite.targetId = targetId;
                favorites.add(0, favorite);
            }
            return favoriteJson(favorite);
        });
        s.delete("/favorites/{type}/{id}", q -> {
            Favorite favorite = favorite(q.user(), q.need("id"));
            if (favorite == null) {
                throw Fail.notFound("收藏");
            }
            favorites.remove(favorite);
            return obj();
        });
        s.delete("/favorites", q -> {
            Users.User user = q.user();
            List<String> removed = new ArrayList<>();
            for (String id : q.list("ids")) {
                if (favorites.removeIf(f -> f.id.equals(id) && f.userId.equals(user.id))) {
                    removed.add(id);
                }
            }
            return removed;
        });
        s.get("/notifications", q -> {
            Users.User user = q.user();
            return map(before(notes(user, q.opt("type")), n -> n.id, q, "last_id"), n -> noteJson(n, user));
        });
        s.delete("/notifications", q -> {
            Users.User user = q.user();
            List<String> ids = q.list("ids");
            notes.removeIf(n -> n.userId.equals(user.id) && ids.contains(n.id));
            return obj();
        });
        s.get("/notifications/count", q -> unread(q.viewer(), q.opt("type")));
        s.put("/notifications/read", q -> {
            for (Note note : notes(q.user(), q.opt("type"))) {
                note.read = true;
            }
            return obj();
        });
    }
}
