/*
 * Pages through orders by forwarding type, goods status, service status and page, in that order,
 * to GoodsListApi.listSaleGoods or listBuyGoods and returning the list unchanged.
 */
package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.GoodsListApi;

import java.util.ArrayList;

public class OrderDP {
    public static ArrayList getSaleOrder(String type, String goodsStatus, String serviceStatus, int page, Context mContext) {
        return GoodsListApi.listSaleGoods(type, goodsStatus, serviceStatus, page, mContext);

    }

    public static ArrayList getGoodOrder(String type, String goodsStatus, String serviceStatus, int page, Context mContext) {
        return GoodsListApi.listBuyGoods(type, goodsStatus, serviceStatus, page, mContext);
    }
}
