package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in (see Backend): terminals, organizations and transfer logs
 * (terminal.json). A user acts for one organization; "direct" terminals are its own, "aff" ones
 * belong to the organizations below it. Seed days are offsets from today at start.
 */
class TerminalApi {
    static class Organ {
        String sid, num, name, parent;
    }

    static class Term {
        String sn, ch, org;
        Integer day;
        transient LocalDate active;
    }

    static class Log {
        String sn, from, to;
        int day;
        transient LocalDateTime time;
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter CN_DAY = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Map<String, String> users;
    private final Map<String, String> returns;
    private final List<Organ> organs;
    private final List<Term> terms;
    private final List<Log> logs;
    /** channel code → name, from dict.json */
    private final Map<String, String> channels = new LinkedHashMap<>();

    TerminalApi(Backend b) {
        JsonObject seed = Backend.seed("terminal.json");
        users = Backend.GSON.fromJson(seed.get("users"), new TypeToken<Map<String, String>>() {}.getType());
        returns = Backend.GSON.fromJson(seed.get("returns"), new TypeToken<Map<String, String>>() {}.getType());
        organs = Backend.GSON.fromJson(seed.get("organs"), new TypeToken<List<Organ>>() {}.getType());
        terms = Backend.GSON.fromJson(seed.get("terminals"), new TypeToken<List<Term>>() {}.getType());
        logs = Backend.GSON.fromJson(seed.get("logs"), new TypeToken<List<Log>>() {}.getType());
        LocalDate today = LocalDate.now();
        for (Term t : terms) {
            t.active = t.day == null ? null : today.plusDays(t.day);
        }
        for (Log l : logs) {
            l.time = today.plusDays(l.day).atTime(10, 0);
        }
        // oldest first; new moves are added at the end
        logs.sort(Comparator.comparing(l -> l.time));
        for (JsonElement group : Backend.seed("dict.json").getAsJsonArray("list")) {
            if (group.getAsJsonObject().get("name").getAsString().equals("dict_channel")) {
                for (JsonElement e : group.getAsJsonObject().getAsJsonArray("list")) {
                    String code = e.getAsJsonObject().get("code").getAsString();
                    if (!code.isEmpty()) {
                        channels.put(code, e.getAsJsonObject().get("codeDesc").getAsString());
                    }
                }
            }
        }

        b.on("/api/terminal/queryInfo", false, call -> {
            String me = me(call);
            LocalDate start = date(call.str("startTime")), end = date(call.str("endTime"));
            List<Term> direct = active(call, start, end, t -> t.org.equals(me));
            List<Term> aff = active(call, start, end, t -> below(me).contains(t.org));
            List<Object> lines = new ArrayList<>();
            for (List<Term> line : Arrays.asList(concat(direct, aff), direct, aff)) {
                List<String> x = new ArrayList<>();
                List<Integer> y = new ArrayList<>();
                for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                    final LocalDate day = d;
                    x.add(d.format(DAY));
                    y.add((int) line.stream().filter(t -> t.active.equals(day)).count());
                }
                lines.add(map("x", x, "y", y));
            }
            return map("totalActiveNum", direct.size() + aff.size(), "directActiveNum", direct.size(),
                    "affActiveNum", aff.size(), "directReturnAmount", sum(direct), "affActiveAmount", sum(aff),
                    "terminalData", lines);
        });
        b.on("/api/terminal/queryList", false, call -> {
            String me = me(call);
            boolean direct = call.str("type").equals("direct");
            List<Term> found = active(call, date(call.str("startTime")), date(call.str("endTime")),
                    t -> direct ? t.org.equals(me) : below(me).contains(t.org));
            TreeMap<LocalDate, List<Term>> byDay = new TreeMap<>(Comparator.reverseOrder());
            for (Term t : found) {
                byDay.computeIfAbsent(t.active, k -> new ArrayList<>()).add(t);
            }
            List<Object> rows = new ArrayList<>();
            byDay.forEach((d, ts) -> rows.add(map("date", d.format(CN_DAY), "activeNum", ts.size(), "returnAmount", sum(ts))));
            return map("directActiveNum", found.size(), "directReturnAmount", sum(found),
                    "terminalActiveLists", page(call, rows));
        });
        b.on("/api/terminal/queryDayActiveList", false, call -> {
            String me = me(call);
            LocalDate day = date(call.str("date"));
            List<Term> found = active(call, day, day, t -> below(me).contains(t.org));
            Map<String, List<Term>> groups = new TreeMap<>();
            for (Term t : found) {
                groups.computeIfAbsent(t.org + " " + t.ch, k -> new ArrayList<>()).add(t);
            }
            List<Object> rows = new ArrayList<>();
            groups.forEach((k, ts) -> rows.add(map("organNum", ts.get(0).org, "channelName", channels.get(ts.get(0).ch),
                    "activeNum", ts.size(), "returnAmount", sum(ts))));
            return map("activeNum", found.size(), "returnAmount", sum(found), "terminalDayActiveList", page(call, rows));
        });
        b.on("/api/terminal/queryTerminalManager", false, call -> {
            Set<String> scope = scope(me(call));
            List<Object> rows = new ArrayList<>();
            int total = 0, active = 0;
            for (Map.Entry<String, String> ch : channels.entrySet()) {
                int num = 0, on = 0;
                for (Term t : terms) {
                    if (scope.contains(t.org) && t.ch.equals(ch.getKey())) {
                        num++;
                        on += t.active == null ? 0 : 1;
                    }
                }
                total += num;
                active += on;
                rows.add(map("channelCode", ch.getKey(), "channelName", ch.getValue(), "num", num,
                        "activeNum", on, "noActiveNum", num - on));
            }
            return map("totalNum", total, "activeNum", active, "terminalManagerLists", rows);
        });
        b.on("/api/terminal/queryTerminalDetail", false, call -> {
            String me = me(call);
            Set<String> scope = scope(me);
            String channel = call.str("channel"), status = call.str("activeStatus");
            // type 1: the user's own terminals not yet activated, the ones that may be transferred
            boolean transferable = call.num("type", 0) == 1;
            List<Object> rows = new ArrayList<>();
            terms.stream().sorted(Comparator.comparing(t -> t.sn)).forEach(t -> {
                boolean on = t.active != null;
                if ((transferable ? t.org.equals(me) && !on : scope.contains(t.org))
                        && (channel.isEmpty() || channel.equals(t.ch))
                        && (status.isEmpty() || status.equals(on ? "1" : "0"))) {
                    rows.add(map("serialNo", t.sn, "channelName", channels.get(t.ch), "organName", organ(t.org).name,
                            "activeStatus", on ? "已激活" : "未激活"));
                }
            });
            return map("list", page(call, rows));
        });
        b.on("/api/terminal/terminalTransfer", false, call -> {
            String me = me(call);
            Organ to = organs.stream().filter(o -> o.sid.equals(call.str("organId")) && below(me).contains(o.num))
                    .findFirst().orElseThrow(() -> new Backend.Fail("-1", "请选择下级机构"));
            List<Term> moving = new ArrayList<>();
            for (String sn : call.str("serialNos").split(",")) {
                Term t = terms.stream().filter(x -> x.sn.equals(sn.trim())).findFirst().orElse(null);
                if (t == null || !t.org.equals(me) || t.active != null) {
                    throw new Backend.Fail("-1", "终端" + sn + "不可划拨");
                }
                moving.add(t);
            }
            for (Term t : moving) {
                Log l = new Log();
                l.sn = t.sn;
                l.from = t.org;
                l.to = to.num;
                l.time = LocalDateTime.now();
                logs.add(l);
                t.org = to.num;
            }
            return null;
        });
        b.on("/api/terminal/terminalUpLogList", false, call -> {
            Set<String> scope = scope(me(call));
            String startNo = call.str("startNo"), endNo = call.str("endNo"), organ = call.str("organId");
            String start = call.str("startTime"), end = call.str("endTime");
            List<Object> rows = new ArrayList<>();
            for (int i = logs.size() - 1; i >= 0; i--) {
                Log l = logs.get(i);
                String day = l.time.format(DAY);
                if ((scope.contains(l.from) || scope.contains(l.to))
                        && (startNo.isEmpty() || l.sn.compareTo(startNo) >= 0)
                        && (endNo.isEmpty() || l.sn.compareTo(endNo) <= 0)
                        && (organ.isEmpty() || organ.equals(l.to) || organ.equals(l.from))
                        && (start.isEmpty() || day.compareTo(start) >= 0)
                        && (end.isEmpty() || day.compareTo(end) <= 0)) {
                    rows.add(map("serialNo", l.sn, "type", "划拨", "organName", organ(l.to).name,
                            "oldOrganName", organ(l.from).name, "operationName", organ(l.from).name,
                            "createTime", l.time.format(TIME)));
                }
            }
            return map("list", page(call, rows));
        });
        b.on("/api/organ/queryOrganSelect", false, call -> {
            String me = me(call);
            Set<String> found = call.num("isInclude", 0) == 1 ? scope(me) : below(me);
            String name = call.str("organName"), num = call.str("organNum");
            List<Object> rows = new ArrayList<>();
            for (Organ o : organs) {
                if (found.contains(o.num) && o.name.contains(name) && o.num.contains(num)) {
                    rows.add(map("sid", o.sid, "organNum", o.num, "organName", o.name));
                }
            }
            return map("list", page(call, rows));
        });
    }

