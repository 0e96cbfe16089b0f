/*
 * Covers worker profiles, the message list, home slides, feedback, help, image upload, version
 * checks and two date helpers, each against the replies of the ServiceStandIn. Some jobs are
 * called without login() and must then work without a token; others need the stored token or a
 * running MainActivity. Version and date checks depend on the replies or on the current clock, so
 * expected values are computed at run time where needed.
 */
package com.beltalin.kppw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beltalin.kppw.api.AppApi;
import com.beltalin.kppw.dataprocess.ChatDP;
import com.beltalin.kppw.dataprocess.IndexDP;
import com.beltalin.kppw.dataprocess.OtherDP;
import com.beltalin.kppw.dataprocess.TestData;
import com.beltalin.kppw.dataprocess.WitKeyDP;
import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.DateUtil;
import com.yiqisheying.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 46 to 53: profiles, messages, slides, feedback, version and dates. */
public class AppTest extends BackendTest {

    /**
     * getWitkeyDetails needs no login and sends no token. Its caseInfo field is a string that
     * getMySuccessfulCase parses into maps; getMyTag turns a JSON array of names into maps keyed
     * tagname, keeping their order.
     */
    @Test
    public void workerProfileIsReadWithItsCasesAndTags() {
        Map worker = WitKeyDP.getWitkeyDetails("8", context);
        assertEquals("95%", worker.get("percent"));
        assertFalse(sent("user/workerDetail").contains("token"));
        Map successfulCase = (Map) WitKeyDP.getMySuccessfulCase((String) worker.get("caseInfo")).get(0);
        assertEquals("成功案例", successfulCase.get("title"));
        assertEquals("插画", ((Map) WitKeyDP.getMyTag("[\"设计\",\"插画\"]").get(1)).get("tagname"));
    }

    /**
     * Page and message type both travel in the request; values are compared through toString, so
     * their types in the map don't matter.
     */
    @Test
    public void messagesAreListed() {
        login();
        Map message = (Map) ChatDP.getMessageList(2, "1", context).get(0);
        assertEquals("2026-07-07", message.get("receive_time").toString());
        assertEquals("你好", message.get("message_content").toString());
        assertTrue(sent("user/messageList").contains("page=2") && sent("user/messageList").contains("messageType=1"));
    }

    /**
     * An empty slide list is replaced by one slide whose ad_file is the user_bg drawable id, an
     * int rather than a file name.
     */
    @Test
    public void homeSlidesFallBackToOneDefaultSlide() {
        assertEquals("a.png", ((Map) IndexDP.getIndexImageList(context).get(0)).get("ad_file"));
        service.reply("user/slideInfo", "{\"code\":\"1000\",\"data\":[]}");
        Map slide = (Map) IndexDP.getIndexImageList(context).get(0);
        assertEquals(R.drawable.user_bg, slide.get("ad_file"));
        assertEquals("127.0.0.1", slide.get("ad_url"));
    }

    /**
     * On failure getUserOpinion returns an empty map and toasts its own fixed text rather than the
     * reply's message, and the activity stays open; on 1000 it toasts success and finishes the
     * activity passed in.
     */
    @Test
    public void feedbackFinishesTheActivityOnlyOnSuccess() throws Exception {
        login();
        MainActivity activity = startApp();
        service.reply("user/feedbackInfo", "{\"code\":\"1001\",\"message\":\"x\"}");
        assertTrue(OtherDP.getUserOpinion("太慢", activity).isEmpty());
        assertEquals("输入信息有误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        service.reply("user/feedbackInfo", "{\"code\":\"1000\",\"message\":\"ok\"}");
        OtherDP.getUserOpinion("太慢", activity);
        assertTrue(sent("user/feedbackInfo").endsWith("\ndesc=太慢&token=tok1"));
        assertEquals("反馈意见提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * getUserHelp sends the page; uploadImg returns the id from the reply, and the posted body
     * contains the file's text.
     */
    @Test
    public void helpIsListedAndImagesUploaded() throws Exception {
        login();
        assertEquals("如何发布", ((Map) OtherDP.getUserHelp(1, context).get(0)).get("title"));
        assertTrue(sent("user/helpCenter").contains("page=1"));
        assertEquals("55", OtherDP.uploadImg(image("shot.png"), context));
        assertTrue(sent("fileUpload").contains("img shot.png"));
    }

    /**
     * Version 1.0 against the server's 1.1 counts as new, equal versions do not, and a failing
     * reply makes the server version null, after which both checks report no new version instead
     * of throwing. The lookup is a POST to the root path with do=version in the query and
     * type=android in the body.
     */
    @Test
    public void versionIsComparedWithTheServers() {
        assertEquals("1.0", ConfigInc.getVersion(context));
        assertEquals("1.1", ConfigInc.getServiceVersion(context));
        assertTrue(ConfigInc.checkVersion(context));
        assertTrue(AppApi.hasNewVersion(context));
        assertEquals("http://127.0.0.1/app.apk", ConfigInc.getVersionDownloadUrl(context));
        assertTrue(service.requests().contains("POST /?do=version\ntype=android"));
        service.reply("androidVersion", "{\"code\":\"1000\",\"data\":{\"version\":\"1.0\"}}");
        assertFalse(ConfigInc.checkVersion(context));
        assertFalse(AppApi.hasNewVersion(context));
        service.reply("androidVersion", "{\"code\":\"1001\",\"message\":\"x\"}");
        assertNull(ConfigInc.getServiceVersion(context));
        assertFalse(ConfigInc.checkVersion(context));
        assertFalse(AppApi.hasNewVersion(context));
    }

    /**
     * Three days and one minute ago counts as 3, so part days are dropped, and the extra minute
     * keeps the gap above three whole days while the test runs. A date with no time part gives 0.
     */
    @Test
    public void remainingDayCountsWholeDaysSinceADate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String threeDaysAgo = format.format(new Date(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L - 60000));
        assertEquals(3, TestData.remainingDay(threeDaysAgo));
        assertEquals(0, TestData.remainingDay("2026-01-01"));
    }

    /**
     * System.out is swapped to capture main's output and restored in finally even if main throws.
     * The second line holds the month and day fifteen days ahead, with Calendar's zero-based month
     * shifted by one and no zero padding; line separators are normalised so the check holds on any
     * platform.
     */
    @Test
    public void dateUtilMainPrintsItsCheck() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            DateUtil.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        Calendar inFifteenDays = Calendar.getInstance();
        inFifteenDays.add(Calendar.DAY_OF_MONTH, 15);
        String expected = "DateUtil:before3-25\nDateUtil:before" + (inFifteenDays.get(Calendar.MONTH) + 1) + "-"
                + inFifteenDays.get(Calendar.DAY_OF_MONTH) + "\ntrue\n";
        assertEquals(expected, printed.toString().replace(System.lineSeparator(), "\n"));
    }
}
