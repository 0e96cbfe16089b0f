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

    public static String collectStatus(String Did, Context mContext) {
        return ShopDetailApi.getCollectStatus(Did, mContext);
    }

    /**
     * shopTaskType is a string forwarded as given after pageNo.
     */
    public static Map getShopEval(String shopId, int pageNo, String shopTaskType, Context mContext) {
        return ShopDetailApi.getShopComments(shopId, pageNo, shopTaskType, mContext);
    }

    public static Map getuserDetail(String shopId, Context mContext) {
        return ShopDetailApi.getUserDetail(shopId, mContext);
    }

    /**
     * Returns ShopDetailApi's int result unchanged. The add and delete calls share this shape.
     */
    public static int addShopFocus(String userId, Context mContext) {
        return ShopDetailApi.collectShop(userId, mContext);
    }

    public static int delShopFocus(String userId, Context mContext) {
        return ShopDetailApi.cancelCollectShop(userId, mContext);
    }

    public static Map getShopDetails(String shopId, Context mContext) {
        return ShopDetailApi.getShopDetail(shopId, mContext);
    }

    /**
     * The two parse methods take an already fetched string and no Context.
     */
    public static ArrayList getShopCate(String mAddUser) {
        return ShopDetailApi.parseShopCategories(mAddUser);
    }

    public static ArrayList getShopEvalList(String evaluationList) {
        return ShopDetailApi.parseCommentList(evaluationList);
    }

    /**
     * cpe_id is forwarded as given after taskId.
     */
    public static ArrayList taskCommentList(String taskId, String cpe_id, Context mContext) {
        return ShopDetailApi.getTaskComments(taskId, cpe_id, mContext);
    }


}
