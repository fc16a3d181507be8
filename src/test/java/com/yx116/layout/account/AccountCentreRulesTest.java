/*
 * Tests the account centre's input rules and its data loading. The validators cover real names,
 * 18- and 15-digit ID card numbers and adulthood, phone numbers, verify codes and new passwords.
 * The second test feeds a failed coin lookup into PersonalInfoController and checks that the rest
 * of its loading still finishes.
 */
package com.yx116.layout.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yx116.SdkHost;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.constant.UrlConstants;
import com.yx116.layout.util.Validator;
import com.yx116.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountCentreRulesTest {

    @Test
    public void realNameAndCodeValidators() {
        // A name passes with two or more Chinese or Latin letters, and fails with a single
        // character or an inner space.
        assertTrue(Validator.isValidName("张三"));
        assertTrue(Validator.isValidName("Zhang"));
        assertFalse(Validator.isValidName("张"));
        assertFalse(Validator.isValidName("张 三"));

        assertTrue(Validator.isValidIdCard("11010119900307803X"));
        assertFalse(Validator.isValidIdCard("110101199003078031")); // check digit
        assertFalse(Validator.isValidIdCard("10010119900307803X")); // no such province
        // Sixteen digits fit neither ID length.
        assertFalse(Validator.isValidIdCard("1101011990030780"));
        assertTrue(Validator.isValidIdCard("110101850307803")); // 15 digits: born 1985
        assertFalse(Validator.isValidIdCard("110101851307803")); // month 13
        assertTrue(Validator.isAdultIdCard("11010119900307803X"));
        // A card with a 2015 birth date fails the adult check, while the 15-digit card read as
        // born 1985 passes.
        assertFalse(Validator.isAdultIdCard("110101201503070018"));
        assertTrue(Validator.isAdultIdCard("110101850307803"));

        assertTrue(Validator.isPhoneNumber("13800002424"));
        assertFalse(Validator.isPhoneNumber("12345"));
        // Verify codes need six digits, and new passwords need six characters and a matching
        // confirmation.
        assertNotNull(Validator.checkVerifyCode("12345"));
        assertNull(Validator.checkVerifyCode("123456"));
        assertNotNull(Validator.checkNewPassword("abc12", "abc12"));
        assertNotNull(Validator.checkNewPassword("abc123", "abc124"));
        assertNull(Validator.checkNewPassword("abc123", "abc123"));
    }

    @Test
    public void failedCoinLookupShowsBalanceZeroAndTheCentreStillLoads() throws Exception {
        SdkHost.startServer();
        UrlConstants.appId = "1001";
        UrlConstants.appKey = "yx116demoappkey0";
        StubServer.addAccount("player28", "secret28", null);
        StubServer.addVoucher("player28", "V-28", "满10减2", "2", "10", System.currentTimeMillis() / 1000 + 86400);
        UserInfo user = new UserInfo();
        user.setUserName("player28");
        // A one-slot array lets the lambda record the result; it stays null until the callback
        // fires.
        PersonalInfo[] loaded = new PersonalInfo[1];
        PersonalInfoController chain = new PersonalInfoController(SdkHost.gameActivity());
        // The user, info and callback fields are set directly, so the chain starts at the coin
        // lookup step.
        chain.userInfo = user;
        chain.mPersonalInfo = new PersonalInfo();
        // The balance is preset to 30, so the later assertion of 0 shows that the failure reset
        // it.
        chain.mPersonalInfo.setLbBalance(30);
        // Code 1 passes the loaded info through; any other code records an empty PersonalInfo
        // instead.
        chain.callback = (code, info) -> loaded[0] = code == 1 ? (PersonalInfo) info : new PersonalInfo();

        // Code 2 with no data plays a failed coin lookup into the chain.
        chain.getLBInfoCallBack.onActionResult(2, null);
        assertTrue(SdkHost.pumpUntil(() -> loaded[0] != null, 10000));
        assertEquals(0, loaded[0].getLbBalance());
        assertEquals("116玩家昵称", loaded[0].getUserIName());
        assertEquals(1, loaded[0].getVoucherList().size());
    }
}
