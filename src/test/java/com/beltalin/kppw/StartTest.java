/*
 * Checks what the app start leaves in the local database. Starting twice must not duplicate the
 * UserType row or the five district rows, and a stored user is logged in again and keeps the token
 * from the new login reply while its uid stays.
 */
package com.beltalin.kppw;

import static org.junit.Assert.assertEquals;

import com.beltalin.kppw.bean.CityBean;
import com.beltalin.kppw.bean.UserType;
import com.beltalin.kppw.utils.ConfigInc;

import net.tsz.afinal.FinalDb;

import org.junit.Test;

public class StartTest extends BackendTest {

    @Test
    public void startCreatesTheUserTypeRowAndFillsTheDistrictsOnce() throws Exception {
        startApp();
        startApp();
        FinalDb db = ConfigInc.getCreateDB(context);
        assertEquals(1, db.findAll(UserType.class).size());
        assertEquals(5, db.findAll(CityBean.class).size());
        // A single GET to task/district over both starts shows that the second start reads no
        // districts again.
        assertEquals(1, service.requests().stream().filter(r -> r.startsWith("GET /task/district")).count());
    }

    @Test
    public void startLogsTheStoredUserInAgain() throws Exception {
        login();
        service.reply("user/login", "{\"code\":\"1000\",\"message\":\"ok\",\"data\":{\"token\":\"tok2\"}}");
        startApp();
        assertEquals("tok2", storedUsers().get(0).getToken());
        assertEquals("7", storedUsers().get(0).getUid());
    }
}
