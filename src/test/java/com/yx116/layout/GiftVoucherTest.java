/*
 * Exercises the gift bag, deposit box and pay record screens against StubServer. Each test seeds
 * gifts, vouchers or recharges, logs a player in through SdkHost, opens a screen from the floating
 * logo or the account centre, and waits with pumpUntil for the lists to fill. Rows are counted
 * through rows(), texts are read through text(), and copied keys are read back from the system
 * clipboard. setUp starts the server and the game activity before each test, and tearDown resets
 * SdkHost after it.
 */
package com.yx116.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yx116.SdkHost;
import com.yx116.layout.adapter.DepositBoxVoucherAdapter;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.bean.PayVoucher;
import com.yx116.layout.bean.response.GiftKeyResponse;
import com.yx116.stubserver.StubServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftVoucherTest {

    private Activity game;

    @Before
    public void setUp() throws Exception {
        SdkHost.startServer();
        game = SdkHost.gameActivity();
    }

    @After
    public void tearDown() throws Exception {
        SdkHost.tearDown();
    }

    private String text(String idName) {
        return ((TextView) SdkHost.view(idName)).getText().toString();
    }

    /**
     * Returns -1 when the view is absent, so a wait on a row count keeps polling instead of
     * failing on a null.
     */
    private int rows(String idName) {
        View list = SdkHost.view(idName);
        return list == null ? -1 : ((ListView) list).getCount();
    }

    /**
     * getText is null when nothing was copied, so in that case the toString call fails the test.
     */
    private String clipboard() {
        return ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void giftBagFromTheLogoClaimsAGiftAndCopiesItsKey() throws Exception {
        // Both keys belong to one gift, and the first claim is expected to hand out the first key,
        // KEY-A1.
        StubServer.addGift("新手礼包", "金币x100", "2030-01-01", "KEY-A1", "KEY-A2");
        SdkHost.authAndLogin(game, "player11", "secret111");
        SdkHost.overlay("floatView", "yl_btn_gift").performClick();
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("bag_get") != null, 15000));
        assertEquals("新手礼包", text("bag_title"));
        SdkHost.click("bag_get");
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("tv_gift_key") != null, 15000));
        assertEquals("KEY-A1", text("tv_gift_key"));
        SdkHost.click("btn_gift_copy");
        assertEquals("KEY-A1", clipboard());
    }

    @Test
    public void giftBagLoadsEveryPageUpToTheLastAndStartsOverOnRefresh() throws Exception {
        // The 45 gifts load as pages of 20 rows: 20, then 40, then the last five for 45.
        for (int i = 1; i <= 45; i++) {
            StubServer.addGift("礼包" + i, "内容", "2030-01-01", "K" + i);
        }
        SdkHost.authAndLogin(game, "player13", "secret113");
        SdkHost.overlay("floatView", "yl_btn_gift").performClick();
        assertTrue(SdkHost.pumpUntil(() -> rows("yl_game_gift_data") == 20, 15000));
        // The sum line shows the full total of 45 while only the first page is loaded.
        assertEquals("共45款礼包", text("win_bag_sum"));
        SdkHost.pullUp("yl_game_gift_refresh");
        assertTrue(SdkHost.pumpUntil(() -> rows("yl_game_gift_data") == 40, 15000));
        SdkHost.pullUp("yl_game_gift_refresh");
        assertTrue(SdkHost.pumpUntil(() -> rows("yl_game_gift_data") == 45, 15000));
        // A pull-down refresh starts over at the first page instead of keeping the rows already
        // loaded.
        SdkHost.pullDown("yl_game_gift_data");
        assertTrue(SdkHost.pumpUntil(() -> rows("yl_game_gift_data") == 20, 15000));
        SdkHost.pullUp("yl_game_gift_refresh");
        assertTrue(SdkHost.pumpUntil(() -> rows("yl_game_gift_data") == 40, 15000));
        StubServer.reset(); // the game has no gifts now
        SdkHost.pullDown("yl_game_gift_data");
        // After the reset the refresh gets no gifts, and the list must empty rather than keep its
        // old rows.
        assertTrue(SdkHost.pumpUntil(() -> rows("yl_game_gift_data") == 0, 15000));
    }

    @Test
    public void depositBoxListsVouchersExchangesACodeAndCopiesGiftKeys() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Ten hours minus a minute are left, and the hint must show 10, so the remaining 9 h 59
        // min is not truncated down to 9.
        StubServer.addVoucher("player12", "V-OWN", "满50减5", "5", "50", now + 10 * 3600 - 60);
        // A voucher with no owner is gained only by typing its code, and exchanging it grows the
        // list from one row to two.
        StubServer.addVoucher(null, "CODE-9", "无门槛10元", "10", "0", now + 30 * 24 * 3600);
        int gift = StubServer.addGift("周礼包", "钻石x10", "2030-01-01", "KEY-W1");
        SdkHost.authAndLogin(game, "player12", "secret112");
        // The gift is claimed through the API before the centre opens, so the my-gift list starts
        // with one row.
        ApiRequests.redeemGift(GiftKeyResponse.class, game, "player12", gift + "", null);
        SdkHost.openAccountCentre("player12");
        SdkHost.click("layout_voucher");
        assertTrue(SdkHost.pumpUntil(() -> rows("lv_voucher") == 1 && rows("lv_my_gift") == 1, 15000));
        assertEquals("满50减5", text("tv_voucher_name"));
        assertEquals("(仅剩:10小时)", text("tv_date_hint2"));
        SdkHost.type("et_vou_code", "CODE-9");
        SdkHost.click("btn_vou_exchange");
        assertTrue(SdkHost.pumpUntil(() -> rows("lv_voucher") == 2, 15000));
        assertEquals("激活码:KEY-W1", text("tv_giftkey"));
        SdkHost.click("btn_copy");
        assertEquals("KEY-W1", clipboard());
        StubServer.reset(); // refreshes fail from now on
        SdkHost.pullDown("lv_my_gift");
        // Once refreshes fail, the gift list is expected to clear rather than keep the claimed
        // key.
        assertTrue(SdkHost.pumpUntil(() -> rows("lv_my_gift") == 0, 15000));
    }

    @Test
    public void voucherCountdownShowsHoursLeftWithinThreeDaysOnly() {
        long now = System.currentTimeMillis() / 1000;
        ArrayList<PayVoucher> vouchers = new ArrayList<>();
        // Three expiry times in epoch seconds. Five hours minus a minute shows 5 in the hint.
        // Eighty hours is beyond the 72 of three days, so the hint is hidden. One minute past is
        // expired, so the hint is also hidden.
        for (long etime : new long[] {now + 5 * 3600 - 60, now + 80 * 3600, now - 60}) {
            vouchers.add(new Gson().fromJson("{type_etime:'" + etime + "',using:'0',type_Minimum:'0'}", PayVoucher.class));
        }
        DepositBoxVoucherAdapter adapter = new DepositBoxVoucherAdapter(game, vouchers);
        View row = adapter.getView(0, null, null);
        TextView hint = row.findViewById(game.getResources().getIdentifier("tv_date_hint2", "id", game.getPackageName()));
        assertEquals("(仅剩:5小时)", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        // Row 0's view is recycled for row 1, so the adapter must hide a hint it showed before.
        adapter.getView(1, row, null);
        assertEquals(View.GONE, hint.getVisibility());
        // Binding row 0 again makes the hint visible before row 2, so the expired check cannot
        // pass on state left over from row 1.
        adapter.getView(0, row, null);
        adapter.getView(2, row, null); // expired
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void payRecordsFromTheAccountCentreLoadPageByPage() throws Exception {
        for (int i = 1; i <= 12; i++) {
            StubServer.addRecharge("player14", "ORDER" + i, "ALIPAY", i + ".00");
        }
        SdkHost.authAndLogin(game, "player14", "secret114");
        SdkHost.openAccountCentre("player14");
        SdkHost.click("layout_pay_record");
        // Pay records come ten to a page with the last-added first. The 12 recharges show 10 rows
        // topped by ORDER12, then all 12 after a pull-up.
        assertTrue(SdkHost.pumpUntil(() -> rows("recharge_record_recyclerview") == 10, 15000));
        assertEquals("ORDER12", text("tv_orderid"));
        // The pay record screen's refresh layout is found under the same id name the gift bag
        // uses.
        SdkHost.pullUp("yl_game_gift_refresh");
        assertTrue(SdkHost.pumpUntil(() -> rows("recharge_record_recyclerview") == 12, 15000));
        StubServer.reset(); // a refresh finds no records
        SdkHost.pullDown("recharge_record_recyclerview");
        assertTrue(SdkHost.pumpUntil(() -> rows("recharge_record_recyclerview") == 0, 15000));
    }
}
