/*
 * Shared setup and helpers for the backend tests, run under Robolectric. Each test gets the
 * application context and a new ServiceStandIn before it runs, and the instance is stopped
 * afterwards so the next test can use the same port. Subclasses drive the app's data jobs
 * directly, then inspect what was stored through storedUsers() and what was sent through sent(),
 * which scans the recorded requests from newest to oldest.
 */
package com.beltalin.kppw;

import android.content.Context;
import android.net.Uri;

import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.dataprocess.UserDP;
import com.beltalin.kppw.utils.ConfigInc;
import com.yiqisheying.R;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.ServiceStandIn;

/** Runs each test against a fresh ServiceStandIn on the port of service_url, serving replies/. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    /**
     * Replaced in every test; subclasses call reply on it to override the body served for one
     * path.
     */
    protected ServiceStandIn service;
    protected Context context;

    @Before
    public void startService() throws Exception {
        context = RuntimeEnvironment.getApplication();
        service = serve(context, "src/test/resources/replies");
    }

    /** A ServiceStandIn on the port of service_url, serving the replies in the folder. */
    static ServiceStandIn serve(Context context, String replies) throws Exception {
        // Only the port of service_url is used, so the app's own requests reach this instance
        // unchanged.
        ServiceStandIn standIn = new ServiceStandIn(Uri.parse(context.getString(R.string.service_url)).getPort());
        standIn.replyFrom(new File(replies));
        return standIn;
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Logs alice in through the app's own login, so that a user is stored. */
    protected void login() {
        UserDP.userLogin("alice", "secret", context);
    }

    protected List<UserBean> storedUsers() {
        return ConfigInc.getCreateDB(context).findAll(UserBean.class);
    }

    /** The last request to the path (method, path and query on the first line, then the body), URL-decoded. */
    protected String sent(String path) {
        List<String> requests = service.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            String request = requests.get(i);
            // The path must follow the method and slash directly and be ended by a query or the
            // newline before the body, so user/login never matches user/loginOut; (?s) lets .*
            // cover the body lines.
            if (request.matches("(?s)[A-Z]+ /" + Pattern.quote(path) + "[?\n].*")) {
                // Decoding the whole request lets tests compare non-ASCII text and escaped
                // characters as written.
                return URLDecoder.decode(request, StandardCharsets.UTF_8);
            }
        }
        throw new AssertionError("nothing sent to " + path + " in " + requests);
    }

    /** A small file to send as an image. */
    protected String image(String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        // The content names the file, so a test can find it inside a multipart body.
        Files.writeString(file.toPath(), "img " + name);
        return file.getPath();
    }

    /** Starts the app's MainActivity and waits for its start work. */
    static MainActivity startApp() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // join(10000) waits at most ten seconds; the test then goes on even if the start work has
        // not ended.
        activity.work.join(10000);
        return activity;
    }
}
