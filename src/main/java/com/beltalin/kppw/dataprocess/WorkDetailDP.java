package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.ShopGoodsApi;

import java.util.ArrayList;
import java.util.Map;

/*
 * 作品详情数据处理
 */
public class WorkDetailDP {

    /*
     * 获取详情
     */
    public static Map getWorkDetails(String id, String type, Context context) {
        // All three lookups take the same id and type pair and pass it unchanged to ShopGoodsApi.
        Map map = ShopGoodsApi.getGoodDetail(id, type, context);
        return map;
    }

    /*
     * 获取详情内容
     */
    public static Map getWorkContent(String id, String type, Context context) {
        Map map = ShopGoodsApi.getGoodContent(id, type, context);
        return map;
    }

    /*
     * 获取评论
     */
    public static ArrayList getWorkEvsluate(String id, String type, String commentType, int page, Context context) {
        // commentType and page go through untouched; the paging base is whatever ShopGoodsApi
        // uses.
        ArrayList list = ShopGoodsApi.getGoodComments(id, type, commentType, page, context);
        return list;
    }
}
