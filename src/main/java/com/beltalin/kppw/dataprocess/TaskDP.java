/*
 * Forwards task operations to one TaskApi method each and returns the result unchanged: listing
 * and creating tasks, payment, following, details, deliveries and comments. Methods taking only a
 * json string parse text the caller already holds and make no request; all others pass a Context
 * on to TaskApi. The class keeps no state, so its calls need no set order.
 */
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

    public static ArrayList getPaySection(String json) {
        // Methods that take only json parse a string the caller already holds and take no
        // Context.
        return TaskApi.parseServiceItems(json);
    }

    /**
     * Parses pay info from the given json into a Map, with no request, like getPaySection above.
     */
    public static Map getTaskBill(String json) {
        return TaskApi.parseTaskPayInfo(json);
    }

    /**
     * Fifteen strings go to TaskApi.postNewTask in this order. All are Strings, so a swapped pair
     * compiles silently. Dates, bounty and status are passed unparsed.
     */
    public static String[] creationTask(String taskId, String title, String desc
            , String cateId, String bounty, String workerNum, String province
            , String city, String deliveryDeadline, String status, String fileId, String beginAt
            , String phone, String typeId, String serviceId, Context mContext) {

        return TaskApi.postNewTask(taskId, title, desc, cateId, bounty, workerNum
                , province, city, deliveryDeadline, status, fileId, beginAt, phone, typeId, serviceId, mContext);
    }

    /**
     * Fetches the pay section by taskId, whereas getPaySection above only parses json it is given.
     */
    public static Map paySection(String taskId, Context mContext) {
        return TaskApi.getPaySection(taskId, mContext);
    }

    /**
     * Returns a single String. postPayType below returns a String array.
     */
    public static String postCash(String title, String bounty,
                                  String payment, String taskId
            , Context mContext) {
        return TaskApi.postCash(title, bounty, payment, taskId, mContext);
    }

    /**
     * payType is an int, while desc, payTypeAppend and submitAgain are Strings passed on unchanged
     * in this order.
     */
    public static String[] postPayType(String taskId, int payType, String
            desc, String payTypeAppend, String submitAgain
            , Context mContext) {
        return TaskApi.postPayType(taskId, payType, desc, payTypeAppend, submitAgain, mContext);
    }

    /**
     * getGoodTask and getWitkeyTask take status, page and type in the same order but call
     * getMyTaskList and getMyAcceptList respectively.
     */
    public static ArrayList getGoodTask(int status, int page, String type, Context mContext) {
        return TaskApi.getMyTaskList(status, page, type, mContext);
    }

    /**
     * 我要应标的任务列表（任务中心）
     */
    public static ArrayList getWitkeyTask(int status, int page, String type, Context mContext) {
        return TaskApi.getMyAcceptList(status, page, type, mContext);
    }

    public static ArrayList getIndexTask(Context mContext) {
        return TaskApi.getHotTaskList(mContext);
    }

    /**
     * key and desc are both Strings after the int page, so keep them in this order to match
     * TaskApi.getTaskList.
     */
    public static ArrayList getTask(String cateId, int type, int page, String key, String desc, Context mContext) {
        return TaskApi.getTaskList(cateId, type, page, key, desc, mContext);
    }
    /**
     * Takes the same arguments as getTask, but returns the Map from TaskApi.getTaskPage instead of
     * a list.
     */
    public static Map getTask222(String cateId, int type, int page, String key, String desc, Context mContext) {
        return TaskApi.getTaskPage(cateId, type, page, key, desc, mContext);
    }
    /**
     * Parses a task list from json through parseTaskList without any request.
     */
    public static ArrayList getTask333(String json){
        return TaskApi.parseTaskList(json);
    }
public static Map editTask(String taskId,Context mContext){
    return TaskApi.getEditTask(taskId, mContext);
}
    /**
     * Returns the list from TaskApi.getNoPubTaskList for the given page.
     */
    public static ArrayList getTaskDraft(int page, Context mContext) {
        return TaskApi.getNoPubTaskList(page, mContext);
    }
    public static ArrayList getAttachment(String json){
        return TaskApi.parseAttachmentList(json);
    }
    public static Map getTaskDetails(String taskId,Context mContext){
        return TaskApi.getTaskDetail(taskId, mContext);
    }
    public static ArrayList getWorkInfo(String json){
        return TaskApi.parseDeliveryList(json);
    }

    public static ArrayList getMyFocus(int page, Context mContext) {
        return TaskApi.getMyFocusList(page, mContext);
    }

    /**
     * addTaskFocus and delTaskFocus return TaskApi's int unchanged, the same shape as
     * ShopDetailDP's shop focus calls.
     */
    public static int addTaskFocus(String taskId, Context mContext) {
        return TaskApi.addFocus(taskId, mContext);

    }
    public static int delTaskFocus(String taskId, Context mContext) {
        return TaskApi.deleteFocus(taskId, mContext);

    }

    /**
     * payType is an int forwarded as given, and password follows it.
     */
    public static String[] bountyByBalance(String taskId,int payType,String password,Context mContext){
        return TaskApi.payBountyByBalance(taskId,payType,password,mContext);
    }
    public static ArrayList rightList(String taskId,Context mContext){
        return TaskApi.getRightList(taskId, mContext);
    }
    /**
     * Returns a single String from getBountyBidTask, not an array like bountyByBalance above.
     */
    public static String bountyBidTask(String taskId,Context mContext){
        return TaskApi.getBountyBidTask(taskId, mContext);
    }
    /**
     * type stays a string and is not parsed here.
     */
    public static String[] dealPayType(String taskId,String type,Context mContext){
        return TaskApi.dealPayType(taskId, type, mContext);
    }
    /**
     * id is forwarded unchanged to getDeliveryList.
     */
    public static ArrayList deliveryList (String id,Context mContext){
        return TaskApi.getDeliveryList(id, mContext);
    }
    public static ArrayList commentList(String taskId, Context mContext){
        return TaskApi.getCommentList(taskId, mContext);
    }

}
