/*
 * Forwards each employment step to one EmployApi method and returns its result as given: creating
 * and accepting an employ, file upload, payment, delivery, evaluation and rights. The class holds
 * no state and checks no argument, so any validation or ordering of steps rests with the caller
 * and EmployApi.
 */
package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.EmployApi;

import java.util.Map;

public class HireDP {


    /**
     * 创建雇佣
     */
    public static Map createEmploy(String title,
                                   String desc,
                                   String phone,
                                   String deliveryDeadline,
                                   String bounty,
                                   String employeeUid,
                                   String fileId,
                                   String serviceId,
                                   Context mContext) {
        // Eight strings go in this order; since all are Strings, a swapped pair still compiles, so
        // keep it matched to EmployApi.createEmploy.
        return EmployApi.createEmploy(title, desc, phone,
                deliveryDeadline, bounty, employeeUid, fileId, serviceId, mContext);
    }

    /**
     * 上传文件
     */
    public static String fileUpload(String files,
                                    Context mContext) {
        // files is a single String handed to uploadEmployFile, and that call's String comes back
        // unchanged.
        return EmployApi.uploadEmployFile(files, mContext);
    }

   

    /**
     * 接收雇佣
     */
    public static String acceptEmployWork(String employId,
                                          Context mContext) {
        return EmployApi.acceptEmploy(employId, mContext);
    }

    /**
     * 第三方支付
     */
    public static String ThirdCashEmployPay(String orderId,
                                            String employId,
                                            String payType,
                                            Context mContext) {
        // employId and payType are forwarded as given. EmployApi's String comes back unchanged.
        return EmployApi.getThirdCashPayParams(orderId, employId, payType, mContext);
    }

    /**
     * 余额支付
     */
    public static String dealEmploy(String employId,
                                    String type,
                                    Context mContext) {
        // type is a String here, whereas cashPayEmploy below takes its payType as an int.
        return EmployApi.dealEmploy(employId, type, mContext);
    }

    /**
     * 获取评价详情
     */
    public static Map employCommentDetail(String employId, Context mContext) {
        // This and the four detail getters below take only employId and return EmployApi's Map as
        // given; they differ only in which EmployApi method they call.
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
    public static String[] employEvaluate(String employId, String type, String comment,
                                          float speedScore,float qualityScore,float attitudeScore,Context mContext) {
        // The three scores are floats passed unchecked, after comment and before Context, in the
        // order EmployApi.evaluateEmploy takes them.
        return EmployApi.evaluateEmploy(employId, type, comment, speedScore ,qualityScore,attitudeScore,mContext);
    }

    public static void workEmployCreate(String employId, String desc, String fileId, Context mContext) {

       // Nothing is returned, so any result of createWorkEmploy is not passed back to the caller.
       EmployApi.createWorkEmploy(employId, desc, fileId, mContext);

    }

    /**
     * payType is an int code forwarded unchanged.
     */
    public static Map cashPayEmploy(String orderId, String employId, int payType, String password, Context mContext){
        // orderId and employId are both Strings, so swapping them compiles; password goes last,
        // after the int payType.
        return EmployApi.cashPayEmploy(orderId, employId, payType, password, mContext);
    }

    /**
     * 雇佣权益
     */
    public static String employRights(String employId, int type, String desc, Context mContext) {
        // type is forwarded as an int, and desc is passed as given.
        return EmployApi.updateEmployRights(employId, type, desc, mContext);
    }
}
