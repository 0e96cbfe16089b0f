package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.GoodsListApi;

import java.util.ArrayList;

public class OrderDP {
    /**
     * The sale and buy lists take identical arguments and differ only in the GoodsListApi call.
     */
    public static ArrayList getSaleOrder(String opt, String opt_value, String opt_key, int page, Context mContext) {
        return GoodsListApi.listSaleGoods(opt, opt_value, opt_key, page, mContext);

    }

    public static ArrayList getGoodOrder(String opt, String opt_value, String opt_key, int page, Context mContext) {
        return GoodsListApi.listBuyGoods(opt, opt_value, opt_key, page, mContext);
    }
}
