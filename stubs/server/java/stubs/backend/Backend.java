/*
 * Part of the backend stand-in (see BackendServer): the in-memory state seeded from seed.json,
 * the routing of each request to its handler (Content, Users, Rewards, Social register theirs),
 * and the pieces those handlers share.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static stubs.backend.Json.b;
import static stubs.backend.Json.i;
import static stubs.backend.Json.l;
import static stubs.backend.Json.o;
import static stubs.backend.Json.objs;
import static stubs.backend.Json.resolveTimes;
import static stubs.backend.Json.s;

/**
 * The device talking to the stand-in is the one user "me" (seed "me"); other users are "players".
 * Seed keys ending in "_min" are times in minutes from the start and become epoch milliseconds
 * under the key without the suffix.
 */
class Backend {

    // The codes of com.raldador.youzi.api.ApiException used here.
    static final int PARAM_LACK_ERROR = -1;
    static final int PARAM_FORMAT_ERROR = -2;
    static final int PARAM_ERROR = -5;
    static final int RECORD_EXIST = -6;
    static final int IDENTIFY_VERIFY_FAIL = 10000;
    static final int NO_DID_USER = 60001;
    static final int NICK_NAME_SENSITIVE = 60002;
    static final int NO_LOTTERY_NUMBER = 70000;
    static final int NO_ACTIVITY_CURRENT = 70001;
    static final int NO_PRIZE_AD = 70002;
    static final int NO_ACTIVE_BY_ID = 70003;
    static final int ACTIVITY_AFTER_END = 70004;
    static final int PRIZE_ERROR = 70006;
    static final int TASK_TYPE_ERROR = 70008;
    static final int CASH_OUT_CONFIG_ERROR = 100001;
    static final int CASH_OUT_BALANCE_NOT_ENOUGH_ERROR = 100002;
    static final int CASH_OUT_NOT_ENOUGH = 100004;
    static final int CASH_OUT_DID_NOT_READY = 100012;
    static final int BBS_POST_DEL = 150001;
    static final int BBS_UP = 150002;
    static final int BBS_SHUT_UP = 150004;

