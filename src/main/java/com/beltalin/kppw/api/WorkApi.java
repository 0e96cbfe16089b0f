/*
 * Wraps the server's work endpoints for the Android client: it fetches delivery, evaluation,
 * agreement and work details, and it submits deliveries, bids, evaluations, delivery approvals,
 * disputes and file uploads. Each method builds its URL from ConfigInc's service address and sends
 * the request through the shared HttpClientHelper. All but getAgreementDetail first read the login
 * token from the first UserBean row in the local FinalDb. Detail calls send a parameter map
 * through getWithParams and copy fields from the nested "data" object only when "code" is "1000".
 * Action calls return the reply's code and message, whether they were sent with getWithParams or
 * postFormWithSession. Exceptions inside each try are printed and swallowed, so callers receive an
 * empty or partial map, null, or array slots left null.
 */
package com.beltalin.kppw.api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class WorkApi
{
    /**
     * Database handle shared by every method. It is reassigned from ConfigInc.getCreateDB at the
     * start of each call that needs a token, so no call depends on a value left by an earlier one.
     */
    private static FinalDb db;
    /**
     * Sends task_id, id and the token to agreeDelivery. On code "1000" it returns gname, wname,
     * desc and attachInfo from the data object. Any other code shows a toast and returns an empty
     * map.
     */
    public static Map agreeDelivery(String task_id, String id, Context context)
    {
        Map resultMap = new HashMap();
        String url = ConfigInc.getServiceAdress(context) + "agreeDelivery?";
        HttpClientHelper helper = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        // If no UserBean row is stored, the get(0) below throws IndexOutOfBoundsException outside
        // the try, so the exception reaches the caller instead of being swallowed.
        List userlist = db.findAll(UserBean.class);

        Map params = new HashMap();
        params.put("task_id", task_id);
        params.put("id", id);
        params.put("token", ((UserBean) userlist.get(0)).getToken());
        try
        {
            String result = helper.getWithParams(url, params, context);
            JSONObject jresult = new JSONObject(result);
            String result_code = jresult.getString("code");
            if (result_code.equals("1000")) {
                // getString returns "data" as text even when it is a nested object, and new
                // JSONObject parses that text back into an object.
                JSONObject jobj = new JSONObject(jresult.getString("data"));
                // The keys are copied in order. If one is missing, getString throws, the catch
                // swallows it, and the map keeps only the keys copied before it.
                resultMap.put("gname",jobj.getString("gname"));
                resultMap.put("wname",jobj.getString("wname"));
                resultMap.put("desc",jobj.getString("desc"));
                resultMap.put("attachInfo",jobj.getString("attachInfo"));
            } else {
                Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * Posts a delivery as form pairs, with the attachment id sent under "file_id". Slot 0 gets the
     * server's code and slot 1 its message. Both stay null if the request or the parse fails
     * before them.
     */
    public static String[] createDelivery(String desc, String task_id,String attachment,String sort, Context context)
    {
        String[] resultArray = new String[2];
        String url = ConfigInc.getServiceAdress(context) + "work/createDelivery";
        HttpClientHelper helper = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List userlist = db.findAll(UserBean.class);
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("desc", desc));
        params.add(new BasicNameValuePair("task_id", task_id));
        params.add(new BasicNameValuePair("file_id", attachment));
        params.add(new BasicNameValuePair("token", ((UserBean)userlist.get(0)).getToken()));
        params.add(new BasicNameValuePair("sort", sort));
        try
        {

            String result = helper.postFormWithSession(url, params);
            JSONObject jresult = new JSONObject(result);
            // If "code" parses but "message" is absent, slot 0 is filled and slot 1 stays null, so
            // callers should check each slot.
            resultArray[0] = jresult.getString("code");
            resultArray[1] = jresult.getString("message");
        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
        return resultArray;
    }

    /**
     * Same request and result shape as createDelivery, posting to createWinBid with "price" in
     * place of "sort".
     */
    public static String[] createWinBid(String desc, String task_id,String attachment,String price, Context context)
    {
        String[] resultArray = new String[2];
        String url = ConfigInc.getServiceAdress(context) + "work/createWinBid";
        HttpClientHelper helper = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List userlist = db.findAll(UserBean.class);
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("desc", desc));
        params.add(new BasicNameValuePair("task_id", task_id));
        params.add(new BasicNameValuePair("file_id", attachment));
        params.add(new BasicNameValuePair("token", ((UserBean)userlist.get(0)).getToken()));
        params.add(new BasicNameValuePair("price", price));
        try
        {

            String result = helper.postFormWithSession(url, params);
            JSONObject jresult = new JSONObject(result);
            resultArray[0] = jresult.getString("code");
            resultArray[1] = jresult.getString("message");
        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
        return resultArray;
    }

    /**
     * Needs no token, so it never touches the database. It returns the agreeInfo text for the
     * given code_name. It returns null when the code is not "1000" (after a toast) or when any
     * step throws.
     */
    public static String getAgreementDetail(String code_name, Context context)
    {
        String agreeInfo = null;
        String url = ConfigInc.getServiceAdress(context) + "agreementDetail?";
        HttpClientHelper helper = HttpClientHelper.getInstance();

        Map params = new HashMap();
        params.put("code_name", code_name);
        try
        {
            String result = helper.getWithParams(url, params, context);
            JSONObject jresult = new JSONObject(result);
            String result_code = jresult.getString("code");
            if (result_code.equals("1000")) {
                JSONObject jobj = new JSONObject(jresult.getString("data"));
                agreeInfo = jobj.getString("agreeInfo");
            } else {
                Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return agreeInfo;
    }

    /**
     * Returns the evaluation of one work, keyed by field name. The set of keys depends on the
     * current user type and on the comment_by value, so callers must allow for absent keys.
     */
    public static Map getEvaluate(String work_id, Context context)
    {
        Map resultMap = new HashMap();
        String url = ConfigInc.getServiceAdress(context) + "work/getEvaluate?";
        HttpClientHelper helper = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List userlist = db.findAll(UserBean.class);

        Map params = new HashMap();
        params.put("work_id", work_id);
        params.put("token", ((UserBean) userlist.get(0)).getToken());
        try
        {
            String result = helper.getWithParams(url, params, context);
            JSONObject jresult = new JSONObject(result);
            String result_code = jresult.getString("code");
            Log.e("", jresult.toString());
            if (result_code.equals("1000")) {
                JSONObject jobj = new JSONObject(jresult.getString("data"));
                resultMap.put("comment",jobj.getString("comment"));
                resultMap.put("type",jobj.getString("type"));
                resultMap.put("speed_score",jobj.getString("speed_score"));
                // quality_score is copied only when SelectOptions.getUserType2 returns 1. For any
                // other type the key is left out of the map.
                if (SelectOptions.getUserType2(context) == 1) {
                    resultMap.put("quality_score",jobj.getString("quality_score"));
                }
                resultMap.put("attitude_score", jobj.getString("attitude_score"));
                // comment_by becomes a display label: "0" is a worker's comment, "1" is an
                // employer's evaluation, and "2" is a system evaluation. Any other value leaves
                // the key absent.
                if(jobj.getString("comment_by").equals("0")){
                    resultMap.put("comment_by", "来自威客的评论");
                }else if(jobj.getString("comment_by").equals("1")){
                    resultMap.put("comment_by", "来自雇主的评价");
                }else if(jobj.getString("comment_by").equals("2")){
                    resultMap.put("comment_by", "系统产生的评价");
                }
            } else {
                Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * Same parsing as agreeDelivery against the guestDelivery endpoint. It sends only task_id and
     * the token, and on code "1000" it returns gname, wname, desc and attachInfo.
     */
    public static Map getGuestDelivery(String task_id, Context context)
    {
        Map resultMap = new HashMap();
        String url = ConfigInc.getServiceAdress(context) + "guestDelivery?";
        HttpClientHelper helper = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List userlist = db.findAll(UserBean.class);

        Map params = new HashMap();
        params.put("task_id", task_id);
        params.put("token", ((UserBean) userlist.get(0)).getToken());
        try
        {
            String result = helper.getWithParams(url, params, context);
            JSONObject jresult = new JSONObject(result);
            String result_code = jresult.getString("code");
            if (result_code.equals("1000")) {
                JSONObject jobj = new JSONObject(jresult.getString("data"));
                resultMap.put("gname",jobj.getString("gname"));
                resultMap.put("wname",jobj.getString("wname"));
                resultMap.put("desc",jobj.getString("desc"));
                resultMap.put("attachInfo",jobj.getString("attachInfo"));
            } else {
                Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * Fetches one work's detail by id. Unlike the other detail calls, it shows no toast on failure
     * and instead returns the server's code and message in the map.
     */
    public static Map getWorkDetail(String work_id, Context context)
    {

        db = ConfigInc.getCreateDB(context);
        List userlist = db.findAll(UserBean.class);
        Map resultMap = new HashMap();
        String url = ConfigInc.getServiceAdress(context) + "work/detail?";
        HttpClientHelper helper = HttpClientHelper.getInstance();
        Map params = new HashMap();
        params.put("id", work_id);
        params.put("token", ((UserBean) userlist.get(0)).getToken());
        try
        {
            String result = helper.getWithParams(url, params, context);
            JSONObject jresult = new JSONObject(result);
            String result_code = jresult.getString("code");
            // code and message are stored before the code check, so a caller can read them even
            // when the data fields are not filled.
            resultMap.put("code",jresult.getString("code"));
            resultMap.put("message",jresult.getString("message"));
            if (result_code.equals("1000")) {
                JSONObject jobj = new JSONObject(jresult.getString("data"));
                resultMap.put("id",jobj.getString("id"));
                resultMap.put("desc",jobj.getString("desc"));//内容
                resultMap.put("task_id",jobj.getString("task_id"));
                resultMap.put("status",jobj.getString("status"));
                resultMap.put("uid",jobj.getString("uid"));
                resultMap.put("bid_by",jobj.getString("bid_by"));
                resultMap.put("nickname",jobj.getString("nickname"));
                resultMap.put("avatar",jobj.getString("avatar"));
                resultMap.put("email_status",jobj.getString("email_status"));
                resultMap.put("task_status",jobj.getString("task_status"));
                resultMap.put("task_type",jobj.getString("task_type"));
                // A percent sign is appended to the rate, so a reply of "95" is stored as "95%".
                resultMap.put("applauseRate",jobj.getString("applauseRate")+"%");
                // These fields are copied one after another. A missing key throws and stops the
                // copying, leaving the map with code, message and only the fields copied before
                // it.
                resultMap.put("button_status",jobj.getString("button_status"));
                resultMap.put("complete",jobj.getString("complete"));
                resultMap.put("attachment",jobj.getString("attachment"));
                resultMap.put("isEnterprise",jobj.getString("isEnterprise"));
                resultMap.put("bank",jobj.getString("bank"));
                resultMap.put("alipay",jobj.getString("alipay"));
                resultMap.put("email",jobj.getString("email"));
                resultMap.put("realname",jobj.getString("realname"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * Posts an evaluation of a work and returns the reply's code and message in slots 0 and 1. The
     * float scores are sent as their String.valueOf text, so 4.0f becomes "4.0".
     */
    public static String[] evaluateWork(String task_id, String comment,float speed_score,float quality_score,float attitude_score,String type, String work_id, Context context)
    {
        String[] resultArray = new String[2];
        String url = ConfigInc.getServiceAdress(context) + "work/evaluate";
        HttpClientHelper helper = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List userlist = db.findAll(UserBean.class);
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("task_id", task_id));
        params.add(new BasicNameValuePair("comment", comment));
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        params.add(new BasicNameValuePair("work_id", work_id));
        params.add(new BasicNameValuePair("token", ((UserBean)userlist.get(0)).getToken()));
        // speed_score and quality_score are always sent, even when they are 0. Only attitude_score
        // depends on its value, and a score of zero or below is left out.
        params.add(new BasicNameValuePair("speed_score", String.valueOf(speed_score)));
        params.add(new BasicNameValuePair("quality_score", String.valueOf(quality_score)));
        // the attitude score is only sent when one was given
        if (attitude_score>0) {
            params.add(new BasicNameValuePair("attitude_score", String.valueOf(attitude_score)));
        }
        try
        {

            String result = helper.postFormWithSession(url, params);
            JSONObject jresult = new JSONObject(result);
            resultArray[0] = jresult.getString("code");
            resultArray[1] = jresult.getString("message");
        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
        return resultArray;
    }

    /**
     * Sends an approval decision for a work's delivery. The status is passed through as given, and
     * the reply's code and message are returned in slots 0 and 1.
     */
    public static String[] sendDeliveryAgree(String work_id, String status, Context context)
    {
        String[] resultArray = new String[2];
        String url = ConfigInc.getServiceAdress(context) + "work/deliveryAgree?";
        HttpClientHelper helper = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List userlist = db.findAll(UserBean.class);

        Map params = new HashMap();
        params.put("work_id", work_id);
        // Concatenating with "" turns a null token into the text "null" rather than a null map
        // value.
        params.put("token", "" + ((UserBean) userlist.get(0)).getToken());
        params.put("status", status);
        try
        {
            String result = helper.getWithParams(url, params, context);
            JSONObject jresult = new JSONObject(result);
            resultArray[0] = jresult.getString("code");
            resultArray[1] = jresult.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultArray;
    }

    /**
     * Posts a dispute on a work's delivery. The int type is sent as decimal text, the dispute text
     * goes under "desc", and the attachment id goes under "file_id".
     */
    public static String[] submitDeliveryRight(String work_id, int type, String dispute,String attachment, Context context)
    {
        String[] resultArray = new String[2];
        String url = ConfigInc.getServiceAdress(context) + "work/deliveryRight";
        HttpClientHelper helper = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List userlist = db.findAll(UserBean.class);

        List params = new ArrayList();
        params.add(new BasicNameValuePair("work_id", work_id));
        params.add(new BasicNameValuePair("token", ((UserBean) userlist.get(0)).getToken()));
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        params.add(new BasicNameValuePair("desc", dispute));
        params.add(new BasicNameValuePair("file_id", attachment));

        try
        {
            String result = helper.postFormWithSession(url, params);
            JSONObject jresult = new JSONObject(result);
            resultArray[0] = jresult.getString("code");
            resultArray[1] = jresult.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultArray;
    }

    /**
     * Selects a bid by id through a query to winBid and returns the reply's code and message in
     * slots 0 and 1.
     */
    public static String[] winBid(String bid_id, Context context)
    {
        String[] resultArray = new String[2];
        String url = ConfigInc.getServiceAdress(context) + "work/winBid?";
        HttpClientHelper helper = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(context);
        List userlist = db.findAll(UserBean.class);
        Map params = new HashMap();
        params.put("id", bid_id);
        params.put("token", "" + ((UserBean) userlist.get(0)).getToken());
        try
        {
            String result = helper.getWithParams(url, params, context);
            JSONObject jresult = new JSONObject(result);
            resultArray[0] = jresult.getString("code");
            resultArray[1] = jresult.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultArray;
    }

    /**
     * Uploads the file at path as multipart data with the token and returns the id from the
     * reply's data object. It returns null when the code is not "1000", when the reply cannot be
     * parsed, or when sending fails.
     */
    public static String uploadFile(String path, Context context)
    {
        db = ConfigInc.getCreateDB(context);
        List userlist = db.findAll(UserBean.class);
        String attach_id = null;
        String url = ConfigInc.getServiceAdress(context) + "fileUpload";
        HttpClientHelper helper = HttpClientHelper.getInstance();
        try {
            MultipartEntity mEntity = new MultipartEntity();
            FileBody fBody = new FileBody(new File(path));
            // The token is sent as a UTF-8 text part so that it travels in the same multipart body
            // as the file.
            StringBody iBody = new StringBody(((UserBean)userlist.get(0)).getToken(), Charset.forName("UTF-8"));
            mEntity.addPart("file", fBody);
            mEntity.addPart("token", iBody);
            String result = helper.postMultipart(url, mEntity);

            JSONObject jresult = new JSONObject(result);
            String result_code = jresult.getString("code");
            String result_message = jresult.getString("message");
            if (result_code.equals("1000")) {
                JSONObject jobj = new JSONObject(jresult.getString("data"));
                attach_id = jobj.getString("id") ;
            } else {
                // Unlike the other calls, which show a fixed toast, this one shows the server's
                // own message.
                Toast.makeText(context, result_message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            attach_id = null;
        }
        return attach_id;
    }

}
