/*
 * Covers the hiring jobs of HireDP: creating an employ, uploading its file, accepting, dealing,
 * paying, reading details, delivering, evaluating and disputing. Every test logs in first so the
 * stored token is sent, and replies come from the ServiceStandIn unless a test overrides one path.
 * The delivery test also starts MainActivity and listens on the default EventBus for the TestEvent
 * that HireDP posts on success.
 */
package com.beltalin.kppw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltalin.kppw.bean.TestEvent;
import com.beltalin.kppw.dataprocess.HireDP;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 30 to 34: hiring. */
public class HireTest extends BackendTest {
    /**
     * Collects events while this object is registered; each test starts with an empty list, since
     * JUnit creates a new instance for every test method.
     */
    private final List<TestEvent> events = new ArrayList<>();

    /**
     * JUnit runs this after the base class's setup, so the service is already up when login()
     * sends its request.
     */
    @Before
    public void loginFirst() {
        login();
    }

    /**
     * EventBus finds this handler by its annotation and TestEvent parameter once the test
     * registers this object.
     */
    @Subscribe
    public void onEvent(TestEvent event) {
        events.add(event);
    }

    /**
     * On success the map holds employ_id and order_id; on failure it holds the code and, as msg,
     * the first entry of the reply's data list rather than its message. fileUpload returns the
     * uploaded file's id, and dealEmploy returns 1000 or the reply message.
     */
    @Test
    public void hiringCreatesTheEmployAndHandlesIt() throws Exception {
        Map created = HireDP.createEmploy("标志", "desc", "138", "2026-05-01", "300", "8", "66", "2", context);
        assertEquals("21", created.get("employ_id"));
        assertEquals("31", created.get("order_id"));
        assertTrue(sent("user/createEmploy").endsWith("\ntoken=tok1&title=标志&desc=desc&phone=138"
                + "&delivery_deadline=2026-05-01&bounty=300&employee_uid=8&file_id=66&service_id=2"));
        service.reply("user/createEmploy", "{\"code\":\"1001\",\"message\":\"失败\",\"data\":[\"标题不能为空\",\"x\"]}");
        created = HireDP.createEmploy("", "desc", "138", "2026-05-01", "300", "8", "66", "2", context);
        assertEquals("1001", created.get("code"));
        assertEquals("标题不能为空", created.get("msg"));

        assertEquals("66", HireDP.fileUpload(image("brief.png"), context));
        assertTrue(sent("shop/fileUpload").contains("img brief.png"));
        assertEquals("1000", HireDP.acceptEmployWork("21", context));
        assertTrue(sent("user/acceptEmployWork").contains("21"));
        assertEquals("1000", HireDP.dealEmploy("21", "1", context));
        assertTrue(sent("user/dealEmploy").contains("type=1"));
        service.reply("user/dealEmploy", "{\"code\":\"1001\",\"message\":\"已过期\"}");
        assertEquals("已过期", HireDP.dealEmploy("21", "1", context));
    }

    /**
     * ThirdCashEmployPay returns the parameter string for the named channel; cashPayEmploy posts
     * pay type and password and returns the reply's message as msg.
     */
    @Test
    public void payingForAHireReadsTheParametersOrTheResult() {
        assertEquals("alipay-param", HireDP.ThirdCashEmployPay("31", "21", "alipay", context));
        assertTrue(sent("user/ThirdCashEmployPay").endsWith("\norder_id=31&employ_id=21&pay_type=alipay&token=tok1"));
        assertEquals("wechat-param", HireDP.ThirdCashEmployPay("31", "21", "wechat", context));
        Map paid = HireDP.cashPayEmploy("31", "21", 0, "pp", context);
        assertEquals("支付成功", paid.get("msg"));
        assertTrue(sent("user/cashPayEmploy").endsWith("\norder_id=31&employ_id=21&pay_type=0&password=pp&token=tok1"));
    }

    /**
     * A work value of the text null becomes a single space in desc. A failing employCommentDetail
     * returns an empty map and toasts the reply message.
     */
    @Test
    public void hireDetailsAreRead() {
        Map detail = HireDP.employDetail("21", context);
        assertEquals("c2", detail.get("comment_to_he"));
        assertTrue(sent("user/employDetail").contains("employ_id=21"));
        Map user = HireDP.employUserDetail("21", context);
        assertEquals("bob", user.get("username"));
        assertEquals("2026-04-04", user.get("delivery_deadline"));
        assertEquals("标志设计", HireDP.employServiceDetail("21", context).get("title"));
        assertEquals("已交付", HireDP.employWorkDetail("21", context).get("desc"));
        service.reply("user/employWorkDetail", "{\"code\":\"1000\",\"message\":\"ok\",\"data\":{\"work\":\"null\",\"work_att\":\"[]\"}}");
        assertEquals(" ", HireDP.employWorkDetail("21", context).get("desc"));
        assertEquals("c1", HireDP.employCommentDetail("21", context).get("comment_to_me"));
        service.reply("user/employCommentDetail", "{\"code\":\"1001\",\"message\":\"无权查看\"}");
        assertTrue(HireDP.employCommentDetail("21", context).isEmpty());
        assertEquals("无权查看", ShadowToast.getTextOfLatestToast());
    }

    /**
     * On failure workEmployCreate only toasts; on success it also finishes the activity and posts
     * one TestEvent flagged as order detail. Unregistering in finally keeps a failed check from
     * leaving this object subscribed.
     */
    @Test
    public void deliveringAHireFinishesTheActivityAndPostsTheEvent() throws Exception {
        MainActivity activity = startApp();
        EventBus.getDefault().register(this);
        try {
            service.reply("user/workEmployCreate", "{\"code\":\"1001\",\"message\":\"内容为空\"}");
            HireDP.workEmployCreate("21", "", "66", activity);
            assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            assertTrue(events.isEmpty());
            service.reply("user/workEmployCreate", "{\"code\":\"1000\",\"message\":\"交付成功\"}");
            HireDP.workEmployCreate("21", "交付", "66", activity);
            assertTrue(sent("user/workEmployCreate").endsWith("\ntoken=tok1&employ_id=21&desc=交付&file_id=66"));
            assertEquals("交付成功", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
            assertEquals(1, events.size());
            assertTrue(events.get(0).isOrderDetail());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A zero attitude score drops that field from the form, while a zero quality score is still
     * sent as 0.0, so the two fields are handled differently. employRights returns 1000 or the
     * reply message.
     */
    @Test
    public void evaluatingOrDisputingAHire() {
        assertArrayEquals(new String[]{"1000", "评价成功"}, HireDP.employEvaluate("21", "1", "好", 5f, 4f, 3f, context));
        assertTrue(sent("user/employEvaluate").endsWith("\ntoken=tok1&employ_id=21&type=1&comment=好"
                + "&speed_score=5.0&quality_score=4.0&attitude_score=3.0"));
        HireDP.employEvaluate("21", "1", "好", 5f, 4f, 0f, context);
        assertFalse(sent("user/employEvaluate").contains("attitude_score"));
        HireDP.employEvaluate("21", "1", "好", 5f, 0f, 3f, context);
        assertTrue(sent("user/employEvaluate").endsWith("&quality_score=0.0&attitude_score=3.0"));
        assertEquals("1000", HireDP.employRights("21", 2, "未交付", context));
        assertTrue(sent("user/employRights").contains("未交付"));
        service.reply("user/employRights", "{\"code\":\"1001\",\"message\":\"已维权\"}");
        assertEquals("已维权", HireDP.employRights("21", 2, "未交付", context));
    }
}