    /** A request the state refuses; the answer carries the code and no data. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            super("code " + code, null, false, false);
            this.code = code;
        }
    }

    static class Request {
        final String[] args;
        final Map<String, String> query;
        final JsonObject body;

        Request(String[] args, Map<String, String> query, JsonObject body) {
            this.args = args;
            this.query = query;
            this.body = body;
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Function<Request, JsonElement> handler;

        Route(String method, String pattern, Function<Request, JsonElement> handler) {
            this.method = method;
            this.segments = pattern.isEmpty() ? new String[0] : pattern.split("/");
            this.handler = handler;
        }

        /** The path's values at the "*" segments, or null when the route does not match. */
        String[] match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            List<String> args = new ArrayList<>();
            for (int k = 0; k < path.length; k++) {
                String value = URLDecoder.decode(path[k], StandardCharsets.UTF_8);
                if (segments[k].equals("*")) {
                    args.add(value);
                } else if (!segments[k].equals(value)) {
                    return null;
                }
            }
            return args.toArray(new String[0]);
        }
    }

    private final List<Route> routes = new ArrayList<>();
    final JsonObject seed;
    final JsonObject me;
    final JsonObject tasks;
    final Map<Integer, JsonObject> games = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, JsonObject> activities = new LinkedHashMap<>();
    final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    final Map<Integer, JsonObject> rooms = new LinkedHashMap<>();
    /** The base URL of the request being answered; "files/..." values are served under it. */
    String base;

    Backend(JsonObject seed) {
        this.seed = seed;
        resolveTimes(seed, System.currentTimeMillis());
        me = seed.getAsJsonObject("me");
        tasks = seed.getAsJsonObject("tasks");
        users.put(s(me, "did"), me);
        for (JsonObject p : objs(seed, "players")) {
            users.put(s(p, "did"), p);
        }
        for (JsonObject g : objs(seed, "games")) {
            games.put(i(g, "id"), g);
        }
        for (JsonObject c : objs(seed, "categories")) {
            categories.put(i(c, "id"), c);
        }
        for (JsonObject a : objs(seed, "activities")) {
            activities.put(i(a, "id"), a);
        }
        for (JsonObject p : objs(seed, "posts")) {
            posts.put(i(p, "id"), p);
        }
        for (JsonObject r : objs(seed, "chatRooms")) {
            rooms.put(i(r, "id"), r);
        }
        new Content(this);
        new Users(this);
        new Rewards(this);
        new Social(this);
    }

    /**
     * The envelope for a known path, or null when no route has the path.
     */
    synchronized JsonObject answer(String method, String path, Map<String, String> query, JsonObject body,
                                   String base) {
        String[] segments = path.isEmpty() ? new String[0] : path.split("/");
        for (Route route : routes) {
            String[] args = route.match(method, segments);
            if (args == null) {
                continue;
            }
            this.base = base;
            try {
                if (body == null) {
                    throw new Fail(PARAM_FORMAT_ERROR);
                }
                return envelope(0, absolute(route.handler.apply(new Request(args, query, body))));
            } catch (Fail fail) {
                return envelope(fail.code, null);
            } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException
                     | ClassCastException e) {
                // a body value of the wrong JSON type
                return envelope(PARAM_FORMAT_ERROR, null);
            }
        }
        return null;
    }

    static JsonObject envelope(int code, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", code == 0 ? "success" : "error " + code);
        result.add("data", data == null ? JsonNull.INSTANCE : data);
        return result;
    }

    /** A copy of the answer with each "files/..." value made a URL on this server. */
    private JsonElement absolute(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), absolute(e.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) {
                copy.add(absolute(e));
            }
            return copy;
        }
        JsonPrimitive p = element.getAsJsonPrimitive();
        if (p.isString() && p.getAsString().startsWith("files/")) {
            return new JsonPrimitive(base + p.getAsString());
        }
        return p;
    }

    void on(String method, String pattern, Function<Request, JsonElement> handler) {
        routes.add(new Route(method, pattern, handler));
    }

    JsonObject gameDto(JsonObject g) {
        if (g == null) {
            return null;
        }
        return o("id", i(g, "id"), "name", s(g, "name"), "roundIcon", s(g, "roundIcon"),
                "squareIcon", s(g, "squareIcon"), "simpleDesc", s(g, "simpleDesc"),
                "subCategoryName", categoryName(g), "subCategoryId", i(g, "categoryId"),
                "minPlaying", i(g, "minPlaying"), "maxPlaying", i(g, "maxPlaying"));
    }

    String categoryName(JsonObject game) {
        JsonObject category = categories.get(i(game, "categoryId"));
        return category == null ? "" : s(category, "name");
    }

    boolean follows(JsonObject who, JsonObject whom) {
        JsonArray list = who.getAsJsonArray("follows");
        return list != null && list.contains(whom.get("did"));
    }

    /** The shared part of several answers, from the user's state. */
    JsonObject common() {
        long maxMessageId = 0;
        for (JsonObject m : objs(seed, "messages")) {
            maxMessageId = Math.max(maxMessageId, l(m, "id"));
        }
        long interact = 0;
        for (JsonObject event : interactions()) {
            interact = Math.max(interact, l(event, "createDt"));
        }
        return o("shutUp", s(me, "shutUp"), "sysDt", System.currentTimeMillis(), "adNumber", skipAdCards().size(),
                "maxMessageId", maxMessageId, "loginTimes", i(me, "loginTimes"), "interactUpdateDt", interact,
                "lotteryNumber", i(me, "lotteryNumber"));
    }

    List<JsonObject> skipAdCards() {
        List<JsonObject> cards = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject p : objs(seed, "package")) {
            if (b(p, "skipAd") && !b(p, "isUse") && l(p, "expireDate") > now) {
                cards.add(p);
            }
        }
        return cards;
    }

    void addPackageItem(JsonObject item) {
        item.addProperty("id", nextId("package"));
        item.addProperty("createDt", System.currentTimeMillis());
        seed.getAsJsonArray("package").add(item);
    }

    /** Likes (type 1) and comments (type 0) by others on the user's posts. */
    List<JsonObject> interactions() {
        List<JsonObject> events = new ArrayList<>();
        String self = s(me, "did");
        for (JsonObject p : posts.values()) {
            if (b(p, "deleted") || !s(p, "did").equals(self)) {
                continue;
            }
            for (JsonObject up : objs(p, "ups")) {
                if (!s(up, "did").equals(self)) {
                    events.add(interaction(1, p, s(up, "did"), "", l(up, "dt")));
                }
            }
            for (JsonObject c : objs(p, "comments")) {
                if (!s(c, "did").equals(self)) {
                    events.add(interaction(0, p, s(c, "did"), s(c, "text"), l(c, "createDt")));
                }
            }
        }
        return events;
    }

    private JsonObject interaction(int type, JsonObject post, String did, String text, long dt) {
        JsonObject u = users.get(did);
        return o("type", type, "postId", i(post, "id"), "postTitle", s(post, "title"), "did", did,
                "nickName", s(u, "nickName"), "head", s(u, "head"), "text", text, "createDt", dt);
    }

    int nextId(String kind) {
        JsonObject ids = seed.getAsJsonObject("nextIds");
        int id = i(ids, kind);
        ids.addProperty(kind, id + 1);
        return id;
    }
}
