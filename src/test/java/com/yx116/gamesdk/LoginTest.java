/*
 * Covers login, registration, password recovery and logout as a game reaches them through
 * YX116SDK, by typing into and clicking the SDK's dialogs by view id. setUp starts StubServer,
 * authenticates a fresh game activity and clears the auth text, so result holds only what the
 * login and logout callbacks append, such as "success:<name>", "failed", "canceled" or "logout;".
 * StubServer seeds accounts and hands back SMS codes, and UserDao is opened directly to check
 * which accounts were saved on the device. The helper await waits for a dialog's view and then a
 * short settling pause. awaitResult polls result for a piece of text.
 */
package com.yx116.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.yx116.SdkHost;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.layout.data.UserDao;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.stubserver.StubServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login, register, password recovery and logout, from the game's YX116SDK calls. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Callback record shared with SdkHost's auth and login callbacks; entries are appended with no
     * separator except those the callbacks write themselves.
     */
    private final StringBuilder result = new StringBuilder();
    private Activity game;

    @Before
    public void setUp() throws Exception {
        SdkHost.startServer();
        game = SdkHost.gameActivity();
        SdkHost.auth(game, result);
        // Clears the text left by auth, so each test sees only login and logout results.
        result.setLength(0);
    }

    @After
    public void tearDown() throws Exception {
        SdkHost.tearDown();
    }

    /** Waits for the dialog holding this view, and for its buttons to take clicks. */
    private static void await(String idName) throws Exception {
        // The view id is the assertion message, so a failed wait names the view that never
        // appeared.
        assertTrue(idName, SdkHost.pumpUntil(() -> SdkHost.view(idName) != null, 5000));
        SdkHost.pumpUntil(() -> false, 800);
    }

    private boolean awaitResult(String text) throws Exception {
        // indexOf matches anywhere in the buffer, so earlier entries such as "logout;" do not hide
        // a later success.
        return SdkHost.pumpUntil(() -> result.indexOf(text) >= 0, 15000);
    }

    /**
     * Waits for the form, then fills both fields and presses login; it does not wait for the
     * result.
     */
    private void loginWithForm(String account, String password) throws Exception {
        await("loginaccount");
        SdkHost.type("loginaccount", account);
        SdkHost.type("loginpassword", password);
        SdkHost.click("login");
    }

    @Test
    public void loginWithTheFormReachesTheGameAndSavesTheAccount() throws Exception {
        // The account is created with a null third value, which this test does not use.
        StubServer.addAccount("player03", "secret789", null);
        SdkHost.login(game, result);
        loginWithForm("player03", "secret789");
        assertTrue(awaitResult("success"));
        assertEquals("success:player03", result.toString());
        assertTrue(YX116SDK.isLogin());
        assertEquals("player03", YX116SDK.getUserName());
        assertFalse(YX116SDK.getToken().isEmpty());
        UserDao dao = new UserDao(game);
        // The latest saved user holds the password exactly as it was typed in the form.
        assertEquals("secret789", dao.getLatestUser().getPassword());
        dao.close();
    }

    @Test
    public void loginSendsThePasswordOverTls() throws Exception {
        StubServer.addAccount("player09", "secret999", null);
        // The request log is captured only while the lambda runs, so it holds just this login's
        // traffic.
        String log = SdkHost.stubLog(() -> {
            SdkHost.login(game, result);
            loginWithForm("player09", "secret999");
            return awaitResult("success");
        });
        assertEquals("success:player09", result.toString());
        // The login POST must go to the https form of the user API, and no plain http request to
        // that host may appear.
        assertTrue(log, log.contains("POST https://api.user.gamesdk.example/Api/login {"));
        assertFalse(log, log.contains("http://api.user.gamesdk.example/"));
    }

    @Test
    public void savedAccountsStayInTheAppsOwnStorageWithOrWithoutTheSdCard() throws Exception {
        // The database is expected under the app's own files directory, not on external storage.
        File own = new File(game.getFilesDir(), "YX116SDK/Public/DataBase/YLSDK_SY.db");
        SdkHost.authAndLogin(game, "player10", "secret101");
        assertTrue(own.exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "YX116SDK/Public/DataBase/YLSDK_SY.db").exists());

        YX116SDK.logoutAccount();
        // External storage is reported as removed before the second login, which must still save
        // into the same database.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        StubServer.addAccount("player11", "secret111", null);
        // Opens the SDK's loading dialog directly with empty texts; without a session,
        // loginWithForm then expects the login form to follow.
        DialogManager.getInstance().showLoading(game, "", "");
        loginWithForm("player11", "secret111");
        assertTrue(SdkHost.pumpUntil(YX116SDK::isLogin, 15000));
        UserDao dao = new UserDao(game);
        assertEquals(2, dao.getAllUsers().size()); // both accounts, in the same database
        dao.close();
    }

    @Test
    public void loginDefaultShowsTheFormAndReachesTheGame() throws Exception {
        StubServer.addAccount("player13", "secret131", null);
        YX116SDK.loginDefault(game, SdkHost.loginCallBack(result));
        loginWithForm("player13", "secret131");
        assertTrue(awaitResult("success"));
        assertEquals("success:player13", result.toString());
    }

    @Test
    public void loginFormRestoredWithTheRecreatedGameClosesAndTheGameLogsInAgain() throws Exception {
        StubServer.addAccount("player14", "secret141", null);
        // A separate activity is built through a controller so it can be recreated; the shared
        // game activity cannot be.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        SdkHost.login(controller.get(), result);
        await("loginaccount");
        controller.recreate(); // the system rebuilds the game's activity from its saved state
        SdkHost.pumpUntil(() -> false, 800);
        // After recreation, the form restored with the activity must be closed rather than left on
        // screen.
        assertNull(SdkHost.view("loginaccount"));
        // Logging in again on the recreated activity must open a working form.
        SdkHost.login(controller.get(), result);
        loginWithForm("player14", "secret141");
        assertTrue(awaitResult("success:player14"));
    }

    @Test
    public void logoutTellsTheGameAndTheSavedAccountLogsInAgain() throws Exception {
        SdkHost.authAndLogin(game, "player05", "secret555");
        YX116SDK.registerLogoutCallBack(new YX116LogoutCallBack() {
            @Override
            public void onSwitch() {
                result.append("switch;");
            }

            @Override
            public void onLogoutSuccess() {
                result.append("logout;");
            }
        });
        YX116SDK.logoutAccount();
        // Logout calls onLogoutSuccess synchronously and never calls onSwitch.
        assertEquals("logout;", result.toString());
        assertFalse(YX116SDK.isLogin());
        // After logout the username getter returns the empty string, not null.
        assertEquals("", YX116SDK.getUserName());

        // the next login finds the saved account: "player05，登陆中..." and, after 2 s, the login
        SdkHost.login(game, result);
        await("message_textview");
        assertTrue(((TextView) SdkHost.view("message_textview")).getText().toString().startsWith("player05"));
        assertTrue(awaitResult("success"));
        // Logout and the automatic login of the saved account both land in the one buffer, in that
        // order.
        assertEquals("logout;success:player05", result.toString());
    }

    @Test
    public void refusedLoginsShowWhyAndCancelReachesTheGame() throws Exception {
        StubServer.addAccount("player04", "secret789", null);
        SdkHost.login(game, result);
        loginWithForm("player04", "");
        // Lets the toast post; an empty password is refused on the client, so no request is made.
        SdkHost.pumpUntil(() -> false, 300);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNotNull(SdkHost.view("loginaccount")); // no request: the form stays

        // A wrong password is refused by the server, which gives the game a "failed" callback and
        // the server's message as a toast.
        loginWithForm("player04", "wrongpass");
        assertTrue(awaitResult("failed"));
        SdkHost.pumpUntil(() -> false, 300);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(YX116SDK.isLogin());

        await("loginaccount"); // the form opens again; closing it cancels the login
        // Cancelling the dialog that holds the form reaches the game as "canceled".
        SdkHost.dialog("loginaccount").cancel();
        assertTrue(awaitResult("canceled"));
        // The earlier "failed" stays in the buffer, so the two entries are joined with no
        // separator.
        assertEquals("failedcanceled", result.toString());
    }

    @Test
    public void savedAccountsDropDownFillsTheFormAndDeletes() throws Exception {
        SdkHost.authAndLogin(game, "player06", "secret666");
        YX116SDK.logoutAccount();
        // Reopens the login flow after logout, so the form offers the saved account.
        DialogManager.getInstance().showLoading(game, "", "");
        await("btn_select");
        SdkHost.click("btn_select");
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // find searches the popup's own view tree, because the list is not part of the dialog.
        ListView list = (ListView) SdkHost.find(popup, "list");
        assertEquals(1, list.getCount());
        // Choosing row 0 copies the saved account and its password into the form.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("player06", ((TextView) SdkHost.view("loginaccount")).getText().toString());
        assertEquals("secret666", ((TextView) SdkHost.view("loginpassword")).getText().toString());

        // A fresh row view is built because pressing its delete image removes the account from the
        // database.
        android.view.View row = list.getAdapter().getView(0, null, list);
        SdkHost.find(row, "delImage").performClick();
        UserDao dao = new UserDao(game);
        assertEquals(0, dao.getAllUsers().size());
        dao.close();
    }

    @Test
    public void backDoorDialogRegistersQuicklyAndLogsIn() throws Exception {
        SdkHost.login(game, result);
        await("button_back_door");
        // The back-door button leads to the quick form, which is recognised by its iv_back view.
        SdkHost.click("button_back_door");
        await("iv_back");
        SdkHost.type("loginaccount", "quick01");
        SdkHost.type("loginpassword", "quickpass");
        SdkHost.click("register");
        assertTrue(awaitResult("success"));
        assertEquals("success:quick01", result.toString());

        // Lets 1.5 seconds pass after the registration before logging out.
        SdkHost.pumpUntil(() -> false, 1500);
        YX116SDK.logoutAccount();
        // showCountdown opens the same quick form directly, without going through login.
        DialogManager.getInstance().showCountdown(game);
        await("iv_back");
        SdkHost.type("loginaccount", "quick01");
        SdkHost.type("loginpassword", "quickpass");
        SdkHost.click("login");
        // Searching from index 10 skips the "success" at index 0 of "success:quick01", which is 15
        // characters long, so only the second login counts.
        assertTrue(SdkHost.pumpUntil(() -> result.indexOf("success", 10) >= 0, 15000));
        assertTrue(YX116SDK.isLogin());
    }

    @Test
    public void registerWithRealNameReachesTheGameAsALogin() throws Exception {
        SdkHost.login(game, result);
        await("register");
        SdkHost.click("register"); // phone register first, then the normal one
        await("tv_regist_normal");
        SdkHost.click("tv_regist_normal");
        await("loginaccount2");
        // The normal register form pre-fills an account name; it is kept to compare with the name
        // the game receives.
        String account = ((TextView) SdkHost.view("loginaccount2")).getText().toString();
        SdkHost.click("tv_agreement_text");
        await("agreement_text");
        // The agreement dialog must open with the agreement text; it is then dismissed so the
        // register form is back in front.
        assertTrue(((TextView) SdkHost.view("agreement_text")).getText().toString().startsWith("用户协议"));
        SdkHost.dialog("agreement_text").dismiss();
        SdkHost.click("tv_tiptoIdcard");
        await("et_idcard");
        // Name and ID card are submitted through their own form before the password is asked.
        SdkHost.type("et_name", "张三");
        SdkHost.type("et_idcard", "110101199003070011");
        SdkHost.click("bnt_submit");
        await("loginpassword2");
        SdkHost.type("loginpassword2", "newpass1");
        ((CheckBox) SdkHost.view("cb_regist_normal")).setChecked(true);
        SdkHost.click("login2");
        assertTrue(awaitResult("success"));
        // The game receives the registration as a login under the pre-filled name.
        assertEquals("success:" + account, result.toString());
        // the ID card reached the server with the account, so no real-name prompt follows
        SdkHost.pumpUntil(() -> false, 1500);
        assertFalse(DialogManager.getInstance().isRealNameAuthShowing());
    }

    @Test
    public void phoneRegisterSetsThePasswordAfterTheCode() throws Exception {
        SdkHost.login(game, result);
        await("register");
        SdkHost.click("register");
        await("getPhoneCode");
        SdkHost.type("et_label_phone", "13800138000");
        SdkHost.click("getPhoneCode");
        // StubServer keeps the code it sent to each phone, so the test can type the real code in.
        assertTrue(SdkHost.pumpUntil(() -> StubServer.lastSmsCode("13800138000") != null, 5000));
        SdkHost.type("et_phone_code", StubServer.lastSmsCode("13800138000"));
        ((CheckBox) SdkHost.view("cb_regist_phone")).setChecked(true);
        SdkHost.click("sendPhoneCode");
        await("loginpassword2");
        SdkHost.type("loginpassword2", "phonepass1");
        SdkHost.click("login2");
        assertTrue(awaitResult("success"));
        // A phone registration reaches the game with the phone number as the username.
        assertEquals("success:13800138000", result.toString());
    }

    @Test
    public void recoveryResetsThePasswordOfTheChosenAccountAndLogsInWithIt() throws Exception {
        // Both accounts share one phone, so recovery must let the user choose between two names.
        StubServer.addAccount("player07", "oldpass1", "13900139000");
        StubServer.addAccount("player08", "oldpass2", "13900139000");
        SdkHost.login(game, result);
        await("tv_find_pwd");
        SdkHost.click("tv_find_pwd");
        await("findpwd_index_et_phone");
        SdkHost.type("findpwd_index_et_phone", "13900139000");
        SdkHost.click("btn_resend_veri_code");
        assertTrue(SdkHost.pumpUntil(() -> StubServer.lastSmsCode("13900139000") != null, 5000));
        SdkHost.type("et_veri_code", StubServer.lastSmsCode("13900139000"));
        SdkHost.click("findpwd_verify_btn_submit");
        await("username_chit_list");
        ListView names = (ListView) SdkHost.view("username_chit_list");
        assertEquals(2, names.getCount());
        // Chooses row 1, which is player08.
        names.performItemClick(names.getAdapter().getView(1, null, names), 1, 1);
        SdkHost.click("select_name_bt");
        await("update_pwd_et_pwd");
        SdkHost.type("update_pwd_et_pwd", "newpass8");
        SdkHost.click("update_btn_pwd");
        await("loginaccount"); // the login form, filled with the account and its new password
        assertEquals("player08", ((TextView) SdkHost.view("loginaccount")).getText().toString());
        // The form already holds the new password, so login is pressed without typing.
        SdkHost.click("login");
        assertTrue(awaitResult("success"));
        assertEquals("success:player08", result.toString());
    }

    @Test
    public void refusedRegistersShowWhyAndLogNobodyIn() throws Exception {
        // taken01 already exists, so registering it again must be refused with a toast.
        StubServer.addAccount("taken01", "secret111", null);
        SdkHost.login(game, result);
        await("button_back_door");
        SdkHost.click("button_back_door");
        await("iv_back");
        SdkHost.type("loginaccount", "taken01");
        SdkHost.type("loginpassword", "another1");
        SdkHost.click("register");
        // Polls until the toast shows; the assertion after it reports the last toast text if the
        // poll timed out.
        SdkHost.pumpUntil(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());

        // A name starting with a digit: after a short wait, nobody is logged in and the game has
        // heard nothing.
        SdkHost.type("loginaccount", "1badname");
        SdkHost.click("register");
        SdkHost.pumpUntil(() -> false, 300);
        assertFalse(YX116SDK.isLogin());
        assertEquals("", result.toString());
    }
}
