/*
 * Part of the backend stand-in (see BackendServer): reading and building the JSON of the state,
 * the requests and the answers.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static stubs.backend.Backend.Fail;
import static stubs.backend.Backend.PARAM_ERROR;
import static stubs.backend.Backend.PARAM_FORMAT_ERROR;
import static stubs.backend.Backend.PARAM_LACK_ERROR;
import static stubs.backend.Backend.Request;

final class Json {

    private Json() {
    }

    /** One page (0-based) of a list: {key: [...], pageNumber, total, lastPage}. */
    static JsonObject page(List<JsonObject> all, int pageNumber, int pageSize,
                                   Function<JsonObject, JsonObject> render, String key) {
        if (pageNumber < 0 || pageSize <= 0) {
            throw new Fail(PARAM_ERROR);
        }
        JsonArray items = new JsonArray();
        int from = Math.min(all.size(), pageNumber * pageSize);
        for (JsonObject x : all.subList(from, Math.min(all.size(), from + pageSize))) {
            items.add(render.apply(x));
        }
        return o(key, items, "pageNumber", pageNumber, "total", all.size(), "lastPage", from + pageSize >= all.size());
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean sameDay(long a, long b) {
        ZoneId zone = ZoneId.systemDefault();
        return Instant.ofEpochMilli(a).atZone(zone).toLocalDate().equals(Instant.ofEpochMilli(b).atZone(zone).toLocalDate());
    }

    /** Turns each "key_min": minutes into "key": now + minutes, in epoch milliseconds. */
    static void resolveTimes(JsonElement element, long now) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                resolveTimes(e, now);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String key : new ArrayList<>(object.keySet())) {
                if (key.endsWith("_min")) {
                    long minutes = object.remove(key).getAsLong();
                    object.addProperty(key.substring(0, key.length() - 4), now + minutes * 60_000);
                } else {
                    resolveTimes(object.get(key), now);
                }
            }
        }
    }

    /** A JSON object from key, value pairs; values are JsonElements, strings, numbers, booleans or null. */
    static JsonObject o(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            String key = (String) keysAndValues[k];
            Object value = keysAndValues[k + 1];
            if (value == null) {
                object.add(key, JsonNull.INSTANCE);
            } else if (value instanceof JsonElement) {
                object.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(key, (Boolean) value);
            } else {
                object.addProperty(key, value.toString());
            }
        }
        return object;
    }

    static JsonArray list(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject x : items) {
            array.add(x);
        }
        return array;
    }

    static List<JsonObject> objs(JsonObject parent, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = parent == null ? null : parent.getAsJsonArray(key);
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static JsonElement get(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    static int i(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? 0 : e.getAsInt();
    }

    static long l(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? 0 : e.getAsLong();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? "" : e.getAsString();
    }

    static boolean b(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.getAsBoolean();
    }

    static int asInt(JsonElement e) {
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new Fail(PARAM_FORMAT_ERROR);
        }
    }

    static int reqInt(JsonObject body, String key) {
        JsonElement e = get(body, key);
        if (e == null) {
            throw new Fail(PARAM_LACK_ERROR);
        }
        return asInt(e);
    }

    static long reqLong(JsonObject body, String key) {
        JsonElement e = get(body, key);
        if (e == null) {
            throw new Fail(PARAM_LACK_ERROR);
        }
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            throw new Fail(PARAM_FORMAT_ERROR);
        }
    }

    static String reqString(JsonObject body, String key) {
        JsonElement e = get(body, key);
        if (e == null) {
            throw new Fail(PARAM_LACK_ERROR);
        }
        if (!e.isJsonPrimitive()) {
            throw new Fail(PARAM_FORMAT_ERROR);
        }
        return e.getAsString();
    }

    static int argInt(Request r, int index) {
        try {
            return Integer.parseInt(r.args[index]);
        } catch (NumberFormatException e) {
            throw new Fail(PARAM_FORMAT_ERROR);
        }
    }

    static int queryInt(Request r, String key) {
        String value = r.query.get(key);
        if (value == null) {
            throw new Fail(PARAM_LACK_ERROR);
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Fail(PARAM_FORMAT_ERROR);
        }
    }
}
