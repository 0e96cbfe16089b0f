/*
 * Runs the app start once for a person to read, with no assertions. It prints the activity title,
 * every request the start sent, the number of stored districts and the stored user's name. The
 * server is stopped in finally, so a failing start still shuts it down.
 */
package com.beltalin.kppw;

import android.content.Context;

import com.beltalin.kppw.bean.CityBean;
import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.utils.ConfigInc;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.ServiceStandIn;

/**
 * The README's start command: launches MainActivity under Robolectric against ServiceStandIn
 * serving stubs/service/replies/, waits for the start's work and prints what it did.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServiceStandIn service = BackendTest.serve(context, "stubs/service/replies");
        try {
            MainActivity activity = BackendTest.startApp();
            System.out.println("started " + activity.getTitle());
            for (String request : service.requests()) {
                // Trimming and turning newlines into spaces folds each request's headers and body
                // onto one printed line.
                System.out.println("sent: " + request.trim().replace('\n', ' '));
            }
            List<CityBean> cities = ConfigInc.getCreateDB(context).findAll(CityBean.class);
            System.out.println("districts stored: " + cities.size());
            List<UserBean> users = ConfigInc.getCreateDB(context).findAll(UserBean.class);
            // Only the first stored user is printed, and an empty table prints none.
            System.out.println("stored user: " + (users.isEmpty() ? "none" : users.get(0).getUserName()));
        } finally {
            service.stop();
        }
    }
}
