/*
 * Covers the cashier from a direct purchase through the pay page to the order detail it ends on.
 * openDirect hands the cashier one goods item, built in the test, as a parcelable list. The first
 * test shows that paying needs an address, picks one through the address list and its activity
 * result, then checks the pay intent and the stored order. Another checks that a default address
 * is shown on open. The last submits an order through the API, drives the pay page's WebView
 * client to the pay URL, and follows the resulting events to the order detail screen.
 */
package com.beltevio.jflm.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.AdressListActivity;
import com.beltevio.jflm.activity.CashierActivity;
import com.beltevio.jflm.activity.H5PayDemoActivity;
import com.beltevio.jflm.activity.OrderDetailActivity;
import com.beltevio.jflm.base.SizeMessage;
import com.beltevio.jflm.bean.CartDataBean;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The cashier, the pay page and the order it ends on. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest extends ShopRobo {

    /** A direct purchase of goods 2 (99.00). */
    private CashierActivity openDirect() {
        // The fields mirror a cart row, with unit price, quantity 1 and a total equal to the
        // price, as the cashier reads them from the "goods" extra.
        CartDataBean.ListBean item = new CartDataBean.ListBean();
        item.setGoodsId(2);
        item.setGoodsName("蓝牙MPOS A型");
        item.setPrice("99.00");
        item.setQuantity(1);
        item.setTotalAmount("99.00");
        ArrayList<CartDataBean.ListBean> goods = new ArrayList<>();
        goods.add(item);
        return open(CashierActivity.class, new Intent().putExtra("isCart", false).putParcelableArrayListExtra("goods", goods));
    }

    @Test
    public void payingNeedsAnAddressPickedFromTheList() throws Exception {
        newUser();
        CashierActivity a = openDirect();
        // The cashier logs under the setDefAddress tag once its default-address lookup returns;
        // waiting for that log keeps the no-address check from running too early.
        waitFor(() -> !ShadowLog.getLogsForTag("setDefAddress").isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_address).getVisibility());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        row(rv, 0).findViewById(R.id.widget_cart_plus).performClick();
        // Plus on the only row doubles it, giving 2 × 99.00, shown as 198.0.
        assertEquals("合计：￥198.0", text(a, R.id.tv_money));
        a.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Without an address, paying stops at the toast and starts no activity.
        assertNull(startedBy(a));

        addAddress("王五", false);
        a.findViewById(R.id.tv_no_address).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The pick goes out with request code 99 and type 2; the list answers with result code
        // 100, which is handed to the cashier by hand because each screen here runs on its own.
        assertEquals(99, pick.requestCode);
        assertEquals(2, pick.intent.getIntExtra("type", 0));
        AdressListActivity list = open(AdressListActivity.class, pick.intent);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        assertEquals(100, shadowOf(list).getResultCode());
        shadowOf(a).receiveResult(pick.intent, 100, shadowOf(list).getResultIntent());
        // The cashier fills the name and mobile from the returned result and shows the address
        // block.
        assertEquals("王五 13700000000", text(a, R.id.tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_address).getVisibility());

        a.findViewById(R.id.tv_pay).performClick();
        // Paying submits the order and finishes the cashier; the pay page gets the HTML form in
        // "data" along with the order number.
        waitFor(() -> a.isFinishing());
        Intent pay = startedBy(a);
        assertEquals(H5PayDemoActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("data").contains("<form"));
        String order = api("/api/orders/myOrdersDetail", "{\"orderNo\":\"" + pay.getStringExtra("orderNo") + "\"}");
        // The stored order reflects quantity 2, giving 198.00.
        assertTrue(order.contains("\"totalAmount\":\"198.00\""));
    }

    @Test
    public void defaultAddressIsShown() throws Exception {
        newUser();
        addAddress("赵六", true);
        CashierActivity a = openDirect();
        // The default address arrives asynchronously, so the test waits for its block; the
        // no-address hint is then gone.
        waitFor(() -> a.findViewById(R.id.rl_address).getVisibility() == View.VISIBLE);
        assertEquals("赵六 13700000000", text(a, R.id.tv));
        assertEquals("广东省 深圳市 南山区 科苑路1号", text(a, R.id.tv1));
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_address).getVisibility());
    }

    /**
     * Collects the text of each SizeMessage posted on the default EventBus while it is registered;
     * its handler is public, as EventBus subscriber methods must be.
     */
    public static class Events {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(SizeMessage m) {
            got.add(m.getMessage());
        }
    }

    @Test
    public void unpaidPageEndsOnTheOrder() throws Exception {
        newUser();
        int id = body(addAddress("孙七", true)).get("id").getAsInt();
        // The order is submitted straight through the API for goods 3 × 2 (19.90 each, 39.80) with
        // the new address id, and the answer returns the order number and the pay form.
        JsonObject sub = body(api("/api/orders/submitOrder", "{\"addressId\":" + id + ",\"list\":[{\"goodsId\":3,\"quantity\":2}]}"));
        String orderNo = sub.get("orderNo").getAsString();
        String form = sub.get("formText").getAsString();
        Events events = new Events();
        // Registered before the pay page opens so that events posted while it finishes are caught,
        // and unregistered once it has finished.
        EventBus.getDefault().register(events);

        H5PayDemoActivity a = open(H5PayDemoActivity.class, new Intent().putExtra("data", form).putExtra("orderNo", orderNo));
        WebView web = a.findViewById(R.id.web);
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(form);
        assertTrue(action.find());
        // The page's form goes to the pay URL; the WebView asks its client first.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, action.group(1)));
        // Returning true means the page handles the pay URL itself; it then finishes on its own.
        waitFor(() -> a.isFinishing());
        EventBus.getDefault().unregister(events);
        // Leaving the page unpaid posts "cart" but not "9000" and opens the order detail in the
        // unpaid state.
        assertTrue(events.got.contains("cart"));
        assertTrue(!events.got.contains("9000"));

        Intent next = startedBy(a);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity d = open(OrderDetailActivity.class, next);
        waitFor(() -> text(d, R.id.tv_status).equals("待付款"));
        // The detail shows the order total with two decimals, the address name and one row for the
        // single goods line.
        assertEquals("合计：￥39.80", text(d, R.id.tv_total));
        assertEquals("孙七 13700000000", text(d, R.id.tv_name));
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
