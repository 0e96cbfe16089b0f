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
    public static Map getWorkDetails(String type, String id, Context context) {
        // All three lookups take the same type and id pair and pass it unchanged to ShopGoodsApi.
        return ShopGoodsApi.getGoodDetail(type, id, context);
    }

    /*
     * 获取详情内容
     */
    public static Map getWorkContent(String type, String id, Context context) {
        return ShopGoodsApi.getGoodContent(type, id, context);
    }

    /*
     * 获取评论
     */
    public static ArrayList getWorkEvsluate(String type, String id, String sort, int page, Context context) {
        // sort and page go through untouched; the paging base is whatever ShopGoodsApi uses.
        return ShopGoodsApi.getGoodComments(type, id, sort, page, context);
    }
}
