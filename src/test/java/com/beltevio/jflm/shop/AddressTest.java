/*
 * Covers the address list, the address editor, the region picker and the street input. Screens are
 * built one by one with open. Each screen started for a result is read through
 * getNextStartedActivityForResult, and its result is handed back with receiveResult. The final
 * check of each test asks the backend for the stored addresses as a JSON string.
 */
package com.beltevio.jflm.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.AddAdressActivity;
import com.beltevio.jflm.activity.AdressListActivity;
import com.beltevio.jflm.activity.CityActivity;
import com.beltevio.jflm.activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address list, the address editor with the region picker, the street input. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends ShopRobo {

    @Test
    public void listShowsAndOpensTheEditor() throws Exception {
        newUser();
        addAddress("张三", true);
        addAddress("李四", false);
        AdressListActivity a = open(AdressListActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // tv2 shows only on the row of the address added with true.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv2).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv2).getVisibility());

        tap(rv, 1, R.id.iv);
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddAdressActivity.class.getName(), edit.intent.getComponent().getClassName());
        // getIntExtra falls back to 1, so the check also fails when the "type" extra is missing;
        // the list asks for type 0.
        assertEquals(0, edit.intent.getIntExtra("type", 1));
        // The editor deleted that address: its row leaves the list.
        shadowOf(a).receiveResult(edit.intent, 89, new Intent());
        // The row leaves the list as soon as the result is received, with no wait and no request.
        assertEquals(1, rv.getAdapter().getItemCount());

        a.findViewById(R.id.tv_add).performClick();
        // Adding a new address starts the editor with request code 88.
        assertEquals(88, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void newAddressWithRegionAndStreet() throws Exception {
        newUser();
        // Type 1 opens an empty form, while editAndDelete opens an existing address with type 0
        // and its id.
        AddAdressActivity a = open(AddAdressActivity.class, new Intent().putExtra("type", 1));
        a.findViewById(R.id.tv_save).performClick();
        // Saving without a name is refused with a toast and sends nothing.
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_name)).setText("周八");
        ((EditText) a.findViewById(R.id.ed_mobile)).setText("13711112222");

        a.findViewById(R.id.tv_area).performClick();
        ShadowActivity.IntentForResult area = shadowOf(a).getNextStartedActivityForResult();
        CityActivity city = open(CityActivity.class, area.intent);
        pick(city, "广东省");
        pick(city, "深圳市");
        shown(city, "福田区");
        // The test then finds 深圳市 again, so back moves up one level of the region list and keeps
        // the picker open.
        city.onBackPressed();
        pick(city, "深圳市");
        pick(city, "福田区");
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        shadowOf(a).receiveResult(area.intent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        // The chosen province, city and district come back joined by single spaces.
        assertEquals("广东省 深圳市 福田区", text(a, R.id.tv_area));

        a.findViewById(R.id.tv_street).performClick();
        ShadowActivity.IntentForResult street = shadowOf(a).getNextStartedActivityForResult();
        EditActivity edit = open(EditActivity.class, street.intent);
        ((EditText) edit.findViewById(R.id.ed)).setText("   ");
        edit.findViewById(R.id.tv_right_base_activity).performClick();
        // Input that is only blanks is refused and the street screen stays open.
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.ed)).setText(" 福华路8号 ");
        edit.findViewById(R.id.tv_right_base_activity).performClick();
        // The street screen answers with result code 1, not RESULT_OK.
        assertEquals(1, shadowOf(edit).getResultCode());
        shadowOf(a).receiveResult(street.intent, 1, shadowOf(edit).getResultIntent());
        // Leading and trailing blanks are trimmed from the street.
        assertEquals("福华路8号", text(a, R.id.tv_street));

        a.findViewById(R.id.tv_save).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String list = api("/api/account/addressList", "{}");
        // The stored content is the region followed by a space and the street, and the first
        // address of this user is stored as the default.
        assertTrue(list.contains("\"receiveName\":\"周八\",\"mobile\":\"13711112222\",\"default\":true,\"content\":\"广东省 深圳市 福田区 福华路8号\""));
    }

    /** Taps the region named so once the list shows it. */
    private void pick(CityActivity city, String name) {
        shown(city, name).performClick();
    }

    /** Waits for the list to show the region named so, and returns its row. */
    private View shown(CityActivity city, String name) {
        // Only rows that are attached are searched, and each row is taken to be a TextView. The
        // one-element array carries the match out of the lambda.
        RecyclerView rv = city.findViewById(R.id.recyclerView);
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (((TextView) rv.getChildAt(i)).getText().toString().equals(name)) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void editAndDelete() throws Exception {
        newUser();
        addAddress("吴九", true);
        // The id of the second address is read from the body of its add response, so that the
        // editor can open it.
        int id = body(addAddress("郑十", false)).get("id").getAsInt();
        AddAdressActivity a = open(AddAdressActivity.class, new Intent().putExtra("type", 0).putExtra("addressId", id));
        EditText name = a.findViewById(R.id.ed_name);
        waitFor(() -> name.getText().toString().equals("郑十"));
        // The region comes from the stored address, not from the form.
        assertEquals("广东省 深圳市 南山区", text(a, R.id.tv_area));
        name.setText("郑十一");
        ((CheckBox) a.findViewById(R.id.cb_default)).setChecked(true);
        a.findViewById(R.id.tv_save).performClick();
        waitFor(a::isFinishing);
        // Saving an edited address finishes with result code 10.
        assertEquals(10, shadowOf(a).getResultCode());
        String list = api("/api/account/addressList", "{}");
        assertTrue(list.contains("\"receiveName\":\"郑十一\",\"mobile\":\"13700000000\",\"default\":true"));
        // Only one address stays the default: marking 郑十一 takes it away from 吴九.
        assertTrue(list.contains("\"receiveName\":\"吴九\",\"mobile\":\"13700000000\",\"default\":false"));

        AddAdressActivity b = open(AddAdressActivity.class, new Intent().putExtra("type", 0).putExtra("addressId", id));
        b.findViewById(R.id.tv_right_base_activity).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(b::isFinishing);
        // 89 is the same code that the list treats as a deletion.
        assertEquals(89, shadowOf(b).getResultCode());
        list = api("/api/account/addressList", "{}");
        assertFalse(list.contains("郑十一"));
        // After the delete, the remaining address is the default.
        assertTrue(list.contains("\"receiveName\":\"吴九\",\"mobile\":\"13700000000\",\"default\":true"));
    }
}
