/*
 * Covers TaskDP, ClassifyDP and the fixed lists of TestData: listing, detail, publishing, paying,
 * following and bidding on tasks. The readers post-process replies, trimming created_at to its
 * date and filling cate_name when none is given. Several return raw JSON text under a key for a
 * second parser such as getTask333, getAttachment or getWorkInfo. Each test checks the mapped
 * result and the recorded request. Where needed, service.reply switches a path to an empty,
 * failing or non-JSON reply just before the call that must see it.
 */
package com.beltalin.kppw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beltalin.kppw.dataprocess.ClassifyDP;
import com.beltalin.kppw.dataprocess.TaskDP;
import com.beltalin.kppw.dataprocess.TestData;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Jobs 19 to 25: tasks. */
public class TaskTest extends BackendTest {

    @Test
    public void tasksAreListedWithDateAndCategory() {
        // The arguments go out as cate_id, type, page, taskName and desc, in that order: "3", 1,
        // 2, "logo" and "1" here.
        List<Map> tasks = TaskDP.getTask("3", 1, 2, "logo", "1", context);
        assertEquals(3, tasks.size());
        // created_at loses its time part and keeps only the date.
        assertEquals("2026-01-02", tasks.get(0).get("created_at"));
        assertEquals("设计", tasks.get(0).get("cate_name"));
        // Entries with no category name in the reply get the placeholder 暂无 rather than null.
        assertEquals("暂无", tasks.get(1).get("cate_name"));
        assertEquals("暂无", tasks.get(2).get("cate_name"));
        String request = sent("tasks");
        assertTrue(request.contains("cate_id=3") && request.contains("type=1") && request.contains("page=2")
                && request.contains("taskName=logo") && request.contains("desc=1"));
        assertEquals("2026-02-02", ((Map) ClassifyDP.taskByCate("4", 2, context).get(0)).get("created_at"));
        assertTrue(sent("task/taskByCate").contains("cate_id=4") && sent("task/taskByCate").contains("page=2"));
        List<Map> hot = TaskDP.getIndexTask(context);
        assertEquals("未托管", hot.get(0).get("bounty_status_desc"));
        assertEquals("已托管", hot.get(1).get("bounty_status_desc"));
        // TestData lists are built locally with no request. taskDesc keys are strings that run one
        // ahead of the index, so index 3 holds "4".
        assertEquals("悬赏", ((Map) TestData.taskMode().get(1)).get("value"));
        assertEquals("4", ((Map) TestData.taskDesc().get(3)).get("key"));
    }

    @Test
    public void taskPageGivesRecommendationsWhenEmpty() {
        // getTask222 returns a page summary and keeps the tasks as JSON text under data for
        // getTask333.
        Map page = TaskDP.getTask222("3", 1, 1, "", "1", context);
        // datasize reads "1" while three tasks parse from data, and "0" once data is empty, so it
        // is not an entry count.
        assertEquals("1", page.get("datasize"));
        assertEquals(3, TaskDP.getTask333((String) page.get("data")).size());
        // Here data is an object holding an empty data array and one recommended task, one level
        // deeper than in the shop reply.
        service.reply("tasks", "{\"code\":\"1000\",\"data\":{\"data\":[],\"recommend\":[{\"id\":\"9\",\"title\":\"t\","
                + "\"view_count\":\"1\",\"delivery_count\":\"1\",\"created_at\":\"2026-05-05 00:00:00\",\"bounty\":\"1\","
                + "\"bounty_status\":\"1\",\"bounty_status_desc\":\"d\",\"name\":\"n\",\"uid\":\"1\",\"task_type\":\"1\",\"task_service\":\"s\"}]}}");
        page = TaskDP.getTask222("3", 1, 1, "", "1", context);
        assertEquals("0", page.get("datasize"));
        // With no results the recommended tasks sit under recommend, and getTask333 trims their
        // created_at the same way.
        Map recommended = (Map) TaskDP.getTask333((String) page.get("recommend")).get(0);
        assertEquals("9", recommended.get("id"));
        assertEquals("2026-05-05", recommended.get("created_at"));
    }

