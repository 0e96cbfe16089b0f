/*
 * Drives the shop calls of MallDP, ShopDetailDP and MyShopDP against the backend that BackendTest
 * provides, and checks both the maps they return and the requests they send. Results come from the
 * default replies. sent(path) gives the last request recorded for a path. service.reply(path,
 * body) swaps in a reply, so it must run before the call that should see it, and it affects only
 * later calls. Calls that need a user run after login(). Checks that a token is absent make their
 * call before login().
 */
package com.beltalin.kppw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beltalin.kppw.dataprocess.MallDP;
import com.beltalin.kppw.dataprocess.MyShopDP;
import com.beltalin.kppw.dataprocess.ShopDetailDP;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 40 to 42: shops. */
public class ShopTest extends BackendTest {

    @Test
    public void shopsAreBrowsed() {
        // getMallShop adds a percent key that the shop reply does not carry: the recommended shop
        // below has no percent field, yet it comes back with 100% from one good comment of one.
        Map shop = (Map) MallDP.getMallShop("小", "2", "1", 1, context).get(0);
        assertEquals("90%", shop.get("percent"));
        // The search name and the category id travel as fields of the shopList request, so both
        // must appear in the last request recorded for that path.
        assertTrue(sent("shopList").contains("name=小") && sent("shopList").contains("cate_id=2"));
        Map work = (Map) MallDP.getMallWork(1, "logo", "2", "1", 1, context).get(0);
        assertEquals("元件", work.get("unit"));
        // hotShop's integer picks the kind of list. With 1 the first entry carries a percent, as
        // shops do. With 2 it carries a unit, as works do.
        assertEquals("80%", ((Map) MallDP.hotShop(context, 1).get(0)).get("percent"));
        assertEquals("件", ((Map) MallDP.hotShop(context, 2).get(0)).get("unit"));
        // The reply now has an empty data array and one recommended shop, which is the case where
        // recommendations stand in for results.
        service.reply("shopList", "{\"code\":\"1000\",\"data\":[],\"recommend\":[{\"id\":\"1\",\"uid\":\"1\",\"shop_pic\":\"p\","
                + "\"shop_name\":\"推荐店\",\"total_comment\":\"1\",\"good_comment\":\"1\",\"cate_name\":\"c\",\"city_name\":\"c\","
                + "\"isEnterprise\":\"0\",\"bank\":\"0\",\"alipay\":\"0\",\"email\":\"0\",\"realname\":\"0\"}]}");
        // getMallShop222 returns a summary map, not a list. With empty data, datasize is "0" and
        // the data key holds the recommended list as JSON text, which getMallData then parses into
        // shop maps with the derived percent.
        Map summary = MallDP.getMallShop222("", "", 0, 1, 1, context);
        assertEquals("0", summary.get("datasize"));
        Map recommended = (Map) MallDP.getMallData((String) summary.get("data"), context).get(0);
        assertEquals("推荐店", recommended.get("shop_name"));
        assertEquals("100%", recommended.get("percent"));
        // Favourite shops need a user, so login() must come before getShopColl.
        login();
        assertEquals("收藏店", ((Map) MallDP.getShopColl(1, context).get(0)).get("shop_name"));
    }

    @Test
    public void aShopsPageIsRead() {
        // ShopDetailDP takes the shop id as a string and sends it as shop_id.
        assertEquals("小店", ShopDetailDP.getShopDetails("3", context).get("shop_name"));
        assertTrue(sent("shop/shopDetail").contains("shop_id=3"));
        assertEquals("服务一", ((Map) ShopDetailDP.getShopService("3", 1, context).get(0)).get("title"));
        assertEquals("作品一", ((Map) ShopDetailDP.getShopWork("3", 1, context).get(0)).get("title"));
        assertEquals("案例一", ((Map) ShopDetailDP.getShopCase("3", 1, context).get(0)).get("title"));
        // getShopEval returns the counts at the top level and keeps the comment list as JSON text
        // under data, which getShopEvalList parses without a request.
        Map evaluation = ShopDetailDP.getShopEval("3", 1, "0", context);
        assertEquals("1", evaluation.get("all_comment"));
        assertEquals("carol", ((Map) ShopDetailDP.getShopEvalList((String) evaluation.get("data")).get(0)).get("name"));
        assertEquals("bob", ShopDetailDP.getuserDetail("8", context).get("name"));
        assertTrue(sent("shop/userDetail").contains("uid=8"));
        // getShopCate parses a JSON array of plain strings locally and wraps each string in a map
        // under cate, in order, so index 1 holds the second string.
        List<Map> cates = ShopDetailDP.getShopCate("[\"设计\",\"插画\"]");
        assertEquals("插画", cates.get(1).get("cate"));
        assertEquals("好评", ((Map) ShopDetailDP.taskCommentList("8", "1", context).get(0)).get("comment_desc"));
        // collectStatus runs before any login, so its request carries no token, yet it still
        // returns the status string from the reply.
        assertEquals("1", ShopDetailDP.collectStatus("3", context));
        assertFalse(sent("shop/collectStatus").contains("token"));
    }

