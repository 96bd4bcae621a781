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

    /** A list from the seed's "content" entry (a copy). */
    static JsonArray list(Call c, String name) {
        JsonObject content = c.seed("content");
        return content.has(name) ? content.getAsJsonArray(name) : new JsonArray();
    }

    /** One page of the list: {data, current_page, last_page, count}. */
    static JsonObject page(List<JsonObject> all, int page, int size) {
        if (size <= 0) size = PAGE_SIZE;
        page = Math.max(page, 1);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) data.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (all.size() + size - 1) / size));
        o.addProperty("count", String.valueOf(all.size()));
        return o;
    }

    /** A seed video with its counts and its pictures on this server. */
    private static JsonObject video(Call c, JsonObject v) {
        String id = v.get("id").getAsString();
        v.addProperty("like_num", String.valueOf(v.get("like_num").getAsInt() + likes(c, id).size()));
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
