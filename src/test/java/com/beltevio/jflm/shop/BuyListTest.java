/*
 * Drives the goods list, its channel filter popup and a single item's page for a newly logged-in
 * user, waiting on adapter counts because loads finish asynchronously. The first test pages the
 * list from 20 to 24 rows, filters it down to 8 and checks that the detail intent carries the
 * goods id. The second feeds a dictionary with no channel entries and expects the popup grid to
 * empty. The third adds an item to the cart, confirms it through the cart API and checks the
 * buy-now intent sent to the cashier.
 */
package com.beltevio.jflm.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.BuyListActivity;
import com.beltevio.jflm.activity.CashierActivity;
import com.beltevio.jflm.activity.ProductDetailActivity;
import com.beltevio.jflm.bean.CartDataBean;
import com.beltevio.jflm.bean.DictBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The goods list (paging, channel filter) and one item's page. */
@RunWith(RobolectricTestRunner.class)
public class BuyListTest extends ShopRobo {

    @Test
    public void listPagesFiltersAndOpensItem() throws Exception {
        newUser();
        BuyListActivity a = open(BuyListActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The first page holds 20 rows; showing the last row asks for the next page, which brings
        // the count to 24.
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        rv.scrollToPosition(19);
        waitFor(() -> rv.getAdapter().getItemCount() == 24);

        a.findViewById(R.id.tv_right_base_activity).performClick();
        View pop = lastWindow();
        RecyclerView grid = pop.findViewById(R.id.pop_recyclerView);
        // The popup grid fills with 4 channel rows; tapping row 3 selects it, which shows as its
        // tv view turning enabled.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        row(grid, 3).performClick();
        waitFor(() -> row(grid, 3).findViewById(R.id.tv).isEnabled());
        pop.findViewById(R.id.tv_comfirm).performClick();
        // Confirming replaces the rows rather than appending, so the count drops to the 8 goods of
        // the chosen channel.
        waitFor(() -> rv.getAdapter().getItemCount() == 8);

        rv.scrollToPosition(0);
        row(rv, 0).performClick();
        Intent next = startedBy(a);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first filtered row is goods 3, passed to the detail page as the int extra "id".
        assertEquals(3, next.getIntExtra("id", 0));
    }

    @Test
    public void aDictionaryWithoutChannelsLeavesTheFilterEmpty() throws Exception {
        newUser();
        BuyListActivity a = open(BuyListActivity.class, new Intent());
        a.findViewById(R.id.tv_right_base_activity).performClick();
        RecyclerView grid = lastWindow().findViewById(R.id.pop_recyclerView);
        // Waiting for the 4 rows makes sure the dictionary load has already run, so setDict below
        // replaces a filled grid.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        a.setDict(new Gson().fromJson("{\"list\":[{\"name\":\"dict_mer_order\",\"list\":[]}]}", DictBean.class));
        // setDict takes effect at once, so the count is checked without waiting.
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void itemAddsToCartAndBuysNow() throws Exception {
        newUser();
        ProductDetailActivity a = open(ProductDetailActivity.class, new Intent().putExtra("id", 5));
        waitFor(() -> text(a, R.id.tv_name).equals("蓝牙MPOS B型"));
        assertEquals("￥109.00", text(a, R.id.tv_price));

        a.findViewById(R.id.tv_add_cart).performClick();
        waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The cart on the server now holds goods 5 with quantity 1, the amount a single add puts
        // in.
        assertTrue(api("/api/orders/myShoppingCart", "{}").contains("\"goodsId\":5,\"quantity\":1"));

        a.findViewById(R.id.tv_buy).performClick();
        Intent next = startedBy(a);
        assertEquals(CashierActivity.class.getName(), next.getComponent().getClassName());
        // The default here is true, so a missing extra fails the check; buy now sends one item
        // whose total equals its unit price.
        assertFalse(next.getBooleanExtra("isCart", true));
        ArrayList<CartDataBean.ListBean> goods = next.getParcelableArrayListExtra("goods");
        assertEquals(5, goods.get(0).getGoodsId());
        assertEquals("109.00", goods.get(0).getTotalAmount());
    }
}
