package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.GoodsOrderApi;

import java.util.Map;

/*
 * 商品
 */
public class WorkDP {
    /**
     * 购买商品
     */
    public static Map buyGoods(String goodId, Context context) {
        // Each method passes its arguments to GoodsOrderApi as given and returns its result
        // without validation.
        return GoodsOrderApi.buyGoods(goodId, context);
    }

    /**
     * 显示购买商品详情
     */
    public static Map buyGoodsDetail(String order_id, Context context) {
        return GoodsOrderApi.getBuyGoodsDetail(order_id, context);
    }

    /**
     * 支付商品
     */
    public static Map cashPayGoods(String order_id, int type, String password, Context context) {
        // The payment type and password go straight to payByCash; nothing here checks that the
        // password is non-empty.
        return GoodsOrderApi.payByCash(order_id, type, password, context);
    }


    /**
     * 第三方支付
     */
    public static String ThirdCashGoodsPay(String order_id, String payType, Context context) {
        // The pay type is passed on as given, and the result is a single string, unlike the map
        // that cash payment returns.
        return GoodsOrderApi.payThirdParty(order_id, payType, context);
    }

    /**
     * 显示出售商品详情
     */
    public static Map saleGoodsDetail(String orderId, Context context) {
        return GoodsOrderApi.getSaleGoodsDetail(orderId, context);
    }

    /**
     * 提交商品维权
     */
    public static String rightGoods(String order_id, int type, String rights_reason, Context context) {
        return GoodsOrderApi.submitRightsClaim(order_id, type, rights_reason, context);
    }

    /**
     * 确认收到商品
     */
    public static String confirmGoods(String order_id, Context context) {
        return GoodsOrderApi.confirmReceipt(order_id, context);
    }

    /**
     * 评价商品
     */
    public static String[] commentGoods(String order_id, String type, String desc, float score_speed, float score_quality, float score_attitude, Context context) {
        // The three scores are passed as floats without rounding. type and desc are passed as
        // given.
        return GoodsOrderApi.commentGoods(order_id, type, desc, score_speed, score_quality, score_attitude, context);
    }

    /**
     * 获取评论
     */
    public static Map getComment(String orderId, Context context) {
        return GoodsOrderApi.getGoodsComment(orderId, context);
    }

}
