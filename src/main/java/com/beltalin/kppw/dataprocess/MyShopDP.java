package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.ShopApi;

import java.util.ArrayList;
import java.util.Map;

/**
 * 商家信息数据
 */

public class MyShopDP {
    public static void changeShopStatus(Context mContext) {
        // Returns void, so no result reaches the caller.
        ShopApi.changeShopStatus(mContext);
    }

    /**
     * 商家主页
     */
    public static Map getShopDetail(Context mContext) {
        return ShopApi.getMyShop(mContext);
    }

    public static Map getShopInfo(Context mContext) {
        return ShopApi.getShop(mContext);
    }

    /**
     * 提交个人信息
     */

    public static String[] postShopInfo(String shopName, String address, String shopAddress, String tags, String filepath,
                                        String aera, String lat_lon, Context mContext) {
        // Seven strings are forwarded in this order. The two address strings and aera are not
        // adjacent, so keep the order matched to ShopApi.postShopInfo.
        return ShopApi.postShopInfo(shopName, address, shopAddress, tags, filepath, aera, lat_lon, mContext);
    }

    public static ArrayList getShopSkill(Context mContext) {
        return ShopApi.getShopSkills(mContext);
    }

    /**
     * 提交企业信息
     */
    public static String[] postPriseAuth(String shopName, String licenseEffDate, String legal, String idcard
            , String bankName, String bankCard, String businessLicense, String licenseNum
            , String idcardFront, String idcardBack, Context mContext) {
        // Ten strings are forwarded in order. All are Strings, so a swapped pair compiles without
        // warning.
        return ShopApi.postEnterpriseAuth(shopName, licenseEffDate, legal, idcard, bankName, bankCard,
                businessLicense, licenseNum, idcardFront, idcardBack, mContext);
    }

    public static String saveShopBg(String files, Context mContext) {
        return ShopApi.uploadShopBg(files, mContext);
    }
}
