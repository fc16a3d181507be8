/*
 * Runs YX116SDK.pay from a logged-in game through PayCenterActivity and checks the callback the
 * game receives and the order StubServer records. Each test opens the pay centre with
 * openPayCenter, picks a pay type by its grid position, and then either waits for a callback or
 * follows the pay page and confirms a cancel. StubServer supplies the coin balance, vouchers and
 * orders. PayTask and ExpressSmcClientActivity are given their next results for the Alipay and
 * Shengpay paths. clickPay pumps the main looper itself and hands results of activities started
 * for a result back to the pay centre. take reads the callback record and clears it, so one test
 * can check several payments in a row.
 */
package com.yx116.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.shengpay.express.smc.ExpressSmcClientActivity;
import com.yx116.SdkHost;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.model.params.YX116PayParams;
import com.yx116.layout.activity.CardPayWebActivity;
import com.yx116.layout.activity.PayCenterActivity;
import com.yx116.layout.activity.WXGFWebActivity;
import com.yx116.layout.dialog3.ActivityRegistry;
import com.yx116.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** YX116SDK.pay from the game, through the pay centre, against the stand-in and the billing stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Positions in recharge_grid picked by chooseGrid: coin, Alipay, WX web page, Shengpay and
     * card.
     */
    private static final int COIN = 0, ALIPAY = 1, WX = 2, SFT = 3, CARD = 4; // the stand-in's pay list

    /**
     * Pay callback names, appended with no separator; take reads and clears it between payments.
     */
    private final StringBuilder result = new StringBuilder();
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

    @Test
    public void payWithCoinAndVoucherReachesTheGame() throws Exception {
        // The game name set for id 1001 is the one the pay centre shows in its header.
        StubServer.setGameName("1001", "三国");
        SdkHost.authAndLogin(game, "payer01", "secret123");
        StubServer.setCoins("payer01", 100, 0);
        // The voucher expires one day from now, given in seconds.
        StubServer.addVoucher("payer01", "V1", "满50减10", "10", "50", System.currentTimeMillis() / 1000 + 86400);
        PayCenterActivity center = openPayCenter("G1");
        // The amount 60 from params is shown with two decimals.
        assertEquals("60.00元", text(center, "recharge_money"));
        assertEquals("游 戏：三国", text(center, "recharge_game"));
        assertEquals("帐 号：payer01", text(center, "recharge_account"));
        assertEquals("满50减10", text(center, "choose_vouchers"));
        // The voucher is chosen by default: 60 - 10 = 50 left to pay.
        assertEquals("50.0", text(center, "recharge_sum"));

        chooseGrid(center, COIN);
        // The coin balance is fetched after coin is chosen, so the test polls until it shows 100.
        assertTrue(SdkHost.pumpUntil(() -> "100".equals(text(center, "lb_balance")), 15000));
        assertTrue(view(center, "recharge_pay").isEnabled());
        assertEquals("success", payAndWait(center));
        // The stored order records that it was paid, the voucher used and the server name from
        // params.
        assertEquals("1", StubServer.order("G1").get("paid"));
        assertEquals("V1", StubServer.order("G1").get("vouKey"));
        assertEquals("s1 name", StubServer.order("G1").get("serverName"));
    }

    @Test
    public void theOrderIsBuiltOverTls() throws Exception {
        SdkHost.authAndLogin(game, "payer01", "secret123");
        StubServer.setCoins("payer01", 100, 0);
        PayCenterActivity center = openPayCenter("T1");
        chooseGrid(center, COIN);
        assertTrue(SdkHost.pumpUntil(() -> "100".equals(text(center, "lb_balance")), 15000));
        // The log covers only the pay click, so the buildOrder POST must have gone out over https.
        String log = SdkHost.stubLog(() -> payAndWait(center));
        assertEquals("1", StubServer.order("T1").get("paid"));
        assertTrue(log, log.contains("POST https://api.pay.gamesdk.example/Api/buildOrder {"));
    }

    @Test
    public void balanceAndVoucherDecideWhetherCoinCanPay() throws Exception {
        SdkHost.authAndLogin(game, "payer01", "secret123");
        // 50 ordinary coins and 20 exclusive coins.
        StubServer.setCoins("payer01", 50, 20);
        StubServer.addVoucher("payer01", "V1", "满50减10", "10", "50", System.currentTimeMillis() / 1000 + 86400);
        PayCenterActivity center = openPayCenter("G2");
        chooseGrid(center, COIN);
        assertTrue(SdkHost.pumpUntil(() -> "50".equals(text(center, "lb_balance")), 15000));
        View pay = view(center, "recharge_pay");
        assertTrue(pay.isEnabled()); // 60 - 10 due, 50 coins
        AdapterView<?> vouchers = (AdapterView<?>) view(center, "recharge_chit_list");
        vouchers.performItemClick(null, 0, 0); // "未选择代金券": 60 due
        assertEquals("60.0", text(center, "recharge_sum"));
        // Without the voucher 60 is due, and 60 > 50, so pay is disabled and its button shows the
        // message instead.
        assertFalse(pay.isEnabled());
        assertEquals("余额不足请充值后再试", text(center, "recharge_pay"));
        view(center, "cb_lb_exlusive").performClick(); // 20 exclusive coins alone
        // 20 exclusive coins alone are below the 60 due.
        assertFalse(pay.isEnabled());
        view(center, "cb_lb_mix").performClick(); // 50 + 20
        assertTrue(pay.isEnabled());

        // The freeze is set on the server only; the pay centre sees it after refresh fetches the
        // balance again.
        StubServer.setCoinsFrozen("payer01", true, false);
        view(center, "recharge_refresh").performClick();
        // With the coins frozen, the balance shows 0, the freeze message appears and the mixing
        // row is hidden.
        assertTrue(SdkHost.pumpUntil(() -> "0".equals(text(center, "lb_balance")), 15000));
        assertEquals("牛币已冻结，详情请联系客服！", text(center, "lbState"));
        assertEquals(View.GONE, view(center, "rl_lb_mix").getVisibility());
        assertFalse(pay.isEnabled());

        StubServer.setCoinsFrozen("payer01", false, false);
        view(center, "recharge_refresh").performClick();
        assertTrue(SdkHost.pumpUntil(() -> "50".equals(text(center, "lb_balance")), 15000));
        assertFalse(pay.isEnabled()); // mixing was turned off, 60 due
        vouchers.performItemClick(null, 1, 1); // the voucher again: 50 due
        assertTrue(pay.isEnabled());
        StubServer.setCoinsFrozen("payer01", true, false); // frozen after the pay centre looked
        // The freeze is caught when paying, so the game gets "failed", the message is shown as a
        // toast and no order is stored.
        assertEquals("failed", payAndWait(center));
        assertEquals("牛币已冻结，详情请联系客服！", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.order("G2"));
    }

    @Test
    public void alipayAndShengpayAnswerUnpaidUnlessTheTestPays() throws Exception {
        SdkHost.authAndLogin(game, "payer01", "secret123");
        chooseGrid(openPayCenter("A1"), ALIPAY);
        // With no result queued, Alipay answers unpaid; the pay centre's cancel prompt comes
        // first, and the order stays stored with paid "0".
        assertEquals("cancel", payAndConfirmCancel());
        assertEquals("0", StubServer.order("A1").get("paid"));

        // Queues the result string the next PayTask call returns, which the pay centre is expected
        // to accept as paid.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        chooseGrid(openPayCenter("A2"), ALIPAY);
        assertEquals("success", payAndWait(center()));

        chooseGrid(openPayCenter("S1"), SFT);
        assertEquals("cancel", payAndConfirmCancel());

        // Shengpay's screen is given "SUCCESS" as its next return value; clickPay starts it and
        // hands its result back.
        ExpressSmcClientActivity.setNextReturnValue("SUCCESS");
        chooseGrid(openPayCenter("S2"), SFT);
        assertEquals("success", payAndWait(center()));
        // The order records which pay type built it.
        assertEquals("SFT", StubServer.order("S2").get("bank"));
    }

    @Test
    public void webPayPagesReportBackToThePayCentre() throws Exception {
        SdkHost.authAndLogin(game, "payer01", "secret123");
        chooseGrid(openPayCenter("W1"), WX);
        Activity wx = payAndOpen(WXGFWebActivity.class);
        WebView page = (WebView) view(wx, "mywebView");
        // The WX page loads an h5pay address carrying the order id.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("h5pay?orderid="));
        // Sending the page to a paySuccess address through its WebViewClient is what reports
        // success to the game.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://pay.example/paySuccess");
        assertTrue(SdkHost.pumpUntil(() -> result.length() > 0, 15000));
        assertEquals("success", take());

        chooseGrid(openPayCenter("W2"), WX);
        // Back on the WX page asks first; negativeButton confirms leaving, and the cancel prompt
        // follows.
        payAndOpen(WXGFWebActivity.class).onKeyDown(KeyEvent.KEYCODE_BACK, null);
        SdkHost.click("negativeButton"); // 确定退出
        assertEquals("cancel", confirmCancel());

        chooseGrid(openPayCenter("C1"), CARD);
        // Back on the card page leads straight to the cancel prompt, with no leave dialog.
        payAndOpen(CardPayWebActivity.class).onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("cancel", confirmCancel());
        assertEquals("CARD", StubServer.order("C1").get("bank"));
    }

    @Test
    public void leavingThePayCentreAsksFirst() throws Exception {
        SdkHost.authAndLogin(game, "payer01", "secret123");
        PayCenterActivity center = openPayCenter("L1");
        view(center, "recharge_close").performClick();
        // positiveButton keeps paying: the pay centre stays open and the game hears nothing.
        SdkHost.click("positiveButton"); // 继续支付
        SdkHost.pumpUntil(() -> false, 300);
        assertFalse(center.isFinishing());
        view(center, "recharge_close").performClick();
        // The second close shows the same leave dialog again.
        assertEquals("退出支付", ((TextView) SdkHost.view("title")).getText().toString());
        SdkHost.click("negativeButton"); // 确定退出
        assertTrue(center.isFinishing());
        assertEquals("cancel", result.toString());
    }

    @Test
    public void payIsRefusedBeforeLoginForAnotherUserWithBadParamsAndWithinTwoSeconds() throws Exception {
        // Authenticated only, so the pay that follows is refused for the missing login.
        SdkHost.auth(game, new StringBuilder());
        pay(params("N1"));
        assertEquals("116-请先登录", ShadowToast.getTextOfLatestToast());

        SdkHost.authAndLogin(game, "payer01", "secret123");
        YX116PayParams other = params("N2");
        // The params name a different user than the one logged in.
        other.setUsername("payer02");
        pay(other);
        assertEquals("116-支付用户名错误，请联系客服", ShadowToast.getTextOfLatestToast());

        YX116PayParams bad = params("N3");
        bad.setExtra("");
        pay(bad);
        // The toast is posted through the main looper, so the looper is idled before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("扩展信息不得为空", ShadowToast.getTextOfLatestToast());
        // Even though the previous order was refused, this one is within 2 seconds of it and is
        // refused too.
        pay(params("N4")); // within 2 s of the refused one
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2秒内只能产生一笔订单!", ShadowToast.getTextOfLatestToast());
        // The four refused pays gave only two cancel callbacks, and no pay screen was started.
        assertEquals("cancelcancel", take());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Waiting 2 seconds lets the next order through the limit.
        SdkHost.pumpUntil(() -> false, 2000);
        view(openPayCenter("N5"), "recharge_close").performClick();
        SdkHost.click("negativeButton");
        assertEquals("cancel", take());
    }

    // ---- helpers ----

    private YX116PayParams params(String order) {
        // Matches the logged-in user payer01, with 60 as the amount and a non-empty extra.
        YX116PayParams p = new YX116PayParams();
        p.setUsername("payer01");
        p.setAmount(60);
        p.setOrderid(order);
        p.setRolename("hero");
        p.setRolenid("r1");
        p.setProductname("gems");
        p.setProductDesc("60 gems");
        p.setGameServerName("s1 name");
        p.setGameServerId("s1");
        p.setExtra("x");
        return p;
    }

    /**
     * Each callback appends its name to result, which payAndWait and take read.
     */
    private void pay(YX116PayParams p) {
        YX116SDK.pay(game, p, new YX116PayCallBack() {
            @Override
            public void onPaySuccess() {
                result.append("success");
            }

            @Override
            public void onPayFailed() {
                result.append("failed");
            }

            @Override
            public void onPayCancel() {
                result.append("cancel");
            }

            @Override
            public void onPayChecking() {
                result.append("checking");
            }
        });
    }

    /** The game pays; waits until the pay centre shows the pay types. */
    private PayCenterActivity openPayCenter(String order) throws Exception {
        // The registry returns the latest pay centre, so the test waits for a new instance whose
        // pay type grid has been filled.
        PayCenterActivity before = center();
        pay(params(order));
        assertTrue(SdkHost.pumpUntil(() -> center() != before
                && ((AdapterView<?>) view(center(), "recharge_grid")).getCount() > 0, 15000));
        return center();
    }

    private static PayCenterActivity center() {
        return (PayCenterActivity) opened(PayCenterActivity.class);
    }

    private static Activity opened(Class<? extends Activity> type) {
        // ActivityRegistry looks activities up by class name.
        return ActivityRegistry.getInstance().getActivity(type.getName());
    }

    /** Clicks pay and waits for the pay page the pay centre opens. */
    private Activity payAndOpen(Class<? extends Activity> type) throws Exception {
        // Compares with the instance present before the click, so an older page is not mistaken
        // for the new one.
        Activity before = opened(type);
        view(center(), "recharge_pay").performClick();
        assertTrue(SdkHost.pumpUntil(() -> opened(type) != before, 15000));
        return opened(type);
    }

    /** Clicks pay and waits for the game's callback. */
    private String payAndWait(PayCenterActivity center) throws Exception {
        // Done as soon as any callback has written to result.
        clickPay(center, () -> result.length() > 0);
        return take();
    }

    /** Pays; the billing answers unpaid and the pay centre tells "您已取消支付" before the game hears. */
    private String payAndConfirmCancel() throws Exception {
        // Waits for the cancel prompt and checks that the game has not been told anything yet.
        clickPay(center(), () -> SdkHost.view("prompt_yes") != null);
        assertEquals("", result.toString());
        return confirmCancel();
    }

    /**
     * Clicks pay and runs the main looper; a screen started for a result (Shengpay's) is opened and
     * its result handed back to the pay centre, as Android does.
     */
    private void clickPay(PayCenterActivity center, BooleanSupplier done) throws Exception {
        view(center, "recharge_pay").performClick();
        // 15-second deadline; each pass checks the condition, idles the main looper, serves any
        // screen started for a result, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult asked = shadowOf(center).getNextStartedActivityForResult();
            if (asked != null && asked.requestCode >= 0) { // those started plainly (the pay centre itself) have -1
                // Also drops the next entry from the application's queue of started activities.
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Shengpay's screen is built with the same intent, and the result code and data it
                // sets go back to the pay centre as Android would deliver them.
                Activity screen = Robolectric.buildActivity(ExpressSmcClientActivity.class, asked.intent).setup().get();
                shadowOf(center).receiveResult(asked.intent, shadowOf(screen).getResultCode(),
                        shadowOf(screen).getResultIntent());
            }
            Thread.sleep(20);
        }
    }

    private String confirmCancel() throws Exception {
        // Waits up to 15 seconds for the cancel prompt, confirms it, then returns and clears the
        // callback text.
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("prompt_yes") != null, 15000));
        SdkHost.click("prompt_yes");
        return take();
    }

    private String take() {
        String r = result.toString();
        result.setLength(0);
        return r;
    }

    private static View view(Activity a, String idName) {
        // Resolves the view id by name in the activity's own package.
        return a.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
    }

    private static String text(Activity a, String idName) {
        return ((TextView) view(a, idName)).getText().toString();
    }

    private static void chooseGrid(Activity a, int position) {
        AdapterView<?> grid = (AdapterView<?>) view(a, "recharge_grid");
        // Clicks the grid item without a view, using the position as the id.
        grid.performItemClick(null, position, position);
    }
}
