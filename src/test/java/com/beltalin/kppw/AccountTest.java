package com.beltalin.kppw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltalin.kppw.api.AppApi;
import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.dataprocess.OtherDP;
import com.beltalin.kppw.dataprocess.UserDP;

import org.junit.Test;

public class AccountTest extends BackendTest {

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
    }
}
