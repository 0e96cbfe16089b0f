package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.ShopApi;

import java.util.ArrayList;
import java.util.Map;

public class MallDP {
    /**
     * Returns a Map from ShopApi.getShopSummary, unlike the list-returning methods below.
     */
    public static Map getMallShop222(String address, String keyword, int page, int pageSize, int orderBy, Context mContext) {
        return ShopApi.getShopSummary(address, keyword, page, pageSize, orderBy, mContext);
    }

    public static ArrayList getMallData(String mStore, Context mContext) {
        return ShopApi.parseShops(mStore);
    }

    public static ArrayList getMallShop(String lat, String lon, String cateId, int page, Context mContext) {
        // lat and lon are passed on as strings and are not parsed here.
        return ShopApi.getShopList(lat, lon, cateId, page, mContext);
    }

    public static ArrayList getMallWork(int storeId, String keyword, String orderby, String price, int page, Context mContext) {
        return ShopApi.getCommodityList(storeId, keyword, orderby, price, page, mContext);
    }

    /**
     * Context comes first here, before page, unlike the other methods in this class.
     */
    public static ArrayList hotShop(Context mContext, int page) {
        return ShopApi.getHotShops(mContext, page);
    }

    public static ArrayList getShopColl(int page, Context mContext) {
        return ShopApi.getMyCollects(page, mContext);
    }

}
