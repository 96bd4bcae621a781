// Stand-in for the app's backend, which is not to be had: content endpoints (publicity material, life circle,
// business college, short videos and their comments) from the seed's "content" entry; comments, likes, shares,
// posts and course progress are kept per server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ContentApi {

    /** What the users changed: video comments (oldest first), likes and shares. */
    public static class State {
        /** {commentId, video_id, parent_id ("0": top level), user_id, nickName, headUrl, commentContent, time, replayName, isReplay}. */
        public final List<JsonObject> comments = new ArrayList<>();
        /** video id or "c" + comment id → ids of the users who like it. */
        public final Map<String, Set<Long>> likes = new HashMap<>();
        public final Map<String, Integer> shares = new HashMap<>();
        /** Life-circle posts the users published, oldest first (as the seed's "circles"). */
        public final List<JsonObject> circles = new ArrayList<>();
        /** user id → ids of the courses they watched 20 seconds of. */
        public final Map<Long, Set<Long>> watched = new HashMap<>();
        /** user id → ids of the paid courses they bought. */
        public final Map<Long, Set<String>> bought = new HashMap<>();
        long nextId = 1;
    }

    private static final Map<Store, State> STATES = new WeakHashMap<>();
    static final int PAGE_SIZE = 10;

    private ContentApi() {
    }

    public static synchronized State state(Store store) {
        return STATES.computeIfAbsent(store, k -> new State());
    }

    static void register(StubServer s) {
        // ---- publicity material ----
        s.route("get_publicity_lable", c -> list(c, "publicity_labels"));
        s.route("get_publicity_list", c -> {
            long label = c.integer("label_id", 0);
            List<JsonObject> l = new ArrayList<>();
            JsonArray all = list(c, "publicity");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (label != 0 && o.get("label_id").getAsLong() != label) continue;
                o.addProperty("auth_head", c.url(o.get("auth_head").getAsString()));
                o.addProperty("video", c.url(o.get("video").getAsString()));
                o.addProperty("video_img", c.url(o.get("video_img").getAsString()));
                o.add("img", urls(c, o.getAsJsonArray("img")));
                l.add(o);
            }
            return page(l, c.integer("page", 1), PAGE_SIZE);
        });
        s.route("get_community_list/*", c -> {
            String type = c.path.substring(c.path.lastIndexOf('/') + 1);
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : list(c, "community")) {
                JsonObject o = e.getAsJsonObject();
                if (!type.equals(o.get("type").getAsString())) continue;
                o.add("content_img", urls(c, o.getAsJsonArray("content_img")));
                l.add(o);
            }
            return page(l, c.integer("page", 1), c.integer("size", PAGE_SIZE));
        });

        // ---- life circle ----
        s.route("goods_recommend", c -> {
            // page is a cursor: the position (from 1) of the first goods to send; min_id is the next one, 0 at the end
            JsonArray goods = list(c, "circle_goods");
            int from = Math.max(1, c.integer("page", 1));
            JsonArray data = new JsonArray();
            for (int i = from - 1; i < Math.min(goods.size(), from - 1 + PAGE_SIZE); i++) {
                JsonObject g = goods.get(i).getAsJsonObject(); // CicleRecommendInfo_1
                g.add("imgurl", urls(c, g.getAsJsonArray("imgurl")));
                data.add(g);
            }
            JsonObject o = new JsonObject(); // CircleReommendGoodsData
            o.add("data", data);
            o.addProperty("min_id", from - 1 + data.size() < goods.size() ? from + data.size() : 0);
            return o;
        });
        s.route("circle/get_circle", c -> circles(c, null, c.integer("page", 1), c.integer("size", 20)));
        s.route("circle/get_my_circle", c -> circles(c, c.user(), c.integer("page", 1), PAGE_SIZE));
        s.route("circle/get_product_info", c -> {
            c.user();
            JsonObject g = goods(c, c.need("product_id", "缺少商品id"));
            JsonObject o = new JsonObject(); // CicleProductnfo
            o.addProperty("title", g.get("title").getAsString());
            o.add("imgurl", urls(c, g.getAsJsonArray("imgurl")));
            return o;
        });
        s.route("circle/create_circle", c -> {
            Store.User u = c.user();
            JsonObject g = goods(c, c.need("product_id", "缺少商品id"));
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.id);
            o.addProperty("product_id", g.get("product_id").getAsString());
            o.addProperty("order_id", c.str("order_id"));
            o.addProperty("order_type", c.integer("order_type", 1));
            o.addProperty("content", c.need("content", "请输入内容"));
            o.addProperty("imgurl", c.str("imgurl"));
            o.addProperty("type", c.integer("type", 1));
            o.addProperty("ctime", Store.now());
            synchronized (ContentApi.class) {
                state(c.store).circles.add(o);
            }
            return null;
        });

        // ---- business college ----
        s.route("get_school_list", c -> {
            Store.User u = c.userOrNull();
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : list(c, "school")) {
                JsonObject o = e.getAsJsonObject();
                o.remove("catalogue");
                o.addProperty("has_buy", bought(c, o, u));
                o.addProperty("product_img", c.url(o.get("product_img").getAsString()));
                l.add(o);
            }
            return page(l, c.integer("page", 1), PAGE_SIZE);
        });
        s.route("get_school_detail/*", c -> {
            Store.User u = c.user();
            JsonObject o = course(c, c.path.substring(c.path.lastIndexOf('/') + 1));
            JsonObject d = new JsonObject(); // GoodsDetail
            d.addProperty("id", o.get("product_id").getAsString());
            d.addProperty("title", o.get("product_name").getAsString());
            d.addProperty("pict_url", c.url(o.get("product_img").getAsString()));
            d.addProperty("get_money", o.get("get_money").getAsString());
            d.addProperty("course_welfare_befor", c.url("img/welfare-before.png"));
            d.addProperty("course_welfare_after", c.url("img/welfare-after.png"));
            JsonArray desc = new JsonArray();
            desc.add(c.url(o.get("product_img").getAsString()));
            d.add("desc", desc);
            synchronized (ContentApi.class) {
                d.addProperty("twenty_seconds", state(c.store).watched.getOrDefault(u.id, new HashSet<>()).contains(o.get("id").getAsLong()));
            }
            return d;
        });
        s.route("get_school_catalogue/*", c -> {
            JsonObject o = course(c, c.path.substring(c.path.lastIndexOf('/') + 1));
            JsonArray l = o.getAsJsonArray("catalogue");
            for (JsonElement e : l) {
                JsonObject t = e.getAsJsonObject();
                t.addProperty("course_url", c.url(t.get("course_url").getAsString()));
                t.addProperty("course_url_img", c.url(t.get("course_url_img").getAsString()));
            }
            return l;
        });
        s.route("set_user_twenty_second", c -> {
            Store.User u = c.user();
            long id = course(c, c.need("id", "缺少课程id")).get("id").getAsLong();
            synchronized (ContentApi.class) {
                state(c.store).watched.computeIfAbsent(u.id, k -> new HashSet<>()).add(id);
            }
            return null;
        });
        s.route("level_up", c -> {
            Store.User u = c.user();
            long id = course(c, c.need("course_id", "缺少课程id")).get("id").getAsLong();
            synchronized (ContentApi.class) {
                if (!state(c.store).watched.getOrDefault(u.id, new HashSet<>()).contains(id)) {
                    throw new Call.Fail(400, "请先学习课程20秒");
                }
            }
            u.course_status = 1;
            return null;
        });

        // ---- short videos and comments ----
        s.route("video_list", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : list(c, "videos")) l.add(video(c, e.getAsJsonObject()));
            return page(l, c.integer("page", 1), c.integer("size", PAGE_SIZE));
        });
        s.route("video_detail", c -> {
            video(c, c.need("id", "缺少视频id"));
            JsonObject o = new JsonObject(); // VideoOtherInfo
            o.addProperty("comment_num", String.valueOf(comments(c, c.str("id"), null).size()));
            o.add("product", new JsonArray());
            return o;
        });
        s.route("video_like", c -> {
            Store.User u = c.user();
            Set<Long> l = likes(c, video(c, c.need("id", "缺少视频id")).get("id").getAsString());
            if (!l.remove(u.id)) l.add(u.id);
            return null;
        });
        s.route("video_share", c -> {
            c.user();
            String id = video(c, c.need("id", "缺少视频id")).get("id").getAsString();
            synchronized (ContentApi.class) {
                state(c.store).shares.merge(id, 1, Integer::sum);
            }
            return null;
        });
        s.route("get_comment_list", c -> {
            String video = video(c, c.need("video_id", "缺少视频id")).get("id").getAsString();
            List<JsonObject> all = comments(c, video, null);
            List<JsonObject> top = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i);
                if (!"0".equals(o.get("parent_id").getAsString())) continue;
                JsonObject t = comment(c, o);
                JsonArray children = new JsonArray();
                for (JsonObject r : comments(c, video, o.get("commentId").getAsString())) children.add(comment(c, r));
                t.add("childComment", children);
                top.add(t);
            }
            JsonObject p = page(top, c.integer("page", 1), PAGE_SIZE);
            p.addProperty("count", String.valueOf(all.size()));
            return p;
        });
        s.route("video_comment_like", c -> {
            Store.User u = c.user();
            JsonObject o = findComment(c, c.need("video_comment_id", "缺少评论id"));
            Set<Long> l = likes(c, "c" + o.get("commentId").getAsString());
            if (!l.remove(u.id)) l.add(u.id);
            return null;
        });
        s.route("video_comment_add", c -> {
            Store.User u = c.user();
            String content = c.need("content", "评论内容不能为空");
            if (u.level_id <= 0) throw new Call.Fail(40001, "评论功能只对VIP开放");
            for (JsonElement w : list(c, "sensitive_words")) {
                if (content.contains(w.getAsString())) throw new Call.Fail(40002, "评论失败");
            }
            JsonObject o = new JsonObject();
            if ("2".equals(c.str("type"))) {
                JsonObject to = findComment(c, c.need("id", "缺少评论id"));
                String parent = to.get("parent_id").getAsString();
                o.addProperty("video_id", to.get("video_id").getAsString());
                o.addProperty("parent_id", "0".equals(parent) ? to.get("commentId").getAsString() : parent);
                o.addProperty("replayName", to.get("nickName").getAsString());
                o.addProperty("isReplay", "1");
            } else {
                o.addProperty("video_id", video(c, c.need("id", "缺少视频id")).get("id").getAsString());
                o.addProperty("parent_id", "0");
                o.addProperty("replayName", "");
                o.addProperty("isReplay", "0");
            }
            o.addProperty("user_id", u.id);
            o.addProperty("nickName", u.nickname);
            o.addProperty("headUrl", u.headimgurl);
            o.addProperty("commentContent", content);
            o.addProperty("time", Store.now());
            synchronized (ContentApi.class) {
                State st = state(c.store);
                o.addProperty("commentId", String.valueOf(st.nextId++));
                st.comments.add(o);
            }
            return comment(c, o);
        });
    }

    // ---- helpers ----

    /** The URLs on this server of a list of relative picture paths. */
    private static JsonArray urls(Call c, JsonArray l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(c.url(e.getAsString()));
        return a;
    }

    private static JsonObject goods(Call c, String productId) throws Call.Fail {
        for (JsonElement e : list(c, "circle_goods")) {
            if (productId.equals(e.getAsJsonObject().get("product_id").getAsString())) return e.getAsJsonObject();
        }
        throw new Call.Fail(400, "商品不存在");
    }

    /** The seed's and the users' posts, newest first, of one user (null: everybody's), one page as CicleInfo. */
    private static JsonObject circles(Call c, Store.User u, int page, int size) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : list(c, "circles")) all.add(e.getAsJsonObject());
        synchronized (ContentApi.class) {
            for (JsonObject o : state(c.store).circles) all.add(o.deepCopy());
        }
        List<JsonObject> l = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i);
            if (u != null && o.get("user_id").getAsLong() != u.id) continue;
            try {
                o.addProperty("price", goods(c, o.get("product_id").getAsString()).get("price").getAsString());
            } catch (Call.Fail f) {
                o.addProperty("price", "0");
            }
            l.add(o);
        }
        return page(l, page, size);
    }

    private static JsonObject course(Call c, String id) throws Call.Fail {
        for (JsonElement e : list(c, "school")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new Call.Fail(400, "课程不存在");
    }

    /** Free courses count as bought by everybody who is logged in, a paid one by those who paid its order. */
    private static boolean bought(Call c, JsonObject course, Store.User u) {
        if (u == null) return false;
        synchronized (ContentApi.class) {
            if (state(c.store).bought.getOrDefault(u.id, new HashSet<>()).contains(course.get("id").getAsString())) return true;
        }
        return new java.math.BigDecimal(course.get("sale_price").getAsString()).signum() == 0;
    }

    /** The user paid the order of this course (OrderApi). */
    static synchronized void bought(Store store, Store.User u, String courseId) {
        state(store).bought.computeIfAbsent(u.id, k -> new HashSet<>()).add(courseId);
    }

    /** A list from the seed's "content" entry (a copy). */
    static JsonArray list(Call c, String name) {
        JsonObject content = c.seed("content");
        return content.has(name) ? content.getAsJsonArray(name) : new JsonArray();
    }

    /** One page of the list: {data, current_page, last_page, count}. */
    static JsonObject page(List<JsonObject> all, int page, int size) {
        return HomeApi.paged(all, page, size <= 0 ? PAGE_SIZE : size);
    }

    /** A seed video with its counts, the asking user's like and its pictures on this server. */
    static JsonObject video(Call c, JsonObject v) {
        String id = v.get("id").getAsString();
        Set<Long> l = likes(c, id);
        Store.User u = c.userOrNull();
        v.addProperty("like_num", String.valueOf(v.get("like_num").getAsInt() + l.size()));
        v.addProperty("isLike", u != null && l.contains(u.id) ? 1 : 0);
        synchronized (ContentApi.class) {
            v.addProperty("share_num", String.valueOf(v.get("share_num").getAsInt() + state(c.store).shares.getOrDefault(id, 0)));
        }
        for (String k : new String[]{"video_img", "video_url", "download_video_url"}) v.addProperty(k, c.url(v.get(k).getAsString()));
        return v;
    }

    private static JsonObject video(Call c, String id) throws Call.Fail {
        for (JsonElement e : list(c, "videos")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new Call.Fail(400, "视频不存在");
    }

    /** The comments of a video (parent null: all of them; else the replies to that comment), oldest first. */
    private static synchronized List<JsonObject> comments(Call c, String video, String parent) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : state(c.store).comments) {
            if (video.equals(o.get("video_id").getAsString())
                    && (parent == null || parent.equals(o.get("parent_id").getAsString()))) l.add(o);
        }
        return l;
    }

    private static synchronized JsonObject findComment(Call c, String id) throws Call.Fail {
        for (JsonObject o : state(c.store).comments) if (id.equals(o.get("commentId").getAsString())) return o;
        throw new Call.Fail(400, "评论不存在");
    }

    /** A comment as the app's CommentInfo, with its likes as the asking user sees them. */
    private static JsonObject comment(Call c, JsonObject o) {
        JsonObject t = o.deepCopy();
        Set<Long> l = likes(c, "c" + o.get("commentId").getAsString());
        Store.User u = c.userOrNull();
        t.addProperty("likeNumber", String.valueOf(l.size()));
        t.addProperty("isLike", u != null && l.contains(u.id) ? 1 : 0);
        return t;
    }

    private static synchronized Set<Long> likes(Call c, String key) {
        return state(c.store).likes.computeIfAbsent(key, k -> new HashSet<>());
    }
}
