/*
 * Part of the backend stand-in (see BackendServer): the user endpoints (login and profile,
 * players, follows, messages, the real-name check).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.backend.Backend.Fail;
import static stubs.backend.Backend.IDENTIFY_VERIFY_FAIL;
import static stubs.backend.Backend.NICK_NAME_SENSITIVE;
import static stubs.backend.Backend.NO_DID_USER;
import static stubs.backend.Backend.PARAM_ERROR;
import static stubs.backend.Backend.PARAM_FORMAT_ERROR;
import static stubs.backend.Backend.PARAM_LACK_ERROR;
import static stubs.backend.Json.asInt;
import static stubs.backend.Json.b;
import static stubs.backend.Json.i;
import static stubs.backend.Json.l;
import static stubs.backend.Json.o;
import static stubs.backend.Json.objs;
import static stubs.backend.Json.reqLong;
import static stubs.backend.Json.reqString;
import static stubs.backend.Json.s;
import static stubs.backend.Json.sameDay;

class Users {

    private final Backend backend;
    private final JsonObject seed;
    private final JsonObject me;
    private final Map<Integer, JsonObject> games;
    private final Map<String, JsonObject> users;

    Users(Backend backend) {
        this.backend = backend;
        seed = backend.seed;
        me = backend.me;
        games = backend.games;
        users = backend.users;
        routes();
    }

    private void routes() {
        backend.on("POST", "did/user/login", r -> {
            long now = System.currentTimeMillis();
            if (!sameDay(l(me, "lastLoginDt"), now)) {
                me.addProperty("loginTimes", i(me, "loginTimes") + 1);
                me.addProperty("lastLoginDt", now);
            }
            if (r.body.has("subChannel")) {
                me.add("subChannel", r.body.get("subChannel"));
            }
            return userInfo();
        });
        backend.on("POST", "did/user/update", r -> {
            if (r.body.size() == 0) {
                throw new Fail(PARAM_LACK_ERROR);
            }
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                String key = e.getKey();
                JsonElement value = e.getValue();
                if (key.equals("sex")) {
                    int sex = asInt(value);
                    if (sex < -1 || sex > 1) {
                        throw new Fail(PARAM_ERROR);
                    }
                } else if (key.matches("nickName|head|headFrame|birthday|constellation|province|city|county|sign")) {
                    if (!value.isJsonPrimitive()) {
                        throw new Fail(PARAM_FORMAT_ERROR);
                    }
                    String text = value.getAsString();
                    if (key.equals("nickName")) {
                        if (text.trim().isEmpty()) {
                            throw new Fail(PARAM_ERROR);
                        }
                        for (JsonElement word : seed.getAsJsonArray("sensitiveWords")) {
                            if (text.contains(word.getAsString())) {
                                throw new Fail(NICK_NAME_SENSITIVE);
                            }
                        }
                    }
                    if (key.equals("birthday") && !text.isEmpty()) {
                        try {
                            LocalDate.parse(text);
                        } catch (DateTimeParseException ex) {
                            throw new Fail(PARAM_FORMAT_ERROR);
                        }
                    }
                } else {
                    throw new Fail(PARAM_ERROR);
                }
            }
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                me.add(e.getKey(), e.getValue());
            }
            return userInfo();
        });
        backend.on("POST", "did/user/detail", r -> {
            JsonObject player = player(reqString(r.body, "did"));
            boolean follows = backend.follows(me, player);
            JsonArray list = new JsonArray();
            for (JsonObject g : objs(player, "games")) {
                list.add(o("gameId", i(g, "gameId"), "game", backend.gameDto(games.get(i(g, "gameId"))),
                        "points", i(g, "points"), "second", i(g, "second"), "ad", i(g, "ad")));
            }
            return o("nickName", s(player, "nickName"), "head", s(player, "head"), "followFlag", follows,
                    "mutuallyFlag", follows && backend.follows(player, me), "points", i(player, "points"),
                    "second", i(player, "second"), "ad", i(player, "ad"), "list", list);
        });
        backend.on("POST", "fans/click", r -> {
            JsonObject player = player(reqString(r.body, "did"));
            if (player == me) {
                throw new Fail(PARAM_ERROR);
            }
            JsonArray follows = me.getAsJsonArray("follows");
            if (!follows.remove(player.get("did"))) {
                follows.add(player.get("did"));
            }
            return new JsonObject();
        });
        backend.on("GET", "fans/info", r -> o("fansCount", fans().size(), "followCount", following().size()));
        backend.on("POST", "fans/fans/list", r -> playerList(fans()));
        backend.on("POST", "fans/follow/list", r -> playerList(following()));
        backend.on("GET", "fans/recommend", r -> {
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject p : users.values()) {
                if (p != me && !backend.follows(me, p)) {
                    others.add(p);
                }
            }
            others.sort(Comparator.comparingInt((JsonObject p) -> -i(p, "points")));
            return playerList(others);
        });
        backend.on("POST", "message/list/lately", r -> {
            long maxMessageId = reqLong(r.body, "maxMessageId");
            List<JsonObject> newer = new ArrayList<>();
            for (JsonObject m : objs(seed, "messages")) {
                if (l(m, "id") > maxMessageId) {
                    newer.add(m);
                }
            }
            newer.sort(Comparator.comparingLong((JsonObject m) -> -l(m, "id")));
            JsonArray list = new JsonArray();
            for (JsonObject m : newer) {
                String params = s(m, "businessParams").replace("\"files/", "\"" + backend.base + "files/");
                list.add(o("id", l(m, "id"), "type", i(m, "type"), "businessType", i(m, "businessType"),
                        "businessParams", params, "title", s(m, "title"), "intro", s(m, "intro"),
                        "createDt", l(m, "createDt"), "read", b(m, "read")));
            }
            return o("commonDTO", backend.common(), "list", list);
        });
        backend.on("POST", "nppa/check", r -> {
            String name = reqString(r.body, "name").trim();
            String idNum = reqString(r.body, "idNum").trim().toUpperCase();
            LocalDate birthday = idCardBirthday(idNum);
            if (name.isEmpty() || birthday == null) {
                throw new Fail(IDENTIFY_VERIFY_FAIL);
            }
            me.addProperty("realName", name);
            me.addProperty("idBirthday", birthday.toString());
            return o("status", 0, "idBirthday", birthday.toString(),
                    "adult", Period.between(birthday, LocalDate.now()).getYears() >= 18);
        });
    }

    private JsonObject userInfo() {
        return o("nickName", s(me, "nickName"), "head", s(me, "head"), "headFrame", unset(me, "headFrame"),
                "appfl", l(me, "appfl"), "idBirthday", unset(me, "idBirthday"), "birthday", unset(me, "birthday"),
                "sex", i(me, "sex"), "constellation", unset(me, "constellation"), "province", unset(me, "province"),
                "city", unset(me, "city"), "county", unset(me, "county"), "sign", unset(me, "sign"), "common", backend.common());
    }

    /** A profile text not set (empty) is answered as null, which the app reads as "not set". */
    private static String unset(JsonObject o, String key) {
        String value = s(o, key);
        return value.isEmpty() ? null : value;
    }

    private JsonObject player(String did) {
        JsonObject player = users.get(did);
        if (player == null) {
            throw new Fail(NO_DID_USER);
        }
        return player;
    }

    private List<JsonObject> fans() {
        List<JsonObject> fans = new ArrayList<>();
        for (JsonObject p : users.values()) {
            if (p != me && backend.follows(p, me)) {
                fans.add(p);
            }
        }
        return fans;
    }

    private List<JsonObject> following() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement did : me.getAsJsonArray("follows")) {
            JsonObject p = users.get(did.getAsString());
            if (p != null) {
                list.add(p);
            }
        }
        return list;
    }

    private JsonObject playerList(List<JsonObject> players) {
        JsonArray list = new JsonArray();
        for (JsonObject p : players) {
            list.add(o("did", s(p, "did"), "head", s(p, "head"), "nickName", s(p, "nickName"),
                    "followFlag", backend.follows(me, p)));
        }
        return o("list", list);
    }

    /** The birthday in an 18-character ID number whose check character is right, else null. */
    private static LocalDate idCardBirthday(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return null;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) {
            sum += (id.charAt(k) - '0') * weights[k];
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            return null;
        }
        try {
            LocalDate birthday = LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
            return birthday.isAfter(LocalDate.now()) ? null : birthday;
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
