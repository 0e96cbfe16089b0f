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
    public static String[] createDelivery(String desc, String taskId,
                                          String fileId, String sort, Context mContext) {
        return WorkApi.createDelivery(desc, taskId, fileId, sort, mContext);
    }

    /**
     * 拒绝通过确认
     */
    public static Map agreeDelivery(String taskId, String deliveryId, Context mContext) {
        // taskId comes before deliveryId, the reverse of most methods here. Both are strings, so a
        // swap compiles.
        return WorkApi.agreeDelivery(taskId, deliveryId, mContext);
    }

    /**
     * 交稿信息
     */

    public static Map guestDelivery(String taskId, Context mContext) {
        return WorkApi.getGuestDelivery(taskId, mContext);
    }

    public static String agreementDetail(String codeName, Context mContext) {
        return WorkApi.getAgreementDetail(codeName, mContext);
    }

    /**
     * 创建中标
     */
    public static String[] createWinBid(String desc, String taskId
            , String fileId, String price, Context mContext) {
        // price is a string forwarded unchanged. The argument order must match
        // WorkApi.createWinBid.
        return WorkApi.createWinBid(desc, taskId, fileId, price, mContext);
    }

    /**
     * 接受协议
     */
    public static String[] deliveryAgree(String workId, String status, Context mContext) {
        return WorkApi.sendDeliveryAgree(workId, status, mContext);
    }

    /**
     * 维权申请
     */
    public static String[] deliveryRight(String workId, int type,
                                         String desc, String fileId, Context mContext) {
        // type is an int. desc and fileId are both strings, so their order must match
        // WorkApi.submitDeliveryRight.
        return WorkApi.submitDeliveryRight(workId, type, desc, fileId, mContext);
    }

    /**
     * 交稿文件上传
     */
    public static String fileUpload(String files, Context mContext) {
        // Returns the String from WorkApi.uploadFile unchanged.
        return WorkApi.uploadFile(files, mContext);
    }

    public static String[] putWinBid(String bidId, Context mContext) {
        return WorkApi.winBid(bidId, mContext);
    }

    public static Map getEvaluate(String workId, Context mContext) {
        return WorkApi.getEvaluate(workId, mContext);
    }

    public static String[] putEvaluate(String taskId, String comment, float speedScore, float qualityScore, float attitudeScore, String
            type, String workId, Context mContext) {
        // The three scores go as floats, unchecked, before type and workId. This order must
        // match WorkApi.evaluateWork.
        return WorkApi.evaluateWork(taskId, comment, speedScore, qualityScore, attitudeScore, type, workId, mContext);
    }
}
