package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the backend stand-in (see Backend): transactions, profit shares, direct merchants and
 * income, computed from the records of trans.json. Its rows: merchants [sid, name, mobile, partner
 * ("" for a direct merchant), channel, joined days ago]; trans and benefits [days ago, sid, amount,
 * rate (50, 55, 60: 0.50% ...)]; rewards [days ago, "return" or "activity", amount]. Days count
 * back from the day the server starts. Amounts are kept in cents.
 */
class TransApi {
    private static final DateTimeFormatter DAY_CN = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
    private static final DateTimeFormatter DAY_IN = DateTimeFormatter.ofPattern("yyyy-M-d");

    static class Mer {
        String sid, name, mobile, partner, channel;
        LocalDate joined;
    }

    static class Rec {
        LocalDate day;
        Mer mer;
        long cents;
        int rate;
        String kind;
    }

    private final LocalDate today = LocalDate.now();
    private final Map<String, Mer> mers = new LinkedHashMap<>();
    private final List<Rec> trans, benefits, rewards;
    private final Map<String, String> channelNames = new LinkedHashMap<>();

    TransApi(Backend b) {
        JsonObject seed = Backend.seed("trans.json");
        for (JsonElement e : seed.getAsJsonArray("merchants")) {
            JsonArray a = e.getAsJsonArray();
            Mer m = new Mer();
            m.sid = a.get(0).getAsString();
            m.name = a.get(1).getAsString();
            m.mobile = a.get(2).getAsString();
            m.partner = a.get(3).getAsString();
            m.channel = a.get(4).getAsString();
            m.joined = today.minusDays(a.get(5).getAsInt());
            mers.put(m.sid, m);
        }
        trans = records(seed.getAsJsonArray("trans"));
        benefits = records(seed.getAsJsonArray("benefits"));
        rewards = records(seed.getAsJsonArray("rewards"));
        for (JsonElement g : Backend.seed("dict.json").getAsJsonArray("list")) {
            if (g.getAsJsonObject().get("name").getAsString().equals("dict_channel")) {
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("list")) {
                    channelNames.put(c.getAsJsonObject().get("code").getAsString(), c.getAsJsonObject().get("codeDesc").getAsString());
                }
            }
        }
        b.on("/api/trans/queryInfo", false, call -> info(trans, "totalTransAmount", call));
        b.on("/api/trans/queryBenefitInfo", false, call -> info(benefits, "totalBenefitAmount", call));
        b.on("/api/trans/queryByTypeList", false, call -> byType(trans, call));
        b.on("/api/trans/queryBenefitByTypeList", false, call -> byType(benefits, call));
        b.on("/api/trans/queryDayQueryList", false, call -> dayList(trans, call));
        b.on("/api/trans/queryBenefitDayQueryList", false, call -> dayList(benefits, call));
        b.on("/api/organ/merList", false, this::merList);
        b.on("/api/organ/merDetail", false, this::merDetail);
        b.on("/api/trans/incomeDetail", false, this::incomeDetail);
    }

    private List<Rec> records(JsonArray rows) {
        List<Rec> out = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonArray a = e.getAsJsonArray();
            Rec r = new Rec();
            r.day = today.minusDays(a.get(0).getAsInt());
            if (a.size() == 3) {
                r.kind = a.get(1).getAsString();
                r.cents = cents(a.get(2));
            } else {
                r.mer = mers.get(a.get(1).getAsString());
                r.cents = cents(a.get(2));
                r.rate = a.get(3).getAsInt();
            }
            out.add(r);
        }
        return out;
    }

    private static long cents(JsonElement e) {
        return e.getAsBigDecimal().movePointRight(2).longValueExact();
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    private static LocalDate day(String s, LocalDate def) {
        return s.isEmpty() ? def : LocalDate.parse(s, DAY_IN);
    }

    /** The records of a date range (inclusive), channel ("" all) and type ("direct", "aff", "" both). */
    private static List<Rec> filter(List<Rec> all, LocalDate start, LocalDate end, String channel, String type) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : all) {
            if (r.day.isBefore(start) || r.day.isAfter(end)) continue;
            if (!channel.isEmpty() && !channel.equals(r.mer.channel)) continue;
            if (type.equals("direct") && !r.mer.partner.isEmpty() || type.equals("aff") && r.mer.partner.isEmpty()) continue;
            out.add(r);
        }
        return out;
    }

    private static long sum(List<Rec> rs) {
        long s = 0;
        for (Rec r : rs) s += r.cents;
        return s;
    }

    /** {total50Amount, total55Amount, total60Amount}: the amounts at each rate. */
    private static Map<String, String> ratios(List<Rec> rs) {
        long[] t = new long[3];
        for (Rec r : rs) t[(r.rate - 50) / 5] += r.cents;
        Map<String, String> m = new LinkedHashMap<>();
        m.put("total50Amount", yuan(t[0]));
        m.put("total55Amount", yuan(t[1]));
        m.put("total60Amount", yuan(t[2]));
        return m;
    }

    private Object info(List<Rec> all, String totalKey, Backend.Call call) {
        LocalDate end = day(call.str("endTime"), today);
        LocalDate start = day(call.str("startTime"), end.minusDays(29));
        List<Rec> rs = filter(all, start, end, call.str("channel"), "");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(totalKey, yuan(sum(rs)));
        out.put("directTransAmount", yuan(sum(filter(rs, start, end, "", "direct"))));
        out.put("affTransAmount", yuan(sum(filter(rs, start, end, "", "aff"))));
        out.put("ratiosAmount", ratios(rs));
        // Three lines (total, direct, partner): x every day of the range, y that day's sum.
        List<Object> lines = new ArrayList<>();
        for (String type : new String[]{"", "direct", "aff"}) {
            List<String> x = new ArrayList<>();
            List<Double> y = new ArrayList<>();
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                x.add(d.toString());
                y.add(sum(filter(rs, d, d, "", type)) / 100.0);
            }
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("x", x);
            line.put("y", y);
            lines.add(line);
        }
        out.put("transQueryLines", lines);
        return out;
    }

    /** Rows per day (newest first, days with records only) of one type, paged, and range totals. */
    private Object byType(List<Rec> all, Backend.Call call) {
        LocalDate end = day(call.str("endTime"), today);
        LocalDate start = day(call.str("startTime"), end.minusDays(29));
        List<Rec> rs = filter(all, start, end, call.str("channel"), call.str("type"));
        TreeMap<LocalDate, List<Rec>> byDay = new TreeMap<>(Comparator.reverseOrder());
        for (Rec r : rs) byDay.computeIfAbsent(r.day, k -> new ArrayList<>()).add(r);
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Rec>> e : byDay.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("date", e.getKey().format(DAY_CN));
            row.put("transAmount", yuan(sum(e.getValue())));
            row.put("ratiosAmount", ratios(e.getValue()));
            rows.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("transAmount", yuan(sum(rs)));
        out.put("ratiosAmount", ratios(rs));
        out.put("transTypeQueryLists", Backend.page(rows, call.num("pageNum", 1), call.num("pageSize", 20)));
        return out;
    }

    /** One day's rows, paged: direct one per record (largest first), partner one per partner. */
    private Object dayList(List<Rec> all, Backend.Call call) {
        LocalDate d = day(call.str("date"), today);
        boolean direct = !call.str("type").equals("aff");
        List<Rec> rs = filter(all, d, d, call.str("channel"), direct ? "direct" : "aff");
        List<Object> rows = new ArrayList<>();
        if (direct) {
            rs.sort((a, b) -> Long.compare(b.cents, a.cents));
            for (Rec r : rs) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", r.mer.name);
                row.put("transAmount", yuan(r.cents));
                row.put("ratio", String.format("0.%d%%", r.rate));
                rows.add(row);
            }
        } else {
            Map<String, List<Rec>> byPartner = new TreeMap<>();
            for (Rec r : rs) byPartner.computeIfAbsent(r.mer.partner, k -> new ArrayList<>()).add(r);
            for (Map.Entry<String, List<Rec>> e : byPartner.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", e.getKey());
                row.put("transAmount", yuan(sum(e.getValue())));
                row.put("ratiosAmount", ratios(e.getValue()));
                rows.add(row);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("transAmount", yuan(sum(rs)));
        out.put("transTypeDayQueryLists", Backend.page(rows, call.num("pageNum", 1), call.num("pageSize", 20)));
        return out;
    }

    private List<Rec> of(Mer m, LocalDate start, LocalDate end) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : filter(trans, start, end, "", "")) if (r.mer == m) out.add(r);
        return out;
    }

    /**
     * Direct merchants that had joined by the end of the range, with their amount and count in the
     * range and all time; sorted by a "dict_mer_order" code (default newest joined first), paged.
     */
    private Object merList(Backend.Call call) {
        LocalDate end = day(call.str("endTime"), today);
        LocalDate start = day(call.str("startTime"), end.withDayOfMonth(1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Mer m : mers.values()) {
            if (!m.partner.isEmpty() || m.joined.isAfter(end)) continue;
            List<Rec> rs = of(m, start, end);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sid", m.sid);
            row.put("shopName", m.name);
            row.put("mobile", m.mobile);
            row.put("transAmount", yuan(sum(rs)));
            row.put("totalTransAmount", yuan(sum(of(m, LocalDate.MIN, today))));
            row.put("transNum", rs.size());
            row.put("cents", sum(rs));
            row.put("joined", m.joined);
            rows.add(row);
        }
        String order = call.str("orderType");
        Comparator<Map<String, Object>> by = order.startsWith("amount")
                ? Comparator.comparing(r -> (Long) r.get("cents"))
                : Comparator.comparing(r -> (LocalDate) r.get("joined"));
        by = order.endsWith("asc") ? by : by.reversed();
        rows.sort(by.thenComparing(r -> (String) r.get("sid")));
        for (Map<String, Object> r : rows) {
            r.remove("cents");
            r.remove("joined");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalNum", rows.size());
        out.put("merLists", Backend.page(rows, call.num("pageNum", 1), call.num("pageSize", 20)));
        return out;
    }

    private Object merDetail(Backend.Call call) throws Backend.Fail {
        Mer m = mers.get(call.str("id"));
        if (m == null) throw new Backend.Fail("40004", "商户不存在");
        List<Rec> all = of(m, LocalDate.MIN, today);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("sid", m.sid);
        out.put("shopName", m.name);
        out.put("mobile", m.mobile);
        out.put("channelDes", channelNames.get(m.channel));
        out.put("createTime", m.joined.toString());
        out.put("monthTransAmount", yuan(sum(of(m, today.withDayOfMonth(1), today))));
        out.put("totalTransAmount", yuan(sum(all)));
        out.put("totalTransNum", all.size());
        return out;
    }

    /** Income per day with any (newest first, paged): profit shares, cash-backs, rewards; range totals. */
    private Object incomeDetail(Backend.Call call) {
        LocalDate end = day(call.str("endTime"), today);
        LocalDate start = day(call.str("startTime"), LocalDate.MIN);
        TreeMap<LocalDate, long[]> byDay = new TreeMap<>(Comparator.reverseOrder());
        long[] total = new long[3];
        for (Rec r : filter(benefits, start, end, "", "")) add(byDay, total, r.day, 0, r.cents);
        for (Rec r : rewards) {
            if (!r.day.isBefore(start) && !r.day.isAfter(end)) add(byDay, total, r.day, r.kind.equals("return") ? 1 : 2, r.cents);
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<LocalDate, long[]> e : byDay.entrySet()) {
            Map<String, Object> row = amounts(e.getValue());
            row.put("date", e.getKey().toString());
            rows.add(row);
        }
        Map<String, Object> out = amounts(total);
        out.put("incomeDetailLists", Backend.page(rows, call.num("pageNum", 1), call.num("pageSize", 20)));
        return out;
    }

    private static void add(Map<LocalDate, long[]> byDay, long[] total, LocalDate d, int kind, long cents) {
        byDay.computeIfAbsent(d, k -> new long[3])[kind] += cents;
        total[kind] += cents;
    }

    private static Map<String, Object> amounts(long[] a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalAmount", yuan(a[0] + a[1] + a[2]));
        m.put("benefitAmount", yuan(a[0]));
        m.put("returnAmount", yuan(a[1]));
        m.put("activityAmount", yuan(a[2]));
        return m;
    }
}
