package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.WorkApi;

import java.util.Map;

/**
 * 服务，交稿
 */

public class ManuscriptDP {
    /**
     * 获取订单详情
     */
    public static Map getWorkDetails(String workId, Context mContext) {
        return WorkApi.getWorkDetail(workId, mContext);
    }

    /**
     * 交付作品
     */
    public static String[] createDelivery(String workId, String title,
                                          String content, String files, Context mContext) {
        return WorkApi.createDelivery(workId, title, content, files, mContext);
    }

    /**
     * 拒绝通过确认
     */
    public static Map agreeDelivery(String cause, String deliveryId, Context mContext) {
        // cause comes before deliveryId, the reverse of most methods here. Both are strings, so a
        // swap compiles.
        return WorkApi.agreeDelivery(cause, deliveryId, mContext);
    }

    /**
     * 交稿信息
     */

    public static Map guestDelivery(String workId, Context mContext) {
        return WorkApi.getGuestDelivery(workId, mContext);
    }

    public static String agreementDetail(String deliveryId, Context mContext) {
        return WorkApi.getAgreementDetail(deliveryId, mContext);
    }

    /**
     * 创建中标
     */
    public static String[] createWinBid(String workId, String deliveryId
            , String content, String confirmType, Context mContext) {
        // confirmType is a string forwarded unchanged. The argument order must match
        // WorkApi.createWinBid.
        return WorkApi.createWinBid(workId, deliveryId, content, confirmType, mContext);
    }

    /**
     * 接受协议
     */
    public static String[] deliveryAgree(String deliveryId, String confirmType, Context mContext) {
        return WorkApi.sendDeliveryAgree(deliveryId, confirmType, mContext);
    }

    /**
     * 维权申请
     */
    public static String[] deliveryRight(String deliveryId, int type,
                                         String content, String contract, Context mContext) {
        // type is an int. content and contract are both strings, so their order must match
        // WorkApi.submitDeliveryRight.
        return WorkApi.submitDeliveryRight(deliveryId, type, content, contract, mContext);
    }

    /**
     * 交稿文件上传
     */
    public static String fileUpload(String files, Context mContext) {
        // Returns the String from WorkApi.uploadFile unchanged.
        return WorkApi.uploadFile(files, mContext);
    }

    public static String[] putWinBid(String workId, Context mContext) {
        return WorkApi.winBid(workId, mContext);
    }

    public static Map getEvaluate(String workId, Context mContext) {
        return WorkApi.getEvaluate(workId, mContext);
    }

    public static String[] putEvaluate(String worId, String content, float quliy, float time, float charge, String
            tags, String deliveryId, Context mContext) {
        // The three scores go as floats, unchecked, before tags and deliveryId. This order must
        // match WorkApi.evaluateWork.
        return WorkApi.evaluateWork(worId, content, quliy, time, charge, tags, deliveryId, mContext);
    }
}
