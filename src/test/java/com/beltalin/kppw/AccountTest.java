/*
 * Exercises the account jobs of UserDP, RegisterDP and OtherDP against the replies served by the
 * ServiceStandIn. Most tests first call login(), which stores alice with uid 7 and token tok1 from
 * the default login reply; later calls pick that token up from the stored UserBean. service.reply
 * swaps the body for one path before the call that should see it, so the order of reply and call
 * matters. Checks read the stored rows through storedUsers() and the last request through sent(),
 * whose decoded text lets forms be compared as written.
 */
package com.beltalin.kppw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beltalin.kppw.api.AppApi;
import com.beltalin.kppw.api.SelectOptions;
import com.beltalin.kppw.api.UserApi;
import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.dataprocess.OtherDP;
import com.beltalin.kppw.dataprocess.RegisterDP;
import com.beltalin.kppw.dataprocess.TestData;
import com.beltalin.kppw.dataprocess.UserDP;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 11: accounts. */
public class AccountTest extends BackendTest {

    /**
     * Before any login getLoginUserId yields the text userid; after it, both it and
     * AppApi.getUserId yield uid 7 from the reply, and the stored row also keeps the typed
     * password.
     */
    @Test
    public void loginStoresTheUserWhoseUidIsThenGiven() {
        assertEquals("userid", OtherDP.getLoginUserId(context));
        assertArrayEquals(new String[]{"1000", "登录成功"}, UserDP.userLogin("alice", "secret", context));
        UserBean user = storedUsers().get(0);
        assertEquals("7", user.getUid());
        assertEquals("tok1", user.getToken());
        assertEquals("secret", user.getPassWord());
        assertEquals("7", OtherDP.getLoginUserId(context));
        assertEquals("7", AppApi.getUserId(context));
        assertTrue(sent("user/login").endsWith("\nusername=alice&password=secret"));
    }

    /**
     * The platform name QQ is mapped to qq, both in the form and in the stored row's type, and
     * source=2 is appended after the user's fields.
     */
    @Test
    public void oauthLoginMapsTheTypeAndStoresTheOauthUser() {
        assertEquals("1000", UserDP.oauthLogin("QQ", "open1", "bob", "1", context)[0]);
        assertTrue(sent("oauth").endsWith("\ntype=qq&uid=open1&nickname=bob&sex=1&source=2"));
        UserBean user = storedUsers().get(0);
        assertEquals("9", user.getUid());
        assertEquals("open1", user.getOauthid());
        assertEquals("qq", user.getType());
        assertEquals("1", user.getSex());
        assertEquals("otok", user.getToken());
    }

    /**
     * userReLogin updates the stored row in place rather than adding one: only the token changes,
     * while uid, name and password stay. ReLogin, for this password user, also goes through
     * user/login and takes the next reply.
     */
    @Test
    public void reloginStoresTheNewTokenAndKeepsTheRest() {
        login();
        service.reply("user/login", "{\"code\":\"1000\",\"message\":\"ok\",\"data\":{\"token\":\"tok2\"}}");
        UserDP.userReLogin(context);
        assertEquals(1, storedUsers().size());
        UserBean user = storedUsers().get(0);
        assertEquals("tok2", user.getToken());
        assertEquals("7", user.getUid());
        assertEquals("alice", user.getUserName());
        assertEquals("secret", user.getPassWord());
        service.reply("user/login", "{\"code\":\"1000\",\"message\":\"ok\",\"data\":{\"token\":\"tok3\"}}");
        UserDP.ReLogin(context);
        assertEquals("tok3", storedUsers().get(0).getToken());
    }

    /**
     * SinaWeibo is sent as weibo. oauthReLogin resends the stored openid, nickname and sex, so its
     * form equals the first login's; ReLogin, for an oauth user, goes through the oauth path and
     * keeps the oauthid.
     */
    @Test
    public void oauthReloginSendsTheStoredOauthUserAndKeepsIt() {
        UserDP.oauthLogin("SinaWeibo", "open1", "bob", "1", context);
        service.reply("oauth", "{\"code\":\"1000\",\"message\":\"ok\",\"data\":{\"token\":\"otok2\"}}");
        UserDP.oauthReLogin(context);
        assertTrue(sent("oauth").endsWith("\ntype=weibo&uid=open1&nickname=bob&sex=1&source=2"));
        assertEquals("otok2", storedUsers().get(0).getToken());
        service.reply("oauth", "{\"code\":\"1000\",\"message\":\"ok\",\"data\":{\"token\":\"otok3\"}}");
        UserDP.ReLogin(context);
        assertEquals("otok3", storedUsers().get(0).getToken());
        assertEquals("open1", storedUsers().get(0).getOauthid());
    }

