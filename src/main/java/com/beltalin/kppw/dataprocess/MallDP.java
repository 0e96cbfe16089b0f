package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.ShopApi;

import java.util.ArrayList;
import java.util.Map;

public class MallDP {
    /**
     * Returns a Map from ShopApi.getShopSummary, unlike the list-returning methods below.
     */
    public static Map getMallShop222(String name, String cateId, int isNew, int goodOrder, int page, Context mContext) {
        return ShopApi.getShopSummary(name, cateId, isNew, goodOrder, page, mContext);
    }

    public static ArrayList getMallData(String json, Context mContext) {
        return ShopApi.parseShops(json);
    }

    public static ArrayList getMallShop(String name, String cateId, String desc, int page, Context mContext) {
        // name, cateId and desc are passed on as strings and are not checked here.
        return ShopApi.getShopList(name, cateId, desc, page, mContext);
    }

    public static ArrayList getMallWork(int type, String name, String cateId, String desc, int page, Context mContext) {
        return ShopApi.getCommodityList(type, name, cateId, desc, page, mContext);
    }

    /**
     * Context comes first here, before type, unlike the other methods in this class.
     */
    public static ArrayList hotShop(Context mContext, int type) {
        return ShopApi.getHotShops(mContext, type);
    }

    public static ArrayList getShopColl(int page, Context mContext) {
        return ShopApi.getMyCollects(page, mContext);
    }

}
