package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.ShopApi3;

import java.util.ArrayList;
import java.util.Map;

public class ShopDetailDP {
    /**
     * pageNo passes to ShopApi3 unchanged, with no check here.
     */
    public static ArrayList getShopService(String shopId, int pageNo, Context mContext) {
        return ShopApi3.getShopServices(shopId, pageNo, mContext);
    }

    public static ArrayList getShopWork(String shopId, int pageNo, Context mContext) {
        return ShopApi3.getShopWorks(shopId, pageNo, mContext);
    }

    public static ArrayList getShopCase(String shopId, int pageNo, Context mContext) {
        return ShopApi3.getShopSuccessCases(shopId, pageNo, mContext);
    }

    public static String collectStatus(String Did, Context mContext) {
        return ShopApi3.getCollectStatus(Did, mContext);
    }

    /**
     * shopTaskType is a string forwarded as given after pageNo.
     */
    public static Map getShopEval(String shopId, int pageNo, String shopTaskType, Context mContext) {
        return ShopApi3.getShopComments(shopId, pageNo, shopTaskType, mContext);
    }

    public static Map getuserDetail(String shopId, Context mContext) {
        return ShopApi3.getUserDetail(shopId, mContext);
    }

    /**
     * Returns ShopApi3's int result unchanged. The add and delete calls share this shape.
     */
    public static int addShopFocus(String userId, Context mContext) {
        return ShopApi3.collectShop(userId, mContext);
    }

    public static int delShopFocus(String userId, Context mContext) {
        return ShopApi3.cancelCollectShop(userId, mContext);
    }

    public static Map getShopDetails(String shopId, Context mContext) {
        return ShopApi3.getShopDetail(shopId, mContext);
    }

    /**
     * The two parse methods take an already fetched string and no Context.
     */
    public static ArrayList getShopCate(String mAddUser) {
        return ShopApi3.parseShopCategories(mAddUser);
    }

    public static ArrayList getShopEvalList(String evaluationList) {
        return ShopApi3.parseCommentList(evaluationList);
    }

    /**
     * cpe_id is forwarded as given after taskId.
     */
    public static ArrayList taskCommentList(String taskId, String cpe_id, Context mContext) {
        return ShopApi3.getTaskComments(taskId, cpe_id, mContext);
    }


}
