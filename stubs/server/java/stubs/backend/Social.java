/*
 * Part of the backend stand-in (see BackendServer): the social endpoints (ranking, forum posts,
 * chat rooms).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubs.backend.Backend.BBS_POST_DEL;
import static stubs.backend.Backend.BBS_SHUT_UP;
import static stubs.backend.Backend.BBS_UP;
import static stubs.backend.Backend.Fail;
import static stubs.backend.Backend.PARAM_ERROR;
import static stubs.backend.Backend.PARAM_LACK_ERROR;
import static stubs.backend.Json.asInt;
import static stubs.backend.Json.b;
import static stubs.backend.Json.i;
import static stubs.backend.Json.l;
import static stubs.backend.Json.list;
import static stubs.backend.Json.md5;
import static stubs.backend.Json.o;
import static stubs.backend.Json.objs;
import static stubs.backend.Json.page;
import static stubs.backend.Json.reqInt;
import static stubs.backend.Json.reqLong;
import static stubs.backend.Json.s;

class Social {

    private final Backend backend;
    private final JsonObject seed;
    private final JsonObject me;
    private final Map<Integer, JsonObject> games;
    private final Map<String, JsonObject> users;
    private final Map<Integer, JsonObject> posts;
    private final Map<Integer, JsonObject> rooms;

    Social(Backend backend) {
        this.backend = backend;
        seed = backend.seed;
        me = backend.me;
        games = backend.games;
        users = backend.users;
        posts = backend.posts;
        rooms = backend.rooms;
        routes();
    }

    private void routes() {
        backend.on("POST", "ranking/list", r -> {
            String key = i(r.body, "type") == 1 ? "second" : i(r.body, "type") == 2 ? "ad" : "points";
            List<JsonObject> ranked = new ArrayList<>(users.values());
            ranked.sort(Comparator.comparingLong((JsonObject p) -> -l(p, key)));
            JsonObject page = page(ranked, i(r.body, "pageNumber"), r.body.has("pageSize") ? i(r.body, "pageSize") : 20,
                    p -> rankingBean(p, key, ranked.indexOf(p) + 1), "ranking");
            page.add("self", rankingBean(me, key, ranked.indexOf(me) + 1));
            return page;
        });
        backend.on("POST", "post/list", r -> {
            int gameId = i(r.body, "gameId");
            int sort = i(r.body, "sort");
            String did = s(r.body, "did");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : posts.values()) {
                if (!b(p, "deleted") && (gameId <= 0 || i(p, "gameId") == gameId) && (did.isEmpty() || s(p, "did").equals(did))) {
                    list.add(p);
                }
            }
            list.sort(Comparator.comparingLong((JsonObject p) -> sort == 2 ? p.getAsJsonArray("ups").size()
                    : sort == 1 ? l(p, "createDt") : lastReply(p)).reversed());
            JsonObject page = page(list, i(r.body, "pageNumber"), r.body.has("pageSize") ? i(r.body, "pageSize") : 10,
                    this::post, "list");
            StringBuilder digest = new StringBuilder();
            for (JsonElement p : page.getAsJsonArray("list")) {
                JsonObject post = p.getAsJsonObject();
                digest.append(l(post, "id")).append(':').append(i(post, "upCount")).append(':')
                        .append(i(post, "commentCount")).append(';');
            }
            List<JsonObject> ranked = new ArrayList<>(users.values());
            ranked.sort(Comparator.comparingLong((JsonObject p) -> -l(p, "points")));
            JsonArray ranking = new JsonArray();
            for (JsonObject p : ranked.subList(0, Math.min(5, ranked.size()))) {
                ranking.add(rankingBean(p, "points", ranking.size() + 1));
            }
            return o("common", backend.common(), "total", list.size(), "md5", md5(digest.toString()),
                    "lastPage", b(page, "lastPage"), "list", page.get("list"), "ranking", ranking);
        });
        backend.on("POST", "post/save", r -> {
            String content = s(r.body, "content").trim();
            String images = s(r.body, "images");
            if (content.isEmpty() && images.isEmpty()) {
                throw new Fail(PARAM_LACK_ERROR);
            }
            if (!s(me, "shutUp").isEmpty()) {
                throw new Fail(BBS_SHUT_UP);
            }
            long now = System.currentTimeMillis();
            if (r.body.has("postId")) {
                JsonObject post = livePost(reqInt(r.body, "postId"));
                post.getAsJsonArray("comments").add(o("id", backend.nextId("comment"), "did", s(me, "did"), "text", content,
                        "images", images, "createDt", now));
                return post(post);
            }
            int gameId = i(r.body, "gameId");
            if (gameId != 0 && !games.containsKey(gameId)) {
                throw new Fail(PARAM_ERROR);
            }
            String title = s(r.body, "title");
            JsonObject post = o("id", backend.nextId("post"), "did", s(me, "did"), "gameId", gameId, "topicId", i(r.body, "topicId"),
                    "title", title.isEmpty() ? content.substring(0, Math.min(8, content.length())) : title,
                    "content", content, "images", images, "createDt", now, "ups", new JsonArray(), "comments", new JsonArray());
            posts.put(i(post, "id"), post);
            return post(post);
        });
        backend.on("POST", "post/detail", r -> {
            JsonObject post = livePost(reqInt(r.body, "postId"));
            JsonArray comments = new JsonArray();
            for (JsonObject c : objs(post, "comments")) {
                JsonObject author = users.get(s(c, "did"));
                comments.add(o("id", l(c, "id"), "did", s(c, "did"), "nickName", s(author, "nickName"),
                        "head", s(author, "head"), "text", s(c, "text"), "images", s(c, "images"), "createDt", l(c, "createDt")));
            }
            return o("post", post(post), "comments", comments);
        });
        backend.on("POST", "post/append", r -> {
            JsonArray ids = r.body.getAsJsonArray("ids");
            if (ids == null) {
                throw new Fail(PARAM_LACK_ERROR);
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject post = posts.get(asInt(id));
                if (post != null && !b(post, "deleted")) {
                    list.add(o("id", i(post, "id"), "upCount", post.getAsJsonArray("ups").size(),
                            "commentCount", post.getAsJsonArray("comments").size(), "up", liked(post)));
                }
            }
            return o("list", list);
        });
        backend.on("POST", "post/interact", r -> {
            List<JsonObject> events = backend.interactions();
            events.sort(Comparator.comparingLong((JsonObject e) -> -l(e, "createDt")));
            JsonObject page = page(events, i(r.body, "pageNumber"), r.body.has("pageSize") ? i(r.body, "pageSize") : 20,
                    e -> e, "list");
            page.addProperty("interactUpdateDt", events.isEmpty() ? 0 : l(events.get(0), "createDt"));
            return page;
        });
        backend.on("POST", "post/up", r -> {
            JsonObject post = livePost(reqInt(r.body, "postId"));
            if (liked(post)) {
                throw new Fail(BBS_UP);
            }
            post.getAsJsonArray("ups").add(o("did", s(me, "did"), "dt", System.currentTimeMillis()));
            return new JsonObject();
        });
        backend.on("GET", "chatroom/ids", r -> {
            JsonArray ids = new JsonArray();
            for (Integer id : rooms.keySet()) {
                ids.add(id);
            }
            return o("ids", ids);
        });
        backend.on("POST", "chatroom/list", r -> {
            JsonObject seen = r.body.has("roomsIdMap") ? r.body.getAsJsonObject("roomsIdMap") : new JsonObject();
            JsonArray roots = new JsonArray();
            for (JsonObject room : rooms.values()) {
                List<JsonObject> messages = chat(i(room, "id"), m -> true);
                long seenId = seen.has(String.valueOf(i(room, "id"))) ? seen.get(String.valueOf(i(room, "id"))).getAsLong() : 0;
                int unread = 0;
                int at = 0;
                for (JsonObject m : messages) {
                    if (l(m, "id") > seenId && !s(m, "did").equals(s(me, "did"))) {
                        unread++;
                        at += s(m, "text").contains("@" + s(me, "nickName")) ? 1 : 0;
                    }
                }
                JsonObject last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
                roots.add(o("id", i(room, "id"), "name", s(room, "name"), "icon", s(room, "icon"), "rule", s(room, "rule"),
                        "detail", s(room, "detail"), "roomType", i(room, "roomType"), "ranking", i(room, "ranking"),
                        "tags", room.get("tags"), "robots", robots(room), "shutUp", !s(me, "shutUp").isEmpty(),
                        "lastChatMessage", last == null ? null : chatMessage(last), "unreadMessageCount", unread,
                        "atMessageCount", at, "createDt", l(room, "createDt"),
                        "updateDt", last == null ? l(room, "createDt") : l(last, "dt"),
                        "maxMassageId", last == null ? 0 : l(last, "id")));
            }
            return o("chatRoots", roots);
        });
        backend.on("POST", "chatroom/messages", r -> {
            JsonObject room = room(reqInt(r.body, "roomId"));
            long before = r.body.has("messageId") ? reqLong(r.body, "messageId") : 0;
            int size = r.body.has("pageSize") ? i(r.body, "pageSize") : 20;
            if (size <= 0) {
                throw new Fail(PARAM_ERROR);
            }
            List<JsonObject> older = chat(i(room, "id"), m -> before <= 0 || l(m, "id") < before);
            List<JsonObject> page = older.subList(Math.max(0, older.size() - size), older.size());
            return chatDetail(room, page, older.size() <= size);
        });
        backend.on("POST", "chatroom/receivemessage", r -> {
            JsonObject room = room(reqInt(r.body, "roomId"));
            long after = r.body.has("messageId") ? reqLong(r.body, "messageId") : 0;
            String text = s(r.body, "text");
            if (!text.isEmpty() || !s(r.body, "images").isEmpty()) {
                if (!s(me, "shutUp").isEmpty()) {
                    throw new Fail(BBS_SHUT_UP);
                }
                JsonObject message = o("id", backend.nextId("chat"), "roomId", i(room, "id"), "did", s(me, "did"), "text", text,
                        "images", s(r.body, "images"), "dt", System.currentTimeMillis());
                if (r.body.has("returnMsgId")) {
                    message.addProperty("returnMsgId", reqLong(r.body, "returnMsgId"));
                }
                seed.getAsJsonArray("chatMessages").add(message);
                robotReplies(room, text);
            }
            return chatDetail(room, chat(i(room, "id"), m -> l(m, "id") > after), true);
        });
        backend.on("POST", "chatroom/ranking", r -> {
            Map<String, Integer> counts = new HashMap<>();
            for (JsonObject m : objs(seed, "chatMessages")) {
                if (m.has("chatPrize") && m.has("toDid")) {
                    counts.merge(s(m, "toDid"), i(m.getAsJsonObject("chatPrize"), "number"), Integer::sum);
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject u = users.get(e.getKey());
                list.add(o("did", e.getKey(), "nickName", s(u, "nickName"), "head", s(u, "head"), "number", e.getValue()));
            }
            list.sort(Comparator.comparingInt((JsonObject x) -> -i(x, "number")));
            return o("list", list(list));
        });
    }

    private JsonObject rankingBean(JsonObject p, String key, int rank) {
        return o("did", s(p, "did"), "head", s(p, "head"), "nickName", s(p, "nickName"), "points", l(p, key),
                "followFlag", p != me && backend.follows(me, p), "rank", rank);
    }

    private JsonObject livePost(int id) {
        JsonObject post = posts.get(id);
        if (post == null || b(post, "deleted")) {
            throw new Fail(BBS_POST_DEL);
        }
        return post;
    }

    private boolean liked(JsonObject post) {
        for (JsonObject up : objs(post, "ups")) {
            if (s(up, "did").equals(s(me, "did"))) {
                return true;
            }
        }
        return false;
    }

    private static long lastReply(JsonObject post) {
        long last = l(post, "createDt");
        for (JsonObject c : objs(post, "comments")) {
            last = Math.max(last, l(c, "createDt"));
        }
        return last;
    }

    private JsonObject post(JsonObject p) {
        JsonObject author = users.get(s(p, "did"));
        String topic = "";
        for (JsonObject t : objs(seed, "topics")) {
            if (i(t, "id") == i(p, "topicId")) {
                topic = s(t, "name");
            }
        }
        return o("id", i(p, "id"), "did", s(p, "did"), "nickName", s(author, "nickName"), "head", s(author, "head"),
                "gameId", i(p, "gameId"), "game", backend.gameDto(games.get(i(p, "gameId"))), "topicId", i(p, "topicId"),
                "topic", topic, "title", s(p, "title"), "content", s(p, "content"), "images", s(p, "images"),
                "createDt", l(p, "createDt"), "lastReplyDt", lastReply(p), "upCount", p.getAsJsonArray("ups").size(),
                "commentCount", p.getAsJsonArray("comments").size(), "up", liked(p));
    }

    private JsonObject room(int id) {
        JsonObject room = rooms.get(id);
        if (room == null) {
            throw new Fail(PARAM_ERROR);
        }
        return room;
    }

    private List<JsonObject> chat(int roomId, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : objs(seed, "chatMessages")) {
            if (i(m, "roomId") == roomId && filter.test(m)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject m) -> l(m, "id")));
        return list;
    }

    private JsonArray robots(JsonObject room) {
        JsonArray robots = new JsonArray();
        for (JsonObject robot : objs(room, "robots")) {
            robots.add(o("interactKeyword", s(robot, "interactKeyword"), "interactLimit", i(robot, "interactLimit"),
                    "remainCount", i(robot, "remainCount")));
        }
        return robots;
    }

    private JsonObject chatDetail(JsonObject room, List<JsonObject> messages, boolean lastPage) {
        JsonArray list = new JsonArray();
        long max = 0;
        for (JsonObject m : messages) {
            list.add(chatMessage(m));
        }
        for (JsonObject m : chat(i(room, "id"), m -> true)) {
            max = Math.max(max, l(m, "id"));
        }
        return o("roomId", i(room, "id"), "messages", list, "robots", robots(room), "lastPage", lastPage,
                "maxMessageId", max);
    }

    private JsonObject chatMessage(JsonObject m) {
        boolean robot = b(m, "isRobot");
        JsonObject author = robot ? seed.getAsJsonObject("robot") : users.get(s(m, "did"));
        JsonObject message = o("id", l(m, "id"), "isRobot", robot, "robotType", robot ? i(m, "robotType") : null,
                "did", s(m, "did"), "head", s(author, "head"), "nickname", s(author, "nickName"), "dt", l(m, "dt"),
                "text", s(m, "text"), "images", s(m, "images"),
                "gameVo", m.has("gameId") ? backend.gameDto(games.get(i(m, "gameId"))) : null,
                "videoVo", m.has("videoPath") ? o("game", backend.gameDto(games.get(i(m, "gameId"))), "videoPath", s(m, "videoPath")) : null,
                "chatLucky", m.get("chatLucky"), "chatPrize", m.get("chatPrize"));
        if (m.has("returnMsgId")) {
            for (JsonObject replied : objs(seed, "chatMessages")) {
                if (l(replied, "id") == l(m, "returnMsgId")) {
                    JsonObject u = b(replied, "isRobot") ? seed.getAsJsonObject("robot") : users.get(s(replied, "did"));
                    message.add("returnMsg", o("nickname", s(u, "nickName"), "text", s(replied, "text"),
                            "images", s(replied, "images"), "videos", s(replied, "videoPath")));
                }
            }
        }
        return message;
    }

    /** A robot whose keyword the text holds answers while it has answers left: a prize or a fortune. */
    private void robotReplies(JsonObject room, String text) {
        for (JsonObject robot : objs(room, "robots")) {
            String keyword = s(robot, "interactKeyword");
            if (keyword.isEmpty() || !text.contains(keyword) || i(robot, "remainCount") <= 0) {
                continue;
            }
            robot.addProperty("remainCount", i(robot, "remainCount") - 1);
            JsonObject reply = o("id", backend.nextId("chat"), "roomId", i(room, "id"), "did", "robot", "isRobot", true,
                    "robotType", i(robot, "robotType"), "toDid", s(me, "did"), "dt", System.currentTimeMillis());
            if (robot.has("prize")) {
                JsonObject prize = robot.getAsJsonObject("prize");
                reply.addProperty("text", "@" + s(me, "nickName") + " 恭喜获得" + s(prize, "name"));
                reply.add("chatPrize", prize);
                backend.addPackageItem(o("type", 1, "name", s(prize, "name"), "skipAd", s(prize, "name").equals("免广告券"),
                        "smallImage", s(prize, "bigImage"), "bigImage", s(prize, "bigImage"),
                        "expireDate", System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
            } else {
                List<JsonObject> lucky = objs(seed, "lucky");
                int day = LocalDate.now().getDayOfYear();
                reply.addProperty("text", "@" + s(me, "nickName") + " 今日运势");
                reply.add("chatLucky", lucky.get(Math.floorMod(day + s(me, "nickName").hashCode(), lucky.size())));
            }
            seed.getAsJsonArray("chatMessages").add(reply);
        }
    }
}