    @Test
    public void taskDetailSendsTheTokenOnlyWhenLoggedInAndItsListsParse() {
        // Before login the detail request carries no token, and the same call after login adds
        // token=tok1.
        Map detail = TaskDP.getTaskDetails("1", context);
        assertEquals("做个标志", detail.get("title"));
        assertFalse(sent("myTask/detail").contains("token"));
        // attachment and work_list come back as JSON text, and separate methods parse them without
        // requests.
        Map attachment = (Map) TaskDP.getAttachment((String) detail.get("attachment")).get(0);
        assertEquals("a.doc", attachment.get("name"));
        List<Map> works = TaskDP.getWorkInfo((String) detail.get("work_list"));
        // The first work's price comes back as an empty string, not null, while the second keeps
        // its value.
        assertEquals("", works.get(0).get("price"));
        assertEquals("30", works.get(1).get("price"));
        login();
        TaskDP.getTaskDetails("1", context);
        assertTrue(sent("myTask/detail").contains("token=tok1"));
        // deliveryList, rightList and commentList each read one list for the task id, and only the
        // first entry is checked.
        assertEquals("交付", ((Map) TaskDP.deliveryList("1", context).get(0)).get("desc"));
        assertEquals("维权人", ((Map) TaskDP.rightList("1", context).get(0)).get("nickname"));
        assertEquals("很好", ((Map) TaskDP.commentList("1", context).get(0)).get("comment"));
        assertTrue(sent("task/commentList").contains("id=1"));
    }

    @Test
    public void publishingATaskSendsItsFormAndReturnsTheNewTask() {
        login();
        assertEquals("urgent", ((Map) TaskDP.getTaskService(context).get(0)).get("identify"));
        // getPaySection parses a JSON array of pay stages locally and keeps each stage's name.
        assertEquals("首付", ((Map) TaskDP.getPaySection("[{\"name\":\"首付\",\"sort\":\"1\",\"percent\":\"30\",\"price\":\"30\",\"desc\":\"d\"}]").get(0)).get("name"));
        // creationTask returns the code, the message and the new task id. An empty first argument
        // leaves task_id out of the form, and the text null in the file id position leaves file_id
        // out.
        assertArrayEquals(new String[]{"1000", "ok", "88"}, TaskDP.creationTask("", "标志", "desc", "2", "100", "1", "1", "11",
                "2026-02-01", "1", "null", "2026-01-01", "138", "1", "5", context));
        String form = sent("myTask/createTask");
        // The form's field order is fixed: token comes after delivery_deadline, and status,
        // begin_at, phone, type_id and service_id follow it. endsWith compares the whole body.
        assertTrue(form.endsWith("\ntitle=标志&desc=desc&cate_id=2&bounty=100&worker_num=1&province=1&city=11"
                + "&delivery_deadline=2026-02-01&token=tok1&status=1&begin_at=2026-01-01&phone=138&type_id=1&service_id=5"));
        // A task id of "8" puts task_id first, and file id "3" goes in as file_id.
        TaskDP.creationTask("8", "标志", "desc", "2", "100", "1", "1", "11", "2026-02-01", "1", "3", "2026-01-01", "138", "1", "5", context);
        assertTrue(sent("myTask/createTask").contains("\ntask_id=8&title="));
        assertTrue(sent("myTask/createTask").contains("&file_id=3&"));
        service.reply("myTask/createTask", "{\"code\":\"1001\",\"message\":\"标题为空\",\"data\":\"x\"}");
        // On the failing code the third element is null even though the reply has data, so the new
        // id is not read from a failure.
        assertArrayEquals(new String[]{"1001", "标题为空", null}, TaskDP.creationTask("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", context));
        assertEquals("草稿", TaskDP.editTask("1", context).get("title"));
        assertEquals("2026-02-02", ((Map) TaskDP.getTaskDraft(1, context).get(0)).get("delivery_deadline"));
    }

