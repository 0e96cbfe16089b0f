/*
 * Covers the goods and service jobs of GoodDP, WorkDetailDP, WorkDP and OrderDP against the
 * ServiceStandIn replies, plus the sort option lists of TestData. Listing and detail jobs run
 * without login; buying, paying and after-sale jobs call login() first so the stored token is
 * sent. Results come back as maps, strings or arrays, and several jobs hand back the reply's
 * message instead of the success value when the code is not 1000.
 */
package com.beltalin.kppw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltalin.kppw.dataprocess.GoodDP;
import com.beltalin.kppw.dataprocess.OrderDP;
import com.beltalin.kppw.dataprocess.TestData;
import com.beltalin.kppw.dataprocess.WorkDP;
import com.beltalin.kppw.dataprocess.WorkDetailDP;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;

/** Jobs 35 to 39: goods and services. */
public class GoodsTest extends BackendTest {

    /**
     * Only one filter is sent: a nonzero type wins over category and name, a nonzero category wins
     * over name, and name goes out only when both are 0 and it has text. The page is sent each
     * time.
     */
    @Test
    public void serviceListSendsOneFilter() {
        Map service = (Map) GoodDP.getGoodList(1, 3, 2, "logo", context).get(0);
        assertEquals("张三", service.get("recommend_name"));
        String request = sent("user/serviceList");
        assertTrue(request.contains("type=3") && request.contains("page=1"));
        assertFalse(request.contains("category=") || request.contains("name="));
        GoodDP.getGoodList(1, 0, 2, "logo", context);
        assertTrue(sent("user/serviceList").contains("category=2"));
        assertFalse(sent("user/serviceList").contains("name="));
        GoodDP.getGoodList(1, 0, 0, "logo", context);
        assertTrue(sent("user/serviceList").contains("name=logo"));
        GoodDP.getGoodList(1, 0, 0, "", context);
        assertFalse(sent("user/serviceList").contains("name="));
        assertEquals("综合排序", ((Map) TestData.serviceMode().get(0)).get("value"));
        assertEquals("好评数最多", ((Map) TestData.GoodMode().get(3)).get("value"));
    }

    /**
     * Tags become a JSONArray of names, but an empty list stays the plain string [], so callers
     * see two types under tags.
     */
    @Test
    public void hotServicesReduceTagsToNames() {
        List<Map> services = GoodDP.getIndexGood(context);
        JSONArray tags = (JSONArray) services.get(0).get("tags");
        assertEquals("[\"设计\",\"插画\"]", tags.toString());
        assertEquals("[]", services.get(1).get("tags"));
    }

    /**
     * Detail and content both send type and id in the query. Evaluation maps carry the formatted
     * price in desc, and goodComment sends the sort passed in.
     */
    @Test
    public void goodsDetailContentAndEvaluationsAreRead() {
        assertEquals("商品介绍", WorkDetailDP.getWorkDetails("1", "5", context).get("desc"));
        assertTrue(sent("shop/goodDetail").contains("id=5") && sent("shop/goodDetail").contains("type=1"));
        assertEquals("标志设计", WorkDetailDP.getWorkContent("1", "5", context).get("title"));
        Map comment = (Map) WorkDetailDP.getWorkEvsluate("1", "5", "0", 1, context).get(0);
        assertEquals("￥ 300/件", comment.get("desc"));
        assertEquals("2026-06-06", comment.get("created_at"));
        assertTrue(sent("shop/goodComment").contains("sorts=0"));
    }

    /**
     * buyGoods returns the order id on success and the reply message under message on failure.
     * ThirdCashGoodsPay returns the parameter string for the named channel; cashPayGoods posts pay
     * type and password before the token.
     */
    @Test
    public void buyingGoodsOrdersAndPays() {
        login();
        Map bought = WorkDP.buyGoods("5", context);
        assertEquals("41", bought.get("order_id"));
        assertTrue(sent("user/buyGoods").contains("goods_id=5"));
        service.reply("user/buyGoods", "{\"code\":\"1001\",\"message\":\"库存不足\",\"data\":[]}");
        assertEquals("库存不足", WorkDP.buyGoods("5", context).get("message"));
        assertEquals("￥ 300/件", WorkDP.buyGoodsDetail("41", context).get("cash"));
        assertEquals("支付成功", WorkDP.cashPayGoods("41", 0, "pp", context).get("msg"));
        assertTrue(sent("user/cashPayGoods").endsWith("\norder_id=41&pay_type=0&password=pp&token=tok1"));
        assertEquals("alipay-param", WorkDP.ThirdCashGoodsPay("41", "alipay", context));
        assertEquals("wechat-param", WorkDP.ThirdCashGoodsPay("41", "wechat", context));
        assertTrue(sent("user/ThirdCashGoodsPay").contains("pay_type=wechat"));
    }

    /**
     * confirmGoods and rightGoods return 1000 on success and the reply message otherwise.
     * commentGoods sends the float scores in Java's default form, 5f as 5.0.
     */
    @Test
    public void afterASaleGoodsAreConfirmedDisputedAndCommented() {
        login();
        assertEquals("1000", WorkDP.confirmGoods("41", context));
        service.reply("user/confirmGoods", "{\"code\":\"1001\",\"message\":\"已确认\"}");
        assertEquals("已确认", WorkDP.confirmGoods("41", context));
        assertEquals("1000", WorkDP.rightGoods("41", 1, "货不对板", context));
        assertTrue(sent("user/rightGoods").contains("货不对板"));
        assertArrayEquals(new String[]{"1000", "评价成功"}, WorkDP.commentGoods("41", "1", "好", 5f, 4f, 3f, context));
        assertTrue(sent("user/commentGoods").endsWith("\ntoken=tok1&order_id=41&type=1&desc=好"
                + "&speed_score=5.0&quality_score=4.0&attitude_score=3.0"));
        assertEquals("很好", WorkDP.getComment("41", context).get("comment_desc"));
        assertEquals("42", WorkDP.saleGoodsDetail("42", context).get("id"));
    }

    /**
     * Types 1 and 2 of getGoodOrder read different keys: different units and sale counts, and only
     * type 2 keeps employee_uid. getSaleOrder type 2 puts a single space as unit.
     */
    @Test
    public void goodsOrdersReadTheKeysOfTheirType() {
        login();
        Map goods = (Map) OrderDP.getGoodOrder("1", "0", "0", 1, context).get(0);
        assertEquals("元/件", goods.get("unit"));
        assertEquals("9", goods.get("sales_num"));
        assertFalse(goods.containsKey("employee_uid"));
        Map hire = (Map) OrderDP.getGoodOrder("2", "0", "0", 1, context).get(0);
        assertEquals("元", hire.get("unit"));
        assertEquals("3", hire.get("sales_num"));
        assertTrue(hire.containsKey("employee_uid"));
        assertTrue(sent("user/myBuyGoods").contains("type=2"));
        assertEquals("售出", ((Map) OrderDP.getSaleOrder("1", "0", "0", 1, context).get(0)).get("title"));
        assertEquals(" ", ((Map) OrderDP.getSaleOrder("2", "0", "0", 1, context).get(0)).get("unit"));
    }
}