    /**
     * A non-1000 reply only toasts its message and keeps the user; a 1000 reply deletes the row,
     * and getLoginUserId returns to its logged-out value. The token travels in the GET query.
     */
    @Test
    public void logoutRemovesTheUserOnlyOnSuccess() {
        login();
        service.reply("user/loginOut", "{\"code\":\"1001\",\"message\":\"未登录\"}");
        UserDP.userLoginOut(context);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, storedUsers().size());
        service.reply("user/loginOut", "{\"code\":\"1000\",\"message\":\"ok\"}");
        UserDP.userLoginOut(context);
        assertTrue(sent("user/loginOut").startsWith("GET /user/loginOut?token=tok1"));
        assertEquals(0, storedUsers().size());
        assertEquals("userid", OtherDP.getLoginUserId(context));
    }

    /**
     * userReg takes phone, password and user name in that order, but the form puts username before
     * password.
     */
    @Test
    public void registerSendsThePhoneUserNameAndPassword() {
        assertArrayEquals(new String[]{"1000", "注册成功"}, RegisterDP.userReg("138", "pw", "bob", context));
        assertTrue(sent("user/register").endsWith("\nphone=138&username=bob&password=pw&source=2"));
    }

    /**
     * The default sendCode reply is a failure, so userRegPin toasts its message. After a 1000
     * reply neither sendCode nor userRegPin toasts, which keeps the count at one; a 1002 reply
     * makes sendCode toast again.
     */
    @Test
    public void smsCodeShowsTheMessageOfAFailure() {
        RegisterDP.userRegPin("138", "1", context);
        assertTrue(sent("user/sendCode").startsWith("GET /user/sendCode?phone=138&type=1"));
        assertEquals("手机号已注册", ShadowToast.getTextOfLatestToast());
        service.reply("user/sendCode", "{\"code\":\"1000\",\"message\":\"已发送\"}");
        UserApi.sendCode("139", "2", context);
        RegisterDP.userRegPin("139", "2", context);
        assertEquals(1, ShadowToast.shownToastCount());
        service.reply("user/sendCode", "{\"code\":\"1002\",\"message\":\"太频繁\"}");
        UserApi.sendCode("139", "2", context);
        assertEquals("太频繁", ShadowToast.getTextOfLatestToast());
    }

    /**
     * userRetPwd returns code, message and reset token, the token only on 1000: a 1001 reply that
     * carries a token still leaves null in the third slot. That token is what userRetNewPwd posts
     * after both passwords.
     */
    @Test
    public void recoveringThePasswordGivesTheResetTokenOnlyOnSuccess() {
        assertArrayEquals(new String[]{"1000", "ok", "rt"}, RegisterDP.userRetPwd("138", "1234", context));
        assertTrue(sent("user/vertify").startsWith("GET /user/vertify?phone=138&code=1234"));
        assertArrayEquals(new String[]{"1000", "重置成功"}, RegisterDP.userRetNewPwd("pw", "pw", "rt", context));
        assertTrue(sent("user/passwordReset").endsWith("\npassword=pw&repassword=pw&token=rt"));
        service.reply("user/vertify", "{\"code\":\"1001\",\"message\":\"验证码错误\",\"data\":{\"token\":\"x\"}}");
        assertArrayEquals(new String[]{"1001", "验证码错误", null}, RegisterDP.userRetPwd("138", "0", context));
    }

    /**
     * The token appended to the form is the one stored by login(), not a parameter of the call.
     */
    @Test
    public void changingThePasswordSendsTheStoredToken() {
        login();
        assertArrayEquals(new String[]{"1000", "修改成功"}, RegisterDP.userChangePwd("old", "new", "new", context));
        assertTrue(sent("user/updatePassword").endsWith("\noldPass=old&password=new&repassword=new&token=tok1"));
    }

    /**
     * phoneCodeVertiy goes out as a GET whose query holds the phone; the pay-code update and reset
     * are posts that end with the stored token.
     */
    @Test
    public void payPasswordJobsSendTheirForms() {
        login();
        assertArrayEquals(new String[]{"1000", "验证成功"}, RegisterDP.phoneCodeVertiy("138", "1234", context));
        assertTrue(sent("user/phoneCodeVertiy").startsWith("GET /user/phoneCodeVertiy?"));
        assertTrue(sent("user/phoneCodeVertiy").contains("phone=138"));
        assertArrayEquals(new String[]{"1000", "设置成功"}, RegisterDP.updatePayCode("o", "p", "p", context));
        assertTrue(sent("user/updatePayCode").endsWith("\noldPass=o&password=p&repassword=p&token=tok1"));
        assertArrayEquals(new String[]{"1000", "重置成功"}, RegisterDP.payPwdReset("138", "1234", "p", "p", context));
        assertTrue(sent("user/payCodeReset").endsWith("\nphone=138&code=1234&password=p&repassword=p&token=tok1"));
    }

    /**
     * getUserInfo gives an empty qq with the default reply and a filled one with the second, so
     * each call reflects the latest reply. updateUserInfo returns the reply message; with an image
     * path it sends an avatar file part carrying the file's text plus the token, and without one
     * no avatar part at all.
     */
    @Test
    public void profileIsReadUpdatedAndAboutUsShown() throws Exception {
        login();
        Map info = UserDP.getUserInfo(context);
        assertEquals("alice", info.get("name"));
        assertEquals("", info.get("qq"));
        assertEquals("wx1", info.get("wechat"));
        service.reply("user/getUserInfo", "{\"code\":\"1000\",\"data\":{\"nickname\":\"al\",\"avatar\":\"a\","
                + "\"isRealName\":\"1\",\"name\":\"alice\",\"tag\":\"[]\",\"qq\":\"123\",\"wechat\":\"\"}}");
        info = UserDP.getUserInfo(context);
        assertEquals("123", info.get("qq"));
        assertEquals("", info.get("wechat"));

        assertEquals("修改成功", UserDP.updateUserInfo("123", "wx", image("avatar.png"), context));
        String multipart = sent("user/updateUserInfo");
        assertTrue(multipart.contains("name=\"avatar\"; filename=\"avatar.png\""));
        assertTrue(multipart.contains("img avatar.png"));
        assertTrue(multipart.contains("tok1"));
        UserDP.updateUserInfo("123", "wx", "", context);
        assertFalse(sent("user/updateUserInfo").contains("avatar"));

        Map about = UserDP.getAboutUs(context);
        assertEquals("关于", about.get("title"));
        assertEquals("内容", about.get("content"));
    }

    /**
     * The value given to setUserType is read back both by TestData.getuserType and by
     * SelectOptions.getUserType2, here after MainActivity's start work has finished.
     */
    @Test
    public void userModeIsSetAndRead() throws Exception {
        startApp();
        TestData.setUserType(context, 2);
        assertEquals(2, TestData.getuserType(context));
        assertEquals(2, SelectOptions.getUserType2(context));
    }

    /**
     * Each count map carries only the keys of its type: sale count type 1 has is_pay but no
     * is_wait, and type 2 the reverse. indexCount sends its type in the request; myAcceptCount
     * fills a key with 0, whereas myBuyGoodsCount type 2 leaves is_pay out.
     */
    @Test
    public void personalCentreCountsReadTheKeysOfTheirType() {
        login();
        assertEquals("8", UserDP.indexCount("1", context).get("verify"));
        assertTrue(sent("myTask/indexCount").contains("type=1"));
        Map accept = UserDP.myAcceptCount("2", context);
        assertEquals("7", accept.get("failure"));
        assertEquals("0", accept.get("verify"));
        Map sale = UserDP.mySaleGoodsCount("1", context);
        assertEquals("1", sale.get("is_pay"));
        assertFalse(sale.containsKey("is_wait"));
        sale = UserDP.mySaleGoodsCount("2", context);
        assertEquals("2", sale.get("is_wait"));
        assertEquals("3", sale.get("working"));
        assertFalse(sale.containsKey("is_pay"));
        assertEquals("8", UserDP.myBuyGoodsCount("2", context).get("all"));
        assertNull(UserDP.myBuyGoodsCount("2", context).get("is_pay"));
    }
}
