/*
 * Exercises the cart screen for a fresh user whose cart is filled through the API with goods 1 at
 * 299.00 and goods 3 at 19.90. The bottom total is the sum of the checked rows times their
 * quantities, so each test ticks row boxes with real touch events and waits for the total text.
 * The tests cover deleting the checked row, checking out to the cashier, the select-all box
 * following the rows, and quantity changes that move the total only while their row is checked.
 */
package com.beltevio.jflm.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.CartActivity;
import com.beltevio.jflm.activity.CashierActivity;
import com.beltevio.jflm.bean.CartDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The cart; its total follows the selected rows and their quantities. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends ShopRobo {
    /**
     * Set by openCart, which each test calls first; rv is the cart list inside a.
     */
    private CartActivity a;
    private RecyclerView rv;

    /** A cart with goods 1 (299.00) and 3 (19.90), one of each. */
    private void openCart() throws Exception {
        newUser();
        api("/api/orders/addToShoppingCart", "{\"goodsId\":1}");
        api("/api/orders/addToShoppingCart", "{\"goodsId\":3}");
        a = open(CartActivity.class, new Intent());
        rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Waiting until row 1 is laid out ensures both rows have views before tap looks them up.
        row(rv, 1);
    }

    private void total(String amount) {
        // Totals show one decimal, e.g. 299.0 + 19.9 = 318.9, so callers pass the amount in that
        // form.
        waitFor(() -> text(a, R.id.tv_total).equals("合计：￥" + amount));
    }

    @Test
    public void selectDeleteAndCheckout() throws Exception {
        openCart();
        total("0.0");
        // With nothing checked, submitting only shows a toast and starts nothing.
        a.findViewById(R.id.tv_sub).performClick();
        assertEquals("您还未选择商品", ShadowToast.getTextOfLatestToast());

        tap(rv, 0, R.id.cb);
        total("299.0");
        a.findViewById(R.id.tv_right_base_activity).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        total("0.0");
        // The trailing comma keeps goodsId 1 from matching other ids that begin with 1.
        assertFalse(api("/api/orders/myShoppingCart", "{}").contains("\"goodsId\":1,"));

        tap(rv, 0, R.id.cb);
        a.findViewById(R.id.tv_sub).performClick();
        Intent next = startedBy(a);
        assertEquals(CashierActivity.class.getName(), next.getComponent().getClassName());
        // A cart checkout sets isCart true, and each row passed on keeps its positive cart id.
        assertTrue(next.getBooleanExtra("isCart", false));
        ArrayList<CartDataBean.ListBean> goods = next.getParcelableArrayListExtra("goods");
        assertEquals(3, goods.get(0).getGoodsId());
        assertTrue(goods.get(0).getCartId() > 0);
    }

    @Test
    public void totalFollowsSelection() throws Exception {
        openCart();
        // Rows have a "cb" too: the select-all box is the one in the bottom bar.
        CheckBox all = ((View) a.findViewById(R.id.tv_total).getParent()).findViewById(R.id.cb);
        tap(rv, 0, R.id.cb);
        tap(rv, 1, R.id.cb);
        total("318.9");
        // Checking every row one by one also checks select-all; unchecking one row clears it
        // without touching the other rows.
        assertTrue(all.isChecked());

        tap(rv, 0, R.id.cb);
        total("19.9");
        assertFalse(all.isChecked());
        assertTrue(((CheckBox) row(rv, 1).findViewById(R.id.cb)).isChecked());

        // Select-all checks all rows at once, and a second click clears them all, bringing the
        // total back to 0.0.
        all.performClick();
        total("318.9");
        assertTrue(((CheckBox) row(rv, 0).findViewById(R.id.cb)).isChecked());
        all.performClick();
        total("0.0");
    }

    @Test
    public void quantityChangeMovesTotalOfSelectedRowsOnly() throws Exception {
        openCart();
        tap(rv, 1, R.id.cb);
        total("19.9");
        row(rv, 1).findViewById(R.id.widget_cart_plus).performClick();
        // Plus raises row 1 to quantity 2 and the total to 2 × 19.9 = 39.8.
        total("39.8");
        assertEquals("2", ((TextView) row(rv, 1).findViewById(R.id.widget_cart_count)).getText().toString());

        row(rv, 0).findViewById(R.id.widget_cart_plus).performClick();
        waitFor(() -> shoppingCart().contains("\"goodsId\":1,\"quantity\":2"));
        // the answer puts the row with its new amount in place
        waitFor(() -> "598.00".equals(((CartDataBean.ListBean) ((BaseQuickAdapter) rv.getAdapter()).getItem(0)).getTotalAmount()));
        // Row 0 is unchecked, so its new amount of 598.00 (2 × 299.00) leaves the total at 39.8;
        // checking it gives 598 + 39.8 = 637.8.
        total("39.8");
        tap(rv, 0, R.id.cb);
        total("637.8");
    }

    /**
     * Rethrows api's checked exception unchecked, for use inside the waitFor condition above.
     */
    private String shoppingCart() {
        try {
            return api("/api/orders/myShoppingCart", "{}");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
