/*
 * Walks a delivery through ManuscriptDP as a logged-in user. It reads a work and uploads a file
 * whose id then goes with the delivery. It chooses and confirms a bid, accepts or disputes a
 * delivery, and scores it. The last test starts the app and changes the user type through
 * TestData, showing that getEvaluate returns different fields for each stored user type.
 */
package com.beltalin.kppw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltalin.kppw.dataprocess.ManuscriptDP;
import com.beltalin.kppw.dataprocess.TestData;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 26 to 29: work and delivery. */
public class WorkTest extends BackendTest {

    @Before
    public void loginFirst() {
        login();
    }

    @Test
    public void deliveringAWorkSendsItAndReadsTheDelivery() throws Exception {
        Map work = ManuscriptDP.getWorkDetails("3", context);
        assertEquals("98%", work.get("applauseRate"));
        assertTrue(sent("work/detail").contains("id=3"));
        // fileUpload returns the file id from the reply, and createDelivery then sends that id as
        // file_id.
        assertEquals("55", ManuscriptDP.fileUpload(image("work.png"), context));
        assertTrue(sent("fileUpload").contains("img work.png"));
        assertArrayEquals(new String[]{"1000", "交付成功"}, ManuscriptDP.createDelivery("交付说明", "1", "55", "2", context));
        // The last argument of createDelivery goes as sort, after the token.
        assertTrue(sent("work/createDelivery").endsWith("\ndesc=交付说明&task_id=1&file_id=55&token=tok1&sort=2"));
        assertEquals("雇主", ManuscriptDP.guestDelivery("1", context).get("gname"));
        assertEquals("协议内容", ManuscriptDP.agreementDetail("task_delivery", context));
        assertTrue(sent("agreementDetail").contains("code_name=task_delivery"));
    }

    @Test
    public void uploadFailureShowsTheMessage() throws Exception {
        service.reply("fileUpload", "{\"code\":\"1001\",\"message\":\"文件过大\"}");
        // A failing upload gives null and shows the reply's message as a toast.
        assertEquals(null, ManuscriptDP.fileUpload(image("big.png"), context));
        assertEquals("文件过大", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingAndAgreeingSendTheirRequests() {
        assertArrayEquals(new String[]{"1000", "投标成功"}, ManuscriptDP.createWinBid("说明", "1", "55", "300", context));
        // createWinBid sends its price last, after the token.
        assertTrue(sent("work/createWinBid").endsWith("\ndesc=说明&task_id=1&file_id=55&token=tok1&price=300"));
        assertArrayEquals(new String[]{"1000", "中标成功"}, ManuscriptDP.putWinBid("4", context));
        assertTrue(sent("work/winBid").contains("id=4"));
        // agreeDelivery returns a map rather than a code array, and sends both the task id and the
        // work id.
        assertEquals("威客", ManuscriptDP.agreeDelivery("1", "4", context).get("wname"));
        assertTrue(sent("agreeDelivery").contains("task_id=1") && sent("agreeDelivery").contains("id=4"));
        assertArrayEquals(new String[]{"1000", "已验收"}, ManuscriptDP.deliveryAgree("4", "1", context));
        assertTrue(sent("work/deliveryAgree").contains("status=1"));
    }

    @Test
    public void disputingADeliverySendsTheDispute() {
        assertArrayEquals(new String[]{"1000", "维权成功"}, ManuscriptDP.deliveryRight("4", 2, "不符合要求", "1", context));
        // The int type goes out as a number, and the file id comes last.
        assertTrue(sent("work/deliveryRight").endsWith("\nwork_id=4&token=tok1&type=2&desc=不符合要求&file_id=1"));
    }

    @Test
    public void evaluatingAWorkSendsTheScoresAndTags() throws Exception {
        // The float scores go out as 5.0, 4.0 and 3.0 after the token.
        assertArrayEquals(new String[]{"1000", "评价成功"}, ManuscriptDP.putEvaluate("1", "好", 5f, 4f, 3f, "1,2", "4", context));
        assertTrue(sent("work/evaluate").endsWith("\ntask_id=1&comment=好&type=1,2&work_id=4&token=tok1"
                + "&speed_score=5.0&quality_score=4.0&attitude_score=3.0"));
        // A score of 0 leaves its field out of the form.
        ManuscriptDP.putEvaluate("1", "好", 5f, 4f, 0f, "1", "4", context);
        assertFalse(sent("work/evaluate").contains("attitude_score"));

        // startApp() creates the UserType row that setUserType changes below.
        startApp();
        Map evaluation = ManuscriptDP.getEvaluate("4", context);
        assertEquals("来自雇主的评价", evaluation.get("comment_by"));
        // With the user type set at start, the map has comment_by but no quality_score. After
        // setUserType(context, 1), quality_score is filled in.
        assertFalse(evaluation.containsKey("quality_score"));
        TestData.setUserType(context, 1);
        assertEquals("4", ManuscriptDP.getEvaluate("4", context).get("quality_score"));
    }
}