    @Test
    public void followingAShopGivesTheReplyCode() {
        login();
        // addShopFocus returns the reply's code as an int, so success shows as 1000 rather than as
        // a boolean.
        assertEquals(1000, ShopDetailDP.addShopFocus("3", context));
        // The form body is the text after the last newline of the recorded request, with shop_id
        // placed before token.
        assertTrue(sent("shop/collect").endsWith("\nshop_id=3&token=tok1"));
        // A reply with another code is handed back unchanged as 1003, so callers must compare the
        // result against 1000 themselves.
        service.reply("shop/cancelCollect", "{\"code\":\"1003\",\"message\":\"未收藏\"}");
        assertEquals(1003, ShopDetailDP.delShopFocus("3", context));
        assertTrue(sent("shop/cancelCollect").endsWith("\nshop_id=3&token=tok1"));
    }

    @Test
    public void myShopIsReadAndSaved() throws Exception {
        // getShopSkill works without a user and then sends no token.
        assertEquals(1, MyShopDP.getShopSkill(context).size());
        assertFalse(sent("user/getShopSkill").contains("token"));
        login();
        assertEquals("我的店", MyShopDP.getShopDetail(context).get("shop_name"));
        Map info = MyShopDP.getShopInfo(context);
        assertEquals("我的店", info.get("shop_name"));
        assertEquals("0", info.get("is_company_auth"));
        // postShopInfo returns the reply's code and message as a two-element array, and uploads
        // its image argument, a file path from image(), as a multipart part.
        assertArrayEquals(new String[]{"1000", "保存成功"},
                MyShopDP.postShopInfo("3", "新店名", "简介", image("pic.png"), "1,2", "1", "11", context));
        String multipart = sent("user/postShopInfo");
        // The picture made by image() shows in the multipart text as img pic.png, and city goes as
        // a part of its own.
        assertTrue(multipart.contains("新店名") && multipart.contains("img pic.png") && multipart.contains("name=\"city\""));
        // changeShopStatus returns nothing and reports its outcome only through a toast, so the
        // test reads the latest toast.
        MyShopDP.changeShopStatus(context);
        assertEquals("店铺已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals("标志", ((Map) MyShopDP.getShopSkill(context).get(0)).get("value"));
        // Only the last argument is empty, and the request then has no website field at all
        // instead of a blank one.
        assertArrayEquals(new String[]{"1000", "提交成功"}, MyShopDP.postPriseAuth("公司", "2", "10", "lic", "2020-01-01",
                "1", "11", "地址", "55", "", context));
        assertFalse(sent("user/enterpriseAuth").contains("website"));
        assertTrue(sent("user/enterpriseAuth").contains("公司"));
    }

    @Test
    public void shopBackgroundIsSentAsShopBg() throws Exception {
        login();
        // saveShopBg returns null and reports through a toast. On a failing reply the toast shows
        // that reply's own message, as the 1001 case below proves.
        assertNull(MyShopDP.saveShopBg(image("bg.png"), context));
        assertTrue(sent("user/saveShopBg").contains("name=\"shop_bg\"; filename=\"bg.png\""));
        assertEquals("背景已保存", ShadowToast.getTextOfLatestToast());
        service.reply("user/saveShopBg", "{\"code\":\"1001\",\"message\":\"图片过大\"}");
        MyShopDP.saveShopBg(image("bg.png"), context);
        assertEquals("图片过大", ShadowToast.getTextOfLatestToast());
    }
}
