/*
 * Reads one shop's services, works, cases, comments and details from ShopDetailApi by shop id and
 * page, and collects or uncollects a shop. Two methods take a JSON string the caller already holds
 * and only parse it, needing no Context. Nothing is kept between calls.
 */
package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.ShopDetailApi;

import java.util.ArrayList;
import java.util.Map;

public class ShopDetailDP {
    /**
     * pageNo passes to ShopDetailApi unchanged, with no check here.
     */
    public static ArrayList getShopService(String shopId, int pageNo, Context mContext) {
        return ShopDetailApi.getShopServices(shopId, pageNo, mContext);
    }

    public static ArrayList getShopWork(String shopId, int pageNo, Context mContext) {
        return ShopDetailApi.getShopWorks(shopId, pageNo, mContext);
    }

    public static ArrayList getShopCase(String shopId, int pageNo, Context mContext) {
        return ShopDetailApi.getShopSuccessCases(shopId, pageNo, mContext);
    }

    /**
     * Returns the collect status as ShopDetailApi's String, while the add and delete calls below
     * return ints.
     */
    public static String collectStatus(String shopId, Context mContext) {
        return ShopDetailApi.getCollectStatus(shopId, mContext);
    }

    /**
     * Unlike the page methods above this returns a Map, and it adds shopTaskType after pageNo.
     */
    public static Map getShopEval(String shopId, int pageNo, String shopTaskType, Context mContext) {
        return ShopDetailApi.getShopComments(shopId, pageNo, shopTaskType, mContext);
    }

    /**
     * Takes a user uid rather than a shopId and returns ShopDetailApi.getUserDetail's Map.
     */
    public static Map getuserDetail(String uid, Context mContext) {
        return ShopDetailApi.getUserDetail(uid, mContext);
    }

    /**
     * Returns ShopDetailApi's int result unchanged. The add and delete calls share this shape.
     */
    public static int addShopFocus(String shopId, Context mContext) {
        return ShopDetailApi.collectShop(shopId, mContext);
    }

    public static int delShopFocus(String shopId, Context mContext) {
        return ShopDetailApi.cancelCollectShop(shopId, mContext);
    }

    public static Map getShopDetails(String shopId, Context mContext) {
        return ShopDetailApi.getShopDetail(shopId, mContext);
    }

    public static ArrayList getShopCate(String json) {
        return ShopDetailApi.parseShopCategories(json);
    }

    /**
     * evaluationList is raw text parsed by parseCommentList; no request is made.
     */
    public static ArrayList getShopEvalList(String evaluationList) {
        return ShopDetailApi.parseCommentList(evaluationList);
    }

    /**
     * type is forwarded as given after uid.
     */
    public static ArrayList taskCommentList(String uid, String type, Context mContext) {
        return ShopDetailApi.getTaskComments(uid, type, mContext);
    }


}
