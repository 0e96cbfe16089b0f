/*
 * Static helpers that call the task backend and turn its JSON replies into plain maps and lists of
 * strings for the screens. Most networked methods follow the same path. They get the base address
 * from ConfigInc and the login token from the first UserBean stored in the local FinalDb. They
 * send the request through the HttpClientHelper singleton, either as a GET with a parameter map or
 * as a POST form, then read the reply's code and copy the fields they need. Every method catches
 * its own parse and network exceptions and returns whatever it has built so far. The parse*
 * methods need no request: they take JSON text that a caller already holds, such as fields kept as
 * text by getTaskDetail or getTaskPage.
 */
package com.beltalin.kppw.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;
import com.beltalin.kppw.utils.StrFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskApi {

    private static Intent intent;
    /**
     * Shared by all networked methods, and each of them reassigns it from ConfigInc.getCreateDB
     * just before reading users. It therefore holds whatever handle the latest call obtained, and
     * nothing here reads it without setting it first.
     */
    private static FinalDb db;

    /**
     * 获取任务服务项列表
     * @return
     */

    public static ArrayList getTaskServiceList(Context context){
        ArrayList list = new ArrayList();
        String service_url_tmp = ConfigInc.getServiceAdress(context);
        final String service_url = service_url_tmp+"myTask/gettaskService?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        Map<String, Object> map = new HashMap<String, Object>();
        // Reads the first stored user with no size check, so an empty user table throws
        // IndexOutOfBoundsException here. That happens outside the try, so the exception reaches
        // the caller. The "" + prefix turns a null token into the four-letter text "null" instead
        // of a null parameter.
        map.put("token",""+users.get(0).getToken());
        try {
            strjson = http.getWithParams(service_url, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            String return_code = json_tmp.getString("code");
            Log.e("strjson",strjson);
            // Only code "1000" leads to parsing. Any other code returns the empty list without
            // telling the user.
            if(return_code.equals("1000")){
                JSONArray json_array = json_tmp.getJSONArray("data");
                Map item;
                JSONObject p = null;
                for(int i=0;i<json_array.length();i++){
                    item = new HashMap();
                    // optJSONObject gives null for an element that is not an object. The
                    // NullPointerException on the next line is caught below, so the list keeps
                    // only the items before that element.
                    p = json_array.optJSONObject(i);
                    // getString throws JSONException when a key is absent, which ends the loop at
                    // that element. Earlier items stay in the list, and the current one is lost
                    // because add has not run yet.
                    item.put("id", p.getString("id"));
                    item.put("title", p.getString("title"));
                    item.put("price", p.getString("price"));
                    item.put("identify", p.getString("identify"));
                    list.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    //获取附件列表
    public static ArrayList parseAttachmentList(String items){
        ArrayList list=new ArrayList();
        try {
            JSONArray json_array = new JSONArray(items);
            for (int i = 0; i < json_array.length(); i++) {
                Map recode = new HashMap();
                JSONObject p = json_array.optJSONObject(i);
                recode.put("id", p.getString("id"));
                recode.put("url", p.getString("url"));
                recode.put("name", p.getString("name"));
                recode.put("type", p.getString("type"));
                recode.put("status", p.getString("status"));
                list.add(recode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 通过id获取任务详情以及按钮
     *
     * @param id
     * @return
     */
    public static Map getTaskDetail(String id,Context context) {
        Map maplist = new HashMap();

        String service_url_tmp = ConfigInc.getServiceAdress(context);
        final String service_url = service_url_tmp+"myTask/detail?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id",id);
        // Unlike getTaskServiceList, an empty user table is tolerated here: the request is simply
        // sent without a token.
        if(users.size()>0){
            map.put("token",""+users.get(0).getToken());
        }
        try {
            strjson = http.getWithParams(service_url, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            maplist.put("code", json_tmp.getString("code"));
            maplist.put("message", json_tmp.getString("message"));
            if(json_tmp.getString("code").equals("1000")){
                // data is read as text and parsed again. getString on an object value returns its
                // serialized form, so this works whether the server nests an object or sends that
                // object as a string.
                JSONObject data=new JSONObject(json_tmp.getString("data"));
                // Every key below is required. The first missing key throws, and the keys already
                // put stay in the map while the rest are absent, so a caller reading a later key
                // can get null.
                maplist.put("id", data.getString("id"));
                maplist.put("title", data.getString("title"));
                maplist.put("desc", data.getString("desc"));
                maplist.put("phone", data.getString("phone"));
                maplist.put("status", data.getString("status"));
                maplist.put("bounty", data.getString("bounty"));
                maplist.put("bounty_status", data.getString("bounty_status"));
                maplist.put("created_at", data.getString("created_at"));
                maplist.put("begin_at", data.getString("begin_at"));
                maplist.put("view_count", data.getString("view_count"));
                maplist.put("delivery_count", data.getString("delivery_count"));
                maplist.put("uid", data.getString("uid"));
                maplist.put("worker_num", data.getString("worker_num"));
                maplist.put("top_status", data.getString("top_status"));
                maplist.put("engine_status", data.getString("engine_status"));
                maplist.put("work_status", data.getString("work_status"));
                maplist.put("cate_name", data.getString("cate_name"));
                maplist.put("type_name", data.getString("type_name"));
                maplist.put("task_type", data.getString("task_type"));
                maplist.put("bidnum", data.getString("bidnum"));
                maplist.put("bounty_status_desc", data.getString("bounty_status_desc"));
                maplist.put("focused", data.getString("focused"));
                maplist.put("name", data.getString("name"));
                // Array- or object-valued fields such as attachment, task_service and work_list
                // are kept as serialized JSON text. An array of objects with the right keys can
                // then be passed to parseAttachmentList, parseServiceItems or parseDeliveryList.
                maplist.put("attachment", data.getString("attachment"));
                maplist.put("city_name", data.getString("city_name"));
                maplist.put("status_desc", data.getString("status_desc"));
                maplist.put("time_desc", data.getString("time_desc"));

                maplist.put("role", data.getString("role"));
                maplist.put("employee_button", data.getString("employee_button"));
                maplist.put("employee_button_desc", data.getString("employee_button_desc"));
                maplist.put("employer_button", data.getString("employer_button"));
                maplist.put("employer_button_desc", data.getString("employer_button_desc"));
                maplist.put("task_service", data.getString("task_service"));

                maplist.put("delivery_sort", data.getString("delivery_sort"));
                maplist.put("delivery_work_id", data.getString("delivery_work_id"));
                maplist.put("to_comment_name", data.getString("to_comment_name"));
                maplist.put("to_comment_avatar", data.getString("to_comment_avatar"));


                maplist.put("work_list_desc", data.getString("work_list_desc"));
                maplist.put("work_list_count", data.getString("work_list_count"));
                maplist.put("work_list", data.getString("work_list"));

                maplist.put("delivery_list_desc", data.getString("delivery_list_desc"));
                maplist.put("delivery_list_count", data.getString("delivery_list_count"));

                maplist.put("right_list_desc", data.getString("right_list_desc"));
                maplist.put("right_list_count", data.getString("right_list_count"));

                maplist.put("comment_list_desc", data.getString("comment_list_desc"));
                maplist.put("comment_list_count", data.getString("comment_list_count"));
            }else{
                // Shown for every code other than "1000". The map still carries that code and
                // message, so the caller can inspect both.
                Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maplist;
    }

    /**
     * 任务进展
     *
     * @param id
     * @return
     */
    public static ArrayList getDeliveryList(String id,Context context) {
        ArrayList dListt = new ArrayList();

        String service_url_tmp = ConfigInc.getServiceAdress(context);
        final String service_url = service_url_tmp+"task/deliveryList?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id",id);
        if(users.size()>0){
            // Without the "" + prefix used elsewhere, a null token goes in as a null map value
            // rather than the text "null".
            map.put("token",users.get(0).getToken());
        }
        try {
            strjson = http.getWithParams(service_url, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            // Any code other than "1000" returns the empty list without a toast.
            if(json_tmp.getString("code").equals("1000")){
                JSONArray json_array = json_tmp.getJSONArray("data");
                Map item;
                JSONObject p = null;
                for(int i=0;i<json_array.length();i++){
                    item = new HashMap();
                    p = json_array.optJSONObject(i);
                    // A missing key or a non-object element ends the loop at that element. Earlier
                    // items are kept, because the broad catch below absorbs both kinds of failure.
                    item.put("id", p.getString("id"));
                    item.put("uid", p.getString("uid"));
                    item.put("desc", p.getString("desc"));
                    item.put("status", p.getString("status"));
                    item.put("nickname", p.getString("nickname"));
                    item.put("avatar", p.getString("avatar"));
                    item.put("percent", p.getString("percent"));
                    item.put("created_at", p.getString("created_at"));
                    item.put("delivery_sort", p.getString("delivery_sort"));
                    item.put("price","");
                    dListt.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dListt;
    }

    //把服务json解析成arraylist
    public static ArrayList parseServiceItems(String json){
        ArrayList serviceList = new ArrayList();
        try {
            JSONArray json_array = new JSONArray(json);
            for(int i=0;i<json_array.length();i++){
                Map service = new HashMap();
                JSONObject p = json_array.optJSONObject(i);
                service.put("name", p.getString("name"));
                service.put("sort", p.getString("sort"));
                service.put("percent", p.getString("percent"));
                service.put("price", p.getString("price"));
                // Calling toString on the String from getString returns the same text, so desc is
                // stored exactly as read.
                service.put("desc", p.getString("desc").toString());
                serviceList.add(service);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceList;
    }

    //把威客进展的json解析arraylist
    public static ArrayList parseDeliveryList(String json){
        ArrayList delivery_list = new ArrayList();
        try {
            JSONArray json_array = new JSONArray(json);
            for(int i=0;i<json_array.length();i++){
                Map item = new HashMap();
                JSONObject p = json_array.optJSONObject(i);
                item.put("id", p.getString("id"));
                item.put("uid", p.getString("uid"));
                item.put("desc", p.getString("desc"));
                item.put("status", p.getString("status"));
                item.put("nickname", p.getString("nickname"));
                item.put("avatar", p.getString("avatar"));
                item.put("percent", p.getString("percent"));
                item.put("created_at", p.getString("created_at"));
                item.put("delivery_sort", "");
                // StrFormat.formatStr decides whether the price text is kept. When it returns
                // false the entry gets an empty price, so the price key is always present. A
                // missing price key still throws, ending the loop at this element.
                if(StrFormat.formatStr(p.getString("price").toString())){
                    item.put("price",p.getString("price").toString());
                }else{
                    item.put("price","");
                }
                // Puts percent again with the value already stored, which leaves the map
                // unchanged.
                item.put("percent", p.getString("percent"));
                delivery_list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return delivery_list;
    }

    //解析任务支付信息
    public static Map parseTaskPayInfo(String json){
        Map payInfo = new HashMap();
        try {
            JSONObject json_tmp = new JSONObject(json);
            payInfo.put("task_id", json_tmp.getString("task_id"));
            payInfo.put("title", json_tmp.getString("title"));
            payInfo.put("balance", json_tmp.getString("balance"));
            payInfo.put("money", json_tmp.getString("money"));
            payInfo.put("create_order", json_tmp.getString("create_order"));
            // getJSONObject throws if task_info is missing or is not an object. The map then keeps
            // the five top-level keys and nothing from task_info.
            JSONObject task_info = json_tmp.getJSONObject("task_info");
            payInfo.put("id", task_info.getString("id"));
            // Same key as the top-level title put above, so the title read from task_info replaces
            // the outer one in the returned map.
            payInfo.put("title", task_info.getString("title"));
            payInfo.put("desc", task_info.getString("desc"));
            payInfo.put("type_id", task_info.getString("type_id"));
            payInfo.put("cate_id", task_info.getString("cate_id"));
            payInfo.put("phone", task_info.getString("phone"));
            payInfo.put("region_limit", task_info.getString("region_limit"));
            payInfo.put("status", task_info.getString("status"));
            payInfo.put("bounty", task_info.getString("bounty"));
            payInfo.put("bounty_status", task_info.getString("bounty_status"));
            payInfo.put("created_at", task_info.getString("created_at"));
            payInfo.put("begin_at", task_info.getString("begin_at"));
            payInfo.put("end_at", task_info.getString("end_at"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payInfo;
    }

    //获取维权列表
    public static ArrayList getRightList(String id,Context context) {
        ArrayList dListt = new ArrayList();

        String service_url_tmp = ConfigInc.getServiceAdress(context);
        final String service_url = service_url_tmp+"task/rightList?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id",id);
        if(users.size()>0){
            map.put("token",users.get(0).getToken());
        }
        try {
            strjson = http.getWithParams(service_url, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            // Any code other than "1000" returns the empty list without a toast.
            if(json_tmp.getString("code").equals("1000")){
                JSONArray json_array = json_tmp.getJSONArray("data");
                Map item;
                JSONObject p = null;
                for(int i=0;i<json_array.length();i++){
                    item = new HashMap();
                    p = json_array.optJSONObject(i);
                    item.put("id", p.getString("id"));
                    item.put("uid", p.getString("uid"));
                    item.put("desc", "");
                    item.put("status", p.getString("status"));
                    item.put("nickname", p.getString("nickname"));
                    item.put("avatar", p.getString("avatar"));
                    item.put("percent", p.getString("percent"));
                    item.put("created_at", p.getString("created_at"));
                    item.put("delivery_sort", "");
                    item.put("price","");
                    dListt.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dListt;
    }

    //获取评价列表
    public static ArrayList getCommentList(String id,Context context) {
        ArrayList commentList = new ArrayList();

        String service_url_tmp = ConfigInc.getServiceAdress(context);
        final String service_url = service_url_tmp+"task/commentList?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id",id);
        if(users.size()>0){
            map.put("token",users.get(0).getToken());
        }
        try {
            strjson = http.getWithParams(service_url, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            String return_code = json_tmp.getString("code");
            Log.e("1123",strjson);
            // Only code "1000" fills the list. Other codes and exceptions both return it empty.
            if(return_code.equals("1000")){
                JSONArray json_array = json_tmp.getJSONArray("data");
                Map item;
                JSONObject p = null;
                for(int i=0;i<json_array.length();i++){
                    item = new HashMap();
                    p = json_array.optJSONObject(i);
                    // A missing key among the sixteen ends the loop at that comment, and the
                    // comments parsed before it are returned.
                    item.put("id", p.getString("id"));
                    item.put("task_id", p.getString("task_id"));
                    item.put("from_uid", p.getString("from_uid"));
                    item.put("to_uid", p.getString("to_uid"));
                    item.put("comment", p.getString("comment"));
                    item.put("comment_by", p.getString("comment_by"));
                    item.put("speed_score", p.getString("speed_score"));
                    item.put("quality_score", p.getString("quality_score"));
                    item.put("attitude_score", p.getString("attitude_score"));
                    item.put("type", p.getString("type"));
                    item.put("created_at", p.getString("created_at"));
                    item.put("uid", p.getString("uid"));
                    item.put("nickname", p.getString("nickname"));
                    item.put("avatar", p.getString("avatar"));
                    item.put("to_desc", p.getString("to_desc"));
                    item.put("to_status", p.getString("to_status"));
                    commentList.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentList;
    }

    /**
     * 获取任务列表数据，无数据时附带推荐
     */
    public static Map getTaskPage(String cate_id,int type,int page, String key,String desc,Context context) {
        Map map_tmp = new HashMap();

        String service_url_tmp = ConfigInc.getServiceAdress(context);
        final String service_url = service_url_tmp+"tasks?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cate_id",cate_id);
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("taskName", key);
        map.put("desc", desc);
        try {
            strjson = http.getWithParams(service_url, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            JSONObject data = json_tmp.getJSONObject("data");
            // The array is serialized before its length is checked, so data is present in both the
            // empty and the non-empty case.
            map_tmp.put("data",data.get("data").toString());
            JSONArray json_array = data.getJSONArray("data");
            // A JSONArray length is never negative, so this branch is taken exactly when the array
            // is empty.
            if(json_array.length()<=0){
                map_tmp.put("datasize","0");
                // recommend is read only for an empty list. If it is missing, the exception is
                // caught after datasize "0" is stored, so the map has data and datasize but no
                // recommend.
                map_tmp.put("recommend",data.get("recommend").toString());
            }else{
                map_tmp.put("datasize","1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map_tmp;
    }

    /**
     * 获取任务列表
     * @param cate_id
     * @param type
     * @param page
     * @param key
     * @param desc
     * @return
     */
    public static ArrayList getTaskList(String cate_id,int type,int page, String key,String desc,Context context){
        ArrayList taskList = new ArrayList();

        String service_url_tmp = ConfigInc.getServiceAdress(context);
        final String service_url = service_url_tmp+"tasks?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cate_id",cate_id);
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("taskName", key);
        map.put("desc", desc);
        try {
            strjson = http.getWithParams(service_url, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            String return_code = json_tmp.getString("code");
            JSONObject data = json_tmp.getJSONObject("data");
            // The array is read before the code is checked. A reply without data.data therefore
            // goes to the catch whatever its code, and the result is an empty list.
            JSONArray json_array = data.getJSONArray("data");
            if(return_code.equals("1000")){
                Map item;
                JSONObject p = null;
                for(int i=0;i<json_array.length();i++){
                    item = new HashMap();
                    p = json_array.optJSONObject(i);
                    item.put("id", p.getString("id"));
                    item.put("title", p.getString("title"));
                    item.put("view_count", p.getString("view_count"));
                    item.put("delivery_count", p.getString("delivery_count"));
                    // substring(0, 10) keeps the first ten characters, so a created_at of the form
                    // yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd. A value shorter than ten characters
                    // throws StringIndexOutOfBoundsException, which is caught and ends the list at
                    // that task.
                    item.put("created_at", p.getString("created_at").substring(0, 10));
                    item.put("bounty", p.getString("bounty"));
                    item.put("bounty_status", p.getString("bounty_status"));
                    item.put("bounty_status_desc", p.getString("bounty_status_desc"));
                    // When formatStr rejects the name, the placeholder "暂无" is stored instead, so
                    // cate_name always holds text. The name key itself must still exist.
                    if(StrFormat.formatStr(p.getString("name"))){
                        item.put("cate_name", p.getString("name"));
                    }else{
                        item.put("cate_name","暂无");
                    }
                    item.put("uid", p.getString("uid"));
                    item.put("task_type", p.getString("task_type"));
                    item.put("task_service", p.getString("task_service"));
                    taskList.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskList;
    }

    //解析data数据列表
    public static ArrayList parseTaskList(String json){
        ArrayList taskList = new ArrayList();

        try {
            JSONArray json_array = new JSONArray(json);
            Map item;
            JSONObject p = null;
            for(int i=0;i<json_array.length();i++){
                item = new HashMap();
                p = json_array.optJSONObject(i);
                item.put("id", p.getString("id"));
                item.put("title", p.getString("title"));
                item.put("view_count", p.getString("view_count"));
                item.put("delivery_count", p.getString("delivery_count"));
                item.put("created_at", p.getString("created_at").substring(0, 10));
                item.put("bounty", p.getString("bounty"));
                item.put("bounty_status", p.getString("bounty_status"));
                item.put("bounty_status_desc", p.getString("bounty_status_desc"));
                if(StrFormat.formatStr(p.getString("name"))){
                    item.put("cate_name", p.getString("name"));
                }else{
                    item.put("cate_name","暂无");
                }
                item.put("uid", p.getString("uid"));
                item.put("task_type", p.getString("task_type"));
                item.put("task_service", p.getString("task_service"));
                taskList.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskList;
    }


    /**
     * 威客接稿
     * @param tid
     * @return
     */
    public static String getBountyBidTask(String tid,Context context){
        String res_data = "";

        String service_url_tmp = ConfigInc.getServiceAdress(context);
        final String service_url = service_url_tmp+"myTask/bountyBidTask?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id",tid);
        map.put("token",users.get(0).getToken());
        try {
            strjson = http.getWithParams(service_url, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            // Read with getString, so an object or array in data comes back as its serialized
            // text.
            res_data = json_tmp.getString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res_data;
    }




    /**
     * 获取赏金任务中我的关注
     */
    public static ArrayList getMyFocusList(int page,Context context) {
        ArrayList taskList = new ArrayList();
        String service_url = ConfigInc.getServiceAdress(context);
        final String service_url_tmp = service_url+"user/myfocus?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", String.valueOf(page));
        // Requires a stored user: get(0) runs outside the try, so an empty table throws to the
        // caller.
        map.put("token",users.get(0).getToken());
        try {
            strjson = http.getWithParams(service_url_tmp, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            String return_code = json_tmp.getString("code");
            // data is parsed, and its data array fetched, before the code check. A reply without
            // that structure therefore lands in the catch and shows no toast, even when its code
            // is not "1000".
            JSONObject json_data = new JSONObject(json_tmp.getString("data"));
            JSONArray json_array = json_data.getJSONArray("data");
            if(return_code.equals("1000")){
                if(json_array.length()>0){
                    Map item;
                    JSONObject p = null;
                    for(int i=0;i<json_array.length();i++){
                        item = new HashMap();
                        p = json_array.optJSONObject(i);
                        item.put("focus_id", p.getString("focus_id"));
                        item.put("id", p.getString("id"));
                        item.put("title", p.getString("title"));
                        item.put("bounty", p.getString("bounty"));
                        // A created_at shorter than ten characters throws here, and the list keeps
                        // the tasks before it.
                        item.put("created_at", p.getString("created_at").substring(0, 10));
                        item.put("view_count", p.getString("view_count"));
                        item.put("delivery_count", p.getString("delivery_count"));
                        item.put("cate_name", p.getString("category_name"));
                        taskList.add(item);
                    }
                }else{
                    // Shown only for code "1000" with an empty array. Other codes show "请求异常"
                    // instead.
                    Toast.makeText(context, "无数据", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskList;
    }

    /**
     * 获取我承接的任务列表
     * 参数:status page type 登录物理令牌
     */
    public static ArrayList getMyAcceptList(int status,int page, String type,Context context) {
        ArrayList taskList = new ArrayList();
        String service_url = ConfigInc.getServiceAdress(context);
        final String service_url_tmp = service_url+"myTask/myAccept?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("status", String.valueOf(status));
        map.put("token", users.get(0).getToken());
        map.put("page", String.valueOf(page));
        map.put("type", type);
        try {
            strjson = http.getWithParams(service_url_tmp, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            String return_code = json_tmp.getString("code");
            // Here the code is checked before data is parsed, so every non-"1000" code reaches the
            // toast branch even when data is missing.
            if(return_code.equals("1000")){
                JSONObject json_data = new JSONObject(json_tmp.getString("data"));
                JSONArray json_array = json_data.getJSONArray("data");
                if(json_array.length()>0){
                    Map item;
                    JSONObject p = null;
                    for(int i=0;i<json_array.length();i++){
                        item = new HashMap();
                        p = json_array.optJSONObject(i);
                        item.put("id", p.getString("id"));
                        item.put("title", p.getString("title"));
                        item.put("bounty", p.getString("bounty"));
                        item.put("view_count", p.getString("view_count"));
                        item.put("delivery_count", p.getString("delivery_count"));
                        // The created_at key is filled from the first ten characters of begin_at,
                        // not from created_at. A begin_at shorter than ten characters ends the
                        // list at that task.
                        item.put("created_at", p.getString("begin_at").substring(0, 10));
                        item.put("bounty_status_desc", p.getString("bounty_status_desc"));
                        item.put("task_service", p.getString("task_service"));
                        // cate_name comes from the service field of this reply, while other lists
                        // read name, cate_name or category_name for the same key.
                        item.put("cate_name", p.getString("service"));
                        item.put("task_type", p.getString("task_type"));
                        taskList.add(item);
                    }
                }
            }else{
                Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskList;
    }

    /**
     * 获取未托管的任务列表
     * 参数:page 登录物理令牌
     */
    public static ArrayList getNoPubTaskList(int page,Context context) {
        ArrayList taskList = new ArrayList();
        String service_url = ConfigInc.getServiceAdress(context);
        final String service_url_tmp = service_url+"noPubTask?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", String.valueOf(page));
        map.put("token", ""+users.get(0).getToken());
        try {
            strjson = http.getWithParams(service_url_tmp, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            String return_code = json_tmp.getString("code");
            // Other codes return the empty list. Only "1000" parses data.data, and it does so from
            // the data text.
            if(return_code.equals("1000")){
                String data = json_tmp.getString("data");
                JSONObject json_data = new JSONObject(data);
                JSONArray json_array = json_data.getJSONArray("data");
                Map item;
                JSONObject p = null;
                for(int i=0;i<json_array.length();i++){
                    item = new HashMap();
                    p = json_array.optJSONObject(i);
                    item.put("id", p.getString("id"));
                    item.put("title", p.getString("title"));
                    item.put("task_type", p.getString("task_type"));
                    item.put("desc", p.getString("desc"));
                    item.put("cate_id", p.getString("cate_id"));
                    item.put("task_service", p.getString("task_service"));
                    item.put("bounty", p.getString("bounty"));
                    item.put("bounty_status_desc", p.getString("bounty_status_desc"));
                    item.put("phone", p.getString("phone"));
                    item.put("worker_num", p.getString("worker_num"));
                    item.put("province", p.getString("province"));
                    item.put("city", p.getString("city"));
                    // Puts cate_id a second time with the value stored above, which leaves the map
                    // unchanged.
                    item.put("cate_id", p.getString("cate_id"));
                    item.put("cate_name", p.getString("cate_name"));
                    // begin_at and delivery_deadline are both cut to ten characters, so either
                    // value being shorter ends the list at this task.
                    item.put("begin_at", p.getString("begin_at").substring(0, 10));
                    item.put("view_count", p.getString("view_count"));
                    item.put("delivery_deadline", p.getString("delivery_deadline").substring(0, 10));
                    item.put("delivery_count", "0");
                    taskList.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskList;
    }

    /**
     * 获取赏金任务中我的任务列表，参数：status type page
     */
    public static ArrayList getMyTaskList(int status,int page, String type,Context context) {
        ArrayList taskList = new ArrayList();
        String service_url = ConfigInc.getServiceAdress(context);
        final String service_url_tmp = service_url+"myTask/index?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("status", String.valueOf(status));
        map.put("type", type);
        map.put("token", users.get(0).getToken());
        map.put("page", String.valueOf(page));
        try {
            strjson = http.getWithParams(service_url_tmp, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            String return_code = json_tmp.getString("code");
            if(return_code.equals("1000")){
                JSONObject json_data = new JSONObject(json_tmp.getString("data"));
                JSONArray json_array = json_data.getJSONArray("data");
                // An empty array with code "1000" shows "无数据" and returns the empty list.
                if(json_array.length()>0){
                    Map item;
                    JSONObject p = null;
                    for(int i=0;i<json_array.length();i++){
                        item = new HashMap();
                        p = json_array.optJSONObject(i);
                        item.put("id", p.getString("id"));
                        item.put("title", p.getString("title"));
                        item.put("bounty", p.getString("bounty"));
                        item.put("bounty_status_desc", p.getString("bounty_status_desc"));
                        item.put("task_service", p.getString("task_service"));
                        item.put("view_count", p.getString("view_count"));
                        item.put("delivery_count", p.getString("delivery_count"));
                        // As in getMyAcceptList, created_at holds the date part of begin_at.
                        item.put("created_at", p.getString("begin_at").substring(0, 10));
                        item.put("cate_name", p.getString("cate_name"));
                        item.put("task_type", p.getString("task_type"));
                        taskList.add(item);
                    }
                }else{
                    Toast.makeText(context, "无数据", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskList;
    }

    /**
     * 获取热门任务推荐
     */
    public static ArrayList getHotTaskList(Context context) {
        ArrayList hotTask = new ArrayList();
        String service_url = ConfigInc.getServiceAdress(context);
        final String service_url_tmp = service_url+"task/hotTask";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        try {
            strjson = http.fetchAuthorized(service_url_tmp, context);
            JSONObject json_tmp = new JSONObject(strjson);
            String return_code = json_tmp.getString("code");
            if(return_code.equals("1000")){
                JSONArray json_array = json_tmp.getJSONArray("data");
                Map item;
                JSONObject p = null;
                for(int i=0;i<json_array.length();i++){
                    item = new HashMap();
                    p = json_array.optJSONObject(i);
                    item.put("id", p.getString("id"));
                    item.put("title", p.getString("title"));
                    item.put("bounty", p.getString("bounty"));
                    // A created_at shorter than ten characters ends the list at that task. Earlier
                    // tasks are returned.
                    item.put("created_at", p.getString("created_at").substring(0, 10));
                    item.put("view_count", p.getString("view_count"));
                    item.put("delivery_count", p.getString("delivery_count"));
                    item.put("cate_name", p.getString("name"));
                    item.put("task_type", p.getString("task_type"));
                    item.put("task_service", p.getString("task_service"));
                    // The description is derived here instead of read: only "0" maps to "未托管", and
                    // every other value, including an empty one, maps to "已托管".
                    if(p.getString("bounty_status").equals("0")){
                        item.put("bounty_status_desc", "未托管");
                    }else{
                        item.put("bounty_status_desc", "已托管");
                    }
                    hotTask.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hotTask;
    }

    /**
     * 提交支付订单，返回支付宝或微信的支付参数
     * 参数:title cash pay_type token note task_id(选填)
     */
    public static String postCash(String title,String bounty,String payment,String task_id,Context context) {
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        String payparamAlipay = "";
        String payparamWechat = "";
        String url = ConfigInc.getServiceAdress(context);
        final String service_url_tmp = url+"user/postCash";
        HttpClientHelper http = HttpClientHelper.getInstance();
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("title",title));
        form.add(new BasicNameValuePair("cash",bounty));
        form.add(new BasicNameValuePair("pay_type",payment));
        // toString on the token throws NullPointerException for a null token. Like get(0) on an
        // empty table, that happens before the try and reaches the caller.
        form.add(new BasicNameValuePair("token",users.get(0).getToken().toString()));
        // note carries the same text as title.
        form.add(new BasicNameValuePair("note",title));
        // task_id is added only when formatStr accepts it, so an order can be posted without one.
        if(StrFormat.formatStr(task_id)){
            form.add(new BasicNameValuePair("task_id",task_id));
        }
        String strJson = "";
        try {
            strJson = http.postFormWithSession(service_url_tmp,form);
            Log.e("strJson",strJson);
            JSONObject json_tmp = new JSONObject(strJson);
            if(json_tmp.getString("code").equals("1000")){
                JSONObject data = new JSONObject(json_tmp.getString("data"));
                // Only the exact text "alipay" reads payParam. Every other payment value reads
                // params, so the payment argument decides which reply field must exist.
                if(payment.equals("alipay")){
                    payparamAlipay = data.getString("payParam").toString();
                    return payparamAlipay;
                }else{
                    payparamWechat = data.getString("params").toString();
                    return payparamWechat;
                }
            }else{
                // null here means the code was not "1000". The trailing return null also covers
                // exceptions, so callers must test for null before using the result.
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }




    /**
     * 处理任务的付款方式
     * 参数:token task_id type
     */
    public static String[] dealPayType(String taskId,String type,Context context) {
        String[] arr = new String[2];
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        String url = ConfigInc.getServiceAdress(context);
        final String service_url_tmp = url+"myTask/dealPayType?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token",users.get(0).getToken());
        map.put("task_id", taskId);
        map.put("type", type);
        try {
            strjson = http.getWithParams(service_url_tmp, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            arr[0] = json_tmp.getString("code");
            arr[1] = json_tmp.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arr;
    }

    /**
     * 赏金支付
     * 参数:task_id password token pay_type
     * 利用余额支付
     */
    public static String[] payBountyByBalance(String taskId, int payType, String password,Context context) {
        String[] res_arr = new String[2];
        String url = ConfigInc.getServiceAdress(context);
        final String service_url_tmp = url+"pay/bountyByBalance";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strJson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        Log.e("taskId",taskId);
        Log.e("payType",String.valueOf(payType));
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("task_id",taskId));
        form.add(new BasicNameValuePair("pay_type",String.valueOf(payType)));
        form.add(new BasicNameValuePair("password",password));
        // The token comes from the first stored user without a size check, outside the try.
        form.add(new BasicNameValuePair("token",users.get(0).getToken()));
        try {
            strJson = http.postFormWithSession(service_url_tmp,form);
            JSONObject json_tmp = new JSONObject(strJson);
            Log.e("strJson",strJson);
            res_arr[0] = json_tmp.getString("code");
            res_arr[1] = json_tmp.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res_arr;
    }

    /**
     * 提交任务的付款方式
     * 参数:token task_id pay_type desc pay_type_append(pay_type为4时) submit_again
     */
    public static String[] postPayType(String task_id,int pay_type,String desc,String pay_type_append,String submit_again,Context context) {
        String[] res_arr = new String[2];
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        String url = ConfigInc.getServiceAdress(context);
        final String service_url_tmp = url+"myTask/postPayType";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strJson = "";
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("token",users.get(0).getToken()));
        form.add(new BasicNameValuePair("task_id",task_id));
        form.add(new BasicNameValuePair("pay_type",String.valueOf(pay_type)));
        form.add(new BasicNameValuePair("desc",desc));
        // pay_type_append is sent only when pay_type is 4. For every other type the argument is
        // ignored.
        if(pay_type==4){
            form.add(new BasicNameValuePair("pay_type_append",pay_type_append));
        }
        // submit_again is always sent, after the optional field, with whatever value the caller
        // passed.
        form.add(new BasicNameValuePair("submit_again",submit_again));
        try {
            strJson = http.postFormWithSession(service_url_tmp,form);
            Log.e("strJson",strJson);
            JSONObject json_tmp = new JSONObject(strJson);
            res_arr[0] = json_tmp.getString("code");
            res_arr[1] = json_tmp.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res_arr;
    }

    /**
     * 获取待编辑任务的信息
     * 参数:    id token
     */
    public static Map getEditTask(String id,Context context) {
        Map taskInfo = new HashMap();
        String url = ConfigInc.getServiceAdress(context);
        final String service_url_tmp = url+"myTask/editTask?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("token", ""+users.get(0).getToken());
        try {
            strjson = http.getWithParams(service_url_tmp, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            taskInfo.put("code", json_tmp.getString("code"));
            taskInfo.put("message", json_tmp.getString("message"));
            // Parsed from the data text, so a data value sent as a JSON string of an object works
            // as well as a nested object.
            JSONObject data = new JSONObject(json_tmp.getString("data"));
            taskInfo.put("id",data.getString("id"));
            taskInfo.put("title",data.getString("title"));
            taskInfo.put("desc",data.getString("desc"));
            taskInfo.put("cate_id",data.getString("cate_id"));
            taskInfo.put("phone",data.getString("phone"));
            taskInfo.put("status",data.getString("status"));
            taskInfo.put("bounty",data.getString("bounty"));
            taskInfo.put("bounty_status",data.getString("bounty_status"));
            taskInfo.put("created_at",data.getString("created_at"));
            taskInfo.put("begin_at",data.getString("begin_at"));
            taskInfo.put("view_count",data.getString("view_count"));
            taskInfo.put("delivery_count",data.getString("delivery_count"));
            taskInfo.put("province",data.getString("province"));
            taskInfo.put("city",data.getString("city"));
            taskInfo.put("area",data.getString("area"));
            taskInfo.put("uid",data.getString("uid"));
            taskInfo.put("worker_num",data.getString("worker_num"));
            taskInfo.put("cate_name",data.getString("cate_name"));
            taskInfo.put("task_type",data.getString("task_type"));
            // attachment is kept as serialized text, which parseAttachmentList can take when it is
            // an array of attachment objects.
            taskInfo.put("attachment",data.getString("attachment"));
            taskInfo.put("province_name",data.getString("province_name"));
            taskInfo.put("city_name", data.getString("city_name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskInfo;
    }

    /**
     * 获取任务的付款分配信息
     * 参数:    id token
     */
    public static Map getPaySection(String id,Context context) {
        Map paysection = new HashMap();
        String url = ConfigInc.getServiceAdress(context);
        final String service_url_tmp = url+"myTask/paySection?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id",id);
        map.put("token", ""+users.get(0).getToken());
        try {
            strjson = http.getWithParams(service_url_tmp, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            paysection.put("code", json_tmp.getString("code"));
            paysection.put("message", json_tmp.getString("message"));
            if(json_tmp.getString("code").equals("1000")){
                JSONObject data = new JSONObject(json_tmp.getString("data"));
                paysection.put("role", data.getString("role"));
                paysection.put("pay_type_status", data.getString("pay_type_status"));
                paysection.put("task_bounty", data.getString("task_bounty"));
                paysection.put("pay_type", data.getString("pay_type"));
                paysection.put("pay_type_append", data.getString("pay_type_append"));
                // pay_section is kept as serialized JSON text, so a caller must parse it further
                // to read individual sections.
                paysection.put("pay_section", data.getString("pay_section"));
            }else{
                Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paysection;
    }

    /**
     * 任务提交，创建任务
     * 参数:task_id(选填) title desc cate_id bounty worker_num province city delivery_deadline token status file_id(选填) begin_at phone type_id service_id
     */
    public static String[] postNewTask(String task_id,String title,String desc,String cate_id,String bounty,String worker_num,String province,String city,String delivery_deadline,String status,String file_id,String begin_at,String phone,String type_id,String service_id,Context context) {
        String[] str_arr = new String[3];
        String url = ConfigInc.getServiceAdress(context);
        final String service_url_tmp = url+"myTask/createTask";
        HttpClientHelper http = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        if(StrFormat.formatStr(task_id)){
            form.add(new BasicNameValuePair("task_id",task_id));
        }
        form.add(new BasicNameValuePair("title",title));
        form.add(new BasicNameValuePair("desc",desc));
        form.add(new BasicNameValuePair("cate_id",cate_id));
        form.add(new BasicNameValuePair("bounty",bounty));
        form.add(new BasicNameValuePair("worker_num",worker_num));
        form.add(new BasicNameValuePair("province",province));
        form.add(new BasicNameValuePair("city",city));
        form.add(new BasicNameValuePair("delivery_deadline",delivery_deadline));
        // The token line runs outside the try, so an empty user table throws to the caller before
        // anything is posted.
        form.add(new BasicNameValuePair("token",users.get(0).getToken()));
        form.add(new BasicNameValuePair("status",status));
        if(StrFormat.formatStr(file_id)){
            form.add(new BasicNameValuePair("file_id",file_id));
        }
        form.add(new BasicNameValuePair("begin_at",begin_at));
        form.add(new BasicNameValuePair("phone", phone));
        form.add(new BasicNameValuePair("type_id", type_id));
        form.add(new BasicNameValuePair("service_id", service_id));
        String strJson = "";
        try {
            strJson = http.postFormWithSession(service_url_tmp,form);
            JSONObject json_tmp = new JSONObject(strJson);
            Log.e("strjson",strJson);
            str_arr[0] = json_tmp.getString("code");
            str_arr[1] = json_tmp.getString("message");
            // code is read again here. When data is missing on code "1000", [0] and [1] are
            // already set and [2] stays null.
            if(json_tmp.getString("code").equals("1000")){
                str_arr[2] = json_tmp.getString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str_arr;
    }

    /**
     * 删除我的关注
     * 参数:id token
     */
    public static int deleteFocus(String id,Context context) {
        int tmpCode = 0;
        String url = ConfigInc.getServiceAdress(context);
        final String service_url_tmp = url+"user/deleteFocus";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("id",id));
        form.add(new BasicNameValuePair("token",users.get(0).getToken()));
        try {
            strjson = http.postFormWithSession(service_url_tmp,form);
            JSONObject json_tmp = new JSONObject(strjson);
            tmpCode = Integer.valueOf(json_tmp.getString("code"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpCode;
    }

    /**
     * 添加到我的关注
     * 参数:task_id token
     */
    public static int addFocus(String id,Context context){
        int tmpCode = 0;
        String url = ConfigInc.getServiceAdress(context);
        final String service_url_tmp = url+"user/addFocus?";
        HttpClientHelper http = HttpClientHelper.getInstance();
        String strjson = "";
        db = ConfigInc.getCreateDB(context);
        List<UserBean> users = db.findAll(UserBean.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("task_id", String.valueOf(id));
        // The "" + prefix turns a null token into "null". An empty user table still throws from
        // get(0) before the try.
        map.put("token", ""+users.get(0).getToken());
        try {
            strjson = http.getWithParams(service_url_tmp, map, context);
            JSONObject json_tmp = new JSONObject(strjson);
            tmpCode = Integer.valueOf(json_tmp.getString("code"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpCode;
    }

}
