/*
 * Wraps the app-wide server calls: uploading an image, the help list, feedback, and version
 * checks. Each public method builds an endpoint from ConfigInc.getServiceAdress, sends it through
 * the HttpClientHelper singleton, parses the JSON reply, and then either returns extracted fields
 * or shows a Toast. Calls that need authorization read the first cached UserBean from the FinalDb
 * returned by ConfigInc.getCreateDB and send its token. Most replies are judged by the "code"
 * field, where "1000" means success. Exceptions are printed and swallowed, so callers see failure
 * only as an empty string, null or an empty list.
 */
package com.beltalin.kppw.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.beltalin.kppw.bean.UserBean;
import com.beltalin.kppw.utils.ConfigInc;
import com.beltalin.kppw.utils.HttpClientHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：App共用api
 */
public final class AppApi {
    /**
     * Shared by every method of the class, and reassigned to the app database on each call that
     * reads the cached user.
     */
    private static FinalDb db;

    //获取本地缓存的用户id，无缓存用户时返回"userid"
    public static String getUserId(Context ctx){
        // Fallback text returned when the database holds no user row.
        String id = "userid";
        List<UserBean> userlist = ConfigInc.getCreateDB(ctx).findAll(UserBean.class);
        // Only the first stored row counts; if two users are cached, the second is ignored.
        if (userlist.size() > 0){
            id = userlist.get(0).getUid();
        }
        return id;
    }

