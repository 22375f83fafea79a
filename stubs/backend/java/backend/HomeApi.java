package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see Backend): users and login, the home figures, ads, upgrade,
 * share images, notices, withdrawal and points. Seed records hold day offsets from today.
 */
class HomeApi {
    private final Backend b;
    private final JsonObject seed = Backend.seed("home.json");
    private final LocalDate today = LocalDate.now();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, Set<Integer>> readNotices = new HashMap<>();
    private final List<Map<String, Object>> ads = new ArrayList<>();
    private final List<String> shareImgs = new ArrayList<>();

    HomeApi(Backend b) {
        this.b = b;
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("mobile").getAsString(), u.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            String link = ad.get("linkUrl").getAsString();
            Map<String, Object> m = new HashMap<>();
            m.put("title", ad.get("title").getAsString());
            m.put("imgUrl", image("/img/ad" + ads.size() + ".png", ad.get("color").getAsString(), 720, 240));
            m.put("linkUrl", link.isEmpty() ? "" : b.url() + link);
            m.put("content", ad.get("content").getAsString());
            ads.add(m);
        }
        for (JsonElement c : seed.getAsJsonArray("shareImgs")) {
            shareImgs.add(image("/img/share" + shareImgs.size() + ".png", c.getAsString(), 300, 480));
        }
        b.file("/download/jflm-2.apk", "stand-in apk".getBytes(StandardCharsets.UTF_8));
        b.file("/page/ad1.html", "<html><body><h3>新机上市</h3></body></html>".getBytes(StandardCharsets.UTF_8));
        b.file("/page/ad3.html", "<html><body><h3>积分商城</h3></body></html>".getBytes(StandardCharsets.UTF_8));
        b.on("/api/account/login", true, this::login);
        b.on("/api/home/adList", true, call -> one("list", ads));
        b.on("/api/home/homeInfo", false, this::home);
        b.on("/api/common/appUpgrade", true, call -> {
            JsonObject up = seed.getAsJsonObject("upgrade").deepCopy();
            up.addProperty("url", b.url() + "/download/jflm-2.apk");
            return up;
        });
        b.on("/api/account/getShareImgList", false, call -> one("list", shareImgs));
        b.on("/api/message/myNotices", false, this::notices);
        b.on("/api/withdraw/info", false, call -> {
            Map<String, Object> out = new HashMap<>();
            out.put("balance", users.get(call.user).get("balance").getAsString());
            out.put("withdrawnAmount", users.get(call.user).get("withdrawn").getAsString());
            return out;
        });
        b.on("/api/withdraw/withdrawAmount", false, this::withdraw);
        b.on("/api/point/myPoint", false, call -> {
            int point = 0;
            for (JsonElement p : seed.getAsJsonArray("points")) {
                JsonArray a = p.getAsJsonArray();
                point += a.get(3).getAsBoolean() ? a.get(2).getAsInt() : -a.get(2).getAsInt();
            }
            return one("point", point);
        });
        b.on("/api/point/pointBill", false, this::pointBill);
        b.on("/api/account/editPwd", false, call -> {
            JsonObject u = users.get(call.user);
            if (!u.get("password").getAsString().equals(call.str("oldPwd"))) {
                throw new Backend.Fail("40008", "原密码错误");
            }
            if (call.str("newPwd").length() < 6) {
                throw new Backend.Fail("40003", "密码不能少于6位");
            }
            u.addProperty("password", call.str("newPwd"));
            return null;
        });
        b.on("/api/account/resetPayPwd", false, call -> {
            JsonObject u = users.get(call.user);
            String old = u.get("payPwd").getAsString();
            if (!old.isEmpty() && !old.equals(call.str("oldPayPwd"))) {
                throw new Backend.Fail("20008", "原支付密码错误");
            }
            if (!call.str("payPwd").matches("\\d{6}")) {
                throw new Backend.Fail("20001", "支付密码为6位数字");
            }
            u.addProperty("payPwd", call.str("payPwd"));
            return null;
        });
    }

    private Object login(Backend.Call call) throws Backend.Fail {
        JsonObject u = users.get(call.str("mobile"));
        if (u == null) {
            throw new Backend.Fail("40005", "当前账号不存在");
        }
        if (!u.get("password").getAsString().equals(call.str("password"))) {
            throw new Backend.Fail("40001", "用户名或密码错误");
        }
        return one("token", b.issueToken(call.str("mobile")));
    }

    private Object home(Backend.Call call) {
        LocalDate week = today.minusDays(6);
        LocalDate month = today.withDayOfMonth(1);
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal benefit = BigDecimal.ZERO;
        for (JsonElement t : seed.getAsJsonArray("trans")) {
            amount = amount.add(num(t, 1));
            benefit = benefit.add(num(t, 2));
        }
        int active = 0;
        int direct = 0;
        for (JsonElement t : seed.getAsJsonArray("terminals")) {
            if (!t.getAsJsonArray().get(1).isJsonNull()) {
                active++;
                direct += t.getAsJsonArray().get(2).getAsBoolean() ? 1 : 0;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("transAmount", money(amount));
        out.put("transBenefit", money(benefit));
        out.put("totalActiveNum", active);
        out.put("d0DirectActiveNum", direct);
        out.put("transData", new Object[]{trans(week), trans(month)});
        out.put("terminalData", new Object[]{terminals(week), terminals(month)});
        out.put("adList", ads);
        out.put("hasNewMessage", read(call.user).size() < seed.getAsJsonArray("notices").size());
        out.put("realAuth", users.get(call.user).get("realAuth").getAsBoolean());
        return out;
    }

    /** Transaction amount, count and profit share from the given day to today. */
    private Map<String, Object> trans(LocalDate from) {
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal benefit = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement t : seed.getAsJsonArray("trans")) {
            if (!day(t, 0).isBefore(from)) {
                amount = amount.add(num(t, 1));
                benefit = benefit.add(num(t, 2));
                count++;
            }
        }
        Map<String, Object> out = new HashMap<>();
        out.put("transAmount", money(amount));
        out.put("transNum", count);
        out.put("transBenefit", money(benefit));
        return out;
    }

    /** Terminals opened and activated from the given day to today, and the refunds of those activations. */
    private Map<String, Object> terminals(LocalDate from) {
        int open = 0;
        int active = 0;
        BigDecimal refund = BigDecimal.ZERO;
        for (JsonElement t : seed.getAsJsonArray("terminals")) {
            JsonArray a = t.getAsJsonArray();
            open += day(t, 0).isBefore(from) ? 0 : 1;
            if (!a.get(1).isJsonNull() && !day(t, 1).isBefore(from)) {
                active++;
                refund = refund.add(num(t, 3));
            }
        }
        Map<String, Object> out = new HashMap<>();
        out.put("openNum", open);
        out.put("activeNum", active);
        out.put("returnAmount", money(refund));
        return out;
    }

    /** Notices newest first, one page; the ones answered count as read. */
    private Object notices(Backend.Call call) {
        JsonArray all = seed.getAsJsonArray("notices");
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            ids.add(i);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i : Backend.page(ids, call.num("pageNum", 1), call.num("pageSize", 10))) {
            JsonObject n = all.get(i).getAsJsonObject();
            Map<String, Object> m = new HashMap<>();
            m.put("title", n.get("title").getAsString());
            m.put("content", n.get("content").getAsString());
            m.put("addTime", today.plusDays(n.get("d").getAsInt()) + " 09:00");
            list.add(m);
            read(call.user).add(i);
        }
        return one("list", list);
    }

    private Object withdraw(Backend.Call call) throws Backend.Fail {
        JsonObject u = users.get(call.user);
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.str("amount"));
        } catch (NumberFormatException e) {
            throw new Backend.Fail("20001", "非法参数");
        }
        BigDecimal balance = new BigDecimal(u.get("balance").getAsString());
        if (amount.signum() <= 0) {
            throw new Backend.Fail("20001", "非法参数");
        }
        if (amount.compareTo(balance) > 0) {
            throw new Backend.Fail("20002", "余额不足");
        }
        u.addProperty("balance", money(balance.subtract(amount)));
        u.addProperty("withdrawn", money(new BigDecimal(u.get("withdrawn").getAsString()).add(amount)));
        return one("balance", u.get("balance").getAsString());
    }

    /** Entries of a channel ("" all) between two dates, newest first; totals over all of them. */
    private Object pointBill(Backend.Call call) {
        String channel = call.str("channel");
        String start = call.str("startTime");
        String end = call.str("endTime");
        List<Map<String, Object>> rows = new ArrayList<>();
        int income = 0;
        int expend = 0;
        for (JsonElement p : seed.getAsJsonArray("points")) {
            JsonArray a = p.getAsJsonArray();
            String date = day(p, 0).toString();
            if ((!channel.isEmpty() && !channel.equals(a.get(1).getAsString()))
                    || (!start.isEmpty() && date.compareTo(start) < 0) || (!end.isEmpty() && date.compareTo(end) > 0)) {
                continue;
            }
            boolean in = a.get(3).getAsBoolean();
            int point = a.get(2).getAsInt();
            income += in ? point : 0;
            expend += in ? 0 : point;
            Map<String, Object> m = new HashMap<>();
            m.put("remark", a.get(4).getAsString());
            m.put("addTime", date + " 10:30");
            m.put("changeType", in);
            m.put("point", point);
            rows.add(m);
        }
        Map<String, Object> out = new HashMap<>();
        out.put("income", income);
        out.put("expend", expend);
        out.put("pointListList", Backend.page(rows, call.num("pageNum", 1), call.num("pageSize", 20)));
        return out;
    }

    private Set<Integer> read(String user) {
        return readNotices.computeIfAbsent(user, k -> new HashSet<>());
    }

    /** A solid picture with a white disc, served at the path; returns its address. */
    private String image(String path, String color, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(color, 16)));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillOval(h / 4, h / 4, h / 2, h / 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b.file(path, out.toByteArray());
        return b.url() + path;
    }

    private LocalDate day(JsonElement record, int index) {
        return today.plusDays(record.getAsJsonArray().get(index).getAsInt());
    }

    private static BigDecimal num(JsonElement record, int index) {
        return record.getAsJsonArray().get(index).getAsBigDecimal();
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new HashMap<>();
        m.put(key, value);
        return m;
    }
}
