// Stand-in for the app's backend server, not the real server: Circles, comments, likes and articles.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import stubserver.StubServer.Fail;
import stubserver.Store.User;

/**
 * Circles, comments, likes and articles: circle/*, comment/* (but comment/commentOrder), like/*,
 * article/*. Circle types are 1..5 (0 in circle/getlist lists every type). Lists are newest first.
 * Codes: 1001 no such circle/comment/article or nothing to undo, 1003 bad parameter, 1004 already
 * liked, 1009 not your own post or comment.
 */
public class CircleModule {
    /** A post; a repost has repostFlag 1 and the original's id in originCid. */
    public static class Circle {
        public int id, userId, type, repostFlag, originCid;
        public String content = "", purl = "", createDate = Store.now();
    }

    /** A comment on a circle (or a product); a reply has the top-level comment's id as parentId. */
    public static class Comment {
        public int id, objId, userId, parentId;
        public String objType = "", comment = "", compurl = "", createDate = Store.now();
    }

    public static class Like {
        public int userId, objId;
        public String objType = "", createDate = Store.now();
    }

    public static class Article {
        public int id;
        public String title = "", description = "", content = "", purl = "", tag = "", createTime = "";
    }

    private Store st;
    private List<Circle> circles;
    private List<Comment> comments;
    private List<Like> likes;
    private List<Article> articles;

