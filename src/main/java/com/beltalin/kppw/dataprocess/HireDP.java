package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.EmployApi;

import java.util.Map;

public class HireDP {


    /**
     * 创建雇佣
     */
    public static Map createEmploy(String workId,
                                   String title,
                                   String content,
                                   String price,
                                   String startDate,
                                   String endDate,
                                   String uid,
                                   String message,
                                   Context mContext) {
        // Eight strings go to EmployApi.createEmploy in this exact order. Since all are Strings,
        // swapping two still compiles.
        return EmployApi.createEmploy(workId, title, content,
                price, startDate, endDate, uid, message, mContext);
    }

    /**
     * 上传文件
     */
    public static String fileUpload(String files,
                                    Context mContext) {
        return EmployApi.uploadEmployFile(files, mContext);
    }

   

    /**
     * 接收雇佣
     */
    public static String acceptEmployWork(String employId,
                                          Context mContext) {
        // Returns EmployApi's String result unchanged, and the caller interprets it.
        return EmployApi.acceptEmploy(employId, mContext);
    }

    /**
     * 第三方支付
     */
    public static String ThirdCashEmployPay(String employId,
                                            String callBackUrl,
                                            String payCode,
                                            Context mContext) {
        // callBackUrl and payCode are forwarded as given. EmployApi's String comes back unchanged.
        return EmployApi.getThirdCashPayParams(employId, callBackUrl, payCode, mContext);
    }

    /**
     * 余额支付
     */
    public static String dealEmploy(String employId,
                                    String desc,
                                    Context mContext) {
        return EmployApi.dealEmploy(employId, desc, mContext);
    }

    /**
     * 获取评价详情
     */
    public static Map employCommentDetail(String employId, Context mContext) {
        return EmployApi.getEmployCommentDetail(employId, mContext);
    }

    /**
     * 雇佣详情
     */
    public static Map employDetail(String employId, Context mContext) {
        return EmployApi.getEmployDetail(employId, mContext);
    }

    /**
     * 雇佣用户信息详情
     */
    public static Map employUserDetail(String employId, Context mContext) {
        return EmployApi.getEmployUserDetail(employId, mContext);
    }

    /**
     * 雇佣服务详情
     */
    public static Map employServiceDetail(String employId, Context mContext) {
        return EmployApi.getEmployServiceDetail(employId, mContext);
    }

    /**
     * 雇佣作品详情
     */
    public static Map employWorkDetail(String employId, Context mContext) {
        return EmployApi.getEmployWorkDetail(employId, mContext);
    }

    /**
     * 评价雇佣
     */
    public static String[] employEvaluate(String employId, String content, String tags,
                                          float quality,float efficiency,float service,Context mContext) {
        // The three scores are forwarded as floats with no range check here.
        return EmployApi.evaluateEmploy(employId, content, tags, quality ,efficiency,service,mContext);
    }

    /**
     * Returns void, so nothing from EmployApi.createWorkEmploy reaches the caller.
     */
    public static void workEmployCreate(String workId, String content, String message, Context mContext) {

       EmployApi.createWorkEmploy(workId, content, message, mContext);

    }

    /**
     * type is an int code forwarded unchanged. amount stays a string and is not parsed here.
     */
    public static Map cashPayEmploy(String employId, String amount, int type, String payCode, Context mContext){
        return EmployApi.cashPayEmploy(employId, amount, type, payCode, mContext);
    }

    /**
     * 雇佣权益
     */
    public static String employRights(String employId, int rightType, String reson, Context mContext) {
        // rightType is forwarded as an int, and reson is passed as given.
        return EmployApi.updateEmployRights(employId, rightType, reson, mContext);
    }
}
