/*
 * Checks three account rules on Robolectric. A UserDao stores a password in some form other than
 * plain text but hands the plain text back, and ApiRequests.login against StubServer succeeds only
 * with the right password. The Validator form checks refuse bad usernames, passwords and pay
 * orders. Each check returns null or an empty string when the input passes, and a message when it
 * fails.
 */
package com.yx116.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.yx116.SdkHost;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.bean.PayOrderInfo;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.bean.response.LoginResponse;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.constant.UrlConstants;
import com.yx116.layout.data.UserDao;
import com.yx116.layout.util.Validator;
import com.yx116.stubserver.StubServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void savedPasswordIsEncodedInTheDatabaseAndReadBack() {
        SdkHost.startServer();
        Context context = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.setAccount("player01");
        user.setUserName("player01");
        user.setPassword("secret123");
        UserDao dao = new UserDao(context);
        dao.saveUser(user);
        // Closing the writer and opening a second UserDao makes the read go through the database
        // rather than through anything the first instance holds.
        dao.close();

        UserDao reader = new UserDao(context);
        assertEquals("secret123", reader.getLatestUser().getPassword());
        reader.close();

        // The file is opened directly, outside UserDao, so the assertion sees the stored column
        // exactly as it was written.
        File db = new File(context.getFilesDir(), "YX116SDK/Public/DataBase/YLSDK_SY.db");
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = raw.rawQuery("select password from User_info where account=?", new String[] {"player01"});
        cursor.moveToFirst();
        // Only inequality is asserted; the stored form is not checked against any particular
        // encoding.
        assertNotEquals("secret123", cursor.getString(0));
        cursor.close();
        raw.close();
    }

    @Test
    public void loginSendsThePasswordSoTheServerReadsItBack() {
        SdkHost.startServer();
        // UrlConstants fields are static, so these values stay set for the rest of the run.
        UrlConstants.appId = "1001";
        UrlConstants.appKey = "yx116demoappkey0";
        StubServer.addAccount("player02", "secret456", null);
        Context context = RuntimeEnvironment.getApplication();

        // A state of "1" marks success, and a successful login carries a token.
        ResultWrapper ok = ApiRequests.login(LoginResponse.class, "player02", "secret456", context);
        assertEquals("1", ok.getState());
        assertNotNull(((LoginResponse) ok).getToken());

        // With the same account and a wrong password, the state is anything but "1" and an error
        // message is set.
        ResultWrapper refused = ApiRequests.login(LoginResponse.class, "player02", "wrong-pass", context);
        assertNotEquals("1", refused.getState());
        assertNotNull(refused.getErrcMsg());
    }

    @Test
    public void formValidatorsRefuseWhatTheServerWouldNot() {
        // "player01" passes as a username. One starting with a digit, one with an underscore and
        // the five-letter "short" each get a message. For passwords, six characters pass and five
        // do not.
        assertNull(Validator.checkUsername("player01"));
        assertNotNull(Validator.checkUsername("1player"));
        assertNotNull(Validator.checkUsername("player_01"));
        assertNotNull(Validator.checkUsername("short"));
        assertNull(Validator.checkPassword("secret"));
        assertNotNull(Validator.checkPassword("12345"));

        PayOrderInfo order = new PayOrderInfo();
        order.setUserName("player01");
        order.setOrder("o-1");
        order.setPlayerName("hero");
        order.setProductName("60 gems");
        order.setServerNum("1");
        order.setExtra("x");
        // With every field filled, checkPayOrder returns an empty string. Putting 251 copies of
        // one CJK character in extra makes it return a message.
        assertEquals("", Validator.checkPayOrder(order));
        StringBuilder extra = new StringBuilder();
        for (int i = 0; i < 251; i++) {
            extra.append("中");
        }
        order.setExtra(extra.toString());
        assertNotEquals("", Validator.checkPayOrder(order));
    }
}
