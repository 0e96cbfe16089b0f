package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.TaskApi;

import java.util.ArrayList;
import java.util.Map;

public class TaskDP {
    /**
     * 技能服务列表
     */
    public static ArrayList getTaskService(Context mContext) {
        return TaskApi.getTaskServiceList(mContext);
    }

    /**
     * 支付方式范围
     */

    public static ArrayList getPaySection(String paramString) {
        // Methods that take only paramString parse a string the caller already holds and take no
        // Context.
        return TaskApi.parseServiceItems(paramString);
    }

    public static Map getTaskBill(String paramString) {
        return TaskApi.parseTaskPayInfo(paramString);
    }

    /**
     * Fifteen strings go to TaskApi.postNewTask in this order. All are Strings, so a swapped pair
     * compiles silently. Dates, budget and flags such as is_open are passed unparsed.
     */
    public static String[] creationTask(String taskId, String taskName, String taskStartDate
            , String taskEndDate, String taskRange, String taskClass, String taskDesc
            , String taskRequire, String taskBudget, String phone, String is_open, String more
            , String taskAttachJson, String price_type, String worker_type, Context contxt) {

        return TaskApi.postNewTask(taskId, taskName, taskStartDate, taskEndDate, taskRange, taskClass
                , taskDesc, taskRequire, taskBudget, phone, is_open, more, taskAttachJson, price_type, worker_type, contxt);
    }

    public static Map paySection(String taskId, Context mContext) {
        return TaskApi.getPaySection(taskId, mContext);
    }

    /**
     * Returns a single String. postPayType below adds travelType and returns a String array.
     */
    public static String postCash(String taskId, String pay_way,
                                  String price_type, String cashTicketId
            , Context mContext) {
        return TaskApi.postCash(taskId, pay_way, price_type, cashTicketId, mContext);
    }

    public static String[] postPayType(String taskId, int travelType, String
            pay_way, String price_type, String cashTicketId
            , Context mContext) {
        return TaskApi.postPayType(taskId, travelType, pay_way, price_type, cashTicketId, mContext);
    }

    /**
     * getGoodTask and getWitkeyTask take the same arguments but call different TaskApi lists.
     */
    public static ArrayList getGoodTask(int page, int tag, String companyId, Context mContext) {
        return TaskApi.getMyTaskList(page, tag, companyId, mContext);
    }

    /**
     * 我要应标的任务列表（任务中心）
     */
    public static ArrayList getWitkeyTask(int page, int tag, String companyId, Context mContext) {
        return TaskApi.getMyAcceptList(page, tag, companyId, mContext);
    }

    public static ArrayList getIndexTask(Context mContext) {
        return TaskApi.getHotTaskList(mContext);
    }

    /**
     * getTask and getTask222 take the same arguments. The first returns a list, and the second
     * returns a Map from TaskApi.getTaskPage.
     */
    public static ArrayList getTask(String request_num, int page, int tag, String companyId, String loginType, Context mContext) {
        return TaskApi.getTaskList(request_num, page, tag, companyId, loginType, mContext);
    }
    public static Map getTask222(String request_num, int page, int tag, String companyId, String loginType, Context mContext) {
        return TaskApi.getTaskPage(request_num, page, tag, companyId, loginType, mContext);
    }
    public static ArrayList getTask333(String paramString){
        return TaskApi.parseTaskList(paramString);
    }
/**
 * Returns the Map from TaskApi.getEditTask for the given task.
 */
public static Map editTask(String taskId,Context mContext){
    return TaskApi.getEditTask(taskId, mContext);
}
    public static ArrayList getTaskDraft(int page, Context mContext) {
        return TaskApi.getNoPubTaskList(page, mContext);
    }
    public static ArrayList getAttachment(String paramString){
        return TaskApi.parseAttachmentList(paramString);
    }
    public static Map getTaskDetails(String taskId,Context mContext){
        return TaskApi.getTaskDetail(taskId, mContext);
    }
    public static ArrayList getWorkInfo(String paramString){
        return TaskApi.parseDeliveryList(paramString);
    }

    public static ArrayList getMyFocus(int page, Context mContext) {
        return TaskApi.getMyFocusList(page, mContext);
    }

    /**
     * Both focus calls return TaskApi's int unchanged.
     */
    public static int addTaskFocus(String taskId, Context mContext) {
        return TaskApi.addFocus(taskId, mContext);

    }
    public static int delTaskFocus(String taskId, Context mContext) {
        return TaskApi.deleteFocus(taskId, mContext);

    }

    /**
     * type is an int forwarded as given, and cpeId follows it.
     */
    public static String[] bountyByBalance(String taskId,int type,String cpeId,Context mContext){
        return TaskApi.payBountyByBalance(taskId,type,cpeId,mContext);
    }
    public static ArrayList rightList(String taskId,Context mContext){
        return TaskApi.getRightList(taskId, mContext);
    }
    public static String bountyBidTask(String taskId,Context mContext){
        return TaskApi.getBountyBidTask(taskId, mContext);
    }
    /**
     * resDays stays a string and is not parsed here.
     */
    public static String[] dealPayType(String taskId,String resDays,Context mContext){
        return TaskApi.dealPayType(taskId, resDays, mContext);
    }
    public static ArrayList deliveryList (String id,Context mContext){
        return TaskApi.getDeliveryList(id, mContext);
    }
    public static ArrayList commentList(String taskId, Context mContext){
        return TaskApi.getCommentList(taskId, mContext);
    }

}