    /** The user's organization. */
    private String me(Backend.Call call) {
        return users.getOrDefault(call.user, organs.get(0).num);
    }

    private Organ organ(String num) {
        return organs.stream().filter(o -> o.num.equals(num)).findFirst().orElse(null);
    }

    /** The organizations under org, at any depth. */
    private Set<String> below(String org) {
        Set<String> found = new HashSet<>();
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Organ o : organs) {
                if ((o.parent.equals(org) || found.contains(o.parent)) && found.add(o.num)) {
                    grew = true;
                }
            }
        }
        return found;
    }

    private Set<String> scope(String org) {
        Set<String> all = below(org);
        all.add(org);
        return all;
    }

    /** Terminals activated in [start, end] on the call's channel ("" all) that pass the test. */
    private List<Term> active(Backend.Call call, LocalDate start, LocalDate end, Predicate<Term> test) {
        String channel = call.str("channel");
        List<Term> found = new ArrayList<>();
        for (Term t : terms) {
            if (t.active != null && !t.active.isBefore(start) && !t.active.isAfter(end)
                    && (channel.isEmpty() || channel.equals(t.ch)) && test.test(t)) {
                found.add(t);
            }
        }
        return found;
    }

    private String sum(List<Term> ts) {
        BigDecimal total = BigDecimal.ZERO;
        for (Term t : ts) {
            total = total.add(new BigDecimal(returns.get(t.ch)));
        }
        return total.setScale(2).toPlainString();
    }

    private static LocalDate date(String s) throws Backend.Fail {
        try {
            return LocalDate.parse(s, DAY);
        } catch (RuntimeException e) {
            throw new Backend.Fail("20001", "日期格式错误");
        }
    }

    private static <T> List<T> concat(List<T> a, List<T> b) {
        List<T> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    private static List<Object> page(Backend.Call call, List<Object> rows) {
        return Backend.page(rows, call.num("pageNum", 1), call.num("pageSize", 20));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
