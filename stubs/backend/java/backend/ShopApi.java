package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): the shop. Goods and regions come from shop.json;
 * carts, addresses and orders are kept per user, seeded from shop.json for the seed user.
 */
class ShopApi {
    private final List<JsonObject> goods = new ArrayList<>();
    private final List<JsonObject> cart = new ArrayList<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final JsonArray areas;
    private int cartSeq, addressSeq, orderSeq;

    ShopApi(Backend b) {
        JsonObject seed = Backend.seed("shop.json");
        seed.getAsJsonArray("goods").forEach(e -> goods.add(e.getAsJsonObject()));
        areas = seed.getAsJsonArray("areas");
        for (JsonElement e : seed.getAsJsonArray("cart")) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("cartId", ++cartSeq);
            cart.add(row);
        }
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            addresses.add(e.getAsJsonObject());
            addressSeq = Math.max(addressSeq, e.getAsJsonObject().get("id").getAsInt());
        }

        b.on("/api/orders/goodsList", false, call -> {
            String channel = call.str("channel");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : goods) {
                if (channel.isEmpty() || channel.equals(g.get("channel").getAsString())) {
                    all.add(g);
                }
            }
            return list(Backend.page(all, call.num("pageNum", 1), call.num("pageSize", 20)));
        });
        b.on("/api/orders/goodsDetail", false, call -> goods(call.num("id", 0)));
        b.on("/api/orders/addToShoppingCart", false, call -> {
            int goodsId = call.num("goodsId", 0);
            goods(goodsId);
            JsonObject row = cartRow(call.user, goodsId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user", call.user);
                row.addProperty("goodsId", goodsId);
                row.addProperty("quantity", 0);
                row.addProperty("cartId", ++cartSeq);
                cart.add(row);
            }
            row.addProperty("quantity", row.get("quantity").getAsInt() + 1);
            return null;
        });
        b.on("/api/orders/myShoppingCart", false, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : cart) {
                if (row.get("user").getAsString().equals(call.user)) {
                    rows.add(cartView(row));
                }
            }
            return list(Backend.page(rows, call.num("pageNum", 1), call.num("pageSize", 20)));
        });
        b.on("/api/orders/editShopCart", false, call -> {
            JsonObject row = cartRow(call.user, call.num("goodsId", 0));
            if (row == null) {
                throw new Backend.Fail("-1", "购物车中没有该商品");
            }
            int num = call.num("num", 0);
            int quantity = num != 0 ? row.get("quantity").getAsInt() + num : call.num("quantity", 0);
            if (quantity < 1) {
                throw new Backend.Fail("-1", "商品数量不能小于1");
            }
            row.addProperty("quantity", quantity);
            return cartView(row);
        });
        b.on("/api/orders/deleteShopCart", false, call -> {
            JsonArray ids = call.body.getAsJsonArray("goodsIds");
            if (ids == null || ids.size() == 0) {
                throw new Backend.Fail("-1", "请选择要删除的商品");
            }
            for (JsonElement id : ids) {
                cart.remove(cartRow(call.user, id.getAsInt()));
            }
            return null;
        });
        b.on("/api/orders/submitOrder", false, call -> submit(b, call));
        b.on("/api/orders/myOrdersDetail", false, call -> {
            JsonObject order = orders.get(call.str("orderNo"));
            if (order == null || !order.get("user").getAsString().equals(call.user)) {
                throw new Backend.Fail("-1", "订单不存在");
            }
            return order;
        });
        // The pay page's form posts here; no payment can happen, so the order stays unpaid.
        b.on("/alipay/gateway.do", true, call -> {
            JsonObject out = new JsonObject();
            out.addProperty("tradeStatus", "WAIT_BUYER_PAY");
            return out;
        });

        b.on("/api/account/myDefaultAddress", false, call -> {
            for (JsonObject a : addresses) {
                if (owned(a, call.user) && a.get("default").getAsBoolean()) {
                    return addressView(a);
                }
            }
            return null;
        });
        b.on("/api/account/addressList", false, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : addresses) {
                if (owned(a, call.user)) {
                    rows.add(addressView(a));
                }
            }
            return list(rows);
        });
        b.on("/api/account/addressDetail", false, call -> address(call.user, call.num("id", 0)));
        b.on("/api/account/addAddress", false, call -> {
            for (String name : new String[]{"receiveName", "mobile", "areaCode", "areaName", "address"}) {
                if (call.str(name).trim().isEmpty()) {
                    throw new Backend.Fail("-1", "请填写完整的收货地址");
                }
            }
            int id = call.num("id", 0);
            JsonObject a;
            if (id == 0) {
                a = new JsonObject();
                a.addProperty("user", call.user);
                a.addProperty("id", ++addressSeq);
                a.addProperty("default", false);
                addresses.add(a);
            } else {
                a = address(call.user, id);
            }
            for (String name : new String[]{"receiveName", "mobile", "areaCode", "areaName", "address"}) {
                a.addProperty(name, call.str(name).trim());
            }
            if (Boolean.parseBoolean(call.str("isDefault"))) {
                for (JsonObject other : addresses) {
                    if (owned(other, call.user)) {
                        other.addProperty("default", false);
                    }
                }
                a.addProperty("default", true);
            }
            keepOneDefault(call.user);
            return addressView(a);
        });
        b.on("/api/account/deleteAddress", false, call -> {
            addresses.remove(address(call.user, call.num("id", 0)));
            keepOneDefault(call.user);
            return null;
        });

        b.on("/api/common/orgsList", false, call -> {
            String parent = call.str("parentCode");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : areas) {
                JsonArray area = e.getAsJsonArray();
                if (area.get(2).getAsString().equals(parent)) {
                    JsonObject row = new JsonObject();
                    row.add("code", area.get(0));
                    row.add("name", area.get(1));
                    row.addProperty("hasChild", hasChild(area.get(0).getAsString()));
                    rows.add(row);
                }
            }
            return list(rows);
        });
    }

    /** An order from the user's cart rows (cartList) or from items bought directly (list). */
    private Object submit(Backend b, Backend.Call call) throws Backend.Fail {
        JsonObject address = null;
        for (JsonObject a : addresses) {
            if (owned(a, call.user) && a.get("id").getAsInt() == call.num("addressId", 0)) {
                address = a;
            }
        }
        if (address == null) {
            throw new Backend.Fail("-1", "请选择收货地址");
        }
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> ordered = new ArrayList<>();
        JsonArray cartIds = call.body.getAsJsonArray("cartList");
        if (cartIds != null) {
            for (JsonElement id : cartIds) {
                for (JsonObject row : cart) {
                    if (row.get("cartId").getAsInt() == id.getAsInt() && owned(row, call.user)) {
                        items.add(cartView(row));
                        ordered.add(row);
                    }
                }
            }
        } else if (call.body.getAsJsonArray("list") != null) {
            for (JsonElement e : call.body.getAsJsonArray("list")) {
                JsonObject row = e.getAsJsonObject();
                goods(row.get("goodsId").getAsInt());
                if (row.get("quantity").getAsInt() < 1) {
                    throw new Backend.Fail("-1", "商品数量不能小于1");
                }
                items.add(cartView(row));
            }
        }
        if (items.isEmpty()) {
            throw new Backend.Fail("-1", "请选择商品");
        }
        cart.removeAll(ordered);
        BigDecimal total = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            total = total.add(new BigDecimal(item.get("totalAmount").getAsString()));
            list.add(item);
        }
        Date now = new Date();
        String orderNo = "SO" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", ++orderSeq);
        JsonObject order = new JsonObject();
        order.addProperty("user", call.user);
        order.addProperty("orderNo", orderNo);
        order.addProperty("statusDesc", "待付款");
        order.addProperty("totalAmount", total.setScale(2).toPlainString());
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        order.add("receiveName", address.get("receiveName"));
        order.add("mobile", address.get("mobile"));
        order.addProperty("content", content(address));
        order.add("list", list);
        orders.put(orderNo, order);

        JsonObject out = new JsonObject();
        out.addProperty("orderNo", orderNo);
        out.addProperty("formText", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/><title>支付宝</title></head><body>"
                + "<form id=\"alipaysubmit\" name=\"alipaysubmit\" action=\"" + b.url() + "/alipay/gateway.do?orderNo="
                + orderNo + "\" method=\"post\"><input type=\"hidden\" name=\"total_amount\" value=\""
                + order.get("totalAmount").getAsString() + "\"/></form>"
                + "<script>document.forms['alipaysubmit'].submit();</script></body></html>");
        return out;
    }

    private static Map<String, Object> list(List<JsonObject> rows) {
        Map<String, Object> out = new HashMap<>();
        out.put("list", rows);
        return out;
    }

    private JsonObject goods(int id) throws Backend.Fail {
        for (JsonObject g : goods) {
            if (g.get("id").getAsInt() == id) {
                return g;
            }
        }
        throw new Backend.Fail("-1", "商品不存在");
    }

    private JsonObject cartRow(String user, int goodsId) {
        for (JsonObject row : cart) {
            if (owned(row, user) && row.get("goodsId").getAsInt() == goodsId) {
                return row;
            }
        }
        return null;
    }

    /** A cart row (or an ordered item) with its goods' fields and its total. */
    private JsonObject cartView(JsonObject row) throws Backend.Fail {
        JsonObject g = goods(row.get("goodsId").getAsInt());
        JsonObject out = new JsonObject();
        if (row.has("cartId")) {
            out.add("cartId", row.get("cartId"));
        }
        for (String name : new String[]{"goodsId", "quantity"}) {
            out.add(name, row.get(name));
        }
        for (String name : new String[]{"goodsName", "subTitle", "price"}) {
            out.add(name, g.get(name));
        }
        BigDecimal total = new BigDecimal(g.get("price").getAsString()).multiply(new BigDecimal(row.get("quantity").getAsInt()));
        out.addProperty("totalAmount", total.setScale(2).toPlainString());
        return out;
    }

    private static boolean owned(JsonObject record, String user) {
        return record.get("user").getAsString().equals(user);
    }

    private JsonObject address(String user, int id) throws Backend.Fail {
        for (JsonObject a : addresses) {
            if (owned(a, user) && a.get("id").getAsInt() == id) {
                return a;
            }
        }
        throw new Backend.Fail("-1", "地址不存在");
    }

    private static String content(JsonObject a) {
        return a.get("areaName").getAsString() + " " + a.get("address").getAsString();
    }

    private static JsonObject addressView(JsonObject a) {
        JsonObject out = new JsonObject();
        for (String name : new String[]{"id", "receiveName", "mobile", "default"}) {
            out.add(name, a.get(name));
        }
        out.addProperty("content", content(a));
        return out;
    }

    /** A user with addresses has exactly one default: the first one when none is. */
    private void keepOneDefault(String user) {
        JsonObject first = null;
        for (JsonObject a : addresses) {
            if (owned(a, user)) {
                if (a.get("default").getAsBoolean()) {
                    return;
                }
                first = first == null ? a : first;
            }
        }
        if (first != null) {
            first.addProperty("default", true);
        }
    }

    private boolean hasChild(String code) {
        for (JsonElement e : areas) {
            if (e.getAsJsonArray().get(2).getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }
}
