/*
 * Part of the backend stand-in (see BackendServer): the reward endpoints (account, tasks,
 * lottery, backpack, exchange, cash-out serial).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.Backend.ACTIVITY_AFTER_END;
import static stubs.backend.Backend.CASH_OUT_BALANCE_NOT_ENOUGH_ERROR;
import static stubs.backend.Backend.CASH_OUT_CONFIG_ERROR;
import static stubs.backend.Backend.CASH_OUT_DID_NOT_READY;
import static stubs.backend.Backend.CASH_OUT_NOT_ENOUGH;
import static stubs.backend.Backend.Fail;
import static stubs.backend.Backend.NO_ACTIVE_BY_ID;
import static stubs.backend.Backend.NO_ACTIVITY_CURRENT;
import static stubs.backend.Backend.NO_LOTTERY_NUMBER;
import static stubs.backend.Backend.NO_PRIZE_AD;
import static stubs.backend.Backend.PARAM_ERROR;
import static stubs.backend.Backend.PARAM_FORMAT_ERROR;
import static stubs.backend.Backend.PARAM_LACK_ERROR;
import static stubs.backend.Backend.PRIZE_ERROR;
import static stubs.backend.Backend.RECORD_EXIST;
import static stubs.backend.Backend.TASK_TYPE_ERROR;
import static stubs.backend.Json.b;
import static stubs.backend.Json.i;
import static stubs.backend.Json.l;
import static stubs.backend.Json.list;
import static stubs.backend.Json.o;
import static stubs.backend.Json.objs;
import static stubs.backend.Json.page;
import static stubs.backend.Json.reqInt;
import static stubs.backend.Json.reqLong;
import static stubs.backend.Json.reqString;
import static stubs.backend.Json.s;
import static stubs.backend.Json.sameDay;

class Rewards {

    private final Backend backend;
    private final JsonObject seed;
    private final JsonObject me;
    private final JsonObject tasks;
    private final Map<Integer, JsonObject> activities;

    Rewards(Backend backend) {
        this.backend = backend;
        seed = backend.seed;
        me = backend.me;
        tasks = backend.tasks;
        activities = backend.activities;
        routes();
    }

    private void routes() {
        backend.on("POST", "cash/out/account", r -> o("currency", (double) i(me, "currency")));
        backend.on("POST", "task/new/list", r -> {
            JsonArray offers = new JsonArray();
            if (b(r.body, "force")) {
                signIn(offers);
            }
            return taskInfo(r.body.getAsJsonArray("types"), offers);
        });
        backend.on("POST", "task/receive", r -> {
            int type = reqInt(r.body, "type");
            int taskId = reqInt(r.body, "taskId");
            long number = reqLong(r.body, "number");
            JsonArray offers = new JsonArray();
            JsonObject box = tasks.getAsJsonObject("box");
            JsonArray once = tasks.getAsJsonArray("once");
            int onceStep = i(tasks, "onceStep");
            if (type == 17) {
                JsonArray prizes = box.getAsJsonArray("prizes");
                int step = i(box, "step");
                if (step < prizes.size()) {
                    grant(offers, 6, 17, prizes.get(step).getAsInt(), "宝箱奖励");
                    box.addProperty("step", step + 1);
                }
            } else if (type == 2 && taskId >= 0) {
                JsonObject task = task(taskId);
                JsonArray supp = task.getAsJsonArray("prizesSupp");
                if (b(task, "offer") && !b(task, "suppIsComplete") && supp != null && supp.size() > 0) {
                    task.addProperty("suppIsComplete", true);
                    grant(offers, groupOf(task), i(task, "type"), sum(supp), "追加奖励 " + s(task, "name"));
                }
            } else if (onceStep < once.size() && i(once.get(onceStep).getAsJsonObject(), "taskType") == type) {
                JsonObject item = once.get(onceStep).getAsJsonObject();
                JsonObject task = item.getAsJsonArray("taskVos").get(0).getAsJsonObject();
                task.addProperty("step", 1);
                task.addProperty("offer", true);
                tasks.addProperty("onceStep", onceStep + 1);
                grant(offers, 5, type, sum(task.getAsJsonArray("prizes")), s(item, "taskName"));
            } else if (!progress(type, taskId, number)) {
                throw new Fail(TASK_TYPE_ERROR);
            }
            return taskInfo(null, offers);
        });
        backend.on("POST", "task/new/complete", r -> {
            JsonObject task = task(reqInt(r.body, "taskId"));
            JsonArray offers = new JsonArray();
            if (reached(task) && !b(task, "offer")) {
                task.addProperty("offer", true);
                grant(offers, groupOf(task), i(task, "type"), sum(task.getAsJsonArray("prizes")), "任务奖励 " + s(task, "name"));
            }
            return taskInfo(null, offers);
        });
        backend.on("POST", "activity/list", r -> {
            List<JsonObject> current = new ArrayList<>();
            List<JsonObject> results = new ArrayList<>();
            for (JsonObject a : activities.values()) {
                int status = status(a);
                (status == 0 || status == 1 ? current : results).add(
                        o("activityId", i(a, "id"), "name", s(a, "name"), "prizeDt", l(a, "prizeDt"), "status", status));
            }
            results.sort(Comparator.comparingLong((JsonObject a) -> -l(a, "prizeDt")));
            return o("common", backend.common(), "currentList", list(current), "resultList", list(results));
        });
        backend.on("POST", "activity/detail", r -> {
            JsonObject a = activity(reqInt(r.body, "activityId"));
            boolean ended = System.currentTimeMillis() >= l(a, "prizeDt");
            JsonArray lotteryList = new JsonArray();
            for (JsonObject t : tickets(i(a, "id"))) {
                JsonObject prize = ended ? winning(a, s(t, "lotteryNo")) : null;
                lotteryList.add(o("lotteryNo", s(t, "lotteryNo"), "winPrizeName", prize == null ? "" : s(prize, "name"),
                        "winPrizeLevel", prize == null ? -1 : i(prize, "level"), "lotteryDt", l(t, "lotteryDt"),
                        "source", s(t, "source"), "prizeDt", l(a, "prizeDt")));
            }
            return o("status", status(a), "name", s(a, "name"), "winNumber", a.getAsJsonArray("prizes").size(),
                    "winUserNumber", ended ? a.getAsJsonArray("winners").size() : 0, "lotteryList", lotteryList);
        });
        backend.on("POST", "activity/index", r -> {
            JsonObject a = currentActivity();
            if (a == null && b(r.body, "flag")) {
                for (JsonObject next : activities.values()) {
                    if (a == null && status(next) == 1) {
                        a = next;
                    }
                }
            }
            if (a == null) {
                throw new Fail(NO_ACTIVITY_CURRENT);
            }
            return o("activityId", i(a, "id"), "name", s(a, "name"), "lotteryNumber", i(me, "lotteryNumber"),
                    "status", status(a), "prizeDt", l(a, "prizeDt"));
        });
        backend.on("POST", "activity/piece", r -> {
            JsonObject a = currentActivity();
            if (a == null) {
                throw new Fail(NO_ACTIVITY_CURRENT);
            }
            return o("activityId", i(a, "id"), "name", s(a, "name"), "pieceNumber", i(me, "pieceNumber"),
                    "pieceNeed", i(a, "pieceNeed"), "lotteryNumber", i(me, "lotteryNumber"));
        });
        backend.on("POST", "prize/lotteryNoList", r -> {
            JsonObject a = activity(reqInt(r.body, "activityId"));
            JsonArray list = new JsonArray();
            for (JsonObject t : tickets(i(a, "id"))) {
                list.add(o("lotteryNo", s(t, "lotteryNo"), "prizeDt", l(a, "prizeDt")));
            }
            return o("lotteryNoList", list);
        });
        backend.on("POST", "prize/lotteryNo", r -> {
            JsonObject a = activity(reqInt(r.body, "activityId"));
            String sn = reqString(r.body, "sn");
            for (JsonObject t : tickets(i(a, "id"))) {
                if (s(t, "sn").equals(sn)) {
                    return o("lotteryNo", s(t, "lotteryNo"), "prizeDt", l(a, "prizeDt"));
                }
            }
            int status = status(a);
            if (status == 1) {
                throw new Fail(NO_ACTIVITY_CURRENT);
            }
            if (status != 0) {
                throw new Fail(ACTIVITY_AFTER_END);
            }
            if (i(me, "lotteryNumber") <= 0) {
                throw new Fail(NO_LOTTERY_NUMBER);
            }
            me.addProperty("lotteryNumber", i(me, "lotteryNumber") - 1);
            int seq = i(a, "ticketSeq") + 1;
            a.addProperty("ticketSeq", seq);
            String lotteryNo = i(a, "id") + String.format("%04d", seq);
            seed.getAsJsonArray("tickets").add(o("activityId", i(a, "id"), "lotteryNo", lotteryNo,
                    "lotteryDt", System.currentTimeMillis(), "source", "抽奖", "sn", sn));
            return o("lotteryNo", lotteryNo, "prizeDt", l(a, "prizeDt"));
        });
        backend.on("POST", "prize/receive", r -> {
            JsonObject a = activity(reqInt(r.body, "activityId"));
            if (System.currentTimeMillis() < l(a, "prizeDt")) {
                throw new Fail(PRIZE_ERROR);
            }
            if (b(a, "received")) {
                throw new Fail(RECORD_EXIST);
            }
            JsonObject prize = null;
            for (JsonObject t : tickets(i(a, "id"))) {
                prize = prize != null ? prize : winning(a, s(t, "lotteryNo"));
            }
            if (prize == null) {
                throw new Fail(PRIZE_ERROR);
            }
            a.addProperty("received", true);
            backend.addPackageItem(o("type", 2, "name", s(prize, "name"), "smallImage", "files/img/prize_" + i(a, "id") + "_s.png",
                    "bigImage", "files/img/prize_" + i(a, "id") + ".png", "expireDate", 0));
            return backend.common();
        });
        backend.on("POST", "prize/packageIndex", r -> {
            Map<String, JsonObject> byName = new LinkedHashMap<>();
            long now = System.currentTimeMillis();
            for (JsonObject p : objs(seed, "package")) {
                if (i(p, "type") == 2 || (!b(p, "isUse") && l(p, "expireDate") > now)) {
                    JsonObject entry = byName.computeIfAbsent(s(p, "name"),
                            name -> o("name", name, "count", 0, "bigImage", s(p, "bigImage")));
                    entry.addProperty("count", i(entry, "count") + 1);
                }
            }
            return o("common", backend.common(), "prizes", list(new ArrayList<>(byName.values())));
        });
        backend.on("POST", "prize/packageList", r -> {
            List<JsonObject> items = objs(seed, "package");
            items.sort(Comparator.comparingLong((JsonObject p) -> -l(p, "createDt")));
            JsonArray prizes = new JsonArray();
            for (JsonObject p : items) {
                prizes.add(o("id", i(p, "id"), "type", i(p, "type"), "name", s(p, "name"), "smallImage", s(p, "smallImage"),
                        "createDt", l(p, "createDt"), "expireDate", l(p, "expireDate"), "isUse", b(p, "isUse")));
            }
            return o("common", backend.common(), "prizes", prizes);
        });
        backend.on("POST", "prize/queryAd", r -> o("count", backend.skipAdCards().size()));
        backend.on("POST", "prize/useAd", r -> {
            List<JsonObject> cards = backend.skipAdCards();
            if (cards.isEmpty()) {
                throw new Fail(NO_PRIZE_AD);
            }
            cards.sort(Comparator.comparingLong((JsonObject p) -> l(p, "expireDate")));
            cards.get(0).addProperty("isUse", true);
            return o("count", cards.size() - 1);
        });
        backend.on("POST", "exchange/good/list", r -> {
            JsonArray groups = new JsonArray();
            for (JsonObject group : objs(seed, "goodsGroups")) {
                JsonArray selectors = new JsonArray();
                for (JsonElement code : group.getAsJsonArray("goods")) {
                    JsonObject good = good(code.getAsString());
                    selectors.add(o("goods", goodsBean(good), "dayCount", i(good, "dayCount"),
                            "personCount", personCount(s(good, "goodCode"))));
                }
                groups.add(o("name", s(group, "name"), "exchangeSelectorVos", selectors));
            }
            return o("list", groups);
        });
        backend.on("POST", "exchange/sendGood", r -> {
            JsonObject good = good(reqString(r.body, "goodCode"));
            if (good == null) {
                throw new Fail(PARAM_ERROR);
            }
            String phone = s(r.body, "phone");
            int type = i(good, "goodsType");
            if (type == 4) {
                String remark = s(r.body, "remark");
                if (remark.isEmpty()) {
                    throw new Fail(PARAM_LACK_ERROR);
                }
                try {
                    if (!new JsonParser().parse(remark).isJsonObject()) {
                        throw new Fail(PARAM_FORMAT_ERROR);
                    }
                } catch (JsonParseException e) {
                    throw new Fail(PARAM_FORMAT_ERROR);
                }
            } else if (phone.isEmpty() || (type == 2 && (s(r.body, "userName").isEmpty() || s(r.body, "address").isEmpty()))) {
                throw new Fail(PARAM_LACK_ERROR);
            } else if (type != 3 && !phone.matches("1\\d{10}")) {
                throw new Fail(PARAM_ERROR);
            }
            if (i(good, "limitPerson") > 0 && personCount(s(good, "goodCode")) >= i(good, "limitPerson")) {
                throw new Fail(CASH_OUT_DID_NOT_READY);
            }
            if (i(good, "limitDay") > 0 && i(good, "dayCount") >= i(good, "limitDay")) {
                throw new Fail(CASH_OUT_NOT_ENOUGH);
            }
            if (i(me, "currency") < i(good, "coinNumber")) {
                throw new Fail(CASH_OUT_BALANCE_NOT_ENOUGH_ERROR);
            }
            spend(i(good, "coinNumber"), "兑换 " + s(good, "name"));
            good.addProperty("dayCount", i(good, "dayCount") + 1);
            JsonObject order = o("orderId", backend.nextId("order"), "goodCode", s(good, "goodCode"), "phone", phone,
                    "userName", s(r.body, "userName"), "province", s(r.body, "province"), "address", s(r.body, "address"),
                    "remark", s(r.body, "remark"), "origin", i(r.body, "origin"), "status", 0,
                    "createDt", System.currentTimeMillis());
            seed.getAsJsonArray("orders").add(order);
            return o("orderInfo", orderInfo(order));
        });
        backend.on("POST", "exchange/order/record", r -> {
            List<JsonObject> orders = objs(seed, "orders");
            orders.sort(Comparator.comparingLong((JsonObject x) -> -l(x, "createDt")));
            JsonArray list = new JsonArray();
            for (JsonObject order : orders) {
                list.add(orderInfo(order));
            }
            return o("list", list);
        });
        backend.on("POST", "cash/out/serial", r -> {
            int amount = i(r.body, "amount");
            if (amount > 0) {
                if (!seed.getAsJsonArray("cashOutLevels").contains(new JsonPrimitive(amount))) {
                    throw new Fail(CASH_OUT_CONFIG_ERROR);
                }
                if (i(me, "currency") < amount) {
                    throw new Fail(CASH_OUT_BALANCE_NOT_ENOUGH_ERROR);
                }
                spend(amount, "提现");
            }
            List<JsonObject> serials = objs(seed, "serials");
            serials.sort(Comparator.comparingLong((JsonObject x) -> -l(x, "id")));
            JsonObject page = page(serials, i(r.body, "pageNumber"), r.body.has("pageSize") ? i(r.body, "pageSize") : 20,
                    x -> o("id", l(x, "id"), "title", s(x, "title"), "amount", i(x, "amount"),
                            "balance", i(x, "balance"), "createDt", l(x, "createDt")), "list");
            page.addProperty("currency", (double) i(me, "currency"));
            return page;
        });
    }

    /** Today's sign-in, on the first forced task list of the day: the next slot's prize. */
    private void signIn(JsonArray offers) {
        JsonObject sign = tasks.getAsJsonObject("sign");
        long now = System.currentTimeMillis();
        if (sameDay(l(sign, "signedDt"), now)) {
            return;
        }
        JsonArray slots = sign.getAsJsonArray("slots");
        int step = i(sign, "step") % slots.size();
        grant(offers, 2, 2, i(slots.get(step).getAsJsonObject(), "prize"), "签到奖励");
        sign.addProperty("step", step + 1);
        sign.addProperty("signedDt", now);
        progress(2, -1, 0);
    }

    /**
     * Moves on the novice and daily tasks of a type (taskId -1: every unfinished one of the type):
     * by number (seconds for duration tasks) or by one. False when no task has the type.
     */
    private boolean progress(int type, int taskId, long number) {
        boolean found = false;
        for (String group : new String[]{"novice", "daily"}) {
            for (JsonObject item : objs(tasks, group)) {
                for (JsonObject task : objs(item, "taskVos")) {
                    if (i(task, "type") != type || (taskId >= 0 && i(task, "id") != taskId)) {
                        continue;
                    }
                    found = true;
                    long target = type == 0 ? l(task, "number") * 60 : l(task, "number");
                    if (l(task, "step") < target) {
                        task.addProperty("step", Math.min(target, l(task, "step") + (number > 0 ? number : 1)));
                    }
                }
            }
        }
        return found;
    }

    private JsonObject task(int id) {
        for (String group : new String[]{"novice", "daily"}) {
            for (JsonObject item : objs(tasks, group)) {
                for (JsonObject task : objs(item, "taskVos")) {
                    if (i(task, "id") == id) {
                        return task;
                    }
                }
            }
        }
        throw new Fail(TASK_TYPE_ERROR);
    }

    private int groupOf(JsonObject task) {
        for (JsonObject item : objs(tasks, "novice")) {
            if (item.getAsJsonArray("taskVos").contains(task)) {
                return 4;
            }
        }
        return 3;
    }

    private static boolean reached(JsonObject task) {
        long step = i(task, "type") == 0 ? l(task, "step") / 60 : l(task, "step");
        return step >= l(task, "number");
    }

    private void grant(JsonArray offers, int activityType, int taskType, int amount, String title) {
        me.addProperty("currency", i(me, "currency") + amount);
        serial(amount, title);
        offers.add(o("activityType", activityType, "taskType", taskType, "parameter", amount));
    }

    private void spend(int amount, String title) {
        me.addProperty("currency", i(me, "currency") - amount);
        serial(-amount, title);
    }

    private void serial(int amount, String title) {
        seed.getAsJsonArray("serials").add(o("id", backend.nextId("serial"), "title", title, "amount", amount,
                "balance", i(me, "currency"), "createDt", System.currentTimeMillis()));
    }

    /** The task groups asked for (null: all), by activityType 2 sign-in, 3 daily, 4 novice, 5 once, 6 box. */
    private JsonObject taskInfo(JsonArray types, JsonArray offers) {
        JsonArray groups = new JsonArray();
        for (int type = 2; type <= 6; type++) {
            if (types != null && !types.contains(new JsonPrimitive(type))) {
                continue;
            }
            JsonArray items = new JsonArray();
            int step = 0;
            int total = 0;
            if (type == 2) {
                JsonObject sign = tasks.getAsJsonObject("sign");
                step = i(sign, "step");
                JsonArray vos = new JsonArray();
                List<JsonObject> slots = objs(sign, "slots");
                total = slots.size();
                for (int k = 0; k < slots.size(); k++) {
                    vos.add(taskVo(o("id", 201 + k, "name", "第" + i(slots.get(k), "day") + "天", "type", 2,
                            "step", k < step ? 1 : 0, "number", 1, "offer", k < step,
                            "prizes", list(List.of(o("parameter", i(slots.get(k), "prize")))))));
                }
                items.add(o("taskType", 2, "taskName", "签到", "taskVos", vos));
            } else if (type == 6) {
                JsonObject box = tasks.getAsJsonObject("box");
                step = i(box, "step");
                JsonArray prizes = new JsonArray();
                for (JsonElement p : box.getAsJsonArray("prizes")) {
                    prizes.add(o("parameter", p));
                }
                total = prizes.size();
                items.add(o("taskType", 17, "taskName", "宝箱", "taskVos", list(List.of(taskVo(o("id", i(box, "id"),
                        "name", "开宝箱", "type", 17, "step", step, "number", total, "offer", step >= total,
                        "prizes", prizes))))));
            } else {
                List<JsonObject> source = objs(tasks, type == 3 ? "daily" : type == 4 ? "novice" : "once");
                for (JsonObject item : source) {
                    JsonArray vos = new JsonArray();
                    for (JsonObject task : objs(item, "taskVos")) {
                        vos.add(taskVo(task));
                        total += type == 5 ? 0 : 1;
                        step += type != 5 && reached(task) ? 1 : 0;
                    }
                    items.add(o("taskType", i(item, "taskType"), "taskName", s(item, "taskName"), "taskVos", vos));
                }
                if (type == 5) {
                    step = i(tasks, "onceStep");
                    total = source.size();
                }
            }
            groups.add(o("activityType", type, "step", step, "total", total, "loginTimes", i(me, "loginTimes"),
                    "taskVos", items));
        }
        long appfl = l(me, "appfl");
        return o("tasks", groups, "offerPrizes", offers, "common", backend.common(), "fl", appfl,
                "after7", System.currentTimeMillis() - appfl > 7L * 24 * 3600 * 1000);
    }

    private static JsonObject taskVo(JsonObject task) {
        return o("id", i(task, "id"), "name", s(task, "name"), "type", i(task, "type"), "step", i(task, "step"),
                "number", i(task, "number"), "complete", reached(task), "offer", b(task, "offer"),
                "suppIsComplete", b(task, "suppIsComplete"),
                "prizes", task.has("prizes") ? task.get("prizes") : new JsonArray(),
                "prizesSupp", task.has("prizesSupp") ? task.get("prizesSupp") : new JsonArray());
    }

    private static int sum(JsonArray prizes) {
        int total = 0;
        for (JsonElement p : prizes) {
            total += i(p.getAsJsonObject(), "parameter");
        }
        return total;
    }

    private JsonObject activity(int id) {
        JsonObject a = activities.get(id);
        if (a == null) {
            throw new Fail(NO_ACTIVE_BY_ID);
        }
        return a;
    }

    private JsonObject currentActivity() {
        for (JsonObject a : activities.values()) {
            if (status(a) == 0) {
                return a;
            }
        }
        return null;
    }

    /** -1 ended without a win, 0 running, 1 not started, 2 ended with a win. */
    private int status(JsonObject a) {
        long now = System.currentTimeMillis();
        if (now < l(a, "startDt")) {
            return 1;
        }
        if (now < l(a, "prizeDt")) {
            return 0;
        }
        for (JsonObject t : tickets(i(a, "id"))) {
            if (winning(a, s(t, "lotteryNo")) != null) {
                return 2;
            }
        }
        return -1;
    }

    private List<JsonObject> tickets(int activityId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : objs(seed, "tickets")) {
            if (i(t, "activityId") == activityId) {
                list.add(t);
            }
        }
        return list;
    }

    /** The prize ({level, name}) the number won in the activity, or null. */
    private static JsonObject winning(JsonObject a, String lotteryNo) {
        for (JsonObject w : objs(a, "winners")) {
            if (s(w, "lotteryNo").equals(lotteryNo)) {
                for (JsonObject prize : objs(a, "prizes")) {
                    if (i(prize, "level") == i(w, "level")) {
                        return prize;
                    }
                }
            }
        }
        return null;
    }

    private JsonObject good(String code) {
        for (JsonObject g : objs(seed, "goods")) {
            if (s(g, "goodCode").equals(code)) {
                return g;
            }
        }
        return null;
    }

    private static JsonObject goodsBean(JsonObject g) {
        return o("goodCode", s(g, "goodCode"), "name", s(g, "name"), "goodImg", s(g, "goodImg"),
                "goodValue", s(g, "goodValue"), "goodDesc", s(g, "goodDesc"), "coinNumber", i(g, "coinNumber"),
                "goodsType", i(g, "goodsType"), "origin", i(g, "origin"), "limitDay", i(g, "limitDay"),
                "limitPerson", i(g, "limitPerson"));
    }

    private int personCount(String goodCode) {
        int count = 0;
        for (JsonObject order : objs(seed, "orders")) {
            count += s(order, "goodCode").equals(goodCode) ? 1 : 0;
        }
        return count;
    }

    private JsonObject orderInfo(JsonObject order) {
        JsonObject info = order.deepCopy();
        JsonObject good = good(s(order, "goodCode"));
        info.addProperty("name", s(good, "name"));
        info.addProperty("goodImg", s(good, "goodImg"));
        info.addProperty("goodValue", s(good, "goodValue"));
        info.addProperty("coinNumber", i(good, "coinNumber"));
        info.addProperty("goodsType", i(good, "goodsType"));
        return info;
    }
}