    public void register(StubServer s) {
        st = s.store();
        circles = st.table("circle");
        comments = st.table("comment");
        likes = st.table("like");
        articles = st.table("article");
        seed(Seed.load("circles"));

        s.route("circle/getlist", r -> {
            int type = r.getInt("type", 0), viewer = r.getInt("userId", 0);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (Circle c : newestFirst()) if (type == 0 || c.type == type) out.add(circleJson(c, viewer));
            return page(out, r);
        });
        s.route("circle/getUserHome", r -> {
            int friend = r.getInt("FriendUserId", 0), viewer = r.getInt("userId", 0);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (Circle c : newestFirst()) if (c.userId == friend) out.add(circleJson(c, viewer));
            return page(out, r);
        });
        s.route("circle/getDetail", r -> {
            Circle c = circle(r.getInt("id", 0));
            JsonObject data = new JsonObject();
            if (!c.purl.isEmpty()) data.addProperty("purl", c.purl);
            JsonArray info = new JsonArray();
            for (Comment m : topComments(c.id, "circle")) {
                JsonObject o = new JsonObject();
                o.addProperty("comId", m.id);
                o.addProperty("comment", m.comment);
                o.add("replyInfo", replies(m.id));
                info.add(o);
            }
            data.add("info", info);
            return ok(data);
        });
        s.route("circle/getRepostCircle", r -> {
            Circle c = circle(r.getInt("id", 0));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (Circle p : newestFirst()) {
                if (p.repostFlag != 1 || p.originCid != c.id) continue;
                User u = st.userById(p.userId);
                JsonObject o = new JsonObject();
                o.addProperty("repostUserName", name(u));
                o.addProperty("repostHeadPortrait", u == null ? "" : u.headPortrait);
                o.addProperty("content", p.content);
                o.addProperty("createDate", p.createDate);
                out.add(o);
            }
            return page(out, r);
        });
        s.route("circle/publish", r -> {
            User u = user(r);
            Circle c = new Circle();
            c.userId = u.userId;
            c.content = r.need("content");
            c.type = r.getInt("type", 0);
            c.repostFlag = r.getInt("repostFlag", 0);
            if (c.repostFlag == 1) {
                c.originCid = circle(r.getInt("originCid", 0)).id;
            } else {
                c.purl = r.get("purl") == null ? "" : r.get("purl");
            }
            c.id = st.nextId("circle");
            circles.add(c);
            JsonObject data = new JsonObject();
            data.addProperty("id", c.id);
            return ok(data);
        });
        s.route("circle/delete", r -> {
            User u = user(r);
            Circle c = circle(r.getInt("id", 0));
            if (c.userId != u.userId) return fail(1009, "not your own post");
            circles.remove(c);
            for (Comment m : new ArrayList<Comment>(comments)) if (m.objId == c.id && "circle".equals(m.objType)) comments.remove(m);
            for (Like l : new ArrayList<Like>(likes)) if (l.objId == c.id && "circle".equals(l.objType)) likes.remove(l);
            return ok(null);
        });

        s.route("comment/commentCircle", r -> {
            User u = user(r);
            String text = r.need("comment"), objType = r.need("objType");
            int objId = r.getInt("objId", 0), parentId = 0;
            if ("circle".equals(objType)) circle(objId);
            int replyTo = r.getInt("replyCommentId", 0);
            if (replyTo != 0) {
                Comment parent = comment(replyTo);
                parentId = parent.parentId != 0 ? parent.parentId : parent.id;
            }
            Comment m = add(u.userId, objId, objType, text, r.get("purl"), parentId);
            JsonObject data = new JsonObject();
            data.addProperty("comId", m.id);
            return ok(data);
        });
        s.route("comment/getCommentList", r -> {
            List<Comment> top = topComments(r.getInt("objId", 0), r.need("objType"));
            Collections.reverse(top);
            List<JsonObject> info = new ArrayList<JsonObject>();
            for (Comment m : top) {
                User w = st.userById(m.userId);
                JsonObject o = new JsonObject();
                o.addProperty("comId", m.id);
                o.addProperty("commentUserId", m.userId);
                o.addProperty("comment", m.comment);
                o.addProperty("commentName", name(w));
                o.addProperty("createDate", m.createDate);
                o.addProperty("headPortrait", w == null ? "" : w.headPortrait);
                if (!m.compurl.isEmpty()) o.addProperty("compurl", m.compurl);
                o.add("replyInfo", replies(m.id));
                info.add(o);
            }
            JsonObject p = page(info, r);
            if (p.has("data")) {
                JsonObject data = new JsonObject();
                data.add("info", p.remove("data"));
                p.add("data", data);
            }
            return p;
        });
        s.route("comment/delete", r -> {
            User u = user(r);
            Comment m = comment(r.getInt("id", 0));
            if (m.userId != u.userId) return fail(1009, "not your own comment");
            for (Comment x : new ArrayList<Comment>(comments)) if (x == m || x.parentId == m.id) comments.remove(x);
            return ok(null);
        });
        s.route("comment/getList", r -> {
            User u = user(r);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (int id : friends(u.userId)) {
                User f = st.userById(id);
                int posts = 0;
                for (Circle c : circles) if (c.userId == id) posts++;
                JsonObject o = new JsonObject();
                o.addProperty("friendUserId", id);
                o.addProperty("friendName", name(f));
                o.addProperty("friendHeadPortrait", f == null ? "" : f.headPortrait);
                o.addProperty("fCount", friends(id).size());
                o.addProperty("ccount", posts);
                out.add(o);
            }
            return page(out, r);
        });

        s.route("like/like", r -> {
            User u = user(r);
            String objType = r.need("objType");
            int objId = r.getInt("objId", 0), flag = r.getInt("likeFlag", -1);
            if ("circle".equals(objType)) circle(objId);
            Like l = like(u.userId, objId, objType);
            if (flag == 0) {
                if (l != null) return fail(1004, "already liked");
                l = new Like();
                l.userId = u.userId;
                l.objId = objId;
                l.objType = objType;
                likes.add(l);
            } else if (flag == 1) {
                if (l == null) return fail(1001, "not liked");
                likes.remove(l);
            } else {
                return fail(1003, "likeFlag must be 0 (like) or 1 (take back)");
            }
            return ok(null);
        });
        s.route("like/getlist", r -> {
            int objId = r.getInt("objId", 0);
            String objType = r.need("objType");
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (int i = likes.size() - 1; i >= 0; i--) {
                Like l = likes.get(i);
                if (l.objId != objId || !l.objType.equals(objType)) continue;
                User w = st.userById(l.userId);
                JsonObject o = new JsonObject();
                o.addProperty("username", name(w));
                o.addProperty("headPortrait", w == null ? "" : w.headPortrait);
                o.addProperty("createDate", l.createDate);
                out.add(o);
            }
            return page(out, r);
        });

        s.route("article/getlist", r -> {
            List<Article> all = new ArrayList<Article>(articles);
            Collections.sort(all, (a, b) -> b.createTime.compareTo(a.createTime));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (Article a : all) out.add(articleJson(a, false));
            return page(out, r);
        });
        s.route("article/getDetail", r -> ok(articleJson(article(r.getInt("id", 0)), true)));
        s.route("article/recommandRelated", r -> {
            Article a = article(r.getInt("id", 0));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (Article b : articles) {
                if (b == a || !b.tag.equals(a.tag)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", b.id);
                o.addProperty("title", b.title);
                o.addProperty("purl", b.purl);
                o.addProperty("createTime", b.createTime);
                out.add(o);
            }
            return ok(out);
        });
    }

    // ---- Java API for other modules ----

    /** Stores a top-level comment (e.g. a product review from comment/commentOrder); returns its id. */
    public int addComment(int userId, int objId, String objType, String text, String compurl) {
        synchronized (st) {
            return add(userId, objId, objType, text, compurl, 0).id;
        }
    }

    // ---- helpers ----

    private void seed(JsonObject seed) {
        List<User> authors = new ArrayList<User>();
        for (JsonElement e : seed.getAsJsonArray("authors")) {
            User u = new User();
            u.nickname = e.getAsJsonObject().get("nickname").getAsString();
            u.headPortrait = e.getAsJsonObject().get("headPortrait").getAsString();
            authors.add(st.addUser(u));
        }
        for (JsonElement e : seed.getAsJsonArray("circles")) {
            JsonObject o = e.getAsJsonObject();
            Circle c = new Circle();
            c.id = st.nextId("circle");
            c.userId = authors.get(o.get("author").getAsInt()).userId;
            c.type = o.get("type").getAsInt();
            c.content = o.get("content").getAsString();
            c.purl = o.get("purl").getAsString();
            circles.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            Article a = StubServer.GSON.fromJson(e, Article.class);
            a.id = st.nextId("article");
            articles.add(a);
        }
    }

    private List<Circle> newestFirst() {
        List<Circle> all = new ArrayList<Circle>(circles);
        Collections.reverse(all);
        return all;
    }

    /** A circle as GetCircleListBean.Data, with likeFlag for the viewer. */
    private JsonObject circleJson(Circle c, int viewer) {
        User u = st.userById(c.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("userId", c.userId);
        o.addProperty("type", c.type);
        o.addProperty("userName", name(u));
        o.addProperty("headPortrait", u == null ? "" : u.headPortrait);
        o.addProperty("content", c.content);
        o.addProperty("createDate", c.createDate);
        if (!c.purl.isEmpty()) o.addProperty("purl", c.purl);
        int reposts = 0, likeCount = 0;
        for (Circle p : circles) if (p.repostFlag == 1 && p.originCid == c.id) reposts++;
        for (Like l : likes) if (l.objId == c.id && "circle".equals(l.objType)) likeCount++;
        o.addProperty("repostNum", reposts);
        o.addProperty("comNum", topComments(c.id, "circle").size());
        o.addProperty("likeCount", likeCount);
        o.addProperty("likeFlag", like(viewer, c.id, "circle") == null ? 0 : 1);
        Circle origin = c.repostFlag == 1 ? find(c.originCid) : null;
        if (origin != null) {
            JsonObject rp = new JsonObject();
            rp.addProperty("originUserName", name(st.userById(origin.userId)));
            rp.addProperty("originContent", origin.content);
            if (!origin.purl.isEmpty()) rp.addProperty("originPurl", origin.purl);
            o.add("repost", rp);
        }
        return o;
    }

    private JsonObject articleJson(Article a, boolean withContent) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("title", a.title);
        o.addProperty("description", a.description);
        o.addProperty("purl", a.purl);
        o.addProperty("createTime", a.createTime);
        if (withContent) o.addProperty("content", a.content);
        return o;
    }

    /** Replies under a top-level comment, oldest first, as GetCircleDetailBean.Data.Info.ReplyInfo. */
    private JsonArray replies(int parentId) {
        JsonArray out = new JsonArray();
        for (Comment m : comments) {
            if (m.parentId != parentId) continue;
            JsonObject o = new JsonObject();
            o.addProperty("replyId", m.id);
            o.addProperty("replyUserId", m.userId);
            o.addProperty("replyComment", m.comment);
            o.addProperty("replyCommentName", name(st.userById(m.userId)));
            out.add(o);
        }
        return out;
    }

    /** Top-level comments of an object, oldest first. */
    private List<Comment> topComments(int objId, String objType) {
        List<Comment> out = new ArrayList<Comment>();
        for (Comment m : comments) if (m.parentId == 0 && m.objId == objId && m.objType.equals(objType)) out.add(m);
        return out;
    }

    private Comment add(int userId, int objId, String objType, String text, String compurl, int parentId) {
        Comment m = new Comment();
        m.id = st.nextId("comment");
        m.userId = userId;
        m.objId = objId;
        m.objType = objType;
        m.comment = text;
        m.compurl = compurl == null ? "" : compurl;
        m.parentId = parentId;
        comments.add(m);
        return m;
    }

    /** Users who commented on or liked this user's posts, or whose posts this user commented on or liked. */
    private Set<Integer> friends(int userId) {
        Set<Integer> out = new LinkedHashSet<Integer>();
        for (Comment m : comments) if ("circle".equals(m.objType)) link(out, userId, m.userId, find(m.objId));
        for (Like l : likes) if ("circle".equals(l.objType)) link(out, userId, l.userId, find(l.objId));
        return out;
    }

    private static void link(Set<Integer> out, int userId, int actor, Circle c) {
        if (c == null || actor == c.userId) return;
        if (c.userId == userId) out.add(actor);
        if (actor == userId) out.add(c.userId);
    }

    private Like like(int userId, int objId, String objType) {
        for (Like l : likes) if (l.userId == userId && l.objId == objId && l.objType.equals(objType)) return l;
        return null;
    }

    private Circle find(int id) {
        for (Circle c : circles) if (c.id == id) return c;
        return null;
    }

    private Circle circle(int id) {
        Circle c = find(id);
        if (c == null) throw new Fail(1001, "no such circle");
        return c;
    }

    private Comment comment(int id) {
        for (Comment m : comments) if (m.id == id) return m;
        throw new Fail(1001, "no such comment");
    }

    private Article article(int id) {
        for (Article a : articles) if (a.id == id) return a;
        throw new Fail(1001, "no such article");
    }

    /** The user named by param userId, or a 1001 answer. */
    private User user(Req r) {
        User u = st.userById(r.getInt("userId", 0));
        if (u == null) throw new Fail(1001, "no such user");
        return u;
    }

    /** Shown name: the nickname, else the phone. */
    private static String name(User u) {
        if (u == null) return "";
        return u.nickname.isEmpty() ? u.tel : u.nickname;
    }
}