    /**
     * 上传图片
     *
     * @return 上传后的文件id，失败时为空字符串
     */
    public static String uploadImage(String imgurl, Context ctx) {
        // Stays empty unless the server answers code "1000", so callers test for "" to detect any
        // failure, including a thrown exception.
        String imgid = "";
        String url = ConfigInc.getServiceAdress(ctx) + "fileUpload";
        HttpClientHelper client = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(ctx);
        List<UserBean> userlist = db.findAll(UserBean.class);
        MultipartEntity entity = new MultipartEntity();
        try {
            // This runs inside the try, so an empty user table makes get(0) throw and the method
            // returns "" instead of propagating the error.
            StringBody stringBody = new StringBody(userlist.get(0).getToken());
            entity.addPart("token", stringBody);
            // The token part and the file part travel in one multipart body, and the file is read
            // from the local path given in imgurl.
            FileBody fileBody = new FileBody(new File(imgurl));
            entity.addPart("file", fileBody);
            String jsonStr = client.postMultipart(url, entity);
            JSONObject jsonObj = new JSONObject(jsonStr);
            Log.e("uploadimg", jsonStr);
            // On success the id is nested as data.id; any other code shows the server's own
            // message as a toast.
            if (jsonObj.getString("code").equals("1000")) {
                JSONObject data = jsonObj.getJSONObject("data");
                imgid = data.getString("id");
            } else {
                Toast.makeText(ctx, jsonObj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgid;
    }

    /**获取帮助中心列表
     *
     * @param ctx 上下文
     * @return ArrayList<HashMap<String, String>>
     */
    public static ArrayList getHelpList(int page, Context ctx) {
        // Each entry holds the keys "title" and "content"; the list is returned even when nothing
        // was added.
        ArrayList<HashMap<String, String>> anslist = new ArrayList<HashMap<String, String>>();
        // The url ends with "?", and page and token are passed separately in the map given to
        // getWithParams.
        String url = ConfigInc.getServiceAdress(ctx) + "user/helpCenter?";
        HttpClientHelper client = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(ctx);
        List<UserBean> userlist = db.findAll(UserBean.class);
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // This get(0) sits outside the try, so a missing cached user throws
        // IndexOutOfBoundsException to the caller. Appending "" turns a null token into the text
        // "null".
        params.put("token", userlist.get(0).getToken()+"");
        try {
            String jsonStr = client.getWithParams(url, params, ctx);
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.getString("code").equals("1000")) {
                String dataStr = jsonObj.getString("data");
                // An empty result arrives as the array text "[]", which new JSONObject would
                // reject, so it is checked before parsing. Otherwise data is an object whose own
                // "data" key holds the items of the page.
                if (!dataStr.equals("[]")) {
                    JSONObject dataObj = new JSONObject(dataStr);
                    JSONArray jsonArr = dataObj.getJSONArray("data");
                    if (jsonArr.length() > 0) {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            HashMap<String, String> ansmap = new HashMap<String, String>();
                            JSONObject anscon = jsonArr.optJSONObject(i);
                            ansmap.put("title", anscon.getString("title"));
                            ansmap.put("content", anscon.getString("content"));
                            anslist.add(ansmap);
                        }
                    } else {
                        // Both empty cases show the same "no data" toast and return an empty list.
                        Toast.makeText(ctx, "无数据", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ctx, "无数据", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(ctx, "请求异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return anslist;
    }

    /**
     * 提交反馈意见
     * @param desc
     * @param ctx
     * @return 始终为空列表
     */
    public static ArrayList submitFeedback(String desc, Context ctx) {
        // Never filled; the outcome is reported only through toasts.
        ArrayList anslist = new ArrayList();
        String url = ConfigInc.getServiceAdress(ctx)+"user/feedbackInfo";
        HttpClientHelper client = HttpClientHelper.getInstance();
        db = ConfigInc.getCreateDB(ctx);
        List<UserBean> userlist = db.findAll(UserBean.class);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("desc", desc));
        params.add(new BasicNameValuePair("token", userlist.get(0).getToken()));
        try {
            String jsonStr = client.postFormWithSession(url, params);
            JSONObject jsonObj = new JSONObject(jsonStr);
            String respCode = jsonObj.getString("code");
            // Only the codes 1000, 1001 and 1060 produce a toast; any other code returns silently.
            if (respCode.equals("1000")) {
                Toast.makeText(ctx, "反馈意见提交成功", Toast.LENGTH_SHORT).show();
                ((Activity) ctx).finish();
            } else if (respCode.equals("1001")) {
                Toast.makeText(ctx, "输入信息有误", Toast.LENGTH_SHORT).show();
            } else if (respCode.equals("1060")) {
                Toast.makeText(ctx, "反馈意见提交失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return anslist;
    }

    /**检测更新版本
     *
     * @param ctx 上下文
     */
    public static boolean hasNewVersion(Context ctx){
        boolean hasNewVersion = false;
        String serviceVersion = getServiceVersion(ctx);
        String clientVersion = getClientVersion(ctx);
        Log.e("serviceVersion", String.valueOf(serviceVersion));
        Log.e("clientVersion", clientVersion);
        // getServiceVersion returns null on any failure, and a null or empty server version counts
        // as no update.
        if (serviceVersion != null && !serviceVersion.equals("")){
            // This is plain inequality, not an ordering: a server "1.1" against a client "1.2"
            // still yields true.
            if (!clientVersion.equals(serviceVersion)){
                hasNewVersion = true;
            }
        }
        return hasNewVersion;
    }

    /**
     * 获取服务端版本
     * @param ctx
     * @return
     */
    public static String getServiceVersion(Context ctx){
        // Remains null unless the reply code is "1000".
        String serviceVersion = null;
        String url = ConfigInc.getServiceAdress(ctx)+"androidVersion";
        HttpClientHelper client = HttpClientHelper.getInstance();
        try{
            String jsonStr = client.fetchAuthorized(url, ctx);
            JSONObject jsonObj = new JSONObject(jsonStr);
            String respCode = jsonObj.getString("code");
            if (respCode.equals("1000")){
                // data arrives as a string holding a JSON object, so it is parsed a second time to
                // read version.
                JSONObject dataObj = new JSONObject(jsonObj.getString("data"));
                serviceVersion = dataObj.getString("version");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return serviceVersion;
    }

    /**获取最新版本下载地址
     *
     * @param ctx 上下文
     */
    public static String getVersionUrl(Context ctx){
        String durl = null;
        // This call uses a query-style "?do=version" address and a different reply shape: "ret"
        // equal to "0" means success, and "info" holds the download url.
        String url = ConfigInc.getServiceAdress(ctx) + "?do=version";
        HttpClientHelper client = HttpClientHelper.getInstance();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("type", "android"));
        try {
            String jsonStr = client.postFormWithSession(url, params);
            JSONObject jsonObj = new JSONObject(jsonStr);
            String infostr = jsonObj.getString("ret");
            if (infostr.equals("0")){
                JSONObject jsoninfo = new JSONObject(jsonObj.getString("info"));
                durl = jsoninfo.getString("url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return durl;
    }

    /**
     * 获取客户端应用版本名称
     * @param ctx
     * @return
     */
    public static String getClientVersion(Context ctx){
        PackageManager manager = ctx.getPackageManager();
        PackageInfo info = null;
        try {
            // Flag 0 asks only for the basic package info, which is enough to read versionName.
            info = manager.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Prefixing "" turns a null versionName into the text "null".
        return ""+info.versionName;
    }

}
