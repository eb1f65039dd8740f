/*
 * Stand-in for the ad server of the in-tree ad SDK (com.seldenix.ssp.ad.net.AdServer): the
 * strategy and engine data, the guaranteed settings, the Sigmob price, the reports, and the
 * monitor and win/loss notice urls its answers carry. Served by BackendServer under "/ssp/";
 * seeded from stubs/backend/ad-seed.json; every answer is computed from the request and the
 * state (how many engine answers each position has had, whether a strategy was asked before).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.Json.o;
import static stubs.backend.Json.objs;
import static stubs.backend.Json.s;

/**
 * Paths under "/ssp/": POST engine/ad, engine/strategy, engine/guaranteed, bid/sigmob and
 * report/&lt;kind&gt;; GET monitor/&lt;ca|pa|ledp&gt; and notice/&lt;win|loss&gt;.
 */
public class AdServerStandIn {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

    private static JsonObject seed;
    private static String baseUrl;
    private static final Map<String, Integer> answered = new HashMap<>();
    private static int requestCount;
    private static long registerTime;

    /** Fresh state from the seed; base is the server's "http://127.0.0.1:<port>/". */
    static synchronized void start(String base) {
        baseUrl = base;
        try (InputStream in = AdServerStandIn.class.getResourceAsStream("/stubs/backend/ad-seed.json")) {
            seed = new JsonParser().parse(new String(BackendServer.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        answered.clear();
        requestCount = 0;
        registerTime = 0;
        CALLS.clear();
    }

    /**
     * The monitor, notice and report calls since the last start, oldest first: "GET monitor/pa?..."
     * (the path and query as requested) or "POST report/price {...}" (the body).
     */
    public static List<String> calls() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }

    /** For a test: the position's next engine answer is its strategy's round of this index. */
    public static synchronized void nextRound(String posId, int round) {
        answered.put(posId, round);
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+ssp/+", "");
            String query = exchange.getRequestURI().getRawQuery();
            String text = new String(BackendServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if (method.equals("GET") && (path.startsWith("monitor/") || path.startsWith("notice/"))) {
                CALLS.add("GET " + path + (query == null ? "" : "?" + query));
                BackendServer.send(exchange, 200, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            if (!method.equals("POST")) {
                BackendServer.send(exchange, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement parsed = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text);
            JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            JsonObject answer;
            if (path.startsWith("report/")) {
                CALLS.add("POST " + path + " " + text);
                answer = o("code", 0);
            } else if (path.equals("engine/ad")) {
                answer = engineAd(body);
            } else if (path.equals("engine/strategy")) {
                answer = strategy(body);
            } else if (path.equals("engine/guaranteed")) {
                answer = guaranteed(body);
            } else if (path.equals("bid/sigmob")) {
                answer = sigmobPrice(body);
            } else {
                BackendServer.send(exchange, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            BackendServer.send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            BackendServer.send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    // ---- engine ----

    /**
     * The next round of the position's strategy as one ad item; 50005 without a position id,
     * 50010 for an unknown one, 50070 when the asked ad type is not the position's.
     */
    private static synchronized JsonObject engineAd(JsonObject body) {
        String posId = s(body, "posId");
        if (posId.isEmpty()) {
            return o("code", 50005, "data", null);
        }
        JsonObject strategy = strategyOf(posId);
        if (strategy == null) {
            return o("code", 50010, "data", null);
        }
        int spostype = strategy.get("spostype").getAsInt();
        if (s(body, "adType").length() > 0 && body.get("adType").getAsInt() != spostype) {
            return o("code", 50070, "data", null);
        }
        List<JsonObject> rounds = objs(strategy, "rounds");
        int n = answered.merge(posId, 1, Integer::sum) - 1;
        JsonObject round = rounds.get(n % rounds.size());
        String mode = s(round, "mode");
        String crequestid = posId + "-" + (++requestCount);

        JsonArray sdkinfo = new JsonArray();
        JsonArray originIds = new JsonArray();
        if (!mode.equals("own")) {
            List<String[]> units = units(round);
            for (int i = 0; i < units.size(); i++) {
                String[] u = units.get(i);
                JsonObject net = seed.getAsJsonObject("networks").getAsJsonObject(u[0]);
                String origin = originId(posId, u[0]);
                sdkinfo.add(o("sdkid", s(net, "sdkid"), "ntagid", ntagId(posId, u[0]), "originid", origin,
                        "headBiddingStatus", u.length > 2 && u[2].equals("bid") ? "1" : "0", "posId", posId,
                        "groupId", posId + "-g" + (n % rounds.size()), "platformId", s(net, "platformId"), "sortPrice", u[1]));
                originIds.add(origin);
            }
        }
        String files = baseUrl + "files/ad/" + posId;
        JsonArray images = new JsonArray();
        images.add(files + ".png");
        JsonObject material = o("tempid", s(strategy, "tempid"), "apkname", null, "packagename", null,
                "ldp", files + ".html", "ldptype", 0, "deeplink", null, "adm", files + ".png",
                "desc", posId, "imgurl", images, "videourl", files + ".mp4");
        String tracking = "crequestid=" + crequestid + "&sdkid=__SDKID__&ntagid=__NTAGID__&t=__EVENT_TIME__&w=__WIDTH__&h=__HEIGHT__";
        JsonObject monitor = o("ca", one(o("url", baseUrl + "ssp/monitor/ca?" + tracking, "sdkid", "")),
                "pa", one(o("url", baseUrl + "ssp/monitor/pa?" + tracking, "sdkid", "")),
                "advml", o("ledp", one(o("url", baseUrl + "ssp/monitor/ledp?" + tracking, "sdkid", ""))));
        JsonObject item = o("spostype", spostype, "loadtype", s(body, "bizType").equals("1") ? 1 : 0,
                "restype", mode.equals("own") ? 2 : 5, "serialflag", mode.equals("parallel") ? 1 : 0,
                "crequestid", crequestid, "material", material, "sdkinfo", sdkinfo, "originIds", originIds,
                "monitor", monitor);
        return o("code", 0, "data", one(item));
    }

    /**
     * Every position's strategy units (each network of its rounds, at its highest price, bidding
     * if any round bids it, with the strategy's show limits), the asked position first, with
     * whether this is the user's first strategy and when that was.
     */
    private static synchronized JsonObject strategy(JsonObject body) {
        String posId = s(body, "posId");
        if (posId.isEmpty()) {
            return o("code", 50005, "data", null);
        }
        if (strategyOf(posId) == null) {
            return o("code", 50010, "data", null);
        }
        boolean newUser = registerTime == 0;
        if (newUser) {
            registerTime = System.currentTimeMillis() / 1000;
        }
        JsonArray data = new JsonArray();
        for (String id : positionsFirst(posId)) {
            JsonObject strategy = strategyOf(id);
            Map<String, String[]> best = new LinkedHashMap<>();
            for (JsonObject round : objs(strategy, "rounds")) {
                for (String[] u : units(round)) {
                    String[] had = best.get(u[0]);
                    boolean bid = u.length > 2 || (had != null && had.length > 2);
                    String price = had == null || Float.parseFloat(u[1]) > Float.parseFloat(had[1]) ? u[1] : had[1];
                    best.put(u[0], bid ? new String[]{u[0], price, "bid"} : new String[]{u[0], price});
                }
            }
            best.remove("own");
            JsonArray units = new JsonArray();
            for (String[] u : best.values()) {
                JsonObject net = seed.getAsJsonObject("networks").getAsJsonObject(u[0]);
                JsonObject limits = strategy.getAsJsonObject("limits").getAsJsonObject(u[0]);
                units.add(o("originId", originId(id, u[0]), "limitTimes", s(limits, "limitTimes"),
                        "limitInterval", s(limits, "limitInterval"), "limitHour", s(limits, "limitHour"),
                        "platformId", s(net, "platformId"), "groupId", id + "-g", "sortPrice", u[1], "posId", id,
                        "screen", s(strategy, "screen"), "codeId", ntagId(id, u[0]), "headBiddingStatus", u.length > 2 ? "1" : "0"));
            }
            data.add(o("sposid", id, "isNewUser", newUser ? "1" : "0", "registerTime", String.valueOf(registerTime),
                    "strategyUnitdatas", units));
        }
        return o("code", 0, "data", data);
    }

    /** Every position's defaultAd from its strategy, the asked position first. */
    private static synchronized JsonObject guaranteed(JsonObject body) {
        JsonArray data = new JsonArray();
        for (String id : positionsFirst(s(body, "posId"))) {
            data.add(o("posId", id, "defaultAd", s(strategyOf(id), "defaultAd")));
        }
        return o("data", data);
    }

    /**
     * The price of the bidding Sigmob unit whose tag is asked, when a token comes with it ("" = no bid),
     * with the win and loss notice urls of that bid.
     */
    private static synchronized JsonObject sigmobPrice(JsonObject body) {
        String tagId = s(body, "tagId");
        String price = "";
        if (!s(body, "token").isEmpty()) {
            for (JsonObject position : objs(seed, "positions")) {
                for (JsonObject round : objs(strategyOf(s(position, "posId")), "rounds")) {
                    for (String[] u : units(round)) {
                        if (u[0].equals("sigmob") && u.length > 2 && ntagId(s(position, "posId"), "sigmob").equals(tagId)) {
                            price = u[1];
                        }
                    }
                }
            }
        }
        String bidId = "bid-" + (++requestCount);
        String notice = "?bidId=" + bidId + "&tagId=" + tagId + "&price=__AUCTION_PRICE__";
        return o("bidId", bidId, "price", price, "winUrl", baseUrl + "ssp/notice/win" + notice,
                "lossUrl", baseUrl + "ssp/notice/loss" + notice);
    }

    // ---- seed ----

    private static JsonObject strategyOf(String posId) {
        for (JsonObject position : objs(seed, "positions")) {
            if (s(position, "posId").equals(posId)) {
                return seed.getAsJsonObject("strategies").getAsJsonObject(s(position, "strategy"));
            }
        }
        return null;
    }

    private static List<String> positionsFirst(String posId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject position : objs(seed, "positions")) {
            ids.add(s(position, "posId"));
        }
        if (ids.remove(posId)) {
            ids.add(0, posId);
        }
        return ids;
    }

    /** The units of a round as {network, sortPrice[, "bid"]}. */
    private static List<String[]> units(JsonObject round) {
        List<String[]> units = new ArrayList<>();
        JsonArray array = round.getAsJsonArray("units");
        if (array != null) {
            for (JsonElement e : array) {
                units.add(e.getAsString().split(":"));
            }
        }
        return units;
    }

    private static String ntagId(String posId, String network) {
        if (network.equals("ks")) {
            // Kuaishou position ids are numbers (its loaders parse them as a long).
            return String.valueOf(posId.hashCode() & 0x7fffffff);
        }
        return network + "_" + posId;
    }

    private static String originId(String posId, String network) {
        return "o_" + network + "_" + posId;
    }

    private static JsonArray one(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }
}
