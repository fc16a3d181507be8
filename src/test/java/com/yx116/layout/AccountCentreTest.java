/*
 * Robolectric tests of the account centre reached from the floating logo. Each test logs a fresh
 * account in against the stub server and drives views by their id names through SdkHost. It then
 * checks both the screen and the server: ApiRequests sign-ins and user-info reads happen outside
 * the UI. Waits go through pumpUntil with timeouts, and SdkHost.tearDown runs after every test.
 * Some tests register the account with a phone number after logging in, which changes the password
 * and deletion screens they then open.
 */
package com.yx116.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx116.SdkHost;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.bean.response.LoginResponse;
import com.yx116.layout.bean.response.UserInfoResult;
import com.yx116.layout.widget.selectzoneutils.WheelView;
import com.yx116.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account centre, opened from the floating logo, and the dialogs and screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {

    /**
     * Game activity set by login and used by the test that calls it.
     */
    private Activity game;

    @After
    public void tearDown() throws Exception {
        // Runs after every test, whether it passed or failed.
        SdkHost.tearDown();
    }

    /**
     * Each test calls this first. It starts the server, takes a new game activity and goes through
     * auth and login with the given credentials.
     */
    private void login(String user, String password) throws Exception {
        SdkHost.startServer();
        game = SdkHost.gameActivity();
        SdkHost.authAndLogin(game, user, password);
    }

    /** Opens the account centre from the logo and waits until its four requests have loaded. */
    private static void openCentre() throws Exception {
        SdkHost.logoButton("yl_btn_user_cener");
        // The wait is for the full-width colon inside the balance text, not only for the view. The
        // assertions that follow then read loaded values.
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("tv_lb_balance") != null && text("tv_lb_balance").contains("："), 15000));
    }

    private static String text(String id) {
        // Fails with an exception when the view is missing or is not a TextView.
        return ((TextView) SdkHost.view(id)).getText().toString();
    }

    private static View view(Activity activity, String id) {
        // Resolves the id from its name at run time against the activity's own package, the same
        // way the SDK's screens are looked up elsewhere through SdkHost.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static boolean canSignIn(String user, String password) {
        // A direct login request that bypasses the UI. Only state "1" counts as success, and a
        // null state gives false.
        return "1".equals(ApiRequests.login(LoginResponse.class, user, password, RuntimeEnvironment.getApplication()).getState());
    }

    @Test
    public void centreShowsBalanceVouchersSafetyAndProfile() throws Exception {
        login("player21", "secret21");
        StubServer.addAccount("player21", "secret21", "13800002121");
        StubServer.setCoins("player21", 30, 5);
        // Expiry is in seconds, 86400 ahead, so both vouchers are still in date when the centre
        // counts them as "2 张".
        StubServer.addVoucher("player21", "V-1", "满10减2", "2", "10", System.currentTimeMillis() / 1000 + 86400);
        StubServer.addVoucher("player21", "V-2", "满20减5", "5", "20", System.currentTimeMillis() / 1000 + 86400);
        openCentre();
        // The balance shows 30, the first coin value passed to setCoins, not 5.
        assertEquals("牛币余额：30", text("tv_lb_balance"));
        assertEquals("2 张", text("tv_voucher_num"));
        assertEquals("已绑定", text("tv_safety_state"));
        assertEquals("player21", text("tv_float_username"));
        assertEquals("VIP0", text("tv_vip_name"));
        assertEquals("0/100", text("tv_vip_progress"));
        assertEquals("116玩家昵称", text("et_personal_iname"));
        // The floating logo is hidden while the centre is open.
        assertNull(SdkHost.logo());

        SdkHost.click("layout_customer_service");
        // Customer service is expected to answer only with a toast, within 3 seconds.
        assertTrue(SdkHost.pumpUntil(() -> "客服功能暂未开启".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }

    @Test
    public void editedProfileAndPhotoAreSavedAndShownAgain() throws Exception {
        login("player22", "secret22");
        openCentre();
        SdkHost.click("rl_update_info");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class to start is read from the intent and built with setup (create, start, resume),
        // so the edit screen's views exist before they are filled.
        Activity edit = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ((TextView) view(edit, "et_nick")).setText("hero22");
        ((TextView) view(edit, "et_name")).setText("Zhang");
        ((TextView) view(edit, "et_phone")).setText("13812345678");
        ((TextView) view(edit, "et_email")).setText("p22@example.com");

        view(edit, "ll_birthday").performClick();
        ((WheelView) SdkHost.view("year")).setCurrentItem(90);
        SdkHost.click("btn_confirm");
        String birthday = ((TextView) view(edit, "tv_birthday")).getText().toString();
        assertNotEquals("1999-9-9", birthday);
        // Waits for the date picker to close, so the next lookup by id does not find a leftover
        // wheel.
        SdkHost.pumpUntil(() -> SdkHost.view("year") == null, 3000);

        view(edit, "tv_address").performClick();
        ((WheelView) SdkHost.view("wheelcity_country")).setCurrentItem(2);
        ((WheelView) SdkHost.view("wheelcity_city")).setCurrentItem(2);
        ((WheelView) SdkHost.view("wheelcity_ccity")).setCurrentItem(2);
        // Index 2 on each of the three wheels gives the province, city and district asserted
        // below.
        SdkHost.click("btn_confirm");
        assertEquals("广东省-深圳市-罗湖区", ((TextView) view(edit, "tv_address")).getText().toString());
        SdkHost.pumpUntil(() -> SdkHost.view("wheelcity_country") == null, 3000);

        // a photo from the gallery, cropped
        view(edit, "rl_my_head").performClick();
        SdkHost.click("btn_pick_photo");
        // The gallery request must be ACTION_PICK; its answer is delivered to the edit screen by
        // hand below.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A solid 40 by 40 bitmap saved as JPEG serves as the picked gallery photo.
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        File picked = new File(edit.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning the picked file's URI makes the edit screen ask for a crop next.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The test acts as the cropper and writes the image to the EXTRA_OUTPUT path itself, then
        // reports RESULT_OK with no data.
        try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);

        view(edit, "btn_save").performClick();
        // The edit screen finishes once saving completes; up to 15 seconds are allowed.
        assertTrue(SdkHost.pumpUntil(edit::isFinishing, 15000));
        // The centre already shows the new nickname before it is closed and reloaded.
        assertEquals("hero22", text("et_personal_iname"));

        // the centre loads them back from the server, the photo from the image host
        SdkHost.click("win_close");
        SdkHost.pumpUntil(() -> SdkHost.logo() != null, 3000);
        openCentre();
        assertEquals("hero22", text("et_personal_iname"));
        ImageView avatar = (ImageView) SdkHost.view("iv_personal_logo");
        // The avatar becomes a BitmapDrawable only once the image host has answered.
        assertTrue(SdkHost.pumpUntil(() -> avatar.getDrawable() instanceof BitmapDrawable, 10000));
        SdkHost.click("rl_update_info");
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity again = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // The birthday is compared with the value read before saving.
        assertEquals(birthday, ((TextView) view(again, "tv_birthday")).getText().toString());
        assertEquals("广东省-深圳市-罗湖区", ((TextView) view(again, "tv_address")).getText().toString());
        assertEquals("p22@example.com", ((TextView) view(again, "et_email")).getText().toString());
    }

    @Test
    public void passwordChangesWithTheOldPasswordAndWithTheBoundPhonesCode() throws Exception {
        login("player23", "secret23");
        openCentre();
        SdkHost.click("layout_update_pwd");
        // With no phone bound, the password screen asks for the old password.
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("ll_original_pwd").getVisibility() == View.VISIBLE, 5000));
        SdkHost.type("et_update_pwd_original_pwd", "secret23");
        SdkHost.type("et_update_pwd_new_pwd", "second23");
        SdkHost.type("et_update_pwd_confirm_pwd", "second23");
        SdkHost.click("btn_update_pwd_confirm");
        assertTrue(SdkHost.pumpUntil(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The new password must work against the server, not only in the UI.
        assertTrue(canSignIn("player23", "second23"));

        // After the account is registered with a phone, the same screen switches to the phone-code
        // row.
        StubServer.addAccount("player23", "second23", "13800002323");
        SdkHost.click("layout_update_pwd");
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("ll_phone_code") != null
                && SdkHost.view("ll_phone_code").getVisibility() == View.VISIBLE, 5000));
        SdkHost.click("tv_getCode");
        // lastSmsCode stays null until a code has been sent to that number.
        assertTrue(SdkHost.pumpUntil(() -> StubServer.lastSmsCode("13800002323") != null, 5000));
        SdkHost.type("et_update_pwd_code", StubServer.lastSmsCode("13800002323"));
        SdkHost.type("et_update_pwd_new_pwd", "third23");
        SdkHost.type("et_update_pwd_confirm_pwd", "third23");
        SdkHost.click("btn_update_pwd_confirm");
        // The code field vanishing means the screen closed after the change succeeded.
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("et_update_pwd_code") == null, 10000));
        assertTrue(canSignIn("player23", "third23"));
    }

    @Test
    public void phoneIsBoundWithThePasswordAndTheCodeSent() throws Exception {
        login("player24", "secret24");
        openCentre();
        SdkHost.click("layout_user_safety");
        // One field, et_security, takes the password, then the phone number, then the code. The
        // tips text and the button label show which step is active.
        SdkHost.type("et_security", "secret24");
        SdkHost.click("btn_security_confirm");
        assertTrue(SdkHost.pumpUntil(() -> text("tv_tips").equals("请先输入手机号码"), 5000));
        // "12345" is rejected on the spot: the error shows without pumping the looper.
        SdkHost.type("et_security", "12345");
        SdkHost.click("btn_security_confirm");
        assertEquals(View.VISIBLE, SdkHost.view("tv_phone_error").getVisibility());
        SdkHost.type("et_security", "13800002424");
        SdkHost.click("btn_security_confirm");
        // The button label switches once the code has been sent to the phone.
        assertTrue(SdkHost.pumpUntil(() -> text("btn_security_confirm").equals("确认验证码"), 5000));
        SdkHost.type("et_security", StubServer.lastSmsCode("13800002424"));
        SdkHost.click("btn_security_confirm");
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("ll_new_main").getVisibility() == View.VISIBLE, 5000));
        SdkHost.click("win_back");
        assertEquals("已绑定", text("tv_safety_state"));
        // The server must now hold the bound number as well.
        UserInfoResult info = (UserInfoResult) ApiRequests.getUserInfo(UserInfoResult.class, "player24", "secret24");
        assertEquals("13800002424", info.getUser_phone());

        // bound: the safety screen shows the phone and goes on to binding another
        SdkHost.click("layout_user_safety");
        // This screen keeps the first four and last three digits: 13800002424 becomes
        // "1380****424".
        assertEquals("1380****424", text("tv_phone"));
        SdkHost.click("btn_continue");
        // Continue goes back to the password step to bind another phone.
        assertEquals("请输入账号密码", text("tv_tips"));
    }

    @Test
    public void realNameIsCheckedFromTheLogoAndRefusedWhenTheValidatorRefuses() throws Exception {
        login("player25", "secret25");
        // after login an unverified user is asked to verify
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("bt_continue") != null, 5000));
        // The prompt's continue button opens the real-name form.
        SdkHost.click("bt_continue");
        assertTrue(SdkHost.view("et_idcard") != null);
        SdkHost.click("win_back");

        SdkHost.logoButton("yl_btn_identification");
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("et_idcard") != null, 5000));
        SdkHost.type("et_name", "张三");
        SdkHost.type("et_idcard", "110101199003078031");
        SdkHost.click("bnt_submit");
        // The first number is refused as not real, the second as not adult, and the third is
        // accepted.
        assertEquals("！请输入真实身份证号码", text("tv_errmsg"));
        SdkHost.type("et_idcard", "110101201503070018");
        SdkHost.click("bnt_submit");
        assertEquals("！请输入成人身份证号码", text("tv_errmsg"));
        SdkHost.type("et_idcard", "11010119900307803X");
        SdkHost.click("bnt_submit");
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("imageView_check_success").getVisibility() == View.VISIBLE, 5000));
        SdkHost.click("win_back");

        // verified now: the check opens the form filled with what the server holds
        SdkHost.pumpUntil(() -> SdkHost.logo() != null, 3000);
        SdkHost.logoButton("yl_btn_identification");
        assertTrue(SdkHost.pumpUntil(() -> SdkHost.view("et_idcard") != null, 5000));
        // Once verified, the form opens filled with the values the server holds.
        assertEquals("11010119900307803X", text("et_idcard"));
        assertEquals("张三", text("et_name"));
    }

    @Test
    public void accountIsDeletedWithItsPasswordAndTheUserLoggedOut() throws Exception {
        login("player26", "secret26");
        openCentre();
        SdkHost.click("layout_delete_accout");
        // With no phone bound, the code row is hidden and deletion uses the password.
        assertEquals(View.GONE, SdkHost.view("ll_phone_code").getVisibility());
        SdkHost.type("et_delete_pwd", "wrong26");
        SdkHost.click("btn_delete_confirm");
        // A wrong password only gives a toast, and the user stays logged in.
        assertTrue(SdkHost.pumpUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(YX116SDK.isLogin());
        SdkHost.type("et_delete_pwd", "secret26");
        SdkHost.click("btn_delete_confirm");
        // Deletion logs the user out, hides the logo and the centre, and the old credentials no
        // longer sign in.
        assertTrue(SdkHost.pumpUntil(() -> !YX116SDK.isLogin(), 5000));
        assertNull(SdkHost.logo());
        assertNull(SdkHost.view("tv_lb_balance"));
        assertFalse(canSignIn("player26", "secret26"));
    }

    @Test
    public void accountWithAPhoneIsDeletedWithTheCodeSentToIt() throws Exception {
        login("player27", "secret27");
        StubServer.addAccount("player27", "secret27", "13800002727");
        openCentre();
        SdkHost.click("layout_delete_accout");
        // This screen keeps the first three and last four digits: 13800002727 becomes
        // "138****2727".
        assertEquals("138****2727", text("tv_phone"));
        SdkHost.click("tv_getCode");
        assertTrue(SdkHost.pumpUntil(() -> StubServer.lastSmsCode("13800002727") != null, 5000));
        // Only the code is entered; no password is typed before confirming the deletion.
        SdkHost.type("et_delete_code", StubServer.lastSmsCode("13800002727"));
        SdkHost.click("btn_delete_confirm");
        assertTrue(SdkHost.pumpUntil(() -> !YX116SDK.isLogin(), 5000));
        assertFalse(canSignIn("player27", "secret27"));
    }
}
