/*
 * Covers the web pages and overlays a login brings up, and the account switch flow. That means the
 * post-login notice and voucher banner, the coin recharge page with its error-page retry, game
 * centre links, the customer service file picker, and switching accounts through the logout
 * callback. WebViews are inspected through Robolectric shadows, which record the last loaded URL
 * and the registered clients and JavaScript interfaces. setUp starts the server and the game
 * activity, and tearDown resets SdkHost after each test.
 */
package com.yx116.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.yx116.SdkHost;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.layout.activity.MyCustomerActivity;
import com.yx116.layout.activity.YXWebGameCenterActivity;
import com.yx116.layout.constant.UrlConstants;
import com.yx116.layout.dialog2.GameCenterDialog;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.widget.listener.ReWebChromeClient;
import com.yx116.stubserver.StubServer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NoticeWebSwitchTest {

    /**
     * The local asset page the WebViewClient loads in place of a page that failed.
     */
    private static final String ERROR_PAGE = "file:///android_asset/yx116error.html";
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

    private static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** A failed load shows the error page; its retry (the bridge's reloadURL) loads the page again. */
    private static void failAndRetry(WebView web) throws Exception {
        String url = loaded(web);
        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP, meaning the host could not be
        // resolved.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        assertEquals(ERROR_PAGE, loaded(web));
        // The error page's retry reaches Java through the interface registered under the name
        // "obj".
        Object bridge = shadowOf(web).getJavascriptInterface("obj");
        Method reload = bridge.getClass().getMethod("reloadURL");
        // Page script on API 17 and above can call only methods that carry the JavascriptInterface
        // annotation, so its presence is asserted.
        assertTrue(reload.isAnnotationPresent(JavascriptInterface.class));
        // setAccessible lets reflection invoke the method even when the bridge's class is not
        // public.
        reload.setAccessible(true);
        reload.invoke(bridge);
        // The reload is checked only after the main looper drains, so it may be posted rather than
        // run inline.
        ShadowLooper.idleMainLooper();
        assertEquals(url, loaded(web));
    }

    @Test
    public void afterLoginTheNoticeShowsItsPageAndTheBannerCountsVouchers() throws Exception {
        long etime = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
        // Two vouchers for the same player make the banner count 2.
        StubServer.setNotice("http://m.portal.example/notice.html");
        StubServer.addVoucher("player21", "V-1", "满10减1", "1", "10", etime);
        StubServer.addVoucher("player21", "V-2", "满20减2", "2", "20", etime);
        SdkHost.authAndLogin(game, "player21", "secret121");
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("webview_notice") != null, 15000));
        assertEquals("http://m.portal.example/notice.html", loaded((WebView) SdkHost.view("webview_notice")));
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.overlay("messageView", null) != null, 15000));
        // The banner text is kept in the overlay's drawContent field, which is read here by
        // reflection.
        assertEquals("您有2张代币券", ReflectionHelpers.getField(SdkHost.overlay("messageView", null), "drawContent"));
        SdkHost.click("cancel");
        // Cancel closes the notice dialog, taking its web view out of the hierarchy.
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("webview_notice") == null, 5000));
    }

    @Test
    public void coinRechargePageFromTheAccountCentreRetriesAfterAFailedLoadAndClosesOnLogout() throws Exception {
        SdkHost.authAndLogin(game, "player22", "secret122");
        SdkHost.openAccountCentre("player22");
        SdkHost.click("layout_lb_pay");
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("win_bbs_web") != null, 5000));
        assertEquals("牛币充值", ((TextView) SdkHost.view("win_title")).getText().toString());
        WebView web = (WebView) SdkHost.view("win_bbs_web");
        // The recharge page is the mobile base URL with the username as its only query parameter.
        assertEquals(UrlConstants.mobileBaseUrl + "?username=player22", loaded(web));
        failAndRetry(web);
        YX116SDK.logoutAccount();
        // Logging out must close the page at once; this is checked with no looper pumping.
        assertNull(SdkHost.view("win_bbs_web"));
    }

    @Test
    public void gameCentreLinksEndingAtTheGamePathOpenTheirPage() throws Exception {
        SdkHost.authAndLogin(game, "player23", "secret123");
        String link = "http://m.portal.example/game/";
        GameCenterDialog centre = new GameCenterDialog(game);
        centre.show();
        WebView web = (WebView) SdkHost.view("win_bbs_web");
        // Following a link that ends at the game path starts an activity carrying the link in its
        // "url" extra.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(link, opened.getStringExtra("url"));
        centre.dismiss();
        // The activity is built from the captured intent, so it opens with the same url extra.
        Activity page = Robolectric.buildActivity(YXWebGameCenterActivity.class, opened).setup().get();
        WebView pageWeb = (WebView) SdkHost.find(page.getWindow().getDecorView(), "frag_card_webview");
        shadowOf(pageWeb).getWebViewClient().shouldOverrideUrlLoading(pageWeb, link); // same host: with the token
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(opened.getStringExtra("url").startsWith(link + "?Token="));
    }

    @Test
    public void customerServicePageIsAnsweredWhenThePickerIsLeftWithoutAFile() {
        Activity page = Robolectric.buildActivity(MyCustomerActivity.class).setup().get();
        WebView web = (WebView) SdkHost.find(page.getWindow().getDecorView(), "wv_customer_service");
        List<Uri> answers = new ArrayList<>();
        ((ReWebChromeClient) shadowOf(web).getWebChromeClient()).openFileChooser(answers::add, "image/*");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 选择图片
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        // Cancelling the picker with no data must still answer the page exactly once, with null,
        // so the page is not left waiting for a file.
        shadowOf(page).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList(null), answers);
    }

    @Test
    public void switchAccountFromTheAccountCentreLogsOutAndTheGameLogsInAgain() throws Exception {
        StringBuilder events = new StringBuilder();
        // Registered before login. onSwitch appends "switch;", and onLogoutSuccess appends
        // "logout;" and then logs the game in again.
        YX116SDK.registerLogoutCallBack(new YX116LogoutCallBack() {
            @Override
            public void onSwitch() {
                events.append("switch;");
            }

            @Override
            public void onLogoutSuccess() {
                events.append("logout;");
                SdkHost.login(game, events);
            }
        });
        SdkHost.authAndLogin(game, "player24", "secret124");
        SdkHost.openAccountCentre("player24");
        SdkHost.click("bnt_switch_account");
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("positiveButton") != null, 5000));
        assertEquals("确定切换账号", ((TextView) SdkHost.view("message")).getText().toString());
        SdkHost.click("positiveButton");
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("switch_textview") != null, 15000)); // the game logs in again
        // Only onLogoutSuccess ran; the account centre's switch did not call onSwitch.
        assertEquals("logout;", events.toString());
        // The account centre is closed once the switch goes through.
        assertFalse(DialogManager.getInstance().isAccountCenterShowing());
        SdkHost.click("switch_textview");
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("loginaccount") != null, 5000));
        StubServer.addAccount("player25", "secret125", null);
        SdkHost.type("loginaccount", "player25");
        SdkHost.type("loginpassword", "secret125");
        SdkHost.click("login");
        // After the single logout, the second login is reported for player25.
        assertTrue(SdkHost.pumpUntil(() -> events.toString().equals("logout;success:player25"), 15000));
    }
}
