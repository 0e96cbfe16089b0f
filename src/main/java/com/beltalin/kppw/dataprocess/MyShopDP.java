/*
 * Forwards the current user's shop operations to ShopApi: reading the shop and its skills, posting
 * shop and enterprise info, uploading a background and changing status. Each method returns
 * ShopApi's result as given and keeps no state.
 */
package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.ShopApi;

import java.util.ArrayList;
import java.util.Map;

/**
 * 商家信息数据
 */

public class MyShopDP {
    /**
     * Returns nothing, so any result of ShopApi.changeShopStatus is not passed back.
     */
    public static void changeShopStatus(Context mContext) {
        ShopApi.changeShopStatus(mContext);
    }

    /**
     * 商家主页
     */
    public static Map getShopDetail(Context mContext) {
        // This calls ShopApi.getMyShop while getShopInfo below calls ShopApi.getShop, so the two
        // are not interchangeable.
        return ShopApi.getMyShop(mContext);
    }

    public static Map getShopInfo(Context mContext) {
        return ShopApi.getShop(mContext);
    }

    /**
     * 提交个人信息
     */

    public static String[] postShopInfo(String shopId, String shopName, String shopDesc, String shopPic, String tags,
                                        String province, String city, Context mContext) {
        // Seven strings are forwarded in this order. All are Strings, so keep the order matched to
        // ShopApi.postShopInfo.
        return ShopApi.postShopInfo(shopId, shopName, shopDesc, shopPic, tags, province, city, mContext);
    }

    public static ArrayList getShopSkill(Context mContext) {
        return ShopApi.getShopSkills(mContext);
    }

    /**
     * 提交企业信息
     */
    public static String[] postPriseAuth(String companyName, String cateId, String employeeNum, String businessLicense
            , String beginAt, String province, String city, String address
            , String fileId, String website, Context mContext) {
        // Ten strings are passed in this order; all are Strings, so keep it matched to
        // ShopApi.postEnterpriseAuth.
        return ShopApi.postEnterpriseAuth(companyName, cateId, employeeNum, businessLicense, beginAt, province,
                city, address, fileId, website, mContext);
    }

    public static String saveShopBg(String files, Context mContext) {
        return ShopApi.uploadShopBg(files, mContext);
    }
}
