/*
 * Part of the backend stand-in (see BackendServer): the content endpoints (config, plates,
 * discover videos, search, games, categories, head images, update check).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.backend.Backend.Fail;
import static stubs.backend.Backend.PARAM_ERROR;
import static stubs.backend.Json.argInt;
import static stubs.backend.Json.b;
import static stubs.backend.Json.i;
import static stubs.backend.Json.l;
import static stubs.backend.Json.list;
import static stubs.backend.Json.o;
import static stubs.backend.Json.objs;
import static stubs.backend.Json.page;
import static stubs.backend.Json.queryInt;
import static stubs.backend.Json.reqInt;
import static stubs.backend.Json.reqString;
import static stubs.backend.Json.s;

class Content {

    private final Backend backend;
    private final JsonObject seed;
    private final JsonObject me;
    private final Map<Integer, JsonObject> games;
    private final Map<Integer, JsonObject> categories;
    private final Map<Integer, JsonObject> posts;

    Content(Backend backend) {
        this.backend = backend;
        seed = backend.seed;
        me = backend.me;
        games = backend.games;
        categories = backend.categories;
        posts = backend.posts;
        routes();
    }

    private void routes() {
        backend.on("GET", "product/v2/normalConfig", r -> {
            queryInt(r, "versionCode");
            JsonObject configs = seed.getAsJsonObject("config");
            JsonObject config = configs.getAsJsonObject("default").deepCopy();
            JsonObject channel = configs.getAsJsonObject(String.valueOf(r.query.get("subChannel")));
            if (channel != null) {
                for (Map.Entry<String, JsonElement> e : channel.entrySet()) {
                    config.add(e.getKey(), e.getValue());
                }
            }
            return config;
        });
        backend.on("GET", "product/v2/list/*", r -> {
            int indexStyle = argInt(r, 0);
            JsonArray plates = new JsonArray();
            for (JsonObject p : objs(seed, "plates")) {
                if (i(p, "indexStyle") == indexStyle && inChannel(p, r.query.get("subChannel"))) {
                    plates.add(plate(p, gameItems(p.getAsJsonArray("games"))));
                }
            }
            return plates;
        });
        backend.on("GET", "product/v2/search/recommend", r -> {
            JsonArray plates = new JsonArray();
            for (JsonObject p : objs(seed, "searchPlates")) {
                if (inChannel(p, r.query.get("subChannel"))) {
                    plates.add(plate(p, gameItems(p.getAsJsonArray("games"))));
                }
            }
            return plates;
        });
        backend.on("GET", "product/v2/discoverList/*/*/*/*", r -> {
            int pageNumber = argInt(r, 1);
            int pageSize = argInt(r, 2);
            argInt(r, 3);
            if (pageNumber < 0 || pageSize <= 0) {
                throw new Fail(PARAM_ERROR);
            }
            List<JsonObject> videos = objs(seed, "videos");
            JsonObject discover = seed.getAsJsonObject("discoverPlate");
            JsonArray answer = new JsonArray();
            int from = pageNumber * pageSize;
            if (from >= videos.size()) {
                return answer;
            }
            JsonArray items = new JsonArray();
            for (int k = from; k < Math.min(videos.size(), from + pageSize); k++) {
                items.add(video(videos.get(k), i(discover, "id"), k + 1));
            }
            answer.add(o("id", i(discover, "id"), "name", s(discover, "name"), "pageNumber", pageNumber,
                    "lastPage", from + pageSize >= videos.size(), "state", i(discover, "state"),
                    "subChannel", r.args[0], "videos", items));
            return answer;
        });
        backend.on("POST", "product/v2/search", r -> {
            String keyword = reqString(r.body, "keyword").trim().toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : games.values()) {
                String text = (s(g, "name") + " " + s(g, "simpleDesc") + " " + backend.categoryName(g)).toLowerCase();
                if (text.contains(keyword)) {
                    found.add(g);
                }
            }
            return page(found, reqInt(r.body, "pageNumber"), reqInt(r.body, "pageSize"), backend::gameDto, "pageList");
        });
        backend.on("GET", "product/v2/subChannelList/*", r -> {
            JsonElement gameId = seed.getAsJsonObject("channelGames").get(r.args[0]);
            return gameId == null ? null : backend.gameDto(games.get(gameId.getAsInt()));
        });
        backend.on("GET", "product/v1/game/*/*", r -> {
            JsonObject game = games.get(argInt(r, 0));
            int version = argInt(r, 1);
            if (game == null || !game.getAsJsonArray("versions").contains(new JsonPrimitive(version))) {
                return null;
            }
            JsonObject dto = backend.gameDto(game);
            dto.addProperty("versionId", version);
            return dto;
        });
        backend.on("GET", "product/v2/head", r -> {
            JsonArray heads = new JsonArray();
            for (JsonElement head : seed.getAsJsonArray("heads")) {
                heads.add(o("head", head));
            }
            return heads;
        });
        backend.on("GET", "product/v2/allCategory", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : categories.values()) {
                list.add(o("id", i(c, "id"), "name", s(c, "name"), "image", s(c, "image"),
                        "gameCount", gamesOf(i(c, "id")).size()));
            }
            return list;
        });
        backend.on("GET", "product/v2/classify/*/*/*", r -> {
            JsonObject category = categories.get(argInt(r, 0));
            if (category == null) {
                throw new Fail(PARAM_ERROR);
            }
            JsonObject page = page(gamesOf(i(category, "id")), argInt(r, 1), argInt(r, 2), backend::gameDto, "pageList");
            page.addProperty("categoryId", i(category, "id"));
            page.addProperty("name", s(category, "name"));
            return page;
        });
        backend.on("GET", "product/v2/gameMatch", r -> {
            JsonObject game = games.get(queryInt(r, "gameId"));
            int subCategory = queryInt(r, "subCategory");
            JsonArray plates = new JsonArray();
            if (game == null) {
                return plates;
            }
            int category = categories.containsKey(subCategory) ? subCategory : i(game, "categoryId");
            List<JsonObject> candidates = new ArrayList<>();
            for (JsonObject g : gamesOf(category)) {
                if (g != game) {
                    candidates.add(g);
                }
            }
            for (JsonObject g : games.values()) {
                if (g != game && !candidates.contains(g)) {
                    candidates.add(g);
                }
            }
            int offset = 0;
            for (JsonObject p : objs(seed, "matchPlates")) {
                JsonArray items = new JsonArray();
                for (int k = 0; k < i(p, "indexNum"); k++) {
                    items.add(gameItem(o("gameId", i(candidates.get((offset + k) % candidates.size()), "id"))));
                }
                offset += 3;
                plates.add(plate(p, items));
            }
            return plates;
        });
        backend.on("GET", "product/v2/hotTopic", r -> {
            int gameId = queryInt(r, "gameId");
            List<JsonObject> topics = new ArrayList<>();
            for (JsonObject t : objs(seed, "topics")) {
                if (i(t, "gameId") == gameId) {
                    int count = 0;
                    for (JsonObject p : posts.values()) {
                        count += !b(p, "deleted") && i(p, "topicId") == i(t, "id") ? 1 : 0;
                    }
                    topics.add(o("id", i(t, "id"), "gameId", gameId, "name", s(t, "name"), "postCount", count));
                }
            }
            topics.sort(Comparator.comparingInt((JsonObject t) -> -i(t, "postCount")));
            return list(topics);
        });
        backend.on("GET", "product/v2/updateVersion/*/*", r -> {
            int versionCode = argInt(r, 0);
            JsonObject latest = seed.getAsJsonObject("latestVersion");
            return o("versionCode", i(latest, "versionCode"), "versionName", s(latest, "versionName"),
                    "content", s(latest, "desc"), "forceUpdate", b(latest, "force"), "downloadUrl", s(latest, "file"),
                    "subChannel", r.args[1], "update", versionCode < i(latest, "versionCode"));
        });
    }

    private boolean inChannel(JsonObject plate, String subChannel) {
        JsonArray channels = plate.getAsJsonArray("channels");
        return channels == null || (subChannel != null && channels.contains(new JsonPrimitive(subChannel)));
    }

    private JsonObject plate(JsonObject p, JsonArray items) {
        return o("id", l(p, "id"), "name", s(p, "name"), "plateStyle", i(p, "plateStyle"),
                "indexNum", i(p, "indexNum"), "games", items);
    }

    private JsonArray gameItems(JsonArray entries) {
        JsonArray items = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject item = gameItem(e.getAsJsonObject());
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /** A plate entry: a game (label, highlight, the user's seconds in it) or an ad slot. */
    private JsonObject gameItem(JsonObject entry) {
        if (i(entry, "styleType") == 3) {
            return o("gameId", 0, "game", null, "label", i(entry, "label"), "styleType", 3,
                    "ad", entry.get("ad"), "highLight", 0, "recentPlayTime", 0);
        }
        JsonObject game = games.get(i(entry, "gameId"));
        if (game == null) {
            return null;
        }
        long seconds = 0;
        for (JsonObject played : objs(me, "games")) {
            if (i(played, "gameId") == i(game, "id")) {
                seconds = l(played, "second");
            }
        }
        return o("gameId", i(game, "id"), "game", backend.gameDto(game), "label", i(entry, "label"), "styleType", 0,
                "ad", null, "highLight", i(entry, "highLight"), "recentPlayTime", seconds);
    }

    private List<JsonObject> gamesOf(int categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : games.values()) {
            if (i(g, "categoryId") == categoryId) {
                list.add(g);
            }
        }
        return list;
    }

    private JsonObject video(JsonObject v, int plateId, int rank) {
        int styleType = i(v, "styleType");
        if (styleType != 0) {
            return o("id", i(v, "id"), "videoId", i(v, "id"), "plateId", plateId, "rank", rank, "label", 0,
                    "styleType", styleType, "ad", v.get("ad"), "video", null);
        }
        JsonObject game = games.get(i(v, "gameId"));
        JsonObject dto = o("id", i(v, "id"), "gameId", i(game, "id"), "name", s(game, "name") + " " + s(v, "name"),
                "imagePath", s(v, "imagePath"), "videoPath", s(v, "videoPath"), "dtCreate", s(v, "dtCreate"),
                "game", backend.gameDto(game));
        return o("id", i(v, "id"), "videoId", i(v, "id"), "plateId", plateId, "rank", rank, "label", i(v, "label"),
                "styleType", 0, "ad", null, "video", dto);
    }
}