    @Test
    public void payingForATaskReadsThePaymentParameters() {
        login();
        // getTaskBill parses the JSON it is given, without a request. title comes from task_info,
        // which reads 标志, not from the top-level title t. balance comes from the top level.
        Map bill = TaskDP.getTaskBill("{\"task_id\":\"1\",\"title\":\"t\",\"balance\":\"5\",\"money\":\"100\",\"create_order\":\"1\","
                + "\"task_info\":{\"id\":\"1\",\"title\":\"标志\",\"desc\":\"d\",\"type_id\":\"1\",\"cate_id\":\"2\",\"phone\":\"1\","
                + "\"region_limit\":\"0\",\"status\":\"1\",\"bounty\":\"100\",\"bounty_status\":\"0\",\"created_at\":\"c\",\"begin_at\":\"b\",\"end_at\":\"e\"}}");
        assertEquals("标志", bill.get("title"));
        assertEquals("5", bill.get("balance"));
        // postCash returns the payment parameter string from the reply and also sends the title as
        // note.
        assertEquals("alipay-param", TaskDP.postCash("标志", "100", "alipay", "1", context));
        assertTrue(sent("user/postCash").endsWith("\ntitle=标志&cash=100&pay_type=alipay&token=tok1&note=标志&task_id=1"));
        // An empty task id leaves task_id out of the form.
        assertEquals("wechat-param", TaskDP.postCash("标志", "100", "wechat", "", context));
        assertFalse(sent("user/postCash").contains("task_id"));
        service.reply("user/postCash", "{\"code\":\"1001\",\"message\":\"失败\"}");
        // A failing reply gives null instead of a string, so callers must check for null.
        assertNull(TaskDP.postCash("标志", "100", "alipay", "1", context));
        // bountyByBalance sends the task id, the int pay type and the password, then the token.
        assertArrayEquals(new String[]{"1000", "支付成功"}, TaskDP.bountyByBalance("1", 0, "pp", context));
        assertTrue(sent("pay/bountyByBalance").endsWith("\ntask_id=1&pay_type=0&password=pp&token=tok1"));
        assertEquals("100", TaskDP.paySection("1", context).get("task_bounty"));
        // pay_type 4 sends the stage split as pay_type_append, while pay_type 2 leaves that field
        // out.
        assertArrayEquals(new String[]{"1000", "提交成功"}, TaskDP.postPayType("1", 4, "d", "30,70", "0", context));
        assertTrue(sent("myTask/postPayType").endsWith("\ntoken=tok1&task_id=1&pay_type=4&desc=d&pay_type_append=30,70&submit_again=0"));
        TaskDP.postPayType("1", 2, "d", "30,70", "0", context);
        assertFalse(sent("myTask/postPayType").contains("pay_type_append"));
        assertArrayEquals(new String[]{"1000", "已同意"}, TaskDP.dealPayType("1", "1", context));
        assertTrue(sent("myTask/dealPayType").contains("task_id=1"));
    }

    @Test
    public void myTasksAreListed() {
        login();
        assertEquals("2026-01-05", ((Map) TaskDP.getGoodTask(1, 2, "1", context).get(0)).get("created_at"));
        assertTrue(sent("myTask/index").contains("status=1") && sent("myTask/index").contains("page=2"));
        // getWitkeyTask returns accepted tasks with the same cate_name and created_at handling.
        Map accepted = (Map) TaskDP.getWitkeyTask(1, 1, "1", context).get(0);
        assertEquals("logo", accepted.get("cate_name"));
        assertEquals("2026-01-06", accepted.get("created_at"));
    }

    @Test
    public void followingATaskGivesTheReplyCode() {
        login();
        // Focus calls return the reply code as an int.
        assertEquals(1000, TaskDP.addTaskFocus("1", context));
        assertTrue(sent("user/addFocus").contains("task_id=1"));
        assertEquals(1000, TaskDP.delTaskFocus("1", context));
        // Removing a focus sends the task id under the name id, not task_id.
        assertTrue(sent("user/deleteFocus").endsWith("\nid=1&token=tok1"));
        assertEquals("设计", ((Map) TaskDP.getMyFocus(1, context).get(0)).get("cate_name"));
        // A reply that is not JSON gives 0, so 0 means no code could be read.
        service.reply("user/addFocus", "not json");
        assertEquals(0, TaskDP.addTaskFocus("1", context));
    }

    @Test
    public void takingATaskGivesTheReplyData() {
        login();
        // bountyBidTask returns a text from the reply rather than a code.
        assertEquals("投稿成功", TaskDP.bountyBidTask("1", context));
        assertTrue(sent("myTask/bountyBidTask").contains("id=1"));
    }
}
